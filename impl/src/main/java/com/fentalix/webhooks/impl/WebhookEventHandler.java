/*
 * Reacts to each event by running every active webhook whose filter matches its topic, fetching
 * the matching webhook's configuration again for the call.
 */
package com.fentalix.webhooks.impl;

import com.fentalix.webhooks.api.WebhookConfigurationService;
import com.fentalix.webhooks.api.WebhookExecutor;

import org.osgi.service.event.Event;
import org.osgi.service.event.EventHandler;

/**
 * Executes every active webhook whose event filter matches the topic of an event: the same topic,
 * a prefix ending in "/*", or "*".
 */
public class WebhookEventHandler implements EventHandler {
    WebhookConfigurationService webhookConfigurationService;
    WebhookExecutor webhookExecutor;

    public WebhookEventHandler(WebhookConfigurationService webhookConfigurationService,
                               WebhookExecutor webhookExecutor) {
        this.webhookConfigurationService = webhookConfigurationService;
        this.webhookExecutor = webhookExecutor;
    }

    @Override
    public void handleEvent(Event event) {
        webhookConfigurationService.retrieveEventFilters().forEach((record, filter) -> {
            if (matches(filter, event.getTopic())) {
                webhookExecutor.executeWebhook(record, webhookConfigurationService.getWebhookConfig(record), event);
            }
        });
    }

    static boolean matches(String filter, String topic) {
        return filter.equals("*") || filter.equals(topic)
                || filter.endsWith("/*") && topic.startsWith(filter.substring(0, filter.length() - 1));
    }
}

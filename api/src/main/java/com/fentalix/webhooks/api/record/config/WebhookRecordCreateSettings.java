package com.fentalix.webhooks.api.record.config;

/**
 * Settings of a WebhookRecord creation beside the RecordCreateSettings.
 */
public class WebhookRecordCreateSettings {
    /** The configuration to link, a Model. */
    public static final String CONFIGURATION_MODEL = "configurationModel";
}

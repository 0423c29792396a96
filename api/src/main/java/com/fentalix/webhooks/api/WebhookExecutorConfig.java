/*
 * OSGi metatype settings for running webhooks: a connection timeout and a retry limit, defaulting
 * to 60000 and 3, with each default given both in the annotation and as the method default.
 */
package com.fentalix.webhooks.api;

import org.osgi.service.metatype.annotations.AttributeDefinition;
import org.osgi.service.metatype.annotations.ObjectClassDefinition;

@ObjectClassDefinition(
        name = "Webhook Executor Config",
        description = "Configuration details for how webhooks should be executed"
)
public @interface WebhookExecutorConfig {

    @AttributeDefinition(name = "connectionTimeout", defaultValue = "60000")
    int connectionTimeout() default 60000;


    @AttributeDefinition(name = "retryLimit", defaultValue = "3")
    int retryLimit() default 3;
}

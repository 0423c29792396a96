/*
 * Builds and starts the whole webhook service in one process. It loads seed data into an in-memory
 * store, registers the ORM factories with one converter registry, and creates the catalog, user
 * and webhook services, plugging the webhook record service into RecordManager. Construction order
 * matters, because each service receives the ones built before it. WebhookRest's fields are then
 * filled by type through reflection, and Jersey serves it behind Basic sign-in on a Jetty server
 * that has already started when the constructor returns.
 */
package com.fentalix.webhooks.impl;

import com.fentalix.catalog.api.RecordManager;
import com.fentalix.catalog.api.ontologies.mcat.RecordFactory;
import com.fentalix.catalog.config.CatalogConfigProvider;
import com.fentalix.jaas.api.engines.EngineManager;
import com.fentalix.persistence.utils.api.BNodeService;
import com.fentalix.rdf.orm.AbstractOrmFactory;
import com.fentalix.rdf.orm.conversion.ValueConverterRegistry;
import com.fentalix.stubs.event.SimpleEventAdmin;
import com.fentalix.webhooks.api.WebhookExecutorConfig;
import com.fentalix.webhooks.api.ontology.webhooks.ConnectionAttemptFactory;
import com.fentalix.webhooks.api.ontology.webhooks.HeaderFactory;
import com.fentalix.webhooks.api.ontology.webhooks.RequestHeaderFactory;
import com.fentalix.webhooks.api.ontology.webhooks.WebhookCallbackFactory;
import com.fentalix.webhooks.api.ontology.webhooks.WebhookConfigurationFactory;
import com.fentalix.webhooks.api.ontology.webhooks.WebhookExecutionActivityFactory;
import com.fentalix.webhooks.api.ontology.webhooks.WebhookRecordFactory;
import com.fentalix.webhooks.rest.WebhookRest;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.List;

import javax.servlet.MultipartConfigElement;

import org.eclipse.jetty.security.ConstraintMapping;
import org.eclipse.jetty.security.ConstraintSecurityHandler;
import org.eclipse.jetty.security.HashLoginService;
import org.eclipse.jetty.security.authentication.BasicAuthenticator;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.util.security.Constraint;
import org.eclipse.rdf4j.repository.Repository;
import org.eclipse.rdf4j.repository.RepositoryConnection;
import org.eclipse.rdf4j.repository.sail.SailRepository;
import org.eclipse.rdf4j.rio.RDFFormat;
import org.eclipse.rdf4j.sail.memory.MemoryStore;
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.server.ServerProperties;
import org.glassfish.jersey.server.filter.RolesAllowedDynamicFeature;
import org.glassfish.jersey.servlet.ServletContainer;

/**
 * The start: does the host's part. It creates the in-memory repository with the seed users, the
 * services and the ORM factories, joins them as the DS runtime would, registers the webhook event
 * handler with the EventAdmin stand-in, and serves WebhookRest with HTTP Basic sign-in.
 */
public class WebhookApplication {
    /**
     * An in-memory store, so all data, including the seed, exists only while the process runs.
     */
    final Repository repository = new SailRepository(new MemoryStore());
    final SimpleEventAdmin eventAdmin = new SimpleEventAdmin();
    final WebhookConfigurationServiceImpl webhookConfigurationService;
    final WebhookExecutorImpl webhookExecutor;
    final Server server;

    public WebhookApplication(int port) throws Exception {
        // The seed resource must be on the classpath. The connection and the stream are both
        // closed once the Turtle has been added.
        try (RepositoryConnection conn = repository.getConnection();
             InputStream seed = WebhookApplication.class.getResourceAsStream("/seed.ttl")) {
            conn.add(seed, "", RDFFormat.TURTLE);
        }
        RecordFactory recordFactory = new RecordFactory();
        WebhookRecordFactory webhookRecordFactory = new WebhookRecordFactory();
        WebhookConfigurationFactory webhookConfigurationFactory = new WebhookConfigurationFactory();
        WebhookExecutionActivityFactory activityFactory = new WebhookExecutionActivityFactory();
        ConnectionAttemptFactory attemptFactory = new ConnectionAttemptFactory();
        HeaderFactory headerFactory = new HeaderFactory();
        WebhookCallbackFactory callbackFactory = new WebhookCallbackFactory();
        ValueConverterRegistry registry = new ValueConverterRegistry();
        // All eight factories go into the same registry; the explicit type witness lets List.of
        // hold factories of different record types.
        List.<AbstractOrmFactory<?>>of(recordFactory, webhookRecordFactory, webhookConfigurationFactory,
                activityFactory, attemptFactory, headerFactory, callbackFactory, new RequestHeaderFactory())
                .forEach(registry::registerValueConverter);

        CatalogConfigProvider configProvider = new CatalogConfigProvider(repository);
        RecordManager recordManager = new RecordManager(recordFactory);
        // The configuration service is created first because the WebhookRecordService below needs
        // it as a constructor argument.
        webhookConfigurationService = new WebhookConfigurationServiceImpl(configProvider, recordManager,
                webhookRecordFactory, webhookConfigurationFactory);
        // Registering the service routes createRecord calls for the class its getType returns to
        // this service.
        recordManager.addRecordService(new WebhookRecordService(webhookRecordFactory, webhookConfigurationFactory,
                webhookConfigurationService));
        // defaults gives an executor configuration in which every attribute has its annotation
        // default.
        webhookExecutor = new WebhookExecutorImpl(defaults(WebhookExecutorConfig.class), configProvider,
                activityFactory, attemptFactory, headerFactory, callbackFactory);
        // From here on, events sent to eventAdmin reach the webhook handler, which calls the
        // configuration service and the executor.
        eventAdmin.registerHandler(new WebhookEventHandler(webhookConfigurationService, webhookExecutor));

        WebhookRest rest = new WebhookRest();
        // Every non-static, non-final field of WebhookRest whose type accepts one of these
        // services is set to it. A field that matches no service stays null.
        inject(rest, recordManager, new EngineManager(configProvider), configProvider, new BNodeService(),
                webhookConfigurationService, webhookExecutor, webhookRecordFactory);

        // RolesAllowedDynamicFeature makes Jersey enforce role annotations on the resource, and
        // WADL generation is turned off.
        ServletHolder holder = new ServletHolder(new ServletContainer(new ResourceConfig().register(rest)
                .register(RolesAllowedDynamicFeature.class)
                .property(ServerProperties.WADL_FEATURE_DISABLE, true)));
        // Multipart uploads are buffered in the JVM temporary directory.
        holder.getRegistration().setMultipartConfig(new MultipartConfigElement(System.getProperty("java.io.tmpdir")));
        // The SECURITY option gives the context a security handler slot, filled by securityHandler
        // below.
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SECURITY);
        context.addServlet(holder, "/*");
        context.setSecurityHandler(securityHandler());
        // Jetty's Server(int) creates one ServerConnector; port 0 lets the system pick a free
        // port, which getPort reports.
        server = new Server(port);
        server.setHandler(context);
        // Startup errors surface as exceptions thrown from the constructor.
        server.start();
    }

    /**
     * HTTP Basic over realm.properties; every path needs a signed-in user.
     */
    private static ConstraintSecurityHandler securityHandler() {
        // ANY_AUTH accepts any signed-in user whatever its roles, so role checks are left to
        // RolesAllowedDynamicFeature.
        Constraint constraint = new Constraint(Constraint.__BASIC_AUTH, Constraint.ANY_AUTH);
        constraint.setAuthenticate(true);
        ConstraintMapping mapping = new ConstraintMapping();
        mapping.setConstraint(constraint);
        mapping.setPathSpec("/*");
        ConstraintSecurityHandler security = new ConstraintSecurityHandler();
        security.setAuthenticator(new BasicAuthenticator());
        // The login service reads users from realm.properties on the classpath, under the realm
        // name "webhooks".
        security.setLoginService(new HashLoginService("webhooks",
                WebhookApplication.class.getResource("/realm.properties").toString()));
        security.addConstraintMapping(mapping);
        return security;
    }

    /**
     * @return An instance of the configuration annotation whose attributes have their default values.
     */
    static <T> T defaults(Class<T> configType) {
        // Each call on the proxy returns the called method's annotation default. A method without
        // a default, such as toString, returns null.
        return configType.cast(Proxy.newProxyInstance(configType.getClassLoader(), new Class<?>[]{configType},
                (proxy, method, args) -> method.getDefaultValue()));
    }

    /**
     * Fills each reference field of the component with the service of its type.
     */
    private static void inject(Object component, Object... services) throws IllegalAccessException {
        // getDeclaredFields covers only fields declared in the component's own class; inherited
        // fields are not injected.
        for (Field field : component.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
                continue;
            }
            for (Object service : services) {
                // isInstance accepts subtypes, so a field typed as a shared supertype can match
                // several services, and the last matching one in the argument list wins.
                if (field.getType().isInstance(service)) {
                    field.setAccessible(true);
                    field.set(component, service);
                }
            }
        }
    }

    /**
     * Reads the port actually bound by the single connector that Server(port) created, which
     * differs from the requested port only when 0 was requested.
     */
    int getPort() {
        return ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    public static void main(String[] args) throws Exception {
        // Without an argument the server listens on 8080; a non-numeric argument throws
        // NumberFormatException.
        WebhookApplication application = new WebhookApplication(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        // join blocks the main thread until the server stops.
        application.server.join();
    }
}

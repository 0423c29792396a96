/*
 * Declares the typed view of a webhook callback: issuer, fire time and body, each with an Optional
 * getter, a setter and a clear method that returns a boolean.
 */
package com.fentalix.webhooks.api.ontology.webhooks;

import com.fentalix.rdf.orm.OrmException;

import java.time.OffsetDateTime;
import java.util.Optional;

/**
 * WebhookCallback interface.
 *
 */
public interface WebhookCallback extends Webhooks_Thing {
  /**
   * These IRI strings repeat literals hard-coded in WebhookCallbackImpl and
   * WebhookCallbackFactory, so a change to one must be made in the others too.
   */
  String TYPE = "https://mobi.solutions/ontologies/webhooks#WebhookCallback";
  String callbackIssuer_IRI = "https://mobi.solutions/ontologies/webhooks#callbackIssuer";
  String callbackFireTime_IRI = "https://mobi.solutions/ontologies/webhooks#callbackFireTime";
  String callbackBody_IRI = "https://mobi.solutions/ontologies/webhooks#callbackBody";
  Class<? extends WebhookCallback> DEFAULT_IMPL = WebhookCallbackImpl.class;

  Optional<String> getCallbackIssuer() throws OrmException;

  void setCallbackIssuer(String callbackIssuer) throws OrmException;

  boolean clearCallbackIssuer();

  Optional<OffsetDateTime> getCallbackFireTime() throws OrmException;

  void setCallbackFireTime(OffsetDateTime callbackFireTime) throws OrmException;

  boolean clearCallbackFireTime();

  Optional<String> getCallbackBody() throws OrmException;

  void setCallbackBody(String callbackBody) throws OrmException;

  boolean clearCallbackBody();
}

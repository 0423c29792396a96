/*
 * Declares the typed view of a webhook configuration: target URL, request body, HTTP method,
 * secret token, event filter, an active flag and a set of linked request headers. Each
 * single-valued field has an Optional getter, a setter and a boolean clear method. Request headers
 * have add, remove, set and clear methods plus two getters, one returning RequestHeader objects
 * and one returning the raw resources.
 */
package com.fentalix.webhooks.api.ontology.webhooks;

import com.fentalix.rdf.orm.OrmException;

import java.util.Optional;
import java.util.Set;

import org.eclipse.rdf4j.model.Resource;

/**
 * WebhookConfiguration interface.
 *
 */
public interface WebhookConfiguration extends Webhooks_Thing {
  /**
   * These strings name the RDF class and the predicates of a configuration, and they must match
   * the literals used wherever those statements are written or read.
   */
  String TYPE = "https://mobi.solutions/ontologies/webhooks#WebhookConfiguration";
  String url_IRI = "https://mobi.solutions/ontologies/webhooks#url";
  String requestBody_IRI = "https://mobi.solutions/ontologies/webhooks#requestBody";
  String httpMethod_IRI = "https://mobi.solutions/ontologies/webhooks#httpMethod";
  String secretToken_IRI = "https://mobi.solutions/ontologies/webhooks#secretToken";
  String eventFilter_IRI = "https://mobi.solutions/ontologies/webhooks#eventFilter";
  String hasRequestHeader_IRI = "https://mobi.solutions/ontologies/webhooks#hasRequestHeader";
  String active_IRI = "https://mobi.solutions/ontologies/webhooks#active";
  Class<? extends WebhookConfiguration> DEFAULT_IMPL = WebhookConfigurationImpl.class;

  Optional<String> getUrl() throws OrmException;

  void setUrl(String url) throws OrmException;

  boolean clearUrl();

  Optional<String> getRequestBody() throws OrmException;

  void setRequestBody(String requestBody) throws OrmException;

  boolean clearRequestBody();

  Optional<String> getHttpMethod() throws OrmException;

  void setHttpMethod(String httpMethod) throws OrmException;

  boolean clearHttpMethod();

  Optional<String> getSecretToken() throws OrmException;

  void setSecretToken(String secretToken) throws OrmException;

  boolean clearSecretToken();

  Optional<String> getEventFilter() throws OrmException;

  void setEventFilter(String eventFilter) throws OrmException;

  boolean clearEventFilter();

  boolean addHasRequestHeader(RequestHeader requestHeader) throws OrmException;

  boolean removeHasRequestHeader(RequestHeader requestHeader) throws OrmException;

  Set<RequestHeader> getHasRequestHeader() throws OrmException;

  Set<Resource> getHasRequestHeader_resource() throws OrmException;

  void setHasRequestHeader(Set<RequestHeader> requestHeaders) throws OrmException;

  boolean clearHasRequestHeader();

  /**
   * Because the result is Optional<Boolean>, a configuration with no active statement can be told
   * apart from one whose flag is set to false.
   */
  Optional<Boolean> getActive() throws OrmException;

  void setActive(Boolean active) throws OrmException;

  boolean clearActive();
}

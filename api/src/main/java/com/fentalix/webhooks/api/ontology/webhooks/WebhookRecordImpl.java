/*
 * Every accessor reads or writes statements whose subject is this record and whose predicate is
 * either hasWebhookExecution or hasHeader, using the inherited property helpers on the backing
 * model. Each value passes through the value converter registry: typed objects are converted to
 * resources when written, and values are converted back to typed views when read. The typed
 * getters return only linked values that are themselves subjects in the model, while the _resource
 * getters return every linked value. The hasHeader predicate string is the same as
 * Webhooks_Thing.hasHeader_IRI, so a change to one must be made to the other.
 */
package com.fentalix.webhooks.api.ontology.webhooks;

import com.fentalix.catalog.api.ontologies.mcat.MCAT_Thing;
import com.fentalix.catalog.api.ontologies.mcat.Record;
import com.fentalix.catalog.api.ontologies.mcat.UnversionedRecord;
import com.fentalix.catalog.api.ontologies.mcat.UnversionedRecordImpl;
import com.fentalix.rdf.orm.OrmException;
import com.fentalix.rdf.orm.Thing;
import com.fentalix.rdf.orm.conversion.ValueConverterRegistry;

import java.util.Optional;
import java.util.Set;

import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.Resource;
import org.eclipse.rdf4j.model.Value;
import org.eclipse.rdf4j.model.ValueFactory;

/**
 * WebhookRecord view over one subject in the backing model. The record and unversioned record accessors
 * come from UnversionedRecordImpl; the webhook and hasHeader ones are added here.
 */
public class WebhookRecordImpl extends UnversionedRecordImpl implements MCAT_Thing,Record,UnversionedRecord,WebhookRecord,Webhooks_Thing,Thing {
 
	/**
	 * Both constructors only pass their arguments through to UnversionedRecordImpl.
	 */
	public WebhookRecordImpl (Resource subjectIri, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry){
		super(subjectIri, backingModel, valueFactory, valueConverterRegistry);
	}
	
	public WebhookRecordImpl (String subjectIriStr, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry valueConversionRegistry){
		super(subjectIriStr, backingModel, valueFactory, valueConversionRegistry);
	}
	
	/**
	 * Converts the activity to a value through the registry, adds the link, and returns whatever
	 * addProperty reports.
	 */
	@Override
	public boolean addHasWebhookExecution(WebhookExecutionActivity hasWebhookExecution) throws OrmException {
		return this.addProperty(valueConverterRegistry.convertType(hasWebhookExecution, this), valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasWebhookExecution"));
	}
	@Override
	public boolean removeHasWebhookExecution(WebhookExecutionActivity hasWebhookExecution) throws OrmException {
		return this.removeProperty(valueConverterRegistry.convertType(hasWebhookExecution, this), valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasWebhookExecution"));
	}
	/**
	 * removeIf drops linked values that have no statements of their own as subject in the model. A
	 * link to urn:x with no urn:x statements makes this getter return an empty set, while
	 * getHasWebhookExecution_resource returns {urn:x}.
	 */
	@Override
	public Set<WebhookExecutionActivity> getHasWebhookExecution() throws OrmException {
		Set<Value> value = this.getProperties(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasWebhookExecution"));
		value.removeIf((val) -> !getModel().subjects().contains(val));
		return valueConverterRegistry.convertValues(value, this, WebhookExecutionActivity.class);
	}
	@Override
	public Set<Resource> getHasWebhookExecution_resource() throws OrmException {
		Set<Value> value = this.getProperties(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasWebhookExecution"));
		return valueConverterRegistry.convertValues(value, this, Resource.class);
	}
	/**
	 * Converts every activity with convertTypes and passes the whole set to setProperties in one
	 * call.
	 */
	@Override
	public void setHasWebhookExecution(Set<WebhookExecutionActivity> hasWebhookExecutions) throws OrmException {
		this.setProperties(valueConverterRegistry.convertTypes(hasWebhookExecutions, this), valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasWebhookExecution"));
	}
	@Override
	public boolean clearHasWebhookExecution() {
		return this.clearProperty(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasWebhookExecution"));
	}
	/**
	 * Empty both when the link is absent and when the linked configuration is not a subject in the
	 * model. WebhookOrmTest relies on this check passing after it writes the configuration's own
	 * statements.
	 */
	@Override
	public Optional<WebhookConfiguration> getHasWebhookConfiguration() throws OrmException {
		Optional<Value> value = this.getProperty(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasWebhookConfiguration"));
		if (value.isPresent() && getModel().subjects().contains(value.get())) {
			return Optional.of(valueConverterRegistry.convertValue(value.get(), this, WebhookConfiguration.class));
		} else {
			return Optional.empty();
		}
	}
	/**
	 * Unlike the typed getter, this does no subject check, so a link to a configuration that is
	 * not loaded still comes back here.
	 */
	@Override
	public Optional<Resource> getHasWebhookConfiguration_resource() throws OrmException {
		Optional<Value> value = this.getProperty(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasWebhookConfiguration"));
		if (value.isPresent()) {
			return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Resource.class));
		} else {
			return Optional.empty();
		}
	}
	@Override
	public void setHasWebhookConfiguration(WebhookConfiguration hasWebhookConfiguration) throws OrmException {
		this.setProperty(valueConverterRegistry.convertType(hasWebhookConfiguration, this), valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasWebhookConfiguration"));
	}
	@Override
	public boolean clearHasWebhookConfiguration() {
		return this.clearProperty(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasWebhookConfiguration"));
	}
	/**
	 * The hasHeader accessors follow the same pattern as the hasWebhookExecution ones, on the
	 * predicate declared by Webhooks_Thing.
	 */
	@Override
	public boolean addHasHeader(Header hasHeader) throws OrmException {
		return this.addProperty(valueConverterRegistry.convertType(hasHeader, this), valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasHeader"));
	}
	@Override
	public boolean removeHasHeader(Header hasHeader) throws OrmException {
		return this.removeProperty(valueConverterRegistry.convertType(hasHeader, this), valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasHeader"));
	}
	@Override
	public Set<Header> getHasHeader() throws OrmException {
		// As with executions, headers that are not subjects in the model are dropped before
		// conversion.
		Set<Value> value = this.getProperties(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasHeader"));
		value.removeIf((val) -> !getModel().subjects().contains(val));
		return valueConverterRegistry.convertValues(value, this, Header.class);
	}
	@Override
	public Set<Resource> getHasHeader_resource() throws OrmException {
		Set<Value> value = this.getProperties(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasHeader"));
		return valueConverterRegistry.convertValues(value, this, Resource.class);
	}
	@Override
	public void setHasHeader(Set<Header> hasHeaders) throws OrmException {
		this.setProperties(valueConverterRegistry.convertTypes(hasHeaders, this), valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasHeader"));
	}
	@Override
	public boolean clearHasHeader() {
		return this.clearProperty(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasHeader"));
	}
}

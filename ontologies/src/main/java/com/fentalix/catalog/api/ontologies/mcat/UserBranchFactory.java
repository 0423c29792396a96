/*
 * Maps RDF resources typed as the catalog UserBranch class to UserBranchImpl objects, and is
 * published as an OSGi component under the OrmFactory, ValueConverter and UserBranchFactory
 * services. getExisting checks the model for the rdf:type triple before wrapping the resource,
 * while getTypeIRI and getParentTypeIRIs supply the class IRIs that describe where UserBranch sits
 * in the type hierarchy.
 */
package com.fentalix.catalog.api.ontologies.mcat;

import com.fentalix.rdf.orm.AbstractOrmFactory;
import com.fentalix.rdf.orm.OrmFactory;
import com.fentalix.rdf.orm.conversion.ValueConverter;
import com.fentalix.rdf.orm.conversion.ValueConverterRegistry;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import org.eclipse.rdf4j.model.IRI;
import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.Resource;
import org.eclipse.rdf4j.model.ValueFactory;
import org.eclipse.rdf4j.model.vocabulary.RDF;
import org.osgi.service.component.annotations.Component;

/**
 * UserBranch OrmFactory
 */
@Component( immediate = true, service = { OrmFactory.class, ValueConverter.class, UserBranchFactory.class } )
public class UserBranchFactory extends AbstractOrmFactory<UserBranch> {

	public UserBranchFactory() {
		super(UserBranch.class, UserBranchImpl.class);
	}

	@Override
	public Optional<UserBranch> getExisting(Resource resource, Model model, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
		// Yields empty unless the model holds the exact triple resource rdf:type UserBranch, so a
		// resource typed only as Branch is not matched.
		return model.filter(resource, RDF.TYPE, getTypeIRI()).isEmpty() ? Optional.empty() : Optional.of(new UserBranchImpl(resource, model, valueFactory, valueConverterRegistry));
	}

	@Override
	public IRI getTypeIRI() {
		return valueFactory.createIRI("http://fentalix.com/ontologies/catalog#UserBranch");
	}

	@Override
	public Set<IRI> getParentTypeIRIs() {
		Set<IRI> set = new HashSet<>();
		set.add(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#Branch"));
		set.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
		return set;
	}

}

// Stands in for the host's topic model (com.ibm.xtools.topic): topic queries kept in models.
package com.ibm.xtools.topic.impl;

import com.ibm.xtools.notation.impl.ModelBuilder;
import com.ibm.xtools.topic.TopicFactory;
import com.ibm.xtools.topic.TopicPackage;
import com.ibm.xtools.topic.TopicQuery;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Builds the topic metamodel once and registers it under {@link TopicPackage#eNS_URI}.
 */
public class TopicPackageImpl extends EPackageImpl implements TopicPackage {

	private static final String[] MODEL = {
		"TopicQuery | name String | description String | topicId String | context EObject* | details EStringToStringMapEntry* +" //$NON-NLS-1$
	};

	private static TopicPackage instance = null;

	private TopicPackageImpl() {
		super(eNS_URI, new Factory());
	}

	/**
	 * Creates, builds and registers the package, or returns it.
	 */
	public static synchronized TopicPackage init() {
		if (instance == null) {
			TopicPackageImpl thePackage = new TopicPackageImpl();
			thePackage.setName(eNAME);
			thePackage.setNsURI(eNS_URI);
			thePackage.setNsPrefix(eNS_PREFIX);
			ModelBuilder.build(thePackage, "com.ibm.xtools.topic", MODEL); //$NON-NLS-1$
			thePackage.freeze();
			instance = thePackage;
		}
		return instance;
	}

	public EClass getTopicQuery() {
		return (EClass) getEClassifier("TopicQuery"); //$NON-NLS-1$
	}

	/**
	 * Creates topic queries as EMF dynamic objects.
	 */
	static final class Factory extends EFactoryImpl implements TopicFactory {

		public EObject create(EClass eClass) {
			return new TopicQueryImpl(eClass);
		}

		public TopicQuery createTopicQuery() {
			return (TopicQuery) create(((TopicPackage) getEPackage()).getTopicQuery());
		}
	}

	static final class TopicQueryImpl extends DynamicEObjectImpl implements TopicQuery {

		TopicQueryImpl(EClass eClass) {
			super(eClass);
		}
	}
}

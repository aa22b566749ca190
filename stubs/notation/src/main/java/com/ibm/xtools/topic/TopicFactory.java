// Stands in for the host's topic model (com.ibm.xtools.topic): topic queries kept in models.
package com.ibm.xtools.topic;

import com.ibm.xtools.topic.impl.TopicPackageImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * Creates topic queries.
 */
public interface TopicFactory extends EFactory {

	/** The factory. */
	TopicFactory eINSTANCE = (TopicFactory) TopicPackageImpl.init().getEFactoryInstance();

	/** @return a new topic query */
	TopicQuery createTopicQuery();
}

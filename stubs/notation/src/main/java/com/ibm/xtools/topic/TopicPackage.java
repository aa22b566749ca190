// Stands in for the host's topic model (com.ibm.xtools.topic): topic queries kept in models.
package com.ibm.xtools.topic;

import com.ibm.xtools.topic.impl.TopicPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The topic metamodel: a topic query names a topic, its context elements and its settings.
 */
public interface TopicPackage extends EPackage {

	/** The namespace URI. */
	String eNS_URI = "http://www.ibm.com/xtools/1.0.0/Topic"; //$NON-NLS-1$

	/** The name. */
	String eNAME = "topic"; //$NON-NLS-1$

	/** The namespace prefix. */
	String eNS_PREFIX = "topic"; //$NON-NLS-1$

	/** The package. */
	TopicPackage eINSTANCE = TopicPackageImpl.init();

	/** @return the class TopicQuery */
	EClass getTopicQuery();
}

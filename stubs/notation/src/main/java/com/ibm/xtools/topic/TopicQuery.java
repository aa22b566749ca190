// Stands in for the host's topic model (com.ibm.xtools.topic): topic queries kept in models.
package com.ibm.xtools.topic;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;

/**
 * A query of a topic (such as the elements related to the context elements), kept in a model and
 * shown as a topic diagram; its settings are named values.
 */
public interface TopicQuery extends EObject {

	/** @return the name */
	default String getName() {
		return (String) eGet(eClass().getEStructuralFeature("name")); //$NON-NLS-1$
	}

	/** Sets the name. */
	default void setName(String name) {
		eSet(eClass().getEStructuralFeature("name"), name); //$NON-NLS-1$
	}

	/** @return the description */
	default String getDescription() {
		return (String) eGet(eClass().getEStructuralFeature("description")); //$NON-NLS-1$
	}

	/** Sets the description. */
	default void setDescription(String description) {
		eSet(eClass().getEStructuralFeature("description"), description); //$NON-NLS-1$
	}

	/** @return the id of the topic */
	default String getTopicId() {
		return (String) eGet(eClass().getEStructuralFeature("topicId")); //$NON-NLS-1$
	}

	/** Sets the id of the topic. */
	default void setTopicId(String topicId) {
		eSet(eClass().getEStructuralFeature("topicId"), topicId); //$NON-NLS-1$
	}

	/** @return the context elements */
	default EList getContext() {
		return (EList) eGet(eClass().getEStructuralFeature("context")); //$NON-NLS-1$
	}

	/** @return the settings, by name */
	default EMap getDetails() {
		return (EMap) eGet(eClass().getEStructuralFeature("details")); //$NON-NLS-1$
	}
}

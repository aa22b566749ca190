// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

/**
 * A message of the UML2 1.x metamodel.
 */
public interface Message extends NamedElement {

	/**
	 * Returns the value of the 'messageSort' feature.
	 */
	default MessageSort getMessageSort() {
		return (MessageSort) eGet(eClass().getEStructuralFeature("messageSort")); //$NON-NLS-1$
	}

	/**
	 * Sets the value of the 'messageSort' feature.
	 */
	default void setMessageSort(MessageSort value) {
		eSet(eClass().getEStructuralFeature("messageSort"), value); //$NON-NLS-1$
	}

	/**
	 * Returns the value of the 'signature' feature.
	 */
	default NamedElement getSignature() {
		return (NamedElement) eGet(eClass().getEStructuralFeature("signature")); //$NON-NLS-1$
	}

	/**
	 * Sets the value of the 'signature' feature.
	 */
	default void setSignature(NamedElement value) {
		eSet(eClass().getEStructuralFeature("signature"), value); //$NON-NLS-1$
	}

	/**
	 * Returns the value of the 'receiveEvent' feature.
	 */
	default MessageEnd getReceiveEvent() {
		return (MessageEnd) eGet(eClass().getEStructuralFeature("receiveEvent")); //$NON-NLS-1$
	}

	/**
	 * Sets the value of the 'receiveEvent' feature.
	 */
	default void setReceiveEvent(MessageEnd value) {
		eSet(eClass().getEStructuralFeature("receiveEvent"), value); //$NON-NLS-1$
	}
}

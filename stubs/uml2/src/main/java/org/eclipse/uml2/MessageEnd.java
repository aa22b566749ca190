// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

/**
 * A message end of the UML2 1.x metamodel.
 */
public interface MessageEnd extends NamedElement {

	/**
	 * Returns the value of the 'sendMessage' feature.
	 */
	default Message getSendMessage() {
		return (Message) eGet(eClass().getEStructuralFeature("sendMessage")); //$NON-NLS-1$
	}
}

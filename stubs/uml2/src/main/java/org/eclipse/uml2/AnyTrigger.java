// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

/**
 * A trigger of any event (UML2 1.x).
 */
public interface AnyTrigger extends Trigger {
}

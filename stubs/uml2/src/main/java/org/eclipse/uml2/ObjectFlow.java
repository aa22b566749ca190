// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

/**
 * A object flow of the UML2 1.x metamodel.
 */
public interface ObjectFlow extends ActivityEdge {
}

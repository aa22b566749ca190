// Stands in for the host presentation framework's edit policies (com.ibm.xtools.presentation).
package com.ibm.xtools.presentation.internal.editpolicies;

/**
 * The canonical policy of a shape's children.
 */
public abstract class CanonicalShapeEditPolicy extends CanonicalEditPolicy {
}

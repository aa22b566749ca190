// Stands in for the host's notation model (com.ibm.xtools.notation), a small EMF model of diagrams and their views.
package com.ibm.xtools.notation;

import org.eclipse.emf.ecore.EObject;

/**
 * Where a view is laid out.
 */
public interface LayoutConstraint extends EObject {
}

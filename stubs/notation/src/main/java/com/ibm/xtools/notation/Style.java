// Stands in for the host's notation model (com.ibm.xtools.notation), a small EMF model of diagrams and their views.
package com.ibm.xtools.notation;

import org.eclipse.emf.ecore.EObject;

/**
 * A style of a view.
 */
public interface Style extends EObject {
}

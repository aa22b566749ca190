// Stands in for the host's notation model (com.ibm.xtools.notation), a small EMF model of diagrams and their views.
package com.ibm.xtools.notation;

/**
 * A view shown as a shape.
 */
public interface Node extends View {
}

// Stands in for the host's UML notation model (com.ibm.xtools.umlnotation): the style of UML diagrams.
package com.ibm.xtools.umlnotation;

import com.ibm.xtools.notation.Style;

/**
 * The style that marks a diagram as a UML diagram.
 */
public interface UMLDiagramStyle extends Style {
}

// Stands in for the host's UML diagram base (com.ibm.xtools.uml.diagram).
package com.ibm.xtools.uml.diagram.internal.properties;

/**
 * Property ids of UML views: <code>Class::feature</code> of the notation feature they set.
 */
public interface UMLProperties {

	/** Ids. */
	String ID_USEALIASNAME = "UMLDiagramStyle::useAliasName", //$NON-NLS-1$
		ID_SHAPESTEREOTYPESTYLE = "UMLShapeStyle::showStereotype"; //$NON-NLS-1$
}

// Stands in for the host's UML diagram base (com.ibm.xtools.uml.diagram).
package com.ibm.xtools.uml.diagram.internal.editpolicies;

import com.ibm.xtools.presentation.internal.editpolicies.CreationEditPolicy;

/**
 * The creation policy of a frame.
 */
public class BaseFrameCreationEditPolicy extends CreationEditPolicy {
}

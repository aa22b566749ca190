// Stands in for the host presentation's edit part of a top shape on a diagram.
package com.ibm.xtools.presentation.internal.editparts;

import org.eclipse.core.runtime.IAdaptable;

/**
 * The edit part of a shape at the top of a diagram.
 */
public interface TopGraphicEditPart extends IGraphicalEditPart, IAdaptable {
	// marker
}

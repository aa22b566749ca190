// Stands in for the host presentation framework's edit parts (com.ibm.xtools.presentation).
package com.ibm.xtools.presentation.internal.ui.parts;

import java.util.List;

import org.eclipse.gef.EditPartViewer;

/**
 * The viewer of a diagram.
 */
public interface IDiagramGraphicalViewer extends EditPartViewer {

	/** @return the edit parts of the element of the id that are of the class */
	List findEditPartsForElement(String elementId, Class editPartClass);
}

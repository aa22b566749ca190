// Stands in for the host's common UI drop target context: where a drop lands.
package com.ibm.xtools.common.ui.internal.dnd.drop;

import org.eclipse.ui.IWorkbenchPart;

/**
 * Where a drop lands: the object under the cursor and the part that holds it.
 */
public interface IDropTargetContext {

	/** @return the object under the cursor */
	Object getCurrentTarget();

	/** @return the part the drop lands in */
	IWorkbenchPart getActivePart();
}

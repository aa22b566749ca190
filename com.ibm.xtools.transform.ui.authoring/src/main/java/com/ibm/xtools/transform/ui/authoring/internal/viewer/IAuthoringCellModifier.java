/*
 * Cell modifier that also reports the column it last handled.
 */
package com.ibm.xtools.transform.ui.authoring.internal.viewer;

import org.eclipse.jface.viewers.ICellModifier;

public interface IAuthoringCellModifier extends ICellModifier {
	int getCurrentColumn();
}

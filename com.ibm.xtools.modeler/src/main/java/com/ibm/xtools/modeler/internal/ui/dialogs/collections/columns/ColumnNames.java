/*
 * Holds column-name constants: one localized context label and one fixed key string; the private
 * constructor blocks instantiation.
 */
package com.ibm.xtools.modeler.internal.ui.dialogs.collections.columns;

import com.ibm.xtools.modeler.internal.l10n.ResourceManager;

public class ColumnNames {

	private ColumnNames() {
	}

	public static final String CONTEXT = ResourceManager.getI18NString("ColumnNames.context"); //$NON-NLS-1$
	
	public static final String KINDID = "KindID";//$NON-NLS-1$
	
}

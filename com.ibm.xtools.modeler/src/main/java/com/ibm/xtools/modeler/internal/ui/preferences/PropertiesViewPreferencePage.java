/*
 * Preference page with two checkboxes, stored under the same key names that
 * PropertiesViewPreferenceGetter reads. The GRID style lays out each field editor as its own row.
 * init sets the plug-in's preference store, which the field editors then load from and save to.
 */
package com.ibm.xtools.modeler.internal.ui.preferences;

import com.ibm.xtools.modeler.internal.ModelerPlugin;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * The modeler's Properties view preferences: whether suppressed stereotypes and properties are
 * shown, and whether the alias is on the General tab.
 */
public class PropertiesViewPreferencePage
		extends FieldEditorPreferencePage
		implements IWorkbenchPreferencePage {

	public PropertiesViewPreferencePage() {
		super(GRID);
		setDescription(ResourceManager.getI18NString("PropertiesViewPreferencePage.description")); //$NON-NLS-1$
	}

	public void init(IWorkbench workbench) {
		// The field editors load and store their values in this store.
		setPreferenceStore(ModelerPlugin.getInstance().getPreferenceStore());
	}

	protected void createFieldEditors() {
		// Using the getter's constants as keys keeps this page and the readers in step if a key
		// name changes.
		addField(new BooleanFieldEditor(PropertiesViewPreferenceGetter.SHOW_SUPPRESSED_ELEMENTS,
			ResourceManager.getI18NString("PropertiesViewPreferencePage.showSuppressed"), getFieldEditorParent())); //$NON-NLS-1$
		addField(new BooleanFieldEditor(PropertiesViewPreferenceGetter.ALIAS_ON_GENERAL_TAB,
			ResourceManager.getI18NString("PropertiesViewPreferencePage.aliasOnGeneralTab"), getFieldEditorParent())); //$NON-NLS-1$
	}
}

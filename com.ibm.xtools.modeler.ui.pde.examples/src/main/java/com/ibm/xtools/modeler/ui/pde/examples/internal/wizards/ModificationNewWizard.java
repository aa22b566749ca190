/*
 * Configures the inherited project-unzipping wizard for the modification example, giving it the
 * page title and description read from the Modification.wizard keys and the archive
 * examples/modification.zip.
 */
package com.ibm.xtools.modeler.ui.pde.examples.internal.wizards;

import com.ibm.xtools.modeler.ui.pde.examples.internal.ExamplesPlugin;
import com.ibm.xtools.modeler.ui.pde.examples.internal.l10n.ResourceManager;
import com.ibm.xtools.pde.ui.internal.wizards.ProjectUnzipperNewWizard;

import org.eclipse.core.runtime.Path;

public class ModificationNewWizard extends ProjectUnzipperNewWizard {

	/**
	 * Read once at class initialization through the shared ResourceManager instance.
	 */
	private static final String ENUM_WIZARD_CREATEPROJECTPAGE_TITLE = ResourceManager
		.getI18NString("Modification.wizard.createProjectPage.title");//$NON-NLS-1$

	private static final String ENUM_WIZARD_CREATEPROJECTPAGE_DESC = ResourceManager
		.getI18NString("Modification.wizard.createProjectPage.desc");//$NON-NLS-1$
	
	public ModificationNewWizard() {
		// Same first argument as the other example wizards; only the texts and the archive differ.
		super(
			"exampleProjectLocation", ENUM_WIZARD_CREATEPROJECTPAGE_TITLE, ENUM_WIZARD_CREATEPROJECTPAGE_DESC, //$NON-NLS-1$
			ExamplesPlugin.getDefault().find(new Path("examples/modification.zip")) //$NON-NLS-1$
		);
	}
}

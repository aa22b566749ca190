/*
 * Configures the inherited project-unzipping wizard for the profile example, passing localized
 * project-page texts and the location of examples/profile.zip inside this plug-in.
 */
package com.ibm.xtools.modeler.ui.pde.examples.internal.wizards;

import com.ibm.xtools.modeler.ui.pde.examples.internal.ExamplesPlugin;
import com.ibm.xtools.modeler.ui.pde.examples.internal.l10n.ResourceManager;
import com.ibm.xtools.pde.ui.internal.wizards.ProjectUnzipperNewWizard;

import org.eclipse.core.runtime.Path;

public class ProfileNewWizard extends ProjectUnzipperNewWizard {

	/**
	 * Read from Profile.wizard.createProjectPage.title at class initialization; the value is fixed
	 * for the life of the loaded class.
	 */
	private static final String PROFILE_WIZARD_CREATEPROJECTPAGE_TITLE = ResourceManager
		.getI18NString("Profile.wizard.createProjectPage.title");//$NON-NLS-1$

	private static final String PROFILE_WIZARD_CREATEPROJECTPAGE_DESC = ResourceManager
		.getI18NString("Profile.wizard.createProjectPage.desc");//$NON-NLS-1$
	
	public ProfileNewWizard() {
		super(
			"exampleProjectLocation", PROFILE_WIZARD_CREATEPROJECTPAGE_TITLE, PROFILE_WIZARD_CREATEPROJECTPAGE_DESC, //$NON-NLS-1$
			ExamplesPlugin.getDefault().find(new Path("examples/profile.zip")) //$NON-NLS-1$
		);
	}

}

/*
 * Configures the inherited project-unzipping wizard for the validation example, passing a
 * localized project-page title and description and the location of examples/validation.zip found
 * through this plug-in.
 */
package com.ibm.xtools.modeler.ui.pde.examples.internal.wizards;

import com.ibm.xtools.modeler.ui.pde.examples.internal.ExamplesPlugin;
import com.ibm.xtools.modeler.ui.pde.examples.internal.l10n.ResourceManager;
import com.ibm.xtools.pde.ui.internal.wizards.ProjectUnzipperNewWizard;

import org.eclipse.core.runtime.Path;

public class ValidationNewWizard extends ProjectUnzipperNewWizard {

	private static final String VALIDATION_WIZARD_CREATEPROJECTPAGE_TITLE = ResourceManager
		.getI18NString("Validation.wizard.createProjectPage.title");//$NON-NLS-1$

	private static final String VALIDATION_WIZARD_CREATEPROJECTPAGE_DESC = ResourceManager
		.getI18NString("Validation.wizard.createProjectPage.desc");//$NON-NLS-1$
	
	public ValidationNewWizard() {
		// ExamplesPlugin.getDefault() has to return the active plug-in here, since its find call
		// turns the relative path into the archive location.
		super(
			"exampleProjectLocation", VALIDATION_WIZARD_CREATEPROJECTPAGE_TITLE, VALIDATION_WIZARD_CREATEPROJECTPAGE_DESC, //$NON-NLS-1$
			ExamplesPlugin.getDefault().find(new Path("examples/validation.zip")) //$NON-NLS-1$
		);
	}
	
}

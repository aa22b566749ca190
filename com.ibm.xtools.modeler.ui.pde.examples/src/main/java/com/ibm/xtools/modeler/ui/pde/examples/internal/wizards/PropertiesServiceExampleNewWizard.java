/*
 * Configures the inherited project-unzipping wizard for the properties service example with
 * localized page texts from the ps.wizard keys and the archive examples/properties.zip within this
 * plug-in.
 */
package com.ibm.xtools.modeler.ui.pde.examples.internal.wizards;

import com.ibm.xtools.modeler.ui.pde.examples.internal.ExamplesPlugin;
import com.ibm.xtools.modeler.ui.pde.examples.internal.l10n.ResourceManager;
import com.ibm.xtools.pde.ui.internal.wizards.ProjectUnzipperNewWizard;

import org.eclipse.core.runtime.Path;

public class PropertiesServiceExampleNewWizard extends ProjectUnzipperNewWizard {

	private static final String WIZARD_CREATEPROJECTPAGE_TITLE = ResourceManager
		.getI18NString("ps.wizard.createProjectPage.title");//$NON-NLS-1$

	private static final String WIZARD_CREATEPROJECTPAGE_DESC = ResourceManager
		.getI18NString("ps.wizard.createProjectPage.desc");//$NON-NLS-1$
	
	public PropertiesServiceExampleNewWizard() {
		// The archive name differs from the class name, so a renamed zip must be updated here;
		// title and description were resolved when the class loaded.
		super(
			"exampleProjectLocation",  //$NON-NLS-1$
			WIZARD_CREATEPROJECTPAGE_TITLE,
			WIZARD_CREATEPROJECTPAGE_DESC,
			ExamplesPlugin.getDefault().find(new Path("examples/properties.zip")) //$NON-NLS-1$
		);
	}
}

/*
 * Sets up the inherited project-unzipping wizard for the fan example, passing the localized title
 * and description and the location of examples/fan.zip inside this plug-in.
 */
package com.ibm.xtools.modeler.ui.pde.examples.internal.wizards;

import com.ibm.xtools.modeler.ui.pde.examples.internal.ExamplesPlugin;
import com.ibm.xtools.modeler.ui.pde.examples.internal.l10n.ResourceManager;
import com.ibm.xtools.pde.ui.internal.wizards.ProjectUnzipperNewWizard;

import org.eclipse.core.runtime.Path;

public class FanNewWizard extends ProjectUnzipperNewWizard {

	/**
	 * Resolved from the Fan.wizard keys once per class load; a missing key yields whatever the
	 * inherited getString returns for it.
	 */
	private static final String FAN_WIZARD_CREATEPROJECTPAGE_TITLE = ResourceManager
		.getI18NString("Fan.wizard.createProjectPage.title");//$NON-NLS-1$

	private static final String FAN_WIZARD_CREATEPROJECTPAGE_DESC = ResourceManager
		.getI18NString("Fan.wizard.createProjectPage.desc");//$NON-NLS-1$
	
	public FanNewWizard() {
		super(
			"exampleProjectLocation", FAN_WIZARD_CREATEPROJECTPAGE_TITLE, FAN_WIZARD_CREATEPROJECTPAGE_DESC, //$NON-NLS-1$
			ExamplesPlugin.getDefault().find(new Path("examples/fan.zip")) //$NON-NLS-1$
		);
	}

}

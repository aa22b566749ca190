/*
 * Configures the inherited project-unzipping wizard for the menus example with localized page
 * texts and the location of examples/menus.zip found through this plug-in.
 */
package com.ibm.xtools.modeler.ui.pde.examples.internal.wizards;

import com.ibm.xtools.modeler.ui.pde.examples.internal.ExamplesPlugin;
import com.ibm.xtools.modeler.ui.pde.examples.internal.l10n.ResourceManager;
import com.ibm.xtools.pde.ui.internal.wizards.ProjectUnzipperNewWizard;

import org.eclipse.core.runtime.Path;

public class MenusNewWizard extends ProjectUnzipperNewWizard {

	private static final String MENUS_WIZARD_CREATEPROJECTPAGE_TITLE = ResourceManager
		.getI18NString("Menus.wizard.createProjectPage.title");//$NON-NLS-1$

	private static final String MENUS_WIZARD_CREATEPROJECTPAGE_DESC = ResourceManager
		.getI18NString("Menus.wizard.createProjectPage.desc");//$NON-NLS-1$
	
	public MenusNewWizard() {
		// The archive path is relative to the plug-in, so the zip has to ship inside it for find
		// to locate it.
		super(
			"exampleProjectLocation", MENUS_WIZARD_CREATEPROJECTPAGE_TITLE, MENUS_WIZARD_CREATEPROJECTPAGE_DESC, //$NON-NLS-1$
			ExamplesPlugin.getDefault().find(new Path("examples/menus.zip")) //$NON-NLS-1$
		);
	}
	
}

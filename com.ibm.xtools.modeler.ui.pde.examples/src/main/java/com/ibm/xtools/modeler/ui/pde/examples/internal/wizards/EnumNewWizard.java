/*
 * Feeds the inherited project-unzipping wizard with the enumeration example's localized page title
 * and description and with the location of examples/enum.zip within this plug-in.
 */
package com.ibm.xtools.modeler.ui.pde.examples.internal.wizards;

import com.ibm.xtools.modeler.ui.pde.examples.internal.ExamplesPlugin;
import com.ibm.xtools.modeler.ui.pde.examples.internal.l10n.ResourceManager;
import com.ibm.xtools.pde.ui.internal.wizards.ProjectUnzipperNewWizard;

import org.eclipse.core.runtime.Path;

public class EnumNewWizard extends ProjectUnzipperNewWizard {

	/**
	 * Both strings are read through ResourceManager when the class is first initialized and stay
	 * fixed afterwards.
	 */
	private static final String ENUM_WIZARD_CREATEPROJECTPAGE_TITLE = ResourceManager
		.getI18NString("Enum.wizard.createProjectPage.title");//$NON-NLS-1$

	private static final String ENUM_WIZARD_CREATEPROJECTPAGE_DESC = ResourceManager
		.getI18NString("Enum.wizard.createProjectPage.desc");//$NON-NLS-1$
	
	public EnumNewWizard() {
		super(
			"exampleProjectLocation", ENUM_WIZARD_CREATEPROJECTPAGE_TITLE, ENUM_WIZARD_CREATEPROJECTPAGE_DESC, //$NON-NLS-1$
			ExamplesPlugin.getDefault().find(new Path("examples/enum.zip")) //$NON-NLS-1$
		);
	}

}

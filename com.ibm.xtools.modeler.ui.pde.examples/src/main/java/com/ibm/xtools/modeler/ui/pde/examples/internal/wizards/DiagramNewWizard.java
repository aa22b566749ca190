/*
 * Configures the inherited project-unzipping wizard for the diagram example: a localized title and
 * description for its project page, and the archive examples/diagram.zip found inside this
 * plug-in.
 */
package com.ibm.xtools.modeler.ui.pde.examples.internal.wizards;

import com.ibm.xtools.modeler.ui.pde.examples.internal.ExamplesPlugin;
import com.ibm.xtools.modeler.ui.pde.examples.internal.l10n.ResourceManager;
import com.ibm.xtools.pde.ui.internal.wizards.ProjectUnzipperNewWizard;

import org.eclipse.core.runtime.Path;

public class DiagramNewWizard extends ProjectUnzipperNewWizard {
	
	private static final String DIAGRAM_WIZARD_CREATEPROJECTPAGE_TITLE = ResourceManager
		.getI18NString("Diagram.wizard.createProjectPage.title");//$NON-NLS-1$

	private static final String DIAGRAM_WIZARD_CREATEPROJECTPAGE_DESC = ResourceManager
		.getI18NString("Diagram.wizard.createProjectPage.desc");//$NON-NLS-1$
	
	public DiagramNewWizard() {
		// ExamplesPlugin.getDefault() must already return the running plug-in when the wizard is
		// constructed, because its find call locates the archive.
		super(
			"exampleProjectLocation", DIAGRAM_WIZARD_CREATEPROJECTPAGE_TITLE, DIAGRAM_WIZARD_CREATEPROJECTPAGE_DESC, //$NON-NLS-1$
			ExamplesPlugin.getDefault().find(new Path("examples/diagram.zip")) //$NON-NLS-1$
		);
	}

}

/*
 * Sets up the inherited project-unzipping wizard for the element counter example, handing it a
 * localized page title and description plus the location of the bundled archive
 * examples/counter.zip.
 */
package com.ibm.xtools.modeler.ui.pde.examples.internal.wizards;

import com.ibm.xtools.modeler.ui.pde.examples.internal.ExamplesPlugin;
import com.ibm.xtools.modeler.ui.pde.examples.internal.l10n.ResourceManager;
import com.ibm.xtools.pde.ui.internal.wizards.ProjectUnzipperNewWizard;

import org.eclipse.core.runtime.Path;

public class CounterNewWizard extends ProjectUnzipperNewWizard {

	/**
	 * Looked up once during class initialization, before any constructor runs, so the text stays
	 * fixed for every wizard created afterwards.
	 */
	private static final String ELEMENTCOUNTER_WIZARD_CREATEPROJECTPAGE_TITLE = ResourceManager
		.getI18NString("ElementCounter.wizard.createProjectPage.title");//$NON-NLS-1$

	private static final String ELEMENTCOUNTER_WIZARD_CREATEPROJECTPAGE_DESC = ResourceManager
		.getI18NString("ElementCounter.wizard.createProjectPage.desc");//$NON-NLS-1$
	
	public CounterNewWizard() {
		super(
			"exampleProjectLocation", ELEMENTCOUNTER_WIZARD_CREATEPROJECTPAGE_TITLE, ELEMENTCOUNTER_WIZARD_CREATEPROJECTPAGE_DESC, //$NON-NLS-1$
			ExamplesPlugin.getDefault().find(new Path("examples/counter.zip")) //$NON-NLS-1$
		);
	}
	
}

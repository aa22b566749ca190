/*
 * Sets up the inherited project-unzipping wizard for the query example, supplying a localized page
 * title and description and the location of examples/query.zip bundled in this plug-in.
 */
package com.ibm.xtools.modeler.ui.pde.examples.internal.wizards;

import com.ibm.xtools.modeler.ui.pde.examples.internal.ExamplesPlugin;
import com.ibm.xtools.modeler.ui.pde.examples.internal.l10n.ResourceManager;
import com.ibm.xtools.pde.ui.internal.wizards.ProjectUnzipperNewWizard;

import org.eclipse.core.runtime.Path;

public class QueryNewWizard extends ProjectUnzipperNewWizard {

	/**
	 * Both texts are looked up through ResourceManager when the class initializes, not each time a
	 * wizard is created.
	 */
	private static final String QUERY_WIZARD_CREATEPROJECTPAGE_TITLE = ResourceManager
		.getI18NString("Query.wizard.createProjectPage.title");//$NON-NLS-1$

	private static final String QUERY_WIZARD_CREATEPROJECTPAGE_DESC = ResourceManager
		.getI18NString("Query.wizard.createProjectPage.desc");//$NON-NLS-1$
	
	public QueryNewWizard() {
		super(
			"exampleProjectLocation", QUERY_WIZARD_CREATEPROJECTPAGE_TITLE, QUERY_WIZARD_CREATEPROJECTPAGE_DESC, //$NON-NLS-1$
			ExamplesPlugin.getDefault().find(new Path("examples/query.zip")) //$NON-NLS-1$
		);
	}

}

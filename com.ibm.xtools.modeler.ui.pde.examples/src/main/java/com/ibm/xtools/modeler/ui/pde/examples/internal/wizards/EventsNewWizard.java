/*
 * Configures the inherited project-unzipping wizard for the events example by giving it localized
 * page texts and the location of the archive examples/events.zip bundled in this plug-in.
 */
package com.ibm.xtools.modeler.ui.pde.examples.internal.wizards;

import com.ibm.xtools.modeler.ui.pde.examples.internal.ExamplesPlugin;
import com.ibm.xtools.modeler.ui.pde.examples.internal.l10n.ResourceManager;
import com.ibm.xtools.pde.ui.internal.wizards.ProjectUnzipperNewWizard;

import org.eclipse.core.runtime.Path;

public class EventsNewWizard extends ProjectUnzipperNewWizard {

	private static final String EVENTS_WIZARD_CREATEPROJECTPAGE_TITLE = ResourceManager
		.getI18NString("Events.wizard.createProjectPage.title");//$NON-NLS-1$

	private static final String EVENTS_WIZARD_CREATEPROJECTPAGE_DESC = ResourceManager
		.getI18NString("Events.wizard.createProjectPage.desc");//$NON-NLS-1$
	
	public EventsNewWizard() {
		// The static title and description are already set here, because static initialization
		// completes before the first constructor call.
		super(
			"exampleProjectLocation", EVENTS_WIZARD_CREATEPROJECTPAGE_TITLE, EVENTS_WIZARD_CREATEPROJECTPAGE_DESC, //$NON-NLS-1$
			ExamplesPlugin.getDefault().find(new Path("examples/events.zip")) //$NON-NLS-1$
		);
	}

}

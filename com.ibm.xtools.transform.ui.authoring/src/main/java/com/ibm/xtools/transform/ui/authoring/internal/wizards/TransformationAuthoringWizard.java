/*
 * Creates new transformation authoring plug-in projects through PDE's new-plug-in template wizard,
 * contributing a single TransformationProviderTemplate as its only template section and setting
 * its own window title.
 */
package com.ibm.xtools.transform.ui.authoring.internal.wizards;

import com.ibm.xtools.transform.ui.authoring.internal.AuthoringPlugin;
import com.ibm.xtools.transform.ui.authoring.internal.templates.TransformationProviderTemplate;

import org.eclipse.pde.ui.IFieldData;
import org.eclipse.pde.ui.templates.ITemplateSection;
import org.eclipse.pde.ui.templates.NewPluginTemplateWizard;

/**
 * GUI wizard for creation of Transformation authoring projects
 * 
 */
public class TransformationAuthoringWizard extends NewPluginTemplateWizard  {

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.pde.ui.templates.NewPluginTemplateWizard#createTemplateSections()
	 */
    TransformationProviderTemplate template;
	/**
	 * Each call builds a fresh template, keeps it in the template field and returns it as the sole
	 * section.
	 */
	public ITemplateSection[] createTemplateSections() {
		template = new TransformationProviderTemplate();
		return new ITemplateSection[] { template };
	}

	public void init(IFieldData data) {
		// The superclass init runs first, and only then is the window title replaced with this
		// wizard's own.
		super.init(data);
		setWindowTitle(AuthoringPlugin
				.getResourceString("transformation.authoring.project.title")); //$NON-NLS-1$
	}
}

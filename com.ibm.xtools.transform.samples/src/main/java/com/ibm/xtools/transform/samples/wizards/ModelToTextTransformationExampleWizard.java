package com.ibm.xtools.transform.samples.wizards;

import com.ibm.xtools.pde.ui.internal.wizards.ProjectUnzipperNewWizard;
import com.ibm.xtools.transform.samples.ExamplesPlugin;
import com.ibm.xtools.transform.samples.l10n.ResourceManager;

import org.eclipse.core.runtime.Path;

/**
 * This sample wizard creates the example project by unzipping it from the
 * plug-in's zip file.
 */
public class ModelToTextTransformationExampleWizard
        extends ProjectUnzipperNewWizard {
    /**
     * Title and description of the project creation page.
     */
    private static final String MODEL_TO_TEXT_WIZARD_CREATEPROJECTPAGE_TITLE = ResourceManager
            .getString("ModelToTextTransformationExampleWizard.createProjectPage.title"); //$NON-NLS-1$
    /**
     * Looked up once at class load. A missing key gives a "!key!" string as the page text rather
     * than an error.
     */
    private static final String MODEL_TO_TEXT_WIZARD_CREATEPROJECTPAGE_DESC = ResourceManager
            .getString("ModelToTextTransformationExampleWizard.createProjectPage.desc"); //$NON-NLS-1$

    public ModelToTextTransformationExampleWizard() {
        // The zip is found by a path relative to the plug-in, so examples/modeltotext.zip must
        // ship inside the plug-in.
        super(
            "exampleProjectLocation", MODEL_TO_TEXT_WIZARD_CREATEPROJECTPAGE_TITLE, MODEL_TO_TEXT_WIZARD_CREATEPROJECTPAGE_DESC, //$NON-NLS-1$
            ExamplesPlugin.getDefault().find(
                new Path("examples/modeltotext.zip"))); //$NON-NLS-1$
    }
}

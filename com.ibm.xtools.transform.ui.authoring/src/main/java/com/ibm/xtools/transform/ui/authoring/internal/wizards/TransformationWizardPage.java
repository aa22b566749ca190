package com.ibm.xtools.transform.ui.authoring.internal.wizards;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.transform.ui.authoring.internal.AuthoringPlugin;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.pde.core.build.IBuildModel;
import org.eclipse.pde.core.plugin.IPluginModelBase;
import org.eclipse.pde.ui.templates.BaseOptionTemplateSection;
import org.eclipse.pde.ui.templates.OptionTemplateWizardPage;

/**
 * Base class for wizard pages.
 *
 */
public abstract class TransformationWizardPage extends OptionTemplateWizardPage implements IUpdatePageStatus {

    protected IPluginModelBase pluginModel;

    protected IProject project;
    
    /** Store reference to the class in order to avoid calling Class.forName()
     * every time trace/log is performed. */
    private static Class<?> wizardPageClass = null;

    /**
     * Class constructor
     *
     * @param section a reference to a base template class.
     * @param options template options shown on this page.
     * @param helpContextId help context id
     */
    public TransformationWizardPage(BaseOptionTemplateSection section, ArrayList options, String helpContextId) {
        super(section, options, helpContextId);
    }

    /* (non-Javadoc)
     * @see com.ibm.xtools.transform.ui.authoring.internal.wizards.IUpdatePageStatus#updatePageStatus()
     */
    public void updatePageStatus() {
        // A null message means the data is valid. Otherwise the page is marked incomplete and the
        // message is shown.
        String errormsg = validatePageData();
        if (errormsg == null) {
            setPageComplete(true);
            setErrorMessage(null);
        } else {
            setPageComplete(false);
            setErrorMessage(errormsg);
        }
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.wizard.WizardPage#isPageComplete()
     */
    public boolean isPageComplete() {
        // Validation is recomputed on every call, so the result follows validatePageData() and not
        // the flag stored by setPageComplete().
        if (validatePageData() == null) {
        	return true;
        } else {
        	return false;
        }
    }

    /**
     * The default accepts everything; subclasses return an error message to block the page.
     */
    protected String validatePageData() {
        return null;
    }

    /**
     * Check existence of the file within the project. 
     *
     * @return <bool>true</bool> if file exists,
     *         <bool>false</bool> otherwise.
     */
    public boolean isJavaFileExist(String name) {
        // Without a resolved project, every name is reported as absent.
        if (project == null) {
            return false;
        }
        IJavaProject jproject = JavaCore.create(project);
        // findElement() expects a path relative to the classpath roots, for example
        // "com/acme/Foo.java", and returns null when nothing matches.
        IPath filePath = new Path(name);
        try {
            IJavaElement element = jproject.findElement(filePath);
            if (element != null) {
                return true;
            }
        } catch (JavaModelException e) {
            // A Java model failure is logged and treated as "does not exist".
            Trace.catching(AuthoringPlugin.getDefault(), "com.ibm.xtools.transform.ui.authoring/debug/exceptions/catching", wizardPageClass == null ? (wizardPageClass = loadClass("com.ibm.xtools.transform.ui.authoring.internal.wizards.TransformationWizardPage")) : wizardPageClass, "isJavaFileExist", e); //$NON-NLS-1$
            Log.error(AuthoringPlugin.getDefault(), 1, "unable to check the file existence in the project", e); //$NON-NLS-1$
            return false;
        }
        return false;
    }

    public void setPluginModel(IPluginModelBase model ) {
    	 pluginModel = model;
         if (model != null) {
              String pluginId = model.getPluginBase().getId();
              // obtain project this template is applied to
              IResource res =  model.getUnderlyingResource();
              if (res != null){
                  project = res.getProject(); 
              } else {
                  IBuildModel buildModel = model.getBuildModel();
                  if (buildModel != null) {
                      res = buildModel.getUnderlyingResource();
                      if (res != null) {
                          project = res.getProject(); 
                      }
                  }
              }
            // Called only for a non-null model, after the project is resolved, so overrides can
            // use project.
            initializeFields(pluginId);
        }
    }
    /**
     * Initialize this page fields accordingly to  
     * provided base transformation formula project id 
     */
    public void initializeFields(String pluginId){
    }

    /**
     * Loads the class with the given fully qualified name.
     */
    private static Class<?> loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}

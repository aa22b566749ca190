/*
 * Edits an existing transformation extension or transformation provider in a plug-in manifest
 * through a PDE extension-editor wizard. init stores the project, plugin model and selection, then
 * inspects the selected object, or the nearest IPluginExtension above a selected element, to
 * choose a TransformationExtensionTemplate or TransformationProviderTemplate as the template
 * section. addPages hands page creation to that section. performFinish runs doFinish as a
 * workspace operation: it first adds any dependency imports the section needs that the model
 * lacks, then executes the section against the project and model. Because addPages and
 * performFinish both read section and model, init (or setSection) must run first. Failures are
 * traced, logged and rethrown as RuntimeException carrying only the original message.
 */
package com.ibm.xtools.transform.ui.authoring.internal.wizards;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.transform.ui.authoring.internal.AuthoringPlugin;
import com.ibm.xtools.transform.ui.authoring.internal.templates.TransformationExtensionTemplate;
import com.ibm.xtools.transform.ui.authoring.internal.templates.TransformationProviderTemplate;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.pde.core.plugin.IPluginBase;
import org.eclipse.pde.core.plugin.IPluginElement;
import org.eclipse.pde.core.plugin.IPluginExtension;
import org.eclipse.pde.core.plugin.IPluginImport;
import org.eclipse.pde.core.plugin.IPluginModelBase;
import org.eclipse.pde.core.plugin.IPluginObject;
import org.eclipse.pde.core.plugin.IPluginReference;
import org.eclipse.pde.ui.IExtensionEditorWizard;
import org.eclipse.pde.ui.templates.BaseOptionTemplateSection;
import org.eclipse.pde.ui.templates.ITemplateSection;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class ExtensionEditWizard extends Wizard implements IExtensionEditorWizard {

    /**
     * Set as a side effect of determineSelectedElementType from the first selected element, either
     * directly or through IAdaptable, and handed to the chosen template's constructor.
     */
    private IPluginObject selectedPluginObject = null;

    /**
     * Template that supplies pages, dependencies, work units and content generation; it must be
     * non-null before addPages or performFinish runs, and it stays null when the selection matches
     * neither extension point and setSection is not called.
     */
    private ITemplateSection section = null;

    /**
     * The project, model and selection are all assigned together in init.
     */
    IProject project = null;

    IPluginModelBase model = null;

    IStructuredSelection selection = null;
    
    /** Store reference to the class in order to avoid calling Class.forName()
     * every time trace/log is performed. */
    private static Class<?> wizardClass = null;
    
    /** Store reference to the class in order to avoid calling Class.forName()
     * every time trace/log is performed. */
    private static Class pluginObjectClass = null;

    /**
     * Needing a progress monitor gives the container the progress area that getContainer().run
     * uses in performFinish.
     */
    public ExtensionEditWizard() {
		setDialogSettings(AuthoringPlugin.getDefault().getDialogSettings());
        setNeedsProgressMonitor(true);
    }

    public void setSection(ITemplateSection template) {
        section = template;
    }

    public ITemplateSection getSection() {
        return section;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.wizard.IWizard#addPages()
     */
    public void addPages() {
        // The section creates and adds its own pages; option-based sections then fill their fields
        // from the model, so init must already have set model.
        section.addPages(this);
        if (section instanceof BaseOptionTemplateSection) {
            ((BaseOptionTemplateSection)section).initializeFields(model);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.wizard.IWizard#performFinish()
     */
    public boolean performFinish() {
        // doFinish runs inside a WorkspaceModifyOperation so the manifest and generated content
        // are changed as one workspace operation.
        IRunnableWithProgress operation = new WorkspaceModifyOperation() {
            public void execute(IProgressMonitor monitor) {
                try {
                    doFinish(monitor);
                } catch (CoreException e) {
                    // execute cannot declare CoreException, so it is rethrown unchecked with the
                    // original message only, not the exception as its cause.
                    final RuntimeException tte = new RuntimeException(e.getMessage());
                    // The ternary loads this class through loadClass on first use and reuses the
                    // cached wizardClass afterwards.
                    Trace.catching(AuthoringPlugin.getDefault(), "com.ibm.xtools.transform.ui.authoring/debug/exceptions/catching", wizardClass == null ? (wizardClass = loadClass("com.ibm.xtools.transform.ui.authoring.internal.wizards.ExtensionEditWizard")) : wizardClass, "performFinish", e); //$NON-NLS-1$
                    Log.error(AuthoringPlugin.getDefault(), 1, "Unable to perform the finish operation", e); //$NON-NLS-1$
                    Trace.throwing(AuthoringPlugin.getDefault(), "com.ibm.xtools.transform.ui.authoring/debug/exceptions/catching", wizardClass == null ? (wizardClass = loadClass("com.ibm.xtools.transform.ui.authoring.internal.wizards.ExtensionEditWizard")) : wizardClass, "performFinish", e); //$NON-NLS-1$
                    throw tte;
                } finally {
                    // Called in finally so the progress task is closed whether doFinish succeeds
                    // or throws.
                    monitor.done();
                }
            }
        };
        try {
            // fork is false, so the operation runs in the calling thread, and cancelable is true,
            // so the user can cancel it.
            getContainer().run(false, true, operation);
        } catch (InvocationTargetException e) {
            // A failure from the operation is logged and rethrown unchecked, so performFinish
            // never returns false; the final true is reached only on success.
            final RuntimeException tte = new RuntimeException(e.getMessage());
            Trace.catching(AuthoringPlugin.getDefault(), "com.ibm.xtools.transform.ui.authoring/debug/exceptions/catching", wizardClass == null ? (wizardClass = loadClass("com.ibm.xtools.transform.ui.authoring.internal.wizards.ExtensionEditWizard")) : wizardClass, "performFinish", e); //$NON-NLS-1$
            Log.error(AuthoringPlugin.getDefault(), 1, "Unable to run the perform operation", e); //$NON-NLS-1$
            Trace.throwing(AuthoringPlugin.getDefault(), "com.ibm.xtools.transform.ui.authoring/debug/exceptions/catching", wizardClass == null ? (wizardClass = loadClass("com.ibm.xtools.transform.ui.authoring.internal.wizards.ExtensionEditWizard")) : wizardClass, "performFinish", e); //$NON-NLS-1$
            throw tte;
        } catch (InterruptedException e) {
            // Cancellation or interruption is treated like a failure: logged, then rethrown as
            // RuntimeException.
            final RuntimeException tte = new RuntimeException(e.getMessage());
            Trace.catching(AuthoringPlugin.getDefault(), "com.ibm.xtools.transform.ui.authoring/debug/exceptions/catching", wizardClass == null ? (wizardClass = loadClass("com.ibm.xtools.transform.ui.authoring.internal.wizards.ExtensionEditWizard")) : wizardClass, "performFinish", e); //$NON-NLS-1$
            Log.error(AuthoringPlugin.getDefault(), 1, "Unable to run the perform operation, interruption occured", e); //$NON-NLS-1$
            Trace.throwing(AuthoringPlugin.getDefault(), "com.ibm.xtools.transform.ui.authoring/debug/exceptions/catching", wizardClass == null ? (wizardClass = loadClass("com.ibm.xtools.transform.ui.authoring.internal.wizards.ExtensionEditWizard")) : wizardClass, "performFinish", e); //$NON-NLS-1$
            throw tte;
        }
        return true;
    }

    protected void doFinish(IProgressMonitor monitor) throws CoreException {
        // The monitor's task is sized by the section's own count of work units, not by anything
        // computed here.
        int totalWork = section.getNumberOfWorkUnits();
        monitor.beginTask(AuthoringPlugin.getResourceString("transformation.msg.generating.content"), totalWork); //$NON-NLS-1$
        // Imports are added to the model before the template executes.
        updateDependencies();

        //
        // Execute the template.
        section.execute(project, model, monitor);
    }

    private void updateDependencies() throws CoreException {
        // The section chooses its required plug-in references according to the manifest's schema
        // version.
        IPluginReference[] refs = section.getDependencies(model.getPluginBase().getSchemaVersion());
        for (int i = 0; i < refs.length; i++) {
            IPluginReference ref = refs[i];
            // A reference is skipped when any import with the same id exists; match rule and
            // version are not compared, so an existing import with another version is left as it
            // is.
            if (!modelContains(ref)) {
                // A new import copies the reference's id, match rule and version and is appended
                // to the plugin base.
                IPluginImport iimport = model.getPluginFactory().createImport();
                iimport.setId(ref.getId());
                iimport.setMatch(ref.getMatch());
                iimport.setVersion(ref.getVersion());
                model.getPluginBase().add(iimport);
            }
        }
    }

    /**
     * Scans the model's current imports linearly and returns true at the first one whose id equals
     * the reference id; with no imports it returns false.
     */
    private boolean modelContains(IPluginReference ref) {

        IPluginBase plugin = model.getPluginBase();
        IPluginImport[] imports = plugin.getImports();
        for (int i = 0; i < imports.length; i++) {
            IPluginImport iimport = imports[i];
            if (iimport.getId().equals(ref.getId()))
                return true;
        }
        return false;
    }

    /**
     * Called before the pages are added; if the selection resolves to neither transformation
     * extension point, section keeps whatever value it already had, but the window title is set in
     * every case.
     */
    public void init(IProject currentProject, IPluginModelBase pluginModel, IStructuredSelection currentSelection) {
        project = currentProject;
        model = pluginModel;
        selection = currentSelection;

        // This call also sets selectedPluginObject, which both template constructors below
        // receive, so it must come before them.
        String selectedElementName = determineSelectedElementType();
        if (selectedElementName != null) {
            if (selectedElementName.equals("com.ibm.xtools.transform.core.transformationExtensions")) { //$NON-NLS-1$
                section = new TransformationExtensionTemplate(selectedPluginObject, currentProject);
            } else if (selectedElementName.equals("com.ibm.xtools.transform.core.transformationProviders")) { //$NON-NLS-1$
                section = new TransformationProviderTemplate(selectedPluginObject, currentProject);
            }

        }
        setWindowTitle(AuthoringPlugin.getResourceString("Template.transformation.authoring.edit.wizard.title")); //$NON-NLS-1$
    }

    /**
     * Returns one of the two transformation extension point ids, or null. Only the first selected
     * element is used. An extension is matched directly. A plugin element climbs its parents to
     * the first extension and decides there, returning null for any other point without climbing
     * further. For example, a child element under a transformationProviders extension climbs to
     * that extension and yields the provider id.
     */
    private String determineSelectedElementType() {
        IPluginExtension extension = null;
        if (selection != null) {
            Object obj = selection.getFirstElement();
            if (obj instanceof IPluginObject) {
                selectedPluginObject = (IPluginObject)obj;
            } else if (obj instanceof IAdaptable) {
                IAdaptable adaptable = (IAdaptable)obj;
                // The IPluginObject class is loaded once and cached in pluginObjectClass; a null
                // adapter falls through to the null check below.
                selectedPluginObject = (IPluginObject)adaptable.getAdapter(pluginObjectClass == null ? (pluginObjectClass = loadClass("org.eclipse.pde.core.plugin.IPluginObject")) : pluginObjectClass);
            }

            // Covers a first element that is neither a plugin object nor adaptable to one.
            if (selectedPluginObject == null)
                return null;

            if (selectedPluginObject instanceof IPluginExtension) {
                extension = (IPluginExtension)selectedPluginObject;
                if (extension.getPoint().equals("com.ibm.xtools.transform.core.transformationExtensions")) { //$NON-NLS-1$
                    return "com.ibm.xtools.transform.core.transformationExtensions"; //$NON-NLS-1$
                } else if (extension.getPoint().equals("com.ibm.xtools.transform.core.transformationProviders")) { //$NON-NLS-1$
                    return "com.ibm.xtools.transform.core.transformationProviders"; //$NON-NLS-1$
                }
            }

            if (selectedPluginObject instanceof IPluginElement) {
                IPluginObject element = selectedPluginObject;
                // If no extension ancestor is found before getParent returns null, the loop ends
                // and the method returns null.
                while (element != null) {
                    if (element instanceof IPluginExtension) {
                        extension = (IPluginExtension)element;
                        if (extension.getPoint().equals("com.ibm.xtools.transform.core.transformationExtensions")) { //$NON-NLS-1$
                            return "com.ibm.xtools.transform.core.transformationExtensions"; //$NON-NLS-1$
                        } else if (extension.getPoint().equals("com.ibm.xtools.transform.core.transformationProviders")) { //$NON-NLS-1$
                            return "com.ibm.xtools.transform.core.transformationProviders"; //$NON-NLS-1$
                        } else
                            return null;
                    }
                    element = element.getParent();
                }
            }
        } else {
            return null;
        }

        return null;
    }

    /**
	 * Loads the class with the given fully qualified name.
	 */
	private static Class<?> loadClass (String className) {
		// ClassNotFoundException is turned into NoClassDefFoundError, an unchecked error, so the
		// caching ternaries need no checked-exception handling.
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}

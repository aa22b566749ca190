package com.ibm.xtools.modeler.ui.views.internal.wizards;

import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.modeler.UMLModeler;
import com.ibm.xtools.modeler.ui.views.internal.l10n.ResourceManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.UML2Package;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;
import org.eclipse.ui.ide.IDE;

/**
 * File &gt; New &gt; UML Model: a container and a name; creates <code>name.emx</code> whose root
 * is a UML model of that name, saved through the modeler, and opens it in the model editor.
 */
public class NewUMLModelWizard
		extends Wizard
		implements INewWizard {

	/** The extension of UML model files. */
	public static final String EXTENSION = "emx"; //$NON-NLS-1$

	private IWorkbench workbench;

	private IStructuredSelection selection;

	private WizardNewFileCreationPage page;

	/**
	 * Creates the wizard.
	 */
	public NewUMLModelWizard() {
		setWindowTitle(ResourceManager.getI18NString("NewUMLModel.title")); //$NON-NLS-1$
	}

	public void init(IWorkbench aWorkbench, IStructuredSelection aSelection) {
		this.workbench = aWorkbench;
		this.selection = aSelection;
	}

	public void addPages() {
		page = new WizardNewFileCreationPage("newUMLModel", selection); //$NON-NLS-1$
		page.setTitle(ResourceManager.getI18NString("NewUMLModel.title")); //$NON-NLS-1$
		page.setDescription(ResourceManager.getI18NString("NewUMLModel.description")); //$NON-NLS-1$
		page.setFileName(ResourceManager.getI18NString("NewUMLModel.defaultName")); //$NON-NLS-1$
		page.setFileExtension(EXTENSION);
		addPage(page);
	}

	public boolean performFinish() {
		IPath path = page.getContainerFullPath().append(page.getFileName());
		if (!EXTENSION.equals(path.getFileExtension()))
			path = path.addFileExtension(EXTENSION);
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
		Model model = createModel(URI.createPlatformResourceURI(path.toString(), true).toString(),
			path.removeFileExtension().lastSegment());
		try {
			file.refreshLocal(0, null);
			IDE.openEditor(workbench.getActiveWorkbenchWindow().getActivePage(), file);
		} catch (PartInitException e) {
			page.setErrorMessage(e.getMessage());
			return false;
		} catch (CoreException e) {
			page.setErrorMessage(e.getMessage());
			return false;
		}
		return model != null;
	}

	/**
	 * Creates and saves a UML model file at the path, whose root is a model of the name.
	 * 
	 * @return the model
	 */
	public static Model createModel(String path, String name) {
		Resource resource = ResourceUtil.create(path, UML2Package.eINSTANCE.getModel());
		Model model = (Model) ResourceUtil.getFirstRoot(resource);
		model.setName(name);
		UMLModeler.saveModel(model);
		return model;
	}
}

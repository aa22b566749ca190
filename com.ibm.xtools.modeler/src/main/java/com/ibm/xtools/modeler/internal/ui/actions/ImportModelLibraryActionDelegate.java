package com.ibm.xtools.modeler.internal.ui.actions;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.modeler.internal.commands.ModelerModelCommand;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;

import java.text.MessageFormat;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.PackageImport;
import org.eclipse.uml2.UML2Package;

/**
 * Import Model Library on a package: the package imports a model library that it does not import
 * yet ({@link #getLibraryForImport}: here one chosen from the file system), as one command.
 */
public class ImportModelLibraryActionDelegate
		implements IObjectActionDelegate {

	private static final String LABEL = ResourceManager.getI18NString("ImportModelLibrary.label"); //$NON-NLS-1$

	private org.eclipse.uml2.Package target;

	private Shell shell;

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		shell = targetPart.getSite().getShell();
	}

	public void selectionChanged(IAction action, ISelection selection) {
		target = null;
		if (selection instanceof IStructuredSelection) {
			Object first = ((IStructuredSelection) selection).getFirstElement();
			if (first instanceof org.eclipse.uml2.Package)
				target = (org.eclipse.uml2.Package) first;
			else if (first instanceof IAdaptable)
				target = (org.eclipse.uml2.Package) ((IAdaptable) first).getAdapter(org.eclipse.uml2.Package.class);
		}
		action.setEnabled(target != null);
	}

	/**
	 * @return the shell of the part the action runs in
	 */
	protected Shell getShell() {
		return shell;
	}

	public void run(IAction action) {
		if (target == null)
			return;
		Set imported = new HashSet();
		for (Iterator i = target.getPackageImports().iterator(); i.hasNext();) {
			org.eclipse.uml2.Package pkg = ((PackageImport) i.next()).getImportedPackage();
			if (pkg != null && pkg.eResource() != null)
				imported.add(pkg);
		}
		final Model library = getLibraryForImport(target, imported);
		if (library == null)
			return;
		final org.eclipse.uml2.Package importing = target;
		CommandResult result = CommandManager.getDefault().execute(new ModelerModelCommand(LABEL, importing) {

			protected CommandResult doExecute(IProgressMonitor progressMonitor) {
				PackageImport packageImport = (PackageImport) UML2Package.eINSTANCE.getEFactoryInstance().create(
					(EClass) UML2Package.eINSTANCE.getEClassifier("PackageImport")); //$NON-NLS-1$
				packageImport.setImportedPackage(library);
				importing.getPackageImports().add(packageImport);
				return newOKCommandResult(packageImport);
			}
		});
		if (!result.getStatus().isOK())
			MessageDialog.openError(shell, LABEL, result.getStatus().getMessage());
	}

	/**
	 * @return the URI of the string, normalized by the editing domain (path maps resolved)
	 */
	protected URI getNormalizedUri(String uriString) {
		return ResourceUtil.getResourceSet().getURIConverter().normalize(URI.createURI(uriString));
	}

	/**
	 * Chooses the library to import: a model library file, not one of those the target imports.
	 * 
	 * @param targetRoot the package that imports
	 * @param importedPackages the packages it imports
	 * @return the library, or null for none
	 */
	protected Model getLibraryForImport(org.eclipse.uml2.Package targetRoot, Set importedPackages) {
		FileDialog dialog = new FileDialog(shell, SWT.OPEN);
		dialog.setText(LABEL);
		dialog.setFilterExtensions(new String[] {"*.emx", "*.*"}); //$NON-NLS-1$ //$NON-NLS-2$
		String path = dialog.open();
		if (path == null)
			return null;
		EObject root = ResourceUtil.getFirstRoot(ResourceUtil.load(path));
		if (!(root instanceof Model) || !((Model) root).isLibrary() || importedPackages.contains(root)) {
			MessageDialog.openInformation(shell, LABEL, MessageFormat.format(ResourceManager.getI18NString("ImportModelLibrary.notALibrary"), //$NON-NLS-1$
				new Object[] {root == null ? path : EObjectUtil.getName(root)}));
			return null;
		}
		return (Model) root;
	}
}

package com.ibm.xtools.modeler.ui.profile.wizards.internal;

import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.PackageImport;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.UML2Package;

/**
 * A command for initializing the profile model for the new profile wizard.
 */
public class InitProfileCommand
		extends AbstractCommand {

	private Resource resource;

	private String profileName;

	private Model referencedMetamodel;

	private Collection profilesToApply;

	private List importedPackages;

	/**
	 * Constructs a command to initialize model information.
	 * 
	 * @param label
	 *            the label of this command
	 * @param resource
	 *            the non-null model resource
	 * @param profileName
	 *            the non-null profile name
	 * @param referencedMetamodel
	 *            the metamodel to reference, or null
	 * @param profilesToApply
	 *            the list of profiles to apply
	 * @param importedPackages
	 *            the list of packages to import
	 */
	public InitProfileCommand(String label, Resource resource,
			String profileName, Model referencedMetamodel,
			Collection profilesToApply, List importedPackages) {
		super(label);
		Object tmp = ResourceUtil.getFirstRoot(resource);
		// Fails at construction if the first root is not a Profile; the cast in doExecute relies
		// on this.
		Assert.isTrue(tmp instanceof Profile);

		this.resource = resource;
		this.profileName = profileName;
		this.referencedMetamodel = referencedMetamodel;
		this.profilesToApply = profilesToApply;
		this.importedPackages = importedPackages;
	}

	/**
	 * Execute initializing the profile on a model resource.
	 */
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {

		final Profile profile = (Profile)ResourceUtil.getFirstRoot(resource);

		// Order of steps: name, imports, metamodel reference and applied profiles, then define
		// last, so the definition covers everything set before it.
		OperationUtil.runAsUnchecked(new Runnable() {

			public void run() {
				// Set the profile name
				profile.setName(profileName);

				importPackages(profile);

				// Referenced metamodel
				if (referencedMetamodel != null) {
					profile.referenceMetamodel(referencedMetamodel);
				}

				// Apply profiles
				if (profilesToApply != null) {
					// A null collection is skipped. Every element must be a Profile or the cast
					// fails.
					for (Iterator iter = profilesToApply.iterator(); iter
						.hasNext();) {
						profile.apply((Profile)iter.next());
					}
				}

				// Define the profile (makes it loadable)
				profile.define();
			}
		});
		// The result carries the initialized profile.
		return newOKCommandResult(profile);
	}

	/**
	 * Creates a package import of each package in the list. Package imports are
	 * added as package imports of the profile passed in
	 */
	private void importPackages(Profile profile) {
		// A null list means no imports. Each element must be a UML2 Package and gets its own
		// PackageImport; duplicates are not filtered.
		if (importedPackages != null) {
			//Create and set package imports
			PackageImport imp;
			for (Iterator it = importedPackages.iterator(); it.hasNext();) {
				imp = profile
					.createPackageImport(UML2Package.eINSTANCE
						.getPackageImport());
				imp.setImportedPackage((org.eclipse.uml2.Package)it.next());
			}
		}
	}

}

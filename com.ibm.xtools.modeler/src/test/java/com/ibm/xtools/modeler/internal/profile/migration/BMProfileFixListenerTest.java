package com.ibm.xtools.modeler.internal.profile.migration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.emf.msl.internal.ResourceUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.ProfileApplication;
import org.eclipse.uml2.UML2Package;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A model whose Business Modeling profile was applied from a file that is gone: on opening, its
 * reference is redirected to the profile of the <code>BM_PROFILES</code> path map.
 */
public class BMProfileFixListenerTest {

	@TempDir
	File folder;

	/**
	 * Iterates over a copy of the resource list, so unload can change the set's list without
	 * disturbing the loop.
	 */
	private static void closeAll() {
		for (Iterator i = new ArrayList(ResourceUtil.getResourceSet().getResources()).iterator(); i.hasNext();)
			ResourceUtil.unload((Resource) i.next());
	}

	/**
	 * Creates the ProfileApplication from the factory by EClass name, points its imported package
	 * at the profile, and adds it to the package's applied profiles.
	 */
	private ProfileApplication apply(org.eclipse.uml2.Package model, Profile profile) {
		ProfileApplication application = (ProfileApplication) UML2Package.eINSTANCE.getEFactoryInstance().create(
			(EClass) UML2Package.eINSTANCE.getEClassifier("ProfileApplication")); //$NON-NLS-1$
		application.setImportedPackage(profile);
		model.getAppliedProfiles().add(application);
		return application;
	}

	@Test
	public void fileProxiesOfTheBusinessModelingProfileAreRedirectedOnOpen()
		throws Exception {
		File old = new File(folder, "old/BM.epx"); //$NON-NLS-1$
		File installed = new File(folder, "profiles/BM.epx"); //$NON-NLS-1$
		Resource profileResource = ResourceUtil.create(old.getPath(), UML2Package.eINSTANCE.getProfile());
		((Profile) profileResource.getContents().get(0)).setName("Business Modeling"); //$NON-NLS-1$
		ResourceUtil.save(profileResource);
		Resource otherResource = ResourceUtil.create(new File(folder, "old/Other.epx").getPath(), UML2Package.eINSTANCE.getProfile()); //$NON-NLS-1$
		((Profile) otherResource.getContents().get(0)).setName("Other"); //$NON-NLS-1$
		ResourceUtil.save(otherResource);

		String modelPath = new File(folder, "Process.emx").getPath(); //$NON-NLS-1$
		Resource modelResource = ResourceUtil.create(modelPath, UML2Package.eINSTANCE.getModel());
		Model model = (Model) modelResource.getContents().get(0);
		model.setName("Process"); //$NON-NLS-1$
		// Other is applied at the root and Business Modeling on a nested package, so the redirect
		// has to reach below the root.
		apply(model, (Profile) otherResource.getContents().get(0));
		org.eclipse.uml2.Package nested = (org.eclipse.uml2.Package) model.createOwnedMember(UML2Package.eINSTANCE.getPackage());
		apply(nested, (Profile) profileResource.getContents().get(0));
		ResourceUtil.save(modelResource);
		// Unloading everything makes the next load read from disk, where the profile references
		// are stored as file URIs under old/.
		closeAll();

		// the profile now comes from a path map, its old file is gone
		installed.getParentFile().mkdirs();
		// After the move, the file URI stored for the Business Modeling profile names a file that
		// no longer exists.
		Files.move(old.toPath(), installed.toPath());
		ResourceUtil.setPathVariable("BM_PROFILES", installed.getParent()); //$NON-NLS-1$
		// The listener is obtained before the load so that it is in place when the model is read.
		BMProfileFixListener.getInstance();
		try {
			model = (Model) ResourceUtil.getFirstRoot(ResourceUtil.load(modelPath));
			nested = (org.eclipse.uml2.Package) model.getNestedPackages().get(0);
			ProfileApplication application = (ProfileApplication) nested.getAppliedProfiles().get(0);
			Profile profile = application.getImportedProfile();
			// The profile resolved rather than staying a proxy, and its name shows the moved file
			// was read.
			assertFalse(profile.eIsProxy());
			assertEquals("Business Modeling", profile.getName()); //$NON-NLS-1$
			assertEquals(URI.createURI("pathmap://BM_PROFILES/BM.epx"), profile.eResource().getURI()); //$NON-NLS-1$
			// the other profile, found where it was, is left as it is
			Profile other = ((ProfileApplication) model.getAppliedProfiles().get(0)).getImportedProfile();
			// The Other profile, still at its file location, resolves to a file URI and carries no
			// proxy URI.
			assertTrue(other.eResource().getURI().isFile());
			assertEquals(null, ((InternalEObject) other).eProxyURI());
		} finally {
			closeAll();
			ResourceUtil.removePathVariable("BM_PROFILES"); //$NON-NLS-1$
		}
	}
}

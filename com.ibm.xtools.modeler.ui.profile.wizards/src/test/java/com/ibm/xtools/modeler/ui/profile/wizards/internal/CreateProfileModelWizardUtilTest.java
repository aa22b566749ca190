package com.ibm.xtools.modeler.ui.profile.wizards.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.xtools.emf.msl.internal.ResourceUtil;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.PackageImport;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.ProfileApplication;
import org.eclipse.uml2.UML2Package;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The new profile wizard's model work: a profile with its name, the chosen type libraries and the
 * UML2 metamodel imported, the profile base applied and a first version defined, as it reads back
 * from its file.
 */
public class CreateProfileModelWizardUtilTest {

	@TempDir
	Path folder;

	@TempDir
	static Path plugin;

	/**
	 * The path maps of the libraries, metamodel and profile base, as the UML2 MSL plug-in maps
	 * them, on copies of its files; the UML2 package registered as its plug-in registers it.
	 */
	@BeforeAll
	public static void mapPaths() throws Exception {
		EPackage.Registry.INSTANCE.put(UML2Package.eNS_URI, UML2Package.eINSTANCE);
		String[][] maps = {{"UML2_LIBRARIES", "libraries/UML2PrimitiveTypes.library.uml2"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"UML2_LIBRARIES", "libraries/EcorePrimitiveTypes.library.uml2"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"UML2_METAMODELS", "metamodels/UML2.metamodel.uml2"}, {"UML2_MSL_PROFILES", "profiles/ProfileBase.epx"}}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		for (String[] map : maps) {
			Path copy = plugin.resolve(map[1]);
			Files.createDirectories(copy.getParent());
			try (InputStream in = ResourceUtil.class.getClassLoader().getResourceAsStream(map[1])) {
				Files.copy(in, copy, StandardCopyOption.REPLACE_EXISTING);
			}
			ResourceUtil.setPathVariable(map[0], copy.getParent().toString());
		}
	}

	@Test
	public void createdProfileReadsBackWithLibrariesMetamodelAndProfileBase() {
		CreateProfileModelWizardUtil util = new CreateProfileModelWizardUtil(null, null, "New Profile"); //$NON-NLS-1$
		List libraries = util.getImportedPackages(true, false, true);
		Resource resource = util.createProfileResource("Banking", libraries); //$NON-NLS-1$
		String path = new File(folder.toFile(), "Banking.epx").getPath(); //$NON-NLS-1$
		ResourceUtil.saveAs(resource, path);
		ResourceUtil.unload(resource);

		Profile profile = (Profile) ResourceUtil.getFirstRoot(ResourceUtil.load(path));
		assertEquals("Banking", profile.getName()); //$NON-NLS-1$
		assertEquals("1", profile.getVersion()); //$NON-NLS-1$
		List imported = new ArrayList();
		for (Iterator it = profile.getPackageImports().iterator(); it.hasNext();) {
			PackageImport next = (PackageImport) it.next();
			if (!(next instanceof ProfileApplication)) {
				imported.add(((org.eclipse.uml2.Package) next.getImportedPackage()).getName());
			}
		}
		assertEquals(List.of("UML2PrimitiveTypes", "EcorePrimitiveTypes", "UML2"), imported); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertEquals(1, profile.getAppliedProfiles().size());
		Profile base = ((ProfileApplication) profile.getAppliedProfiles().get(0)).getImportedProfile();
		assertEquals("ProfileBase", base.getName()); //$NON-NLS-1$
	}
}

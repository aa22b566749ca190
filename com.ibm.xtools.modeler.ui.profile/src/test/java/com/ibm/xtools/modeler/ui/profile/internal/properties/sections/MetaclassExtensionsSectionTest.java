/*
 * Skips the test when no DISPLAY is set. Otherwise it builds a profile whose stereotype Key
 * extends a metamodel class through a command. It shows the Extensions section for that stereotype
 * in a shell and removes the first row. It then checks that the stereotype lost its extension
 * attribute. Finally it defines and saves the profile, which must finish without an exception.
 */
package com.ibm.xtools.modeler.ui.profile.internal.properties.sections;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.uml.core.internal.commands.CreateMetaclassExtensionCommand;

import java.io.File;
import java.nio.file.Path;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.UML2Package;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A stereotype's metaclass extension removed on the Extensions tab, the profile defines and
 * saves. The section needs a display: without DISPLAY (run it under Xvfb) the test is skipped.
 */
public class MetaclassExtensionsSectionTest {

	@TempDir
	Path folder;

	@Test
	public void removedExtensionLeavesAProfileThatSaves() {
		String x = System.getenv("DISPLAY"); //$NON-NLS-1$
		// A failed assumption aborts the test instead of failing it.
		Assumptions.assumeTrue(x != null && x.length() > 0, "no DISPLAY: the section needs an X display, run the tests under Xvfb"); //$NON-NLS-1$
		Model metamodel = (Model) ResourceUtil.getFirstRoot(ResourceUtil.create(null, UML2Package.eINSTANCE.getModel()));
		// The metaclass is named Property to match the UML2 Property metaclass that the extension
		// below targets.
		metamodel.createOwnedMember(UML2Package.eINSTANCE.getClass_()).setName("Property"); //$NON-NLS-1$
		Profile profile = (Profile) ResourceUtil.getFirstRoot(ResourceUtil.create(new File(folder.toFile(), "Shop.epx").getPath(), //$NON-NLS-1$
			UML2Package.eINSTANCE.getProfile()));
		profile.setName("Shop"); //$NON-NLS-1$
		profile.referenceMetamodel(metamodel);
		Stereotype stereotype = (Stereotype) profile.createOwnedMember((EClass) UML2Package.eINSTANCE.getEClassifier("Stereotype")); //$NON-NLS-1$
		stereotype.setName("Key"); //$NON-NLS-1$
		// After this command the stereotype owns one attribute, the extension end.
		CommandManager.getDefault().execute(new CreateMetaclassExtensionCommand("Extend", stereotype, null, //$NON-NLS-1$
			UML2Package.eINSTANCE.getProperty(), false));
		// The shell parents the section's controls and is disposed in finally, even if the removal
		// throws.
		Shell shell = new Shell(Display.getDefault());
		try {
			MetaclassExtensionsSection section = new MetaclassExtensionsSection();
			// The null is cast so that the TabbedPropertySheetPage overload is chosen.
			section.createControls(shell, (TabbedPropertySheetPage) null);
			// The stereotype is the section's input; refresh fills the list, so row 0 is the
			// single extension.
			section.setInput(null, new StructuredSelection(stereotype));
			section.refresh();
			section.removeMetaclasses(new int[] {0});
		} finally {
			shell.dispose();
		}
		// No attributes are left, so the removal also took away the extension end.
		assertEquals(0, stereotype.getOwnedAttributes().size());
		profile.define();
		ResourceUtil.save(profile.eResource());
	}
}

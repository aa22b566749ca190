/*
 * Starts the profile UI plug-in, then builds an in-memory metamodel holding a Class metaclass and
 * a profile with a path in the temp folder. The profile gets a stereotype with a category and one
 * attribute, plus an enumeration with one literal. A metaclass extension command then adds an
 * extra attribute to the stereotype. The delegate's createFile writes the properties file, which
 * is read back and compared as a sorted map. A header line is also checked at the top of the file.
 */
package com.ibm.xtools.modeler.ui.profile.internal.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.modeler.ui.profile.internal.ProfileUiPlugin;
import com.ibm.xtools.tests.PluginStarter;
import com.ibm.xtools.uml.core.internal.commands.CreateMetaclassExtensionCommand;
import com.ibm.xtools.uml2.msl.internal.operations.StereotypeOperations;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Enumeration;
import org.eclipse.uml2.EnumerationLiteral;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.UML2Package;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Localizing a profile writes the names of its classifiers, properties and enumeration literals,
 * keyed by qualified name, and the stereotype categories to a properties file; the parts of
 * metaclass extensions are left out.
 */
public class LocalizeProfileTest {

	@TempDir
	Path folder;

	@Test
	public void namesAndCategoriesAreWrittenWithoutExtensionParts() throws Exception {
		// The plug-in is started inside the test, before the command and the action delegate run.
		PluginStarter.start(new ProfileUiPlugin(), "com.ibm.xtools.modeler.ui.profile"); //$NON-NLS-1$
		// A null path gives a resource with no file, so the metamodel lives only in memory.
		Model metamodel = (Model) ResourceUtil.getFirstRoot(ResourceUtil.create(null, UML2Package.eINSTANCE.getModel()));
		metamodel.setName("UML2"); //$NON-NLS-1$
		metamodel.createOwnedMember(UML2Package.eINSTANCE.getClass_()).setName("Class"); //$NON-NLS-1$
		Profile profile = (Profile) ResourceUtil.getFirstRoot(ResourceUtil.create(
			new File(folder.toFile(), "Bank.epx").getPath(), UML2Package.eINSTANCE.getProfile())); //$NON-NLS-1$
		profile.setName("Bank"); //$NON-NLS-1$
		// Referencing the metamodel makes its Class metaclass available to the extension created
		// below.
		profile.referenceMetamodel(metamodel);
		Stereotype account = (Stereotype) profile.createOwnedMember((EClass) UML2Package.eINSTANCE.getEClassifier("Stereotype")); //$NON-NLS-1$
		account.setName("Account"); //$NON-NLS-1$
		// The category name becomes its own key in the file, so "Finance" maps to "Finance".
		StereotypeOperations.setCategoryName(account, "Finance"); //$NON-NLS-1$
		Property limit = (Property) UML2Package.eINSTANCE.getEFactoryInstance().create(UML2Package.eINSTANCE.getProperty());
		limit.setName("limit"); //$NON-NLS-1$
		account.getOwnedAttributes().add(limit);
		Enumeration kind = (Enumeration) profile.createOwnedMember(UML2Package.eINSTANCE.getEnumeration());
		kind.setName("Kind"); //$NON-NLS-1$
		((EnumerationLiteral) kind.createOwnedLiteral(UML2Package.eINSTANCE.getEnumerationLiteral())).setName("Gold"); //$NON-NLS-1$
		// The command is run through the CommandManager and adds an extension end attribute to
		// Account beside limit.
		CommandManager.getDefault().execute(new CreateMetaclassExtensionCommand("Extend", account, null, //$NON-NLS-1$
			UML2Package.eINSTANCE.getClass_(), false));
		// This checks that Account now has two attributes, limit plus the extension end.
		assertEquals(1, account.getOwnedAttributes().size() - 1);

		File file = folder.resolve("Bank_de.properties").toFile(); //$NON-NLS-1$
		new LocalizeProfileActionDelegate().createFile(profile, file);
		Properties written = new Properties();
		try (InputStream in = new FileInputStream(file)) {
			written.load(in);
		}
		// Keys join the owner names with a double underscore, for example Bank__Account__limit.
		// The extension end has no entry, so there are exactly six keys; the TreeMap copy lets the
		// Properties be compared as a plain map.
		assertEquals(Map.of("Bank", "Bank", "Bank__Account", "Account", "Bank__Account__limit", "limit", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			"Bank__Kind", "Kind", "Bank__Kind__Gold", "Gold", "Finance", "Finance"), new TreeMap(written)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		assertTrue(Files.readString(file.toPath()).startsWith("#Localizable names of the profile Bank")); //$NON-NLS-1$
	}
}

package com.ibm.xtools.publish.core.internal.resPublisher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.presentation.ui.image.ImageFileFormat;
import com.ibm.xtools.publish.core.internal.IPublisherContext;
import com.ibm.xtools.publish.core.internal.PublishCorePlugin;
import com.ibm.xtools.publish.core.internal.PublishDetailLevel;
import com.ibm.xtools.publish.core.internal.PublishErrorHandling;
import com.ibm.xtools.publish.core.internal.PublishMode;
import com.ibm.xtools.publish.core.internal.PublisherContext;
import com.ibm.xtools.publish.core.internal.exception.PublishRuntimeException;
import com.ibm.xtools.tests.PluginStarter;
import com.ibm.xtools.tests.PreferencesStarter;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Extension;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Package;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.UML2Factory;
import org.eclipse.uml2.UML2Package;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The web publisher on a model made here: packages accounts and customers, the classes Account
 * (documented, stereotyped Entity, with a diagram in its package) and Customer, an association
 * between them.
 */
class StartPublisherTest {

	private static final UML2Package UML = UML2Package.eINSTANCE;

	@TempDir
	Path output;

	private Model model;

	@BeforeAll
	static void startPlugin() throws Exception {
		PreferencesStarter.start();
		PluginStarter.start(new PublishCorePlugin(), PublishCorePlugin.PLUGIN_ID);
	}

	@BeforeEach
	void makeModel() {
		model = (Model) create(UML.getModel(), "Bank"); //$NON-NLS-1$
		Package accounts = (Package) named(model.createOwnedMember(UML.getPackage()), "accounts"); //$NON-NLS-1$
		Package customers = (Package) named(model.createOwnedMember(UML.getPackage()), "customers"); //$NON-NLS-1$
		org.eclipse.uml2.Class account = (org.eclipse.uml2.Class) named(accounts.createOwnedMember(UML.getClass_()), "Account"); //$NON-NLS-1$
		org.eclipse.uml2.Class customer = (org.eclipse.uml2.Class) named(customers.createOwnedMember(UML.getClass_()), "Customer"); //$NON-NLS-1$
		Comment comment = (Comment) UML2Factory.eINSTANCE.create(kind("Comment"));
		comment.setBody("Money held for a customer."); //$NON-NLS-1$
		account.getOwnedComments().add(comment);
		Association holds = (Association) named(accounts.createOwnedMember(kind("Association")), "holds"); //$NON-NLS-1$
		end(holds, account, "account"); //$NON-NLS-1$
		end(holds, customer, "owner"); //$NON-NLS-1$

		Profile profile = (Profile) create(kind("Profile"), "Banking"); //$NON-NLS-1$
		Stereotype entity = (Stereotype) named(profile.createOwnedMember(kind("Stereotype")), "Entity"); //$NON-NLS-1$
		Extension extension = (Extension) profile.createOwnedMember(kind("Extension")); //$NON-NLS-1$
		Property base = (Property) create(kind("Property"), "base_Class"); //$NON-NLS-1$
		base.setType((org.eclipse.uml2.Class) create(UML.getClass_(), "Class")); //$NON-NLS-1$
		entity.getOwnedAttributes().add(base);
		Property extensionEnd = (Property) create(kind("ExtensionEnd"), "extension_Entity"); //$NON-NLS-1$
		extensionEnd.setType(entity);
		((EList) extension.eGet(extension.eClass().getEStructuralFeature("ownedEnd"))).add(extensionEnd); //$NON-NLS-1$
		extension.getMemberEnds().add(base);
		extension.getMemberEnds().add(extensionEnd);
		profile.define();
		model.apply(profile);
		account.applyStereotype(entity);

		// a diagram as the notation model keeps it: in an annotation of its package
		EPackage notation = EcoreFactory.eINSTANCE.createEPackage();
		EClass diagramClass = EcoreFactory.eINSTANCE.createEClass();
		diagramClass.setName("Diagram"); //$NON-NLS-1$
		diagramClass.getEStructuralFeatures().add(EcoreUtil.copy(EcorePackage.Literals.ENAMED_ELEMENT__NAME));
		notation.getEClassifiers().add(diagramClass);
		EObject diagram = EcoreUtil.create(diagramClass);
		diagram.eSet(diagramClass.getEStructuralFeature("name"), "Accounts"); //$NON-NLS-1$ //$NON-NLS-2$
		EAnnotation annotation = EcoreFactory.eINSTANCE.createEAnnotation();
		annotation.getContents().add(diagram);
		accounts.getEAnnotations().add(annotation);
	}

	@AfterEach
	void resetErrorHandling() {
		PublishErrorHandling.setState(PublishErrorHandling.FROM_PREFERENCE);
		InstanceScope.INSTANCE.getNode(PublishCorePlugin.PLUGIN_ID).remove(PublishErrorHandling.PREFERENCE);
	}

	private static void end(Association association, org.eclipse.uml2.Class type, String name) {
		Property end = (Property) create(UML.getProperty(), name);
		end.setType(type);
		((EList) association.eGet(association.eClass().getEStructuralFeature("ownedEnd"))).add(end); //$NON-NLS-1$
		association.getMemberEnds().add(end);
	}

	private static EClass kind(String name) {
		return (EClass) UML.getEClassifier(name);
	}

	private static EObject create(EClass kind, String name) {
		return named(UML2Factory.eINSTANCE.create(kind), name);
	}

	private static EObject named(EObject element, String name) {
		((NamedElement) element).setName(name);
		return element;
	}

	private IPublisherContext context(PublishDetailLevel level) {
		IPublisherContext context = new PublisherContext();
		context.setPropertyValue("OUTPUT_PATH", output.toString()); //$NON-NLS-1$
		context.setPropertyValue("DETAIL_LEVEL", level); //$NON-NLS-1$
		context.setPropertyValue("contentDir", "content/"); //$NON-NLS-1$ //$NON-NLS-2$
		return context;
	}

	private void publish(IPublisherContext context) throws Exception {
		new StartPublisher().publish(PublishMode.WEB_PERPACKAGE, Collections.singletonList(model), context);
	}

	private String read(String file) throws Exception {
		return Files.readString(output.resolve(file));
	}

	/**
	 * Publish: the overview links each package's page; a package's page shows its
	 * elements with kind, name, stereotype, documentation, attributes, and the association
	 * linked to the class on the other package's page; the diagram is saved as an image.
	 */
	@Test
	void publishesEachPackageWithItsElementsLinked() throws Exception {
		IPublisherContext context = context(PublishDetailLevel.FULL);
		context.setPropertyValue("EXTRACTING_DIAGRAMS", Boolean.TRUE); //$NON-NLS-1$
		context.setPropertyValue("DIAGRAM_FORMAT", ImageFileFormat.resolveImageFormat("jpg")); //$NON-NLS-1$ //$NON-NLS-2$
		context.setPropertyValue("EXTERNAL_LINK_NAME", "Bank site"); //$NON-NLS-1$ //$NON-NLS-2$
		context.setPropertyValue("EXTERNAL_LINK_PATH", "http://bank.example/"); //$NON-NLS-1$ //$NON-NLS-2$
		publish(context);

		String index = read("index.html"); //$NON-NLS-1$
		assertTrue(index.contains("href=\"content/Bank__accounts.html#Bank__accounts\""), index); //$NON-NLS-1$
		assertTrue(index.contains("href=\"content/Bank__customers.html#Bank__customers\""), index); //$NON-NLS-1$
		assertTrue(index.contains("href=\"content/Bank.html#Bank\""), index); //$NON-NLS-1$
		assertTrue(index.contains("<a class=\"external\" href=\"http://bank.example/\">Bank site</a>"), index); //$NON-NLS-1$

		String accounts = read("content/Bank__accounts.html"); //$NON-NLS-1$
		assertTrue(accounts.contains("<td id=\"Account\">Account</td>"), accounts); //$NON-NLS-1$
		assertTrue(accounts.contains("<td>Entity</td>"), accounts); //$NON-NLS-1$
		assertTrue(accounts.contains("Money held for a customer."), accounts); //$NON-NLS-1$
		assertTrue(accounts.contains("<a href=\"Bank__customers.html#Customer\">Customer</a>"), accounts); //$NON-NLS-1$
		assertTrue(accounts.contains("<td id=\"holds\">holds</td>"), accounts); //$NON-NLS-1$
		assertTrue(accounts.contains("<img alt=\"Accounts\" src=\"../images/Bank__accounts_1.jpg\">"), accounts); //$NON-NLS-1$
		assertTrue(output.resolve("images/Bank__accounts_1.jpg").toFile().length() > 0); //$NON-NLS-1$

		String customers = read("content/Bank__customers.html"); //$NON-NLS-1$
		assertTrue(customers.contains("<a href=\"Bank__accounts.html#Account\">Account</a>"), customers); //$NON-NLS-1$
		assertTrue(customers.contains("<a href=\"../index.html\">"), customers); //$NON-NLS-1$
		assertTrue(read("content/Bank.html").contains("<a href=\"Bank__accounts.html#Bank__accounts\">accounts</a>")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * In web mode the packages of a root share its page; the diagrams of each package keep images
	 * of their own.
	 */
	@Test
	void webModeKeepsAnImageForEachPackagesDiagram() throws Exception {
		Package customers = (Package) model.getOwnedMembers().get(1);
		EAnnotation annotation = (EAnnotation) EcoreUtil.copy((EObject) ((Package) model.getOwnedMembers().get(0)).getEAnnotations().get(0));
		EObject diagram = (EObject) annotation.getContents().get(0);
		diagram.eSet(diagram.eClass().getEStructuralFeature("name"), "Customers"); //$NON-NLS-1$ //$NON-NLS-2$
		customers.getEAnnotations().add(annotation);
		IPublisherContext context = context(PublishDetailLevel.MINIMUM);
		context.setPropertyValue("EXTRACTING_DIAGRAMS", Boolean.TRUE); //$NON-NLS-1$
		context.setPropertyValue("DIAGRAM_FORMAT", ImageFileFormat.resolveImageFormat("jpg")); //$NON-NLS-1$ //$NON-NLS-2$
		new StartPublisher().publish(PublishMode.WEB, Collections.singletonList(model), context);

		String bank = read("content/Bank.html"); //$NON-NLS-1$
		assertTrue(bank.contains("<img alt=\"Accounts\" src=\"../images/Bank_1.jpg\">"), bank); //$NON-NLS-1$
		assertTrue(bank.contains("<img alt=\"Customers\" src=\"../images/Bank_1_2.jpg\">"), bank); //$NON-NLS-1$
	}

	/**
	 * At minimum detail the pages keep kinds, names, stereotypes and relationships and leave
	 * out the documentation; no diagram images unless asked for.
	 */
	@Test
	void minimumDetailLeavesOutDocumentation() throws Exception {
		publish(context(PublishDetailLevel.MINIMUM));

		String accounts = read("content/Bank__accounts.html"); //$NON-NLS-1$
		assertTrue(accounts.contains("<td>Entity</td>"), accounts); //$NON-NLS-1$
		assertTrue(accounts.contains("<a href=\"Bank__customers.html#Customer\">Customer</a>"), accounts); //$NON-NLS-1$
		assertFalse(accounts.contains("Money held"), accounts); //$NON-NLS-1$
		assertFalse(output.resolve("images").toFile().exists()); //$NON-NLS-1$
	}

	/**
	 * A page that cannot be written is logged; with the preference errorHandling=ignore the
	 * publisher goes on with the other pages; the Ant task's abort state stops it, and holds for
	 * that run only.
	 */
	@Test
	void errorHandlingFollowsThePreferenceOrTheAntState() throws Exception {
		File blocked = output.resolve("content/Bank__accounts.html").toFile(); //$NON-NLS-1$
		blocked.mkdirs();
		InstanceScope.INSTANCE.getNode(PublishCorePlugin.PLUGIN_ID).put("errorHandling", "ignore"); //$NON-NLS-1$ //$NON-NLS-2$

		assertEquals(PublishErrorHandling.IGNORE, PublishErrorHandling.getState());
		publish(context(PublishDetailLevel.FULL));
		assertTrue(read("content/Bank__customers.html").contains("Customer")); //$NON-NLS-1$ //$NON-NLS-2$

		PublishErrorHandling.setState(2);
		assertThrows(PublishRuntimeException.class, () -> publish(context(PublishDetailLevel.FULL)));
		assertEquals(PublishErrorHandling.IGNORE, PublishErrorHandling.getState());
	}

	/**
	 * Without an output folder nothing is published and the failure says why.
	 */
	@Test
	void failsWithoutAnOutputFolder() {
		assertThrows(PublishRuntimeException.class, () -> new StartPublisher().publish(PublishMode.WEB_PERPACKAGE,
			Collections.singletonList(model), new PublisherContext()));
	}
}

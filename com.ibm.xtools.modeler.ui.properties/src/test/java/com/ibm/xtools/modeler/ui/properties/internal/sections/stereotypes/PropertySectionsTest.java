package com.ibm.xtools.modeler.ui.properties.internal.sections.stereotypes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.modeler.ui.properties.internal.sections.GeneralPropertySection;
import com.ibm.xtools.modeler.ui.properties.internal.sections.documentation.DocumentationPropertySection;
import com.ibm.xtools.modeler.ui.properties.internal.sections.relationships.AssociationPropertySection;
import com.ibm.xtools.presentation.properties.ui.internal.sections.AbstractModelerPropertySection;
import com.ibm.xtools.uml.core.internal.commands.CreateMetaclassExtensionCommand;
import com.ibm.xtools.uml2.msl.internal.operations.ElementOperations;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.uml2.AggregationKind;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.UML2Package;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The modeler's Properties view sections change the selected element as the user edits them,
 * and the change saves with the model. They need a display: without DISPLAY (run them under
 * Xvfb) the tests are skipped.
 */
public class PropertySectionsTest {

	@TempDir
	Path folder;

	private Shell shell;

	private Resource resource;

	private Model model;

	private org.eclipse.uml2.Class order;

	@BeforeEach
	public void createModel() {
		String x = System.getenv("DISPLAY"); //$NON-NLS-1$
		Assumptions.assumeTrue(x != null && x.length() > 0, "no DISPLAY: the sections need an X display, run the tests under Xvfb"); //$NON-NLS-1$
		shell = new Shell(Display.getDefault());
		resource = ResourceUtil.create(new File(folder.toFile(), "Shop.emx").getPath(), UML2Package.eINSTANCE.getModel()); //$NON-NLS-1$
		model = (Model) resource.getContents().get(0);
		model.setName("Shop"); //$NON-NLS-1$
		order = (org.eclipse.uml2.Class) model.createOwnedMember(UML2Package.eINSTANCE.getClass_());
		order.setName("Order"); //$NON-NLS-1$
	}

	@AfterEach
	public void dispose() {
		if (shell != null) {
			shell.dispose();
		}
	}

	private void show(AbstractModelerPropertySection section, Object element) {
		section.createControls(shell, (TabbedPropertySheetPage) null);
		section.setInput(null, new StructuredSelection(element));
		section.refresh();
	}

	private static Control find(Composite parent, Class type) {
		Control[] children = parent.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (type.isInstance(children[i])) {
				return children[i];
			}
			if (children[i] instanceof Composite) {
				Control found = find((Composite) children[i], type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The user types into the text and leaves it. */
	private static void edit(Text text, String value) {
		text.setText(value);
		text.notifyListeners(SWT.FocusOut, new Event());
	}

	private String saved() throws Exception {
		ResourceUtil.save(resource);
		return Files.readString(folder.resolve("Shop.emx")); //$NON-NLS-1$
	}

	@Test
	public void generalSectionRenamesTheElement() throws Exception {
		show(new GeneralPropertySection(), order);
		Text name = (Text) find(shell, Text.class);
		assertEquals("Order", name.getText()); //$NON-NLS-1$
		edit(name, "Invoice"); //$NON-NLS-1$
		assertEquals("Invoice", order.getName()); //$NON-NLS-1$
		assertTrue(saved().contains("name=\"Invoice\"")); //$NON-NLS-1$
	}

	@Test
	public void generalSectionShownForAnExtensionEndLetsTheNextElementBeRenamed() {
		Property end = (Property) UML2Package.eINSTANCE.getEFactoryInstance().create((EClass) UML2Package.eINSTANCE.getEClassifier("ExtensionEnd")); //$NON-NLS-1$
		order.getOwnedAttributes().add(end);
		GeneralPropertySection section = new GeneralPropertySection();
		show(section, end);
		Text name = (Text) find(shell, Text.class);
		assertFalse(name.getEditable());
		section.setInput(null, new StructuredSelection(order));
		section.refresh();
		assertTrue(name.getEditable());
	}

	@Test
	public void sectionOfATabNeverShownDisposes() {
		new GeneralPropertySection().dispose();
	}

	@Test
	public void documentationSectionWritesTheFirstComment() throws Exception {
		show(new DocumentationPropertySection(), order);
		Text text = (Text) find(shell, Text.class);
		assertEquals("", text.getText()); //$NON-NLS-1$
		edit(text, "An order of a customer"); //$NON-NLS-1$
		assertEquals("An order of a customer", ElementOperations.getDocumentation(order)); //$NON-NLS-1$
		assertEquals(1, order.getOwnedComments().size());
		edit(text, "A customer's order"); //$NON-NLS-1$
		assertEquals(1, order.getOwnedComments().size());
		assertTrue(saved().contains("body=\"A customer's order\"")); //$NON-NLS-1$
	}

	@Test
	public void stereotypesSectionOffersApplicableStereotypesAndRemovesAnApplied() throws Exception {
		Model metamodel = (Model) ResourceUtil.getFirstRoot(ResourceUtil.create(null, UML2Package.eINSTANCE.getModel()));
		metamodel.createOwnedMember(UML2Package.eINSTANCE.getClass_()).setName("Class"); //$NON-NLS-1$
		Profile profile = (Profile) ResourceUtil.getFirstRoot(ResourceUtil.create(null, UML2Package.eINSTANCE.getProfile()));
		profile.setName("Web"); //$NON-NLS-1$
		profile.referenceMetamodel(metamodel);
		Stereotype page = (Stereotype) profile.createOwnedMember((EClass) UML2Package.eINSTANCE.getEClassifier("Stereotype")); //$NON-NLS-1$
		page.setName("Page"); //$NON-NLS-1$
		CommandManager.getDefault().execute(new CreateMetaclassExtensionCommand("Extend", page, null, //$NON-NLS-1$
			UML2Package.eINSTANCE.getClass_(), false));
		profile.define();
		model.apply(profile);

		StereotypesSection section = new StereotypesSection();
		show(section, order);
		assertEquals(0, section.stereotypesTable.getItemCount());
		assertTrue(section.addButton.isEnabled());
		order.applyStereotype(page);
		section.refresh();
		assertEquals(1, section.stereotypesTable.getItemCount());
		assertFalse(section.addButton.isEnabled());
		section.removeStereotypes(new int[] {0});
		assertFalse(order.isApplied(page));
		section.refresh();
		assertEquals(0, section.stereotypesTable.getItemCount());
	}

	@Test
	public void associationSectionMakesACompositionOfTheFirstEnd() throws Exception {
		org.eclipse.uml2.Class line = (org.eclipse.uml2.Class) model.createOwnedMember(UML2Package.eINSTANCE.getClass_());
		line.setName("Line"); //$NON-NLS-1$
		Association association = (Association) model.createOwnedMember((EClass) UML2Package.eINSTANCE.getEClassifier("Association")); //$NON-NLS-1$
		Property lines = (Property) UML2Package.eINSTANCE.getEFactoryInstance().create(UML2Package.eINSTANCE.getProperty());
		lines.setType(line);
		order.getOwnedAttributes().add(lines);
		Property orderEnd = (Property) UML2Package.eINSTANCE.getEFactoryInstance().create(UML2Package.eINSTANCE.getProperty());
		orderEnd.setType(order);
		line.getOwnedAttributes().add(orderEnd);
		association.getMemberEnds().add(lines);
		association.getMemberEnds().add(orderEnd);

		show(new AssociationPropertySection(), association);
		CCombo kind = (CCombo) find(shell, CCombo.class);
		assertEquals(0, kind.getSelectionIndex());
		kind.select(2);
		kind.notifyListeners(SWT.Selection, new Event());
		assertEquals(AggregationKind.COMPOSITE_LITERAL, lines.getAggregation());
		assertEquals(AggregationKind.NONE_LITERAL, orderEnd.getAggregation());
		assertTrue(saved().contains("aggregation=\"composite\"")); //$NON-NLS-1$
	}
}

/*
 * Each test starts from a new Shop model in a temp file. The model holds classes Order and
 * OrderLine, an attribute lines on Order, and an association contains whose member ends are the
 * owned end orderEnd followed by lines. Tests get an IPropertySource from
 * UMLPropertySourceFactory.createPropertySource, compare descriptor display names, read values by
 * ModelerProperty id, and write them with setPropertyValue. They then check the model through UML2
 * or the operations helpers. One test saves and reloads in a separate resource set to show the
 * edits were persisted.
 */
package com.ibm.xtools.modeler.internal.providers.properties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.emf.msl.internal.resources.MSLResourceFactory;
import com.ibm.xtools.uml2.msl.internal.operations.NamedElementOperations;
import com.ibm.xtools.uml2.msl.internal.operations.StereotypeOperations;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.uml2.AggregationKind;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Class;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.UML2Package;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Properties view rows of UML elements, as the modeler's property source factory builds
 * them, and their edits written to the model and saved with it.
 */
public class UMLPropertySourceFactoryTest {

	/**
	 * JUnit gives each test a fresh directory, so Shop.emx never carries over between tests.
	 */
	@TempDir
	File folder;

	private Resource resource;

	private Model model;

	private Class order;

	private Property lines;

	private Association association;

	/**
	 * Runs before every test, so each test can change the model freely.
	 */
	@BeforeEach
	public void createModel() {
		resource = ResourceUtil.create(new File(folder, "Shop.emx").getPath(), UML2Package.eINSTANCE.getModel()); //$NON-NLS-1$
		model = (Model) resource.getContents().get(0);
		model.setName("Shop"); //$NON-NLS-1$
		order = (Class) model.createOwnedMember(UML2Package.eINSTANCE.getClass_());
		order.setName("Order"); //$NON-NLS-1$
		Class line = (Class) model.createOwnedMember(UML2Package.eINSTANCE.getClass_());
		line.setName("OrderLine"); //$NON-NLS-1$
		// lines gets a name but no type.
		lines = (Property) create("Property"); //$NON-NLS-1$
		lines.setName("lines"); //$NON-NLS-1$
		order.getOwnedAttributes().add(lines);
		association = (Association) model.createOwnedMember(eClass("Association")); //$NON-NLS-1$
		association.setName("contains"); //$NON-NLS-1$
		Property orderEnd = (Property) create("Property"); //$NON-NLS-1$
		((List) association.eGet(association.eClass().getEStructuralFeature("ownedEnd"))).add(orderEnd); //$NON-NLS-1$
		// The member-end order is orderEnd then lines, so index 0 is orderEnd in the
		// association-kind checks.
		association.getMemberEnds().add(orderEnd);
		association.getMemberEnds().add(lines);
	}

	private static EClass eClass(String name) {
		return (EClass) UML2Package.eINSTANCE.getEClassifier(name);
	}

	private static Object create(String name) {
		return UML2Package.eINSTANCE.getEFactoryInstance().create(eClass(name));
	}

	/**
	 * Collects display names in descriptor order, so list equality also checks the order of the
	 * rows.
	 */
	private static List names(IPropertySource source) {
		List names = new ArrayList();
		IPropertyDescriptor[] descriptors = source.getPropertyDescriptors();
		for (int i = 0; i < descriptors.length; i++)
			names.add(descriptors[i].getDisplayName());
		return names;
	}

	@Test
	public void classRowsAreTheCollectionKeywordsAliasAndStereotypes() {
		IPropertySource source = UMLPropertySourceFactory.createPropertySource(order);
		// A class gets exactly these four rows, in this order.
		assertEquals(List.of("Collections", "Stereotypes", "Keywords", "Alias"), names(source)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// With no collections or stereotypes set, both rows show empty text.
		assertEquals("", source.getPropertyValue(ModelerProperty.COLLECTIONS)); //$NON-NLS-1$
		assertEquals("", source.getPropertyValue(ModelerProperty.STEREOTYPE)); //$NON-NLS-1$
		// Index 3 is the Alias row, which sits in the UML category.
		assertEquals("UML", source.getPropertyDescriptors()[3].getCategory()); //$NON-NLS-1$
	}

	@Test
	public void propertyAndAssociationGetMultiplicityAndKind() {
		assertTrue(names(UMLPropertySourceFactory.createPropertySource(lines)).contains("Multiplicity")); //$NON-NLS-1$
		// lines belongs to a class, not a stereotype, so it has no Suppressed row.
		assertFalse(names(UMLPropertySourceFactory.createPropertySource(lines)).contains("Suppressed")); //$NON-NLS-1$
		IPropertySource source = UMLPropertySourceFactory.createPropertySource(association);
		assertTrue(names(source).contains("Association Kind")); //$NON-NLS-1$
		// Both ends start with no aggregation, which shows as the plain kind "Association".
		assertEquals("Association", source.getPropertyValue(ModelerProperty.ASSOCIATION_KIND)); //$NON-NLS-1$

		// Choosing Composition marks member end 0 (orderEnd) as composite and leaves lines at
		// none; the row then reads the value back.
		source.setPropertyValue(ModelerProperty.ASSOCIATION_KIND, "Composition"); //$NON-NLS-1$
		assertEquals(AggregationKind.COMPOSITE_LITERAL, ((Property) association.getMemberEnds().get(0)).getAggregation());
		assertEquals(AggregationKind.NONE_LITERAL, lines.getAggregation());
		assertEquals("Composition", source.getPropertyValue(ModelerProperty.ASSOCIATION_KIND)); //$NON-NLS-1$
	}

	@Test
	public void aliasMultiplicityAndKeywordsAreSavedWithTheModel()
		throws Exception {
		IPropertySource classSource = UMLPropertySourceFactory.createPropertySource(order);
		// The alias and the comma-separated keyword text are written straight into the model, with
		// no separate apply step.
		classSource.setPropertyValue(ModelerProperty.ALIAS, "Bestellung"); //$NON-NLS-1$
		classSource.setPropertyValue(ModelerProperty.KEYWORDS, "entity, root"); //$NON-NLS-1$
		IPropertySource propertySource = UMLPropertySourceFactory.createPropertySource(lines);
		// The text 1..* is written as lower bound 1 and an unlimited upper bound.
		propertySource.setPropertyValue(ModelerProperty.MULTIPLICITY, "1..*"); //$NON-NLS-1$
		assertEquals("1..*", propertySource.getPropertyValue(ModelerProperty.MULTIPLICITY)); //$NON-NLS-1$
		ResourceUtil.save(resource);

		// A separate ResourceSetImpl with the MSL factory registered for emx forces the check to
		// read the file from disk instead of the objects already in memory.
		ResourceSet other = new ResourceSetImpl();
		other.getResourceFactoryRegistry().getExtensionToFactoryMap().put("emx", new MSLResourceFactory()); //$NON-NLS-1$
		Model saved = (Model) other.getResource(URI.createFileURI(new File(folder, "Shop.emx").getPath()), true) //$NON-NLS-1$
			.getContents().get(0);
		// Order was created first, so it is owned member 0.
		Class savedOrder = (Class) saved.getOwnedMembers().get(0);
		assertEquals("Bestellung", NamedElementOperations.getAlias(savedOrder)); //$NON-NLS-1$
		assertTrue(savedOrder.hasKeyword("entity") && savedOrder.hasKeyword("root")); //$NON-NLS-1$ //$NON-NLS-2$
		Property savedLines = (Property) savedOrder.getOwnedAttributes().get(0);
		assertEquals(1, savedLines.lowerBound());
		// -1 is how UML2 represents an unlimited upper bound.
		assertEquals(-1, savedLines.upperBound());
		assertEquals("Bestellung", UMLPropertySourceFactory.createPropertySource(savedOrder).getPropertyValue(ModelerProperty.ALIAS)); //$NON-NLS-1$
		// Keywords are read back as one text, joined with a comma and a space.
		assertEquals("entity, root", UMLPropertySourceFactory.createPropertySource(savedOrder).getPropertyValue(ModelerProperty.KEYWORDS)); //$NON-NLS-1$
	}

	@Test
	public void multiplicityTextsAndRefusedValues() {
		IPropertySource source = UMLPropertySourceFactory.createPropertySource(lines);
		// A new property has bounds 1..1, which shows as the single number 1.
		assertEquals("1", source.getPropertyValue(ModelerProperty.MULTIPLICITY)); //$NON-NLS-1$
		// "*" sets the lower bound to 0 and the upper bound to unlimited, and shows as "*" rather
		// than "0..*".
		source.setPropertyValue(ModelerProperty.MULTIPLICITY, "*"); //$NON-NLS-1$
		assertEquals("*", source.getPropertyValue(ModelerProperty.MULTIPLICITY)); //$NON-NLS-1$
		assertEquals(0, lines.lowerBound());
		source.setPropertyValue(ModelerProperty.MULTIPLICITY, "0..1"); //$NON-NLS-1$
		assertEquals("0..1", source.getPropertyValue(ModelerProperty.MULTIPLICITY)); //$NON-NLS-1$
		// a bound that is no number, and an upper bound below the lower one, leave the model as it was
		source.setPropertyValue(ModelerProperty.MULTIPLICITY, "one"); //$NON-NLS-1$
		source.setPropertyValue(ModelerProperty.MULTIPLICITY, "3..2"); //$NON-NLS-1$
		// Both refused inputs keep the earlier 0..1.
		assertEquals("0..1", source.getPropertyValue(ModelerProperty.MULTIPLICITY)); //$NON-NLS-1$
	}

	@Test
	public void stereotypeRowsShowItsImagesCategoryAndSuppressed()
		throws Exception {
		Stereotype stereotype = (Stereotype) create("Stereotype"); //$NON-NLS-1$
		stereotype.setName("Entity"); //$NON-NLS-1$
		// The stereotype is added directly as an owned member of the model.
		model.getOwnedMembers().add(stereotype);
		Property tag = (Property) create("Property"); //$NON-NLS-1$
		stereotype.getOwnedAttributes().add(tag);

		IPropertySource source = UMLPropertySourceFactory.createPropertySource(stereotype);
		// Stereotypes get the image, category and Suppressed rows.
		assertTrue(names(source).containsAll(List.of("Shape Image", "Explorer Image", "Category Name", "Suppressed"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		assertEquals("", source.getPropertyValue(ModelerProperty.SHAPE_IMAGE)); //$NON-NLS-1$
		assertEquals("", source.getPropertyValue(ModelerProperty.CATEGORY_NAME)); //$NON-NLS-1$
		// The Suppressed value is a Boolean, even though it is set below from the string "true".
		assertEquals(Boolean.FALSE, source.getPropertyValue(ModelerProperty.STEREOTYPES_SUPPRESSED));

		File image = new File(folder, "entity.gif"); //$NON-NLS-1$
		// Writes six bytes to a .gif file; its path is then given as the shape image.
		Files.write(image.toPath(), new byte[] {'G', 'I', 'F', '8', '9', 'a'});
		source.setPropertyValue(ModelerProperty.SHAPE_IMAGE, image.getPath());
		source.setPropertyValue(ModelerProperty.CATEGORY_NAME, "Domain"); //$NON-NLS-1$
		source.setPropertyValue(ModelerProperty.STEREOTYPES_SUPPRESSED, "true"); //$NON-NLS-1$
		// The stereotype stores the file's six bytes. The explorer image stays null because only
		// the shape image was set.
		assertEquals(6, StereotypeOperations.getShapeImageData(stereotype).length);
		assertNull(StereotypeOperations.getExplorerImageData(stereotype));
		assertEquals("Domain", StereotypeOperations.getCategoryName(stereotype)); //$NON-NLS-1$
		assertTrue(StereotypeOperations.isSuppressed(stereotype));

		source = UMLPropertySourceFactory.createPropertySource(stereotype);
		// Once set, the image row shows a fixed marker text instead of the path.
		assertEquals("(image defined)", source.getPropertyValue(ModelerProperty.SHAPE_IMAGE)); //$NON-NLS-1$
		assertEquals("Domain", source.getPropertyValue(ModelerProperty.CATEGORY_NAME)); //$NON-NLS-1$
		// only properties owned by stereotypes can be suppressed
		IPropertySource tagSource = UMLPropertySourceFactory.createPropertySource(tag);
		assertTrue(names(tagSource).contains("Suppressed")); //$NON-NLS-1$
		assertNotNull(tagSource.getPropertyValue(ModelerProperty.STEREOTYPES_SUPPRESSED));
	}
}

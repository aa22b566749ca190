/*
 * Builds small UML models in memory, runs the "UML to Java" transformation that the transformation
 * service creates from its id, and checks the Java source it writes. Each test builds its own
 * model, passes it to context with a target container (a JUnit temporary folder or a workspace
 * Java project) and executes the transform. Files land under the target in folders that follow the
 * package path. The last test runs only validation and checks the error status codes for sources
 * and targets of the wrong kind.
 */
package com.ibm.xtools.transform.uml2.java.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.ras.impord.TestWorkspace;
import com.ibm.xtools.tests.PluginStarter;
import com.ibm.xtools.tests.RegistryStarter;
import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.internal.TransformCorePlugin;
import com.ibm.xtools.transform.core.internal.services.TransformationService;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.Collections;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.compiler.batch.BatchCompiler;
import org.eclipse.uml2.Generalization;
import org.eclipse.uml2.Implementation;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.ParameterDirectionKind;
import org.eclipse.uml2.PrimitiveType;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Package;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The UML to Java transformation, created through the transformation service from its provider,
 * on a model made here: package shop (class Item, class Book extends Item implements Priced,
 * interface Priced) and package shop.util (class Helper).
 */
public class UML2JavaTransformTest {

	/**
	 * Used both to create elements through its factory and to name the metaclasses passed to
	 * createOwnedMember.
	 */
	private static final UML2Package UML = UML2Package.eINSTANCE;

	/**
	 * JUnit supplies a fresh empty folder for each test; it is the target container, so generated
	 * units appear under it, e.g. shop/Book.java.
	 */
	@TempDir
	File folder;

	/**
	 * Runs once, before any test asks the transformation service for a transformation; the
	 * registry starts before the core plug-in.
	 */
	@BeforeAll
	static void start() throws Exception {
		RegistryStarter.start();
		PluginStarter.start(new TransformCorePlugin(), "com.ibm.xtools.transform.core"); //$NON-NLS-1$
	}

	/**
	 * The context has no parent. The source and target container go in as property values under
	 * these keys, which are the keys getSource reads in the kind-transform tests.
	 */
	private static ITransformContext context(AbstractTransform transform, Object source, Object target) {
		ITransformContext context = transform.createContext(null);
		context.setPropertyValue("CONTEXT_SOURCE", source); //$NON-NLS-1$
		context.setPropertyValue("CONTEXT_TARGET_CONTAINER", target); //$NON-NLS-1$
		return context;
	}

	/**
	 * The parameter keeps its default direction, so OperationRule turns it into a method parameter
	 * unless the caller sets RETURN_LITERAL, in which case its type becomes the return type.
	 */
	private static Parameter parameter(Operation operation, String name, org.eclipse.uml2.Type type) {
		Parameter parameter = operation.createOwnedParameter(UML.getParameter());
		parameter.setName(name);
		parameter.setType(type);
		return parameter;
	}

	@Test
	void makesACompilationUnitPerClassAndInterfaceThatCompiles() throws Exception {
		Model model = (Model) UML.getEFactoryInstance().create(UML.getModel());
		model.setName("M"); //$NON-NLS-1$
		// getEClassifier returns an EClassifier, so it is cast to EClass to create the primitive
		// type; the assertions expect this Integer to come out as int.
		PrimitiveType integer = (PrimitiveType) model.createOwnedMember((org.eclipse.emf.ecore.EClass) UML.getEClassifier("PrimitiveType")); //$NON-NLS-1$
		integer.setName("Integer"); //$NON-NLS-1$
		org.eclipse.uml2.Package shop = (org.eclipse.uml2.Package) model.createOwnedMember(UML.getPackage());
		shop.setName("shop"); //$NON-NLS-1$
		org.eclipse.uml2.Package util = (org.eclipse.uml2.Package) shop.createOwnedMember(UML.getPackage());
		util.setName("util"); //$NON-NLS-1$
		// Helper sits in shop.util while Book is in shop, so Book's field of type Helper needs
		// "import shop.util.Helper;". Item shares Book's package, so no import of it is expected.
		org.eclipse.uml2.Class helper = (org.eclipse.uml2.Class) util.createOwnedMember(UML.getClass_());
		helper.setName("Helper"); //$NON-NLS-1$
		org.eclipse.uml2.Class item = (org.eclipse.uml2.Class) shop.createOwnedMember(UML.getClass_());
		item.setName("Item"); //$NON-NLS-1$
		// Checked further down, where Item.java must contain "public abstract class Item".
		item.setIsAbstract(true);
		Interface priced = (Interface) shop.createOwnedMember(UML.getInterface());
		priced.setName("Priced"); //$NON-NLS-1$
		// In an interface OperationRule adds no visibility flags and writes ";" as the body.
		Operation price = (Operation) UML.getEFactoryInstance().create(UML.getOperation());
		price.setName("price"); //$NON-NLS-1$
		priced.getOwnedOperations().add(price);
		parameter(price, "result", integer).setDirection(ParameterDirectionKind.RETURN_LITERAL); //$NON-NLS-1$
		org.eclipse.uml2.Class book = (org.eclipse.uml2.Class) shop.createOwnedMember(UML.getClass_());
		book.setName("Book"); //$NON-NLS-1$
		// The generalization and the implementation together produce the "extends Item implements
		// Priced" header.
		Generalization generalization = (Generalization) UML.getEFactoryInstance().create(UML.getGeneralization());
		book.getGeneralizations().add(generalization);
		generalization.setGeneral(item);
		Implementation implementation = (Implementation) UML.getEFactoryInstance().create(UML.getImplementation());
		book.getImplementations().add(implementation);
		implementation.setContract(priced);
		Property helps = (Property) UML.getEFactoryInstance().create(UML.getProperty());
		book.getOwnedAttributes().add(helps);
		helps.setName("helper"); //$NON-NLS-1$
		helps.setType(helper);
		Property related = (Property) UML.getEFactoryInstance().create(UML.getProperty());
		book.getOwnedAttributes().add(related);
		related.setName("related"); //$NON-NLS-1$
		related.setType(item);
		// An upper bound of -1 is below zero, so PropertyRule makes the field a collection;
		// because it is ordered it becomes java.util.List, which is imported and written by its
		// simple name, giving "public List related;".
		related.setUpperBound(-1);
		related.setIsOrdered(true);
		// Book needs its own price so that the class implements Priced. It is neither abstract nor
		// in an interface, so its body returns the default for int, "return 0;", and the unit
		// compiles.
		Operation discount = (Operation) UML.getEFactoryInstance().create(UML.getOperation());
		discount.setName("price"); //$NON-NLS-1$
		book.getOwnedOperations().add(discount);
		parameter(discount, "result", integer).setDirection(ParameterDirectionKind.RETURN_LITERAL); //$NON-NLS-1$

		AbstractTransform transform = TransformationService.getInstance().createTransformation(
			UML2JavaTransform.TRANSFORMATION_ID);
		assertEquals("UML to Java", transform.getName()); //$NON-NLS-1$
		ITransformContext context = context(transform, model, folder);
		// The context must validate as OK before execute is called, so a failure here points at
		// validation rather than at generation.
		assertEquals(IStatus.OK, TransformationService.getInstance().validateContext(
			transform.getTransformationDescriptor(), context).getSeverity());
		transform.execute(context);

		String java = new String(Files.readAllBytes(new File(folder, "shop/Book.java").toPath()), "UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$
		assertTrue(java.contains("package shop;"), java); //$NON-NLS-1$
		assertTrue(java.contains("import shop.util.Helper;"), java); //$NON-NLS-1$
		assertTrue(java.contains("import java.util.List;"), java); //$NON-NLS-1$
		assertTrue(java.contains("public class Book extends Item implements Priced"), java); //$NON-NLS-1$
		assertTrue(java.contains("public List related;"), java); //$NON-NLS-1$
		assertTrue(java.contains("public int price()"), java); //$NON-NLS-1$
		assertFalse(java.contains("import shop.Item"), java); //$NON-NLS-1$
		assertTrue(new String(Files.readAllBytes(new File(folder, "shop/Item.java").toPath()), "UTF-8") //$NON-NLS-1$ //$NON-NLS-2$
			.contains("public abstract class Item")); //$NON-NLS-1$
		StringWriter errors = new StringWriter();
		// Compiles every source under the folder at source level 21, with no annotation processing
		// and no warnings. "-d none" writes no class files. Normal output is discarded and the
		// error output becomes the assertion message.
		assertTrue(BatchCompiler.compile(new String[] {"-21", "-proc:none", "-nowarn", "-d", "none", folder.getPath()}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			new PrintWriter(new StringWriter()), new PrintWriter(errors), null), errors.toString());
	}

	@Test
	void overloadsAndAnAttributeOfTheSameNameEachGetTheirMember() throws Exception {
		Model model = (Model) UML.getEFactoryInstance().create(UML.getModel());
		PrimitiveType integer = (PrimitiveType) model.createOwnedMember((org.eclipse.emf.ecore.EClass) UML.getEClassifier("PrimitiveType")); //$NON-NLS-1$
		integer.setName("Integer"); //$NON-NLS-1$
		// Cart is owned directly by the model, outside any package, so its unit is Cart.java at
		// the root of the folder.
		org.eclipse.uml2.Class cart = (org.eclipse.uml2.Class) model.createOwnedMember(UML.getClass_());
		cart.setName("Cart"); //$NON-NLS-1$
		Property count = (Property) UML.getEFactoryInstance().create(UML.getProperty());
		cart.getOwnedAttributes().add(count);
		count.setName("count"); //$NON-NLS-1$
		count.setType(integer);
		// Makes two operations named count: the first has no parameters and the second takes n of
		// type Integer. OperationRule's findTarget looks only at method nodes and compares
		// parameter type lists, [] against [int], so each overload gets its own method and neither
		// is taken for the count field.
		for (int i = 0; i < 2; i++) {
			Operation operation = (Operation) UML.getEFactoryInstance().create(UML.getOperation());
			operation.setName("count"); //$NON-NLS-1$
			cart.getOwnedOperations().add(operation);
			if (i == 1)
				parameter(operation, "n", integer); //$NON-NLS-1$
		}

		AbstractTransform transform = TransformationService.getInstance().createTransformation(
			UML2JavaTransform.TRANSFORMATION_ID);
		transform.execute(context(transform, model, folder));

		String java = new String(Files.readAllBytes(new File(folder, "Cart.java").toPath()), "UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$
		assertTrue(java.contains("public int count;"), java); //$NON-NLS-1$
		assertTrue(java.contains("public void count()"), java); //$NON-NLS-1$
		assertTrue(java.contains("public void count(int n)"), java); //$NON-NLS-1$
	}

	@Test
	void aJavaProjectTargetGetsTheUnitsInItsSourceFolder() throws Exception {
		// The workspace and the Java core start only in this test, since only it needs a real
		// project. The project gets the Java nature and src as its only source entry.
		TestWorkspace.start();
		PluginStarter.start(new JavaCore(), JavaCore.PLUGIN_ID);
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("app"); //$NON-NLS-1$
		IProjectDescription description = ResourcesPlugin.getWorkspace().newProjectDescription("app"); //$NON-NLS-1$
		description.setNatureIds(new String[] {JavaCore.NATURE_ID});
		project.create(description, null);
		project.open(null);
		project.getFolder("src").create(true, true, null); //$NON-NLS-1$
		JavaCore.create(project).setRawClasspath(new IClasspathEntry[] {
			JavaCore.newSourceEntry(project.getFolder("src").getFullPath())}, null); //$NON-NLS-1$
		Model model = (Model) UML.getEFactoryInstance().create(UML.getModel());
		((org.eclipse.uml2.Class) model.createOwnedMember(UML.getClass_())).setName("Item"); //$NON-NLS-1$

		// the Target tab hands over the plain project
		AbstractTransform transform = TransformationService.getInstance().createTransformation(
			UML2JavaTransform.TRANSFORMATION_ID);
		// The target is the IProject itself, not a folder; the unit is expected in the project's
		// source folder, at src/Item.java.
		transform.execute(context(transform, model, project));
		assertTrue(project.getFile("src/Item.java").exists()); //$NON-NLS-1$
	}

	@Test
	void aSourceOrTargetOfAnotherKindDoesNotValidate() {
		AbstractTransform transform = TransformationService.getInstance().createTransformation(
			UML2JavaTransform.TRANSFORMATION_ID);
		// A bare package that belongs to no model, used below as a source that passes validation
		// so that only the target is at fault.
		org.eclipse.uml2.Package p = (org.eclipse.uml2.Package) UML.getEFactoryInstance().create(UML.getPackage());
		// a source error has the code 1 (053's configuration manager reads it so), a target error not
		Object[] sources = {"p", Collections.EMPTY_LIST, Collections.singletonList("p")}; //$NON-NLS-1$ //$NON-NLS-2$
		// A string, an empty list and a list holding a string are each rejected with ERROR
		// severity and code 1.
		for (int i = 0; i < sources.length; i++) {
			IStatus status = TransformationService.getInstance().validateContext(
				transform.getTransformationDescriptor(), context(transform, sources[i], folder));
			assertEquals(IStatus.ERROR, status.getSeverity());
			assertEquals(1, status.getCode(), status.getMessage());
		}
		// A valid source with a null target also fails, but with a code other than 1, which tells
		// a target error apart from a source error.
		IStatus status = TransformationService.getInstance().validateContext(
			transform.getTransformationDescriptor(), context(transform, Collections.singletonList(p), null));
		assertEquals(IStatus.ERROR, status.getSeverity());
		assertFalse(status.getCode() == 1, status.getMessage());
	}
}

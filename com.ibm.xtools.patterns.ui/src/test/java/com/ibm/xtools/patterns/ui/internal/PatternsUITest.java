/*
 * Tests of the patterns UI, run against a fresh UML2 model built before each test: model M holding
 * package P, which holds class A, plus the entity pattern descriptor looked up by identity and its
 * first parameter. The registry and preferences start once for the class, before any descriptor
 * lookup. The tests read the explorer tree through its content and label providers, and create
 * instances through CreatePatternInstanceCommand using the run helper. They then reapply and
 * unapply an instance, check failures on EClass targets that are not UML elements, and check a
 * notation node's incoming edges.
 */
package com.ibm.xtools.patterns.ui.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.notation.Edge;
import com.ibm.xtools.notation.NotationFactory;
import com.ibm.xtools.patterns.core.AbstractPatternInstance;
import com.ibm.xtools.patterns.core.IParameterDescriptor;
import com.ibm.xtools.patterns.core.IPatternDescriptor;
import com.ibm.xtools.patterns.core.internal.services.definition.PatternService;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.patterns.notation.NotationPackage;
import com.ibm.xtools.patterns.notation.PatternUINode;
import com.ibm.xtools.patterns.ui.internal.commands.CreatePatternInstanceCommand;
import com.ibm.xtools.patterns.ui.internal.commands.ReapplyPatternCommand;
import com.ibm.xtools.patterns.ui.internal.commands.UnapplyPatternCommand;
import com.ibm.xtools.patterns.ui.internal.util.PatternUtilities;
import com.ibm.xtools.patterns.ui.views.explorer.FolderItem;
import com.ibm.xtools.patterns.ui.views.explorer.ParameterItem;
import com.ibm.xtools.patterns.ui.views.explorer.PatternItem;
import com.ibm.xtools.patterns.ui.views.explorer.PatternTreeContentProvider;
import com.ibm.xtools.patterns.ui.views.explorer.PatternTreeLabelProvider;
import com.ibm.xtools.tests.PreferencesStarter;
import com.ibm.xtools.tests.RegistryStarter;

import java.io.File;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.util.UML2ResourceFactoryImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The patterns UI plug-in: the Pattern Explorer's catalogue, a pattern dropped on a package and
 * a parameter dropped on a class, reapply and unapply commands, and the patterns notation
 * model's nodes.
 */
public class PatternsUITest {

	/**
	 * UML2 package singleton, used both as the factory and as the source of the metaclasses the
	 * model, package and class are created from.
	 */
	private static final UML2Package UML = UML2Package.eINSTANCE;

	/**
	 * JUnit gives each test a new temporary folder, so each test's model resource gets its own
	 * file URI.
	 */
	@TempDir
	File folder;

	private org.eclipse.uml2.Package p;

	private org.eclipse.uml2.Class a;

	/**
	 * Resolved in buildModel; the explorer test expects its tree item to adapt to this same
	 * instance.
	 */
	private IPatternDescriptor entity;

	/**
	 * First parameter of the entity pattern; the explorer test expects it to be labelled "Entity".
	 */
	private IParameterDescriptor parameter;

	@BeforeAll
	static void start() throws Exception {
		// Both starters run once per class, before buildModel looks up descriptors through
		// PatternService.
		RegistryStarter.start();
		PreferencesStarter.start();
	}

	@BeforeEach
	void buildModel() {
		Resource resource = new UML2ResourceFactoryImpl().createResource(URI.createFileURI(new File(folder, "m.uml2").getPath())); //$NON-NLS-1$
		// The resource joins the set ResourceUtil.getResourceSet() returns, so each test adds
		// another resource under its own folder.
		ResourceUtil.getResourceSet().getResources().add(resource);
		Model model = (Model) UML.getEFactoryInstance().create(UML.getModel());
		model.setName("M"); //$NON-NLS-1$
		resource.getContents().add(model);
		p = (org.eclipse.uml2.Package) model.createOwnedMember(UML.getPackage());
		p.setName("P"); //$NON-NLS-1$
		a = (org.eclipse.uml2.Class) p.createOwnedMember(UML.getClass_());
		a.setName("A"); //$NON-NLS-1$
		// Identity is the nested EntityPattern class of EntityTestLibrary at version "1.0"; the
		// second argument is passed as null.
		entity = PatternService.getInstance().getPatternDescriptor(
			new PatternIdentity(EntityTestLibrary.class.getName() + "$EntityPattern", "1.0"), null); //$NON-NLS-1$ //$NON-NLS-2$
		// Index 0 presumes at least one parameter; an empty array would throw here, before any
		// test body runs.
		parameter = entity.getParameters()[0];
	}

	/**
	 * Executes without progress reporting and fails the test with the status message unless the
	 * status is OK; a null return value passes through as null.
	 */
	private AbstractPatternInstance run(CreatePatternInstanceCommand command) {
		command.execute(new NullProgressMonitor());
		CommandResult result = command.getCommandResult();
		assertTrue(result.getStatus().isOK(), result.getStatus().getMessage());
		return (AbstractPatternInstance) result.getReturnValue();
	}

	@Test
	void theExplorerShowsGroupsPatternsAndParameters() {
		PatternTreeContentProvider content = new PatternTreeContentProvider();
		PatternTreeLabelProvider labels = new PatternTreeLabelProvider();
		// The loop keeps the last top item labelled "Test Patterns"; if there is none it stays
		// null and the next assertion fails.
		Object[] top = content.getElements(null);
		FolderItem testPatterns = null;
		for (int i = 0; i < top.length; i++)
			if ("Test Patterns".equals(labels.getText(top[i]))) //$NON-NLS-1$
				testPatterns = (FolderItem) top[i];
		assertNotNull(testPatterns);
		Object[] groups = content.getChildren(testPatterns);
		// The folder is expected to hold exactly one group, "Structural", and that group exactly
		// one pattern.
		assertEquals(1, groups.length);
		assertEquals("Structural", labels.getText(groups[0])); //$NON-NLS-1$
		Object[] patterns = content.getChildren(groups[0]);
		assertEquals(1, patterns.length);
		assertSame(entity, ((PatternItem) patterns[0]).getAdapter(IPatternDescriptor.class));
		Object[] parameters = content.getChildren(patterns[0]);
		assertEquals("Entity", labels.getText(parameters[0])); //$NON-NLS-1$
		assertSame(parameter, ((ParameterItem) parameters[0]).getParameter());
		// getParent walks back up the tree: parameter to pattern, pattern to group, group to
		// folder.
		assertEquals(patterns[0], content.getParent(parameters[0]));
		assertEquals(groups[0], content.getParent(patterns[0]));
		assertEquals(testPatterns, content.getParent(groups[0]));
		// A provider built with false gives the same group no children, where the default provider
		// gave one pattern.
		assertEquals(0, new PatternTreeContentProvider(false).getChildren(groups[0]).length);
	}

	@Test
	void aParameterDroppedOnAClassBindsTheClassInAnInstanceOfItsPackage() {
		// Before any command runs, A has no instance and an empty application set.
		assertNull(PatternUtilities.getFirstInstance(a));
		assertTrue(PatternUtilities.getApplicationSet(a).isEmpty());
		// With the parameter given, target A and false, A itself becomes the argument, while the
		// bound element is placed in A's package P.
		AbstractPatternInstance instance = run(new CreatePatternInstanceCommand(entity, parameter, a, false));
		assertNotNull(instance);
		assertSame(a, instance.getParameterArguments(parameter)[0].getValue());
		// Applying the pattern gives A the library's keyword.
		assertTrue(a.hasKeyword(EntityTestLibrary.KEYWORD));
		Object bound = instance.getBoundElement();
		assertSame(p, ((org.eclipse.emf.ecore.EObject) bound).eContainer());
		assertNotNull(PatternUtilities.getFirstInstance((org.eclipse.emf.ecore.EObject) bound));
		assertEquals(1, PatternUtilities.getApplicationSet((org.eclipse.emf.ecore.EObject) bound).size());
	}

	@Test
	void unapplyAndReapplyTheInstanceOfAPatternDroppedOnAPackage() {
		// Here no parameter is given and the target is P with true; the argument is added
		// afterwards through addArgument.
		AbstractPatternInstance instance = run(new CreatePatternInstanceCommand(entity, null, p, true));
		assertTrue(instance.addArgument(parameter, new com.ibm.xtools.patterns.core.internal.util.ParameterArgument(a)).isOK());
		org.eclipse.emf.ecore.EObject bound = (org.eclipse.emf.ecore.EObject) instance.getBoundElement();
		// The keyword is removed first, so it can only come back if the reapply runs the pattern
		// on A again.
		a.removeKeyword(EntityTestLibrary.KEYWORD);
		ReapplyPatternCommand reapply = new ReapplyPatternCommand(bound, instance);
		reapply.execute(new NullProgressMonitor());
		assertTrue(reapply.getCommandResult().getStatus().isOK());
		assertTrue(a.hasKeyword(EntityTestLibrary.KEYWORD));
		UnapplyPatternCommand unapply = new UnapplyPatternCommand(bound, instance);
		unapply.execute(new NullProgressMonitor());
		assertTrue(unapply.getCommandResult().getStatus().isOK());
		// After unapplying, the bound element has no instance left.
		assertNull(PatternUtilities.getFirstInstance(bound));
	}

	@Test
	void aTargetThatCannotHoldTheInstanceEndsInError() {
		// An EClass is not a UML element; with true, the command ends with ERROR severity and no
		// return value.
		CreatePatternInstanceCommand command = new CreatePatternInstanceCommand(entity, null,
			EcoreFactory.eINSTANCE.createEClass(), true);
		command.execute(new NullProgressMonitor());
		assertEquals(IStatus.ERROR, command.getCommandResult().getStatus().getSeverity());
		assertNull(command.getCommandResult().getReturnValue());
		CreatePatternInstanceCommand orphan = new CreatePatternInstanceCommand(entity, parameter,
			EcoreFactory.eINSTANCE.createEClass(), false);
		orphan.execute(new NullProgressMonitor());
		// With a parameter and false, only a non-OK status is required, not a particular severity.
		assertFalse(orphan.getCommandResult().getStatus().isOK());
	}

	@Test
	void aPatternNodeKnowsTheEdgesThatEndAtIt() {
		Diagram diagram = NotationFactory.eINSTANCE.createDiagram();
		// The node is created from its metaclass through the notation package's factory, so the
		// cast matches the requested type.
		PatternUINode node = (PatternUINode) NotationPackage.eINSTANCE.getEFactoryInstance().create(
			NotationPackage.eINSTANCE.getPatternUINode());
		diagram.getChildren().add(node);
		Edge in = NotationFactory.eINSTANCE.createEdge();
		in.setTarget(node);
		Edge out = NotationFactory.eINSTANCE.createEdge();
		out.setSource(node);
		diagram.getEdges().add(in);
		diagram.getEdges().add(out);
		// Only the edge that targets the node is counted; the edge whose source is the node is
		// not.
		assertEquals(1, node.getTargetEdges().size());
		assertSame(in, node.getTargetEdges().iterator().next());
	}
}

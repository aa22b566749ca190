/*
 * Tests the providers plug-in's contributions against a UML model stored in a temporary file. It
 * covers the action-filter attributes of elements that are or are not bound to a pattern instance,
 * the properties type mapper, the patterns notation metamodel and the parser provider policy. The
 * registry and preferences are started once; before each test a fresh model with package P and
 * class A gets an instance of the Entity test pattern applied to P, with tracing on. Elements are
 * wrapped in ModelServerElement before the services are asked.
 */
package com.ibm.xtools.patterns.ui.providers.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.common.core.internal.services.parser.GetParserOperation;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.emf.msl.internal.services.IMetaModel;
import com.ibm.xtools.emf.msl.internal.services.MSLMetaModelService;
import com.ibm.xtools.modeler.ui.views.internal.providers.content.ModelServerElement;
import com.ibm.xtools.msl.ui.internal.services.action.ActionFilterService;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.notation.Edge;
import com.ibm.xtools.notation.NotationFactory;
import com.ibm.xtools.patterns.core.AbstractPatternInstance;
import com.ibm.xtools.patterns.core.IPatternDescriptor;
import com.ibm.xtools.patterns.core.PatternInstanceOption;
import com.ibm.xtools.patterns.core.internal.services.definition.PatternService;
import com.ibm.xtools.patterns.core.internal.util.PatternResult;
import com.ibm.xtools.patterns.core.internal.util.PatternStatus;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.patterns.notation.NotationPackage;
import com.ibm.xtools.patterns.notation.PatternUINode;
import com.ibm.xtools.patterns.ui.providers.internal.filters.PatternPropertiesInputFilterProxy;
import com.ibm.xtools.tests.PreferencesStarter;
import com.ibm.xtools.tests.RegistryStarter;

import java.io.File;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.util.UML2ResourceFactoryImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The action filters of the apply contributions on bound and unbound elements, asked as
 * the workbench asks a Model Explorer element; the properties type mapper; the patterns notation
 * metamodel found through its provider; the parser policy.
 */
public class ProvidersTest {

	/**
	 * Shorthand for the UML2 metamodel, used to create the model's elements.
	 */
	private static final UML2Package UML = UML2Package.eINSTANCE;

	/**
	 * A new folder per test, so each test's resource has its own file URI.
	 */
	@TempDir
	File folder;

	private org.eclipse.uml2.Class a;

	private AbstractPatternInstance instance;

	private EObject bound;

	@BeforeAll
	static void start() throws Exception {
		// Started once for the class, before applyThePattern looks up any pattern service.
		RegistryStarter.start();
		PreferencesStarter.start();
	}

	@BeforeEach
	void applyThePattern() {
		Resource resource = new UML2ResourceFactoryImpl().createResource(URI.createFileURI(new File(folder, "m.uml2").getPath())); //$NON-NLS-1$
		// The resource joins the resource set that ResourceUtil returns, rather than a set of its
		// own.
		ResourceUtil.getResourceSet().getResources().add(resource);
		Model model = (Model) UML.getEFactoryInstance().create(UML.getModel());
		resource.getContents().add(model);
		org.eclipse.uml2.Package p = (org.eclipse.uml2.Package) model.createOwnedMember(UML.getPackage());
		p.setName("P"); //$NON-NLS-1$
		a = (org.eclipse.uml2.Class) p.createOwnedMember(UML.getClass_());
		a.setName("A"); //$NON-NLS-1$
		// The id and version match what EntityPattern puts in its identity, including the $ of the
		// nested class name.
		IPatternDescriptor entity = PatternService.getInstance().getPatternDescriptor(
			new PatternIdentity(EntityTestLibrary.class.getName() + "$EntityPattern", "1.0"), null); //$NON-NLS-1$ //$NON-NLS-2$
		// Applied to package P with tracing enabled, which the hasTrace check relies on. Class A
		// is never bound, so it serves as the unbound element.
		instance = PatternService.getInstance().createPatternInstance(entity, p, PatternInstanceOption.EnableTrace,
			new PatternResult(), new PatternStatus());
		bound = (EObject) instance.getBoundElement();
	}

	private static boolean test(EObject element, String name, String value) {
		// as the workbench asks: the selected element's action filter
		return ActionFilterService.getInstance().testAttribute(new ModelServerElement(element, null), name, value);
	}

	@Test
	void theFiltersTellBoundFromUnboundElements() {
		// Each attribute is true only for the matching value: the bound element answers
		// isPatternInstance=true, and A answers isPatternInstance=false.
		assertTrue(test(bound, "isPatternInstance", "true")); //$NON-NLS-1$ //$NON-NLS-2$
		assertFalse(test(bound, "isPatternInstance", "false")); //$NON-NLS-1$ //$NON-NLS-2$
		assertFalse(test(a, "isPatternInstance", "true")); //$NON-NLS-1$ //$NON-NLS-2$
		assertTrue(test(a, "isPatternInstance", "false")); //$NON-NLS-1$ //$NON-NLS-2$
		assertTrue(test(bound, "hasParameters", "true")); //$NON-NLS-1$ //$NON-NLS-2$
		assertFalse(test(a, "hasParameters", "true")); //$NON-NLS-1$ //$NON-NLS-2$
		assertTrue(test(bound, "hasTrace", "true")); //$NON-NLS-1$ //$NON-NLS-2$
		// Turning tracing off on the same instance flips hasTrace to false. An attribute name the
		// filter does not know answers false.
		instance.setTraceabilityEnabled(false);
		assertFalse(test(bound, "hasTrace", "true")); //$NON-NLS-1$ //$NON-NLS-2$
		assertFalse(test(bound, "unknown", "true")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Test
	void theTypeMapperMapsBoundElementsToTheirClass() {
		PatternPropertiesInputFilterProxy mapper = new PatternPropertiesInputFilterProxy();
		// A bound element's wrapper maps to the element's runtime class. An unbound element's
		// wrapper, or any object that is not a wrapper, maps to null.
		assertSame(bound.getClass(), mapper.remapType(new ModelServerElement(bound, null), Object.class));
		assertNull(mapper.remapType(new ModelServerElement(a, null), Object.class));
		assertNull(mapper.remapType("other", Object.class)); //$NON-NLS-1$
	}

	@Test
	void theNotationMetamodelDestroysPatternNodesWithTheEdgesThatEndAtThem() {
		IMetaModel metaModel = MSLMetaModelService.getInstance().getMetaModel(NotationPackage.eINSTANCE);
		assertTrue(metaModel instanceof PatternsNotationMetaModel);
		// The provider answers only for the patterns notation package, not for UML2.
		assertNull(MSLMetaModelService.getInstance().getMetaModel(UML));
		Diagram diagram = NotationFactory.eINSTANCE.createDiagram();
		PatternUINode node = (PatternUINode) NotationPackage.eINSTANCE.getEFactoryInstance().create(
			NotationPackage.eINSTANCE.getPatternUINode());
		diagram.getChildren().add(node);
		Edge edge = NotationFactory.eINSTANCE.createEdge();
		// The edge ends at the node, so destroying the node should take the edge with it.
		edge.setTarget(node);
		diagram.getEdges().add(edge);
		assertTrue(metaModel.canDestroy(node));
		assertFalse(metaModel.canDestroy(diagram));
		// Handling a notification from the node removes the edge that ends there, leaving the
		// diagram with no edges.
		metaModel.handleEvent(new ENotificationImpl((org.eclipse.emf.ecore.InternalEObject) node, 1000, null, null, null));
		assertEquals(0, diagram.getEdges().size());
	}

	@Test
	void theParserPolicyProvidesTheTemplateArgumentHints() {
		PatternsParserProviderPolicy policy = new PatternsParserProviderPolicy();
		// Only the template argument value hint is provided for; another hint, or a null hint, is
		// refused.
		assertTrue(policy.provides(new GetParserOperation(hint("Patterns Template Argument Value")))); //$NON-NLS-1$
		assertFalse(policy.provides(new GetParserOperation(hint("Patterns Overview")))); //$NON-NLS-1$
		assertFalse(policy.provides(new GetParserOperation(null)));
	}

	private static IAdaptable hint(final String semanticHint) {
		return new IAdaptable() {

			public <T> T getAdapter(Class<T> adapter) {
				// Gives the hint only when asked for String, and null for every other adapter
				// type.
				return adapter == String.class ? adapter.cast(semanticHint) : null;
			}
		};
	}
}

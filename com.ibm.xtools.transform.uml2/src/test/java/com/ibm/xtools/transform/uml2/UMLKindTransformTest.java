package com.ibm.xtools.transform.uml2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.tests.PluginStarter;
import com.ibm.xtools.tests.RegistryStarter;
import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.TransformCondition;
import com.ibm.xtools.transform.core.TransformException;
import com.ibm.xtools.transform.core.internal.TransformCorePlugin;
import com.ibm.xtools.transform.core.internal.engine.AbstractTransformListener;
import com.ibm.xtools.transform.core.internal.engine.ITransformEvent;
import com.ibm.xtools.transform.core.internal.engine.TransformEventManager;
import com.ibm.xtools.transform.uml2.internal.condition.IsInterfaceKindCondition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Extension;
import org.eclipse.uml2.Generalization;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.Package;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.UML2Factory;
import org.eclipse.uml2.UML2Package;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * On a small UML model: package p { class A { op a1(x) }, class B extends A, interface I { op i1 },
 * package q { class C } }.
 */
public class UMLKindTransformTest {

	private static final UML2Package UML = UML2Package.eINSTANCE;

	private Package p;

	private org.eclipse.uml2.Class a;

	private org.eclipse.uml2.Class b;

	private Interface i;

	/** The rules that ran, as "rule:source", in order. */
	private final List log = new ArrayList();

	/** The contexts in which the rules ran. */
	private final List ruleContexts = new ArrayList();

	@BeforeAll
	static void start() throws Exception {
		RegistryStarter.start();
		PluginStarter.start(new TransformCorePlugin(), "com.ibm.xtools.transform.core"); //$NON-NLS-1$
	}

	@BeforeEach
	void buildModel() {
		p = (Package) create(UML.getPackage(), "p"); //$NON-NLS-1$
		a = (org.eclipse.uml2.Class) p.createOwnedMember(UML.getClass_());
		a.setName("A"); //$NON-NLS-1$
		Operation a1 = (Operation) create(UML.getOperation(), "a1"); //$NON-NLS-1$
		a.getOwnedOperations().add(a1);
		a1.createOwnedParameter(UML.getParameter()).setName("x"); //$NON-NLS-1$
		b = (org.eclipse.uml2.Class) p.createOwnedMember(UML.getClass_());
		b.setName("B"); //$NON-NLS-1$
		Generalization generalization = (Generalization) UML2Factory.eINSTANCE.create(UML.getGeneralization());
		generalization.setGeneral(a);
		b.getGeneralizations().add(generalization);
		i = (Interface) p.createOwnedMember(UML.getInterface());
		i.setName("I"); //$NON-NLS-1$
		i.getOwnedOperations().add(create(UML.getOperation(), "i1")); //$NON-NLS-1$
		Package q = (Package) p.createOwnedMember(UML.getPackage());
		q.setName("q"); //$NON-NLS-1$
		q.createOwnedMember(UML.getClass_()).setName("C"); //$NON-NLS-1$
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

	/** A rule that logs the source it runs on, and fails on the source named "fail". */
	private AbstractRule rule(final String id) {
		return new AbstractRule(id, id) {

			protected Object createTarget(ITransformContext context) throws Exception {
				String name = context.getSource() instanceof EObject ? EObjectUtil.getName((EObject) context.getSource())
						: String.valueOf(context.getSource());
				log.add(id + ':' + name);
				ruleContexts.add(context);
				if (name.equals(failOn)) {
					throw new IllegalStateException("cannot map " + name); //$NON-NLS-1$
				}
				return id + '(' + name + ')';
			}
		};
	}

	private String failOn = null;

	private UMLKindTransform kindTransform() {
		UMLKindTransform transform = new UMLKindTransform("t"); //$NON-NLS-1$
		transform.addByKind(UML.getClass_(), rule("class")); //$NON-NLS-1$
		transform.addByKind(UML.getOperation(), rule("op")); //$NON-NLS-1$
		transform.addByKind(UML.getInterface(), rule("iface")); //$NON-NLS-1$
		return transform;
	}

	private ITransformContext run(UMLKindTransform transform, Object source) throws Exception {
		ITransformContext context = transform.createContext(null);
		context.setPropertyValue("CONTEXT_SOURCE", source); //$NON-NLS-1$
		transform.execute(context);
		return context;
	}

	/**
	 * Dispatch: the rules added by kind run on the elements of their kind, depth first in model order,
	 * all in the one context of the run, inside events that open and close in pairs around the transform.
	 */
	@Test
	void dispatchesRulesByKindOverTheModel() throws Exception {
		final List events = new ArrayList();
		AbstractTransformListener listener = new AbstractTransformListener() {

			public void handleEvent(ITransformEvent event) {
				events.add(event);
			}
		};
		TransformEventManager.getInstance().addListener(ITransformEvent.PRE_EXECUTE | ITransformEvent.POST_EXECUTE,
				listener);
		UMLKindTransform transform = kindTransform();
		ITransformContext context;
		try {
			context = run(transform, p);
		} finally {
			TransformEventManager.getInstance().removeListener(7, listener);
		}

		assertEquals(Arrays.asList("class:A", "op:a1", "class:B", "iface:I", "op:i1", "class:C"), log); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		for (Object ruleContext : ruleContexts) {
			assertSame(context, ((ITransformContext) ruleContext).getParentContext());
		}
		assertSame(p, context.getSource());
		assertSame(transform.findTransformByKind(UML.getClass_()), transform.addByKind(UML.getClass_(), rule("x"))); //$NON-NLS-1$

		ITransformEvent first = (ITransformEvent) events.get(0);
		ITransformEvent last = (ITransformEvent) events.get(events.size() - 1);
		assertEquals(ITransformEvent.PRE_EXECUTE, first.getType());
		assertSame(transform, first.getElement());
		assertEquals(ITransformEvent.POST_EXECUTE, last.getType());
		assertSame(transform, last.getElement());
		int depth = 0;
		for (Object event : events) {
			depth += ((ITransformEvent) event).getType() == ITransformEvent.PRE_EXECUTE ? 1 : -1;
			assertTrue(depth >= 0);
		}
		assertEquals(0, depth);
	}

	/**
	 * Run on a selection: a list source is run element by element (a non-model element
	 * extracts nothing) and is the source again afterwards; a rule added to the transform itself
	 * runs after the transform of the element's kind, wherever its accept condition lets it.
	 */
	@Test
	void runsAListSourceElementByElement() throws Exception {
		UMLKindTransform transform = kindTransform();
		AbstractRule onInterfaces = rule("any"); //$NON-NLS-1$
		onInterfaces.setAcceptCondition(new IsInterfaceKindCondition());
		transform.add(onInterfaces);
		List selection = Arrays.asList(new Object[] {i, "text", a}); //$NON-NLS-1$

		ITransformContext context = run(transform, selection);

		assertEquals(Arrays.asList("iface:I", "op:i1", "any:I", "class:A", "op:a1"), log); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		assertSame(selection, context.getSource());
	}

	/**
	 * Failure: a failing rule stops the run, and the failure reaches the caller through handle as a
	 * TransformException with an error status that names the transform; the next run starts afresh.
	 */
	@Test
	void aFailingRuleGoesThroughHandle() throws Exception {
		UMLKindTransform transform = kindTransform();
		failOn = "B"; //$NON-NLS-1$

		TransformException exception = assertThrows(TransformException.class, () -> run(transform, p));

		assertEquals(Arrays.asList("class:A", "op:a1", "class:B"), log); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		IStatus status = exception.getStatus();
		assertEquals(IStatus.ERROR, status.getSeverity());
		assertEquals("com.ibm.xtools.transform.core", status.getPlugin()); //$NON-NLS-1$
		assertTrue(status.getMessage().contains("\"t\"") && status.getMessage().contains("cannot map B")); //$NON-NLS-1$ //$NON-NLS-2$
		assertTrue(exception.getCause() instanceof IllegalStateException);

		failOn = null;
		log.clear();
		run(transform, a);
		assertEquals(Arrays.asList("class:A", "op:a1"), log); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Extractors: by exact kind, by kind and subtypes, filtered by a condition on the element
	 * or on the context, whose source is restored afterwards.
	 */
	@Test
	void extractsChildrenByKindAndFilter() {
		UMLKindTransform transform = new UMLKindTransform("t"); //$NON-NLS-1$
		ITransformContext context = transform.createContext(null);
		context.setPropertyValue("CONTEXT_SOURCE", p); //$NON-NLS-1$

		assertEquals(0, new UMLElementKindExtractor("e", transform, UML.getClassifier()).execute(context).size()); //$NON-NLS-1$
		UMLSubtypeOfKindExtractor classifiers = new UMLSubtypeOfKindExtractor("s", transform, UML.getClassifier()); //$NON-NLS-1$
		assertEquals(Arrays.asList(a, b, i), new ArrayList(classifiers.execute(context)));
		classifiers.setFilterCondition(new IsSubtypeOfKindCondition(UML.getInterface()));
		assertEquals(Arrays.asList(i), new ArrayList(classifiers.execute(context)));
		classifiers.setFilterCondition(new TransformCondition() {

			public boolean isSatisfied(Object object) {
				return !"B".equals(EObjectUtil.getName((EObject) ((ITransformContext) object).getSource())); //$NON-NLS-1$
			}
		});
		assertEquals(Arrays.asList(a, i), new ArrayList(classifiers.execute(context)));
		assertSame(p, context.getSource());

		context.setPropertyValue("CONTEXT_SOURCE", a); //$NON-NLS-1$
		Collection operations = new UMLElementKindExtractor("o", transform, UML.getOperation()).execute(context); //$NON-NLS-1$
		assertEquals(Arrays.asList(a.getOwnedOperations().get(0)), new ArrayList(operations));
		context.setPropertyValue("CONTEXT_SOURCE", b); //$NON-NLS-1$
		assertEquals(b.getGeneralizations(), new ArrayList(
				new UMLElementKindExtractor("g", transform, UML.getGeneralization()).execute(context))); //$NON-NLS-1$
	}

	/**
	 * Stereotype condition: a rule accepted by HasStereotype runs only on the classes that
	 * have the stereotype applied.
	 */
	@Test
	void runsARuleOnlyOnStereotypedElements() throws Exception {
		Profile profile = (Profile) create(kind("Profile"), "Prof"); //$NON-NLS-1$
		Stereotype entity = (Stereotype) profile.createOwnedMember(kind("Stereotype")); //$NON-NLS-1$
		entity.setName("Entity"); //$NON-NLS-1$
		Extension extension = (Extension) profile.createOwnedMember(kind("Extension")); //$NON-NLS-1$
		Property base = (Property) create(kind("Property"), "base_Class"); //$NON-NLS-1$
		base.setType((org.eclipse.uml2.Class) create(UML.getClass_(), "Class")); //$NON-NLS-1$
		entity.getOwnedAttributes().add(base);
		Property end = (Property) create(kind("ExtensionEnd"), "extension_Entity"); //$NON-NLS-1$
		end.setType(entity);
		((EList) extension.eGet(extension.eClass().getEStructuralFeature("ownedEnd"))).add(end); //$NON-NLS-1$
		extension.getMemberEnds().add(base);
		extension.getMemberEnds().add(end);
		profile.define();
		p.apply(profile);
		a.applyStereotype(entity);

		UMLKindTransform transform = new UMLKindTransform("t"); //$NON-NLS-1$
		AbstractRule entities = rule("entity"); //$NON-NLS-1$
		entities.setAcceptCondition(new HasStereotype("Prof::Entity")); //$NON-NLS-1$
		transform.addByKind(UML.getClass_(), entities);
		run(transform, p);

		assertEquals(Arrays.asList("entity:A"), log); //$NON-NLS-1$
	}
}

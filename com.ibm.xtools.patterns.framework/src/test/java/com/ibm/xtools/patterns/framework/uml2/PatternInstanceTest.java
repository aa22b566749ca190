/*
 * Exercises pattern application end to end, on a fresh model for each test. Before each test,
 * buildModel makes a file resource in a temporary folder and adds it to the editing domain's
 * resource set. It fills that resource with model M, package P and classes A, B and C, then
 * fetches the Observer descriptor and its four parameter descriptors. Each test applies the
 * pattern through apply, changes arguments, and checks the returned statuses, the keywords, the
 * usages in P and the binding. The registry and the preferences are started once, before any test
 * runs.
 */
package com.ibm.xtools.patterns.framework.uml2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.patterns.core.AbstractPatternInstance;
import com.ibm.xtools.patterns.core.IParameterDescriptor;
import com.ibm.xtools.patterns.core.IPatternApplication;
import com.ibm.xtools.patterns.core.IPatternDescriptor;
import com.ibm.xtools.patterns.core.PatternInstanceOption;
import com.ibm.xtools.patterns.core.internal.model.IPatternApplicationSet;
import com.ibm.xtools.patterns.core.internal.services.definition.PatternService;
import com.ibm.xtools.patterns.core.internal.util.GroupPath;
import com.ibm.xtools.patterns.core.internal.util.ParameterArgument;
import com.ibm.xtools.patterns.core.internal.util.PatternResult;
import com.ibm.xtools.patterns.core.internal.util.PatternStatus;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.tests.PreferencesStarter;
import com.ibm.xtools.tests.RegistryStarter;

import java.io.File;
import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.Collaboration;
import org.eclipse.uml2.EnumerationLiteral;
import org.eclipse.uml2.LiteralInteger;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateParameterSubstitution;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.Usage;
import org.eclipse.uml2.util.UML2ResourceFactoryImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The pattern framework and the pattern service: the test library's Observer pattern applied through the service to
 * a model made here (package P with classes A, B, C), its arguments added, replaced and removed,
 * the template binding read back after save and load, reapplied and unapplied; then the error
 * paths.
 */
public class PatternInstanceTest {

	private static final UML2Package UML = UML2Package.eINSTANCE;

	/**
	 * The binary name of the nested ObserverPattern class, which is the id its definition is made
	 * with.
	 */
	private static final String PATTERN_ID = "com.ibm.xtools.patterns.framework.uml2.ObserverTestLibrary$ObserverPattern"; //$NON-NLS-1$

	/**
	 * JUnit gives each test a new folder, so a model saved by one test never meets another test's.
	 */
	@TempDir
	File folder;

	/**
	 * This field and those below are set anew by buildModel before each test.
	 */
	private Resource resource;

	private org.eclipse.uml2.Package p;

	private org.eclipse.uml2.Class a;

	private org.eclipse.uml2.Class b;

	private org.eclipse.uml2.Class c;

	private IPatternDescriptor observer;

	private IParameterDescriptor subject;

	private IParameterDescriptor observers;

	private IParameterDescriptor capacity;

	private IParameterDescriptor notification;

	@BeforeAll
	static void start() throws Exception {
		RegistryStarter.start();
		PreferencesStarter.start();
	}

	@BeforeEach
	void buildModel() {
		// A file URI under the temporary folder lets the round-trip test save, unload and load the
		// resource.
		resource = new UML2ResourceFactoryImpl().createResource(URI.createFileURI(new File(folder, "m.uml2").getPath())); //$NON-NLS-1$
		// This is the resource set ResourceUtil gives, the same one that ProxyUtil resolves in and
		// the definition store builds templates in.
		ResourceUtil.getResourceSet().getResources().add(resource);
		Model model = (Model) UML.getEFactoryInstance().create(UML.getModel());
		model.setName("M"); //$NON-NLS-1$
		resource.getContents().add(model);
		p = (org.eclipse.uml2.Package) model.createOwnedMember(UML.getPackage());
		p.setName("P"); //$NON-NLS-1$
		a = createClass("A"); //$NON-NLS-1$
		b = createClass("B"); //$NON-NLS-1$
		c = createClass("C"); //$NON-NLS-1$
		observer = PatternService.getInstance().getPatternDescriptor(new PatternIdentity(PATTERN_ID, "1.0"), null); //$NON-NLS-1$
		// The indexes match the order in which ObserverTestLibrary's constructor makes the
		// parameters: subject, observers, capacity, notification.
		IParameterDescriptor[] parameters = observer.getParameters();
		subject = parameters[0];
		observers = parameters[1];
		capacity = parameters[2];
		notification = parameters[3];
	}

	private org.eclipse.uml2.Class createClass(String name) {
		org.eclipse.uml2.Class result = (org.eclipse.uml2.Class) p.createOwnedMember(UML.getClass_());
		result.setName(name);
		return result;
	}

	/**
	 * Traceability is asked for here; the tests later see it as the trace annotation and through
	 * getTraceabilityEnabled. For an invalid or null target, the service returns null and puts the
	 * error into the given status.
	 */
	private AbstractPatternInstance apply(Object target, PatternStatus status) {
		return PatternService.getInstance().createPatternInstance(observer, target, PatternInstanceOption.EnableTrace,
			new PatternResult(), status);
	}

	/**
	 * Reads the value of the argument at the given index. An index at or past the bound count
	 * throws.
	 */
	private static Object value(AbstractPatternInstance instance, IParameterDescriptor parameter, int index) {
		return instance.getParameterArguments(parameter)[index].getValue();
	}

	/**
	 * Counts only the usages owned by P itself, which is where the observer dependency puts them
	 * when the clients are A, B or C.
	 */
	private int usages() {
		int count = 0;
		for (Iterator i = p.getOwnedMembers().iterator(); i.hasNext();)
			if (i.next() instanceof Usage)
				count++;
		return count;
	}

	@Test
	void descriptorsComeFromTheContributedLibrary() {
		assertEquals("Observer", observer.getName()); //$NON-NLS-1$
		// The pattern's type is the Collaboration metaclass, so each instance is a collaboration.
		assertSame(UML.getCollaboration(), observer.getType().getEClass());
		assertEquals("Subject", subject.getName()); //$NON-NLS-1$
		assertTrue(notification.getType().isEnumeration());
		assertTrue(observers.getMultiplicity().isUnlimited());
		// With no group given, the first immediate subgroup path is the library's top group.
		assertEquals("Test Patterns", PatternService.getInstance().getImmediateSubgroupPaths(null, null)[0].toString()); //$NON-NLS-1$
	}

	@Test
	void aCopiedGroupCataloguesItsPatternsInTheDestination() {
		PatternService service = PatternService.getInstance();
		GroupPath source = new GroupPath("Test Patterns/Behavioral"); //$NON-NLS-1$
		// Only an existing group path can be copied, so "Nothing" is refused.
		assertTrue(service.validToCopyGroupPath(source, null).isOK());
		assertFalse(service.validToCopyGroupPath(new GroupPath("Nothing"), null).isOK()); //$NON-NLS-1$
		// Copying a group into its own subgroup is an error.
		assertEquals(IStatus.ERROR, service.copyGroupPath(source, new GroupPath("Test Patterns/Behavioral/Inner"), //$NON-NLS-1$
			null).getSeverity());
		// A warning still passes here; only error severity fails.
		assertTrue(service.copyGroupPath(source, new GroupPath("Favourites"), null).getSeverity() < IStatus.ERROR); //$NON-NLS-1$
		// The destination catalogues the same descriptor object as the source group.
		assertSame(observer, service.getPatternDescriptors(new GroupPath("Favourites/Behavioral"))[0]); //$NON-NLS-1$
		assertEquals("Favourites/Behavioral", //$NON-NLS-1$
			service.getImmediateSubgroupPaths(new GroupPath("Favourites"), null)[0].toString()); //$NON-NLS-1$
	}

	@Test
	void applyBindExpandSaveLoadReapplyUnapply() throws Exception {
		PatternStatus status = new PatternStatus();
		// The package is a valid target; the same status object then collects the messages from
		// apply.
		assertTrue(PatternService.getInstance().isValidInstanceTarget(p, observer, status));
		AbstractPatternInstance instance = apply(p, status);
		assertTrue(status.isOK(), status.getMessage());

		// The instance is a new collaboration in P, bound to the pattern's template.
		Collaboration bound = (Collaboration) instance.getBoundElement();
		assertSame(p, bound.eContainer());
		assertEquals("Observer", bound.getName()); //$NON-NLS-1$
		assertTrue(bound.hasKeyword("Pattern Instance")); //$NON-NLS-1$
		assertNotNull(bound.getEAnnotation("PatternTraceInstance")); //$NON-NLS-1$
		// The binding's template is the one the definition store loaded or built, which carries
		// the definition keyword.
		TemplateBinding binding = (TemplateBinding) bound.getTemplateBindings().get(0);
		assertTrue(binding.getSignature().getTemplate().hasKeyword("Pattern Definition")); //$NON-NLS-1$

		// Arguments: a class by element, an observer, and an enumeration literal by name.
		assertTrue(instance.addArgument(subject, new ParameterArgument(a)).isOK());
		// Binding the subject expands it at once, so the keyword is there before any other call.
		assertTrue(a.hasKeyword(ObserverTestLibrary.SUBJECT_KEYWORD));
		assertTrue(instance.addArgument(observers, new ParameterArgument(b)).isOK());
		// The subject is already bound, so binding the observer gives the dependency both ends and
		// it makes its usage now.
		assertEquals(1, usages());
		assertTrue(instance.addArgument(notification, new ParameterArgument("Push")).isOK()); //$NON-NLS-1$
		// The string was matched against the enumeration's literal names, and the bound value is a
		// literal.
		EnumerationLiteral push = (EnumerationLiteral) value(instance, notification, 0);
		assertEquals("Push", push.getName()); //$NON-NLS-1$
		// The literal is owned by the binding's parameter substitution.
		assertTrue(push.eContainer() instanceof TemplateParameterSubstitution);

		// Replacing the subject moves the keyword and the observer's usage to the new subject.
		assertTrue(instance.replaceArgument(subject, new ParameterArgument(a), new ParameterArgument(c)).isOK());
		assertFalse(a.hasKeyword(ObserverTestLibrary.SUBJECT_KEYWORD));
		assertTrue(c.hasKeyword(ObserverTestLibrary.SUBJECT_KEYWORD));
		// There is still one usage: the one to A is gone and one to C is made, as the supplier
		// check below confirms.
		assertEquals(1, usages());
		Usage usage = (Usage) p.getOwnedMembers().stream().filter(m -> m instanceof Usage).findFirst().get();
		assertSame(c, usage.getSuppliers().get(0));

		// Removing the observer removes its usage.
		assertTrue(instance.removeArgument(observers, new ParameterArgument(b)).isOK());
		// Removing the observer deletes its usage and leaves the parameter with no arguments.
		assertEquals(0, usages());
		assertEquals(0, instance.getParameterArguments(observers).length);

		// Saved and loaded again, the binding still gives the pattern and its arguments.
		resource.save(null);
		resource.unload();
		resource.load(null);
		Model model = (Model) resource.getContents().get(0);
		org.eclipse.uml2.Package loadedP = (org.eclipse.uml2.Package) model.getOwnedMembers().get(0);
		EObject loadedBound = (EObject) loadedP.getOwnedMembers().stream()
			.filter(m -> m instanceof Collaboration).findFirst().get();
		// The applied pattern is found from the collaboration alone, through its template binding.
		IPatternApplicationSet applications = PatternService.getInstance().getAppliedPatterns(loadedBound, status);
		assertEquals(1, applications.size());
		IPatternApplication application = (IPatternApplication) applications.iterator().next();
		assertSame(observer, application.getAppliedPattern());
		AbstractPatternInstance loaded = PatternService.getInstance().getAppliedPatternInstance(application,
			loadedBound, status);
		// The subject read back is C, the last value bound before saving.
		org.eclipse.uml2.Class loadedC = (org.eclipse.uml2.Class) value(loaded, subject, 0);
		assertEquals("C", loadedC.getName()); //$NON-NLS-1$
		assertEquals("Push", ((NamedElement) value(loaded, notification, 0)).getName()); //$NON-NLS-1$
		assertTrue(loaded.getTraceabilityEnabled());

		// Reapply expands every value again; unapply takes the keyword, the binding and the
		// collaboration the instance made away.
		loadedC.removeKeyword(ObserverTestLibrary.SUBJECT_KEYWORD);
		assertTrue(loaded.reapplyPattern(new PatternResult()).isOK());
		assertTrue(loadedC.hasKeyword(ObserverTestLibrary.SUBJECT_KEYWORD));
		assertTrue(loaded.unapplyPattern(new PatternResult()).isOK());
		assertFalse(loadedC.hasKeyword(ObserverTestLibrary.SUBJECT_KEYWORD));
		// Unapply detaches the collaboration from P, and afterwards no applied pattern is reported
		// for it.
		assertNull(loadedBound.eContainer());
		assertEquals(0, PatternService.getInstance().getAppliedPatterns(loadedBound, status).size());
	}

	@Test
	void aReplacingValueIsExpandedOnce() {
		AbstractPatternInstance instance = apply(p, new PatternStatus());
		assertTrue(instance.addArgument(subject, new ParameterArgument(a)).isOK());
		// Reset after the first bind so that only the replacement's expansions are counted. A
		// count of 1 means C is expanded once.
		ObserverTestLibrary.SubjectParameter.expansions = 0;
		assertTrue(instance.replaceArgument(subject, new ParameterArgument(a), new ParameterArgument(c)).isOK());
		assertEquals(1, ObserverTestLibrary.SubjectParameter.expansions);
	}

	@Test
	void aClassTargetHoldsTheInstanceAsANestedCollaboration() {
		AbstractPatternInstance instance = apply(a, new PatternStatus());
		Collaboration bound = (Collaboration) instance.getBoundElement();
		// A class target owns the collaboration as a nested classifier.
		assertSame(a, bound.eContainer());
		// A name is looked up in the package around the class that holds the instance.
		assertTrue(instance.addArgument(subject, new ParameterArgument("B")).isOK()); //$NON-NLS-1$
		assertSame(b, value(instance, subject, 0));
		assertTrue(instance.unapplyPattern(new PatternResult()).isOK());
		// Unapply leaves A with no nested classifier and takes the keyword away from B.
		assertTrue(a.getNestedClassifiers().isEmpty());
		assertFalse(b.hasKeyword(ObserverTestLibrary.SUBJECT_KEYWORD));
	}

	@Test
	void anInvalidTargetGetsNoInstance() {
		PatternStatus status = new PatternStatus();
		// An operation, here owned by A, is not a target the Observer pattern accepts.
		EObject operation = UML.getEFactoryInstance().create(UML.getOperation());
		a.getOwnedOperations().add(operation);
		assertFalse(PatternService.getInstance().isValidInstanceTarget(operation, observer, status));
		// No instance comes back, and the status now holds the error.
		assertNull(apply(operation, status));
		assertEquals(IStatus.ERROR, status.getSeverity());
		assertNull(apply(null, new PatternStatus()));
	}

	@Test
	void argumentsOfTheWrongTypeOrBeyondTheMultiplicityAreRefused() {
		AbstractPatternInstance instance = apply(p, new PatternStatus());
		// A package is not a class; a literal name not in the enumeration is refused.
		assertEquals(IStatus.ERROR, instance.addArgument(subject, new ParameterArgument(p)).getSeverity());
		// "Sideways" matches no literal name. validToAddArgument reports the same error without
		// binding anything.
		assertEquals(IStatus.ERROR, instance.addArgument(notification, new ParameterArgument("Sideways")).getSeverity()); //$NON-NLS-1$
		assertEquals(IStatus.ERROR, instance.validToAddArgument(notification, new ParameterArgument("Sideways")).getSeverity()); //$NON-NLS-1$
		assertEquals(0, instance.getParameterArguments(subject).length);

		// The subject takes one class; the notification one literal.
		assertTrue(instance.addArgument(subject, new ParameterArgument(a)).isOK());
		// The subject already holds A, so a second class exceeds its multiplicity.
		assertEquals(IStatus.ERROR, instance.addArgument(subject, new ParameterArgument(b)).getSeverity());
		// Two literals for the one-literal notification are refused as a whole: neither is bound,
		// as the zero count below shows.
		assertEquals(IStatus.ERROR, instance.addArguments(notification,
			new ParameterArgument[] {new ParameterArgument("Push"), new ParameterArgument("Pull")}).getSeverity()); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(1, instance.getParameterArguments(subject).length);
		assertEquals(0, instance.getParameterArguments(notification).length);
		// A refused argument is never expanded.
		assertFalse(b.hasKeyword(ObserverTestLibrary.SUBJECT_KEYWORD));

		// Only a bound argument can be replaced or removed.
		assertEquals(IStatus.ERROR, instance.removeArgument(subject, new ParameterArgument(c)).getSeverity());
		assertEquals(IStatus.ERROR, instance.replaceArgument(subject, new ParameterArgument(c), new ParameterArgument(b)).getSeverity());
	}

	@Test
	void integerLiteralsAreMadeFromNumbersAndTheirText() {
		AbstractPatternInstance instance = apply(p, new PatternStatus());
		// An Integer becomes a LiteralInteger whose value is 42 and whose name is its text, "42".
		assertTrue(instance.addArgument(capacity, new ParameterArgument(Integer.valueOf(42))).isOK());
		// Text is parsed as a number too: "0x1F" is hexadecimal, 1 × 16 + 15 = 31.
		assertTrue(instance.addArgument(capacity, new ParameterArgument("0x1F")).isOK()); //$NON-NLS-1$
		assertEquals(42, ((LiteralInteger) value(instance, capacity, 0)).getValue());
		assertEquals("42", ((LiteralInteger) value(instance, capacity, 0)).getName()); //$NON-NLS-1$
		assertEquals(31, ((LiteralInteger) value(instance, capacity, 1)).getValue());
		// A Boolean and text that is no number are both refused, which leaves the two literals
		// bound.
		assertEquals(IStatus.ERROR, instance.addArgument(capacity, new ParameterArgument(Boolean.TRUE)).getSeverity());
		assertEquals(IStatus.ERROR, instance.addArgument(capacity, new ParameterArgument("many")).getSeverity()); //$NON-NLS-1$
		assertEquals(2, instance.getParameterArguments(capacity).length);
	}

	@Test
	void aNameResolvesToAnExistingClassOrANewOne() {
		AbstractPatternInstance instance = apply(p, new PatternStatus());
		// A plain name finds the existing class B in P.
		assertTrue(instance.addArgument(observers, new ParameterArgument("B")).isOK()); //$NON-NLS-1$
		assertSame(b, value(instance, observers, 0));
		// The qualified name M::P::D names no existing class, so a new class D is made in package
		// P.
		assertTrue(instance.addArgument(observers, new ParameterArgument("M::P::D")).isOK()); //$NON-NLS-1$
		org.eclipse.uml2.Class d = (org.eclipse.uml2.Class) value(instance, observers, 1);
		assertEquals("D", d.getName()); //$NON-NLS-1$
		assertSame(p, d.eContainer());
	}
}

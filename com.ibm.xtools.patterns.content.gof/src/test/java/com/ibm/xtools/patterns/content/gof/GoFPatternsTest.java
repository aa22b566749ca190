package com.ibm.xtools.patterns.content.gof;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.patterns.content.gof.behavioral.command.CommandPattern;
import com.ibm.xtools.patterns.content.gof.behavioral.observer.ObserverPattern;
import com.ibm.xtools.patterns.content.gof.creational.prototype.PrototypePattern;
import com.ibm.xtools.patterns.content.gof.creational.singleton.SingletonPattern;
import com.ibm.xtools.patterns.content.gof.l10n.ResourceManagerHelper;
import com.ibm.xtools.patterns.content.gof.structural.adapter.AdapterPattern;
import com.ibm.xtools.patterns.core.AbstractPatternInstance;
import com.ibm.xtools.patterns.core.IParameterDescriptor;
import com.ibm.xtools.patterns.core.IPatternDescriptor;
import com.ibm.xtools.patterns.core.internal.services.definition.PatternService;
import com.ibm.xtools.patterns.core.internal.util.GroupPath;
import com.ibm.xtools.patterns.core.internal.util.ParameterArgument;
import com.ibm.xtools.patterns.core.internal.util.PatternResult;
import com.ibm.xtools.patterns.core.internal.util.PatternStatus;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.tests.PluginStarter;
import com.ibm.xtools.tests.PreferencesStarter;
import com.ibm.xtools.tests.RegistryStarter;
import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.TransformException;
import com.ibm.xtools.transform.core.internal.TransformCorePlugin;
import com.ibm.xtools.transform.core.internal.services.TransformationService;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jdt.core.compiler.batch.BatchCompiler;
import org.eclipse.uml2.Implementation;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.Usage;
import org.eclipse.uml2.util.UML2ResourceFactoryImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The GoF library and its rules on models made here: the library's patterns as the pattern service lists them; for
 * one pattern of each category (Singleton, Adapter, Observer) the model after applying it and
 * after replacing an argument, and the Java that the UML to Java transformation with the
 * pattern's rules makes of it, compiled; then the error paths of applying and generating.
 */
public class GoFPatternsTest {

	private static final UML2Package UML = UML2Package.eINSTANCE;

	private static final String TRANSFORMATION = "com.ibm.xtools.transform.uml2.java.transformation"; //$NON-NLS-1$

	@TempDir
	File folder;

	private org.eclipse.uml2.Package p;

	@BeforeAll
	static void start() throws Exception {
		RegistryStarter.start();
		PreferencesStarter.start();
		PluginStarter.start(new TransformCorePlugin(), "com.ibm.xtools.transform.core"); //$NON-NLS-1$
	}

	@BeforeEach
	void buildModel() {
		Resource resource = new UML2ResourceFactoryImpl().createResource(URI.createFileURI(new File(folder, "m.uml2") //$NON-NLS-1$
			.getPath()));
		ResourceUtil.getResourceSet().getResources().add(resource);
		Model model = (Model) UML.getEFactoryInstance().create(UML.getModel());
		model.setName("M"); //$NON-NLS-1$
		resource.getContents().add(model);
		p = (org.eclipse.uml2.Package) model.createOwnedMember(UML.getPackage());
		p.setName("p"); //$NON-NLS-1$
	}

	private org.eclipse.uml2.Class createClass(String name) {
		org.eclipse.uml2.Class result = (org.eclipse.uml2.Class) p.createOwnedMember(UML.getClass_());
		result.setName(name);
		return result;
	}

	private static IPatternDescriptor descriptor(Class pattern) {
		return PatternService.getInstance().getPatternDescriptor(new PatternIdentity(pattern.getName(), null), null);
	}

	private static AbstractPatternInstance apply(IPatternDescriptor pattern, Object target, PatternStatus status) {
		return PatternService.getInstance().createPatternInstance(pattern, target, null, new PatternResult(), status);
	}

	private static ParameterArgument arg(Object value) {
		return new ParameterArgument(value);
	}

	private static int count(org.eclipse.uml2.Package owner, Class kind) {
		int result = 0;
		for (Iterator i = owner.getOwnedMembers().iterator(); i.hasNext();)
			if (kind.isInstance(i.next()))
				result++;
		return result;
	}

	/**
	 * Runs the UML to Java transformation on the package into the folder, and compiles what it
	 * wrote.
	 * 
	 * @return the output of the compiler, "" when it compiled without error
	 */
	private String generate(File target) throws Exception {
		AbstractTransform transform = TransformationService.getInstance().createTransformation(TRANSFORMATION);
		ITransformContext context = transform.createContext(null);
		context.setPropertyValue("CONTEXT_SOURCE", p); //$NON-NLS-1$
		context.setPropertyValue("CONTEXT_TARGET_CONTAINER", target); //$NON-NLS-1$
		assertEquals(IStatus.OK, TransformationService.getInstance().validateContext(transform.getTransformationDescriptor(),
			context).getSeverity());
		transform.execute(context);
		StringWriter errors = new StringWriter();
		boolean compiled = BatchCompiler.compile(new String[] {"-21", "-proc:none", "-nowarn", "-d", "none", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			target.getPath()}, new PrintWriter(new StringWriter()), new PrintWriter(errors), null);
		return compiled ? "" : errors.toString(); //$NON-NLS-1$
	}

	private static String read(File target, String path) throws Exception {
		return new String(Files.readAllBytes(new File(target, path).toPath()), "UTF-8"); //$NON-NLS-1$
	}

	@Test
	void theLibraryCataloguesItsTwentyThreePatternsByCategory() {
		PatternService service = PatternService.getInstance();
		// The contributed groups are the category paths of the library's messages.
		assertEquals(5, service.getPatternDescriptors(new GroupPath(ResourceManagerHelper.getI18nCreationalCategoryPath())).length);
		assertEquals(7, service.getPatternDescriptors(new GroupPath(ResourceManagerHelper.getI18nStructuralCategoryPath())).length);
		assertEquals(11, service.getPatternDescriptors(new GroupPath(ResourceManagerHelper.getI18nBehavioralCategoryPath())).length);
		assertEquals("Singleton", GoFPatternsLibrary.getPatternDefinition(SingletonPattern.class.getName()).getName()); //$NON-NLS-1$
	}

	@Test
	void singletonAppliedToAClassFollowsTheReplacedClassAndGeneratesItsInstance() throws Exception {
		org.eclipse.uml2.Class s = createClass("S"); //$NON-NLS-1$
		org.eclipse.uml2.Class t = createClass("T"); //$NON-NLS-1$
		IPatternDescriptor singleton = descriptor(SingletonPattern.class);
		PatternStatus status = new PatternStatus();
		// Applied to a class, the instance goes into the class's package with the class bound.
		AbstractPatternInstance instance = apply(singleton, s, status);
		assertTrue(status.getSeverity() < IStatus.ERROR, status.getMessage());
		assertSame(p, ((EObject) instance.getBoundElement()).eContainer());
		IParameterDescriptor role = singleton.getParameters()[0];
		assertSame(s, instance.getParameterArguments(role)[0].getValue());
		assertTrue(s.hasKeyword("Singleton")); //$NON-NLS-1$

		assertTrue(instance.replaceArgument(role, arg(s), arg(t)).isOK());
		assertFalse(s.hasKeyword("Singleton")); //$NON-NLS-1$
		assertTrue(t.hasKeyword("Singleton")); //$NON-NLS-1$

		File target = new File(folder, "src"); //$NON-NLS-1$
		assertEquals("", generate(target)); //$NON-NLS-1$
		String java = read(target, "p/T.java"); //$NON-NLS-1$
		assertTrue(java.contains("private static T instance;"), java); //$NON-NLS-1$
		assertTrue(java.contains("public static synchronized T getInstance()"), java); //$NON-NLS-1$
		assertTrue(java.contains("private T()"), java); //$NON-NLS-1$
		assertTrue(java.contains("@generated"), java); //$NON-NLS-1$
		assertFalse(read(target, "p/S.java").contains("getInstance"), java); //$NON-NLS-1$ //$NON-NLS-2$

		// Unapplied, the instance takes the keyword off the class it bound.
		assertTrue(instance.unapplyPattern(new PatternResult()).isOK());
		assertFalse(t.hasKeyword("Singleton")); //$NON-NLS-1$
	}

	@Test
	void singletonOrPrototypeAppliedToAClassStoredInAFragmentBindsTheClass() {
		Resource fragment = new UML2ResourceFactoryImpl().createResource(URI.createFileURI(new File(folder, "f.uml2") //$NON-NLS-1$
			.getPath()));
		ResourceUtil.getResourceSet().getResources().add(fragment);
		Class[] patterns = {SingletonPattern.class, PrototypePattern.class};
		String[] keywords = {"Singleton", "ConcretePrototype"}; //$NON-NLS-1$ //$NON-NLS-2$
		for (int i = 0; i < patterns.length; i++) {
			// The class lives in the fragment; the package holds a proxy of it.
			org.eclipse.uml2.Class s = (org.eclipse.uml2.Class) UML.getEFactoryInstance().create(UML.getClass_());
			s.setName("S" + i); //$NON-NLS-1$
			fragment.getContents().add(s);
			EObject proxy = UML.getEFactoryInstance().create(UML.getClass_());
			((InternalEObject) proxy).eSetProxyURI(EcoreUtil.getURI(s));
			p.getOwnedMembers().add(proxy);
			IPatternDescriptor pattern = descriptor(patterns[i]);
			PatternStatus status = new PatternStatus();
			AbstractPatternInstance instance = apply(pattern, proxy, status);
			assertTrue(status.getSeverity() < IStatus.ERROR, status.getMessage());
			assertSame(p, ((EObject) instance.getBoundElement()).eContainer());
			assertSame(s, instance.getParameterArguments(pattern.getParameters()[0])[0].getValue());
			assertTrue(s.hasKeyword(keywords[i]), keywords[i]);
		}
	}

	@Test
	void aSingletonSavedAndLoadedInTwoMoreSessionsStillGeneratesItsInstance() throws Exception {
		org.eclipse.uml2.Class s = createClass("S"); //$NON-NLS-1$
		apply(descriptor(SingletonPattern.class), s, new PatternStatus());
		URI uri = p.eResource().getURI();
		// Two more sessions: each makes the pattern definitions again, reads the model and saves it.
		for (int round = 0; round < 2; round++) {
			p.eResource().save(null);
			for (Iterator i = new java.util.ArrayList(ResourceUtil.getResourceSet().getResources()).iterator(); i.hasNext();) {
				Resource loaded = (Resource) i.next();
				loaded.unload();
				ResourceUtil.getResourceSet().getResources().remove(loaded);
			}
			Resource again = ResourceUtil.getResourceSet().getResource(uri, true);
			p = (org.eclipse.uml2.Package) ((Model) again.getContents().get(0)).getOwnedMembers().get(0);
			File target = new File(folder, "src" + round); //$NON-NLS-1$
			assertEquals("", generate(target)); //$NON-NLS-1$
			assertTrue(read(target, "p/S.java").contains("getInstance"), read(target, "p/S.java")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	@Test
	void adapterRealizesTheTargetAggregatesTheAdapteeAndDelegatesInJava() throws Exception {
		Interface i = (Interface) p.createOwnedMember(UML.getInterface());
		i.setName("I"); //$NON-NLS-1$
		Operation request = (Operation) UML.getEFactoryInstance().create(UML.getOperation());
		request.setName("request"); //$NON-NLS-1$
		i.getOwnedOperations().add(request);
		org.eclipse.uml2.Class a = createClass("A"); //$NON-NLS-1$
		org.eclipse.uml2.Class d = createClass("D"); //$NON-NLS-1$
		org.eclipse.uml2.Class e = createClass("E"); //$NON-NLS-1$
		IPatternDescriptor adapter = descriptor(AdapterPattern.class);
		IParameterDescriptor[] roles = adapter.getParameters();
		AbstractPatternInstance instance = apply(adapter, p, new PatternStatus());
		assertTrue(instance.addArgument(roles[0], arg(i)).isOK());
		assertTrue(instance.addArgument(roles[1], arg(a)).isOK());
		assertTrue(instance.addArgument(roles[2], arg(d)).isOK());

		// The adapter implements the target and holds the adaptee by a shared aggregation.
		assertTrue(i.hasKeyword("Target") && a.hasKeyword("Adaptee") && d.hasKeyword("Adapter")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertSame(i, ((Implementation) d.getImplementations().get(0)).getContract());
		Property adaptee = (Property) d.getOwnedAttributes().get(0);
		assertEquals("adaptee", adaptee.getName()); //$NON-NLS-1$
		assertSame(a, adaptee.getType());
		assertNotNull(adaptee.getAssociation());

		// Another adaptee takes over the aggregation.
		assertTrue(instance.replaceArgument(roles[1], arg(a), arg(e)).isOK());
		assertFalse(a.hasKeyword("Adaptee")); //$NON-NLS-1$
		assertEquals(1, d.getOwnedAttributes().size());
		assertSame(e, ((Property) d.getOwnedAttributes().get(0)).getType());

		File target = new File(folder, "src"); //$NON-NLS-1$
		assertEquals("", generate(target)); //$NON-NLS-1$
		String java = read(target, "p/D.java"); //$NON-NLS-1$
		assertTrue(java.contains("class D implements I"), java); //$NON-NLS-1$
		assertTrue(java.contains("E adaptee;"), java); //$NON-NLS-1$
		assertTrue(java.contains("public D(E aE)"), java); //$NON-NLS-1$
		assertTrue(java.contains("public void setAdaptee(E e)"), java); //$NON-NLS-1$
		assertTrue(java.contains("public void request()"), java); //$NON-NLS-1$

		// Unbound, the adapter loses its keyword, its implementation and its aggregation.
		assertTrue(instance.removeArgument(roles[2], arg(d)).isOK());
		assertFalse(d.hasKeyword("Adapter")); //$NON-NLS-1$
		assertTrue(d.getImplementations().isEmpty());
		assertTrue(d.getOwnedAttributes().isEmpty());
		assertEquals(0, count(p, org.eclipse.uml2.Association.class));
	}

	@Test
	void observerUsesTheSubjectAndGeneratesTheJavaUtilRoles() throws Exception {
		org.eclipse.uml2.Class s = createClass("S"); //$NON-NLS-1$
		org.eclipse.uml2.Class o = createClass("O"); //$NON-NLS-1$
		org.eclipse.uml2.Class o2 = createClass("O2"); //$NON-NLS-1$
		IPatternDescriptor observer = descriptor(ObserverPattern.class);
		IParameterDescriptor[] roles = observer.getParameters();
		AbstractPatternInstance instance = apply(observer, p, new PatternStatus());
		assertTrue(instance.addArgument(roles[0], arg(s)).isOK());
		assertTrue(instance.addArgument(roles[1], arg(o)).isOK());
		assertEquals(1, count(p, Usage.class));
		assertSame(o, ((Usage) o.getClientDependencies().get(0)).getClients().get(0));

		// The usage follows the replaced observer.
		assertTrue(instance.replaceArgument(roles[1], arg(o), arg(o2)).isOK());
		assertEquals(1, count(p, Usage.class));
		assertTrue(o.getClientDependencies().isEmpty());
		assertSame(s, ((Usage) o2.getClientDependencies().get(0)).getSuppliers().get(0));
		assertFalse(o.hasKeyword("ConcreteObserver")); //$NON-NLS-1$

		File target = new File(folder, "src"); //$NON-NLS-1$
		assertEquals("", generate(target)); //$NON-NLS-1$
		assertTrue(read(target, "p/S.java").contains("class S extends Observable"), read(target, "p/S.java")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		String java = read(target, "p/O2.java"); //$NON-NLS-1$
		assertTrue(java.contains("import java.util.Observer;"), java); //$NON-NLS-1$
		assertTrue(java.contains("class O2 implements Observer"), java); //$NON-NLS-1$
		assertTrue(java.contains("public void update(Observable o, Object arg)"), java); //$NON-NLS-1$
		assertFalse(read(target, "p/O.java").contains("update"), java); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Test
	void proxyDelegatesOperationsWithParametersAndResultsToTheRealSubject() throws Exception {
		Interface subject = (Interface) p.createOwnedMember(UML.getInterface());
		subject.setName("Shape"); //$NON-NLS-1$
		Operation area = (Operation) UML.getEFactoryInstance().create(UML.getOperation());
		area.setName("area"); //$NON-NLS-1$
		subject.getOwnedOperations().add(area);
		org.eclipse.uml2.Class real = createClass("Circle"); //$NON-NLS-1$
		org.eclipse.uml2.Parameter scale = area.createOwnedParameter(UML.getParameter());
		scale.setName("scale"); //$NON-NLS-1$
		scale.setType(real);
		org.eclipse.uml2.Parameter result = area.createOwnedParameter(UML.getParameter());
		result.setDirection(org.eclipse.uml2.ParameterDirectionKind.RETURN_LITERAL);
		result.setType(real);
		org.eclipse.uml2.Class proxy = createClass("CircleProxy"); //$NON-NLS-1$
		IPatternDescriptor pattern = descriptor(com.ibm.xtools.patterns.content.gof.structural.proxy.ProxyPattern.class);
		IParameterDescriptor[] roles = pattern.getParameters();
		AbstractPatternInstance instance = apply(pattern, p, new PatternStatus());
		assertTrue(instance.addArgument(roles[0], arg(subject)).isOK());
		assertTrue(instance.addArgument(roles[1], arg(real)).isOK());
		assertTrue(instance.addArgument(roles[2], arg(proxy)).isOK());

		File target = new File(folder, "src"); //$NON-NLS-1$
		assertEquals("", generate(target)); //$NON-NLS-1$
		String java = read(target, "p/CircleProxy.java"); //$NON-NLS-1$
		assertTrue(java.contains("return theRealSubject.area(scale);"), java); //$NON-NLS-1$
	}

	/**
	 * Adds an operation with a result of the type (none set when null) to the operations.
	 */
	private static Operation operation(java.util.List operations, String name, org.eclipse.uml2.Type result) {
		Operation operation = (Operation) UML.getEFactoryInstance().create(UML.getOperation());
		operation.setName(name);
		operations.add(operation);
		org.eclipse.uml2.Parameter parameter = operation.createOwnedParameter(UML.getParameter());
		parameter.setDirection(org.eclipse.uml2.ParameterDirectionKind.RETURN_LITERAL);
		parameter.setType(result);
		return operation;
	}

	@Test
	void aHandlerOperationWithAnUntypedResultIsForwardedAsAVoidMethod() throws Exception {
		org.eclipse.uml2.Class h = createClass("H"); //$NON-NLS-1$
		Operation handle = operation(h.getOwnedOperations(), "handle", null); //$NON-NLS-1$
		IPatternDescriptor pattern = descriptor(com.ibm.xtools.patterns.content.gof.behavioral.chainOfResponsibility.ChainOfResponsibilityPattern.class);
		IParameterDescriptor[] roles = pattern.getParameters();
		AbstractPatternInstance instance = apply(pattern, p, new PatternStatus());
		assertTrue(instance.addArgument(roles[0], arg(h)).isOK());
		assertTrue(instance.addArgument(roles[1], arg(createClass("C"))).isOK()); //$NON-NLS-1$
		assertTrue(instance.addArgument(roles[2], arg(handle)).isOK());

		File target = new File(folder, "src"); //$NON-NLS-1$
		assertEquals("", generate(target)); //$NON-NLS-1$
		assertTrue(read(target, "p/C.java").contains("public void handle()"), read(target, "p/C.java")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Test
	void decoratorsReturnTheResultOfTheOperationsTheyForward() throws Exception {
		Interface shape = (Interface) p.createOwnedMember(UML.getInterface());
		shape.setName("Shape"); //$NON-NLS-1$
		org.eclipse.uml2.Class r = createClass("R"); //$NON-NLS-1$
		Operation area = operation(shape.getOwnedOperations(), "area", r); //$NON-NLS-1$
		org.eclipse.uml2.Class cd = createClass("CD"); //$NON-NLS-1$
		Operation cdArea = operation(cd.getOwnedOperations(), "area", r); //$NON-NLS-1$
		// Each operation's parameter follows its result.
		for (Operation each : new Operation[] {area, cdArea}) {
			org.eclipse.uml2.Parameter unit = each.createOwnedParameter(UML.getParameter());
			unit.setName("unit"); //$NON-NLS-1$
			unit.setType(r);
		}
		IPatternDescriptor pattern = descriptor(com.ibm.xtools.patterns.content.gof.structural.decorator.DecoratorPattern.class);
		IParameterDescriptor[] roles = pattern.getParameters();
		AbstractPatternInstance instance = apply(pattern, p, new PatternStatus());
		assertTrue(instance.addArgument(roles[0], arg(shape)).isOK());
		assertTrue(instance.addArgument(roles[1], arg(createClass("CC"))).isOK()); //$NON-NLS-1$
		assertTrue(instance.addArgument(roles[2], arg(createClass("D"))).isOK()); //$NON-NLS-1$
		assertTrue(instance.addArgument(roles[3], arg(cd)).isOK());

		File target = new File(folder, "src"); //$NON-NLS-1$
		assertEquals("", generate(target)); //$NON-NLS-1$
		String java = read(target, "p/D.java"); //$NON-NLS-1$
		assertTrue(java.contains("return this.component.area(unit);"), java); //$NON-NLS-1$
		assertTrue(read(target, "p/CD.java").contains("return super.area(unit);"), read(target, "p/CD.java")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Test
	void aTemplateMethodGetsItsBodyAndNotTheOverloadBeforeIt() throws Exception {
		org.eclipse.uml2.Class a = createClass("A"); //$NON-NLS-1$
		org.eclipse.uml2.Parameter times = operation(a.getOwnedOperations(), "run", null).createOwnedParameter(UML.getParameter()); //$NON-NLS-1$
		times.setName("times"); //$NON-NLS-1$
		times.setType(a);
		Operation run = operation(a.getOwnedOperations(), "run", null); //$NON-NLS-1$
		IPatternDescriptor pattern = descriptor(com.ibm.xtools.patterns.content.gof.behavioral.templateMethod.TemplateMethodPattern.class);
		IParameterDescriptor[] roles = pattern.getParameters();
		AbstractPatternInstance instance = apply(pattern, p, new PatternStatus());
		assertTrue(instance.addArgument(roles[0], arg(a)).isOK());
		assertTrue(instance.addArgument(roles[1], arg(createClass("B"))).isOK()); //$NON-NLS-1$
		assertTrue(instance.addArgument(roles[2], arg(run)).isOK());
		assertTrue(instance.addArgument(roles[3], arg(operation(a.getOwnedOperations(), "step", null))).isOK()); //$NON-NLS-1$

		File target = new File(folder, "src"); //$NON-NLS-1$
		assertEquals("", generate(target)); //$NON-NLS-1$
		String java = read(target, "p/A.java"); //$NON-NLS-1$
		String overload = java.substring(java.indexOf("run(A times)")); //$NON-NLS-1$
		assertFalse(overload.substring(0, overload.indexOf('}')).contains("step;"), java); //$NON-NLS-1$
		String template = java.substring(java.indexOf("run()")); //$NON-NLS-1$
		assertTrue(template.substring(0, template.indexOf('}')).contains("step;"), java); //$NON-NLS-1$
	}

	/**
	 * Each pattern in a package of its own, each role bound to a new class or interface (an
	 * operation role to a new operation of the pattern's first class; a relationship role to what
	 * its pattern makes of the first candidates of its pair): the Java of all compiles.
	 */
	@Test
	void everyPatternWithItsRolesBoundGeneratesJavaThatCompiles() throws Exception {
		IPatternDescriptor[] patterns = PatternService.getInstance().getPatternDescriptors();
		assertEquals(23, patterns.length);
		for (int i = 0; i < patterns.length; i++) {
			org.eclipse.uml2.Package scope = (org.eclipse.uml2.Package) p.createOwnedMember(UML.getPackage());
			scope.setName("p" + i); //$NON-NLS-1$
			AbstractPatternInstance instance = apply(patterns[i], scope, new PatternStatus());
			IParameterDescriptor[] roles = patterns[i].getParameters();
			org.eclipse.uml2.Class first = null;
			for (int r = 0; r < roles.length; r++) {
				EObject type = roles[r].getType().getEClass();
				IStatus bound;
				if (type == UML.getClass_() || type == UML.getInterface()) {
					org.eclipse.uml2.Classifier role = (org.eclipse.uml2.Classifier) scope.createOwnedMember((org.eclipse.emf.ecore.EClass) type);
					role.setName(roles[r].getName());
					first = (first == null && role instanceof org.eclipse.uml2.Class) ? (org.eclipse.uml2.Class) role : first;
					bound = instance.addArgument(roles[r], arg(role));
				} else if (type == UML.getOperation()) {
					Operation operation = (Operation) UML.getEFactoryInstance().create(UML.getOperation());
					operation.setName("do" + roles[r].getName()); //$NON-NLS-1$
					first.getOwnedOperations().add(operation);
					bound = instance.addArgument(roles[r], arg(operation));
				} else {
					bound = instance.createArgumentsUsingPairs(roles[r], null, new com.ibm.xtools.patterns.core.AbstractParameterArgument.Pair[] {
						new com.ibm.xtools.patterns.core.AbstractParameterArgument.Pair(
							instance.getFirstArgumentCandidates(roles[r], null, null)[0],
							instance.getSecondArgumentCandidates(roles[r], null, null)[0])});
				}
				assertTrue(bound.getSeverity() < IStatus.ERROR, patterns[i].getName() + ' ' + roles[r].getName());
			}
		}
		assertEquals("", generate(new File(folder, "src"))); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Test
	void aTargetOrArgumentOfTheWrongKindIsRefused() {
		IPatternDescriptor adapter = descriptor(AdapterPattern.class);
		org.eclipse.uml2.Class a = createClass("A"); //$NON-NLS-1$
		Operation operation = (Operation) UML.getEFactoryInstance().create(UML.getOperation());
		a.getOwnedOperations().add(operation);
		PatternStatus status = new PatternStatus();
		assertNull(apply(adapter, operation, status));
		assertEquals(IStatus.ERROR, status.getSeverity());

		AbstractPatternInstance instance = apply(adapter, p, new PatternStatus());
		assertEquals(IStatus.ERROR, instance.addArgument(adapter.getParameters()[0], arg(p)).getSeverity());
		assertEquals(0, instance.getParameterArguments(adapter.getParameters()[0]).length);
	}

	@Test
	void anAssociationWhoseEndsTheClassesOwnIsAConcreteCommandReceiver() {
		org.eclipse.uml2.Association association = (org.eclipse.uml2.Association) p.createOwnedMember((org.eclipse.emf.ecore.EClass) UML.getEClassifier("Association")); //$NON-NLS-1$
		org.eclipse.uml2.Class[] ends = {createClass("C"), createClass("R")}; //$NON-NLS-1$ //$NON-NLS-2$
		for (int i = 0; i < 2; i++) {
			Property end = (Property) UML.getEFactoryInstance().create(UML.getProperty());
			ends[1 - i].getOwnedAttributes().add(end);
			end.setType(ends[i]);
			association.getMemberEnds().add(end);
		}
		IPatternDescriptor command = descriptor(CommandPattern.class);
		IParameterDescriptor role = command.getParameters()[4];
		assertEquals("ConcreteCommandReceiver", role.getName()); //$NON-NLS-1$
		assertTrue(apply(command, p, new PatternStatus()).addArgument(role, arg(association)).isOK());
	}

	@Test
	void aConcreteCommandWithoutItsReceiverStopsTheGeneration() throws Exception {
		org.eclipse.uml2.Class c = createClass("C"); //$NON-NLS-1$
		IPatternDescriptor command = descriptor(CommandPattern.class);
		IParameterDescriptor concreteCommand = command.getParameters()[3];
		assertEquals("ConcreteCommand", concreteCommand.getName()); //$NON-NLS-1$
		AbstractPatternInstance instance = apply(command, p, new PatternStatus());
		assertTrue(instance.addArgument(concreteCommand, arg(c)).isOK());
		TransformException failure = assertThrows(TransformException.class, () -> generate(new File(folder, "src"))); //$NON-NLS-1$
		assertTrue(failure.getMessage().contains("Receiver"), failure.getMessage()); //$NON-NLS-1$

		// With no target container the transformation does not validate.
		AbstractTransform transform = TransformationService.getInstance().createTransformation(TRANSFORMATION);
		ITransformContext context = transform.createContext(null);
		context.setPropertyValue("CONTEXT_SOURCE", p); //$NON-NLS-1$
		assertEquals(IStatus.ERROR, TransformationService.getInstance().validateContext(
			transform.getTransformationDescriptor(), context).getSeverity());
	}
}

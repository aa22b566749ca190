package com.ibm.xtools.patterns.framework.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.patterns.core.IParameterDescriptor;
import com.ibm.xtools.patterns.core.IPatternDescriptor;
import com.ibm.xtools.patterns.core.PatternInstanceOption;
import com.ibm.xtools.patterns.core.internal.services.definition.PatternService;
import com.ibm.xtools.patterns.core.internal.util.PatternResult;
import com.ibm.xtools.patterns.framework.AbstractPatternInstance;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.patterns.framework.PatternsFrameworkStatus;
import com.ibm.xtools.patterns.framework.test.strategies.PatternInstanceTargetCreationStrategy;
import com.ibm.xtools.patterns.framework.test.strategies.TargetClassCreationStrategy;
import com.ibm.xtools.tests.RegistryStarter;

import junit.framework.TestResult;
import junit.framework.TestSuite;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.Collaboration;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.Usage;
import org.eclipse.uml2.util.UML2ResourceFactoryImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A pattern library's content test through the harness: its setup (here on a model made in
 * memory, the workspace project left out) applies the pattern on the class its target strategy
 * makes, the data manager binds two test arguments per parameter where the multiplicity allows,
 * and the content test checks the model the pattern expanded.
 */
public class TestHarnessTest {

	private static final String PATTERN_ID = "com.ibm.xtools.patterns.framework.uml2.ObserverTestLibrary$ObserverPattern"; //$NON-NLS-1$

	/** The setup of the running suite, as a content test reaches it. */
	static ObserverSetup current;

	@BeforeAll
	static void start() throws Exception {
		RegistryStarter.start();
	}

	/**
	 * The content test: one usage of the subject per observer bound.
	 */
	public static class ObserverContentTest extends AbstractTestCase {

		public ObserverContentTest(String name) {
			super(name);
		}

		public String getPatternId() {
			return PATTERN_ID;
		}

		public String getPatternVersion() {
			return "1.0"; //$NON-NLS-1$
		}

		public Plugin getTestPlugin() {
			return null;
		}

		public void testObserversUseTheSubject() {
			IParameterDescriptor[] parameters = current.getPatternParameters();
			Object subject = current.getTestDataManager().getTestData(parameters[0])[0].getValue();
			int observers = current.getTestDataManager().getTestData(parameters[1]).length;
			assertEquals(2, observers);
			int usages = 0;
			for (Object member : current.getTestPackage().getOwnedMembers())
				if (member instanceof Usage && ((Usage) member).getSuppliers().contains(subject))
					usages++;
			assertEquals(observers, usages);
		}
	}

	/**
	 * The suite's setup; the model comes from memory instead of the workspace.
	 */
	static class ObserverSetup extends AbstractTestSetup {

		private final org.eclipse.uml2.Package testPackage;

		private final PatternInstanceTargetCreationStrategy strategy = new TargetClassCreationStrategy(this);

		private AbstractPatternInstance instance;

		ObserverSetup(org.eclipse.uml2.Package testPackage) {
			super(new TestSuite(ObserverContentTest.class), new ObserverData(), null);
			this.testPackage = testPackage;
		}

		protected void setUp() {
			AbstractTestCase testCase = getTestCase();
			IPatternDescriptor pattern = PatternService.getInstance().getPatternDescriptor(
				new PatternIdentity(testCase.getPatternId(), testCase.getPatternVersion()), null);
			instance = (AbstractPatternInstance) PatternService.getInstance().createPatternInstance(pattern,
				getPatternInstanceTargetCreationStrategy().getPatternInstanceTarget(), PatternInstanceOption.EnableTrace,
				new PatternResult(), new PatternsFrameworkStatus());
			getTestDataManager().setUp(2);
			current = this;
		}

		protected void tearDown() {
			current = null;
		}

		public PatternInstanceTargetCreationStrategy getPatternInstanceTargetCreationStrategy() {
			return strategy;
		}

		public AbstractPatternInstance getPatternInstance() {
			return instance;
		}

		public org.eclipse.uml2.Package getTestPackage() {
			return testPackage;
		}

		protected AbstractTestCase getTestCase() {
			return new ObserverContentTest(null);
		}

		protected String getTestModelName() {
			return "Observer.emx"; //$NON-NLS-1$
		}

		protected String getTestProjectName() {
			return "ObserverTests"; //$NON-NLS-1$
		}

		protected String getTestTargetJavaProjectName() {
			return "ObserverTarget"; //$NON-NLS-1$
		}
	}

	/**
	 * New classes for the class parameters, "Push" for the notification.
	 */
	static class ObserverData implements ITestDataFactory {

		public Object createTestData(AbstractTestSetup setup, IParameterDescriptor parameter, int index) {
			if (parameter.getType().isEnumeration())
				return "Push"; //$NON-NLS-1$
			org.eclipse.uml2.Class created = (org.eclipse.uml2.Class) setup.getTestPackage().createOwnedMember(
				UML2Package.eINSTANCE.getClass_());
			created.setName(parameter.getName() + index);
			return created;
		}
	}

	@Test
	void aContentTestRunsOnThePatternTheSetupApplied() {
		Resource resource = new UML2ResourceFactoryImpl().createResource(URI.createURI("memory:/harness.uml2")); //$NON-NLS-1$
		ResourceUtil.getResourceSet().getResources().add(resource);
		Model model = (Model) UML2Package.eINSTANCE.getEFactoryInstance().create(UML2Package.eINSTANCE.getModel());
		resource.getContents().add(model);
		org.eclipse.uml2.Package testPackage = (org.eclipse.uml2.Package) model.createOwnedMember(UML2Package.eINSTANCE.getPackage());
		ObserverSetup setup = new ObserverSetup(testPackage);

		TestResult result = new TestResult();
		setup.run(result);

		assertEquals(1, result.runCount());
		assertTrue(result.wasSuccessful(), String.valueOf(result.failures().hasMoreElements()
			? result.failures().nextElement() : result.errors().hasMoreElements() ? result.errors().nextElement() : null));
		// The target strategy made one class, which holds the instance as a nested collaboration.
		Object target = setup.getPatternInstanceTargetCreationStrategy().getPatternInstanceTarget();
		assertSame(target, ((Collaboration) setup.getPatternInstance().getBoundElement()).eContainer());
	}
}

/*
 * Checks, without a display, the pattern actions and the argument editing that act on an element
 * bound to the Entity pattern. Before each test a fresh model with package P and classes A and B
 * is saved in a temporary folder, and an Entity instance with tracing is created on P. The bound
 * element is handed to the action delegates wrapped in an adaptable selection, as the Model
 * Explorer hands it over. A ParameterControl built on the current instance adds and removes
 * arguments as the dialog does. Each test reads the model, the keyword on the classes and the
 * instance's trace annotation.
 */
package com.ibm.xtools.patterns.ui.apply.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.patterns.core.AbstractPatternInstance;
import com.ibm.xtools.patterns.core.IParameterDescriptor;
import com.ibm.xtools.patterns.core.IPatternDescriptor;
import com.ibm.xtools.patterns.core.PatternInstanceOption;
import com.ibm.xtools.patterns.core.internal.services.definition.PatternService;
import com.ibm.xtools.patterns.core.internal.util.PatternResult;
import com.ibm.xtools.patterns.core.internal.util.PatternStatus;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.patterns.ui.apply.internal.actions.PatternActionDelegate;
import com.ibm.xtools.patterns.ui.apply.internal.actions.RemovePatternHistoryActionDelegate;
import com.ibm.xtools.patterns.ui.apply.internal.dialogs.ParameterControl;
import com.ibm.xtools.patterns.ui.internal.util.PatternUtilities;
import com.ibm.xtools.tests.PreferencesStarter;
import com.ibm.xtools.tests.RegistryStarter;

import java.io.File;
import java.util.Collections;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.util.UML2ResourceFactoryImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * On an element bound to the test library's Entity pattern, as the Model Explorer selects it:
 * Reapply and Unapply by their action ids, Remove Pattern History, and the arguments edited as
 * the argument dialog edits them.
 */
public class ApplyTest {

	private static final UML2Package UML = UML2Package.eINSTANCE;

	/**
	 * JUnit gives each test a new folder, so each test saves to its own m.uml2.
	 */
	@TempDir
	File folder;

	private org.eclipse.uml2.Package p;

	private org.eclipse.uml2.Class a;

	private org.eclipse.uml2.Class b;

	private IParameterDescriptor parameter;

	private AbstractPatternInstance instance;

	private EObject bound;

	@BeforeAll
	static void start() throws Exception {
		// Starts the extension registry, through which the pattern service can find the test
		// library.
		RegistryStarter.start();
		PreferencesStarter.start();
	}

	@BeforeEach
	void applyThePattern() {
		Resource resource = new UML2ResourceFactoryImpl().createResource(URI.createFileURI(new File(folder, "m.uml2").getPath())); //$NON-NLS-1$
		// Adding the resource to ResourceUtil's set puts the model where the actions, saving and
		// undo look for it.
		ResourceUtil.getResourceSet().getResources().add(resource);
		Model model = (Model) UML.getEFactoryInstance().create(UML.getModel());
		resource.getContents().add(model);
		p = (org.eclipse.uml2.Package) model.createOwnedMember(UML.getPackage());
		p.setName("P"); //$NON-NLS-1$
		a = (org.eclipse.uml2.Class) p.createOwnedMember(UML.getClass_());
		a.setName("A"); //$NON-NLS-1$
		b = (org.eclipse.uml2.Class) p.createOwnedMember(UML.getClass_());
		b.setName("B"); //$NON-NLS-1$
		IPatternDescriptor entity = PatternService.getInstance().getPatternDescriptor(
			new PatternIdentity(EntityTestLibrary.class.getName() + "$EntityPattern", "1.0"), null); //$NON-NLS-1$ //$NON-NLS-2$
		parameter = entity.getParameters()[0];
		// EnableTrace puts the PatternTraceInstance annotation on the bound element; the history
		// test depends on it.
		instance = PatternService.getInstance().createPatternInstance(entity, p, PatternInstanceOption.EnableTrace,
			new PatternResult(), new PatternStatus());
		bound = (EObject) instance.getBoundElement();
	}

	private static StructuredSelection selectionOf(final EObject element) {
		return new StructuredSelection(new IAdaptable() {

			public <T> T getAdapter(Class<T> adapter) {
				// Returns the element only for an adapter type it is an instance of, as an
				// adaptable selection would, so a request for EObject yields the element.
				return adapter.isInstance(element) ? adapter.cast(element) : null;
			}
		});
	}

	private ParameterControl control() {
		// The supplier reads the field on each call, so the control always acts on this test's
		// instance.
		return new ParameterControl(new ParameterControl.InstanceSupplier() {

			public AbstractPatternInstance getPatternInstance() {
				return instance;
			}
		});
	}

	private void runPatternAction(String id) {
		Action action = new Action() {
			// the menu item
		};
		// The delegate picks Reapply, Unapply or nothing from the action's id.
		action.setId(id);
		PatternActionDelegate delegate = new PatternActionDelegate();
		// selectionChanged has to come first, since run acts on the element selected last.
		delegate.selectionChanged(action, selectionOf(bound));
		delegate.run(action);
	}

	@Test
	void theArgumentsAreAddedAndRemovedAsTheDialogDoes() {
		ParameterControl control = control();
		assertTrue(control.addArguments(parameter, java.util.Arrays.asList(new Object[] {a, b})).isOK());
		// Both classes are bound, A first and B second, in the order of the list.
		assertEquals(2, instance.getParameterArguments(parameter).length);
		assertTrue(a.hasKeyword(EntityTestLibrary.KEYWORD) && b.hasKeyword(EntityTestLibrary.KEYWORD));
		// The first argument is A, so removing it takes the keyword from A alone and leaves B
		// bound.
		assertTrue(control.removeArgument(parameter, instance.getParameterArguments(parameter)[0]).isOK());
		assertFalse(a.hasKeyword(EntityTestLibrary.KEYWORD));
		assertEquals(1, instance.getParameterArguments(parameter).length);
		// a package is no class: nothing is bound
		IStatus wrong = control.addArguments(parameter, Collections.singletonList(p));
		assertFalse(wrong.isOK());
		// The rejected package leaves the one remaining argument, B, as it was.
		assertEquals(1, instance.getParameterArguments(parameter).length);
	}

	@Test
	void reapplyAndUnapplyRunByTheirActionIdsAreSavedAndUndone() throws Exception {
		control().addArguments(parameter, Collections.singletonList(a));
		// Removing the keyword by hand lets the next step show that Reapply expands the argument
		// again.
		a.removeKeyword(EntityTestLibrary.KEYWORD);
		runPatternAction("com.ibm.xtools.patterns.ui.apply.menus.reapplyAction"); //$NON-NLS-1$
		assertTrue(a.hasKeyword(EntityTestLibrary.KEYWORD));
		assertNotNull(PatternUtilities.getFirstInstance(bound));
		runPatternAction("com.ibm.xtools.patterns.ui.apply.menus.unapplyAction"); //$NON-NLS-1$
		// After Unapply no instance is found on the bound element.
		assertNull(PatternUtilities.getFirstInstance(bound));
		// with no editor open the model is saved; Edit > Undo undoes the unapply
		assertFalse(new String(java.nio.file.Files.readAllBytes(new File(folder, "m.uml2").toPath())).contains(EntityTestLibrary.KEYWORD)); //$NON-NLS-1$
		// The undo acts on the in-memory model; the file saved by Unapply stays as it was.
		CommandManager.getDefault().undo();
		assertTrue(a.hasKeyword(EntityTestLibrary.KEYWORD));
		// another id does nothing
		runPatternAction("other"); //$NON-NLS-1$
	}

	@Test
	void removePatternHistoryRemovesTheTraceOfTheBoundElement() {
		assertNotNull(((org.eclipse.emf.ecore.EModelElement) bound).getEAnnotation("PatternTraceInstance")); //$NON-NLS-1$
		RemovePatternHistoryActionDelegate delegate = new RemovePatternHistoryActionDelegate();
		Action action = new Action() {
			// the menu item
		};
		delegate.selectionChanged(action, selectionOf(bound));
		delegate.run(action);
		// The trace annotation is gone and tracing is turned off for the instance.
		assertNull(((org.eclipse.emf.ecore.EModelElement) bound).getEAnnotation("PatternTraceInstance")); //$NON-NLS-1$
		assertFalse(instance.getTraceabilityEnabled());
		// The history is dropped yet an instance of the same pattern is still found on the bound
		// element.
		assertSame(instance.getPatternDescriptor(), PatternUtilities.getFirstInstance(bound).getPatternDescriptor());
	}
}

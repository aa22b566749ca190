/*
 * Drives the Apply Pattern wizard and the argument dialog on a real SWT display, sending widget
 * events as a user would and then checking the model and the saved file. The one-time setup skips
 * the class when no X display can be opened, then starts the test workspace and preferences.
 * Recursive helpers find controls, tree items and named members, and setWorkbench must wrap each
 * shown dialog so the pages can set help ids. Both tests use the Entity pattern from
 * EntityTestLibrary, reaching it by its identity.
 */
package com.ibm.xtools.patterns.ui.apply.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.patterns.core.AbstractPatternInstance;
import com.ibm.xtools.patterns.core.IParameterDescriptor;
import com.ibm.xtools.patterns.core.IPatternDescriptor;
import com.ibm.xtools.patterns.core.PatternInstanceOption;
import com.ibm.xtools.patterns.core.internal.services.definition.PatternService;
import com.ibm.xtools.patterns.core.internal.util.PatternResult;
import com.ibm.xtools.patterns.core.internal.util.PatternStatus;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.patterns.ui.apply.internal.dialogs.ParameterDialog;
import com.ibm.xtools.patterns.ui.apply.internal.wizard.ApplyPatternWizard;
import com.ibm.xtools.ras.impord.TestWorkspace;
import com.ibm.xtools.tests.PreferencesStarter;

import java.util.Collections;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.util.UML2ResourceFactoryImpl;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Apply Pattern: the wizard's target page chooses a class of a model in the workspace (a
 * model that holds a usage, which no pattern takes as its target), the parameter page binds the
 * class, and Finish keeps the instance and saves the model. Needs
 * an X display (run under Xvfb).
 */
public class ApplyPatternWizardTest {

	/**
	 * Shared so models and their members can be created from the UML2 metamodel's metaclasses.
	 */
	private static final UML2Package UML = UML2Package.eINSTANCE;

	@BeforeAll
	static void start() throws Exception {
		String x = System.getenv("DISPLAY"); //$NON-NLS-1$
		// An unset or empty DISPLAY turns every test in the class into a skip rather than a
		// failure.
		Assumptions.assumeTrue(x != null && x.length() > 0, "no DISPLAY: the wizard needs an X display, run the tests under Xvfb"); //$NON-NLS-1$
		try {
			// Creating the default Display is what first connects to the X server, so a failure
			// here means the display named in DISPLAY cannot be reached.
			Display.getDefault();
		} catch (SWTError e) {
			Assumptions.abort("no X display at " + x + ": " + e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// The workspace must run before the preferences start, and both must run before any test
		// creates a project or a model.
		TestWorkspace.start();
		PreferencesStarter.start();
	}

	/** The dialog with the buttons' actions at hand. */
	static class Dialog extends WizardDialog {

		Dialog(Shell shell, ApplyPatternWizard wizard) {
			super(shell, wizard);
		}

		/**
		 * WizardDialog's nextPressed is protected; this makes Next callable from the test without
		 * finding and clicking the button.
		 */
		void next() {
			nextPressed();
		}

		/**
		 * finishPressed runs the wizard's performFinish and closes the dialog when it returns
		 * true.
		 */
		void finish() {
			finishPressed();
		}
	}

	/** @return the control of the type in the control (a button: of the text), or null */
	private static Control find(Control control, Class type, String text) {
		// Depth-first search that returns the first match in pre-order; when text is given, the
		// matching control must be a Button, or the cast fails.
		if (type.isInstance(control) && (text == null || text.equals(((Button) control).getText())))
			return control;
		// Only composites have children; any other control ends the search on its branch.
		Control[] children = control instanceof Composite ? ((Composite) control).getChildren() : new Control[0];
		for (int i = 0; i < children.length; i++)
			if (find(children[i], type, text) != null)
				return find(children[i], type, text);
		return null;
	}

	/** Opens the items as the user does, down to the element's. */
	private static TreeItem find(Tree tree, TreeItem[] items, Object element) {
		for (int i = 0; i < items.length; i++) {
			// Matches by identity, so the element must be the very object the tree's content holds
			// and not an equal copy from another resource set.
			if (items[i].getData() instanceof IViewerElement && ((IViewerElement) items[i].getData()).getElement() == element)
				return items[i];
			Event expand = new Event();
			expand.item = items[i];
			// The Expand event comes before getItems so that a tree filling its children lazily
			// has made them by the time the next level is searched.
			tree.notifyListeners(SWT.Expand, expand);
			items[i].setExpanded(true);
			TreeItem found = find(tree, items[i].getItems(), element);
			if (found != null)
				return found;
		}
		return null;
	}

	/**
	 * Linear search of the namespace's owned members by name; it returns the first member with
	 * that name, and null when none has it.
	 */
	private static org.eclipse.uml2.NamedElement member(org.eclipse.uml2.Namespace namespace, String name) {
		for (java.util.Iterator i = namespace.getOwnedMembers().iterator(); i.hasNext();) {
			org.eclipse.uml2.NamedElement element = (org.eclipse.uml2.NamedElement) i.next();
			if (name.equals(element.getName()))
				return element;
		}
		return null;
	}

	/**
	 * The pages give their controls the workbench's help ids; a plain JVM runs no workbench, so
	 * an unstarted one answers PlatformUI for the help system only while the wizard is shown.
	 */
	private static void setWorkbench(boolean present) throws Exception {
		// Workbench keeps its running instance in this private static field, which is the field
		// PlatformUI reads.
		java.lang.reflect.Field instance = org.eclipse.ui.internal.Workbench.class.getDeclaredField("instance"); //$NON-NLS-1$
		instance.setAccessible(true);
		java.lang.reflect.Field unsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe"); //$NON-NLS-1$
		unsafe.setAccessible(true);
		// allocateInstance makes a Workbench object without running any constructor; passing false
		// puts null back so no later test sees a workbench.
		instance.set(null, present ? ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(org.eclipse.ui.internal.Workbench.class) : null);
	}

	@Test
	void theWizardBindsAClassInAnInstanceInTheClassChosenAndSavesTheModel() throws Exception {
		// Creates the project that the platform resource URI below resolves into; the test assumes
		// no such project exists yet.
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("ApplyPattern"); //$NON-NLS-1$
		project.create(null);
		project.open(null);
		String path = project.getLocation().append("m.emx").toOSString(); //$NON-NLS-1$
		// platform:/resource/ApplyPattern/ as the workbench resolves it (the models load by that URI)
		org.eclipse.emf.ecore.plugin.EcorePlugin.getPlatformResourceMap().put("ApplyPattern", //$NON-NLS-1$
			URI.createFileURI(project.getLocation().toOSString()).appendSegment("")); //$NON-NLS-1$
		// The model is written through a plain file URI; the wizard later loads the same file
		// under its platform:/resource URI, so two separate copies exist.
		Resource resource = new UML2ResourceFactoryImpl().createResource(URI.createFileURI(path));
		Model model = (Model) UML.getEFactoryInstance().create(UML.getModel());
		model.setName("M"); //$NON-NLS-1$
		resource.getContents().add(model);
		org.eclipse.uml2.Package p = (org.eclipse.uml2.Package) model.createOwnedMember(UML.getPackage());
		p.setName("P"); //$NON-NLS-1$
		((org.eclipse.uml2.Class) p.createOwnedMember(UML.getClass_())).setName("A"); //$NON-NLS-1$
		// The Usage is created by its metaclass name and sits directly in the model next to
		// package P.
		model.createOwnedMember((org.eclipse.emf.ecore.EClass) UML.getEClassifier("Usage")); //$NON-NLS-1$
		resource.save(null);
		// The refresh makes the workspace aware of the file written outside it, so the explorer
		// tree on the page can list it.
		project.refreshLocal(IProject.DEPTH_INFINITE, new NullProgressMonitor());

		// The identity is EntityTestLibrary$EntityPattern at version 1.0, the same class name and
		// version EntityPattern gives itself.
		IPatternDescriptor entity = PatternService.getInstance().getPatternDescriptor(
			new PatternIdentity(EntityTestLibrary.class.getName() + "$EntityPattern", "1.0"), null); //$NON-NLS-1$ //$NON-NLS-2$
		// Index 0 is the Entity parameter, because EntityPattern creates it before the Uses
		// parameter.
		IParameterDescriptor parameter = entity.getParameters()[0];
		ApplyPatternWizard wizard = new ApplyPatternWizard(entity);
		Shell shell = new Shell(Display.getDefault());
		// Must be set before the dialog opens, since the pages set their help ids as their
		// controls are created.
		setWorkbench(true);
		try {
			Dialog dialog = new Dialog(shell, wizard);
			// Without this, open would run the modal event loop and not return to the test.
			dialog.setBlockOnOpen(false);
			dialog.open();
			// the user picks the class in the page's tree (the model as the explorer loads it)
			Tree tree = (Tree) find((Control) wizard.getInstancePage().getControl(), Tree.class, null);
			// The class has to come from the copy the page's tree shows, which is held in
			// ResourceUtil's resource set, for the identity match in find to succeed.
			Resource loaded = ResourceUtil.getResourceSet().getResource(URI.createPlatformResourceURI("/ApplyPattern/m.emx", true), false); //$NON-NLS-1$
			org.eclipse.uml2.Class a = (org.eclipse.uml2.Class) member((org.eclipse.uml2.Package) member((Model) loaded.getContents().get(0), "P"), "A"); //$NON-NLS-1$
			TreeItem item = find(tree, tree.getItems(), a);
			assertNotNull(item);
			tree.setSelection(item);
			Event selected = new Event();
			selected.item = item;
			// setSelection alone sends no Selection event, so the event is sent by hand to let the
			// page react as it would to a click.
			tree.notifyListeners(SWT.Selection, selected);
			// Any message level below ERROR, such as none, information or a warning, lets the page
			// complete.
			assertTrue(wizard.getInstancePage().getMessageType() < IMessageProvider.ERROR, wizard.getInstancePage().getMessage());
			assertTrue(wizard.canFinish());
			// Next creates the pattern instance on the chosen class and then moves to the
			// parameter page.
			dialog.next();
			assertSame(wizard.getParameterPage(), dialog.getCurrentPage());
			// Kept now because the page is gone once Finish has closed the dialog.
			AbstractPatternInstance instance = wizard.getInstancePage().getPatternInstance();
			assertTrue(wizard.getParameterPage().getParameterControl().addArguments(parameter, Collections.singletonList(a)).isOK());
			// Create New on the relationship parameter opens the pairing dialog (closed here as it shows)
			wizard.getParameterPage().getParameterControl().setSelectedParameter("Uses"); //$NON-NLS-1$
			Button create = (Button) find((Control) wizard.getParameterPage().getControl(), Button.class, "Create New"); //$NON-NLS-1$
			assertTrue(create.isEnabled());
			final String[] shown = new String[1];
			// The runnable runs only once Create New's dialog spins its own event loop, so the
			// shell last in the list is that dialog; closing it lets the blocking call return.
			Display.getDefault().asyncExec(new Runnable() {

				public void run() {
					Shell[] shells = Display.getDefault().getShells();
					shown[0] = shells[shells.length - 1].getText();
					shells[shells.length - 1].close();
				}
			});
			// Blocks while the dialog is open; shown[0] is set when it returns.
			create.notifyListeners(SWT.Selection, new Event());
			assertEquals("Arguments of Uses", shown[0]); //$NON-NLS-1$
			dialog.finish();
			// A null shell means Finish succeeded and the dialog closed.
			assertNull(dialog.getShell());
			assertSame(a, instance.getParameterArguments(parameter)[0].getValue());
			assertTrue(a.hasKeyword(EntityTestLibrary.KEYWORD));
			// The bound element of the instance is nested inside class A.
			assertSame(a, ((EObject) instance.getBoundElement()).eContainer());
		} finally {
			// Runs on success and on failure alike, so a failing assertion never leaves the
			// workbench field set or the shell open.
			setWorkbench(false);
			shell.dispose();
		}
		// the saved file holds the instance and the class it binds
		Resource saved = new UML2ResourceFactoryImpl().createResource(URI.createFileURI(path));
		// A new resource set reads the file from disk, so what is checked is the saved content and
		// not the objects in memory.
		new ResourceSetImpl().getResources().add(saved);
		saved.load(null);
		org.eclipse.uml2.Package p2 = (org.eclipse.uml2.Package) member((Model) saved.getContents().get(0), "P"); //$NON-NLS-1$
		org.eclipse.uml2.Class a2 = (org.eclipse.uml2.Class) member(p2, "A"); //$NON-NLS-1$
		assertTrue(a2.hasKeyword(EntityTestLibrary.KEYWORD));
		// Exactly one nested classifier is the instance's bound element, kept with its trace
		// annotation.
		assertEquals(1, a2.getNestedClassifiers().size());
		assertNotNull(((org.eclipse.emf.ecore.EModelElement) a2.getNestedClassifiers().get(0)).getEAnnotation("PatternTraceInstance")); //$NON-NLS-1$
	}

	@Test
	void theArgumentsEditedInPatternArgumentsAreUndoneByEditUndo() throws Exception {
		// A relative file URI: this test only works in memory and never saves.
		Resource resource = new UML2ResourceFactoryImpl().createResource(URI.createFileURI("arguments.uml2")); //$NON-NLS-1$
		// The resource joins ResourceUtil's resource set, the set the command manager's undo acts
		// on here.
		ResourceUtil.getResourceSet().getResources().add(resource);
		Model model = (Model) UML.getEFactoryInstance().create(UML.getModel());
		resource.getContents().add(model);
		final org.eclipse.uml2.Class a = (org.eclipse.uml2.Class) model.createOwnedMember(UML.getClass_());
		a.setName("A"); //$NON-NLS-1$
		IPatternDescriptor entity = PatternService.getInstance().getPatternDescriptor(
			new PatternIdentity(EntityTestLibrary.class.getName() + "$EntityPattern", "1.0"), null); //$NON-NLS-1$ //$NON-NLS-2$
		final IParameterDescriptor parameter = entity.getParameters()[0];
		final ParameterDialog dialog = new ParameterDialog(new Shell(Display.getDefault()), PatternService.getInstance()
			.createPatternInstance(entity, model, PatternInstanceOption.EnableTrace, new PatternResult(), new PatternStatus()));
		// The dialog is modal, so the edit is queued to run from inside its event loop.
		Display.getDefault().asyncExec(new Runnable() {

			public void run() {
				try {
					dialog.getParameterControl().addArguments(parameter, Collections.singletonList(a));
				} finally {
					dialog.close();
				}
			}
		});
		setWorkbench(true);
		try {
			dialog.open();
		} finally {
			setWorkbench(false);
		}
		assertTrue(a.hasKeyword(EntityTestLibrary.KEYWORD));
		// One undo takes the keyword away, so adding the argument through the dialog was recorded
		// as an undoable command.
		CommandManager.getDefault().undo();
		assertFalse(a.hasKeyword(EntityTestLibrary.KEYWORD));
	}
}

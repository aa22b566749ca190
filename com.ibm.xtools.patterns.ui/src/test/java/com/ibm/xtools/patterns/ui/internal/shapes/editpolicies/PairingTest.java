/*
 * Drives the pairing dialog in one test. It builds package P holding classes A, B and C, creates a
 * Pair pattern instance on P with A as Client and B then C as Suppliers, and runs the dialog on
 * the Link parameter while a runnable queued on the UI thread acts as the user. The test is
 * skipped when DISPLAY is unset or empty. After the dialog closes it checks that a duplicate
 * pairing was refused and that Link holds one Dependency from A to C, owned by P, with the
 * expected image text.
 */
package com.ibm.xtools.patterns.ui.internal.shapes.editpolicies;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.patterns.core.AbstractParameterArgument;
import com.ibm.xtools.patterns.core.AbstractPatternInstance;
import com.ibm.xtools.patterns.core.IParameterDescriptor;
import com.ibm.xtools.patterns.core.IPatternDescriptor;
import com.ibm.xtools.patterns.core.PatternInstanceOption;
import com.ibm.xtools.patterns.core.internal.services.definition.PatternService;
import com.ibm.xtools.patterns.core.internal.util.ParameterArgument;
import com.ibm.xtools.patterns.core.internal.util.PatternResult;
import com.ibm.xtools.patterns.core.internal.util.PatternStatus;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.patterns.ui.internal.EntityTestLibrary;
import com.ibm.xtools.patterns.ui.internal.util.PatternUtilities;
import com.ibm.xtools.tests.PreferencesStarter;
import com.ibm.xtools.tests.RegistryStarter;

import java.io.File;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.Dependency;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.util.UML2ResourceFactoryImpl;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The pairing of two arguments: the pairing dialog offers the Client and Supplier classes of
 * the test library's Pair pattern, the user pairs a client with a supplier and presses OK, and
 * the Link parameter gets a dependency between them. Needs an X display (run under Xvfb).
 */
public class PairingTest {

	/**
	 * UML2 package singleton, the factory and metaclass source for the model, package and classes.
	 */
	private static final UML2Package UML = UML2Package.eINSTANCE;

	@TempDir
	File folder;

	@BeforeAll
	static void start() throws Exception {
		RegistryStarter.start();
		PreferencesStarter.start();
	}

	/**
	 * Linear search by name; returns null when no parameter matches, and that null would then
	 * reach addArgument.
	 */
	private static IParameterDescriptor parameter(IPatternDescriptor pattern, String name) {
		IParameterDescriptor[] parameters = pattern.getParameters();
		for (int i = 0; i < parameters.length; i++)
			if (name.equals(parameters[i].getName()))
				return parameters[i];
		return null;
	}

	/**
	 * The class becomes an owned member of the package; the cast matches the Class metaclass
	 * requested.
	 */
	private static org.eclipse.uml2.Class createClass(org.eclipse.uml2.Package p, String name) {
		org.eclipse.uml2.Class c = (org.eclipse.uml2.Class) p.createOwnedMember(UML.getClass_());
		c.setName(name);
		return c;
	}

	@Test
	void theDialogsPairBecomesALinkBetweenClientAndSupplier() {
		String x = System.getenv("DISPLAY"); //$NON-NLS-1$
		Assumptions.assumeTrue(x != null && x.length() > 0, "no DISPLAY: the dialog needs an X display, run the tests under Xvfb"); //$NON-NLS-1$
		Resource resource = new UML2ResourceFactoryImpl().createResource(URI.createFileURI(new File(folder, "m.uml2").getPath())); //$NON-NLS-1$
		ResourceUtil.getResourceSet().getResources().add(resource);
		Model model = (Model) UML.getEFactoryInstance().create(UML.getModel());
		resource.getContents().add(model);
		org.eclipse.uml2.Package p = (org.eclipse.uml2.Package) model.createOwnedMember(UML.getPackage());
		org.eclipse.uml2.Class a = createClass(p, "A"); //$NON-NLS-1$
		org.eclipse.uml2.Class b = createClass(p, "B"); //$NON-NLS-1$
		org.eclipse.uml2.Class c = createClass(p, "C"); //$NON-NLS-1$
		IPatternDescriptor pair = PatternService.getInstance().getPatternDescriptor(
			new PatternIdentity(EntityTestLibrary.class.getName() + "$PairPattern", "1.0"), null); //$NON-NLS-1$ //$NON-NLS-2$
		// The instance is created directly through PatternService on P with tracing enabled, using
		// a fresh result and status.
		final AbstractPatternInstance instance = PatternService.getInstance().createPatternInstance(pair, p,
			PatternInstanceOption.EnableTrace, new PatternResult(), new PatternStatus());
		final IParameterDescriptor link = parameter(pair, "Link"); //$NON-NLS-1$
		assertTrue(instance.addArgument(parameter(pair, "Client"), new ParameterArgument(a)).isOK()); //$NON-NLS-1$
		assertTrue(instance.addArgument(parameter(pair, "Supplier"), new ParameterArgument(b)).isOK()); //$NON-NLS-1$
		// Suppliers are added as B then C; the later check that the supplier is C relies on C
		// being the candidate at index 1.
		assertTrue(instance.addArgument(parameter(pair, "Supplier"), new ParameterArgument(c)).isOK()); //$NON-NLS-1$

		final Display display = Display.getDefault();
		// An open, active shell exists on the default display for the whole run and is disposed in
		// the finally block below.
		Shell shell = new Shell(display);
		shell.open();
		shell.forceActive();
		// One-element and two-element arrays let the anonymous runnable pass out the dialog and
		// both addPairing results.
		final ParameterPairingDialog[] shown = new ParameterPairingDialog[1];
		final boolean[] added = new boolean[2];
		// Runs on the UI thread once the dialog's event loop dispatches; if no shell yet carries a
		// ParameterPairingDialog as data, the runnable queues itself again and returns.
		display.asyncExec(new Runnable() {

			public void run() {
				Shell[] shells = display.getShells();
				for (int i = 0; i < shells.length; i++)
					if (shells[i].getData() instanceof ParameterPairingDialog)
						shown[0] = (ParameterPairingDialog) shells[i].getData();
				if (shown[0] == null) {
					display.asyncExec(this);
					return;
				}
				// the user pairs the first client with the second supplier offered for it, twice, and presses OK
				try {
					// Takes the first Client candidate and the Supplier candidate at index 1
					// offered for it.
					AbstractParameterArgument client = instance.getFirstArgumentCandidates(link, null, new PatternStatus())[0];
					AbstractParameterArgument supplier = instance.getSecondArgumentCandidatesForFirstArgumentValue(link,
						null, client, new PatternStatus())[1];
					added[0] = shown[0].addPairing(client, supplier);
					// The same pair is added twice; the test expects true the first time and false
					// the second.
					added[1] = shown[0].addPairing(client, supplier);
					shown[0].okPressed();
				} finally {
					// Closing in finally ends the dialog even if the candidate lookup throws, so
					// runPairingDialog can return.
					shown[0].close();
				}
			}
		});
		try {
			// Blocks until the dialog is closed, and is expected to return null.
			assertNull(PatternUtilities.runPairingDialog(new NullProgressMonitor(), instance, link, false));
		} finally {
			shell.dispose();
		}
		assertTrue(added[0]);
		assertTrue(!added[1]);
		// Only one pairing is kept after the duplicate.
		assertEquals(1, shown[0].getPairings().size());
		AbstractParameterArgument[] links = instance.getParameterArguments(link);
		assertEquals(1, links.length);
		Dependency dependency = (Dependency) links[0].getValue();
		assertEquals(java.util.Collections.singletonList(a), dependency.getClients());
		assertEquals(java.util.Collections.singletonList(c), dependency.getSuppliers());
		// The dependency is expected to be owned by P, the package the instance was created on.
		assertSame(p, dependency.getOwner());
		// The image text is expected to be "(AC)", with the client's name A before the supplier's
		// name C.
		assertEquals("(AC)", PatternUtilities.createImageForArgument(link, links[0])); //$NON-NLS-1$
	}
}

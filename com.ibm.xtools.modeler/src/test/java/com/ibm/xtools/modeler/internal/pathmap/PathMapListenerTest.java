/*
 * Drives PathMapListener with hand-built IPathVariableChangeEvents and reads the resulting path
 * maps back through ResourceUtil. startPlugin runs once per class. It starts the registry and,
 * only if no ModelerPlugin exists yet, creates one whose path variable manager is a dynamic proxy.
 * That proxy records the names passed to setValue in the shared cleared list and reports a single
 * variable, KEPT. The system-name test checks that list to confirm that a refused variable was
 * cleared.
 */
package com.ibm.xtools.modeler.internal.pathmap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.modeler.internal.ModelerPlugin;
import com.ibm.xtools.tests.RegistryStarter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IPathVariableChangeEvent;
import org.eclipse.core.resources.IPathVariableManager;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Workspace path variables mirrored into the model path maps; the names of system path maps (the
 * test plug-in declares <code>TEST_SYSTEM</code>) refused.
 */
public class PathMapListenerTest {

	/**
	 * Holds the names passed to setValue, in call order. It is static so the proxy and the tests
	 * share it, and it is emptied before the check that uses it.
	 */
	private static final List cleared = new ArrayList();

	@BeforeAll
	public static void startPlugin()
		throws Exception {
		RegistryStarter.start();
		// the plug-in instance gives the messages and the workspace's path variables (here a
		// stand-in that records the values cleared)
		if (ModelerPlugin.getInstance() == null) {
			// Created only when getInstance returns null, so an already running plug-in is left as
			// it is.
			new ModelerPlugin() {

				public IPathVariableManager getPathVariableManager() {
					// The proxy answers three methods: setValue records args[0],
					// getPathVariableNames returns the single name KEPT, and getValue returns
					// /tmp/kept whatever name it is asked for. Every other method, including
					// setValue itself, returns null.
					return (IPathVariableManager) Proxy.newProxyInstance(getClass().getClassLoader(),
						new java.lang.Class[] {IPathVariableManager.class}, (proxy, method, args) -> {
							if ("setValue".equals(method.getName())) //$NON-NLS-1$
								cleared.add(args[0]);
							if ("getPathVariableNames".equals(method.getName())) //$NON-NLS-1$
								return new String[] {"KEPT"}; //$NON-NLS-1$
							return "getValue".equals(method.getName()) ? new Path("/tmp/kept") : null; //$NON-NLS-1$ //$NON-NLS-2$
						});
				}
			};
		}
	}

	/**
	 * Builds an event with a fixed type, name and value. A null value gives a null path, as a
	 * deletion event carries; the source is always null.
	 */
	private static IPathVariableChangeEvent event(final int type, final String name, final String value) {
		return new IPathVariableChangeEvent() {

			public IPath getValue() {
				return value == null ? null : new Path(value);
			}

			public String getVariableName() {
				return name;
			}

			public int getType() {
				return type;
			}

			public Object getSource() {
				return null;
			}
		};
	}

	@Test
	public void aVariableIsMirroredAndItsDeletionRemovesIt() {
		PathMapListener listener = new PathMapListener();
		listener.pathVariableChanged(event(IPathVariableChangeEvent.VARIABLE_CREATED, "LIBS", "/tmp/libs")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(URI.createFileURI("/tmp/libs/"), ResourceUtil.getPathVariable("LIBS")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(URI.createFileURI("/tmp/libs/a.emx"), ResourceUtil.getResourceSet().getURIConverter() //$NON-NLS-1$
			.normalize(URI.createURI("pathmap://LIBS/a.emx"))); //$NON-NLS-1$
		// A change event replaces the existing mapping rather than adding a second one.
		listener.pathVariableChanged(event(IPathVariableChangeEvent.VARIABLE_CHANGED, "LIBS", "/tmp/other")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(URI.createFileURI("/tmp/other/"), ResourceUtil.getPathVariable("LIBS")); //$NON-NLS-1$ //$NON-NLS-2$
		// A deletion event removes the mapping, and its null value is not read.
		listener.pathVariableChanged(event(IPathVariableChangeEvent.VARIABLE_DELETED, "LIBS", null)); //$NON-NLS-1$
		assertNull(ResourceUtil.getPathVariable("LIBS")); //$NON-NLS-1$
	}

	@Test
	public void aVariableKeptFromTheLastSessionIsMirrored() {
		// The names come from the proxy manager, so KEPT is mirrored to /tmp/kept/.
		ModelerPlugin.getInstance().mirrorPathVariables();
		assertEquals(URI.createFileURI("/tmp/kept/"), ResourceUtil.getPathVariable("KEPT")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Test
	public void aSystemPathMapNameIsRefusedWithItsMessage() {
		// Without a display the test is skipped rather than failed.
		String x = System.getenv("DISPLAY"); //$NON-NLS-1$
		Assumptions.assumeTrue(x != null && x.length() > 0, "no DISPLAY: the refusal shows a message box, run the tests under Xvfb"); //$NON-NLS-1$
		final Display display = Display.getDefault();
		// the message box is closed as the user would, with Escape
		display.timerExec(1500, () -> {
			Event escape = new Event();
			escape.type = SWT.KeyDown;
			escape.character = SWT.ESC;
			escape.keyCode = SWT.ESC;
			display.post(escape);
			escape.type = SWT.KeyUp;
			display.post(escape);
		});
		// Emptied so that only the setValue calls caused by this refusal are counted.
		cleared.clear();
		new PathMapListener().pathVariableChanged(event(IPathVariableChangeEvent.VARIABLE_CREATED, "TEST_SYSTEM", "/tmp/mine")); //$NON-NLS-1$ //$NON-NLS-2$
		// The refusal clears the workspace variable through setValue under its own name, and no
		// path map is created for it.
		assertEquals(List.of("TEST_SYSTEM"), cleared); //$NON-NLS-1$
		assertNull(ResourceUtil.getPathVariable("TEST_SYSTEM")); //$NON-NLS-1$
		// Checks the resource-bundle text with the name filled in as {0}.
		assertEquals("'TEST_SYSTEM' is the name of a system path map and cannot be used for a workspace path variable.", //$NON-NLS-1$
			java.text.MessageFormat.format(ModelerPlugin.getInstance().getResourceManager().getString("SystemPathVariable.ErrorMsg"), //$NON-NLS-1$
				new Object[] {"TEST_SYSTEM"})); //$NON-NLS-1$
	}
}

/*
 * Drives the Publish to Web dialog and the model publisher preference page on a real SWT shell.
 * Platform and plug-ins start once per JVM. Each test gets a fresh shell and is skipped when there
 * is no DISPLAY. Widgets are found by walking the control tree, either by type in creation order
 * or by label prefix, and press simulates a click. After each test the shared error-handling state
 * is set back to FROM_PREFERENCE so that one test's choice cannot reach another.
 */
package com.ibm.xtools.publish.ui.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.presentation.ui.image.ImageFileFormat;
import com.ibm.xtools.publish.core.internal.IPublisherContext;
import com.ibm.xtools.publish.core.internal.PublishCorePlugin;
import com.ibm.xtools.publish.core.internal.PublishDetailLevel;
import com.ibm.xtools.publish.core.internal.PublishErrorHandling;
import com.ibm.xtools.publish.core.internal.PublisherContext;
import com.ibm.xtools.publish.ui.internal.dialogs.WebPublishDialog;
import com.ibm.xtools.publish.ui.internal.preferences.ModelPublisherPreferencePage;
import com.ibm.xtools.tests.PluginStarter;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Publish to Web dialog and the model publisher preference page on an SWT
 * shell; without DISPLAY (run them under Xvfb) the tests are skipped.
 */
class PublishUITest {

	/**
	 * A fresh empty directory for each test, used as the dialog's destination.
	 */
	@TempDir
	Path folder;

	private Shell shell;

	@BeforeAll
	static void startPlugins() throws Exception {
		// The platform must be up before the plug-ins start.
		TestPlatform.start();
		PluginStarter.start(new PublishCorePlugin(), PublishCorePlugin.PLUGIN_ID);
		PluginStarter.start(new PublishUIPlugin(), PublishUIPlugin.PLUGIN_ID);
	}

	@BeforeEach
	void openShell() {
		String x = System.getenv("DISPLAY"); //$NON-NLS-1$
		// A failed assumption marks the test as skipped rather than failed.
		Assumptions.assumeTrue(x != null && x.length() > 0, "no DISPLAY: the dialog needs an X display, run the tests under Xvfb"); //$NON-NLS-1$
		shell = new Shell(Display.getDefault());
	}

	@AfterEach
	void closeShell() {
		if (shell != null) {
			shell.dispose();
		}
		// PublishErrorHandling's state is static, so it is reset even for tests that never touch
		// it.
		PublishErrorHandling.setState(PublishErrorHandling.FROM_PREFERENCE);
	}

	/**
	 * Pre-order depth-first walk, so the list follows creation order; in the dialog, Text 0 is the
	 * folder, 1 the link name and 2 the link path.
	 */
	private static List widgets(Control control, Class type, List found) {
		if (type.isInstance(control)) {
			found.add(control);
		}
		if (control instanceof Composite) {
			Control[] children = ((Composite) control).getChildren();
			for (int i = 0; i < children.length; i++) {
				widgets(children[i], type, found);
			}
		}
		return found;
	}

	private static Button button(Control root, String label) {
		for (Object next : widgets(root, Button.class, new ArrayList())) {
			// The & mnemonic markers are removed and labels are matched by prefix; the first match
			// in tree order wins.
			if (((Button) next).getText().replace("&", "").startsWith(label)) { //$NON-NLS-1$ //$NON-NLS-2$
				return (Button) next;
			}
		}
		throw new AssertionError(label);
	}

	private static void press(Button button) {
		// notifyListeners does not change the selection, so check and radio buttons are toggled
		// first; push buttons only fire.
		if ((button.getStyle() & (SWT.CHECK | SWT.RADIO)) != 0) {
			button.setSelection(!button.getSelection());
		}
		button.notifyListeners(SWT.Selection, null);
	}

	/**
	 * OK puts the folder and the options into the context the publisher reads; a link
	 * without a name keeps the dialog open.
	 */
	@Test
	void okPutsTheSettingsIntoTheContext() {
		IPublisherContext context = new PublisherContext();
		WebPublishDialog dialog = new WebPublishDialog(shell, context);
		dialog.setBlockOnOpen(false);
		// Without blocking, open returns at once and leaves the dialog showing for the test to
		// drive.
		dialog.open();
		// The dialog's shell covers both the dialog area and the button bar, where OK lives.
		Control area = dialog.getShell();
		((Text) widgets(area, Text.class, new ArrayList()).get(0)).setText(folder.toString());
		((Combo) widgets(area, Combo.class, new ArrayList()).get(0)).select(3);
		press(button(area, "Minimum")); //$NON-NLS-1$
		// Selecting one radio in code does not clear the others, so Full is cleared by hand.
		button(area, "Full").setSelection(false); //$NON-NLS-1$
		press(button(area, "Link to external")); //$NON-NLS-1$
		// The link is ticked but has no name, so OK stops at that check and nothing is accepted.
		press(button(area, "OK")); //$NON-NLS-1$
		assertNull(dialog.getDirectoryPath());

		((Text) widgets(area, Text.class, new ArrayList()).get(1)).setText("Bank site"); //$NON-NLS-1$
		((Text) widgets(area, Text.class, new ArrayList()).get(2)).setText("http://bank.example/"); //$NON-NLS-1$
		// Clean is unticked, so this OK passes straight through to storing the settings.
		press(button(area, "OK")); //$NON-NLS-1$

		assertEquals(folder.toString(), dialog.getDirectoryPath());
		assertEquals(folder.toString(), context.getPropertyValue("OUTPUT_PATH")); //$NON-NLS-1$
		assertEquals(PublishDetailLevel.MINIMUM, context.getPropertyValue("DETAIL_LEVEL")); //$NON-NLS-1$
		assertEquals(ImageFileFormat.JPG, context.getPropertyValue("DIAGRAM_FORMAT")); //$NON-NLS-1$
		// The diagrams box is checked by default and was never pressed.
		assertEquals(Boolean.TRUE, context.getPropertyValue("EXTRACTING_DIAGRAMS")); //$NON-NLS-1$
		assertEquals("Bank site", context.getPropertyValue("EXTERNAL_LINK_NAME")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("http://bank.example/", context.getPropertyValue("EXTERNAL_LINK_PATH")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * The choice made on the preference page is what the publisher's error handling reads.
	 */
	@Test
	void preferencePageSetsThePublishersErrorHandling() {
		ModelPublisherPreferencePage page = new ModelPublisherPreferencePage();
		page.createControl(shell);
		press(button(page.getControl(), "Ignore")); //$NON-NLS-1$
		assertTrue(page.performOk());
		assertEquals(PublishErrorHandling.IGNORE, PublishErrorHandling.getState());

		// As in the dialog, the earlier radio is cleared by hand before the next one is pressed.
		button(page.getControl(), "Ignore").setSelection(false); //$NON-NLS-1$
		press(button(page.getControl(), "Prompt")); //$NON-NLS-1$
		assertTrue(page.performOk());
		assertEquals(PublishErrorHandling.PROMPT, PublishErrorHandling.getState());
		page.dispose();
	}
}

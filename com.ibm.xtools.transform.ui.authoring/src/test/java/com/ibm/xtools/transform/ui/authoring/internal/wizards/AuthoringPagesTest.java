/*
 * Builds the transformation extension pages and the property table in a real SWT shell and drives
 * them as a user would. The tests set row values, fire selection events on buttons and set widget
 * text, then check the error messages, completion, table cells and extracted data. One display is
 * shared by all tests and made lazily; each test gets a new shell on it. Widgets are found by a
 * recursive search over the shell, by type and, for buttons, by label.
 */
package com.ibm.xtools.transform.ui.authoring.internal.wizards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.tests.PluginStarter;
import com.ibm.xtools.transform.ui.authoring.internal.AuthoringPlugin;
import com.ibm.xtools.transform.ui.authoring.internal.templates.TransformationExtensionTemplate;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.property.PropertyData;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.property.PropertyViewer;
import com.ibm.xtools.transform.ui.authoring.internal.wizards.pages.transformationextension.PropertyWizardPage;
import com.ibm.xtools.transform.ui.authoring.internal.wizards.pages.transformationextension.TransformationExtensionData;
import com.ibm.xtools.transform.ui.authoring.internal.wizards.pages.transformationextension.TransformationExtensionWizardPage;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Extension template pages on a display: the property table and its
 * rules, and the transformation extension data that the template writes.
 * Without DISPLAY (run them under Xvfb) the tests are skipped.
 */
public class AuthoringPagesTest {

	/**
	 * Shared by every test; created by the first setup that reaches a display and disposed once,
	 * after all tests.
	 */
	private static Display display;

	/**
	 * Parent of the controls one test creates; a new one is made for each test on the shared
	 * display.
	 */
	private Shell shell;

	@BeforeEach
	void start() throws Exception {
		String x = System.getenv("DISPLAY"); //$NON-NLS-1$
		// An unset or empty DISPLAY skips the test instead of failing it.
		Assumptions.assumeTrue(x != null && x.length() > 0, "no DISPLAY: the pages need an X display, run the tests under Xvfb"); //$NON-NLS-1$
		try {
			if (display == null)
				display = Display.getDefault();
		} catch (SWTError e) {
			// Display.getDefault throws SWTError when it cannot open the display; abort marks the
			// test skipped and keeps the cause in the message.
			Assumptions.abort("no X display at " + x + ": " + e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		shell = new Shell(display);
		// Starts the plug-in only when no default instance exists, so it starts once per run; the
		// resource-string lookups for button labels need it.
		if (AuthoringPlugin.getDefault() == null)
			PluginStarter.start(new AuthoringPlugin(), "com.ibm.xtools.transform.ui.authoring"); //$NON-NLS-1$
	}

	@AfterAll
	static void stop() {
		if (display != null)
			display.dispose();
	}

	/**
	 * Depth-first, the control before its children, in the order getChildren gives; it keeps
	 * descending into composites whether or not they match.
	 */
	static void find(Control control, Class type, List found) {
		if (type.isInstance(control))
			found.add(control);
		if (control instanceof Composite)
			for (Control child : ((Composite) control).getChildren())
				find(child, type, found);
	}

	/**
	 * A null text accepts the first control of the type; any other text casts to Button, so a text
	 * is only given together with Button.class. When nothing matches, it throws an AssertionError
	 * naming the type and the text.
	 */
	static Object first(Control control, Class type, String text) {
		List found = new ArrayList();
		find(control, type, found);
		for (Object o : found)
			if (text == null || text.equals(((Button) o).getText()))
				return o;
		throw new AssertionError(type + " " + text); //$NON-NLS-1$
	}

	@Test
	void propertyRowsNeedAnIdAndANameAndUniqueIds() {
		PropertyWizardPage page = new PropertyWizardPage(new TransformationExtensionTemplate(), null);
		page.createControl(shell);
		Button insert = (Button) first(shell, Button.class, AuthoringPlugin.getResourceString("authoring.ui.labels.insert")); //$NON-NLS-1$
		assertTrue(page.isPageComplete());

		// Each insert opens the ID cell of the new row, so both rows are inserted before they are filled.
		insert.notifyListeners(SWT.Selection, null);
		insert.notifyListeners(SWT.Selection, null);
		// Two empty rows: the ID check runs before the others, so the missing ID is the error
		// reported.
		assertEquals(2, page.getProperties().size());
		assertEquals("Properties ID must be set.", page.getErrorMessage()); //$NON-NLS-1$
		PropertyData first = (PropertyData) page.getProperties().get(0);
		PropertyData second = (PropertyData) page.getProperties().get(1);
		// The padded " p1 " is read back as "p1" (see the last assertion), which is why it
		// collides with the second row once the names are set.
		first.setValue(PropertyViewer.ID_COLUMN_INDEX, " p1 "); //$NON-NLS-1$
		second.setValue(PropertyViewer.ID_COLUMN_INDEX, "p1"); //$NON-NLS-1$
		page.updatePageStatus();
		// Both IDs are set, so the check moves on to the names.
		assertEquals("Properties Name must be set.", page.getErrorMessage()); //$NON-NLS-1$
		first.setValue(PropertyViewer.NAME_COLUMN_INDEX, "Output"); //$NON-NLS-1$
		second.setValue(PropertyViewer.NAME_COLUMN_INDEX, "Other"); //$NON-NLS-1$
		page.updatePageStatus();
		// Only the duplicate ID is left, and it keeps the page incomplete.
		assertEquals("This ID is already in use.", page.getErrorMessage()); //$NON-NLS-1$
		assertFalse(page.isPageComplete());

		// Distinct IDs clear the error message and complete the page.
		second.setValue(PropertyViewer.ID_COLUMN_INDEX, "p2"); //$NON-NLS-1$
		page.updatePageStatus();
		assertNull(page.getErrorMessage());
		assertTrue(page.isPageComplete());
		assertEquals("p1", first.getID()); //$NON-NLS-1$
	}

	@Test
	void propertyTableShowsEditedRows() {
		List updates = new ArrayList();
		// The callback records each update notification so the test can count them.
		PropertyViewer viewer = new PropertyViewer(shell, null, () -> updates.add("update")); //$NON-NLS-1$
		Table table = (Table) first(shell, Table.class, null);
		PropertyData data = new PropertyData();
		viewer.getPropertyList().add(data);
		// A row added to the viewer's property list shows in the table without any other call.
		assertEquals(1, table.getItemCount());

		// The cell editors hand the modifier the table item and the text of the editor.
		new com.ibm.xtools.transform.ui.authoring.internal.viewer.property.PropertyCellModifier(viewer)
			.modify(table.getItem(0), AuthoringPlugin.getResourceString("authoring.ui.labels.readonly"), "true"); //$NON-NLS-1$ //$NON-NLS-2$
		// Setting the Read-only column to "true" updates both the row data and the table cell.
		assertTrue(data.isReadOnly());
		assertEquals("true", table.getItem(0).getText(PropertyViewer.READONLY_COLUMN_INDEX)); //$NON-NLS-1$
		// By this point the callback has run twice.
		assertEquals(2, updates.size());

		// Disabling the add button disables the Insert button found by its label.
		viewer.enableAddButton(false);
		assertFalse(((Button) first(shell, Button.class, AuthoringPlugin.getResourceString("authoring.ui.labels.insert"))).isEnabled()); //$NON-NLS-1$
	}

	@Test
	void extensionPageGivesTheExtensionData() {
		TransformationExtensionWizardPage page = new TransformationExtensionWizardPage(new TransformationExtensionTemplate(), null);
		page.createControl(shell);
		List texts = new ArrayList();
		find(shell, Text.class, texts);
		// extension point, id, name, target transformation, author, description, version
		((Text) texts.get(1)).setText("org.example.extension"); //$NON-NLS-1$
		((Text) texts.get(3)).setText("org.example.transformation"); //$NON-NLS-1$
		((Text) texts.get(6)).setText("1.0"); //$NON-NLS-1$
		((Button) first(shell, Button.class, AuthoringPlugin.getResourceString("authoring.ui.labels.enabled"))).setSelection(false); //$NON-NLS-1$

		// The id comes from the second text field, the target from the fourth and the version from
		// the seventh. The author field is never typed into, so the author is null, not an empty
		// string. The cleared Enabled check box gives a disabled extension.
		TransformationExtensionData data = page.getTransformationExtensionData();
		assertEquals("org.example.extension", data.getId()); //$NON-NLS-1$
		assertEquals("org.example.transformation", data.getTargetTrasnformID()); //$NON-NLS-1$
		assertEquals("1.0", data.getVersion()); //$NON-NLS-1$
		assertNull(data.getAuthor());
		assertFalse(data.isEnabled());
	}
}

/*
 * Builds a small UML model, a class Order in a model Shop that owns two properties, and adapts
 * each property to a property source. It then checks that the collections table's columns, a
 * context column followed by the property columns built from those sources, have the expected
 * names and cell text. Next it loads the properties into an SWT table viewer and drives the cell
 * modifier: which cells are editable, how many editors it makes, and that an alias edit changes
 * the element and is reverted by the command manager's undo.
 */
package com.ibm.xtools.modeler.internal.ui.dialogs.collections;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.modeler.internal.providers.properties.ModelerProperty;
import com.ibm.xtools.modeler.internal.providers.properties.ModelerPropertySourceAdapterFactory;
import com.ibm.xtools.modeler.internal.ui.dialogs.collections.columns.CollectionColumn;
import com.ibm.xtools.modeler.internal.ui.dialogs.collections.columns.ContextColumn;
import com.ibm.xtools.modeler.internal.ui.dialogs.collections.columns.PropertyColumn;
import com.ibm.xtools.modeler.internal.ui.dialogs.collections.editor.CollectionCellModifier;
import com.ibm.xtools.uml2.msl.internal.operations.NamedElementOperations;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.uml2.Class;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Package;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;

/**
 * The collections table: its columns, and a cell edited in the table run as a command that undoes.
 * The table needs an SWT display: without DISPLAY (run it under Xvfb) the test is skipped.
 */
public class CollectionCellModifierTest {

	@Test
	public void aCellEditIsACommandOnTheRowElement() {
		String x = System.getenv("DISPLAY"); //$NON-NLS-1$
		// An unset or empty DISPLAY skips the test instead of failing it, because the Shell made
		// below cannot be created without an X display.
		Assumptions.assumeTrue(x != null && x.length() > 0, "no DISPLAY: the table needs an X display, run the tests under Xvfb"); //$NON-NLS-1$
		Model model = (Model) ResourceUtil.create(null, UML2Package.eINSTANCE.getModel()).getContents().get(0);
		model.setName("Shop"); //$NON-NLS-1$
		Class order = (Class) model.createOwnedMember(UML2Package.eINSTANCE.getClass_());
		order.setName("Order"); //$NON-NLS-1$
		Property date = (Property) UML2Package.eINSTANCE.getEFactoryInstance().create(UML2Package.eINSTANCE.getProperty());
		date.setName("date"); //$NON-NLS-1$
		order.getOwnedAttributes().add(date);
		Property total = (Property) UML2Package.eINSTANCE.getEFactoryInstance().create(UML2Package.eINSTANCE.getProperty());
		total.setName("total"); //$NON-NLS-1$
		order.getOwnedAttributes().add(total);

		// LinkedHashMap keeps insertion order, so the viewer input is date then total; the edit
		// below relies on table item 1 being total.
		Map map = new LinkedHashMap();
		ModelerPropertySourceAdapterFactory factory = new ModelerPropertySourceAdapterFactory();
		map.put(date, factory.getAdapter(date, IPropertySource.class));
		map.put(total, factory.getAdapter(total, IPropertySource.class));
		List columns = new ArrayList();
		// Added first, the context column sits at index 0, which is the column the test expects to
		// be read-only.
		columns.add(new ContextColumn());
		columns.addAll(CollectionsDialog.createPropertyColumns(map));
		List names = new ArrayList();
		for (int i = 0; i < columns.size(); i++)
			names.add(((CollectionColumn) columns.get(i)).getName());
		assertTrue(names.containsAll(List.of("Context", "Alias", "Multiplicity", "Keywords")), names.toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		assertFalse(names.contains("Collections")); //$NON-NLS-1$
		// The context column shows the qualified name of the row element's owner, so date, owned
		// by Order in Shop, gives "Shop::Order".
		assertEquals("Shop::Order", ((CollectionColumn) columns.get(0)).getCellText(date)); //$NON-NLS-1$

		Shell shell = new Shell(Display.getDefault());
		try {
			TableViewer viewer = new TableViewer(shell);
			viewer.setContentProvider(ArrayContentProvider.getInstance());
			viewer.setInput(map.keySet().toArray());
			CollectionCellModifier modifier = new CollectionCellModifier(viewer, columns);
			// A column's property is its index in the columns list, written as a decimal string.
			String alias = String.valueOf(names.indexOf("Alias")); //$NON-NLS-1$
			assertTrue(modifier.canModify(total, alias));
			assertFalse(modifier.canModify(total, "0")); //$NON-NLS-1$
			// The modifier makes one cell editor per column, context column included.
			assertEquals(columns.size(), modifier.getCellEditors(columns, viewer.getTable()).length);

			// The row is passed as the table item here, while the null edit below passes the
			// element itself.
			modifier.modify(viewer.getTable().getItem(1), alias, "sum"); //$NON-NLS-1$
			assertEquals("sum", NamedElementOperations.getAlias(total)); //$NON-NLS-1$
			assertEquals("sum", modifier.getValue(total, alias)); //$NON-NLS-1$
			assertEquals("sum", ((PropertyColumn) columns.get(names.indexOf("Alias"))).getCellText(total)); //$NON-NLS-1$ //$NON-NLS-2$
			// Only the edited row's element changes; date keeps its empty alias.
			assertEquals("", NamedElementOperations.getAlias(date)); //$NON-NLS-1$

			// a null value changes nothing
			modifier.modify(total, alias, null);
			assertEquals("sum", NamedElementOperations.getAlias(total)); //$NON-NLS-1$

			// Undo on the default command manager restores total's empty alias, which shows the
			// table edit ran as a command.
			CommandManager.getDefault().undo();
			assertEquals("", NamedElementOperations.getAlias(total)); //$NON-NLS-1$
			assertEquals(ModelerProperty.ALIAS, ((PropertyColumn) columns.get(names.indexOf("Alias"))).getPropertyID()); //$NON-NLS-1$
		} finally {
			// The shell is disposed in finally, so a failed assertion does not leave the widget
			// open.
			shell.dispose();
		}
	}
}

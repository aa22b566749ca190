/*
 * Builds the property controls for a Show Related Elements query on a flat form composite,
 * refreshes them from the query, and drives them with hand-sent SWT events. An adapter on the
 * query records every notification. A focus-out right after the refresh must record nothing, an
 * edited description must reach the query, and picking an entry in the read-only combo must store
 * the level through QueryWrapper. The shell and the widget factory are disposed in the finally
 * block even when an assertion fails.
 */
package com.ibm.xtools.modeler.ui.editors.internal.properties;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.xtools.common.ui.properties.TabbedPropertySheetWidgetFactory;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.modeler.ui.editors.internal.providers.ShowRelatedTopicProvider;
import com.ibm.xtools.topic.TopicQuery;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.UML2Package;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;

/**
 * The property controls of a Show Related Elements query: refreshed from the query, they write
 * only what the user changed, each change a command on the query. The controls need an SWT
 * display: without DISPLAY (run it under Xvfb) the test is skipped.
 */
public class ModelerShowRelatedTopicPropertiesTest {

	/**
	 * Returns the first direct child that is an instance of type and has every bit of style set,
	 * or null. Grandchildren are not searched, so the controls looked for must sit directly on
	 * composite.
	 */
	private static Control find(Composite composite, java.lang.Class type, int style) {
		Control[] children = composite.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (type.isInstance(children[i]) && (children[i].getStyle() & style) == style)
				return children[i];
		}
		return null;
	}

	@Test
	public void onlyChangesMadeByTheUserAreWritten() {
		String x = System.getenv("DISPLAY"); //$NON-NLS-1$
		Assumptions.assumeTrue(x != null && x.length() > 0, "no DISPLAY: the controls need an X display, run the tests under Xvfb"); //$NON-NLS-1$
		Resource resource = ResourceUtil.create(null, UML2Package.eINSTANCE.getModel());
		Model model = (Model) resource.getContents().get(0);
		model.setName("Shop"); //$NON-NLS-1$
		TopicQuery query = ShowRelatedTopicProvider.createQuery("Related", List.of(model)); //$NON-NLS-1$
		query.setDescription("What the shop touches"); //$NON-NLS-1$
		resource.getContents().add(query);
		final List changes = new ArrayList();
		query.eAdapters().add(new AdapterImpl() {

			public void notifyChanged(Notification msg) {
				changes.add(msg);
			}
		});

		Shell shell = new Shell(Display.getDefault());
		TabbedPropertySheetWidgetFactory factory = new TabbedPropertySheetWidgetFactory();
		try {
			Composite composite = factory.createFlatFormComposite(shell);
			composite.setLayout(new FormLayout());
			Label top = factory.createLabel(composite, ""); //$NON-NLS-1$
			ModelerShowRelatedTopicProperties properties = new ModelerShowRelatedTopicProperties();
			properties.addControls(composite, null, factory, query, top, 100);
			properties.refresh(query);
			Text description = (Text) find(composite, Text.class, SWT.MULTI);
			assertEquals("What the shop touches", description.getText()); //$NON-NLS-1$

			// leaving the refreshed field writes nothing
			description.notifyListeners(SWT.FocusOut, new Event());
			// No notification means that neither the refresh nor leaving the unchanged field
			// changed the query.
			assertEquals(List.of(), changes);

			// setText alone does not write; the focus-out that follows is what makes the control
			// store the text.
			description.setText("Orders and lines"); //$NON-NLS-1$
			description.notifyListeners(SWT.FocusOut, new Event());
			assertEquals("Orders and lines", query.getDescription()); //$NON-NLS-1$

			CCombo levels = (CCombo) find(composite, CCombo.class, SWT.READ_ONLY);
			// In SWT, select does not notify listeners, so the Selection event is sent by hand.
			// Index 2 must read back as 3 levels, so the first combo entry stands for one level.
			levels.select(2);
			levels.notifyListeners(SWT.Selection, new Event());
			assertEquals(3, new ShowRelatedTopicProvider.QueryWrapper(query).getExpandLevels());
		} finally {
			// The shell goes before the factory that created its widgets; both run whether the
			// test passed or not.
			shell.dispose();
			factory.dispose();
		}
	}
}

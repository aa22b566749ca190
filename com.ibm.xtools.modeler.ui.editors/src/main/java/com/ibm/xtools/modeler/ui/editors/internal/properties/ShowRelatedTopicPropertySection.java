/*
 * Shows the properties of a Show Related Elements query in a tabbed property sheet. setInput keeps
 * the selection's first element when it is a TopicQuery, and null otherwise; createControls passes
 * the properties helper whatever query is held at that moment; refresh reloads the controls only
 * while a query is held. The section creates its own widget factory and disposes it.
 */
package com.ibm.xtools.modeler.ui.editors.internal.properties;

import com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetWidgetFactory;
import com.ibm.xtools.topic.TopicQuery;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;

/**
 * The property section of a Show Related Elements query selected in the model editor: the
 * controls of {@link ModelerShowRelatedTopicProperties}.
 */
public class ShowRelatedTopicPropertySection
		extends AbstractPropertySection {

	private static final int LABEL_WIDTH = 120;

	private final ModelerShowRelatedTopicProperties properties = new ModelerShowRelatedTopicProperties();

	private final TabbedPropertySheetWidgetFactory widgetFactory = new TabbedPropertySheetWidgetFactory();

	private TopicQuery query;

	public void createControls(Composite parent, org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage page) {
		super.createControls(parent, page);
		Composite composite = widgetFactory.createFlatFormComposite(parent);
		composite.setLayout(new FormLayout());
		// The page is passed on only when it is this product's TabbedPropertySheetPage subclass;
		// any other page becomes null.
		properties.addControls(composite, page instanceof TabbedPropertySheetPage ? (TabbedPropertySheetPage) page : null,
			widgetFactory, query, null, LABEL_WIDTH);
	}

	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		// Casting assumes a structured selection; any other kind throws ClassCastException.
		Object first = ((IStructuredSelection) selection).getFirstElement();
		query = first instanceof TopicQuery ? (TopicQuery) first : null;
	}

	public void refresh() {
		// With no query held, the controls keep their last values.
		if (query != null)
			properties.refresh(query);
	}

	public void dispose() {
		widgetFactory.dispose();
		super.dispose();
	}
}

// Stands in for the host's presentation topic property controls interface.
package com.ibm.xtools.presentation.internal.services.topic;

import com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetWidgetFactory;
import com.ibm.xtools.topic.TopicQuery;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * The property controls of a topic's queries, shown in the properties of a topic query.
 */
public interface ITopicProperties {

	/**
	 * Adds the controls below the last control.
	 * 
	 * @return the last control added
	 */
	Control addControls(Composite composite, TabbedPropertySheetPage tabbedPropertySheetPage,
			TabbedPropertySheetWidgetFactory widgetFactory, TopicQuery query, Control last, int standardLabelWidth);

	/**
	 * Shows the settings of the query.
	 */
	void refresh(TopicQuery topicQuery);
}

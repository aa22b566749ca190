// Stands in for the host's common UI widget factory of property sections: Eclipse's tabbed one.
package com.ibm.xtools.common.ui.properties;

/**
 * Creates the widgets of property sections in the look of the tabbed property page.
 */
public class TabbedPropertySheetWidgetFactory extends org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory {

	/**
	 * Creates the factory.
	 */
	public TabbedPropertySheetWidgetFactory() {
		super();
	}
}

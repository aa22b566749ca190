// Stands in for the host's common UI tabbed property page: Eclipse's tabbed property page.
package com.ibm.xtools.common.ui.properties;

import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;

/**
 * The tabbed property page of a contributor (tabs and sections from the tabbed properties
 * extension points).
 */
public class TabbedPropertySheetPage extends org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage {

	/**
	 * Creates the page of the contributor.
	 */
	public TabbedPropertySheetPage(ITabbedPropertySheetPageContributor contributor) {
		super(contributor);
	}
}

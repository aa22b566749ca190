/*
 * Callbacks TableViewList fires after adding, removing or changing an element.
 */
package com.ibm.xtools.transform.ui.authoring.internal.viewer;

public interface ITableViewListListener {

	public void add(TableViewData data);

	public void remove(TableViewData data);

	public void update(TableViewData data);

}

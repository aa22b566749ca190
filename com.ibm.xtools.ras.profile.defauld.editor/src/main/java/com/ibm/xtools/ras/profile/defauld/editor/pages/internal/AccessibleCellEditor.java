package com.ibm.xtools.ras.profile.defauld.editor.pages.internal;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Text cell editor of a column of a table tree. Screen readers get the column's heading as its
 * name; tab, shift-tab and the arrow traversals move the editing to the next or previous cell, row
 * by row in the order the rows show, so every cell can be edited with the keyboard.
 */
public class AccessibleCellEditor
	extends TextCellEditor
	implements TraverseListener
{
	/** the viewer of the table tree */
	protected TreeViewer viewer = null;

	/** the table tree */
	protected Tree tree = null;

	/** the index of the column this editor serves */
	protected int column = -1;

	/**
	 * @param viewer
	 *            the viewer of the table tree
	 * @param parent
	 *            the table tree
	 * @param column
	 *            the index of the column this editor serves
	 */
	public AccessibleCellEditor(TreeViewer viewer, Tree parent, int column)
	{
		super(parent);
		this.viewer = viewer;
		this.tree = parent;
		this.column = column;
	}

	protected Control createControl(Composite parent)
	{
		super.createControl(parent);
		text.addTraverseListener(this);
		text.getAccessible().addAccessibleListener(new AccessibleAdapter()
		{
			public void getName(AccessibleEvent e)
			{
				if (column < tree.getColumnCount())
					e.result = tree.getColumn(column).getText();
			}
		});
		return text;
	}

	/**
	 * Moves the editing to the next or previous cell.
	 */
	public void keyTraversed(TraverseEvent event)
	{
		int numberOfColumns = viewer.getColumnProperties().length;
		List rows = new ArrayList();
		addShownRows(tree.getItems(), rows);
		TreeItem[] selection = tree.getSelection();
		int row = selection.length == 0 ? -1 : rows.indexOf(selection[0]);
		int newColumn = column;
		if (event.detail == SWT.TRAVERSE_ARROW_NEXT || event.detail == SWT.TRAVERSE_TAB_NEXT)
		{
			if (++newColumn == numberOfColumns)
			{
				newColumn = 0;
				row++;
			}
		}
		else if (event.detail == SWT.TRAVERSE_ARROW_PREVIOUS || event.detail == SWT.TRAVERSE_TAB_PREVIOUS)
		{
			if (--newColumn < 0)
			{
				newColumn = numberOfColumns - 1;
				row--;
			}
		}
		else
			return;
		// At the first or last cell the default traversal applies
		if (row >= 0 && row < rows.size())
		{
			event.doit = false;
			Object element = ((TreeItem) rows.get(row)).getData();
			if (element != null)
				viewer.editElement(element, newColumn);
		}
	}

	/** Adds the items and, for the expanded ones, their shown children, in the order they show. */
	private static void addShownRows(TreeItem[] items, List rows)
	{
		for (int i = 0; i < items.length; i++)
		{
			rows.add(items[i]);
			if (items[i].getExpanded())
				addShownRows(items[i].getItems(), rows);
		}
	}
}

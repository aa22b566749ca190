// Stands in for org.eclipse.emf.common.ui.celleditor.ExtendedDialogCellEditor of the EMF common UI plug-in: a dialog cell editor that shows its value through a label provider.
package org.eclipse.emf.common.ui.celleditor;

import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.widgets.Composite;

/**
 * A cell editor whose value is chosen in a dialog and shown as the label provider's text of it.
 */
public abstract class ExtendedDialogCellEditor
	extends DialogCellEditor
{
	/**
	 * The labels of the values.
	 */
	protected ILabelProvider labelProvider;

	/**
	 * @param composite the parent of the editor
	 * @param labelProvider the labels of the values
	 */
	public ExtendedDialogCellEditor(Composite composite, ILabelProvider labelProvider)
	{
		super(composite);
		this.labelProvider = labelProvider;
	}

	protected void updateContents(Object object)
	{
		if (getDefaultLabel() != null && labelProvider != null)
			getDefaultLabel().setText(labelProvider.getText(object));
	}
}

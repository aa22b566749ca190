package com.ibm.xtools.patterns.ui.authoring.internal.properties;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * The overview diagram of a pattern: an image file of its project, chosen in a file dialog and
 * kept relative to the project.
 */
public class OverviewDiagramPropertyDescriptor extends PropertyDescriptor {

	private final IPath root;

	/**
	 * @param id the property's id
	 * @param displayName its name
	 * @param root the project's folder
	 */
	public OverviewDiagramPropertyDescriptor(Object id, String displayName, IPath root) {
		super(id, displayName);
		this.root = root;
	}

	public CellEditor createPropertyEditor(Composite parent) {
		return new DialogCellEditor(parent) {

			protected Object openDialogBox(Control cellEditorWindow) {
				FileDialog dialog = new FileDialog(cellEditorWindow.getShell(), SWT.OPEN);
				dialog.setFilterPath(root.toOSString());
				dialog.setFilterExtensions(new String[] {"*.gif;*.png;*.jpg;*.bmp", "*.*"}); //$NON-NLS-1$ //$NON-NLS-2$
				String chosen = dialog.open();
				if (chosen == null)
					return null;
				IPath path = new Path(chosen);
				return root.isPrefixOf(path) ? path.makeRelativeTo(root).toString() : path.toString();
			}
		};
	}
}

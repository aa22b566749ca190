package com.ibm.xtools.modeler.internal.providers.properties;

import com.ibm.xtools.common.ui.services.properties.internal.extended.ExtendedPropertyDescriptor;
import com.ibm.xtools.modeler.internal.ui.dialogs.collections.CollectionsDialog;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * The collection of an element's owned elements: its cell editor opens the collections table,
 * where their properties are edited.
 */
public class CollectionPropertyDescriptor
		extends ExtendedPropertyDescriptor {

	private final EObject element;

	public CollectionPropertyDescriptor(ModelerProperty property, String displayName, boolean readOnly, EObject element) {
		super(property, displayName);
		setDescription(property.getDescription());
		setReadOnly(readOnly);
		this.element = element;
	}

	/**
	 * @return the element whose owned elements the table lists
	 */
	public EObject getElement() {
		return element;
	}

	public CellEditor createPropertyEditor(Composite parent) {
		return new DialogCellEditor(parent) {

			protected Object openDialogBox(Control cellEditorWindow) {
				new CollectionsDialog(cellEditorWindow.getShell(), element).open();
				return null;
			}
		};
	}
}

package com.ibm.xtools.modeler.internal.providers.properties;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.ui.services.properties.internal.extended.ExtendedPropertyDescriptor;
import com.ibm.xtools.modeler.internal.commands.ModelerModelCommand;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.uml2.msl.internal.operations.StereotypeOperations;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.uml2.Stereotype;

/**
 * The shape image of a stereotype: its cell editor chooses an image file, whose data the
 * stereotype then keeps; an empty value removes the image.
 */
public class ShapeImagePropertyDescriptor
		extends ExtendedPropertyDescriptor {

	private static final String[] IMAGE_FILES = {"*.gif;*.png;*.jpg;*.bmp", "*.*"}; //$NON-NLS-1$ //$NON-NLS-2$

	private final Stereotype stereotype;

	public ShapeImagePropertyDescriptor(ModelerProperty property, String displayName, boolean readOnly, Stereotype stereotype) {
		super(property, displayName);
		setDescription(property.getDescription());
		setReadOnly(readOnly);
		this.stereotype = stereotype;
	}

	/**
	 * @return the stereotype
	 */
	public Stereotype getStereotype() {
		return stereotype;
	}

	public CellEditor createPropertyEditor(Composite parent) {
		if (isReadOnly())
			return null;
		return new DialogCellEditor(parent) {

			protected Object openDialogBox(Control cellEditorWindow) {
				FileDialog dialog = new FileDialog(cellEditorWindow.getShell(), SWT.OPEN);
				dialog.setText(ResourceManager.getI18NString("ShapeImagePropertyDescriptor.dialogTitle")); //$NON-NLS-1$
				dialog.setFilterExtensions(IMAGE_FILES);
				return dialog.open();
			}
		};
	}

	/**
	 * Reads the image file at the path and keeps its data on the stereotype; an empty path
	 * removes the image.
	 */
	public void setPropertyValue(Object value) {
		if (!(value instanceof String))
			return;
		String path = (String) value;
		final byte[] data;
		if (path.length() == 0) {
			data = null;
		} else if (new File(path).isFile()) {
			try {
				data = Files.readAllBytes(new File(path).toPath());
			} catch (IOException e) {
				throw new IllegalArgumentException(path, e);
			}
		} else {
			return;
		}
		CommandManager.getDefault().execute(new ModelerModelCommand(getDisplayName(), stereotype) {

			protected CommandResult doExecute(IProgressMonitor progressMonitor) {
				setImageData(data);
				return newOKCommandResult();
			}
		});
	}

	/**
	 * Keeps the image data on the stereotype.
	 */
	protected void setImageData(byte[] data) {
		StereotypeOperations.setShapeImageData(stereotype, data);
	}
}

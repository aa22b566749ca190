/*
 * Shows a stereotype's category name in a text cell. An edit runs as a modeler command through the
 * default CommandManager, and inside that command StereotypeOperations.setCategoryName sets the
 * typed text on the stereotype.
 */
package com.ibm.xtools.modeler.internal.providers.properties;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.ui.services.properties.internal.extended.ExtendedPropertyDescriptor;
import com.ibm.xtools.modeler.internal.commands.ModelerModelCommand;
import com.ibm.xtools.uml2.msl.internal.operations.StereotypeOperations;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.uml2.Stereotype;

/**
 * The category name of a stereotype, edited as text.
 */
public class CategoryNamePropertyDescriptor
		extends ExtendedPropertyDescriptor {

	private final Stereotype stereotype;

	public CategoryNamePropertyDescriptor(ModelerProperty property, String displayName, Stereotype stereotype) {
		super(property, displayName);
		setDescription(property.getDescription());
		this.stereotype = stereotype;
	}

	public CellEditor createPropertyEditor(Composite parent) {
		// A read-only descriptor gets no cell editor, so its cell cannot be edited.
		return isReadOnly() ? null : new TextCellEditor(parent);
	}

	public void setPropertyValue(final Object value) {
		// The command is built on the stereotype and labelled with the display name, and the value
		// is cast to String only when the command runs.
		CommandManager.getDefault().execute(new ModelerModelCommand(getDisplayName(), stereotype) {

			protected CommandResult doExecute(IProgressMonitor progressMonitor) {
				StereotypeOperations.setCategoryName(stereotype, (String) value);
				return newOKCommandResult();
			}
		});
	}
}

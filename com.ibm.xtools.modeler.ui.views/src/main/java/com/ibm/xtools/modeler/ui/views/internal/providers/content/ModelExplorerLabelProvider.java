/*
 * Splits the Explorer's labels by node type: each ModelServerElement goes to the modeler's label
 * provider as the node itself, not its element, and every other object, such as a project, folder
 * or file, goes to the workbench's.
 */
package com.ibm.xtools.modeler.ui.views.internal.providers.content;

import com.ibm.xtools.modeler.internal.providers.label.ModelLabelProvider;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * The labels of the Model Explorer: the workbench's for projects, folders and files, the
 * modeler's for model elements.
 */
public class ModelExplorerLabelProvider
		extends LabelProvider {

	private final WorkbenchLabelProvider resources = new WorkbenchLabelProvider();

	private final ModelLabelProvider elements = new ModelLabelProvider();

	public String getText(Object element) {
		return element instanceof ModelServerElement ? elements.getText(element) : resources.getText(element);
	}

	public Image getImage(Object element) {
		return element instanceof ModelServerElement ? elements.getImage(element) : resources.getImage(element);
	}

	/**
	 * Both delegates belong to this provider, so both are disposed before the superclass releases
	 * its own listeners.
	 */
	public void dispose() {
		resources.dispose();
		elements.dispose();
		super.dispose();
	}
}

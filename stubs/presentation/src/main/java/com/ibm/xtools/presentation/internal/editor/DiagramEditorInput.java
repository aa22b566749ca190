// Stands in for the host's presentation diagram editor input.
package com.ibm.xtools.presentation.internal.editor;

import com.ibm.xtools.notation.Diagram;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

/**
 * The input of the diagram editor: a diagram.
 */
public class DiagramEditorInput implements IEditorInput {

	private final Diagram diagram;

	/**
	 * Creates the input of the diagram.
	 */
	public DiagramEditorInput(Diagram diagram) {
		this.diagram = diagram;
	}

	/**
	 * @return the diagram
	 */
	public Diagram getDiagram() {
		return diagram;
	}

	public boolean exists() {
		return false;
	}

	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	public String getName() {
		return String.valueOf(diagram.getName());
	}

	public IPersistableElement getPersistable() {
		return null;
	}

	public String getToolTipText() {
		return getName();
	}

	public <T> T getAdapter(Class<T> adapter) {
		return adapter.isInstance(diagram) ? adapter.cast(diagram) : null;
	}

	public boolean equals(Object obj) {
		return obj instanceof DiagramEditorInput && ((DiagramEditorInput) obj).diagram == diagram;
	}

	public int hashCode() {
		return diagram.hashCode();
	}
}

// Stands in for the host's common UI node of a selection tree.
package com.ibm.xtools.common.ui.internal.dialogs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * A node of a tree of choices (such as relationship types): an id, a label, an image, the type it
 * stands for, whether it is chosen, and its children.
 */
public class SelectableElement {

	private final String id;

	private final String name;

	private final ImageDescriptor imageDescriptor;

	private final Object type;

	private final List children = new ArrayList();

	private SelectableElement parent = null;

	private SelectedType selectedType = SelectedType.UNSELECTED;

	/**
	 * Creates the node.
	 */
	public SelectableElement(String id, String name, ImageDescriptor imageDescriptor, Object type) {
		this.id = id;
		this.name = name;
		this.imageDescriptor = imageDescriptor;
		this.type = type;
	}

	/** @return the id */
	public String getId() {
		return id;
	}

	/** @return the label */
	public String getName() {
		return name;
	}

	/** @return the image */
	public ImageDescriptor getImageDescriptor() {
		return imageDescriptor;
	}

	/** @return the type the node stands for, or null for a group */
	public Object getType() {
		return type;
	}

	/** @return the parent node, or null */
	public SelectableElement getParent() {
		return parent;
	}

	/** @return the children */
	public List getChildren() {
		return Collections.unmodifiableList(children);
	}

	/** @return the number of children */
	public int getNumberOfChildren() {
		return children.size();
	}

	/** Adds the child. */
	public void addChild(SelectableElement child) {
		child.parent = this;
		children.add(child);
	}

	/** @return whether the node is chosen */
	public SelectedType getSelectedType() {
		return selectedType;
	}

	/** Sets whether the node is chosen. */
	public void setSelectedType(SelectedType selectedType) {
		this.selectedType = selectedType;
	}

	/**
	 * Sets the node and all below it to the state.
	 */
	public static void setSelectedTypeForSelecteableElementAndChildren(SelectableElement element, SelectedType selectedType) {
		element.setSelectedType(selectedType);
		for (Iterator i = element.children.iterator(); i.hasNext();) {
			setSelectedTypeForSelecteableElementAndChildren((SelectableElement) i.next(), selectedType);
		}
	}

	/**
	 * Chooses the nodes whose ids are in the list, and all below them; the others are not chosen.
	 */
	public static void setSelectedTypeFromIds(SelectableElement element, List ids) {
		if (ids.contains(element.getId())) {
			setSelectedTypeForSelecteableElementAndChildren(element, SelectedType.SELECTED);
			return;
		}
		element.setSelectedType(SelectedType.UNSELECTED);
		for (Iterator i = element.children.iterator(); i.hasNext();) {
			setSelectedTypeFromIds((SelectableElement) i.next(), ids);
		}
	}
}

/*
 * Gives text and icons for the three kinds of node in the Configure dialog's tree. Both methods
 * test the element's type in the same order: group, transformation, configuration. An element of
 * any other type gets the base provider's text and no image.
 */
package com.ibm.xtools.transform.ui.internal.providers;

import com.ibm.xtools.transform.ui.internal.TransformConfiguration;
import com.ibm.xtools.transform.ui.internal.TransformProxy;
import com.ibm.xtools.transform.ui.internal.TransformTreeFolder;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * Labels of the Configure dialog's tree: groups with the folder image, transformations with
 * their icons, configurations with their decorated icons.
 */
public class TransformTreeLabelProvider extends LabelProvider {

	/**
	 * @see org.eclipse.jface.viewers.LabelProvider#getText(java.lang.Object)
	 */
	public String getText(Object element) {
		if (element instanceof TransformTreeFolder) {
			return ((TransformTreeFolder) element).getName();
		}
		if (element instanceof TransformProxy) {
			// A transformation is labelled by its descriptor's name, not by the proxy itself.
			return ((TransformProxy) element).getDescriptor().getName();
		}
		if (element instanceof TransformConfiguration) {
			return ((TransformConfiguration) element).getName();
		}
		// The base provider gives the element's toString, or an empty string for null.
		return super.getText(element);
	}

	/**
	 * @see org.eclipse.jface.viewers.LabelProvider#getImage(java.lang.Object)
	 */
	public Image getImage(Object element) {
		if (element instanceof TransformTreeFolder) {
			// Every group shares the workbench's folder image, which the workbench owns, so it
			// must not be disposed here.
			return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_FOLDER);
		}
		if (element instanceof TransformProxy) {
			// Transformations and configurations supply their own images; this provider creates
			// none.
			return ((TransformProxy) element).getImage();
		}
		if (element instanceof TransformConfiguration) {
			return ((TransformConfiguration) element).getImage();
		}
		// With null, no image is drawn for an unknown element.
		return null;
	}
}

// Stands in for the host's common UI label provider of model elements.
package com.ibm.xtools.common.ui.internal.viewers;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.model.IWorkbenchAdapter;

/**
 * Labels and images of model elements: those of the workbench adapter the element adapts to,
 * else the workbench's element image.
 */
public class CommonLabelProvider extends LabelProvider {

	/**
	 * @return the image of the element the adaptable stands for
	 */
	public Image getImage(IAdaptable element) {
		Object object = element.getAdapter(EObject.class);
		IWorkbenchAdapter adapter = object == null || !Platform.isRunning() ? null
			: (IWorkbenchAdapter) Platform.getAdapterManager().getAdapter(object, IWorkbenchAdapter.class);
		if (adapter != null && adapter.getImageDescriptor(object) != null) {
			return adapter.getImageDescriptor(object).createImage();
		}
		return PlatformUI.isWorkbenchRunning()
			? PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_ELEMENT) : null;
	}
}

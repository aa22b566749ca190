package com.ibm.xtools.modeler.ui.views.internal.providers.content;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.uml2.Element;

/**
 * The labels of the Model Explorer: the workbench's for projects, folders and files; for a model
 * element its keywords, its name (or its kind where it has none).
 */
public class ModelExplorerLabelProvider
		extends LabelProvider {

	private final WorkbenchLabelProvider resources = new WorkbenchLabelProvider();

	public String getText(Object element) {
		if (element instanceof ModelServerElement) {
			EObject eObject = ((ModelServerElement) element).getElement();
			String name = EObjectUtil.getName(eObject);
			StringBuffer text = new StringBuffer();
			if (eObject instanceof Element) {
				Set keywords = new TreeSet(((Element) eObject).getKeywords());
				for (Iterator i = keywords.iterator(); i.hasNext();)
					text.append("\u00ab").append(i.next()).append("\u00bb "); //$NON-NLS-1$ //$NON-NLS-2$
			}
			text.append(name.length() > 0 ? name : "<" + eObject.eClass().getName() + ">"); //$NON-NLS-1$ //$NON-NLS-2$
			return text.toString();
		}
		return resources.getText(element);
	}

	public Image getImage(Object element) {
		if (element instanceof ModelServerElement)
			return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_ELEMENT);
		return resources.getImage(element);
	}

	public void dispose() {
		resources.dispose();
		super.dispose();
	}
}

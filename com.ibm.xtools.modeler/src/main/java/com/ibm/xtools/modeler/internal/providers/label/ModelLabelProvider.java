package com.ibm.xtools.modeler.internal.providers.label;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;

import java.util.Iterator;
import java.util.TreeSet;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.Element;

/**
 * The labels of model elements (or of what adapts to them): their keywords in guillemets, then
 * their name, or their kind where they have none.
 */
public class ModelLabelProvider
		extends LabelProvider {

	/**
	 * @return the model element the object is or adapts to, or null
	 */
	private static EObject elementOf(Object object) {
		if (object instanceof EObject)
			return (EObject) object;
		return object instanceof IAdaptable ? (EObject) ((IAdaptable) object).getAdapter(EObject.class) : null;
	}

	public String getText(Object object) {
		EObject element = elementOf(object);
		if (element == null)
			return super.getText(object);
		StringBuffer text = new StringBuffer();
		if (element instanceof Element) {
			for (Iterator i = new TreeSet(((Element) element).getKeywords()).iterator(); i.hasNext();)
				text.append('\u00ab').append(i.next()).append("\u00bb "); //$NON-NLS-1$
		}
		String name = EObjectUtil.getName(element);
		text.append(name.length() > 0 ? name : "<" + element.eClass().getName() + ">"); //$NON-NLS-1$ //$NON-NLS-2$
		return text.toString();
	}

	public Image getImage(Object object) {
		if (elementOf(object) == null || !PlatformUI.isWorkbenchRunning())
			return null;
		return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_ELEMENT);
	}
}

package com.ibm.xtools.modeler.ui.properties.internal.views;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.views.properties.tabbed.ITypeMapper;

/**
 * Maps a selected node of the Model Explorer to the class of the model element it stands for,
 * so the tabbed properties choose the sections by the element's type.
 */
public class ModelerTypeMapper
		implements ITypeMapper {

	/**
	 * @return the class of the element the object adapts to, else the object's class
	 */
	public Class mapType(Object object) {
		if (!(object instanceof EObject) && object instanceof IAdaptable) {
			Object element = ((IAdaptable) object).getAdapter(EObject.class);
			if (element != null) {
				return element.getClass();
			}
		}
		return object.getClass();
	}
}

package com.ibm.xtools.patterns.ui.apply.internal.views.properties.sections;

import com.ibm.xtools.common.ui.properties.ITypeMapper;
import com.ibm.xtools.patterns.ui.internal.util.PatternUtilities;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;

/**
 * Maps a selected diagram shape or model element that is bound to a pattern instance to the
 * element's own class, so the pattern property sections apply to it.
 */
public class PatternInputFilter implements ITypeMapper {

	public Class remapType(Object object, Class effectiveType) {
		EObject element = null;
		if (object instanceof IGraphicalEditPart && ((IGraphicalEditPart) object).getView() != null)
			element = ((IGraphicalEditPart) object).getView().resolveSemanticElement();
		else if (object instanceof IAdaptable)
			element = (EObject) ((IAdaptable) object).getAdapter(EObject.class);
		if (element == null || PatternUtilities.getFirstInstance(element) == null)
			return null;
		return element.getClass();
	}
}

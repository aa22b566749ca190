// Stands in for the host presentation's view, edit-part and layout services.
package com.ibm.xtools.presentation.internal.services.editpart;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.ILabelView;
import com.ibm.xtools.presentation.internal.view.IListCompartmentView;
import com.ibm.xtools.presentation.internal.view.IShapeCompartmentView;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.presentation.internal.view.ITextCompartmentView;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * An edit-part provider: maps views, by their kind, to edit-part classes.
 */
public abstract class AbstractEditPartProvider extends AbstractProvider {

	public boolean provides(IOperation operation) {
		return operation instanceof CreateGraphicEditPartOperation
			&& getEditPartClass(((CreateGraphicEditPartOperation) operation).getView()) != null;
	}

	/**
	 * @return the edit-part class of the view, by its kind, or null
	 */
	public Class getEditPartClass(IView view) {
		if (view instanceof IDiagramView) {
			return getDiagramEditPartClass((IDiagramView) view);
		}
		if (view instanceof IConnectorView) {
			return getConnectorEditPartClass((IConnectorView) view);
		}
		if (view instanceof IShapeView) {
			return getShapeEditPartClass((IShapeView) view);
		}
		if (view instanceof IListCompartmentView) {
			return getListCompartmentEditPartClass((IListCompartmentView) view);
		}
		if (view instanceof IShapeCompartmentView) {
			return getShapeCompartmentEditPartClass((IShapeCompartmentView) view);
		}
		if (view instanceof ILabelView) {
			return getLabelEditPartClass((ILabelView) view);
		}
		if (view instanceof ITextCompartmentView) {
			return getTextCompartmentEditPartClass((ITextCompartmentView) view);
		}
		return null;
	}

	/** @return the class of the element the view shows, or null */
	protected EClass getReferencedElementEClass(IView view) {
		EObject element = view.getSemanticElement();
		return element == null ? null : element.eClass();
	}

	/** @return the class or null */
	protected Class getDiagramEditPartClass(IDiagramView view) {
		return null;
	}

	/** @return the class or null */
	protected Class getConnectorEditPartClass(IConnectorView view) {
		return null;
	}

	/** @return the class or null */
	protected Class getShapeEditPartClass(IShapeView view) {
		return null;
	}

	/** @return the class or null */
	protected Class getShapeCompartmentEditPartClass(IShapeCompartmentView view) {
		return null;
	}

	/** @return the class or null */
	protected Class getListCompartmentEditPartClass(IListCompartmentView view) {
		return null;
	}

	/** @return the class or null */
	protected Class getLabelEditPartClass(ILabelView view) {
		return null;
	}

	/** @return the class or null */
	protected Class getTextCompartmentEditPartClass(ITextCompartmentView view) {
		return null;
	}
}

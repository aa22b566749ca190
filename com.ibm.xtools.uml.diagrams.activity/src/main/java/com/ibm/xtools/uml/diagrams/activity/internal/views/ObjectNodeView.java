/*
 * Builds the view of an object node and chooses its children by semantic type. Pins and activity
 * parameter nodes get only an ObjectNodeNameLabel child. Other object nodes get image, stereotype
 * and name children and display their stereotypes as a label.
 */
package com.ibm.xtools.uml.diagrams.activity.internal.views;

import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagram.internal.properties.UMLProperties;
import com.ibm.xtools.umlnotation.UMLStereotypeDisplay;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.ActivityParameterNode;
import org.eclipse.uml2.Pin;

public class ObjectNodeView extends ActivityNodeView {
	
    public ObjectNodeView(Object node) {
		super(node);
	}

	public ObjectNodeView(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}

	protected void decorateView(IContainerView containerView, IAdaptable semanticAdapter,
			String semanticHint, int index, boolean persisted) {
		super.decorateView(containerView,semanticAdapter, semanticHint,index,persisted);
		
    	EObject eObj = (EObject) semanticAdapter.getAdapter(EObject.class);

		// instanceof also matches subtypes of Pin, unlike the exact-class checks in
		// ObjectNodeNameLabelView, and it is false for a null element.
		if ((eObj instanceof ActivityParameterNode || eObj instanceof Pin)) {
			AbstractView.getViewService().createNodeView(semanticAdapter, this, "ObjectNodeNameLabel", //$NON-NLS-1$
				-1, persisted);
		}
		else {
			AbstractView.getViewService().createNodeView(semanticAdapter, this, "ImageCompartment", //$NON-NLS-1$
				-1, persisted);
			AbstractView.getViewService().createNodeView(semanticAdapter, this, "Stereotype", //$NON-NLS-1$
				-1, persisted);
			AbstractView.getViewService().createNodeView(semanticAdapter, this, "Name", //$NON-NLS-1$
				-1, persisted);
			// The stereotype display style is set only in this branch, which is the only one that
			// creates a Stereotype child.
			setPropertyValue(UMLProperties.ID_SHAPESTEREOTYPESTYLE,
					UMLStereotypeDisplay.LABEL_LITERAL);
		}
		

	}

	/**
	 * Only the pin and parameter branch creates a child with this hint, so other object nodes have
	 * no child that matches it.
	 */
	public IView getPrimaryChild() {
		return getChildBySemanticHint("ObjectNodeNameLabel"); //$NON-NLS-1$
	}
}

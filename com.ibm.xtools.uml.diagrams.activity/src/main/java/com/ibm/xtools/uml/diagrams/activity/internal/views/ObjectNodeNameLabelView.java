/*
 * Places an object node's name label relative to its owner. After the inherited name-label
 * decoration, decorateView reads the semantic element and, for input pins, output pins and
 * activity parameter nodes, stores an X and Y position offset on the view. Any other element keeps
 * the position left by the superclass.
 */
package com.ibm.xtools.uml.diagrams.activity.internal.views;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.uml.diagram.internal.views.NameLabelView;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.UML2Package;

public class ObjectNodeNameLabelView extends NameLabelView {

	public ObjectNodeNameLabelView(Object element) {
		super(element);
	}

	public ObjectNodeNameLabelView(IAdaptable semanticAdapter, IContainerView containerView, String semanticHint,
			int index, boolean persisted) {
		super(semanticAdapter,containerView,semanticHint, index, persisted);
	}
	
	protected void decorateView(IContainerView containerView, IAdaptable semanticAdapter, String semanticHint,
			int index, boolean persisted) {
		super.decorateView(containerView,semanticAdapter,semanticHint, index, persisted);
		
		// Expects the adapter to yield an EObject. Its exact eClass picks the branch, so
		// subclasses of these three types match none of them.
		EObject eObj = (EObject) semanticAdapter.getAdapter(EObject.class);

		if  (eObj.eClass() == UML2Package.eINSTANCE.getInputPin()) {
			// For an input pin, 30 and 20 are converted by MapMode.DPtoLP and negated, which puts
			// the label left of and above the pin. The output pin and parameter branches keep X
			// positive, which puts the label to the right.
			int positionX = -MapMode.DPtoLP(30);
			int positionY = -MapMode.DPtoLP(20);
			setPropertyValue(Properties.ID_POSITIONX, new Integer(positionX));
			setPropertyValue(Properties.ID_POSITIONY, new Integer(positionY));
		}
		else if (eObj.eClass() == UML2Package.eINSTANCE.getOutputPin()) {
			int positionX = MapMode.DPtoLP(30);
			int positionY = -MapMode.DPtoLP(20);
			setPropertyValue(Properties.ID_POSITIONX, new Integer(positionX));
			setPropertyValue(Properties.ID_POSITIONY, new Integer(positionY));
			
		}
		else if (eObj.eClass() == UML2Package.eINSTANCE.getActivityParameterNode()) {
			int positionX = MapMode.DPtoLP(30);
			int positionY = -MapMode.DPtoLP(20);
			setPropertyValue(Properties.ID_POSITIONX, new Integer(positionX));
			setPropertyValue(Properties.ID_POSITIONY, new Integer(positionY));
		}

	}
}

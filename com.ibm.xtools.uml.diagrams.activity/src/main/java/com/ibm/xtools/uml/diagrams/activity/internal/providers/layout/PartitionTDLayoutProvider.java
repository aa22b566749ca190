package com.ibm.xtools.uml.diagrams.activity.internal.providers.layout;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.presentation.internal.editparts.ConnectionNodeEditPart;
import com.ibm.xtools.presentation.internal.providers.layout.TopDownProvider;
import com.ibm.xtools.presentation.internal.services.layout.LayoutNodesOperation;
import com.ibm.xtools.presentation.internal.services.layout.LayoutType;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.uml.diagrams.activity.internal.views.PartitionView;
import com.ibm.xtools.umlnotation.UMLFrameStyle;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.UML2Package;

/**
 * Top-down layout provider for activity partitions. It is the mirror of PartitionLRLayoutProvider
 * and claims the partitions whose frame is not vertically aligned.
 */
public class PartitionTDLayoutProvider extends TopDownProvider {

	/**
	 * Calculates whether the connector should be layed out using a
	 * top-down layout format.
	 * 
	 * @param connectEP
	 *            The edge connection (ConnectionNodeEditPart) to be evaluated.
	 * 
	 * @return true if the connector should be layed out using a top-down
	 *         layout format; otherwise false.
	 */
	protected boolean layoutTopDown(ConnectionNodeEditPart connectEP) {
		IConnectorView connector = (IConnectorView) connectEP.getModel();

		EObject proxy = connector.getSemanticElement();
		// A connector with no semantic element is never laid out top down.
		if (proxy == null) {
			return false;
		}

		// ActivityEdges should be laid out top down.
		if (UML2Package.eINSTANCE.getActivityEdge().isSuperTypeOf(proxy.eClass()))
			return true;

		return false;

	}

	/**
	 * Claims only the default layout of a PartitionView whose frame style is not vertically
	 * aligned. This is the exact complement of the left-right provider for the same style.
	 */
	public boolean provides(IOperation operation) {

		IContainerView cview = getContainer(operation);

		boolean provides = false;

		// Only provides the default layout for partitions whose frame does
		// not use vertical alignment
		if (cview instanceof PartitionView) {

			// Assumes any operation whose container is a PartitionView is a LayoutNodesOperation.
			LayoutNodesOperation layoutNodesOperation = (LayoutNodesOperation) operation;
			IAdaptable layoutHint = layoutNodesOperation.getLayoutHint();
			String layoutType = (String) layoutHint.getAdapter(String.class);

			if (LayoutType.DEFAULT.equals(layoutType)) {

				UMLFrameStyle style = (UMLFrameStyle) ((cview.getPrimaryView()).getStyle(UmlnotationPackage.eINSTANCE
					.getUMLFrameStyle()));
				// Without a frame style this stays false, as it does in the left-right provider.
				if (style != null) {
					provides = !style.isVerticalAlignment();		
				}
			}
		}
		return provides;

	}
}

package com.ibm.xtools.uml.diagrams.activity.internal.editpolicies;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.notation.Edge;
import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.notation.View;
import com.ibm.xtools.presentation.internal.editpolicies.CanonicalShapeCompartmentEditPolicy;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.presentation.internal.view.PersistenceManager;
import com.ibm.xtools.uml.diagrams.activity.internal.views.ActivityEdgeView;
import com.ibm.xtools.uml.diagrams.activity.internal.views.ActivityNodeView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.gef.EditPart;
import org.eclipse.uml2.Action;
import org.eclipse.uml2.ActivityEdge;
import org.eclipse.uml2.ActivityNode;
import org.eclipse.uml2.ActivityParameterNode;
import org.eclipse.uml2.Behavior;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.OutputPin;
import org.eclipse.uml2.Pin;
import org.eclipse.uml2.Signal;
import org.eclipse.uml2.StructuredActivityNode;

/**
 * The canonical edit policy for StructuredActivityNode compartments.
 */
public class CanonicalStructuredActivityNodEditPolicy
		extends CanonicalShapeCompartmentEditPolicy {

	/**
	 * Retrieves the diagram that contains the host view.
	 * 
	 * @return the diagram for this presentation, or null if there is none
	 */
	private Diagram GetDiagram() {
		EditPart part = this.getHost();
		View objRet = null;
		Class lclClass; 
		// The View class is looked up by name once and cached in the shared static field. If it
		// cannot be loaded, the failure is rethrown as NoClassDefFoundError.
		if(viewClass==null)
		{
			try {
				lclClass = Class.forName("com.ibm.xtools.notation.View"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			viewClass =lclClass; 
		}
		// Walks up the containers from the host's view until a Diagram is met. Returns null when
		// the host has no view or the chain ends without a diagram.
		View objParent=(View)part.getAdapter(viewClass);
		while(objParent!=null)
		{
			if(objParent instanceof Diagram)
			{
				objRet=(Diagram)objParent;
				break;
			}
			objParent=PersistenceManager.getSingleton().getContainer(objParent);
		}
		return (Diagram)objRet;
	}

	
	/**
	 * Short cut to get the UML2 semantic structured activity node represented by this canonical edit policy
	 * 
	 * @return the semantic element of the host view
	 */
	protected StructuredActivityNode getStructuredActivityNode() {
		return (StructuredActivityNode)host().getView().getSemanticElement();
	}
	
	/**
	 * Uses the semantic element of the host's primary view as the semantic host.
	 */
	public EObject getSemanticHost() {
				// Reads the primary view of the host rather than the host view itself, unlike
				// getStructuredActivityNode.
				return host().getView().getPrimaryView().getSemanticElement();
	}
	
	/**
	 * Collects the outgoing edges that have a target, from the semantic children and from the
	 * output pins of actions among them.
	 */
	protected List getSemanticConnectorsList() {
				
		List retval = new ArrayList();		
		// The edges can be on Actions and Structurednodes. 		
		for (Iterator e = getSemanticChildrenList().iterator(); e.hasNext();) {
			ActivityNode cur = (ActivityNode) e.next();
			// Get the normal list
			for (Iterator it = cur.getOutgoings().iterator(); it.hasNext();) {
				ActivityEdge nextEdge = (ActivityEdge) it.next();
				// Edges whose target is unset are left out, since there is nothing to connect them
				// to.
				if (null != nextEdge.getTarget()) {
					retval.add(nextEdge);
				}
			}
			// If it is an action we need a crack at the list under the OutputPins !
			if (cur instanceof Action) {
				for (Iterator it = ((Action) cur).getOutputs().iterator(); it
						.hasNext();) {
					OutputPin nextOutputPin = (OutputPin) it.next();
					for (Iterator eit = nextOutputPin.getOutgoings().iterator(); eit
							.hasNext();) {
						ActivityEdge nextEdge = (ActivityEdge) eit.next();
						if (null != nextEdge.getTarget()) {
							retval.add(nextEdge);
						}
					}
				}
			}
		}
		return retval;
	}

	/**
	 * Utility method that exposes the resolved source of an activity edge
	 */
	protected EObject getSourceElement(EObject relationship) {
		if (relationship instanceof ActivityEdge) {
			InternalEObject proxy = (InternalEObject) ((ActivityEdge) relationship)
					.getSource();
			return ProxyUtil.resolve(proxy);
		}
		return null;
	}
	
	/**
	 * Utility method that exposes the resolved target of an activity edge
	 */
	protected EObject getTargetElement(EObject relationship) {
		if (relationship instanceof ActivityEdge) {
			InternalEObject proxy = (InternalEObject) ((ActivityEdge) relationship)
					.getTarget();
			return ProxyUtil.resolve(proxy);
		}
		return null;
	}

	/**
	 * Keep the contained nodes of the structured activity node, except pins and parameter nodes,
	 * together with its subgroups
	 * @return the semantic children
	 */
	protected List getSemanticChildrenList() {
		
		List retval = new ArrayList();
		
		// We need  to find the UML2 representation of the current node
		StructuredActivityNode sah = getStructuredActivityNode();
		// Without a structured node an empty list is returned, never null.
		if(null!=sah){
			List childNodes = sah.getContainedNodes();
			// Eliminate all the pins before we add them to the list of children
			Iterator iter = childNodes.iterator(); 
			while(iter.hasNext()){
				ActivityNode node = (ActivityNode)iter.next();
				// If we have a pin or a parameter then leave it out
				if (node instanceof ActivityParameterNode
						|| node instanceof Pin) {
					// Do nothing
				} else // Otherwise add it
				{
					retval.add(node);
				}
			}
			// Add the subgroups
			retval.addAll(sah.getSubgroups());
			return retval;
		}
		return retval;
	}

	/**
	 * Get all the related connector views.
	 */
	protected java.util.Collection getConnectorViews() {
		// A set, so a connector that passes both containment checks is added only once.
		java.util.Collection retval = new HashSet();
		
		// Get the _direct_ children of the view that expect to navigate down
		List knt = getViewChildren();
		
		// Check if any of them are containers or are being contained
		IDiagramView dgm = host().getView().getDiagramView();		
		if(null!=dgm){
			for(Iterator iter = dgm.getConnectors().iterator(); iter.hasNext();){
				// Get the connector
				IConnectorView connector = (IConnectorView)iter.next();
				
				// Get the source and target from it
				IView src = connector.getSourceView();
				IView target = connector.getTargetView();
				
				// Connectors with a missing source or target view are skipped.
				if(null!=src && null!=target){
					// Keep those whose source view is in the list
					// or whose containing view is in the list
					if(knt.contains(src) || knt.contains(src.getContainerView())) {
						retval.add(connector);
					}
				}
			}			
		} 
		return retval;
	}
	
	/**
	 * Only activity node and activity edge views may be deleted.
	 */
	protected boolean shouldDeleteView(IView view) {
		// Views of any other kind are never deleted by this policy.
		if( (view instanceof ActivityNodeView)||(view instanceof ActivityEdgeView)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Only operations, behaviors and signals that are not activity nodes may be dropped.
	 */
	protected boolean preventDropElement(Object dropElement) {
		// Returns true to refuse the drop. Activity nodes are refused before the type checks
		// below, and elements of any other kind are refused as well.
		if (dropElement instanceof ActivityNode) {
			return true;
		} else {
			if (dropElement instanceof Operation
					|| dropElement instanceof Behavior
					|| dropElement instanceof Signal) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Refuses the connection when an edge on this diagram already references the connector.
	 */
	protected boolean isOkayToCreateConnection(EditPart sep, EditPart tep,
			EObject connector) {
		
		// Absent or inactive edit parts are refused before any model lookup is made.
		if(null==sep || !sep.isActive() || null==tep || !tep.isActive()){
			return false;		
		}
		// No edge for this connector may exist on the diagram yet
		EReference [] features = new EReference [] {NotationPackage.eINSTANCE.getView_Element(), };
		
		Diagram dgm = GetDiagram();
		// Finds every view whose element reference points at the connector. Only an edge on this
		// same diagram blocks creation, so the connector may still be shown on other diagrams.
		Iterator itr = EObjectUtil.getReferencers(connector, features).iterator();
		while( itr.hasNext()){
			EObject eObject = (EObject)itr.next();			
			if (NotationPackage.eINSTANCE.getEdge().isSuperTypeOf(
				eObject.eClass())) {
				Edge edge = (Edge)eObject;
				if(edge.getDiagram()== dgm){
					return false;
				}
			}		
		}
				
		return super.isOkayToCreateConnection(sep, tep, connector);
	}

	static Class viewClass;
	
	protected boolean createAttachedElement(){
		return true;
	}
}

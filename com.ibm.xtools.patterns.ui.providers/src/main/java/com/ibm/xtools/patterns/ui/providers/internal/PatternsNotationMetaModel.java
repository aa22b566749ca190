/*
 * Acts as the meta model for the patterns notation package by passing almost every query and event
 * on to one shared UML2MetaModel. Two behaviours are its own: destroy permission is widened to the
 * pattern notation element types, and before an event of type 1000 on a PatternUINode is
 * forwarded, every edge that targets that node is destroyed.
 */
package com.ibm.xtools.patterns.ui.providers.internal;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.copypaste.IClipboardOperationHelper;
import com.ibm.xtools.emf.msl.internal.ocl.helper.IUserModelOclUtil;
import com.ibm.xtools.emf.msl.internal.services.IMetaModel;
import com.ibm.xtools.notation.Edge;
import com.ibm.xtools.patterns.notation.IParameterId;
import com.ibm.xtools.patterns.notation.IPatternInstanceId;
import com.ibm.xtools.patterns.notation.PatternParameterStyle;
import com.ibm.xtools.patterns.notation.PatternShapeStyle;
import com.ibm.xtools.patterns.notation.PatternUINode;
import com.ibm.xtools.uml2.msl.internal.providers.UML2MetaModel;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

public class PatternsNotationMetaModel implements IMetaModel {

	/**
	 * One static delegate is shared by every instance of this class, so all forwarded calls reach
	 * the same UML2MetaModel object.
	 */
	private static final UML2MetaModel uml2Model = new UML2MetaModel();
	
	public EAttribute getNameAttribute(EClass eClass) {
		return uml2Model.getNameAttribute(eClass);
	}

	public EAttribute getQNameAttribute(EClass eClass) {
		return uml2Model.getQNameAttribute(eClass);
	}

	/**
	 * The five pattern notation types get true whatever the UML2 model would answer; every other
	 * object gets the UML2 model's answer unchanged.
	 */
	public boolean canDestroy(EObject eObject) {
	
	    // All Patterns UI Nodes can be deleted to allow recovery
	    // from a corrupted model
		if (    eObject instanceof PatternUINode
			 || eObject instanceof IPatternInstanceId
			 || eObject instanceof IParameterId
			 || eObject instanceof PatternParameterStyle
			 || eObject instanceof PatternShapeStyle 
			 ) 
		{
			return true;
		}
		else {
			return uml2Model.canDestroy(eObject);
		}
	}

	public boolean canContain(EClass eContainer, EReference eReference,
			EClass eClass) {
		return uml2Model.canContain(eContainer, eReference, eClass);
	}

	public boolean isTemplate(EObject root) {
		return uml2Model.isTemplate(root);
	}

	public boolean setIsTemplate(EObject root, boolean isTemplate) {
		return uml2Model.setIsTemplate(root, isTemplate);
	}

	/**
	 * The pattern-specific work runs before delegation, so by the time the UML2 handler sees the
	 * event the node's incoming edges are already destroyed.
	 */
	public void handleEvent(Notification event) {
		int eventType = event.getEventType();
		Object notifier = event.getNotifier();

		// Perform pre-processing for specific events (1000 is the pre-destroy event type)
		if(notifier instanceof PatternUINode && eventType == 1000) {
			PatternUINode patternNode = (PatternUINode)notifier;

			// preprocess pattern UI node being destroyed.
			preProcessDestroy(patternNode);
		}
		
		// Delegate to common UML2 meta model handler
		uml2Model.handleEvent(event);
	
	}

	public void postProcess(EObject root) {
		uml2Model.postProcess(root);
	}

	public IClipboardOperationHelper getClipboardOperationHelper() {
		return uml2Model.getClipboardOperationHelper();
	}

	public IUserModelOclUtil getUserModelOclUtil() {
		return uml2Model.getUserModelOclUtil();
	}

	/**
	 * The target edges are copied into an array first, so the loop walks a fixed snapshot that
	 * stays valid even if destroying an edge removes it from getTargetEdges(). With no target
	 * edges the array has length zero and nothing is destroyed.
	 */
	private void preProcessDestroy(PatternUINode patternNode) {
		Collection edges = patternNode.getTargetEdges();
		Edge[] edgesToDestroy = new Edge[edges.size()];
		edges.toArray(edgesToDestroy);
        for (int i = 0; i < edgesToDestroy.length;i++){
            Edge edge = edgesToDestroy[i];
            EObjectUtil.destroy(edge);
        }
	}
}

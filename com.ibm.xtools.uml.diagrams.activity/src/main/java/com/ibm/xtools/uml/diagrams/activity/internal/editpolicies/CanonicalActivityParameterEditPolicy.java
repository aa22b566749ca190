/*
 * Keeps a shape's child views in step with the activity parameter nodes owned by the Activity or
 * StructuredActivityNode behind the host. The canonical base class reads the semantic children
 * from getSemanticChildrenList, asks shouldDeleteView about stale views and asks getFactoryHint
 * how to build new ones. setHost checks the element type that the list method's casts depend on.
 * isEnabled returns false for a plain StructuredActivityNode that already has a sub-diagram in its
 * annotation.
 */
package com.ibm.xtools.uml.diagrams.activity.internal.editpolicies;

import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.presentation.internal.editpolicies.CanonicalShapeEditPolicy;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagrams.activity.internal.views.ObjectNodeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Activity;
import org.eclipse.uml2.ActivityNode;
import org.eclipse.uml2.ActivityParameterNode;
import org.eclipse.uml2.StructuredActivityNode;
import org.eclipse.uml2.UML2Package;

public class CanonicalActivityParameterEditPolicy
	extends CanonicalShapeEditPolicy {

	public void setHost(EditPart host) {

		super.setHost(host);
		EObject elem = resolveSemanticElement();
		if (null != elem) {
			// A null element passes unchecked. Any type other than the two asserted ones fails
			// here, and the casts in getSemanticChildrenList rely on that.
			Assert.isTrue(elem instanceof Activity ||
			elem instanceof StructuredActivityNode);
		}
	}

	protected List getSemanticChildrenList() {
		EObject elem = resolveSemanticElement();
		if (null != elem) {
			List childrenLst = new ArrayList();

			Iterator iter;
			if (elem instanceof Activity) {
				iter = ((Activity) elem).getNodes().iterator();
			} else {
				// A non-Activity element is cast to StructuredActivityNode, which holds only
				// because setHost asserts one of the two types.
				iter = ((StructuredActivityNode) elem).getContainedNodes().iterator();
			}
			while (iter.hasNext()) {
				ActivityNode node = (ActivityNode) iter.next();
				// Only parameter nodes are kept, in the order the owner lists them.
				if (node instanceof ActivityParameterNode) {
					childrenLst.add(node);
				}
			}
			return childrenLst;
		}
		// An unresolved element yields the shared immutable empty list rather than a new list.
		return Collections.EMPTY_LIST;
	}

	protected boolean shouldDeleteView(IView view) {
		// Every ObjectNodeView is reported deletable without asking the base class.
		return view instanceof ObjectNodeView
			? true : super.shouldDeleteView(view);
	}

	protected String getFactoryHint(IAdaptable elementAdapter) {

		EObject elem = (EObject) elementAdapter
			.getAdapter(EObject.class);

		return elem instanceof ActivityParameterNode
			? "" : super.getFactoryHint(elementAdapter);
	}

	protected Diagram getSubDiagram() {

		EObject semanticHost = getSemanticHost();
		if (semanticHost instanceof EModelElement) {
			// Hosts that are not EModelElements cannot carry the annotation, so they give null.
			return getSubDiagram((EModelElement) semanticHost);
		}
		return null;
	}

	/**
	 * Returns the first diagram stored in the element's diagrams annotation,
	 * or null if there is none.
	 */
	public static Diagram getSubDiagram(EModelElement elem) {

		if (null != elem) {
			EAnnotation annotation = elem
				.getEAnnotation("uml2.diagrams");
			if (annotation != null) {
				EList contents = annotation.getContents();
				if (!contents.isEmpty()) {
					// Only the first content entry is returned, as a Diagram. An annotation with
					// no contents gives null, the same as a missing annotation.
					return (Diagram) contents.get(0);
				}
			}
		}
		return null;
	}

	public boolean isEnabled() {

		EObject elem = resolveSemanticElement();
		// The eClass identity test matches only elements whose class is exactly
		// StructuredActivityNode, not its subclasses. Otherwise the base class decides.
		if (null != elem && elem.eClass() == 
			UML2Package.eINSTANCE.getStructuredActivityNode() &&
			getSubDiagram() != null) {
			return false;
		}
		return super.isEnabled();
	}

	protected boolean createAttachedElement() {
		return true;
	}
}

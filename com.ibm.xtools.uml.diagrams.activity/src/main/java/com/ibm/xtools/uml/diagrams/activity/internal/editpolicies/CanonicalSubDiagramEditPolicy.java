package com.ibm.xtools.uml.diagrams.activity.internal.editpolicies;

import com.ibm.xtools.notation.Diagram;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.UML2Package;

/**
 * Provide sub diagramming on the appropriate nodes
 */
public class CanonicalSubDiagramEditPolicy
		extends CanonicalPinEditPolicy {

	protected Diagram getSubDiagram() {
		EObject eObj = getSemanticHost();
		if (eObj instanceof EModelElement) {
			return getSubDiagram((EModelElement) eObj);
		}
		return null;
	}

	/**
	 * Returns the first diagram stored in the diagrams annotation of the element.
	 * 
	 * @param head the model element to look at
	 * @return the sub diagram, or null if there is none
	 */
	static public Diagram getSubDiagram(EModelElement head) {
		if (null != head) {
			// Only the first entry of the "uml2.diagrams" annotation is used and any further
			// entries are ignored. An entry that is not a Diagram fails the cast.
			EAnnotation annotation = head
					.getEAnnotation("uml2.diagrams"); //$NON-NLS-1$
			if (annotation != null) {
				EList collection = annotation.getContents();
				// An annotation with no contents counts as no sub diagram.
				if (!collection.isEmpty()) {
					Object element = collection.get(0);
					return (Diagram) element;
				}
			}
		}
		// Didn't find it , fall through to null
		return null;
	}

	/**
	 * Disabled for structured activity, loop and conditional nodes that already have a sub diagram.
	 */
	public boolean isEnabled() {
		if (resolveSemanticElement() != null) {
			EClass rep = resolveSemanticElement().eClass();
			// eClass is compared exactly, so only these three metaclasses match, not their
			// subclasses. With a sub diagram present they are disabled; everything else defers to
			// super.
			if (getSubDiagram() != null
					&& (rep == UML2Package.eINSTANCE.getStructuredActivityNode()
							|| rep == UML2Package.eINSTANCE.getLoopNode() || rep == UML2Package.eINSTANCE
						.getConditionalNode())) {
				return false;
			}
		}
		return super.isEnabled();
	}

	protected boolean createAttachedElement() {
		return true;
	}

}

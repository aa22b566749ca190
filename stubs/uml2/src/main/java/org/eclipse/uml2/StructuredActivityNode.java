// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

/**
 * A structured activity node of the UML2 1.x metamodel.
 */
public interface StructuredActivityNode extends ExecutableNode, ActivityGroup, Namespace {

	/**
	 * Returns the activity that owns the node, or null.
	 */
	default Activity getActivity() {
		Activity result = (Activity) eGet(eClass().getEStructuralFeature("activity")); //$NON-NLS-1$
		return result != null ? result : ActivityGroup.super.getActivity();
	}
}

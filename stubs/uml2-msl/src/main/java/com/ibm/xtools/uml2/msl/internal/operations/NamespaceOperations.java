// Stands in for the host's UML2 model services layer namespace operations: the diagrams a namespace owns.
package com.ibm.xtools.uml2.msl.internal.operations;

import java.util.Iterator;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Namespace;

/**
 * Operations of namespaces.
 */
public final class NamespaceOperations {

	private NamespaceOperations() {
		// static only
	}

	/**
	 * @param namespace a namespace
	 * @return its main diagram: the first diagram it holds (in its annotations), or null
	 */
	public static EObject getMainDiagram(Namespace namespace) {
		for (Iterator i = namespace.getEAnnotations().iterator(); i.hasNext();)
			for (Iterator j = ((EAnnotation) i.next()).getContents().iterator(); j.hasNext();) {
				EObject content = (EObject) j.next();
				if ("Diagram".equals(content.eClass().getName())) //$NON-NLS-1$
					return content;
			}
		return null;
	}
}

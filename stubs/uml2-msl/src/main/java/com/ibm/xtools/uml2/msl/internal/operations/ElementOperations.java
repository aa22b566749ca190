// Stands in for the host's UML2 model services layer element operations.
package com.ibm.xtools.uml2.msl.internal.operations;

import org.eclipse.uml2.Element;

/**
 * Operations on UML elements.
 */
public final class ElementOperations {

	private ElementOperations() {
		super();
	}

	/**
	 * @param element the element
	 * @param stereotypeName the qualified name of a stereotype
	 * @return whether that stereotype is applied to the element
	 */
	public static boolean isStereotypedAs(Element element, String stereotypeName) {
		return element.getAppliedStereotype(stereotypeName) != null;
	}

	/**
	 * @return the documentation of the element: the body of its first owned comment, the empty
	 *         string where it has none
	 */
	public static String getDocumentation(Element element) {
		for (java.util.Iterator it = element.getOwnedComments().iterator(); it.hasNext();) {
			String body = ((org.eclipse.uml2.Comment) it.next()).getBody();
			return body == null ? "" : body; //$NON-NLS-1$
		}
		return ""; //$NON-NLS-1$
	}

	/**
	 * Sets the documentation of the element: the body of its first owned comment, created where
	 * it has none.
	 */
	public static void setDocumentation(Element element, String documentation) {
		java.util.List comments = element.getOwnedComments();
		if (comments.isEmpty()) {
			org.eclipse.emf.ecore.EClass comment = (org.eclipse.emf.ecore.EClass) org.eclipse.uml2.UML2Package.eINSTANCE
				.getEClassifier("Comment"); //$NON-NLS-1$
			comments.add(org.eclipse.uml2.UML2Factory.eINSTANCE.create(comment));
		}
		((org.eclipse.uml2.Comment) comments.get(0)).setBody(documentation);
	}
}

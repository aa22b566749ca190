// Stands in for the host's UML diagram base (com.ibm.xtools.uml.diagram).
package com.ibm.xtools.uml.diagram.internal.providers;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;

import com.ibm.xtools.presentation.internal.services.view.AbstractViewProvider;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.uml.diagram.internal.views.NameLabelView;
import com.ibm.xtools.uml.diagram.internal.views.UMLTextCompartmentView;

/**
 * The views of the child hints every UML shape uses: image, stereotype, name, name label.
 */
public class UMLViewProvider extends AbstractViewProvider {

	private final Map hints = new HashMap();

	/** Creates the provider. */
	public UMLViewProvider() {
		hints.put("ImageCompartment", UMLTextCompartmentView.class); //$NON-NLS-1$
		hints.put("Stereotype", UMLTextCompartmentView.class); //$NON-NLS-1$
		hints.put("Name", UMLTextCompartmentView.class); //$NON-NLS-1$
		hints.put("NameLabel", NameLabelView.class); //$NON-NLS-1$
	}

	protected Class getNodeViewClass(IAdaptable semanticAdapter, IContainerView containerView, String semanticHint) {
		return semanticHint == null ? null : (Class) hints.get(semanticHint);
	}
}

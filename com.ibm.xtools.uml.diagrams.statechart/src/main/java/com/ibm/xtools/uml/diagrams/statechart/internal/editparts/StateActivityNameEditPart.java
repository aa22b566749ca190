/*
 * Shows a state activity name as a nestable list item with one icon, left-aligned wrapping text
 * and an extra open policy. The icon comes from the icon service, keyed by the UML type of the
 * resolved semantic element. Parser options gain SHOW_ALIAS when the diagram's UML style has
 * useAliasName set. A listener on the diagram's notifier, added and removed under the "Diagram"
 * key, lets a change of that flag be seen by isAffectingParserOptions. The add and remove calls
 * must keep using the same key and the same null check on the diagram view.
 */
package com.ibm.xtools.uml.diagrams.statechart.internal.editparts;

import com.ibm.xtools.common.core.internal.services.icon.IconService;
import com.ibm.xtools.common.core.internal.services.parser.ParserOptions;
import com.ibm.xtools.gef.internal.figures.WrapLabel;
import com.ibm.xtools.presentation.internal.editparts.NesteableListItemCompartmentEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.ListItemComponentEditPolicy;
import com.ibm.xtools.presentation.internal.listener.PresentationListener;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.IPrimaryView;
import com.ibm.xtools.presentation.internal.view.ITextCompartmentView;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.core.internal.util.UMLTypeUtil;
import com.ibm.xtools.uml.diagram.internal.properties.UMLProperties;
import com.ibm.xtools.uml.diagrams.statechart.internal.editpolicies.OpenStateActivityDiagramEditPolicy;
import com.ibm.xtools.umlnotation.UMLDiagramStyle;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

import java.beans.PropertyChangeEvent;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPolicy;
import org.eclipse.swt.graphics.Image;

/**
 * Edit part to represent UML StateActionGroup elements.
 */
public class StateActivityNameEditPart 
	extends NesteableListItemCompartmentEditPart {
	
    /**
     * Creates a new instance of StateActivityNameEditPart
     */
    public StateActivityNameEditPart(ITextCompartmentView view) {
        super(view);
        // Reserves a single icon slot in the label; getLabelIcon supplies its image.
        setNumIcons(1);
    }

    /**
     * Retrieve the label icon
     */
	protected Image getLabelIcon(int i) {
        // The index is ignored: the image depends only on the semantic element's UML type, found
        // through UMLTypeUtil.
        EObject eObj = resolveSemanticElement();

        UMLType type = UMLTypeUtil.getTypeInfo(eObj);
        Image ret = IconService.getInstance().getIcon(type);
        return ret;
    }

    /**
     * Creates policies used by this edit part.
     */
    protected void createDefaultEditPolicies() {
        super.createDefaultEditPolicies();
        installEditPolicy(EditPolicy.COMPONENT_ROLE, new ListItemComponentEditPolicy());
        // Registered under its own "OpenPolicy" role, alongside the component-role policy, so it
        // does not replace the component-role policy.
        installEditPolicy("OpenPolicy", new OpenStateActivityDiagramEditPolicy()); //$NON-NLS-1$
    }

    /**
     * Creates the label figure
     */
    protected WrapLabel createWrapLabel() {
        WrapLabel wrapLabel = super.createWrapLabel();
        // Wrapped lines of a long activity name line up on the item's left edge.
        wrapLabel.setTextWrapAlignment(PositionConstants.LEFT);
        return wrapLabel;
    }

    /**
     * Overridden by subclasses to build a valid ParserOptions object for the
     * parser service of the state action
     */
    protected ParserOptions buildParserOptions() {
        ParserOptions parserOptions = new ParserOptions();
        IPrimaryView primaryView = getPrimaryView();
        // Without a primary view or a diagram view the options stay empty, so names are parsed
        // without aliases.
        if(null != primaryView) {
        	IDiagramView diagram = getDiagramView();
        	if(null != diagram) {
        		UMLDiagramStyle diagramStyle = (UMLDiagramStyle) getDiagramView().
        			getStyle(UmlnotationPackage.eINSTANCE.getUMLDiagramStyle());
        		// A missing UMLDiagramStyle counts as aliases being off.
        		if(diagramStyle != null && diagramStyle.isUseAliasName()) {
        			parserOptions.set(ParserOptions.SHOW_ALIAS);
        		}
        	}
        }
        return parserOptions;
    }

	protected boolean isAffectingParserOptions(PropertyChangeEvent event) {
		String propName = event.getPropertyName();
		// Only the alias flag is added here; any other property is decided by the inherited test.
		if(UMLProperties.ID_USEALIASNAME.equals(propName)) {
			return true;
		}
		return super.isAffectingParserOptions(event);
	}

	protected void addNotationalListeners() {
		super.addNotationalListeners();
		// The listener is registered only when a diagram view exists, and removal below checks the
		// same condition.
		if (getDiagramView() != null) {
			addListenerFilter("Diagram", //$NON-NLS-1$
					this,
					PresentationListener.getNotifier(getDiagramView()
							.getDiagram()));
		}
	}

	protected void removeNotationalListeners() {
		super.removeNotationalListeners();
		if (getDiagramView() != null) {
			removeListenerFilter("Diagram"); //$NON-NLS-1$
		}
	}


}

/*
 * Shows one state action as a list item whose text wraps to the left and is parsed with alias
 * names when the diagram's UML style asks for them. buildParserOptions reads the useAliasName flag
 * from the diagram view's style. isAffectingParserOptions counts a change of that flag as
 * affecting the options. The add and remove notational listener methods register this part on the
 * diagram's notifier under the "Diagram" filter key, so flag changes reach it, and they must stay
 * paired on that key.
 */
package com.ibm.xtools.uml.diagrams.statechart.internal.editparts;

import com.ibm.xtools.common.core.internal.services.parser.ParserOptions;
import com.ibm.xtools.gef.internal.figures.WrapLabel;
import com.ibm.xtools.presentation.internal.editparts.ListItemCompartmentEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.ListItemComponentEditPolicy;
import com.ibm.xtools.presentation.internal.listener.PresentationListener;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.IPrimaryView;
import com.ibm.xtools.presentation.internal.view.ITextCompartmentView;
import com.ibm.xtools.uml.diagram.internal.properties.UMLProperties;
import com.ibm.xtools.umlnotation.UMLDiagramStyle;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

import java.beans.PropertyChangeEvent;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.EditPolicy;

/**
 * Edit part to represent UML StateAction elements.
 */
public class StateActionItemEditPart
        extends ListItemCompartmentEditPart {

    /**
     * Creates a new instance of StateActionItemEditPart.
     */
    public StateActionItemEditPart(ITextCompartmentView view) {
        super(view);
    }

    /**
     * Creates policies used by this edit part.
     */
    protected void createDefaultEditPolicies() {
        super.createDefaultEditPolicies();
        // GEF keys edit policies by role, so this replaces any component-role policy the
        // superclass installed.
        installEditPolicy(EditPolicy.COMPONENT_ROLE, new ListItemComponentEditPolicy());
    }

    /**
     * Creates the label figure
     */
    protected WrapLabel createWrapLabel() {
        WrapLabel wrapLabel = super.createWrapLabel();
        // Wrapped lines of a long action line up on the item's left edge.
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
        // Without a primary view or a diagram view the options stay empty, so names are shown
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
		// The alias flag's change arrives through the diagram notifier registered in
		// addNotationalListeners; every other property falls back to the inherited test.
		if(UMLProperties.ID_USEALIASNAME.equals(propName)) {
			return true;
		}
		return super.isAffectingParserOptions(event);
	}

	protected void addNotationalListeners() {
		super.addNotationalListeners();
		// The filter is added only when a diagram view exists, and removal checks the same
		// condition, so the "Diagram" key is removed only when it could have been added.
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

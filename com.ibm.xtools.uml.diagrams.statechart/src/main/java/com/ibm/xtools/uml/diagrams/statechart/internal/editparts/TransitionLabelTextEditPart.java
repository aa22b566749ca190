package com.ibm.xtools.uml.diagrams.statechart.internal.editparts;

import com.ibm.xtools.common.core.internal.services.parser.ParserOptions;
import com.ibm.xtools.gef.internal.figures.WrapLabel;
import com.ibm.xtools.presentation.internal.editparts.TextCompartmentEditPart;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.listener.PresentationListener;
import com.ibm.xtools.presentation.internal.listener.PropertyChangeNotifier;
import com.ibm.xtools.presentation.internal.view.ITextCompartmentView;
import com.ibm.xtools.uml.diagram.internal.properties.UMLProperties;
import com.ibm.xtools.umlnotation.UMLDiagramStyle;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

import java.beans.PropertyChangeEvent;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.Transition;
import org.eclipse.uml2.UML2Package;

/**
 * Label text for a transition. It keeps listeners on the guard, its specification and the effect,
 * so edits inside those objects update the label.
 */
public class TransitionLabelTextEditPart
	extends TextCompartmentEditPart {

	private static final String TRANSITION_EFFECT_FILTER = "TransitionEffectFilter"; //$NON-NLS-1$
	
	private static final String TRANSITION_GUARD_FILTER = "TransitionGuardFilter"; //$NON-NLS-1$
	
	private static final String TRANSITION_GUARDCONSTRAINT_FILTER = "TransitionConstraintFilter"; //$NON-NLS-1$
	
    public TransitionLabelTextEditPart(ITextCompartmentView view) {
        super(view);
    }

    /**
     * Creates the label figure for Transition
     */
    protected IFigure createFigure() {
        // An empty, transparent label with centered, wrapped text. Its content is set later by the
        // parser.
        WrapLabel wrapLabel = new WrapLabel(""); //$NON-NLS-1$
        wrapLabel.setOpaque(false);
        wrapLabel.setTextAlignment(PositionConstants.CENTER);
        wrapLabel.setTextWrap(true);
        return wrapLabel;
    }
    
    /*
     * Overridden so that only changes to the guard, effect, their contents and
     * the alias name setting affect the parser options.
     */
    protected boolean isAffectingParserOptions(PropertyChangeEvent event) {
    	// Unlike the other labels, this method never consults the superclass. Only the listed
    	// guard, effect and value features, plus the alias flag, cause a re-parse.
    	String propName = event.getPropertyName();
    	boolean retVal = true;
    	// See if the prop is contained in be allowed list
    	if(!(NotificationEvent.getPropertyName(UML2Package.eINSTANCE.getTransition_Guard()).equals(propName) ||
    		NotificationEvent.getPropertyName(UML2Package.eINSTANCE.getTransition_Effect()).equals(propName) ||
    	    NotificationEvent.getPropertyName(UML2Package.eINSTANCE.getActivity_Body()).equals(propName) ||
    	    NotificationEvent.getPropertyName(UML2Package.eINSTANCE.getConstraint_Specification()).equals(propName) ||
    	    NotificationEvent.getPropertyName(UML2Package.eINSTANCE.getOpaqueExpression_Body()).equals(propName) ||
    	    NotificationEvent.getPropertyName(UML2Package.eINSTANCE.getLiteralBoolean_Value()).equals(propName) ||
    	    NotificationEvent.getPropertyName(UML2Package.eINSTANCE.getLiteralInteger_Value()).equals(propName) ||
    	    NotificationEvent.getPropertyName(UML2Package.eINSTANCE.getLiteralString_Value()).equals(propName) ||
    	    UMLProperties.ID_USEALIASNAME.equals(propName))) {
    		// Not allowed, the parser options are left unchanged
    		retVal = false;
    	}
		return retVal;
	}	
	
    /**
     * Provides the UML2 Transition element
     */
    protected final Transition getUML2Transition() {
    	return (Transition) resolveSemanticElement();
    }
    
    /*
     * Adds the listener to the effect so we can update the transition label appropriately.
     */
    protected final void addTransitionEffectListener(EObject object) {
    	// Any earlier filter under this key is dropped first, so at most one effect object is
    	// watched. A null object just clears the listener.
    	removeListenerFilter(TRANSITION_EFFECT_FILTER);
    	if(null != object) {
			PropertyChangeNotifier notifier = 
				PresentationListener.getNotifier(object);
			addListenerFilter(TRANSITION_EFFECT_FILTER, this, notifier);
    	}
    }
    
    /*
     * Adds the listener to the guard so we can update the transition label appropriately.
     */
    protected final void addTransitionGuardListener(EObject object) {
    	// Replaces the previous filter under this key. A null object leaves no listener.
    	removeListenerFilter(TRANSITION_GUARD_FILTER);
    	if(null != object) {
    		PropertyChangeNotifier notifier =
    			PresentationListener.getNotifier(object);
    		addListenerFilter(TRANSITION_GUARD_FILTER, this, notifier);
    	}
    }
    
    /*
     * Adds the listener to the transition guard so we can update the transition label appropriately.
     */
    protected final void addTransitionGuardConstraintListener(EObject object) {
    	// Replaces the previous filter under this key. A null object leaves no listener.
    	removeListenerFilter(TRANSITION_GUARDCONSTRAINT_FILTER);
    	if(null != object) {
    		PropertyChangeNotifier notifier =
    			PresentationListener.getNotifier(object);
    		addListenerFilter(TRANSITION_GUARDCONSTRAINT_FILTER, this, notifier);
    	}
    }
    
    /*
     * Adds the listeners to the guard, its specification and the effect that already exist.
     */
    public void activate() {
    	super.activate();
    	Transition transition = getUML2Transition();
    	if(null != transition) {
    		Constraint guard = transition.getGuard();
    		addTransitionGuardConstraintListener(guard);
    		if(null != guard) {
    			addTransitionGuardListener(guard.getSpecification());
    		}
    		addTransitionEffectListener(transition.getEffect());
    	}
    }
    
    /*
     * Removes the 3 listeners we have.
     */
    public void deactivate() {
    	// The listeners added by this class are removed before the superclass deactivates.
    	removeListenerFilter(TRANSITION_EFFECT_FILTER);
    	removeListenerFilter(TRANSITION_GUARD_FILTER);
    	removeListenerFilter(TRANSITION_GUARDCONSTRAINT_FILTER);
    	super.deactivate();
    }
    
    /*
     * Overridden so we can add listeners to the effect, guard and the guard constraint. 
     */
    protected void handlePropertyChangeEvent(PropertyChangeEvent pce) {
   	    // When a guard, specification or effect is replaced, the listener moves to the new object,
   	    // or is removed on null. The superclass then handles the event as usual.
   	    Object feature = pce.getPropertyName();
   	    
	    if(NotificationEvent.getPropertyName(UML2Package.eINSTANCE.getTransition_Guard()).equals(feature)) {
	    		if(null != pce.getNewValue()) {
	    			addTransitionGuardConstraintListener((Constraint)pce.getNewValue());
	    		} else {
	    			// Guard set to null, remove the listener
	    			removeListenerFilter(TransitionLabelTextEditPart.TRANSITION_GUARDCONSTRAINT_FILTER);
	    		}
   	    } else if(NotificationEvent.getPropertyName(UML2Package.eINSTANCE.getConstraint_Specification()).equals(feature)) {
    		if(null != pce.getNewValue()) {
    			addTransitionGuardListener((EObject)pce.getNewValue());
    		} else {
    			// Guard constraint set to null, take off of listener
    			removeListenerFilter(TransitionLabelTextEditPart.TRANSITION_GUARD_FILTER);
    		}
   	    } else if(NotificationEvent.getPropertyName(UML2Package.eINSTANCE.getTransition_Effect()).equals(feature)) {
	    		if(null != pce.getNewValue()) {
	   	    		addTransitionEffectListener((EObject)pce.getNewValue());
	    		} else {
	    			// Effect set to null, take off of listener
		    		removeListenerFilter(TransitionLabelTextEditPart.TRANSITION_EFFECT_FILTER);
	    		}
   	    }
   	    super.handlePropertyChangeEvent(pce);
    }	
	
	protected ParserOptions buildParserOptions() {
		ParserOptions parserOptions = new ParserOptions();
		// Without a diagram view there is no style to read, so the default options are returned.
		if (getDiagramView() == null) {
			return parserOptions;
		}
		UMLDiagramStyle diagramStyle = (UMLDiagramStyle) getDiagramView().
			getStyle(UmlnotationPackage.eINSTANCE.getUMLDiagramStyle());
		if(diagramStyle != null && diagramStyle.isUseAliasName()) {
			parserOptions.set(ParserOptions.SHOW_ALIAS);
		}
		return parserOptions;
	} 
	
	protected void addNotationalListeners() {
		super.addNotationalListeners();
		if (getDiagramView() != null) {
			// Listens to the diagram so a change to its alias style reaches this label. The key
			// "Diagram" is the one removed below.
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

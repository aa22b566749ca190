/*
 * Shows a transition's triggers as a resizable list compartment that has a canonical trigger
 * policy installed. The compartment is hidden, and its title suppressed, whenever isEmpty finds no
 * transition, or one with neither triggers nor an effect. Otherwise its visibility follows the
 * view's own flag. Changes to the transition's triggers or effect are answered with refreshVisuals
 * alone, and only a "TriggersLabel" property change counts as a change of model children. A
 * "ShowEventsCompartment" property descriptor, added in fillPropertyDescriptors, reads and writes
 * the view's visibility flag.
 */
package com.ibm.xtools.uml.diagrams.statechart.internal.editparts;

import com.ibm.xtools.common.ui.services.properties.internal.extended.ExtendedBooleanPropertyDescriptor;
import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.gef.internal.figures.ConstrainedToolbarLayout;
import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.notation.TitleStyle;
import com.ibm.xtools.presentation.internal.editparts.ListCompartmentEditPart;
import com.ibm.xtools.presentation.internal.figures.ResizableCompartmentFigure;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.IListCompartmentView;
import com.ibm.xtools.uml.diagrams.statechart.internal.editpolicies.CanonicalTriggerEditPolicy;
import com.ibm.xtools.uml.diagrams.statechart.internal.l10n.StatechartResourceMgr;
import com.ibm.xtools.uml.diagrams.statechart.internal.properties.StateChartPropertyDescriptorFactory;

import java.beans.PropertyChangeEvent;
import java.util.Map;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.uml2.Transition;
import org.eclipse.uml2.UML2Package;

/**
 * Edit part to represent UML Trigger elements.
 */
public class TransitionEventListEditPart extends ListCompartmentEditPart{

    /**
     * Creates a new instance of TransitionEventListEditPart
     */
	public TransitionEventListEditPart(IListCompartmentView view) {
		super(view);
	}

	public IFigure createFigure() {
		ResizableCompartmentFigure compartmentFigure = (ResizableCompartmentFigure) super.createFigure();
		ConstrainedToolbarLayout layout = new ConstrainedToolbarLayout();
		// Items are stretched along both axes and aligned top-left, so they fill the content pane
		// instead of keeping their preferred sizes.
		layout.setStretchMajorAxis(true);
		layout.setStretchMinorAxis(true);
		layout.setMinorAlignment(ToolbarLayout.ALIGN_TOPLEFT);
		compartmentFigure.getContentPane().setLayoutManager(layout);
		
		//alignment of title text
		if(compartmentFigure.getTextPane()!=null){
			int horizontalPadding = MapMode.DPtoLP(5);
			int verticalPadding = MapMode.DPtoLP(0);
			compartmentFigure.getTextPane().setBorder(new MarginBorder(verticalPadding, horizontalPadding, verticalPadding, horizontalPadding));
		}
		
		return compartmentFigure;
	}    
    
	protected void handlePropertyChangeEvent(PropertyChangeEvent pce) {
		if(pce instanceof NotificationEvent) {
			NotificationEvent event = (NotificationEvent) pce;
		    Object feature = event.getFeature();
			// These two features decide whether the compartment is empty, so they cause a visual
			// refresh and return without the superclass handling.
			if(UML2Package.eINSTANCE.getTransition_Trigger().equals(feature)||	
				UML2Package.eINSTANCE.getTransition_Effect().equals(feature)){
				refreshVisuals();
				return;
			}
		}
	    super.handlePropertyChangeEvent(pce);
		
	}
	
	protected boolean hasModelChildrenChanged(PropertyChangeEvent event) {
		// Only the "TriggersLabel" property counts as a change of children; every other event
		// answers false.
		return event.getPropertyName().equals("TriggersLabel");

	}	
	
	/**
	 * hides the compartment if the transition has no triggers and no effect,
	 * otherwise follows the visibility of the view
	 */
	protected void refreshVisibility() {
		// An empty transition hides the compartment even when the view is marked visible; with one
		// trigger and no effect, the view's own flag decides.
		boolean visible = isEmpty() ? false : getView().isVisible();
		setVisibility(visible);
	}
	
	/**
	 * @return true if there is no transition, or it has neither triggers nor an effect
	 */
	protected final boolean isEmpty() {
		
		// A semantic element that does not resolve makes the compartment count as empty.
		Transition transition = (Transition)resolveSemanticElement();
		
		if(transition == null){
			return true;
		}
		
		// Either one trigger or an effect on its own is enough to make the list non-empty.
		if (transition.getTriggers().isEmpty() && transition.getEffect()==null)
			return true;
		
		return false;
	}	
	
	protected void refreshShowCompartmentTitle() {
		TitleStyle titleStyle =(TitleStyle) 
			getView().getStyle(NotationPackage.eINSTANCE.getTitleStyle());		
		// The title shows only for a non-empty list whose view has a TitleStyle with showTitle
		// set; a missing style means no title.
		boolean showCompartmentTitle = isEmpty() ? false : (
				titleStyle == null? false : titleStyle.isShowTitle());
		setShowCompartmentTitle(showCompartmentTitle);
	}
	
	/*
     * Adds the "show events compartment" property to the predefined properties
     */  
    public void fillPropertyDescriptors(Map map) {
		super.fillPropertyDescriptors(map);
		// Registers this part as the handler for the added descriptor, so the get and set methods
		// below handle its ID.
		map.put(StateChartPropertyDescriptorFactory.getShowEventsCompartmentPropertyDescriptor(getPropertySource()), this);
	}
    
	public Object getPropertyDescriptorValue(Object descriptorID) {
		if("ShowEventsCompartment".equals(descriptorID)){ //$NON-NLS-1$
			// Reports the view's stored visibility flag, not the result of refreshVisibility,
			// mapped to the boolean descriptor's index.
			return ExtendedBooleanPropertyDescriptor.valueToIndex(
					getView().isVisible());
		}
		return super.getPropertyDescriptorValue(descriptorID);
	}
    
	public void setPropertyDescriptorValue(Object descriptorID, Object value) {
		if(descriptorID.equals("ShowEventsCompartment")){ //$NON-NLS-1$
			// The value must be an Integer index; it is mapped back to a boolean and written to
			// the view's visibility property.
			setPropertyValue(Properties.ID_ISVISIBLE, ExtendedBooleanPropertyDescriptor.indexToValue((Integer) value));
		} else
			super.setPropertyDescriptorValue(descriptorID, value);
	}

    /**
     * Provides the externalized compartment title
     */
	protected String getTitleName() {
		// The title text comes from the statechart resource manager under this key.
		return StatechartResourceMgr.getInstance().getString("transition.event.compartment.title"); //$NON-NLS-1$
	}
	
    /**
     * Creates policies used by this edit part.
     */
    protected void createDefaultEditPolicies() {
        super.createDefaultEditPolicies();
        // Installed under the "Canonical" role in addition to the inherited policies.
        installEditPolicy("Canonical", new CanonicalTriggerEditPolicy()); //$NON-NLS-1$
    }	
}

package com.ibm.xtools.uml.diagrams.statechart.internal.editparts;

import com.ibm.xtools.common.ui.services.properties.internal.extended.ExtendedBooleanPropertyDescriptor;
import com.ibm.xtools.gef.internal.figures.OpenArrowDecoration;
import com.ibm.xtools.gef.internal.figures.PolylineConnectionEx;
import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.notation.TitleStyle;
import com.ibm.xtools.presentation.internal.editparts.ConnectionNodeEditPart;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.uml.diagrams.statechart.internal.editpolicies.DropTransitionEventEditPolicy;
import com.ibm.xtools.uml.diagrams.statechart.internal.properties.StateChartPropertyDescriptorFactory;

import java.util.Map;

import org.eclipse.draw2d.Connection;
import org.eclipse.swt.SWT;
import org.eclipse.uml2.Transition;
import org.eclipse.uml2.TransitionKind;
import org.eclipse.uml2.UML2Package;

/**
 * Connection edit part for UML Transition elements in State Chart diagrams.
 */
public class TransitionEditPart extends ConnectionNodeEditPart {

    public TransitionEditPart(IConnectorView view) {
        super(view);
    }

	/**
	 * Puts an open arrowhead on the target end, so the arrow shows the direction of the
	 * transition.
	 */
	private void AddArrow(PolylineConnectionEx polyLine) {
		OpenArrowDecoration arrow = new OpenArrowDecoration();
		arrow.setLineStyle(SWT.LINE_SOLID);
		polyLine.setTargetDecoration(arrow);
	}

	protected Connection createConnectionFigure() {
		PolylineConnectionEx polylineConnection = new PolylineConnectionEx() {
			// The transition's labels are always shown on the connection, whatever the default
			// rule would decide.
			public boolean shouldLabelBeVisible() {
				return true;
			}
			
		};
	
		polylineConnection.setLineStyle(SWT.LINE_SOLID);
		
		AddArrow(polylineConnection);
		
		return polylineConnection;
	}
   
    /*
     * Adds the "compartment title" property to the predefined properties
     */  
    public void fillPropertyDescriptors(Map map) {
		super.fillPropertyDescriptors(map);
		map.put(StateChartPropertyDescriptorFactory.getShowCompartmentTitlePropertyDescriptor(getPropertySource()), this);
	}

	public Object getPropertyDescriptorValue(Object descriptorID) {
		// When the view has no title style, the value falls through to the superclass.
		if("ShowCompartmentTitle".equals(descriptorID)){ //$NON-NLS-1$
			TitleStyle style = (TitleStyle)getPrimaryView().getStyle(NotationPackage.eINSTANCE.getTitleStyle());
			if(style != null){
				return ExtendedBooleanPropertyDescriptor.valueToIndex(style.isShowTitle());
			}
		}
		return super.getPropertyDescriptorValue(descriptorID);
	}

	public void setPropertyDescriptorValue(Object descriptorID, Object value) {
		if(descriptorID.equals("ShowCompartmentTitle")){ //$NON-NLS-1$
			// The descriptor supplies an Integer index, which is converted to the boolean stored
			// as the compartment title property.
			setPropertyValue(Properties.ID_SHOWCOMPARTMENTTITLE, ExtendedBooleanPropertyDescriptor.indexToValue((Integer) value));
		} else
			super.setPropertyDescriptorValue(descriptorID, value);
	}

    protected void createDefaultEditPolicies() {
        super.createDefaultEditPolicies();
        // Lets events be dropped onto the transition connection.
        installEditPolicy("DragDropPolicy", new DropTransitionEventEditPolicy()); //$NON-NLS-1$
    }
    
    /**
     * This method handles notifications for when a Transition
     * Kind is updated. The method will handle the visibility of
     * the Transition if the Kind changes to or from internal. In
     * these cases the Transition will turn Visible = false or
     * Visible = true respectively.
     */
    protected void handleNotificationEvent(NotificationEvent event) {
    	
    	// Only a change of the transition kind can move a transition to or from internal.
    	// Visibility is refreshed before the superclass handles the event.
    	boolean refreshVisibilityEd =  UML2Package.eINSTANCE.getTransition_Kind().equals(
    			event.getFeature());
		
    	if(refreshVisibilityEd) {
    		
    		refreshVisibility();
    		
    	}
    	
    	super.handleNotificationEvent(event);
    }
    
    /**
     * This method is responsible for the refreshing the
     * Transition with respect to its visibility.
     * If the transition is internal, then the refresh
     * will be to make the transition invisible. Otherwise
     * this method will carry out its default behavior.
     */
    protected void refreshVisibility() {
    	
    	Transition transition = (Transition) resolveSemanticElement();
    	
    	// Internal transitions are drawn without a connector, so they are hidden whatever the
    	// view's own visibility says. Without a semantic element, the default rule applies.
    	if (transition != null && transition.getKind().equals(TransitionKind.INTERNAL_LITERAL)) {
    		
    		setVisibility(false);
    		
    	} else {
    		
    		super.refreshVisibility();
    		
    	}
    }
}

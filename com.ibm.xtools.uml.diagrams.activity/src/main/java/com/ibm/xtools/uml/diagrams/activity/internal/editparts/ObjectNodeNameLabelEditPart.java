/*
 * Shows an object node's inStates as an extra one-line label such as "[Idle,Busy]" inside the name
 * label's figure, and hides it when the node has no inStates or no semantic element. The label is
 * created lazily and added to the figure when the figure is built; refreshVisuals and
 * notifications rebuild its text. While the text is built, a listener filter is registered for
 * each listed state, keyed by the state's ID. A state rename then arrives as a name notification
 * that refreshes the label. When the node's inState feature changes, filters for the old values
 * are dropped.
 */
package com.ibm.xtools.uml.diagrams.activity.internal.editparts;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.gef.internal.figures.WrapLabel;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.listener.PresentationListener;
import com.ibm.xtools.presentation.internal.view.ILabelView;
import com.ibm.xtools.uml.diagram.internal.editparts.UMLLabelEditPart;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.ObjectNode;
import org.eclipse.uml2.State;
import org.eclipse.uml2.UML2Package;

public class ObjectNodeNameLabelEditPart
    extends UMLLabelEditPart
{

    /**
     * Null until getInStatessLabel first runs, which createFigure triggers.
     */
    private WrapLabel _label;

    /**
     * Constructor
     * @param view
     */
    public ObjectNodeNameLabelEditPart(
            ILabelView view)
    {
        super(view);
    }

    /*
     * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
     */
    protected IFigure createFigure()
    {
        IFigure f = super.createFigure();
        // This call creates the label on first use, so the label exists once the figure does.
        f.add(getInStatessLabel());
        return f;
    }

    /**
     * Returns the inStates label, creating it on first use.
     * @return
     */
    protected WrapLabel getInStatessLabel()
    {
        if(_label == null)
            _label = createInStatesLabel();
        return _label;
    }

    /**
     * Creates the inStates label; its ellipse keeps the closing bracket.
     * @return
     */
    protected WrapLabel createInStatesLabel()
    {
        WrapLabel label = new WrapLabel(
            "") {//$NON-NLS-1$
            protected String getEllipse()
            {
                // A cut-off text still ends with "]", for example "[Idle,Bu...]".
                return super.getEllipse() + "]"; //$NON-NLS-1$
            }
        };
        label.setLabelAlignment(8);
        label.setTextAlignment(8);
        // With wrapping off, a long list stays on one line and is shortened with the ellipse
        // instead.
        label.setTextWrap(false);
        label.setTextWrapAlignment(2);
        return label;
    }

    /**
     * Updates the inStates label. 
     */
    protected void refreshInStatesLabel()
    {
        if(getInStatessLabel() != null)
        {
            // resolveSemanticElement can give null; the label then stays hidden through the false
            // default of visible.
            ObjectNode node = (ObjectNode) resolveSemanticElement();
            boolean visible = false;
            if(node != null)
            {
                List inStates = node.getInStates();
                if(!inStates.isEmpty())
                {
                    StringBuffer buf = new StringBuffer(32);
                    buf.append("["); //$NON-NLS-1$

                    // Updates the label
                    for(Iterator states = inStates.iterator(); states.hasNext();)
                    {
                        EObject eObject = (EObject) states.next();
                        buf.append(EObjectUtil.getName(eObject)).append(","); //$NON-NLS-1$
                        // Any filter held under this state's ID is removed before it is added
                        // again, so each refresh re-registers it from scratch.
                        RemoveEObjectListener(eObject);
                        AddEObjectListener(eObject);
                    }
                    // The list is non-empty, so at least one comma exists. For states A and B the
                    // buffer is "[A,B," and this replaces that final comma, giving "[A,B]".
                    int len = buf.lastIndexOf(","); //$NON-NLS-1$
                    buf.replace(len, len + 1, "]"); //$NON-NLS-1$

                    getInStatessLabel().setText(buf.toString());
                    visible = true;
                }
            }
            getInStatessLabel().setVisible(visible);
        }
    }

    /*
     * @see com.ibm.xtools.uml.diagram.internal.editparts.UMLLabelEditPart#refreshVisuals()
     */
    protected void refreshVisuals()
    {
        super.refreshVisuals();
        refreshInStatesLabel();
    }

    protected void handleNotificationEvent(
            NotificationEvent event)
    {
        Object feature = event.getFeature();
        // Features are compared by identity with the UML2 package singleton.
        if(UML2Package.eINSTANCE.getObjectNode_InState() == feature)
        {
            // The refresh runs before the old-value filters are removed.
            refreshInStatesLabel();
            // Manages listener to changes on EObjects
            Object data = event.getOldValue();
            // The old value is a collection when several states were removed at once, or a single
            // State.
            if(data != null)
                if(data instanceof Collection)
                    RemoveEObjectListeners((Collection) data);
                else if(data instanceof State)
                    RemoveEObjectListener((State) data);
        }
        else if(feature == UML2Package.eINSTANCE.getNamedElement_Name()
            && event.getNotification().getNotifier() instanceof State)
        {
            // A State rename returns early, so the superclass never receives this event.
            refreshInStatesLabel();
            return;
        }
        super.handleNotificationEvent(event);
    }

    /**
     * Listens to changes on the given element.
     * @param eObject
     */
    private void AddEObjectListener(
            EObject eObject)
    {
        // The edit part is registered as the listener under the element's ID, on the notifier that
        // PresentationListener supplies for it.
        addListenerFilter(EObjectUtil.getID(eObject), this, PresentationListener
            .getNotifier(eObject));
    }

    private void RemoveEObjectListeners(
            Collection collection)
    {
        for(Iterator i = collection.iterator(); i.hasNext();)
        {
            Object o = i.next();
            if(o instanceof EObject)
                RemoveEObjectListener((EObject) o);
        }
    }

    private void RemoveEObjectListener(
            EObject eObject2Remove)
    {
        removeListenerFilter(EObjectUtil.getID(eObject2Remove));
    }
}

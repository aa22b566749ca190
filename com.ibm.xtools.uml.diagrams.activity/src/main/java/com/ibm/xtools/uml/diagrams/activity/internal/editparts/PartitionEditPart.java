/*
 * Presents a UML activity partition as a collapsible compartment whose title and tooltip show the
 * partition's name. The figure takes its orientation from the nearest ancestor
 * ActivityFrameEditPart: horizontal unless that frame reports vertical, and horizontal when no
 * frame exists. A name notification or a visual refresh re-reads the name inside a read operation,
 * updates the title and calls every registered IPartitionNameListener with this part and the new
 * name. A change to the collapsed property asks a direct parent ActivityFrameEditPart to refresh
 * partition collapsing, and collapsing in either direction also hides connectors. A
 * "ShowActivityPartition" property descriptor is answered by this part from the view's visibility.
 */
package com.ibm.xtools.uml.diagrams.activity.internal.editparts;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.ui.services.properties.internal.extended.ExtendedBooleanPropertyDescriptor;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.presentation.internal.editparts.ShapeCompartmentEditPart.ConnectorRefreshMgr;
import com.ibm.xtools.presentation.internal.figures.CanonicalShapeCompartmentLayout;
import com.ibm.xtools.presentation.internal.figures.ResizableCompartmentFigure;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.IShapeCompartmentView;
import com.ibm.xtools.uml.diagram.internal.editparts.MachineShapeCompartmentEditPart;
import com.ibm.xtools.uml.diagram.internal.editparts.MachineShapeCompartmentEditPart.MSCConnectorRefreshMgr;
import com.ibm.xtools.uml.diagrams.activity.internal.ActivityPlugin;
import com.ibm.xtools.uml.diagrams.activity.internal.editpolicies.ActivityNodeDragDropEditPolicy;
import com.ibm.xtools.uml.diagrams.activity.internal.editpolicies.ActivityParameterCreationEditPolicy;
import com.ibm.xtools.uml.diagrams.activity.internal.editpolicies.ActivityParameterLayoutEditPolicy;
import com.ibm.xtools.uml.diagrams.activity.internal.editpolicies.AddUMLActionBarEditPolicy;
import com.ibm.xtools.uml.diagrams.activity.internal.editpolicies.CanonicalPartitionElementEditPolicy;
import com.ibm.xtools.uml.diagrams.activity.internal.editpolicies.PartitionResizeEditPolicy;
import com.ibm.xtools.uml.diagrams.activity.internal.figures.PartitionFigure;
import com.ibm.xtools.uml.diagrams.activity.internal.properties.ActivityPropertyDescriptorFactory;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutManager;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.uml2.ActivityPartition;
import org.eclipse.uml2.UML2Package;

public class PartitionEditPart
    extends MachineShapeCompartmentEditPart
{

    /**
     * Matters only when the superclass's isCollapsable returns false.
     */
    private boolean _collapsable = true;
    /**
     * The list keeps duplicates. A listener added twice is notified twice, and each
     * removeNameListener call removes one occurrence.
     */
    private List _nameListeners = new ArrayList();

    public PartitionEditPart(IShapeCompartmentView view)
    {
        super(view);
    }

    protected LayoutManager getLayoutManager()
    {
        // Each call builds a new layout over the viewer's visual part map.
        return new CanonicalShapeCompartmentLayout(getViewer().getVisualPartMap());
    }

    /**
     * add the specified listener to the list
     * @param listener
     */
    public final void addNameListener(
            IPartitionNameListener listener)
    {
        _nameListeners.add(listener);
    }

    /**
     * remove the listener from the list
     * @param listener
     */
    public final boolean removeNameListener(
            IPartitionNameListener listener)
    {
        return _nameListeners.remove(listener);
    }

    /**
     * remove all listeners
     */
    public final void removeAllNameListeners()
    {
        _nameListeners.clear();
    }

    /**
     * @return the name of the element
     */
    protected String getTitleName()
    {
        // A one-element array lets the anonymous Runnable hand its result back, since it can only
        // capture final locals.
        final Object retval[] = new Object[1];

        final EObject model = resolveSemanticElement();

        // With no semantic element the title is the empty string.
        if(model == null)
            return ""; //$NON-NLS-1$

        try
        {
            // The name is read inside runAsRead. If the action is abandoned, the error is logged
            // and retval[0] stays null, so the method returns null.
            OperationUtil.runAsRead(new Runnable()
            {
                public void run()
                {
                    retval[0] = model == null ? null : EObjectUtil.getName(model);
                }
            });
        }
        catch(MSLActionAbandonedException e)
        {
            Log.error(ActivityPlugin.getInstance(), 4, e
                .getMessage());
        }
        return (String) retval[0];
    }

    /**
     * Creates a figure for this edit part. This figure will 
     * have a <code>CanonicalShapeCompartmentLayout</code> to layout it's children appropriately.
     * 
     * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
     */
    protected IFigure createFigure()
    {
        // The title is taken when the figure is built and is kept current later by
        // refreshCompartmentTitle.
        PartitionFigure scf = new PartitionFigure(getTitleName());
        scf.getContentPane().setLayoutManager(getLayoutManager());
        scf.setBorder(new LineBorder());
        ((ResizableCompartmentFigure) scf).setHorizontal(!isVertical());
        return scf;
    }

    protected void createDefaultEditPolicies()
    {
        super.createDefaultEditPolicies();
        // These policies are installed after the superclass's, so under GEF rules any role already
        // used there is replaced by the one given here.
        installEditPolicy("Canonical", new CanonicalPartitionElementEditPolicy()); //$NON-NLS-1$
        installEditPolicy("ActionBarEditPolicy", //$NON-NLS-1$
            new AddUMLActionBarEditPolicy(true));
        installEditPolicy("DragDropPolicy", new ActivityNodeDragDropEditPolicy()); //$NON-NLS-1$
        installEditPolicy("CreationPolicy", new ActivityParameterCreationEditPolicy()); //$NON-NLS-1$
        installEditPolicy("LayoutEditPolicy", new ActivityParameterLayoutEditPolicy()); //$NON-NLS-1$
        EditPolicy policy = new PartitionResizeEditPolicy();
        installEditPolicy("PrimaryDrag Policy", policy); //$NON-NLS-1$
    }

    protected void refreshVisuals()
    {
        super.refreshVisuals();
        refreshCompartmentTitle();
    }

    /**
     * Updates the title and tooltip and notifies the name listeners.
     */
    protected void refreshCompartmentTitle()
    {
        String title = getTitleName();
        // The same string becomes both title and tooltip, and it may be null when the read was
        // abandoned.
        getShapeCompartmentFigure().setTitle(title);
        getShapeCompartmentFigure().setToolTip(title);

        // Listeners are called in the order they were added, each with this part and the title
        // just read.
        for(int i = 0; i < _nameListeners.size(); i++)
        {
            IPartitionNameListener listener = (IPartitionNameListener) _nameListeners.get(i);
            listener.partitionNameChanged(this, title);
        }
    }

    /*
     * Interface for receiving notification of partition name changes.
     */
    public interface IPartitionNameListener
    {

        /**
         * Fired whenever the partition name changes.
         * @param partition the editpart that fired the event
         * @param name the new name of the partition
         */
        void partitionNameChanged(
                PartitionEditPart partition, String name);
    }

    /**@return the ActivityPartition for this presentation object. */
    protected ActivityPartition getActivityPartition()
    {
        // The cast gives null when no semantic element resolves.
        return (ActivityPartition) resolveSemanticElement();
    }

    public void fillPropertyDescriptors(
            Map descriptors)
    {
        super.fillPropertyDescriptors(descriptors);
        // Adds the show-partition descriptor to those the superclass supplies.
        addShowCompartmentDescriptor(descriptors);
    }

    protected void addShowCompartmentDescriptor(
            Map descriptors)
    {
        // decriptorValue is a boolean from 0 - 1, 0 for false 1 for True
        descriptors.put(ActivityPropertyDescriptorFactory.getShowPartitionPropertyDescriptor(
            getPropertySource()), this);
    }

    public Object getPropertyDescriptorValue(
            Object id)
    {
        // This answers the key of the descriptor added in addShowCompartmentDescriptor, which maps
        // that descriptor to this part.
        if("ShowActivityPartition".equals(id)) //$NON-NLS-1$
        {
            // The value comes from the view's visibility, not the figure's.
            return ExtendedBooleanPropertyDescriptor.valueToIndex(getView().isVisible());
        }
        return super.getPropertyDescriptorValue(id);
    }

    public final boolean isVisible()
    {
        // Reads the figure, unlike the property value, which reads the view.
        return getFigure().isVisible();
    }

    /**
     * Overrides to allow collapsing orientation.
     */
    protected void handleNotificationEvent(
            NotificationEvent event)
    {
        // This branch does not return, so the superclass still handles the name event after the
        // title refresh.
        if(event.getFeature() == UML2Package.eINSTANCE.getNamedElement_Name())
        {
            refreshCompartmentTitle();
        }
        // The vertical-alignment style change re-derives the orientation from the enclosing
        // activity frame.
        if(UmlnotationPackage.eINSTANCE.getUMLFrameStyle_VerticalAlignment().equals(
            event.getFeature()))
            refreshCollapseOrientation();

        super.handleNotificationEvent(event);
    }

    /**
     * Updates the collapse orientation according to the vertical property of the Activity.
     */
    protected void refreshCollapseOrientation()
    {
        getShapeCompartmentFigure().setHorizontal(!isVertical());
    }

    /**
     * @return <code>ActivityFrameEditPart</code> related to this <code>PartitionEditPart</code>.
     */
    private ActivityFrameEditPart GetActivityFrame()
    {
        // Walks every ancestor, not only the direct parent, and returns the nearest
        // ActivityFrameEditPart or null.
        for(EditPart walker = getParent(); walker != null; walker = walker.getParent())
            if(walker instanceof ActivityFrameEditPart)
                return (ActivityFrameEditPart) walker;
        return null;
    }

    /**
     * Verifies if this partition edit part is vertical or not.
     * @return <code>true</code> if vertical, <code>false</code> if horizontal.
     */
    public final boolean isVertical()
    {
        ActivityFrameEditPart af = GetActivityFrame();
        // With no frame found the part counts as horizontal.
        return af == null ? false : af.isVertical();
    }

    protected ConnectorRefreshMgr createConnectorRefreshMgr()
    {
        return new MSCConnectorRefreshMgr();
    }

    /**
     * Sets whether this partition can be collapsed.
     */
    protected void setcollapsable(boolean collapsable)
    {
        // The field is written only when the value changes.
        if(_collapsable != collapsable)
        {
            _collapsable = collapsable;
        }
    }

    public boolean isCollapsable()
    {
        if(super.isCollapsable())
            return true;
        return _collapsable;
    }

    /**
     * Overrides to hide Connectors on collapse state.
     */
    protected void setCollapsed(boolean collapsed, boolean animate)
    {
        // Process the collapsing first.
        super.setCollapsed(collapsed, animate);
        // Runs after both collapsing and expanding, once the superclass has applied the new state.
        hideConnectors();
    }

    protected void handlePropertyChangeEvent(
            PropertyChangeEvent event)
    {
        super.handlePropertyChangeEvent(event);

        // Only a direct parent ActivityFrameEditPart is told, unlike GetActivityFrame, which
        // searches all ancestors.
        if(event.getPropertyName().equals(Properties.ID_COLLAPSED))
        {
            if(getParent() instanceof ActivityFrameEditPart)
            {
                ActivityFrameEditPart activityFramePart = (ActivityFrameEditPart) getParent();
                activityFramePart.refreshPartitionCollapsing();
            }
        }
    }

    protected void removeChild(EditPart child)
    {
        // Delegates directly to the superclass.
        super.removeChild(child);
    }

}

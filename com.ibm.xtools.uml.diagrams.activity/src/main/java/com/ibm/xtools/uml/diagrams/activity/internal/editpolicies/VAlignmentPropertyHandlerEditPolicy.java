package com.ibm.xtools.uml.diagrams.activity.internal.editpolicies;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.commands.SetPropertyCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.PropertyHandlerEditPolicy;
import com.ibm.xtools.presentation.internal.requests.ArrangeRequest;
import com.ibm.xtools.presentation.internal.requests.ChangePropertyValueRequest;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramGraphicalViewer;
import com.ibm.xtools.uml.diagrams.activity.internal.editparts.ActivityFrameEditPart;
import com.ibm.xtools.uml.diagrams.activity.internal.l10n.ActivityResourceMgr;
import com.ibm.xtools.uml.diagrams.activity.internal.properties.ActivityProperties;
import com.ibm.xtools.umlnotation.UMLFrameStyle;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Activity;
import org.eclipse.uml2.UML2Package;

/**
 * A property handler to float partitions vertically or horizontally
 */
public class VAlignmentPropertyHandlerEditPolicy
		extends PropertyHandlerEditPolicy {

	/**
	 * Only graphical edit parts are accepted as host.
	 */
	public void setHost(EditPart host) {
		// host() casts without checking, so a host of any other type is rejected here.
		Assert.isTrue(host instanceof IGraphicalEditPart);
		super.setHost(host);
	}

	final protected IGraphicalEditPart host() {
		return (IGraphicalEditPart) getHost();
	}

	/**
	 * Toggles the vertical partition alignment and rearranges the activity compartment
	 * and the partitions of the activity.
	 */
	public Command getCommand(Request request) {
		// Make sure that the property ID is correct and what we expect for
		// the request
		if (request instanceof ChangePropertyValueRequest
				&& ActivityProperties.ID_PARTITION_VALIGNMENT
						.equals(((ChangePropertyValueRequest) request)
								.getPropertyID())) {

			// Compose the command to set the status of the partition
			// alignment.
			ICommand cmd = new SetPropertyCommand(host().getView(),
				ActivityProperties.ID_PARTITION_VALIGNMENT,
				ActivityResourceMgr.getInstance().getString(
					"EnableVerticalPartitionAlignmentAction.label"),
				new Boolean(!isVertical()));

			// The new value is the inverse of the current one. Since isVertical defaults to true
			// without a frame style, the first toggle stores false. The property command goes in
			// first, so the arrange commands run after it.
			CompoundCommand cc = new CompoundCommand(cmd.getLabel());
			cc.add(new EtoolsProxyCommand(cmd));
			// Next we handle the level of the corresponding UML2 elements ...
			// We need to find the partition parts first
			ArrangeRequest arrange = new ArrangeRequest(
				"arrange_deferred"); //$NON-NLS-1$

			// Only an element of exactly the Activity metaclass gets its compartment and
			// partitions rearranged. For any other element only the property is set.
			EObject eObject = host().getView().resolveSemanticElement();
			if (eObject.eClass() == UML2Package.eINSTANCE.getActivity()) {
				Activity activity = (Activity) eObject;
				EditPartViewer viewer = getHost().getViewer();
				if (viewer instanceof IDiagramGraphicalViewer) {
					IDiagramGraphicalViewer dViewer = (IDiagramGraphicalViewer) viewer;
					String id = EObjectUtil.getID(activity);
					Class lclClass; 
					// Both edit part classes are looked up by name once and cached in static
					// fields. A failure to load is rethrown as NoClassDefFoundError.
					if(activityFrameEditPartClass==null)
					{
						try {
							lclClass = Class.forName("com.ibm.xtools.uml.diagrams.activity.internal.editparts.ActivityFrameEditPart"); //$NON-NLS-1$
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
						activityFrameEditPartClass =lclClass; 
					}
					List found = dViewer.findEditPartsForElement(id,
						activityFrameEditPartClass);
					// Only the first matching frame edit part is arranged.
					if (!found.isEmpty()) {
						ActivityFrameEditPart af = (ActivityFrameEditPart) found
								.get(0);
						EditPart ep = af
								.getChildBySemanticHint("ActivityCompartment"); //$NON-NLS-1$
						if (null != ep) {
							// Arrange the children of the activity compartment
							List list = ep.getChildren();
							// Each command gets a request of its own: the arrange is deferred and
							// reads its list when it runs.
							arrange = new ArrangeRequest("arrange_deferred"); //$NON-NLS-1$
							arrange.setViewAdaptersToArrange(list);
							cc.add(ep.getCommand(arrange));
						}
					}

					// The other thing we need to do is to manipulate the partitions

					List partitions = new ArrayList(activity.getGroups());
					// The groups may also contain the structured nodes, but
					// we are not interested in those here.
					partitions.removeAll(activity.getStructuredNodes());
					// The groups were copied, so removing the structured nodes leaves the activity
					// unchanged. A remaining group of another kind has no partition edit part.
					for (Iterator it = partitions.iterator(); it.hasNext();) {
						EObject ap = (EObject) it.next();
						id = EObjectUtil.getID(ap);
						 if(partitionEditPartClass==null)
							{
								try {
									lclClass = Class.forName("com.ibm.xtools.uml.diagrams.activity.internal.editparts.PartitionEditPart"); //$NON-NLS-1$
								} catch (ClassNotFoundException e) {
									throw new NoClassDefFoundError(e.getMessage());
								}
								partitionEditPartClass =lclClass; 
							}					
						found = dViewer.findEditPartsForElement(id,
							partitionEditPartClass);
						if (!found.isEmpty()) {
							// Only the first edit part found for each partition is arranged.
							EditPart ep = (EditPart) found.get(0);
							arrange = new ArrangeRequest("arrange_deferred"); //$NON-NLS-1$
							arrange.setViewAdaptersToArrange(ep.getChildren());
							cc.add(ep.getCommand(arrange));
						}
					}
				}
			}
			// When no arrange command was added, unwrap returns the lone property command.
			return cc.unwrap();
		}
		return super.getCommand(request);
	}

	/**
	 * Reads the partition alignment from the frame style of the host view
	 * 
	 * @return whether the partitions are aligned vertically
	 */
	protected final boolean isVertical() {
		UMLFrameStyle style = (UMLFrameStyle) host().getView().getStyle(
			UmlnotationPackage.eINSTANCE.getUMLFrameStyle());
		if (style != null) {
			return style.isVerticalAlignment();
		}
		return true; // vertical by default
	}
	
	static Class activityFrameEditPartClass ; 
	static Class partitionEditPartClass ; 
}

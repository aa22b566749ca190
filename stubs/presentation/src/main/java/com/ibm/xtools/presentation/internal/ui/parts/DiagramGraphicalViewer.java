// Stands in for the host presentation framework's edit parts (com.ibm.xtools.presentation).
package com.ibm.xtools.presentation.internal.ui.parts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.CanonicalEditPolicy;
import com.ibm.xtools.presentation.internal.services.editpart.EditPartService;
import com.ibm.xtools.presentation.internal.view.IDiagramView;

/**
 * Holds the edit parts of a diagram, made through the edit-part service.
 */
public class DiagramGraphicalViewer implements IDiagramGraphicalViewer {

	private final Map visualPartMap = new HashMap();

	private EditPart contents;

	/**
	 * Creates the viewer of the diagram view, with its edit parts made and active.
	 */
	public DiagramGraphicalViewer(IDiagramView diagramView) {
		IGraphicalEditPart root = EditPartService.getInstance().createGraphicEditPart(diagramView);
		if (root == null) {
			root = new DiagramEditPart(diagramView);
		}
		if (root instanceof DiagramEditPart) {
			((DiagramEditPart) root).setViewer(this);
		}
		setContents(root);
		root.refresh();
		root.activate();
		// Connectors wait for the parts of both ends to be active: the canonical policies look again now that all are.
		for (Iterator i = getEditPartRegistry().values().iterator(); i.hasNext();) {
			Object canonical = ((EditPart) i.next()).getEditPolicy("Canonical"); //$NON-NLS-1$
			if (canonical instanceof CanonicalEditPolicy) {
				((CanonicalEditPolicy) canonical).refresh();
			}
		}
	}

	public Map getEditPartRegistry() {
		Map registry = new HashMap();
		collect(contents, registry);
		return registry;
	}

	private static void collect(EditPart part, Map registry) {
		registry.put(part.getModel(), part);
		for (Iterator i = part.getChildren().iterator(); i.hasNext();) {
			collect((EditPart) i.next(), registry);
		}
	}

	public Map getVisualPartMap() {
		return visualPartMap;
	}

	public EditPart getContents() {
		return contents;
	}

	public void setContents(EditPart contents) {
		this.contents = contents;
	}

	public List findEditPartsForElement(String elementId, Class editPartClass) {
		List result = new ArrayList();
		for (Iterator i = getEditPartRegistry().values().iterator(); i.hasNext();) {
			EditPart part = (EditPart) i.next();
			EObject element = part instanceof IGraphicalEditPart ? ((IGraphicalEditPart) part).resolveSemanticElement()
				: null;
			if (element != null && editPartClass.isInstance(part) && elementId.equals(EObjectUtil.getID(element))) {
				result.add(part);
			}
		}
		return result;
	}
}

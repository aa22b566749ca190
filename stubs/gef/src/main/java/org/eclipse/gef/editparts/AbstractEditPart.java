// Stands in for GEF (org.eclipse.gef): edit parts, policies, requests and commands, without a graphical viewer.
package org.eclipse.gef.editparts;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;

/**
 * An edit part holding its model, children and policies; the children follow the model's
 * children (getModelChildren), each created by createChild.
 */
public abstract class AbstractEditPart implements EditPart {

	private Object model;

	private EditPart parent;

	private final List children = new ArrayList();

	private final Map policies = new LinkedHashMap();

	private boolean active;

	public Object getModel() {
		return model;
	}

	/**
	 * Sets the model.
	 */
	public void setModel(Object model) {
		this.model = model;
	}

	public EditPart getParent() {
		return parent;
	}

	public void setParent(EditPart parent) {
		this.parent = parent;
	}

	public List getChildren() {
		return children;
	}

	public EditPartViewer getViewer() {
		return parent == null ? null : parent.getViewer();
	}

	public Command getCommand(Request request) {
		CompoundCommand result = new CompoundCommand();
		for (Iterator i = new ArrayList(policies.values()).iterator(); i.hasNext();) {
			result.add(((EditPolicy) i.next()).getCommand(request));
		}
		return result.isEmpty() ? null : result.unwrap();
	}

	public EditPart getTargetEditPart(Request request) {
		for (Iterator i = new ArrayList(policies.values()).iterator(); i.hasNext();) {
			EditPart target = ((EditPolicy) i.next()).getTargetEditPart(request);
			if (target != null) {
				return target;
			}
		}
		return null;
	}

	public EditPolicy getEditPolicy(Object role) {
		return (EditPolicy) policies.get(role);
	}

	public void installEditPolicy(Object role, EditPolicy policy) {
		EditPolicy old = (EditPolicy) policies.remove(role);
		if (old != null && active) {
			old.deactivate();
		}
		if (policy != null) {
			policies.put(role, policy);
			policy.setHost(this);
			if (active) {
				policy.activate();
			}
		}
	}

	/**
	 * Removes the policy of the role.
	 */
	public void removeEditPolicy(Object role) {
		installEditPolicy(role, null);
	}

	/**
	 * Installs the policies of this edit part.
	 */
	protected abstract void createEditPolicies();

	public boolean isActive() {
		return active;
	}

	public void activate() {
		active = true;
		for (Iterator i = new ArrayList(policies.values()).iterator(); i.hasNext();) {
			((EditPolicy) i.next()).activate();
		}
		for (Iterator i = new ArrayList(children).iterator(); i.hasNext();) {
			((EditPart) i.next()).activate();
		}
	}

	public void deactivate() {
		for (Iterator i = new ArrayList(children).iterator(); i.hasNext();) {
			((EditPart) i.next()).deactivate();
		}
		for (Iterator i = new ArrayList(policies.values()).iterator(); i.hasNext();) {
			((EditPolicy) i.next()).deactivate();
		}
		active = false;
	}

	/**
	 * @return the model objects of the children
	 */
	protected List getModelChildren() {
		return new ArrayList();
	}

	/**
	 * @return the edit part of a model child, or null
	 */
	protected EditPart createChild(Object modelChild) {
		return null;
	}

	public void refresh() {
		refreshVisuals();
		refreshChildren();
	}

	/**
	 * Brings the visuals up to date.
	 */
	protected void refreshVisuals() {
		// nothing shown
	}

	/**
	 * Creates, keeps and removes children so that they follow getModelChildren.
	 */
	protected void refreshChildren() {
		Map byModel = new LinkedHashMap();
		for (Iterator i = children.iterator(); i.hasNext();) {
			EditPart child = (EditPart) i.next();
			byModel.put(child.getModel(), child);
		}
		List modelChildren = getModelChildren();
		int index = 0;
		for (Iterator i = modelChildren.iterator(); i.hasNext();) {
			Object modelChild = i.next();
			EditPart child = (EditPart) byModel.remove(modelChild);
			if (child == null) {
				child = createChild(modelChild);
				if (child == null) {
					continue;
				}
				addChild(child, index);
			}
			index++;
		}
		for (Iterator i = byModel.values().iterator(); i.hasNext();) {
			removeChild((EditPart) i.next());
		}
	}

	/**
	 * Adds the child at the index.
	 */
	protected void addChild(EditPart child, int index) {
		if (index < 0 || index > children.size()) {
			index = children.size();
		}
		children.add(index, child);
		child.setParent(this);
		addChildVisual(child, index);
		child.refresh();
		if (active) {
			child.activate();
		}
	}

	/**
	 * Removes the child.
	 */
	protected void removeChild(EditPart child) {
		if (child.isActive()) {
			child.deactivate();
		}
		removeChildVisual(child);
		children.remove(child);
		child.setParent(null);
	}

	/**
	 * Shows the child's visual.
	 */
	protected void addChildVisual(EditPart child, int index) {
		// no visuals
	}

	/**
	 * Removes the child's visual.
	 */
	protected void removeChildVisual(EditPart child) {
		// no visuals
	}

	public Object getAdapter(Class key) {
		return key.isInstance(this) ? this : null;
	}
}

package com.ibm.xtools.modeler.internal.providers.properties;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.ui.services.properties.descriptors.ICompositeSourcePropertyDescriptor;
import com.ibm.xtools.modeler.internal.commands.ModelerModelCommand;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.uml2.Element;

/**
 * The base of the Modeler's property descriptors: the property of one element that the
 * descriptor reads ({@link #getEditableValue()}) and writes ({@link #setValue(Object)}) itself;
 * a write runs as a {@link ModelerModelCommand}, so it can be undone. Elements of models that are
 * not the user's (plug-in and path-map models) are read-only.
 */
public abstract class ModelerPropertyDescriptor
		extends PropertyDescriptor
		implements ICompositeSourcePropertyDescriptor {

	private final Element element;

	/**
	 * Creates the descriptor of the property of the element.
	 */
	public ModelerPropertyDescriptor(Element element, ModelerProperty property) {
		super(property, property.getDisplayName());
		setDescription(property.getDescription());
		this.element = element;
	}

	/**
	 * @return the element whose property this is
	 */
	public Object getObject() {
		return element;
	}

	public boolean isReadOnly() {
		Resource resource = element.eResource();
		if (resource == null) {
			return false;
		}
		URI uri = resource.getURI();
		return uri.isPlatformPlugin() || "pathmap".equals(uri.scheme()); //$NON-NLS-1$
	}

	public Object getPropertyValue() {
		return getEditableValue();
	}

	public void setPropertyValue(final Object value) {
		if (isReadOnly()) {
			return;
		}
		CommandManager.getDefault().execute(new ModelerModelCommand(getDisplayName(), element) {

			protected CommandResult doExecute(IProgressMonitor progressMonitor) {
				setValue(value);
				return newOKCommandResult();
			}
		});
	}

	/**
	 * @return the value of the property, as its cell editor takes it
	 */
	protected abstract Object getEditableValue();

	/**
	 * Writes the value to the element.
	 */
	protected abstract void setValue(Object value);
}

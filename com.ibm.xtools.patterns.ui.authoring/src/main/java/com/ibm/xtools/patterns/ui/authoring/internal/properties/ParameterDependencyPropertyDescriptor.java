package com.ibm.xtools.patterns.ui.authoring.internal.properties;

import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringPatternParameter;

import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * The parameters that a parameter depends on, or that depend on it, shown by name (read only:
 * the parameter dialog edits the dependencies).
 */
public class ParameterDependencyPropertyDescriptor extends PropertyDescriptor {

	private AuthoringPatternParameter parameter;

	private final boolean clients;

	/**
	 * @param id the property's id
	 * @param displayName its name
	 * @param parameter the parameter
	 * @param clients true for the parameters that depend on it
	 */
	public ParameterDependencyPropertyDescriptor(Object id, String displayName, AuthoringPatternParameter parameter,
			boolean clients) {
		super(id, displayName);
		this.parameter = parameter;
		this.clients = clients;
	}

	/** @param selected the parameter shown */
	public void setSelectedParameter(AuthoringPatternParameter selected) {
		parameter = selected;
	}

	/** @return the parameter shown */
	public AuthoringPatternParameter getSelectedParameter() {
		return parameter;
	}

	/** @return whether the parameters that depend on it are shown */
	public boolean isClients() {
		return clients;
	}
}

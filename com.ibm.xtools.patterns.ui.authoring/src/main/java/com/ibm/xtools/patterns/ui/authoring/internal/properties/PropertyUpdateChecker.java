package com.ibm.xtools.patterns.ui.authoring.internal.properties;

/**
 * Guards a property source against setting a value again while the same value is being set
 * (the Properties view sets it once more when the change it causes refreshes the view).
 */
public class PropertyUpdateChecker {

	private Object id;

	private Object value;

	/**
	 * Records the value being set.
	 * 
	 * @param newId the property
	 * @param newValue the value
	 * @return true where this value of this property is being set already
	 */
	public boolean isSetinProgress(Object newId, Object newValue) {
		if (id != null && id.equals(newId) && (value == null ? newValue == null : value.equals(newValue)))
			return true;
		id = newId;
		value = newValue;
		return false;
	}

	/** Ends the set in progress. */
	public void updateComplete() {
		id = null;
		value = null;
	}
}

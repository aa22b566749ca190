package com.ibm.xtools.ras.core.data;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * A data model: named properties, a validator per property and listeners that
 * hear of each change.
 */
public interface IDataModel
{
	/**
	 * @param theName the property name
	 * @return true if the property is set
	 */
	public boolean containsProperty(String theName);

	/**
	 * @param theName the property name
	 * @return the value of the property, or null if it is not set
	 */
	public Object getProperty(String theName);

	/**
	 * @param theName the property name
	 * @return the value of the property as a string, or null if it is not set
	 */
	public String getPropertyAsString(String theName);

	/**
	 * @param theName the property name
	 * @return the value of the property as a boolean, or null if it is not set
	 */
	public Boolean getPropertyAsBoolean(String theName);

	/**
	 * @param theName the property name
	 * @return the value of the property as an integer, or null if it is not set
	 */
	public Integer getPropertyAsInteger(String theName);

	/**
	 * Sets a property and tells the listeners.
	 * @param theName the property name
	 * @param theValue the new value
	 */
	public void setProperty(String theName, Object theValue);

	/**
	 * Sets a boolean property and tells the listeners.
	 * @param theName the property name
	 * @param theValue the new value
	 */
	public void setProperty(String theName, boolean theValue);

	/**
	 * Sets an integer property and tells the listeners.
	 * @param theName the property name
	 * @param theValue the new value
	 */
	public void setProperty(String theName, int theValue);

	/**
	 * Removes a property and tells the listeners.
	 * @param theName the property name
	 */
	public void removeProperty(String theName);

	/**
	 * Registers the validator of a property.
	 * @param theName the property name
	 * @param dataModelValidator the validator
	 */
	public void registerValidator(String theName, IPropertyValidator dataModelValidator);

	/**
	 * Unregisters the validator of a property.
	 * @param theName the property name
	 */
	public void unregisterValidator(String theName);

	/**
	 * Validates one property with its validator.
	 * @param theName the property name
	 * @param progressMonitor the progress monitor, may be null
	 * @return the validator's status, or OK where the property has no validator
	 */
	public IStatus validateProperty(String theName, IProgressMonitor progressMonitor);

	/**
	 * Validates every property that is set.
	 * @param progressMonitor the progress monitor, may be null
	 * @return a multi-status holding the statuses that are not OK
	 */
	public IStatus validateAll(IProgressMonitor progressMonitor);

	/**
	 * @param theListener the listener to add
	 */
	public void addDataModelListener(IDataModelListener theListener);

	/**
	 * @param theListener the listener to remove
	 */
	public void removeDataModelListener(IDataModelListener theListener);
}

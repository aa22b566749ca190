package com.ibm.xtools.ras.core.data;

/**
 * Hears of the changes of an {@link IDataModel}.
 */
public interface IDataModelListener
{
	/**
	 * A property was set.
	 * @param theName the property name
	 * @param theOldValue the old value, null for a new property
	 * @param theNewValue the new value
	 */
	public void propertyChanged(String theName, Object theOldValue, Object theNewValue);

	/**
	 * A property was removed.
	 * @param theName the property name
	 * @param theValue the value it had
	 */
	public void propertyRemoved(String theName, Object theValue);
}

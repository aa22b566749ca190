package com.ibm.xtools.ras.core.data;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * Validates the value of one property of an {@link IDataModel}.
 */
public interface IPropertyValidator
{
	/**
	 * @param theName the property name
	 * @param theValue the value, null if the property is not set
	 * @param progressMonitor the progress monitor, may be null
	 * @return the validation status
	 */
	public IStatus validateProperty(String theName, Object theValue, IProgressMonitor progressMonitor);
}

package com.ibm.xtools.ras.core.data.internal;

import com.ibm.xtools.ras.core.data.IDataModel;
import com.ibm.xtools.ras.core.data.IDataModelListener;
import com.ibm.xtools.ras.core.data.IPropertyValidator;
import com.ibm.xtools.ras.core.internal.CoreDebugOptions;
import com.ibm.xtools.ras.core.internal.CorePlugin;
import com.ibm.xtools.ras.core.internal.CoreStatusCodes;
import com.ibm.xtools.ras.core.l10n.internal.ResourceManager;
import com.ibm.xtools.ras.core.utils.internal.ExtendedMultiStatus;
import com.ibm.xtools.ras.core.utils.internal.Log;
import com.ibm.xtools.ras.core.utils.internal.Trace;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Basic implementation of a {@link com.ibm.xtools.ras.core.data.IDataModel IDataModel}, allowing
 * to store properties and their validators and register data model listeners.
 */
public class DataModelImpl
	implements IDataModel
{
	/** storing the properties */
	protected Hashtable properties = new Hashtable();
	/** storing the validators of the properties */
	protected Hashtable validators = new Hashtable();
	/** storing the data model listeners */
	protected LinkedList listeners = new LinkedList();

	/**
	 * {@inheritDoc}
	 * @see com.ibm.xtools.ras.core.data.IDataModel#containsProperty(java.lang.String)
	 */
	public boolean containsProperty(String theName)
	{
		// Every public accessor refuses a null name with IllegalArgumentException, not a null
		// result.
		checkArgumentForNullValue("theName", theName);

		return properties.containsKey(theName);
	}

	/**
	 * {@inheritDoc}
	 * @see com.ibm.xtools.ras.core.data.IDataModel#getProperty(java.lang.String)
	 */
	public Object getProperty(String theName)
	{
		checkArgumentForNullValue("theName", theName);

		return properties.get(theName);
	}

	/**
	 * {@inheritDoc}
	 * @see com.ibm.xtools.ras.core.data.IDataModel#getPropertyAsString(java.lang.String)
	 */
	public String getPropertyAsString(String theName)
	{
		checkArgumentForNullValue("theName", theName);

		Object theValue = properties.get(theName);
		if (theValue == null)
			return null;
		else
			return theValue.toString();
	}

	/**
	 * {@inheritDoc}
	 * @see com.ibm.xtools.ras.core.data.IDataModel#getPropertyAsBoolean(java.lang.String)
	 */
	public Boolean getPropertyAsBoolean(String theName)
	{
		checkArgumentForNullValue("theName", theName);

		Object theValue = properties.get(theName);
		if (theValue == null)
			return null;
		else
			return Boolean.valueOf(theValue.toString());
	}

	/**
	 * {@inheritDoc}
	 * @see com.ibm.xtools.ras.core.data.IDataModel#getPropertyAsInteger(java.lang.String)
	 */
	public Integer getPropertyAsInteger(String theName)
	{
		checkArgumentForNullValue("theName", theName);

		// A value whose text is not a decimal integer, such as "12.5", makes Integer.valueOf throw
		// NumberFormatException.
		Object theValue = properties.get(theName);
		if (theValue == null)
			return null;
		else
			return Integer.valueOf(theValue.toString());
	}

	/**
	 * {@inheritDoc}
	 * @see com.ibm.xtools.ras.core.data.IDataModel#setProperty(java.lang.String, java.lang.Object)
	 */
	public void setProperty(String theName, Object theValue)
	{
		checkArgumentForNullValue("theName", theName);
		// Null values are refused, which lets the getters and removeProperty treat null as "not
		// set".
		checkArgumentForNullValue("theValue", theValue);

		Object oldValue = properties.get(theName);
		// An equal value leaves the table untouched and fires no event, so listeners only hear of
		// real changes. For a new property the old value is null and is passed on to listeners
		// that way.
		if ((oldValue != null) && oldValue.equals(theValue))
			return;

		properties.put(theName, theValue);
		notifyListenersAboutChange(theName, oldValue, theValue);
	}

	/**
	 * {@inheritDoc}
	 * @see com.ibm.xtools.ras.core.data.IDataModel#setProperty(java.lang.String, boolean)
	 */
	public void setProperty(String theName, boolean theValue)
	{
		checkArgumentForNullValue("theName", theName);

		// Delegates to the object form so the equality check and the change event also apply to
		// boxed values.
		setProperty(theName, Boolean.valueOf(theValue));
	}

	/**
	 * {@inheritDoc}
	 * @see com.ibm.xtools.ras.core.data.IDataModel#setProperty(java.lang.String, int)
	 */
	public void setProperty(String theName, int theValue)
	{
		checkArgumentForNullValue("theName", theName);

		setProperty(theName, Integer.valueOf(theValue));
	}

	/**
	 * {@inheritDoc}
	 * @see com.ibm.xtools.ras.core.data.IDataModel#removeProperty(java.lang.String)
	 */
	public void removeProperty(String theName)
	{
		checkArgumentForNullValue("theName", theName);

		Object theValue = properties.remove(theName);
		// Stored values are never null, so a null result means the property was absent and no
		// event is fired.
		if (theValue != null)
		{
			notifyListenersAboutRemove(theName, theValue);
		}
	}

	/**
	 * {@inheritDoc}
	 * @see com.ibm.xtools.ras.core.data.IDataModel#registerValidator(java.lang.String,
	 *      com.ibm.xtools.ras.core.data.IPropertyValidator)
	 */
	public void registerValidator(String theName, IPropertyValidator dataModelValidator)
	{
		checkArgumentForNullValue("theName", theName);
		checkArgumentForNullValue("dataModelValidator", dataModelValidator);

		// At most one validator is kept per name; registering again replaces the earlier one.
		if (validators.containsKey(theName))
			validators.remove(theName);

		validators.put(theName, dataModelValidator);
	}

	/**
	 * {@inheritDoc}
	 * @see com.ibm.xtools.ras.core.data.IDataModel#unregisterValidator(java.lang.String)
	 */
	public void unregisterValidator(String theName)
	{
		checkArgumentForNullValue("theName", theName);

		if (validators.containsKey(theName))
			validators.remove(theName);
	}

	/**
	 * {@inheritDoc}
	 * @see com.ibm.xtools.ras.core.data.IDataModel#validateProperty(java.lang.String,
	 *      org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IStatus validateProperty(String theName, IProgressMonitor progressMonitor)
	{
		checkArgumentForNullValue("theName", theName);

		// search the validator in the hashtable
		if (validators.containsKey(theName))
		{
			IPropertyValidator validator = (IPropertyValidator) validators.get(theName);
			// Called directly, the validator runs even for an unset property and then receives a
			// null value.
			return validator.validateProperty(theName, getProperty(theName), progressMonitor);
		}

		// A property without a validator always passes.
		return Status.OK_STATUS;
	}

	/**
	 * {@inheritDoc}
	 * @see com.ibm.xtools.ras.core.data.IDataModel#validateAll(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IStatus validateAll(IProgressMonitor progressMonitor)
	{
		ExtendedMultiStatus multiStatus =
			new ExtendedMultiStatus(CorePlugin.getPluginId(),
				CoreStatusCodes.DATAMODEL_VALIDATION_STATUS, "", null); //$NON-NLS-1$

		// Only names present in the property table are checked, so a validator registered for an
		// unset property is not run here. An empty model or a fully valid one yields a status with
		// no children.
		for (Enumeration enumeration = properties.keys(); enumeration.hasMoreElements();)
		{
			// Cancellation is checked before each property; results gathered so far stay in the
			// returned status, which is then marked CANCEL. A null monitor is allowed and never
			// cancels.
			if (progressMonitor != null && progressMonitor.isCanceled())
			{
				multiStatus.setSeverity(IStatus.CANCEL);
				break;
			}

			String name = (String) enumeration.nextElement();
			IStatus status;
			if (!(status = validateProperty(name, progressMonitor)).isOK())
				ExtendedMultiStatus.addAllToMultiStatus(multiStatus, status);
		}

		return multiStatus;
	}

	/**
	 * {@inheritDoc}
	 * @see com.ibm.xtools.ras.core.data.IDataModel#addDataModelListener(com.ibm.xtools.ras.core.data.IDataModelListener)
	 */
	public void addDataModelListener(IDataModelListener theListener)
	{
		checkArgumentForNullValue("theListener", theListener);

		// A listener is kept once, so it receives each event once, in registration order.
		if (listeners.contains(theListener) == false)
			listeners.add(theListener);
	}

	/**
	 * {@inheritDoc}
	 * @see com.ibm.xtools.ras.core.data.IDataModel#removeDataModelListener(com.ibm.xtools.ras.core.data.IDataModelListener)
	 */
	public void removeDataModelListener(IDataModelListener theListener)
	{
		checkArgumentForNullValue("theListener", theListener);

		listeners.remove(theListener);
	}

	/**
	 * Notify all listeners that the property is removed from the data model.
	 * @param theName the name of the removed property
	 * @param theValue the value of the removed property
	 */
	protected void notifyListenersAboutRemove(String theName, Object theValue)
	{
		Trace.entering(CorePlugin.getDefault(), CoreDebugOptions.METHODS_ENTERING, getClass(),
			"notifyListenersAboutRemove"); //$NON-NLS-1$

		if ((theName == null) || (theValue == null))
			return;

		// iterate all listeners and fire event
		for (int i = 0; i < listeners.size(); i++)
		{
			// A failing listener is traced and logged, and the remaining listeners are still
			// notified.
			try
			{
				((IDataModelListener) listeners.get(i)).propertyRemoved(theName, theValue);
			}
			catch (Exception e)
			{
				Trace.catching(CorePlugin.getDefault(), CoreDebugOptions.EXCEPTIONS_CATCHING,
					getClass(), "notifyListenersAboutRemove", e); //$NON-NLS-1$
				Log.error(CorePlugin.getDefault(), CoreStatusCodes.SERVICE_FAILURE, e
					.getLocalizedMessage(), e);
			}
		}

		Trace.exiting(CorePlugin.getDefault(), CoreDebugOptions.METHODS_EXITING, getClass(),
			"notifyListenersAboutRemove"); //$NON-NLS-1$
	}

	/**
	 * Notify all listeners that the property value is changed.
	 * @param theName the name of the changed property
	 * @param theOldValue the old value of the property
	 * @param theNewValue the new value of the property
	 */
	protected void notifyListenersAboutChange(String theName, Object theOldValue, Object theNewValue)
	{
		Trace.entering(CorePlugin.getDefault(), CoreDebugOptions.METHODS_ENTERING, getClass(),
			"notifyListenersAboutChange"); //$NON-NLS-1$

		// No event without a name or a new value; a null old value is allowed and marks a newly
		// added property.
		if ((theName == null) || (theNewValue == null))
			return;

		// iterate all listeners and fire event
		for (int i = 0; i < listeners.size(); i++)
		{
			// As for removals, one listener's exception does not stop the others.
			try
			{
				((IDataModelListener) listeners.get(i)).propertyChanged(theName, theOldValue,
					theNewValue);
			}
			catch (Exception e)
			{
				Trace.catching(CorePlugin.getDefault(), CoreDebugOptions.EXCEPTIONS_CATCHING,
					getClass(), "notifyListenersAboutChange", e); //$NON-NLS-1$
				Log.error(CorePlugin.getDefault(), CoreStatusCodes.SERVICE_FAILURE, e
					.getLocalizedMessage(), e);
			}
		}

		Trace.exiting(CorePlugin.getDefault(), CoreDebugOptions.METHODS_EXITING, getClass(),
			"notifyListenersAboutChange"); //$NON-NLS-1$
	}

	/**
	 * Checks an argument for a null value, throwing an exception if the value is null.
	 * @param argName The name of the argument
	 * @param argValue The value of the argument
	 * @throws IllegalArgumentException If the value of the argument is null
	 */
	private void checkArgumentForNullValue(String argName, Object argValue)
	{
		// The message comes from a localized resource key, with the argument name filled in.
		if (argValue == null)
		{
			throw new IllegalArgumentException(ResourceManager.getI18NString(
				"_EXC_DataModel.NullParameterSpecified", argName)); //$NON-NLS-1$
		}
	}
}

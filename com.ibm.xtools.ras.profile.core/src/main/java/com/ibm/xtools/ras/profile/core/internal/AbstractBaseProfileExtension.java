package com.ibm.xtools.ras.profile.core.internal;

import com.ibm.xtools.ras.core.internal.CoreStatusCodes;
import com.ibm.xtools.ras.core.utils.internal.ExtendedMultiStatus;
import com.ibm.xtools.ras.core.utils.internal.Trace;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;
import com.ibm.xtools.ras.profile.core.l10n.internal.ResourceManager;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Represents any resolved profile-related extension
 * 
 */
public abstract class AbstractBaseProfileExtension
{
	// configuration element
	private IConfigurationElement element = null;
	
	// attributes
	private String[] containedAttributes = null;
	
	// flag indicating whether the extension has been initialized
	private boolean initialized = false;
	
	/**
	 * The element must be non-null. Its attribute names are cached once here, so containsAttribute
	 * reports the attributes the element declared at construction.
	 */
	public AbstractBaseProfileExtension(IConfigurationElement element)
		throws IllegalArgumentException
	{
		// Sanity check that the arguments are valid.
		if(element != null)
		{
			this.element = element;

			// cache the attribute names
			this.containedAttributes = element.getAttributeNames();			
		}
		else
		{
			// throw IllegalArgumentException
			throwIllegalArgumentException("_ERROR_RASProfileServiceImpl.IllegalNullArgument", //$NON-NLS-1$
										  "theElement"); //$NON-NLS-1$
		}		
	}
	
	/**
	 * Returns the configuration element
	 * 
	 * @return The configuration element
	 * 
	 */
	public IConfigurationElement getElement()
	{
		return this.element;
	}
	
	/**
	 * Does initialization and setting up the extension for use
	 * 
	 * @return (IStatus) OK. Subclasses can do what they want
	 */
	public IStatus initialize()
	{
		// The base version marks the extension initialized unconditionally. Subclasses that
		// override this decide for themselves when to set the flag.
		this.setInitialized(true);
		return Status.OK_STATUS;
	}
	
	/**
	 * Validates the extension
	 * 
	 * @return (IStatus) A status object with severity status flag 
	 * 						OK for success.
	 * 
	 */
	public IStatus validate()
	{
		// Starts as OK and receives every attribute's status in turn. Neither loop stops early, so
		// each required attribute and each declared optional attribute is checked.
		ExtendedMultiStatus status = new ExtendedMultiStatus(
		        IStatus.OK, 
		        ProfileCorePlugin.getPluginId(), 
		        CoreStatusCodes.OK,
		        null,
		        null
		);
		
		// Required attributes are checked even when the element omits them. Their value is then
		// null, which the default validateAttribute rejects.
		String[][] requiredAttributes = getRequiredAttributes();
		for(int i=0; i<requiredAttributes.length; i++)
		{
			// validate the attribute
			IStatus curStatus = validateAttribute(requiredAttributes[i][0], //name
											      requiredAttributes[i][1]); //value
			// Add to the status group
			ExtendedMultiStatus.addToMultiStatus(status, curStatus);
		}
		
		String[][] optionalAttributes = getOptionalAttributes();
		for(int i=0; i<optionalAttributes.length; i++)
		{
			// An optional attribute is validated only when the element declares it, so leaving it
			// out is not an error. The check uses the raw declared names, so an optional attribute
			// that is declared but blank still has a null value and fails.
			if(this.containsAttribute(optionalAttributes[i][0])) //name
			{
				// validate the attribute
				IStatus curStatus = validateAttribute(optionalAttributes[i][0], //name
				  									  optionalAttributes[i][1]);  //value
				
				// Add to the status group
				ExtendedMultiStatus.addToMultiStatus(status, curStatus);
			}
		}
		
		return status;
	}
	
	/**
	 * Validates the supplied attribute
	 * 
	 * @param attributeName The attribute name
	 * @param attributeValue The attribute value
	 * 
	 * @return (IStatus) A status object with severity status flag 
	 * 						OK for success.
	 * 
	 */
	protected IStatus validateAttribute(String attributeName, String attributeValue)
	{
		// By default only null is rejected. Because getAttribute turns blank values into null, a
		// whitespace-only value fails here too.
		IStatus status = Status.OK_STATUS;

		// By default, the attribute cannot have a null value
		if(attributeValue == null)
		{			
			status = this.createInvalidAttributeStatus(attributeName);
		}
		
		return status;
	}
	
	/**
	 * Gets the required attributes for this extension and their values.
	 * 
	 * @return The required attributes. This is a 2-dimensional array
	 * 			where in each element the first column is the attribute name
	 * 			and the second column is the value.
	 */
	protected abstract String[][] getRequiredAttributes();

	/**
	 * Gets the optional attributes for this extension and their values.
	 * 
	 * @return The optional attributes. This is a 2-dimensional array
	 * 			where in each element the first column is the attribute name
	 * 			and the second column is the value.
	 */
	protected abstract String[][] getOptionalAttributes();
	
	/**
	 * Gets the value of the specified attribute
	 * 
	 * @param attr The attribute
	 * 
	 * @return The value of the specified attribute
	 */
	protected String getAttribute(String attr)
	{
		// Values are trimmed, and blank values become null. For example, "  abc " gives "abc",
		// while "   " gives null.
		String attrVal = this.getElement().getAttribute(attr);

		// trim it
		if(attrVal != null)
		{
			attrVal = attrVal.trim();
			if(attrVal.length() == 0)
			{
				attrVal = null;
			}
		}

		return attrVal;
	}
	
	/**
	 * Determines whether the extension contains the specified attribute
	 * 
	 * @param attributeName The attribute name
	 * 
	 * @return True if it contains the attribute; otherwise, false.
	 */
	protected boolean containsAttribute(String attributeName)
	{
		boolean containsAttr = false;
		
		// If no attribute names were cached, the result is false. The attributeName argument must
		// be non-null, because equals is called on it.
		if(this.containedAttributes != null)
		{
			for(int i=0; i<this.containedAttributes.length; i++)
			{
				if(attributeName.equals(this.containedAttributes[i]))
				{
					containsAttr = true;
					break;
				}
			}
		}
		
		return containsAttr;
	}
	
	/**
	 * Sets the flag indicating that the extension has been initialized
	 * 
	 * @param isInitialized The flag
	 */
	protected void setInitialized(boolean isInitialized)
	{
		this.initialized = isInitialized;
	}
	
	/**
	 * Creates an error status detailing the fact that the attribute
	 * is invalid
	 * 
	 * @param attributeName The attribute name
	 * 
	 * @return The IStatus object detailing the error
	 */
	protected IStatus createInvalidAttributeStatus(String attributeName)
	{
		// The message arguments are, in order, the declaring namespace, the attribute name and the
		// extension point id. The message is traced and also returned as an ERROR status.
		IExtension extension = getElement().getDeclaringExtension();
		String values[] = new String[] {
				extension.getNamespace(),
				attributeName,
				extension.getExtensionPointUniqueIdentifier()
		};
		String logMsg = ResourceManager.getI18NString("_ERROR_AbstractBaseProfileExtension.InvalidExtensionAttribute",  //$NON-NLS-1$
				                                      values);
		Trace.trace(ProfileCorePlugin.getDefault(), logMsg);

		return new Status(
							IStatus.ERROR,
							ProfileCorePlugin.getPluginId(),
							ProfileCoreStatusCodes.ERROR_INVALID_EXTENSION_ATTRIBUTE,
							logMsg,
							null
		);
	}
	
	/**
	 * Creates an error status detailing the fact that the Executable Extension
	 * doesn't implement the required interface
	 * 
	 * @param implementingAttr The attribute that corresponds to the Executable Extension
	 * @param requiredInterface The required interface
	 * 
	 * @return (IStatus) The IStatus object detailing the error
	 */
	protected IStatus createInvalidExecutableExtensionInterfaceStatus(
																		String implementingAttr, 
																		Class requiredInterface
															)
	{
		// The message arguments are, in order, the declaring namespace, the attribute name, the
		// extension point id and the required interface's class name.
		IExtension extension = getElement().getDeclaringExtension();
		String values[] = new String[] {
				extension.getNamespace(),
				implementingAttr,
				extension.getExtensionPointUniqueIdentifier(), 
				requiredInterface.getName()
		};
		String logMsg = ResourceManager.getI18NString("_ERROR_AbstractBaseProfileExtension.InvalidExecutableExtensionInterface", //$NON-NLS-1$
				                                      values);
		Trace.trace(ProfileCorePlugin.getDefault(), logMsg);

		return new Status(
							IStatus.ERROR,
							ProfileCorePlugin.getPluginId(),
							ProfileCoreStatusCodes.ERROR_INVALID_EXECUTABLE_EXTENSION_INTERFACE,
							logMsg,
							null
		);
	}
	
	/**
	 * Throws an IllegalArgumentException
	 * 
	 * @param msg The message
	 * @param param A parameter.
	 * 
	 * @throws IllegalArgumentException
	 */
	private void throwIllegalArgumentException(String msg, String param)
		throws IllegalArgumentException
	{
		// The key is looked up and formatted with param. The exception is traced before it is
		// thrown.
		String logMsg = ResourceManager.getI18NString(msg, param);
		// Trace this exception and immediately throw it.
		IllegalArgumentException ex = new IllegalArgumentException(logMsg);
		Trace.throwing(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.EXCEPTIONS_THROWING,
			ex);
		throw ex;	
	}
	
	/**
	 * Returns whether the profile extension is initialized
	 * @return Returns true if the profile extension is initialized and false otherwise
	 */
	public boolean isInitialized(){
		return initialized;
	}
}

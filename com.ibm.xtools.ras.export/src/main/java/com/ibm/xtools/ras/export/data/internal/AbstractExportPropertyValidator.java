package com.ibm.xtools.ras.export.data.internal;

import com.ibm.xtools.ras.core.data.IPropertyValidator;
import com.ibm.xtools.ras.core.utils.internal.Log;
import com.ibm.xtools.ras.core.utils.internal.Trace;
import com.ibm.xtools.ras.export.ExportPlugin;
import com.ibm.xtools.ras.export.internal.ExportDebugOptions;
import com.ibm.xtools.ras.export.internal.ExportStatusCodes;
import com.ibm.xtools.ras.export.l10n.internal.ResourceManager;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;

/**
 * <p>
 *  Help class to validate properties of a data model.
 * </p>
 **/
public abstract class AbstractExportPropertyValidator implements IPropertyValidator 
{
	
    /**
     * @see com.ibm.xtools.ras.core.data.IPropertyValidator#validateProperty(java.lang.String, java.lang.Object, org.eclipse.core.runtime.IProgressMonitor)
     */
	public IStatus validateProperty( String propertyName, Object propertyValue, IProgressMonitor progressMonitor ) {

        // Entering: propertyName
        Trace.entering( ExportPlugin.getDefault(), 
        				ExportDebugOptions.METHODS_ENTERING, propertyName );

    	// Stays OK only when the value is non-null, has exactly the expected class and passes
    	// isValidPropertyValue; every other path replaces it with an ERROR status.
    	IStatus theStatus = Status.OK_STATUS;     	
 		IProgressMonitor 	monitor = progressMonitor;
    	
    	// if progress monitor is null create a new one
    	if (monitor == null) {
    		monitor = new NullProgressMonitor();
    	}
    	
    	// Check the property value
    	if (isPropertyNull(propertyValue)) {
    		// The null test must come first: isValidPropertyValueClass calls getClass() on the
    		// value and would throw on null.
    		theStatus = handlePropertyNull(propertyName);
    	} else if (isValidPropertyValueClass(propertyValue)) {
    		// At this point we have a non-null value with a valid class
    		if (!isValidPropertyValue(propertyValue, monitor)) {
    			// Overrides run only after the exact-class check has passed, so they may cast the
    			// value without testing its type, as ExportStringPropertyValidator does.
    			theStatus = handleInvalidPropertyValue ( propertyName,  propertyValue );
    		}
    	} else {
    		// The value is non-null but of another class; the message names the expected class.
    		theStatus = handleInvalidPropertyClass ( propertyName );
    	}
    	
        // Exiting: theStatus
        Trace.exiting( ExportPlugin.getDefault(), 
        			   ExportDebugOptions.METHODS_EXITING, theStatus );    		    	
    	
        // Every ERROR result has already been traced and logged by its handler, so callers need
        // not log it again.
        return theStatus;
    }
    
    
    /**
     * <p>
     * 	Identify the expected class for the property being validated
     * <p>
     * @return an object class
     */
    protected abstract Class getExpectedClassForProperty();
    
    
    /**
     * <p>
     * 	Check if the given object is the expected class for the Property
     * </p>
     * <p>
     * 	This method checks the exact class i.e. sub classes are not considered.
     * </p>
     * @param propertyValue
     * @return true if the object passed is the expected class
     */
    protected boolean isValidPropertyValueClass (Object propertyValue) {
		// Uses == on Class objects rather than isInstance, so an instance of a subclass of the
		// expected class is rejected.
		if (propertyValue.getClass() == getExpectedClassForProperty()) {
			return true;
		}
		return false;
    }
    
    
    /**
     * <p>
     * 	Validate the given object value.
     * </p>
     * 
     * @param propertyValue
     */
    protected boolean isValidPropertyValue( Object propertyValue, IProgressMonitor progressMonitor ) {

    	// by default this always returns true, children can override
    	return true;
    }
    
    
    /**
     * <p>
     *  The property value is not valid.
     * </p>
     * 
     * @param propertyName
     * @param propertyValue
     * @return an error status with invalid property value info
     */
    protected IStatus handleInvalidPropertyValue ( String propertyName, Object propertyValue ) {

    	// The rejected value itself goes into the message parameters, so its string form appears
    	// in the log.
    	Object[] params = { propertyName, propertyValue };    	     	
   		String logMsg =
    		ResourceManager.getI18NString("_ERROR_DefaultExportDataModelImpl.ValidationPropertyValue",  //$NON-NLS-1$
     		                                                     params);
 		Trace.trace(ExportPlugin.getDefault(), logMsg);
    	Log.error(ExportPlugin.getDefault(), 
    			  ExportStatusCodes.VALIDATION_PROPERTY_VALUE, logMsg );
    	    	
        // The returned status carries the same code and message that were logged, and no
        // exception.
        return new Status(IStatus.ERROR,
                          ExportPlugin.getPluginId(),
                          ExportStatusCodes.VALIDATION_PROPERTY_VALUE,
                          logMsg,
                          null);
    }

    
    /**
     * <p>
     * 	Check whether the property value is null.
     * </p>
     * 
     * @param propertyValue
     * 
     * @return true if the property value is null
     */
    private boolean isPropertyNull (Object propertyValue) {
    	if (propertyValue == null) {
    		return true;
    	}
    	return false;
    }
    
    
    /**
     * <p>
     * 	The property value is null.
     * </p>
     * 
     * @param propertyName
     * 
     * @return an error status with null property info
     */
    private IStatus handlePropertyNull ( String propertyName ) {

    	// Only the name is passed, because a null value has nothing to show.
    	String[] params = { propertyName };    	     	
   		String logMsg =
    		ResourceManager.getI18NString("_ERROR_DefaultExportDataModelImpl.ValidationPropertyNull",  //$NON-NLS-1$
     		                                                     params);
 		Trace.trace(ExportPlugin.getDefault(), logMsg);
    	Log.error(ExportPlugin.getDefault(), 
    			  ExportStatusCodes.VALIDATION_PROPERTY_NULL, logMsg );
    	    	
        return new Status(IStatus.ERROR,
                          ExportPlugin.getPluginId(),
                          ExportStatusCodes.VALIDATION_PROPERTY_NULL,
                          logMsg,
                          null);
    }
 
    
    /**
     * <p>
     * 	The property object is not the expected class.
     * </p>
     * 
     * @param propertyName
     * 
     * @return an error status with bad property class info
     */
    private IStatus handleInvalidPropertyClass ( String propertyName ) {

    	// getExpectedClassForProperty is called again here and dereferenced, so an implementation
    	// that returns null throws a NullPointerException on this path.
    	Object[] params = { propertyName, this.getExpectedClassForProperty().getName() };    	     	
   		String logMsg =
    		ResourceManager.getI18NString("_ERROR_DefaultExportDataModelImpl.ValidationPropertyClass",  //$NON-NLS-1$
     		                                                     params);
 		Trace.trace(ExportPlugin.getDefault(), logMsg);
    	Log.error(ExportPlugin.getDefault(), 
    			  ExportStatusCodes.VALIDATION_PROPERTY_CLASS, logMsg );
    	    	
        return new Status(IStatus.ERROR,
                          ExportPlugin.getPluginId(),
                          ExportStatusCodes.VALIDATION_PROPERTY_CLASS,
                          logMsg,
                          null);
    }  
    
    
}

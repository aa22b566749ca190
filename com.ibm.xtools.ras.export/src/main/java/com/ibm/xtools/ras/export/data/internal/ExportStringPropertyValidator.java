package com.ibm.xtools.ras.export.data.internal;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * <p>
 *  Help class to validate string properties of a data model.
 * </p>
 **/
public class ExportStringPropertyValidator extends AbstractExportPropertyValidator {
        
	static Class stringClassCache;
    
    
	/* (non-Javadoc)
	 * @see com.ibm.xtools.ras.export.data.internal.AbstractExportPropertyValidator#getExpectedClassForProperty()
	 */
	protected Class getExpectedClassForProperty() {
		
		// The cache is unsynchronised. Concurrent first calls may each resolve the class, but
		// every caller gets the same Class object.
		Class expectedClass = stringClassCache;		
		if (expectedClass == null) {			
			try {
			    expectedClass = Class.forName( "java.lang.String" ); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				// it's logically impossible for a Java Class not to be found
				throw new NoClassDefFoundError (e.getMessage());			
			}				
			stringClassCache = expectedClass;
		}
		return expectedClass;
	}	
	
	
	/* (non-Javadoc)
	 * @see com.ibm.xtools.ras.export.data.internal.AbstractExportPropertyValidator#isValidPropertyValue(java.lang.Object, org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected boolean isValidPropertyValue( Object propertyValue, IProgressMonitor progressMonitor) {
		
		// This cast cannot fail when called from validateProperty, which checks the exact class
		// first. A direct call with a non-String would throw ClassCastException.
		String stringPropertyValue = (String) propertyValue;
		// Empty and whitespace-only values such as "  " are invalid, because trim strips
		// characters up to U+0020.
		if (stringPropertyValue.trim().length() == 0) { // check for white space
			return false;
		}
		return true;
	}	
	
	
}

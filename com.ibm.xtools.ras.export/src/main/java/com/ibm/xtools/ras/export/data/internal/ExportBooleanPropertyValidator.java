package com.ibm.xtools.ras.export.data.internal;

/**
 * <p>
 *  Help class to validate Boolean Objects in a data model.
 * </p>
 **/
public class ExportBooleanPropertyValidator extends AbstractExportPropertyValidator 
{
       
	static Class booleanClassCache;
    
	/* (non-Javadoc)
	 * @see com.ibm.xtools.ras.export.data.internal.AbstractExportPropertyValidator#getExpectedClassForProperty()
	 */
	protected Class getExpectedClassForProperty() {
		
		// The cache is unsynchronised. Concurrent first calls may each load the class, but they
		// store the same Class object.
		Class expectedClass = booleanClassCache;		
		if (expectedClass == null) {			
			try {
			    expectedClass = Class.forName( "java.lang.Boolean" ); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				// it's logically impossible for a Java Class not to be found
				throw new NoClassDefFoundError (e.getMessage());			
			}				
			booleanClassCache = expectedClass;
		}
		return expectedClass;
	}
	
}

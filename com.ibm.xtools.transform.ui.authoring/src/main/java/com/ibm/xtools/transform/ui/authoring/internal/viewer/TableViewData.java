/*
 * Base row model for authoring tables, holding an ID and a name, with subclasses mapping column
 * indexes to cell values. Helpers turn a null string into an empty one and build a class name from
 * a given name.
 */
package com.ibm.xtools.transform.ui.authoring.internal.viewer;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;

public abstract class TableViewData {
	
	private String ID = "";//$NON-NLS-1$
	private String name = "";//$NON-NLS-1$

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getID() {
		return ID;
	}

	public void setID(String id) {
		this.ID = id;
	}

	public abstract void setValue(int nColumnIndex, Object o);

	public abstract Object getValue(int columnIndex);

	/**
	 * Upper-cases the first character, so "foo" becomes "Foo", then checks "Foo.java" with JDT;
	 * null, empty or error-level results give "", while warnings still pass.
	 */
	protected String getValidClassName(String sName){
		if (sName == null || sName.length() <= 0)
			return ""; //$NON-NLS-1$
		
		String sValidName = new StringBuffer().append(sName.substring(0,1).toUpperCase()).append(sName.substring(1)).toString();  
		IStatus val = JavaConventions.validateCompilationUnitName(new StringBuffer().append(sValidName).append(".java").toString());//$NON-NLS-1$
		if (val.getSeverity() != IStatus.ERROR){
			return sValidName; 
		}
		return ""; //$NON-NLS-1$
	}
	
	/* Converts a null reference to a string type argument into an empty string.
	 */  
	protected String convertToString(String source){
		if (source == null){
			return "";//$NON-NLS-1$
		}
		else 
			return source;
	}
	
}

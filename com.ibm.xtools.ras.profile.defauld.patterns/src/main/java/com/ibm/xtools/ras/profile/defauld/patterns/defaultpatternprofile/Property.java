/*
 * Extends the base profile's descriptor with pattern property features; max values is a primitive
 * int and cannot be null, read-only is a nullable Boolean, and subproperties are reached only
 * through the returned EList.
 */
package com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Descriptor;

import org.eclipse.emf.common.util.EList;

public interface Property extends Descriptor {
	String getPropertyType();
	void setPropertyType(String value);
	int getMaxValues();
	void setMaxValues(int value);
	String getMetaType();
	void setMetaType(String value);
	Boolean getReadOnly();
	void setReadOnly(Boolean value);
	String getDelimiters();
	void setDelimiters(String value);
	String getPropertyId();
	void setPropertyId(String value);
	String getShortDescription();
	void setShortDescription(String value);
	EList getSubproperty();	
}

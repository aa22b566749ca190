/*
 * Pattern parameter model object with a getter and setter for each single-valued feature; bindable
 * is a Boolean object, so it can be null as well as true or false, and the property group list has
 * no setter and is changed in place through the returned EList.
 */
package com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Description;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Parameter extends EObject {	
	Boolean getBindable();
	void setBindable(Boolean value);
	String getDefaultValue();
	void setDefaultValue(String value);
	String getMultiplicity();
	void setMultiplicity(String value);
	String getType();
	void setType(String value);
	String getName();
	void setName(String value);
	String getParameterId();
	void setParameterId(String value);
	String getShortDescription();
	void setShortDescription(String value);	
	Description getDescription();
	void setDescription(Description value);
	EList getPropertyGroup();
	
}

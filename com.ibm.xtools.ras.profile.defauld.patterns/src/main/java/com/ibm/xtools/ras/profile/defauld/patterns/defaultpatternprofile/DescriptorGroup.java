package com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>Descriptor Group</b></em>': a descriptor group that holds properties of a pattern.
 * @see com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.DefaultpatternprofilePackage#getDescriptorGroup()
 */
public interface DescriptorGroup extends com.ibm.xtools.ras.profile.defauld.defaultprofile.DescriptorGroup {
	/**
	 * Returns the value of the '<em><b>Property</b></em>' containment reference list.
	 */
	EList getProperty();

} // DescriptorGroup

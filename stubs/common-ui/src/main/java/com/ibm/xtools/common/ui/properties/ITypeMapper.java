// Stands in for the host's common UI properties type mapper: maps a selected object to the type whose property sections apply.
package com.ibm.xtools.common.ui.properties;

/**
 * Maps a selected object to the type whose property sections apply to it.
 */
public interface ITypeMapper {

	/**
	 * @param object the selected object
	 * @param effectiveType the type found so far
	 * @return the type to use, or null for no mapping
	 */
	Class remapType(Object object, Class effectiveType);
}

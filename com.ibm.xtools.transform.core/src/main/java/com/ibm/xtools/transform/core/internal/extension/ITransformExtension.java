package com.ibm.xtools.transform.core.internal.extension;

/**
 * An extension contributed to a transformation.
 */
public interface ITransformExtension {

	/**
	 * @return the displayable name of the extension
	 */
	String getName();

	/**
	 * @return whether the extension takes part in the runs of its transformation
	 */
	boolean isEnabled();
}

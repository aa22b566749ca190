// Stands in for the host's model services layer clipboard helper of a metamodel.
package com.ibm.xtools.emf.msl.internal.copypaste;

import org.eclipse.emf.ecore.EObject;

/**
 * What a metamodel tells the clipboard about copying its elements.
 */
public interface IClipboardOperationHelper {

	/**
	 * @param eObject an element
	 * @return whether it is copied with its container
	 */
	boolean isCopyAlways(EObject eObject);
}

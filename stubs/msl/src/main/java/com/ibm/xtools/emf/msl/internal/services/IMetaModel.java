// Stands in for the host's model services layer metamodel interface.
package com.ibm.xtools.emf.msl.internal.services;

import com.ibm.xtools.emf.msl.internal.copypaste.IClipboardOperationHelper;
import com.ibm.xtools.emf.msl.internal.ocl.helper.IUserModelOclUtil;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * A metamodel known to the model services layer (contributed on the extension point
 * <code>com.ibm.xtools.emf.msl.metaModels</code>, one per namespace URI).
 */
public interface IMetaModel {

	/**
	 * @return a new utility that reads the user models of this metamodel as OCL types; the
	 *         caller releases it
	 */
	IUserModelOclUtil getUserModelOclUtil();

	/** @return the attribute that names the class's elements, or null */
	EAttribute getNameAttribute(EClass eClass);

	/** @return the attribute of the class's elements' qualified names, or null */
	EAttribute getQNameAttribute(EClass eClass);

	/** @return whether the element may be destroyed */
	boolean canDestroy(EObject eObject);

	/** @return whether an element of the container class may hold one of the class in the reference */
	boolean canContain(EClass eContainer, EReference eReference, EClass eClass);

	/** @return whether the root is a template */
	boolean isTemplate(EObject root);

	/** @return whether the root's template flag was set */
	boolean setIsTemplate(EObject root, boolean isTemplate);

	/** Reacts to a change of an element of the metamodel. */
	void handleEvent(Notification event);

	/** Completes a root loaded or created. */
	void postProcess(EObject root);

	/** @return the clipboard helper, or null */
	IClipboardOperationHelper getClipboardOperationHelper();
}

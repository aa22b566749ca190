// Stands in for the host's model services layer metamodel interface.
package com.ibm.xtools.emf.msl.internal.services;

import com.ibm.xtools.emf.msl.internal.ocl.helper.IUserModelOclUtil;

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
}

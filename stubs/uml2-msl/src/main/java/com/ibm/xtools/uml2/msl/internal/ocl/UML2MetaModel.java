// Stands in for the host's UML2 model services layer metamodel.
package com.ibm.xtools.uml2.msl.internal.ocl;

import com.ibm.xtools.emf.msl.internal.ocl.helper.IUserModelOclUtil;
import com.ibm.xtools.emf.msl.internal.services.IMetaModel;

/**
 * The UML2 metamodel, as the model services layer knows it (contributed for the UML2 namespace).
 */
public class UML2MetaModel implements IMetaModel {

	public IUserModelOclUtil getUserModelOclUtil() {
		return new UML2UserModelOclUtil();
	}
}

// Stands in for the host's UML2 metamodel under the name its providers use; the same metamodel as internal.ocl.UML2MetaModel.
package com.ibm.xtools.uml2.msl.internal.providers;

/**
 * The UML2 metamodel.
 */
public class UML2MetaModel extends com.ibm.xtools.uml2.msl.internal.ocl.UML2MetaModel {
	// the same metamodel
}

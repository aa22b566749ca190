// Stands in for the host's model services layer metamodel provider.
package com.ibm.xtools.emf.msl.internal.services;

import com.ibm.xtools.common.core.service.IProvider;

import org.eclipse.emf.ecore.EPackage;

/**
 * Gives the metamodel of a package.
 */
public interface IMetaModelProvider extends IProvider {

	/**
	 * @param ePackage a package
	 * @return its metamodel
	 */
	IMetaModel getMetaModel(EPackage ePackage);
}

/*
 * Supplies the patterns meta model to the MSL meta model service. It claims only
 * GetMetaModelOperation requests whose package is the patterns NotationPackage. getMetaModel then
 * hands out a single PatternsNotationMetaModel, created on first request.
 */
package com.ibm.xtools.patterns.ui.providers.internal;

import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.emf.msl.internal.services.IMetaModel;
import com.ibm.xtools.emf.msl.internal.services.IMetaModelProvider;
import com.ibm.xtools.emf.msl.internal.services.MSLMetaModelService;
import com.ibm.xtools.patterns.notation.NotationPackage;

import org.eclipse.emf.ecore.EPackage;

/**
 * Meta model provider for the patterns notation package.
 */
public class PatternsNotationMetaModelProvider extends AbstractProvider implements IMetaModelProvider {

	/**
	 * Meta model instance
	 */
	private IMetaModel metaModel;

	/**
	 * Default constructor
	 */
	public PatternsNotationMetaModelProvider() {
	}

	/**
	 * The ePackage argument is not consulted; the instance built on the first call is returned for
	 * every later call.
	 */
	public IMetaModel getMetaModel(EPackage ePackage) {
		if (metaModel == null) {
			metaModel = new PatternsNotationMetaModel();
		}
		return metaModel;
	}

	/**
	 * @see com.ibm.xtools.common.core.service.IProvider#provides(com.ibm.xtools.common.core.service.IOperation)
	 */
	public boolean provides(IOperation operation) {
        // The package is matched by identity against the NotationPackage singleton. Other
        // operation types and other packages both yield false.
        if (operation instanceof MSLMetaModelService.GetMetaModelOperation) {
        	MSLMetaModelService.GetMetaModelOperation getMetaModelOperation = (MSLMetaModelService.GetMetaModelOperation) operation;
			EPackage ePackage = getMetaModelOperation.getEPackage();
			if (ePackage == NotationPackage.eINSTANCE) {
				return true;
			}
			return false;
		}
		return false;
	}
}

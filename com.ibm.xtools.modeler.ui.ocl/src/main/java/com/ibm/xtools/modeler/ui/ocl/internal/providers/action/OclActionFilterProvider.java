/*
 * Answers action-filter tests for the "isOclClassifier" attribute. A target counts when it is an
 * EObject, or can be adapted to one, and its metamodel's OCL utility lists the target's EClass
 * among the supported classifier path EClasses. Any other attribute name, an unadaptable target or
 * a missing metamodel gives false. The provider claims every operation.
 */
package com.ibm.xtools.modeler.ui.ocl.internal.providers.action;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.ui.internal.services.action.AbstractActionFilterProvider;
import com.ibm.xtools.emf.msl.internal.services.IMetaModel;
import com.ibm.xtools.emf.msl.internal.util.MSLUtil;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;

/**
 * The Action Filter Provider class for OCL.
 * 
 */
public class OclActionFilterProvider
	extends AbstractActionFilterProvider {

	/**
	 * Shared by all instances and filled in the first time an IAdaptable target is tested.
	 */
	static Class eObjectClass;
	static private final String IS_OCL_CLASSIFIER = "isOclClassifier"; //$NON-NLS-1$

	/**
	 * Constructor
	 */
	public OclActionFilterProvider() {
		super();
	}

	/**
	 * testAttribute
	 *@see org.eclipse.ui.IActionFilter#testAttribute(java.lang.Object, java.lang.String,
	 *      java.lang.String)
	 */
	public boolean testAttribute(Object target, String name, String value) {
		boolean result = false;
		EObject element = null;
		if (target instanceof EObject) {
			element = (EObject)target;
		} else if (target instanceof IAdaptable) {
			IAdaptable adaptable = (IAdaptable)target;
			// the EObject class is looked up once and cached
			Class type = eObjectClass;
			if (type == null) {
				try {
					type = Class.forName("org.eclipse.emf.ecore.EObject"); //$NON-NLS-1$
				} catch (ClassNotFoundException e) {
					// If the EObject class cannot be loaded, the failure is rethrown as an error
					// instead of being treated as a false result.
					throw new NoClassDefFoundError(e.getMessage());
				}
				eObjectClass = type;
			}
			// A null adapter leaves element null, and the test then returns false.
			element = (EObject)adaptable.getAdapter(type);
		}
		if (element != null) {
			// Only the attribute name is checked, and the value argument is ignored.
			if (IS_OCL_CLASSIFIER.equals(name)) {
				IMetaModel metamodel = MSLUtil.getMetaModel(element);
				if (metamodel != null) {
					result = metamodel.getUserModelOclUtil().getSupportedPathEClasses().classifiersPathEClasses.contains(element.eClass());
				}
			}
		}
		return result;
	}

	/**
	 * provides
	 *@see com.ibm.xtools.common.core.service.IOperationProvider#provides(com.ibm.xtools.common.core.service.IOperation)
	 */
	public boolean provides(IOperation operation) {
		// Accepts every operation, whatever its kind.
		return true;
	}
}

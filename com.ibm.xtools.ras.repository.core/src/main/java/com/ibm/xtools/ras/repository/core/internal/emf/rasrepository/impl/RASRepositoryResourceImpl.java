package com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.impl;

import com.ibm.xtools.ras.core.utils.internal.UniqueIDGenerator;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryResource;

import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>RAS Repository Resource</b></em>'. Its features
 * are kept by the reflective EMF machinery and reached by name.
 */
public abstract class RASRepositoryResourceImpl extends EObjectImpl implements RASRepositoryResource {

	/**
	 * Creates the resource with a new unique id; a loaded resource gets its saved id.
	 */
	protected RASRepositoryResourceImpl() {
		super();
		set("id", UniqueIDGenerator.getUniqueID()); //$NON-NLS-1$
	}

	/**
	 * All features are kept as dynamic settings.
	 */
	protected int eStaticFeatureCount() {
		return 0;
	}

	protected Object get(String theFeature) {
		return eGet(eClass().getEStructuralFeature(theFeature));
	}

	protected void set(String theFeature, Object theValue) {
		eSet(eClass().getEStructuralFeature(theFeature), theValue);
	}

	public String getId() {
		return (String) get("id"); //$NON-NLS-1$
	}

	public String getName() {
		return (String) get("name"); //$NON-NLS-1$
	}

	public void setName(String theName) {
		set("name", theName); //$NON-NLS-1$
	}
}

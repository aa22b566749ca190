package com.ibm.xtools.ras.profile.defauld.defaultprofile.impl;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Context;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.ContextRef;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Context Ref</b></em>'. Its features are kept by
 * the reflective EMF machinery, each accessor going through {@link #eGet} and {@link #eSet}.
 */
public class ContextRefImpl extends EObjectImpl implements ContextRef {
	protected ContextRefImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DefaultprofilePackage.eINSTANCE.getContextRef();
	}

	/**
	 * All features are kept as dynamic settings.
	 */
	protected int eStaticFeatureCount() {
		return 0;
	}

	public EList getActivity() {
		return (EList) eGet(DefaultprofilePackage.eINSTANCE.getContextRef_Activity(), true);
	}

	public Context getContext() {
		return (Context) eGet(DefaultprofilePackage.eINSTANCE.getContextRef_Context(), true);
	}

	public void setContext(Context newContext) {
		eSet(DefaultprofilePackage.eINSTANCE.getContextRef_Context(), newContext);
	}

} // ContextRefImpl

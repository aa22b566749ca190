package com.ibm.xtools.ras.profile.defauld.defaultprofile.impl;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.VariabilityPoint;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.VariabilityPointBinding;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Variability Point Binding</b></em>'. Its features are kept by
 * the reflective EMF machinery, each accessor going through {@link #eGet} and {@link #eSet}.
 */
public class VariabilityPointBindingImpl extends EObjectImpl implements VariabilityPointBinding {
	protected VariabilityPointBindingImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DefaultprofilePackage.eINSTANCE.getVariabilityPointBinding();
	}

	/**
	 * All features are kept as dynamic settings.
	 */
	protected int eStaticFeatureCount() {
		return 0;
	}

	public String getBindingRule() {
		return (String) eGet(DefaultprofilePackage.eINSTANCE.getVariabilityPointBinding_BindingRule(), true);
	}

	public void setBindingRule(String newBindingRule) {
		eSet(DefaultprofilePackage.eINSTANCE.getVariabilityPointBinding_BindingRule(), newBindingRule);
	}

	public VariabilityPoint getVariabilityPoint() {
		return (VariabilityPoint) eGet(DefaultprofilePackage.eINSTANCE.getVariabilityPointBinding_VariabilityPoint(), true);
	}

	public void setVariabilityPoint(VariabilityPoint newVariabilityPoint) {
		eSet(DefaultprofilePackage.eINSTANCE.getVariabilityPointBinding_VariabilityPoint(), newVariabilityPoint);
	}

} // VariabilityPointBindingImpl

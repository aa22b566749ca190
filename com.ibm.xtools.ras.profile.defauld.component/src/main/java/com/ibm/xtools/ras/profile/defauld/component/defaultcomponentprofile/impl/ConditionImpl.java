package com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.impl;

import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Condition;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.DefaultcomponentprofilePackage;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Description;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Condition</b></em>'. Its features are kept by
 * the reflective EMF machinery, each accessor going through {@link #eGet} and {@link #eSet}.
 */
public class ConditionImpl extends EObjectImpl implements Condition {
	protected ConditionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DefaultcomponentprofilePackage.eINSTANCE.getCondition();
	}

	/**
	 * All features are kept as dynamic settings.
	 */
	protected int eStaticFeatureCount() {
		return 0;
	}

	public String getType() {
		return (String) eGet(DefaultcomponentprofilePackage.eINSTANCE.getCondition_Type(), true);
	}

	public void setType(String newType) {
		eSet(DefaultcomponentprofilePackage.eINSTANCE.getCondition_Type(), newType);
	}

	public Description getDescription() {
		return (Description) eGet(DefaultcomponentprofilePackage.eINSTANCE.getCondition_Description(), true);
	}

	public void setDescription(Description newDescription) {
		eSet(DefaultcomponentprofilePackage.eINSTANCE.getCondition_Description(), newDescription);
	}

} // ConditionImpl

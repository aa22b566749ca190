package com.ibm.xtools.ras.profile.defauld.defaultprofile.impl;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Activity;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Description;
import com.ibm.xtools.ras.profile.defauld.l10n.internal.ResourceManager;
import com.ibm.xtools.ras.profile.defauld.navigation.VisitorStatus;
import com.ibm.xtools.ras.profile.defauld.navigation.internal.IActivityVisitor;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Activity</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.impl.ActivityImpl#getTask
 * <em>Task</em>}</li>
 * <li>{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.impl.ActivityImpl#getRole
 * <em>Role</em>}</li>
 * <li>{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.impl.ActivityImpl#getTaskType
 * <em>Task Type</em>}</li>
 * <li>{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.impl.ActivityImpl#getActivity
 * <em>Activity</em>}</li>
 * <li>{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.impl.ActivityImpl#getVariabilityPointBinding
 * <em>Variability Point Binding</em>}</li>
 * <li>{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.impl.ActivityImpl#getDescription
 * <em>Description</em>}</li>
 * <li>{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.impl.ActivityImpl#getReference
 * <em>Reference</em>}</li>
 * <li>{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.impl.ActivityImpl#getActivityParameter
 * <em>Activity Parameter</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class ActivityImpl
        extends EObjectImpl
        implements Activity {
	/**
	 * The default value of the '{@link #getTask() <em>Task</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getTask()
	 * @generated ordered
	 */
	protected static final String TASK_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getTask() <em>Task</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getTask()
	 * @generated ordered
	 */
	protected String task = TASK_EDEFAULT;
	/**
	 * The default value of the '{@link #getRole() <em>Role</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getRole()
	 * @generated ordered
	 */
	protected static final String ROLE_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getRole() <em>Role</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getRole()
	 * @generated ordered
	 */
	protected String role = ROLE_EDEFAULT;
	/**
	 * The default value of the '{@link #getTaskType() <em>Task Type</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getTaskType()
	 * @generated ordered
	 */
	protected static final String TASK_TYPE_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getTaskType() <em>Task Type</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getTaskType()
	 * @generated ordered
	 */
	protected String taskType = TASK_TYPE_EDEFAULT;
	/**
	 * The cached value of the '{@link #getActivity() <em>Activity</em>}' containment reference
	 * list. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getActivity()
	 * @generated ordered
	 */
	protected EList activity = null;
	/**
	 * The cached value of the '{@link #getVariabilityPointBinding() <em>Variability Point
	 * Binding</em>}' containment reference list. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getVariabilityPointBinding()
	 * @generated ordered
	 */
	protected EList variabilityPointBinding = null;
	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' containment
	 * reference. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getDescription()
	 * @generated ordered
	 */
	protected Description description = null;
	/**
	 * The cached value of the '{@link #getReference() <em>Reference</em>}' reference. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getReference()
	 * @generated ordered
	 */
	protected Artifact reference = null;
	/**
	 * The cached value of the '{@link #getActivityParameter() <em>Activity Parameter</em>}'
	 * containment reference list. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getActivityParameter()
	 * @generated ordered
	 */
	protected EList activityParameter = null;
	/**
	 * Cached element class of the activity parameter list.
	 */
	static Class activityParameterClass = null;
	/**
	 * Cached element class of the activity list.
	 */
	static Class activityClass = null;
	/**
	 * Cached element class of the variability point binding list.
	 */
	static Class variabilityPointBindingClass = null;

	protected ActivityImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DefaultprofilePackage.eINSTANCE.getActivity();
	}

	public String getTask() {
		return task;
	}

	public void setTask(String newTask) {
		String oldTask = task;
		task = newTask;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldTask, task));
	}

	public Artifact getReference() {
		if (reference != null && reference.eIsProxy()) {
			Artifact oldReference = reference;
			reference = (Artifact) eResolveProxy((InternalEObject) reference);
			if (reference != oldReference) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 6, oldReference,
							reference));
			}
		}
		return reference;
	}

	public Artifact basicGetReference() {
		return reference;
	}

	public void setReference(Artifact newReference) {
		Artifact oldReference = reference;
		reference = newReference;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldReference, reference));
	}

	public EList getActivityParameter() {
		if (activityParameter == null) {
			Class theClass = activityParameterClass;
			if (theClass == null) {
				try {
					theClass = Class.forName("com.ibm.xtools.ras.profile.defauld.defaultprofile.ActivityParameter"); //$NON-NLS-1$
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				activityParameterClass = theClass;
			}
			activityParameter = new EObjectContainmentEList(theClass, this, 7);
		}
		return activityParameter;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String newRole) {
		String oldRole = role;
		role = newRole;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldRole, role));
	}

	public String getTaskType() {
		return taskType;
	}

	public void setTaskType(String newTaskType) {
		String oldTaskType = taskType;
		taskType = newTaskType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldTaskType, taskType));
	}

	public EList getActivity() {
		if (activity == null) {
			Class theClass = activityClass;
			if (theClass == null) {
				try {
					theClass = Class.forName("com.ibm.xtools.ras.profile.defauld.defaultprofile.Activity"); //$NON-NLS-1$
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				activityClass = theClass;
			}
			activity = new EObjectContainmentEList(theClass, this, 3);
		}
		return activity;
	}

	public EList getVariabilityPointBinding() {
		if (variabilityPointBinding == null) {
			Class theClass = variabilityPointBindingClass;
			if (theClass == null) {
				try {
					theClass = Class
							.forName("com.ibm.xtools.ras.profile.defauld.defaultprofile.VariabilityPointBinding"); //$NON-NLS-1$
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				variabilityPointBindingClass = theClass;
			}
			variabilityPointBinding = new EObjectContainmentEList(theClass, this, 4);
		}
		return variabilityPointBinding;
	}

	public Description getDescription() {
		return description;
	}

	public NotificationChain basicSetDescription(Description newDescription, NotificationChain msgs) {
		Description oldDescription = description;
		description = newDescription;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 5,
					oldDescription, newDescription);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setDescription(Description newDescription) {
		if (newDescription != description) {
			NotificationChain msgs = null;
			if (description != null)
				msgs = ((InternalEObject) description).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 5, null, msgs);
			if (newDescription != null)
				msgs = ((InternalEObject) newDescription).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 5, null, msgs);
			msgs = basicSetDescription(newDescription, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, newDescription, newDescription));
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 3 :
					return ((InternalEList) getActivity()).basicRemove(otherEnd, msgs);
				case 4 :
					return ((InternalEList) getVariabilityPointBinding()).basicRemove(otherEnd, msgs);
				case 5 :
					return basicSetDescription(null, msgs);
				case 7 :
					return ((InternalEList) getActivityParameter()).basicRemove(otherEnd, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getTask();
			case 1 :
				return getRole();
			case 2 :
				return getTaskType();
			case 3 :
				return getActivity();
			case 4 :
				return getVariabilityPointBinding();
			case 5 :
				return getDescription();
			case 6 :
				if (resolve)
					return getReference();
				return basicGetReference();
			case 7 :
				return getActivityParameter();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setTask((String) newValue);
				return;
			case 1 :
				setRole((String) newValue);
				return;
			case 2 :
				setTaskType((String) newValue);
				return;
			case 3 :
				getActivity().clear();
				getActivity().addAll((Collection) newValue);
				return;
			case 4 :
				getVariabilityPointBinding().clear();
				getVariabilityPointBinding().addAll((Collection) newValue);
				return;
			case 5 :
				setDescription((Description) newValue);
				return;
			case 6 :
				setReference((Artifact) newValue);
				return;
			case 7 :
				getActivityParameter().clear();
				getActivityParameter().addAll((Collection) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setTask(TASK_EDEFAULT);
				return;
			case 1 :
				setRole(ROLE_EDEFAULT);
				return;
			case 2 :
				setTaskType(TASK_TYPE_EDEFAULT);
				return;
			case 3 :
				getActivity().clear();
				return;
			case 4 :
				getVariabilityPointBinding().clear();
				return;
			case 5 :
				setDescription((Description) null);
				return;
			case 6 :
				setReference((Artifact) null);
				return;
			case 7 :
				getActivityParameter().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return TASK_EDEFAULT == null ? task != null : !TASK_EDEFAULT.equals(task);
			case 1 :
				return ROLE_EDEFAULT == null ? role != null : !ROLE_EDEFAULT.equals(role);
			case 2 :
				return TASK_TYPE_EDEFAULT == null ? taskType != null : !TASK_TYPE_EDEFAULT.equals(taskType);
			case 3 :
				return activity != null && !activity.isEmpty();
			case 4 :
				return variabilityPointBinding != null && !variabilityPointBinding.isEmpty();
			case 5 :
				return description != null;
			case 6 :
				return reference != null;
			case 7 :
				return activityParameter != null && !activityParameter.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (task: "); //$NON-NLS-1$ 
		result.append(task);
		result.append(", role: "); //$NON-NLS-1$ 
		result.append(role);
		result.append(", taskType: "); //$NON-NLS-1$ 
		result.append(taskType);
		result.append(')');
		return result.toString();
	}

	public VisitorStatus accept (IActivityVisitor visitor) {
		if (visitor == null) {
			throw new IllegalArgumentException(ResourceManager.getI18NString("_EXC_DefaultProfile.IllegalNullParameter", "visitor")); //$NON-NLS-1$ //$NON-NLS-2$
		}

		VisitorStatus visitorStatus = visitor.visit (this);
		if (visitorStatus == VisitorStatus.VISIT_CHILDREN) {
			for (Iterator iter = getActivity().iterator(); iter.hasNext();) {
				Activity theActivity = (Activity) iter.next();
				if (theActivity.accept (visitor) == VisitorStatus.STOP_VISITING) {
					return VisitorStatus.STOP_VISITING;
				}
			}
		}
		return visitorStatus;
	}
} //ActivityImpl

package com.ibm.xtools.ras.profile.defauld.defaultprofile;

import com.ibm.xtools.ras.profile.defauld.navigation.VisitorStatus;
import com.ibm.xtools.ras.profile.defauld.navigation.internal.IActivityVisitor;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Activity</b></em>': a task of using the asset,
 * which may hold other activities.
 * @see com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage#getActivity()
 */
public interface Activity extends EObject {
	/**
	 * Returns the value of the '<em><b>Task</b></em>' attribute.
	 */
	String getTask();

	/**
	 * Sets the value of the '{@link #getTask() <em>Task</em>}' attribute.
	 */
	void setTask(String value);

	/**
	 * Returns the value of the '<em><b>Role</b></em>' attribute.
	 */
	String getRole();

	/**
	 * Sets the value of the '{@link #getRole() <em>Role</em>}' attribute.
	 */
	void setRole(String value);

	/**
	 * Returns the value of the '<em><b>Task Type</b></em>' attribute.
	 */
	String getTaskType();

	/**
	 * Sets the value of the '{@link #getTaskType() <em>Task Type</em>}' attribute.
	 */
	void setTaskType(String value);

	/**
	 * Returns the value of the '<em><b>Activity</b></em>' containment reference list.
	 */
	EList getActivity();

	/**
	 * Returns the value of the '<em><b>Variability Point Binding</b></em>' containment reference list.
	 */
	EList getVariabilityPointBinding();

	/**
	 * Returns the value of the '<em><b>Description</b></em>' containment reference.
	 */
	Description getDescription();

	/**
	 * Sets the value of the '{@link #getDescription() <em>Description</em>}' containment reference.
	 */
	void setDescription(Description value);

	/**
	 * Returns the value of the '<em><b>Reference</b></em>' reference.
	 */
	Artifact getReference();

	/**
	 * Sets the value of the '{@link #getReference() <em>Reference</em>}' reference.
	 */
	void setReference(Artifact value);

	/**
	 * Returns the value of the '<em><b>Activity Parameter</b></em>' containment reference list.
	 */
	EList getActivityParameter();

	/**
	 * Lets the visitor visit this activity and, unless it says otherwise, the activities it holds,
	 * depth first.
	 */
	VisitorStatus accept(IActivityVisitor visitor);

} // Activity

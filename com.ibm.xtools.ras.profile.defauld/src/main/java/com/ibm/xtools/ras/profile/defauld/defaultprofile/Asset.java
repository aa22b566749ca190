package com.ibm.xtools.ras.profile.defauld.defaultprofile;

import com.ibm.xtools.ras.profile.core.IAssetFactory;
import com.ibm.xtools.ras.profile.core.IRASAssetReader;

import java.util.Date;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Asset</b></em>': the root of an asset's manifest:
 * its identity, profile, description, classification, solution, usage and related assets.
 * @see com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage#getAsset()
 */
public interface Asset extends EObject {
	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 */
	String getName();

	/**
	 * Sets the value of the '{@link #getName() <em>Name</em>}' attribute.
	 */
	void setName(String value);

	/**
	 * Returns the value of the '<em><b>Id</b></em>' attribute.
	 */
	String getId();

	/**
	 * Sets the value of the '{@link #getId() <em>Id</em>}' attribute.
	 */
	void setId(String value);

	/**
	 * Returns the value of the '<em><b>Date</b></em>' attribute.
	 */
	String getDate();

	/**
	 * Sets the value of the '{@link #getDate() <em>Date</em>}' attribute.
	 */
	void setDate(String value);

	/**
	 * Returns the value of the '<em><b>Version</b></em>' attribute.
	 */
	String getVersion();

	/**
	 * Sets the value of the '{@link #getVersion() <em>Version</em>}' attribute.
	 */
	void setVersion(String value);

	/**
	 * Returns the value of the '<em><b>Short Description</b></em>' attribute.
	 */
	String getShortDescription();

	/**
	 * Sets the value of the '{@link #getShortDescription() <em>Short Description</em>}' attribute.
	 */
	void setShortDescription(String value);

	/**
	 * Returns the value of the '<em><b>Profile</b></em>' containment reference.
	 */
	Profile getProfile();

	/**
	 * Sets the value of the '{@link #getProfile() <em>Profile</em>}' containment reference.
	 */
	void setProfile(Profile value);

	/**
	 * Returns the value of the '<em><b>Description</b></em>' containment reference.
	 */
	Description getDescription();

	/**
	 * Sets the value of the '{@link #getDescription() <em>Description</em>}' containment reference.
	 */
	void setDescription(Description value);

	/**
	 * Returns the value of the '<em><b>Classification</b></em>' containment reference.
	 */
	Classification getClassification();

	/**
	 * Sets the value of the '{@link #getClassification() <em>Classification</em>}' containment reference.
	 */
	void setClassification(Classification value);

	/**
	 * Returns the value of the '<em><b>Solution</b></em>' containment reference.
	 */
	Solution getSolution();

	/**
	 * Sets the value of the '{@link #getSolution() <em>Solution</em>}' containment reference.
	 */
	void setSolution(Solution value);

	/**
	 * Returns the value of the '<em><b>Usage</b></em>' containment reference.
	 */
	Usage getUsage();

	/**
	 * Sets the value of the '{@link #getUsage() <em>Usage</em>}' containment reference.
	 */
	void setUsage(Usage value);

	/**
	 * Returns the value of the '<em><b>Related Asset</b></em>' containment reference list.
	 */
	EList getRelatedAsset();

	/**
	 * Sets the date from a point in time, written as an EMF date literal.
	 */
	void setDate(Date value);

	/**
	 * Returns the asset factory of the asset's profile: the one that created or loaded the asset,
	 * else the one that the profile service has for the profile that the asset names.
	 */
	IAssetFactory getAssetFactory();

	/**
	 * Sets the asset factory that created or loaded the asset.
	 */
	void setAssetFactory(IAssetFactory value);

	/**
	 * Returns the reader that loaded the asset, or null if it was not loaded by one.
	 */
	IRASAssetReader getAssetReader();

	/**
	 * Sets the reader that loaded the asset.
	 */
	void setAssetReader(IRASAssetReader value);

	/**
	 * Creates a profile element for the asset through its asset factory; it is not attached.
	 */
	Profile createProfile();

	/**
	 * Creates a description through the asset factory; it is not attached.
	 */
	Description createDescription();

	/**
	 * Creates a classification through the asset factory, so that a derived profile gets its own
	 * subclass; it is not attached.
	 */
	Classification createClassification();

	/**
	 * Creates a solution through the asset factory, so that a derived profile gets its own
	 * subclass; it is not attached.
	 */
	Solution createSolution();

	/**
	 * Creates a usage element through the asset factory; it is not attached.
	 */
	Usage createUsage();

} // Asset

/*
 * Fills a default-profile asset with starting values. The public initialize method first stores
 * the profile service and the asset's factory in two fields, then runs four helpers in order: the
 * asset's own attributes, the classification, the solution and the profile element. The
 * classification and profile helpers read those fields, so they work only after initialize has set
 * them, and each call overwrites both fields. The static getters supply the default texts, most of
 * them looked up by resource key at call time, and the asset version and descriptor value come
 * from constants.
 */
package com.ibm.xtools.ras.profile.defauld.internal;

import com.ibm.xtools.ras.core.utils.internal.Trace;
import com.ibm.xtools.ras.core.utils.internal.UniqueIDGenerator;
import com.ibm.xtools.ras.profile.core.IAssetFactory;
import com.ibm.xtools.ras.profile.core.IAssetInitializer;
import com.ibm.xtools.ras.profile.core.IProfileExtension;
import com.ibm.xtools.ras.profile.core.IRASProfileService;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;
import com.ibm.xtools.ras.profile.defauld.DefaultProfilePlugin;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Classification;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Description;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Descriptor;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DescriptorGroup;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Profile;
import com.ibm.xtools.ras.profile.defauld.l10n.internal.LocalizedStrings;
import com.ibm.xtools.ras.profile.defauld.l10n.internal.ResourceManager;

import java.util.Date;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public class DefaultProfileAssetInitializerImpl implements IAssetInitializer {

	private static final String DEFAULT_ASSET_VERSION = "1.0"; //$NONNLS-1$
	private static final String DEFAULT_DESCRIPTOR_VALUE = "";	//$NONNLS-1$

	/**
	 * Read by initializeProfileElement to look up the profile extension, so it must be assigned
	 * before that helper runs.
	 */
	private IRASProfileService profileService = null;
	/**
	 * Taken from the asset being initialized and used both to create descriptor groups and
	 * descriptors and to supply the profile id.
	 */
	private IAssetFactory assetFactory = null;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.ras.profile.core.IAssetInitializer#initialize(org.eclipse.emf.ecore.EObject)
	 */
	public IStatus initialize(EObject theAsset) {
		Trace.entering(
			DefaultProfilePlugin.getDefault(),
			DefaultProfileDebugOptions.METHODS_ENTERING,
			theAsset);
		// Fetched before any helper runs because initializeProfileElement dereferences it.
		profileService = ProfileCorePlugin.getDefault().getRASProfileService();
		// Nothing below reassigns this, so the method returns OK_STATUS unless an exception
		// escapes.
		IStatus theStatus = Status.OK_STATUS;
		// Any other EObject is left untouched, but the result is still OK.
		if (theAsset instanceof Asset) {
			Asset defaultProfileAsset = (Asset) theAsset;
			// Must come before the classification and profile helpers, which call methods on
			// assetFactory.
			assetFactory = defaultProfileAsset.getAssetFactory();
			initializeAsset(defaultProfileAsset);
			initializeClassificationElement(defaultProfileAsset);
			initializeSolutionElement(defaultProfileAsset);
			initializeProfileElement(defaultProfileAsset);
		}
		Trace.exiting(
			DefaultProfilePlugin.getDefault(),
			DefaultProfileDebugOptions.METHODS_EXITING,
			null);
		return theStatus;
	}

	/**
	 * Initializes the asset element of the profile.
	 * 
	 * @param theAsset
	 *          The asset object object to initialize.
	 */
	private void initializeAsset(Asset theAsset) {
		// The name and short description are overwritten on every call, even if the asset already
		// has values.
		theAsset.setName(getDefaultAssetName());
		theAsset.setShortDescription(getDefaultShortDescription());
		Description description = theAsset.getDescription();
		// An existing description is kept with its current value, and only a newly created one
		// gets the default long text.
		if (description == null) {
			description = theAsset.createDescription();
			description.setValue(getDefaultLongDescription());
		}
		theAsset.setDescription(description);
		theAsset.setVersion(getDefaultAssetVersion());
		// A fresh ID and the current date are set on each call, so initializing the same asset
		// twice gives it a new identity.
		theAsset.setId(UniqueIDGenerator.getUniqueID());
		theAsset.setDate(new Date());
	}

	/**
	 * Initializes the asset classification element of the profile.
	 * 
	 * @param theAsset
	 *          The asset object to initialize.
	 */
	protected void initializeClassificationElement(Asset theAsset) {
		Classification classification = theAsset.getClassification();
		// An existing classification is kept as it is, and only a new one gets the default group
		// of six descriptors.
		if (classification == null) {
			classification = theAsset.createClassification();
			EList descripGroups = classification.getDescriptorGroup();
			DescriptorGroup descripGroup = (DescriptorGroup)assetFactory.create(DescriptorGroup.class);
			descripGroup.setName(getDefaultDescriptorGroupName());
			descripGroups.add(descripGroup);
			
			// The order of these keys is the order in which the descriptors appear in the group.
			String [] theKeys = {  getDefaultAuthorDescriptorName(),
			                 getDefaultBenefitDescriptorName(),
			                 getDefaultKeywordDescriptorName(),
			                 getDefaultKnownUsesDecriptorName(),
			                 getDefaultLiabilityDescriptorName(),
			                 getDefaultProblemSolved() };

			EList descriptors = descripGroup.getDescriptor();
			for ( int i = 0; i < theKeys.length; i++ ) {
			  Descriptor descriptor = (Descriptor)assetFactory.create(Descriptor.class);				
			  descriptor.setName(theKeys[i]);
			  // Every descriptor starts with the empty DEFAULT_DESCRIPTOR_VALUE.
			  descriptor.setValue(DEFAULT_DESCRIPTOR_VALUE);			  
			  descriptors.add(descriptor);
			}
		}
		theAsset.setClassification(classification);
	}

	/**
	 * Initializes the asset solution element of the profile.
	 * 
	 * @param theAsset
	 *          The asset object to initialize.
	 */
	private void initializeSolutionElement(Asset theAsset) {
		// Creates an empty solution only when the asset has none, and keeps an existing one.
		if (theAsset.getSolution() == null)
			theAsset.setSolution(theAsset.createSolution());
	}

	/**
	 * Initializes the profile element of the profile.
	 * 
	 * @param theAsset
	 *          The asset object to initialize.
	 */
	private void initializeProfileElement(Asset theAsset) {
		Profile theProfile = theAsset.getProfile();
		if (theProfile == null) {
			theProfile = theAsset.createProfile();
			theAsset.setProfile(theProfile);
		}
		// Profile name, ID history, versions and description text are copied from the registered
		// extension and overwrite any values the profile already holds.
		IProfileExtension profileExt = profileService.getProfile(assetFactory
			.getProfileId());
		theProfile.setName(profileExt.getName());
		theProfile.setIdHistory(profileExt.getID());
		theProfile.setVersionMajor(profileExt.getVersionMajor());
		theProfile.setVersionMinor(profileExt.getVersionMinor());
		Description description = theProfile.getDescription();
		if (description == null){
			// The description is made through the asset's factory method and then attached to the
			// profile rather than to the asset.
			description = theAsset.createDescription();
			theProfile.setDescription(description);
		}
		description.setValue(profileExt.getDescription());
	}
	
	/**
	 * Each of these getters resolves its key through ResourceManager on every call, so the text
	 * follows the current resource bundle.
	 */
	public static String getDefaultAssetName() {
	    return ResourceManager.getI18NString(LocalizedStrings.DEFAULT_ASSET_NAME_RKEY);
	}

	/**
	 * Returns the constant "1.0" and needs no resource lookup.
	 */
	public static String getDefaultAssetVersion() {
	    return DEFAULT_ASSET_VERSION;
	}

	public static String getDefaultAuthorDescriptorName() {
	    return ResourceManager.getI18NString(LocalizedStrings.DEFAULT_AUTHOR_RKEY);
	}

	public static String getDefaultBenefitDescriptorName() {
	    return ResourceManager.getI18NString(LocalizedStrings.DEFAULT_BENEFIT_RKEY);
	}

	public static String getDefaultDescriptorGroupName() {
	  return ResourceManager.getI18NString(LocalizedStrings.DEFAULT_DESCRIPTOR_GROUP_NAME_RKEY);
	}
	
	public static String getDefaultDescriptorValue() {
	  return DEFAULT_DESCRIPTOR_VALUE;
	}
	
	public static String getDefaultKeywordDescriptorName() {
	    return ResourceManager.getI18NString(LocalizedStrings.DEFAULT_KEYWORD_RKEY);
	}

	public static String getDefaultKnownUsesDecriptorName() {
	    return ResourceManager.getI18NString(LocalizedStrings.DEFAULT_KNOWN_USES_RKEY);
	}

	public static String getDefaultLiabilityDescriptorName() {
	    return ResourceManager.getI18NString(LocalizedStrings.DEFAULT_LIABILITY_RKEY);
	}

	public static String getDefaultLongDescription() {
	    return ResourceManager.getI18NString(LocalizedStrings.DEFAULT_LONG_DESCRIPTION_RKEY);
	}

	public static String getDefaultProblemSolved() {
	    return ResourceManager.getI18NString(LocalizedStrings.DEFAULT_PROBLEM_SOLVED_RKEY);
	}

	public static String getDefaultShortDescription() {
	    return ResourceManager.getI18NString(LocalizedStrings.DEFAULT_SHORT_DESCRIPTION_RKEY);
	}

}

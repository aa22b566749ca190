package com.ibm.xtools.ras.repository.search.ui.utils.internal;

import com.ibm.xtools.ras.core.internal.CoreStatusCodes;
import com.ibm.xtools.ras.core.utils.internal.ExtendedMultiStatus;
import com.ibm.xtools.ras.core.utils.internal.Trace;
import com.ibm.xtools.ras.profile.core.IAssetFactory;
import com.ibm.xtools.ras.profile.core.IProfileExtension;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;
import com.ibm.xtools.ras.profile.core.internal.AssetFactoryImpl;
import com.ibm.xtools.ras.repository.search.ui.internal.SearchUIDebugOptions;
import com.ibm.xtools.ras.repository.search.ui.internal.SearchUIPlugin;
import com.ibm.xtools.ras.repository.search.ui.internal.SearchUIStatusCodes;
import com.ibm.xtools.ras.repository.search.ui.l10n.internal.LocalizedStrings;
import com.ibm.xtools.ras.repository.search.ui.l10n.internal.ResourceManager;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;

/**
 * Simple utility class to load profile features (properties and attributes) 
 * used for running queries.
 */

public class ProfileFeatureLoader {
	/**
	 * Class LabelProvider
	 */
	static Class labelProviderClass;
	/**
	 * Class PropertySource
	 */
	static Class propertySourceClass; 
	private EPackage thePackage = null;
	private AdapterFactory theAdapterFactory = null;
	private IAssetFactory theAssetFactory = null;
	private boolean isInitialized = false;
	// <Property display name, Property Name >
	private Map propertyNameMap = new Hashtable();
	// <Property display name, <attribute display name, attribute name>>
	private Hashtable property2AttributesMap = new Hashtable();
	// <attribute display name, attribute name>
	private Hashtable allAttributes = new Hashtable();

	/**
	 * constructor.
	 * @param profile profile instance.
	 * @throws IllegalArgumentException thrown when profile is null
	 */
	public ProfileFeatureLoader(IProfileExtension profile) {
		// A null profile is rejected; otherwise both factories are looked up by the profile ID.
		if (profile != null) {
			theAdapterFactory = 
				ProfileCorePlugin.getDefault().getRASProfileService().getAdapterFactory(profile.getID());
			// Profiles that register no adapter factory fall back to the reflective EMF one, so
			// label and property adapters can still be requested.
			if (theAdapterFactory == null) {
				theAdapterFactory = new ReflectiveItemProviderAdapterFactory();
			}
			
			theAssetFactory = 
				ProfileCorePlugin.getDefault().getRASProfileService().getAssetFactory(profile.getID());
			// The asset factory must be an AssetFactoryImpl because the EPackage whose classifiers
			// are scanned comes from it; another implementation fails here with
			// ClassCastException.
			thePackage = ((AssetFactoryImpl)theAssetFactory).getPackageClass();
		} else {
			// Always throws, so construction never completes without a profile.
			throwIllegalArgumentException(
					LocalizedStrings.ERROR_ILLEGAL_ARGUMENT,
					"profile");//$NON-NLS-1$
		}
	}

	/**
	 * initialization method.
	 * @return IStatus status object.
	 */
	public IStatus initialize() {
		Trace.entering(SearchUIPlugin.getDefault(), SearchUIDebugOptions.METHODS_ENTERING, null);
		ExtendedMultiStatus overallStatus = new ExtendedMultiStatus(IStatus.OK, SearchUIPlugin.getPluginId(), CoreStatusCodes.OK, null, null);
		
		// Any non-OK result, warnings included, is merged into the overall status.
		IStatus theStatus = createProfileProperties();
		if (theStatus.getSeverity() != IStatus.OK) {
			// save it and keep going
			ExtendedMultiStatus.addAllToMultiStatus(overallStatus, theStatus);
		}

		
		// The maps are filled even when this stays false, holding only the classes that adapted
		// successfully.
		if (overallStatus.getSeverity()==IStatus.OK) {
			isInitialized = true;
		}
		Trace.exiting(SearchUIPlugin.getDefault(), SearchUIDebugOptions.METHODS_EXITING, null);
		return overallStatus;
	}

	/**
	 * @return boolean indicates whether this object is initialized.
	 */
	public boolean isInitialized() {
		return isInitialized;
	}
	/**
	 * Formats the message key with the parameter name, traces the exception and always throws it.
	 */
	private void throwIllegalArgumentException(String msg,String param) 
		throws IllegalArgumentException {
		String logMsg = ResourceManager.getI18NString(msg, param);
		IllegalArgumentException exception = new IllegalArgumentException(logMsg);
		Trace.throwing(SearchUIPlugin.getDefault(), SearchUIDebugOptions.EXCEPTIONS_THROWING, exception);
		throw exception;	
	}
	private IStatus createProfileProperties() {
		Trace.entering(SearchUIPlugin.getDefault(), SearchUIDebugOptions.METHODS_ENTERING, null);		
		ExtendedMultiStatus overallStatus = new ExtendedMultiStatus(IStatus.OK, SearchUIPlugin.getPluginId(),
				CoreStatusCodes.OK, null, null);
		
		// Only allAttributes is reset; the other two maps keep earlier keys and are overwritten
		// entry by entry on a repeated call.
		allAttributes.clear();

		EList elist = thePackage.getEClassifiers();
		// "*" is the wildcard entry: it maps to itself and is added to every map so a query can
		// target any property or attribute.
		allAttributes.put("*", "*"); //$NON-NLS-1$ //$NON-NLS-2$

		Iterator iter = elist.iterator();
		while (iter.hasNext()) {
			EClassifier element = (EClassifier) iter.next();
			if (element instanceof EClass) {
				// An instance of each EClass is created because the EMF adapters describe objects,
				// not classes.
				Object object = theAssetFactory.create(element.getInstanceClass());
                
				// The adapter type is loaded by name on first use and cached in the static field.
				IItemLabelProvider labelProvider = (IItemLabelProvider) theAdapterFactory.adapt(object,labelProviderClass==null?(labelProviderClass=loadClass("org.eclipse.emf.edit.provider.IItemLabelProvider")):labelProviderClass); 
                // A class without a label provider is reported and left out of both maps.
                if (labelProvider == null) {
                    // log an error and continue
                	String msg = ResourceManager.getI18NString(LocalizedStrings.ERROR_LABEL_PROVIDER, new String[]{element.getName()});
                	ExtendedMultiStatus.addAllToMultiStatus(overallStatus, new Status(
                			Status.ERROR, SearchUIPlugin.getPluginId(), SearchUIStatusCodes.ERROR_IN_QUERY_BUILDER_PROPERTY, msg, null));	

                	continue;
                }
    			// The label text is the display name and map key; two classes with the same label
    			// share one key and the later one wins.
    			IStatus attrStatus = collectAttributes((EClass)element, object, labelProvider.getText(object));
    			if (attrStatus.getSeverity() != IStatus.OK) {
    				ExtendedMultiStatus.addAllToMultiStatus(overallStatus, attrStatus);
    			}
                propertyNameMap.put(labelProvider.getText(object), element.getName());
			}
		}
		// Registered after the loop so "*" yields the shared allAttributes map holding every
		// class's attributes.
		property2AttributesMap.put("*", allAttributes);//$NON-NLS-1$
		propertyNameMap.put("*", "*");//$NON-NLS-1$ //$NON-NLS-2$
		Trace.exiting(SearchUIPlugin.getDefault(), SearchUIDebugOptions.METHODS_EXITING, overallStatus);			
		return overallStatus;
	}

	/**
	 * Builds the <attribute display name, attribute name> map for one class and adds the same
	 * entries to allAttributes. A missing property source yields an ERROR status and no map entry
	 * for the property.
	 */
	private IStatus collectAttributes(EClass element, Object object, String propertyDisplayName) {
		Trace.entering(SearchUIPlugin.getDefault(), SearchUIDebugOptions.METHODS_ENTERING, 
				new Object[] { element, object, propertyDisplayName });
		ExtendedMultiStatus overallStatus = new ExtendedMultiStatus(IStatus.OK, SearchUIPlugin.getPluginId(),
				CoreStatusCodes.OK, null, null);
		
		IItemPropertySource propertySource = (IItemPropertySource)theAdapterFactory.adapt(object,propertySourceClass==null?(propertySourceClass=loadClass("org.eclipse.emf.edit.provider.IItemPropertySource")):propertySourceClass); 
		if (propertySource != null) {
			HashMap attributesList = new HashMap();
			// Each class's map starts with the wildcard entry.
			attributesList.put("*", "*"); //$NON-NLS-1$ //$NON-NLS-2$
			List list = propertySource.getPropertyDescriptors(object);
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				ItemPropertyDescriptor descriptor = (ItemPropertyDescriptor) iter.next();
				String attributeDisplayName = descriptor.getDisplayName(null);
	            // Only EAttributes are stored: non-structural features and references are skipped
	            // here, and any other structural feature falls through the check below.
	            Object featureObject = descriptor.getFeature(null);
                // skip, if not structural feature
	            if (!(featureObject instanceof EStructuralFeature) ||
	                featureObject instanceof EReference || featureObject instanceof EReference[]) {
	                continue;
	            }                    
                
				EStructuralFeature feature = (EStructuralFeature)featureObject;
				String attributeName = feature.getName();

				if (feature instanceof EAttribute) {
                    // additional checks for simple type attribute
                    if (isSimpleType((EAttribute)feature)) {
                        // Simple-content attributes are listed under the fixed name "#TEXT" for
                        // both display and name, so a class has at most one such entry.
                        attributeName = "#TEXT"; //$NON-NLS-1$
                        attributeDisplayName = attributeName;
                    }
					// If a transient feature, then skip it.
					if (feature.isTransient()) {
						// The transient check comes after the rename, so a transient
						// simple-content attribute adds no "#TEXT" entry.
						continue;
					} else {
						attributesList.put(attributeDisplayName, attributeName);
						// allAttributes is keyed by display name across all classes; a repeated
						// display name keeps the last class's attribute name.
						allAttributes.put(attributeDisplayName, attributeName);
					}
				}
			}
			property2AttributesMap.put(propertyDisplayName, attributesList);

		} else {
			// log the information and keep going
			String msg = ResourceManager.getI18NString(LocalizedStrings.ERROR_PROPERTY_SOURCE, new String[]{element.getName()});
			ExtendedMultiStatus.addAllToMultiStatus(overallStatus, new Status(
					Status.ERROR, SearchUIPlugin.getPluginId(), SearchUIStatusCodes.ERROR_IN_QUERY_BUILDER_PROPERTY, msg, null));
		}	
		Trace.exiting(SearchUIPlugin.getDefault(), SearchUIDebugOptions.METHODS_EXITING, overallStatus);	
		return overallStatus;
	}

	/**
	 * Return Map containing all property names for current profile.
	 * @see Map
	 * @return Map containing all property names for current profile.
	 */
	public Map getPropertyNamesMap() {
		// Returns the internal map itself; changes made by the caller affect this loader.
		return propertyNameMap;
	}

	/**
	 * Return Map containing attribute names for the input property name.
	 * @param propertyName input property name used to get attribute names.
	 * @see Map
	 * @return Map containing attribute names for the input property name.
	 */
	public Map getAttributeNamesMap(String propertyName) {
		// Returns null for a property display name that was never collected; "*" gives the
		// attributes of all classes.
		return (Map)property2AttributesMap.get(propertyName);
	}
    
    /*
     * Method that determines if the feature is a simple type, based on the
     * "kind" detail of its extended meta data annotation.
     */
    private boolean isSimpleType(EAttribute actualAttr) {
        boolean retval = false;
        // Step 1: get the EAnnotation, which is the XSD reference
        EAnnotation theAnnotation = actualAttr.getEAnnotation("http:///org/eclipse/emf/ecore/util/ExtendedMetaData"); //$NON-NLS-1$
        if (theAnnotation != null) {
            // Step 2: read the kind of the feature
            Object theKind = theAnnotation.getDetails().get("kind"); //$NON-NLS-1$
            if (theKind != null) {
                // Other kinds such as "element" or "attribute" leave the result false.
                if ("simple".equals(theKind)) { //$NON-NLS-1$
                    retval = true;
                }
            }
        }
        return retval;
    }

    /**
     * ClassNotFoundException is rethrown as NoClassDefFoundError, an Error that the callers do not
     * catch.
     */
    static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}

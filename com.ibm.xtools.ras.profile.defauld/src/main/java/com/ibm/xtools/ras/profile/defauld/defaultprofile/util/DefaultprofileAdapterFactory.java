package com.ibm.xtools.ras.profile.defauld.defaultprofile.util;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage;

import java.util.Iterator;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model of the default profile. It provides an adapter
 * <code>createXXX</code> method for each class of the model; an object of a class of another
 * package gets the adapter of the nearest class of this package that it derives from.
 * @see com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage
 */
public class DefaultprofileAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 */
	protected static DefaultprofilePackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 */
	public DefaultprofileAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = DefaultprofilePackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object: the model package, or an
	 * instance of one of its classes.
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject) object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * Creates an adapter for the target.
	 */
	public Adapter createAdapter(Notifier target) {
		Adapter adapter = (target instanceof EObject) ? createAdapter(((EObject) target).eClass()) : null;
		return (adapter != null) ? adapter : createEObjectAdapter();
	}

	/**
	 * Returns the adapter for a class of this package, or for the first of its super classes that
	 * has one; null where there is none.
	 */
	protected Adapter createAdapter(EClass eClass) {
		if (eClass.getEPackage() == modelPackage) {
			switch (eClass.getClassifierID()) {
				case DefaultprofilePackage._ASSET :
					return createAssetAdapter();
				case DefaultprofilePackage._PROFILE :
					return createProfileAdapter();
				case DefaultprofilePackage._RELATED_PROFILE :
					return createRelatedProfileAdapter();
				case DefaultprofilePackage._DESCRIPTION :
					return createDescriptionAdapter();
				case DefaultprofilePackage._CLASSIFICATION :
					return createClassificationAdapter();
				case DefaultprofilePackage._CONTEXT :
					return createContextAdapter();
				case DefaultprofilePackage._DESCRIPTOR_GROUP :
					return createDescriptorGroupAdapter();
				case DefaultprofilePackage._DESCRIPTOR :
					return createDescriptorAdapter();
				case DefaultprofilePackage._SOLUTION :
					return createSolutionAdapter();
				case DefaultprofilePackage._ARTIFACT :
					return createArtifactAdapter();
				case DefaultprofilePackage._ARTIFACT_CONTEXT :
					return createArtifactContextAdapter();
				case DefaultprofilePackage._ARTIFACT_DEPENDENCY :
					return createArtifactDependencyAdapter();
				case DefaultprofilePackage._VARIABILITY_POINT :
					return createVariabilityPointAdapter();
				case DefaultprofilePackage._ARTIFACT_TYPE :
					return createArtifactTypeAdapter();
				case DefaultprofilePackage._USAGE :
					return createUsageAdapter();
				case DefaultprofilePackage._ARTIFACT_ACTIVITY :
					return createArtifactActivityAdapter();
				case DefaultprofilePackage._CONTEXT_REF :
					return createContextRefAdapter();
				case DefaultprofilePackage._ASSET_ACTIVITY :
					return createAssetActivityAdapter();
				case DefaultprofilePackage._ACTIVITY :
					return createActivityAdapter();
				case DefaultprofilePackage._ACTIVITY_PARAMETER :
					return createActivityParameterAdapter();
				case DefaultprofilePackage._VARIABILITY_POINT_BINDING :
					return createVariabilityPointBindingAdapter();
				case DefaultprofilePackage._RELATED_ASSET :
					return createRelatedAssetAdapter();
			}
		}
		for (Iterator i = eClass.getESuperTypes().iterator(); i.hasNext();) {
			Adapter adapter = createAdapter((EClass) i.next());
			if (adapter != null) {
				return adapter;
			}
		}
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset <em>Asset</em>}'. This
	 * default implementation returns null.
	 */
	public Adapter createAssetAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Profile <em>Profile</em>}'. This
	 * default implementation returns null.
	 */
	public Adapter createProfileAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.RelatedProfile <em>Related Profile</em>}'. This
	 * default implementation returns null.
	 */
	public Adapter createRelatedProfileAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Description <em>Description</em>}'. This
	 * default implementation returns null.
	 */
	public Adapter createDescriptionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Classification <em>Classification</em>}'. This
	 * default implementation returns null.
	 */
	public Adapter createClassificationAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Context <em>Context</em>}'. This
	 * default implementation returns null.
	 */
	public Adapter createContextAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.DescriptorGroup <em>Descriptor Group</em>}'. This
	 * default implementation returns null.
	 */
	public Adapter createDescriptorGroupAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Descriptor <em>Descriptor</em>}'. This
	 * default implementation returns null.
	 */
	public Adapter createDescriptorAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Solution <em>Solution</em>}'. This
	 * default implementation returns null.
	 */
	public Adapter createSolutionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact <em>Artifact</em>}'. This
	 * default implementation returns null.
	 */
	public Adapter createArtifactAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.ArtifactContext <em>Artifact Context</em>}'. This
	 * default implementation returns null.
	 */
	public Adapter createArtifactContextAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.ArtifactDependency <em>Artifact Dependency</em>}'. This
	 * default implementation returns null.
	 */
	public Adapter createArtifactDependencyAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.VariabilityPoint <em>Variability Point</em>}'. This
	 * default implementation returns null.
	 */
	public Adapter createVariabilityPointAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.ArtifactType <em>Artifact Type</em>}'. This
	 * default implementation returns null.
	 */
	public Adapter createArtifactTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Usage <em>Usage</em>}'. This
	 * default implementation returns null.
	 */
	public Adapter createUsageAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.ArtifactActivity <em>Artifact Activity</em>}'. This
	 * default implementation returns null.
	 */
	public Adapter createArtifactActivityAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.ContextRef <em>Context Ref</em>}'. This
	 * default implementation returns null.
	 */
	public Adapter createContextRefAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.AssetActivity <em>Asset Activity</em>}'. This
	 * default implementation returns null.
	 */
	public Adapter createAssetActivityAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Activity <em>Activity</em>}'. This
	 * default implementation returns null.
	 */
	public Adapter createActivityAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.ActivityParameter <em>Activity Parameter</em>}'. This
	 * default implementation returns null.
	 */
	public Adapter createActivityParameterAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.VariabilityPointBinding <em>Variability Point Binding</em>}'. This
	 * default implementation returns null.
	 */
	public Adapter createVariabilityPointBindingAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.RelatedAsset <em>Related Asset</em>}'. This
	 * default implementation returns null.
	 */
	public Adapter createRelatedAssetAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case. This default implementation returns null.
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

} // DefaultprofileAdapterFactory

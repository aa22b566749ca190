package com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.impl;

import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.DefaultcomponentprofilePackage;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Requirements;
import com.ibm.xtools.ras.profile.defauld.component.l10n.internal.ResourceManager;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;
import com.ibm.xtools.ras.profile.defauld.navigation.IArtifactVisitor;
import com.ibm.xtools.ras.profile.defauld.navigation.VisitorStatus;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Requirements</b></em>'. Its features are kept by
 * the reflective EMF machinery, each accessor going through {@link #eGet} and {@link #eSet}.
 */
public class RequirementsImpl extends EObjectImpl implements Requirements {
	protected RequirementsImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DefaultcomponentprofilePackage.eINSTANCE.getRequirements();
	}

	/**
	 * All features are kept as dynamic settings.
	 */
	protected int eStaticFeatureCount() {
		return 0;
	}

	public EList getUseCase() {
		return (EList) eGet(DefaultcomponentprofilePackage.eINSTANCE.getRequirements_UseCase(), true);
	}

	public EList getArtifact() {
		return (EList) eGet(DefaultcomponentprofilePackage.eINSTANCE.getRequirements_Artifact(), true);
	}

	public EList getDiagram() {
		return (EList) eGet(DefaultcomponentprofilePackage.eINSTANCE.getRequirements_Diagram(), true);
	}

	public EList getModel() {
		return (EList) eGet(DefaultcomponentprofilePackage.eINSTANCE.getRequirements_Model(), true);
	}

	/**
	 * Visits artifacts, then diagrams, models and use cases, in list order; the first child that
	 * returns STOP_VISITING ends the walk.
	 */
	public VisitorStatus accept(IArtifactVisitor visitor) {
		if (visitor == null) {
			throw new IllegalArgumentException(ResourceManager.getI18NString(
				"_ERROR_DefaultComponentProfile.IllegalNullParameter", "visitor")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		for (Iterator i = getArtifact().iterator(); i.hasNext();) {
			if (((Artifact) i.next()).accept(visitor) == VisitorStatus.STOP_VISITING) {
				return VisitorStatus.STOP_VISITING;
			}
		}
		for (Iterator i = getDiagram().iterator(); i.hasNext();) {
			if (((Artifact) i.next()).accept(visitor) == VisitorStatus.STOP_VISITING) {
				return VisitorStatus.STOP_VISITING;
			}
		}
		for (Iterator i = getModel().iterator(); i.hasNext();) {
			if (((Artifact) i.next()).accept(visitor) == VisitorStatus.STOP_VISITING) {
				return VisitorStatus.STOP_VISITING;
			}
		}
		for (Iterator i = getUseCase().iterator(); i.hasNext();) {
			if (((Artifact) i.next()).accept(visitor) == VisitorStatus.STOP_VISITING) {
				return VisitorStatus.STOP_VISITING;
			}
		}
		return VisitorStatus.VISIT_CHILDREN;
	}

} // RequirementsImpl

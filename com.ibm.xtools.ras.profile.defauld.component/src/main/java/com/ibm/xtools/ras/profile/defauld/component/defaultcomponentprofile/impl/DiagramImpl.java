package com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.impl;

import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.DefaultcomponentprofilePackage;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Diagram;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Model;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.impl.ArtifactImpl;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Diagram</b></em>'. The features of an artifact are
 * kept by ArtifactImpl; the model it shows goes through {@link #eGet} and {@link #eSet}.
 */
public class DiagramImpl extends ArtifactImpl implements Diagram {
	protected DiagramImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DefaultcomponentprofilePackage.eINSTANCE.getDiagram();
	}

	/**
	 * The features of an artifact are the fields of ArtifactImpl; the others are dynamic settings.
	 */
	protected int eStaticFeatureCount() {
		return DefaultprofilePackage.eINSTANCE.getArtifact().getFeatureCount();
	}

	public Model getModel() {
		return (Model) eGet(DefaultcomponentprofilePackage.eINSTANCE.getDiagram_Model(), true);
	}

	public void setModel(Model newModel) {
		eSet(DefaultcomponentprofilePackage.eINSTANCE.getDiagram_Model(), newModel);
	}

} // DiagramImpl

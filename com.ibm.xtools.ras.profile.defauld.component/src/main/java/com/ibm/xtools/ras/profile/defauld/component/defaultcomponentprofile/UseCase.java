package com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;

/**
 * A representation of the model object '<em><b>Use Case</b></em>': an artifact that holds a use case.
 * @see com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.DefaultcomponentprofilePackage#getUseCase()
 */
public interface UseCase extends Artifact {

} // UseCase

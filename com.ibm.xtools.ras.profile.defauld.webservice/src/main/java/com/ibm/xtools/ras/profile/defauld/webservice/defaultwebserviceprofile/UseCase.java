package com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;

/**
 * A representation of the model object '<em><b>Use Case</b></em>': an artifact that holds a use case.
 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.DefaultwebserviceprofilePackage#getUseCase()
 */
public interface UseCase extends Artifact {

} // UseCase

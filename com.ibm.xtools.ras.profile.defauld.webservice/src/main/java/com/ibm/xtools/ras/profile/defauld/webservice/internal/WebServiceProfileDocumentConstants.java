package com.ibm.xtools.ras.profile.defauld.webservice.internal;

import com.ibm.xtools.ras.profile.defauld.webservice.versions.internal.WebServiceProfile1dot12DocumentConstants;

/**
 * Default Web Service Profile schema document constants.
 * <P>
 * As the schema document is versioned, the constants
 * are defined in a separate constants interface for each
 * supported schema document version. This constants interface
 * provides a means to automatically inherit constants
 * between schema versions as needs be.
 * </P> 
 */
public interface WebServiceProfileDocumentConstants extends
        WebServiceProfile1dot12DocumentConstants {

}

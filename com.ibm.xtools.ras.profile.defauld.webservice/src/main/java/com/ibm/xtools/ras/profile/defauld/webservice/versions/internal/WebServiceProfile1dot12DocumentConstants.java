package com.ibm.xtools.ras.profile.defauld.webservice.versions.internal;

/**
 * Default Web Service Profile schema document constants of version 1.12: the XMI form of the
 * model, whose elements and attributes are named after its features.
 */
public interface WebServiceProfile1dot12DocumentConstants {

}

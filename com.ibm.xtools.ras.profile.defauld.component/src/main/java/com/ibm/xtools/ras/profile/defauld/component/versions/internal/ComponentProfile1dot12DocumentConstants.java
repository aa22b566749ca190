package com.ibm.xtools.ras.profile.defauld.component.versions.internal;

/**
 * Names of the elements and attributes of a manifest of the component profile, version 1.12: the
 * XMI form of the model, whose elements and attributes are named after its features.
 */
public interface ComponentProfile1dot12DocumentConstants {
}

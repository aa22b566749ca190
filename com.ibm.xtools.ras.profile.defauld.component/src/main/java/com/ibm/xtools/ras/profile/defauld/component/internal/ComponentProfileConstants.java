/*
 * Gathers the component profile's 1.12 document constants under an internal interface and adds
 * none of its own.
 */
package com.ibm.xtools.ras.profile.defauld.component.internal;

import com.ibm.xtools.ras.profile.defauld.component.versions.internal.ComponentProfile1dot12DocumentConstants;

public interface ComponentProfileConstants extends ComponentProfile1dot12DocumentConstants {

}

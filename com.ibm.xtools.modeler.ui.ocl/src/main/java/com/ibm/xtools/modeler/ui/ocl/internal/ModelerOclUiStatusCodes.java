/*
 * Groups the plug-in's integer status codes as constants, from 0 for OK to 10 for a general error;
 * the private constructor stops instantiation.
 */
package com.ibm.xtools.modeler.ui.ocl.internal;

public final class ModelerOclUiStatusCodes {

    public static final int OK = 0;
    
    public static final int RESOURCE_FAILURE = 5;
    
    public static final int GENERAL_UI_FAILURE = 6;
    
    public static final int IGNORED_EXCEPTION_WARNING = 9;
    
    public static final int GENERAL_ERROR = 10;
    
    private ModelerOclUiStatusCodes() {
        // not allowed to instantiate
    }
}

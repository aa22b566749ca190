package com.ibm.xtools.emf.query.ocl.internal;

/**
 * Useful status codes.
 */
public final class OclStatusCodes {

    /**
     * The OK status. Value <code>0</code>.
     */
    public static final int OK = 0;

    /**
     * The ERROR status. Value <code>1</code>.
     */
    public static final int ERROR = 1;

    /**
     * Warning status when exception is ignored.
     */
    public static final int IGNORED_EXCEPTION_WARNING = 10;

    /**
     * Constructor.
     */
    private OclStatusCodes() {
    }
}

package com.ibm.xtools.emf.query.ocl;

/**
 * Thrown when an invalid OCL expression is supplied.
 */
public class InvalidOclExpressionException extends Exception {

    /**
     * Keeps the original parse or construction failure as the cause.
     */
    public InvalidOclExpressionException(Throwable cause) {
        super(cause);
    }

    public InvalidOclExpressionException(String message, Throwable cause) {
        super(message, cause);
    }
}

package com.ibm.xtools.ras.documentation.internal;

/**
 * The documentation plug-in's status codes.
 */
public interface DocumentationStatusCodes
{
	/** the base value for the status codes, the range of the documentation plug-in */
	public final static int BEGIN_RANGE = 4200;

	/** An exception occurred in the documentation service */
	public final static int SERVICE_FAILURE = BEGIN_RANGE + 1;
}

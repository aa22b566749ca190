// Stands in for the Workgroup repository server's web-service proxy type Status: the outcome of a server call.
package com.ibm.xtools.ras.repository.client.workgroup.proxies.internal;

/**
 * The outcome of a server call: a severity, a code and a message.
 */
public class Status {

	/** the severity of a call that succeeded */
	public static final int OK = 0;

	/** the severity of a call that succeeded with a remark */
	public static final int WARNING = 2;

	/** the severity of a call that failed */
	public static final int ERROR = 4;

	/** the code of a call that succeeded */
	public static final int SUCCESS = 0;

	/** the code of a call on an asset, view or feedback the server does not hold */
	public static final int NOT_FOUND = 1;

	/** the code of a publication that is no asset */
	public static final int INVALID_ASSET = 2;

	/** the code of a publication of an id and version the server holds already */
	public static final int DUPLICATE_ASSET = 3;

	private final int severity;
	private final int code;
	private final String message;

	public Status(int theSeverity, int theCode, String theMessage) {
		severity = theSeverity;
		code = theCode;
		message = theMessage;
	}

	public int getSeverity() {
		return severity;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}

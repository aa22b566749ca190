// Stands in for the host's model services layer exception thrown when a change is made outside the write action that the protocol requires.
package com.ibm.xtools.emf.msl.internal.exceptions;

/**
 * Thrown when the models are changed, or a write action completed, outside the protocol of
 * read and write actions.
 */
public class MSLActionProtocolException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * @param message
	 *            what broke the protocol
	 */
	public MSLActionProtocolException(String message) {
		super(message);
	}
}

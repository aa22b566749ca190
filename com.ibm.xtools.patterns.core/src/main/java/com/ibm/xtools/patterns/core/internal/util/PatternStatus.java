/*
 * Extends MultiStatus with the plugin id, an explicit severity and a message fallback: a non-OK
 * status whose own message is empty or "OK" reports its first non-empty child message.
 */
package com.ibm.xtools.patterns.core.internal.util;

import com.ibm.xtools.patterns.core.internal.PatternsCorePlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;

public class PatternStatus extends MultiStatus{

	static String OK_Message = "OK"; //$NON-NLS-1$

	public PatternStatus() {
		super(PatternsCorePlugin.getPluginId(), IStatus.OK, "", null); //$NON-NLS-1$
	}

	public PatternStatus(int severity, int code, String message){
		// A null message becomes "", so the empty check in getMessage still applies.
		super(PatternsCorePlugin.getPluginId(), code, (message != null) ? message : "", null); //$NON-NLS-1$
		setSeverity(severity);
	}

	public PatternStatus(int severity, int code, String message, Throwable t){
		// An empty message is replaced by the throwable's class name, so t must be non-null in
		// that case.
		super(PatternsCorePlugin.getPluginId(), code, (isEmpty(message) ? t.getClass().getName() : message), t);
		setSeverity(severity);
	}

	/**
	 * For a non-OK status whose own message is empty or "OK", returns the
	 * first non-empty child message instead.
	 */
	public String getMessage() {
		String message = super.getMessage();
		if(!isOK()){
			if(isEmpty(message) || isOK(message)){
				IStatus[] children = this.getChildren();
				// If no child has a non-empty message, the last child's message is returned rather
				// than the original one.
				for(int i=0; i< children.length; i++){
					message = children[i].getMessage();
					if(!isEmpty(message)) return message;
				}
			}
		}
		return message;
	}

	private static boolean isEmpty(String message) {
		return "".equals(message); //$NON-NLS-1$
	}

	private static boolean isOK(String message) {
		return OK_Message.equals(message);
	}
}

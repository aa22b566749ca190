package com.ibm.xtools.ras.profile.defauld.editor.internal;

/**
 * The status codes of the Default Profile editor plug-in.
 */
public interface DPEditorStatusCodes
{
	/** the base value for the status codes */
	public final static int BEGIN_RANGE = 5100;

	/** the user interface failed */
	public final static int UI_FAILURE = BEGIN_RANGE + 1;
}

package com.ibm.xtools.ras.profile.defauld.editor.internal;

/**
 * The debug options of the Default Profile editor plug-in, as named in its .options file.
 */
public interface DPEditorDebugOptions
{
	/** the root of the options */
	public final static String DEBUG = DefaultProfileEditorPlugin.getPluginId() + "/debug"; //$NON-NLS-1$

	/** trace caught exceptions */
	public final static String EXCEPTIONS_CATCHING = DEBUG + "/exceptions/catching"; //$NON-NLS-1$
}

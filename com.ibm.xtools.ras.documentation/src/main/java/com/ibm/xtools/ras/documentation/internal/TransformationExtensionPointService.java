package com.ibm.xtools.ras.documentation.internal;

import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;

import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;

/**
 * Reads the contributions to the transformation extension point of this plug-in.
 */
public class TransformationExtensionPointService
{
	/** the id of the extension point, in this plug-in */
	private static final String EXTENSION_POINT_ID = "transformation"; //$NON-NLS-1$

	/**
	 * Creates the service.
	 */
	public TransformationExtensionPointService()
	{
		super();
	}

	/**
	 * @return the extensions of the transformation extension point, an enumeration of IExtension
	 */
	public Enumeration getExtensions()
	{
		IExtensionPoint thePoint = Platform.getExtensionRegistry().getExtensionPoint(
			DocumentationPlugin.getPluginId(), EXTENSION_POINT_ID);
		if (thePoint == null)
			return Collections.enumeration(Collections.<IExtension> emptyList());
		return Collections.enumeration(Arrays.asList(thePoint.getExtensions()));
	}
}

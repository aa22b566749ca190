/*
 * Lets UI code name a transformation configuration, get its descriptor, and build a context for,
 * or run, the transformation on a list of selected objects.
 */
package com.ibm.xtools.transform.ui.internal.provisional;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;

import java.util.List;

import org.eclipse.core.runtime.IStatus;

/**
 * Allow UI to launch a transformation.
 */
public interface ITransformationConfiguration
{

	String getName();

	ITransformationDescriptor getDescriptor();

	ITransformContext getTransformationContext(List selection);

	IStatus executeTransformation(List selection);
}

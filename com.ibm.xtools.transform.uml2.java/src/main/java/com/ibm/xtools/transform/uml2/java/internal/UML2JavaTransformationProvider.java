package com.ibm.xtools.transform.uml2.java.internal;

import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.AbstractTransformationProvider;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaProject;

/**
 * Provides the UML to Java transformation to the transformation service.
 */
public class UML2JavaTransformationProvider extends AbstractTransformationProvider {

	private static final String PLUGIN_ID = "com.ibm.xtools.transform.uml2.java"; //$NON-NLS-1$

	public AbstractTransform createTransformation(ITransformationDescriptor descriptor) {
		return new UML2JavaTransform(descriptor);
	}

	/**
	 * A context can run when its source is a UML package or classifier (or a non-empty list of them) and
	 * its target container a Java project, a workspace container or a folder.
	 */
	public IStatus validateContext(ITransformationDescriptor descriptor, ITransformContext context) {
		Object source = context.getSource();
		Object target = context.getTargetContainer();
		boolean validSource = isUMLSource(source);
		boolean validTarget = target instanceof IJavaProject || target instanceof IContainer || target instanceof File;
		if (validSource && validTarget)
			return Status.OK_STATUS;
		// the code 1 marks a source error, as 053's configuration manager reads it
		return new Status(IStatus.ERROR, PLUGIN_ID, validSource ? 2 : 1, validSource ? "The target is no Java project or folder." //$NON-NLS-1$
			: "The source is no UML package or classifier.", null); //$NON-NLS-1$
	}

	private static boolean isUMLSource(Object source) {
		if (!(source instanceof Collection))
			return source instanceof org.eclipse.uml2.Package || source instanceof org.eclipse.uml2.Classifier;
		for (Iterator i = ((Collection) source).iterator(); i.hasNext();)
			if (!isUMLSource(i.next()))
				return false;
		return !((Collection) source).isEmpty();
	}
}

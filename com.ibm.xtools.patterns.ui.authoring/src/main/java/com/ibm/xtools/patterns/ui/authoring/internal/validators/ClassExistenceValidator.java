package com.ibm.xtools.patterns.ui.authoring.internal.validators;

import com.ibm.xtools.patterns.ui.authoring.internal.l10n.ResourceManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * A pattern's class that the project does not hold yet.
 */
public class ClassExistenceValidator extends ValidationStatusHolder {

	private final IProject project;

	/** @param project the project */
	public ClassExistenceValidator(IProject project) {
		this.project = project;
	}

	/**
	 * @param packageName the package
	 * @param className the class's simple name
	 */
	public void validate(String packageName, String className) {
		String qualified = packageName == null || packageName.length() == 0 ? className : packageName + '.' + className;
		boolean exists = false;
		try {
			IJavaProject javaProject = JavaCore.create(project);
			exists = javaProject.exists() && javaProject.findType(qualified) != null;
		} catch (JavaModelException e) {
			exists = false;
		}
		setErrorMessage(exists ? ResourceManager.getInstance().formatMessage("ClassExistenceValidator.exists", new Object[] {qualified}) //$NON-NLS-1$
			: null);
	}
}

// Stands in for the host's EMF validation service: runs the contributed constraints on a model.
package com.ibm.xtools.emf.validation;

import com.ibm.xtools.emf.validation.internal.util.IConstraintWithExtractions;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;

/**
 * Runs the constraints contributed on <code>com.ibm.xtools.emf.validation.constraints</code> on
 * every object of a model whose class is (a subclass of) their target.
 */
public final class ValidationService {

	/** The extension point of the constraints. */
	public static final String CONSTRAINTS = "com.ibm.xtools.emf.validation.constraints"; //$NON-NLS-1$

	private static final ValidationService INSTANCE = new ValidationService();

	private ValidationService() {
		super();
	}

	/**
	 * @return the service
	 */
	public static ValidationService getInstance() {
		return INSTANCE;
	}

	/**
	 * Validates the object and everything it contains.
	 * 
	 * @return an error status for each failed check (its message the constraint's, with the
	 *         "error" extraction), empty where all hold
	 */
	public List validate(EObject root) {
		List result = new ArrayList();
		IExtensionRegistry registry = RegistryFactory.getRegistry();
		IConfigurationElement[] elements = registry == null ? new IConfigurationElement[0]
			: registry.getConfigurationElementsFor(CONSTRAINTS);
		List objects = new ArrayList(Collections.singleton(root));
		for (Iterator it = root.eAllContents(); it.hasNext();) {
			objects.add(it.next());
		}
		for (int i = 0; i < elements.length; i++) {
			EPackage ePackage = EPackage.Registry.INSTANCE.getEPackage(elements[i].getAttribute("nsURI")); //$NON-NLS-1$
			Object target = ePackage == null ? null : ePackage.getEClassifier(elements[i].getAttribute("target")); //$NON-NLS-1$
			if (!(target instanceof EClass)) {
				continue;
			}
			IConstraintWithExtractions constraint;
			try {
				constraint = (IConstraintWithExtractions) elements[i].createExecutableExtension("class"); //$NON-NLS-1$
			} catch (CoreException e) {
				result.add(e.getStatus());
				continue;
			}
			final String id = elements[i].getAttribute("id"); //$NON-NLS-1$
			for (Iterator it = objects.iterator(); it.hasNext();) {
				final EObject object = (EObject) it.next();
				if (((EClass) target).isInstance(object)) {
					Map extractions = new HashMap();
					boolean valid = constraint.validate(new IValidationContext() {

						public String getCurrentConstraintId() {
							return id;
						}

						public EObject getTarget() {
							return object;
						}
					}, extractions);
					if (!valid) {
						String message = elements[i].getAttribute("message"); //$NON-NLS-1$
						Object error = extractions.get("error"); //$NON-NLS-1$
						result.add(new Status(IStatus.ERROR, elements[i].getContributor().getName(), message == null
							? String.valueOf(error) : MessageFormat.format(message, new Object[] {error})));
					}
				}
			}
		}
		return result;
	}
}

// Stands in for the host's model services layer utilities: the metamodel of a model element.
package com.ibm.xtools.emf.msl.internal.util;

import com.ibm.xtools.emf.msl.internal.services.IMetaModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;

/**
 * Utilities of the model services layer.
 */
public final class MSLUtil {

	/** The extension point of the metamodels: metaModel elements with nsURI and class. */
	public static final String META_MODELS = "com.ibm.xtools.emf.msl.metaModels"; //$NON-NLS-1$

	private static Map metaModels;

	private MSLUtil() {
		super();
	}

	/**
	 * @return the metamodel of the element's class, or null
	 */
	public static IMetaModel getMetaModel(EObject eObject) {
		return eObject == null ? null : getMetaModel(eObject.eClass());
	}

	/**
	 * @return the metamodel contributed for the namespace of the class's (outermost) package, or
	 *         of one of its superclasses' packages; null where there is none
	 */
	public static IMetaModel getMetaModel(EClass eClass) {
		if (eClass == null) {
			return null;
		}
		IMetaModel result = forPackage(eClass.getEPackage());
		for (Iterator it = eClass.getEAllSuperTypes().iterator(); result == null && it.hasNext();) {
			result = forPackage(((EClass) it.next()).getEPackage());
		}
		return result;
	}

	private static IMetaModel forPackage(EPackage ePackage) {
		while (ePackage != null && ePackage.getESuperPackage() != null) {
			ePackage = ePackage.getESuperPackage();
		}
		return ePackage == null ? null : (IMetaModel) getMetaModels().get(ePackage.getNsURI());
	}

	private static synchronized Map getMetaModels() {
		if (metaModels == null) {
			metaModels = new HashMap();
			IExtensionRegistry registry = RegistryFactory.getRegistry();
			IConfigurationElement[] elements = registry == null ? new IConfigurationElement[0]
				: registry.getConfigurationElementsFor(META_MODELS);
			for (int i = 0; i < elements.length; i++) {
				try {
					metaModels.put(elements[i].getAttribute("nsURI"), elements[i].createExecutableExtension("class")); //$NON-NLS-1$ //$NON-NLS-2$
				} catch (CoreException e) {
					// a metamodel that cannot be created is left out
				}
			}
		}
		return metaModels;
	}
}

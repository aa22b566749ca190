// Stands in for the host's UML2 model services layer resource manager: the model libraries it ships.
package com.ibm.xtools.uml2.msl.internal.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The model libraries of the UML2 model services layer: the primitive types of UML2, Java and
 * Ecore, under the path map <code>UML2_LIBRARIES</code>.
 */
public final class UML2ResourceManager {

	private static final Map LIBRARIES = new HashMap();

	static {
		add("UML2TypeLibrary", "UML2 Primitive Types", "UML2PrimitiveTypes"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		add("JavaTypeLibrary", "Java Primitive Types", "JavaPrimitiveTypes"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		add("EcoreTypeLibrary", "Ecore Primitive Types", "EcorePrimitiveTypes"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	private UML2ResourceManager() {
		super();
	}

	private static void add(String id, String name, String file) {
		LIBRARIES.put(id, new UML2LibraryDescriptor(id, name, "pathmap://UML2_LIBRARIES/" + file + ".library.uml2")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * @return the descriptor of the library with the id, or null
	 */
	public static UML2LibraryDescriptor getLibraryDescriptor(String id) {
		return (UML2LibraryDescriptor) LIBRARIES.get(id);
	}
}

package com.ibm.xtools.emf.msl.ocl.internal.helper;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.ecore.EClassifier;

/**
 * The extents of the user model's classes for OCL's allInstances. A user model describes its
 * classes and holds no instances of them, so the extent of each class is empty until one is put
 * in; an extent is made the first time its class is asked for.
 */
class UserModelLazyExtentMap extends AbstractMap {

	private final Map extents = new HashMap();

	UserModelLazyExtentMap() {
		super();
	}

	public Object get(Object key) {
		if (!(key instanceof EClassifier)) {
			return null;
		}
		Object extent = extents.get(key);
		if (extent == null) {
			extent = Collections.EMPTY_SET;
			extents.put(key, extent);
		}
		return extent;
	}

	public Object put(Object key, Object value) {
		return extents.put(key, value);
	}

	public Set entrySet() {
		return extents.entrySet();
	}
}

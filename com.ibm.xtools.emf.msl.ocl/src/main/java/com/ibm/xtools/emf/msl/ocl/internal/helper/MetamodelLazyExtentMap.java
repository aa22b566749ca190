package com.ibm.xtools.emf.msl.ocl.internal.helper;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * The extents of the metamodel's classes for OCL's allInstances: the instances of a class in the
 * model (resource set, else resource, else containment tree) that holds the context element,
 * collected the first time the class is asked for.
 */
class MetamodelLazyExtentMap extends AbstractMap {

	private final EObject context;

	private final Map extents = new HashMap();

	MetamodelLazyExtentMap(EObject context) {
		this.context = context;
	}

	public Object get(Object key) {
		if (!(key instanceof EClass)) {
			return null;
		}
		Collection extent = (Collection) extents.get(key);
		if (extent == null) {
			extent = collect((EClass) key);
			extents.put(key, extent);
		}
		return extent;
	}

	private Collection collect(EClass eClass) {
		Set result = new LinkedHashSet();
		EObject root = EcoreUtil.getRootContainer(context);
		Resource resource = root.eResource();
		Notifier scope = resource == null ? (Notifier) root
			: resource.getResourceSet() == null ? (Notifier) resource : resource.getResourceSet();
		if (scope == root && eClass.isInstance(root)) {
			result.add(root);
		}
		for (Iterator it = EcoreUtil.getAllContents(Collections.singleton(scope)); it.hasNext();) {
			Object next = it.next();
			if (eClass.isInstance(next)) {
				result.add(next);
			}
		}
		return Collections.unmodifiableSet(result);
	}

	public Set entrySet() {
		return Collections.unmodifiableMap(extents).entrySet();
	}
}

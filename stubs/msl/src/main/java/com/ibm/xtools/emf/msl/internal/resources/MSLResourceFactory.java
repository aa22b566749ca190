// Stands in for the host's model services layer resource factory.
package com.ibm.xtools.emf.msl.internal.resources;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;

/**
 * Makes {@link MSLResource}s.
 */
public class MSLResourceFactory extends ResourceFactoryImpl {

	/** {@inheritDoc} */
	public Resource createResource(URI uri) {
		return new MSLResource(uri);
	}
}

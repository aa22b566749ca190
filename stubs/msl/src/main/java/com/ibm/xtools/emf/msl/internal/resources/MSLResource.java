// Stands in for the host's model services layer resource.
package com.ibm.xtools.emf.msl.internal.resources;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * A model resource of the editing domain: XMI with ids on its elements (so that diagrams and
 * other models keep their references) and schema locations (so that applied stereotypes load
 * again from their profiles).
 */
public class MSLResource extends XMIResourceImpl {

	/**
	 * Creates the resource at the URI.
	 */
	public MSLResource(URI uri) {
		super(uri);
		getDefaultSaveOptions().put(XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE);
	}

	/**
	 * Elements get UUIDs.
	 */
	protected boolean useUUIDs() {
		return true;
	}
}

// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * Makes the XMI resources of UML2 models. They save the schema location of every package they
 * use, so that the stereotypes applied in a model, whose classes are in the definitions held by
 * their profiles, load again from the profile's resource.
 */
public class UML2ResourceFactoryImpl extends XMIResourceFactoryImpl {

	/**
	 * Creates an XMI resource that saves schema locations.
	 */
	public Resource createResource(URI uri) {
		XMIResourceImpl resource = new XMIResourceImpl(uri);
		resource.getDefaultSaveOptions().put(XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE);
		return resource;
	}
}

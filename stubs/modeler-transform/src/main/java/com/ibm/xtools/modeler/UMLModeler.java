// Stands in for the modeler's UMLModeler (only the opened models), until the modeler's plug-in is merged.
package com.ibm.xtools.modeler;

import com.ibm.xtools.emf.msl.internal.ResourceUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.Model;

/**
 * The modeler's entry point.
 */
public final class UMLModeler {

	private UMLModeler() {
		super();
	}

	/**
	 * @return the UML models that are open: the root models of the resources loaded in the
	 *         editing domain's resource set
	 */
	public static List getOpenedModels() {
		List models = new ArrayList();
		for (Iterator i = new ArrayList(ResourceUtil.getResourceSet().getResources()).iterator(); i.hasNext();) {
			Resource resource = (Resource) i.next();
			if (resource.isLoaded()) {
				for (Iterator j = resource.getContents().iterator(); j.hasNext();) {
					Object root = j.next();
					if (root instanceof Model) {
						models.add(root);
					}
				}
			}
		}
		return models;
	}
}

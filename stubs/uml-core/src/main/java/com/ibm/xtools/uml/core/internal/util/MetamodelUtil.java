// Stands in for the host's UML core metamodel utilities.
package com.ibm.xtools.uml.core.internal.util;

import com.ibm.xtools.emf.msl.internal.ResourceUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.PackageImport;
import org.eclipse.uml2.Profile;

/**
 * The metaclasses of the UML2 metamodel (the model <code>UML2.metamodel.uml2</code> under the
 * path map <code>UML2_METAMODELS</code>) and of the metamodels a profile imports.
 */
public final class MetamodelUtil {

	/** The UML2 metamodel. */
	public static final String UML2_METAMODEL = "pathmap://UML2_METAMODELS/UML2.metamodel.uml2"; //$NON-NLS-1$

	private MetamodelUtil() {
		super();
	}

	/**
	 * @return the classes of the models that the profile imports
	 */
	public static List getImportedMetaclasses(Profile profile) {
		List result = new ArrayList();
		for (Iterator it = profile.getPackageImports().iterator(); it.hasNext();) {
			Object imported = ((PackageImport) it.next()).getImportedPackage();
			if (imported instanceof Model) {
				addClasses((Model) imported, result);
			}
		}
		return result;
	}

	/**
	 * @return the metaclasses of the UML2 metamodel
	 */
	public static List getUml2Metaclasses() {
		List result = new ArrayList();
		Resource resource = ResourceUtil.load(UML2_METAMODEL);
		EObject root = ResourceUtil.getFirstRoot(resource);
		if (root instanceof Model) {
			addClasses((Model) root, result);
		}
		return result;
	}

	private static void addClasses(Model model, List result) {
		for (TreeIterator it = model.eAllContents(); it.hasNext();) {
			Object next = it.next();
			if (next instanceof org.eclipse.uml2.Class && !result.contains(next)) {
				result.add(next);
			}
		}
	}
}

// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;

/**
 * A relationship of the UML2 1.x metamodel.
 */
public interface Relationship extends Element {

	/**
	 * Returns the elements that the relationship relates.
	 */
	default EList getRelatedElements() {
		// Relationship kinds not tested below, such as ElementImport, Include or Extend, give an
		// empty list in this stub, unlike UML2, where each relationship reports the elements it
		// relates.
		Set result = new LinkedHashSet();
		if (this instanceof Dependency) {
			result.addAll(((Dependency) this).getClients());
			result.addAll(((Dependency) this).getSuppliers());
		}
		if (this instanceof Implementation) {
			result.add(((Implementation) this).getImplementingClassifier());
			result.add(((Implementation) this).getContract());
		} else if (this instanceof Generalization) {
			result.add(((Generalization) this).getSpecific());
			result.add(((Generalization) this).getGeneral());
		} else if (this instanceof Association) {
			for (java.util.Iterator it = ((Association) this).getMemberEnds().iterator(); it.hasNext();) {
				result.add(((Property) it.next()).getType());
			}
		} else if (this instanceof PackageImport) {
			result.add(eContainer());
			result.add(((PackageImport) this).getImportedPackage());
		} else if (this instanceof TemplateBinding) {
			result.add(((TemplateBinding) this).getBoundElement());
			TemplateSignature signature = ((TemplateBinding) this).getSignature();
			result.add(signature == null ? null : signature.getTemplate());
		}
		result.remove(null);
		return ECollections.unmodifiableEList(new BasicEList(result));
	}
}

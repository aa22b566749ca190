// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

import org.eclipse.emf.ecore.EFactory;

/**
 * The factory of the UML2 1.x metamodel: {@link #create(org.eclipse.emf.ecore.EClass)} makes an
 * instance of any concrete class of {@link UML2Package}.
 */
public interface UML2Factory extends EFactory {

	/** The singleton instance of the factory. */
	UML2Factory eINSTANCE = (UML2Factory) UML2Package.eINSTANCE.getEFactoryInstance();

	/**
	 * Returns a new object of class 'Property'.
	 */
	Property createProperty();
}

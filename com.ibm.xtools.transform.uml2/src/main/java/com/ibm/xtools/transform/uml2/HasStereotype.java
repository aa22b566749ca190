/*
 * Condition that accepts an object only when it is a UML2 Element that
 * ElementOperations.isStereotypedAs reports as carrying the stereotype named at construction.
 */
package com.ibm.xtools.transform.uml2;

import com.ibm.xtools.emf.query.conditions.Condition;
import com.ibm.xtools.uml2.msl.internal.operations.ElementOperations;

import org.eclipse.uml2.Element;

public class HasStereotype
    extends Condition
{
    private String stereotype = null;

    public HasStereotype(String stereotype)
    {
        this.stereotype = stereotype;
    }

    @Override
    public boolean isSatisfied(Object object)
    {
        // Null and non-Element inputs fail here, before the stereotype check.
        if (!(object instanceof org.eclipse.uml2.Element))
            return false;

        Element sourceElement = (Element) object;
        if (ElementOperations.isStereotypedAs(sourceElement, stereotype))
            return true;

        return false;
    }

}

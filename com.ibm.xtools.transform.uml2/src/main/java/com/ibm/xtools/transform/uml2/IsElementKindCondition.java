/*
 * Condition that accepts an EObject only when its EClass is the very instance passed at
 * construction, so an object whose EClass merely inherits from that kind is rejected.
 */
package com.ibm.xtools.transform.uml2;

import com.ibm.xtools.emf.query.conditions.Condition;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class IsElementKindCondition
    extends Condition
{
    private EClass elementKind = null;

    public IsElementKindCondition(EClass elementKind)
    {
        this.elementKind = elementKind;
    }

    @Override
    public boolean isSatisfied(Object object)
    {
        // Null and non-EObject inputs fail.
        if (object instanceof org.eclipse.emf.ecore.EObject)
        {
            if (((EObject)object).eClass() == this.elementKind)
            {
                return true;    
            }
            return false;
        }
        return false;
    }

}

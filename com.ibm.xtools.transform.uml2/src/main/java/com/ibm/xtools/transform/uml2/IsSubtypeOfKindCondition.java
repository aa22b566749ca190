/*
 * Condition that accepts an EObject when EObjectContainmentUtil.isAnySubtypeOfKind returns true
 * for it and the EClass passed at construction, a looser test than IsElementKindCondition's
 * identity comparison.
 */
package com.ibm.xtools.transform.uml2;

import com.ibm.xtools.emf.query.conditions.Condition;
import com.ibm.xtools.msl.core.internal.util.EObjectContainmentUtil;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class IsSubtypeOfKindCondition
    extends Condition
{
    private EClass elementKind = null;

    public IsSubtypeOfKindCondition(EClass elementKind)
    {
        this.elementKind = elementKind;
    }

    @Override
    public boolean isSatisfied(Object object)
    {
        // Null and non-EObject inputs are rejected before the utility call.
        if (object instanceof org.eclipse.emf.ecore.EObject)
        {
            return EObjectContainmentUtil.isAnySubtypeOfKind((EObject)object, this.elementKind);
        }
        return false;
    }

}

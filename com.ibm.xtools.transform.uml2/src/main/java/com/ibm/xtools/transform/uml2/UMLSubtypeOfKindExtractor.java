package com.ibm.xtools.transform.uml2;

import com.ibm.xtools.msl.core.internal.util.EObjectContainmentUtil;
import com.ibm.xtools.transform.core.AbstractTransform;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * A UMLSubtypeOfKindExtractor is a Transform element that returns a list of uml2 content objects where
 * each object is a kind or subtype of kind of elements specified via the <code>setLanguageElementKind</code> method.
 * 
 * If no Kind is specified then all elements are returned in the list.
 */
public class UMLSubtypeOfKindExtractor  extends UMLElementKindExtractor	
{
    /**
     * Constructor UMLSubtypeOfKindExtractor
     */
    public UMLSubtypeOfKindExtractor()
    {
        super();
    }

    /**
     * Constructor UMLSubtypeOfKindExtractor
     * 
     * @param id
     * @param parentTransform
     * @param extractElementKind the kind of elements to extract, or null for all elements
     */
    public UMLSubtypeOfKindExtractor(String id, AbstractTransform parentTransform,
            EClass extractElementKind)
    {
        super(id, parentTransform, extractElementKind);
    }
    
    /**
     * Returns true if the given element is of the elementKind member or a subtype of it.
     * If the elementKind member is null then anything matches which essentually
     * returns all children in the list.
     * 
     * @param element
     * @return
     */
    boolean matchElementKind(EObject element)
    {
        if (elementKind != null)
        {
            // Instances of elementKind's subtypes also pass here. The inherited case methods still
            // choose which feature is read, so only the per-element filter becomes wider.
            return EObjectContainmentUtil.isAnySubtypeOfKind(element, elementKind);
        }
        // With no kind, every child passes, just as in the superclass.
        return true;
    }
}

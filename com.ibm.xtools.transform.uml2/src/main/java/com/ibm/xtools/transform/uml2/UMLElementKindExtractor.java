package com.ibm.xtools.transform.uml2;

import com.ibm.xtools.emf.query.conditions.Condition;
import com.ibm.xtools.msl.core.internal.util.EObjectContainmentUtil;
import com.ibm.xtools.transform.core.AbstractContentExtractor;
import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.TransformCondition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Artifact;
import org.eclipse.uml2.BehavioredClassifier;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Component;
import org.eclipse.uml2.DataType;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.Node;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.util.UML2Switch;

/**
 * A UMLElementKindExtractor is a Transform element that returns a list of uml2 content objects where
 * each object is a kind of element specified via the <code>setLanguageElementKind</code> method.
 * 
 * If no Kind is specified then all elements are returned in the list.
 */
public class UMLElementKindExtractor extends AbstractContentExtractor
{

    /**
     * Indicates the Language element kind for the objects returned by this extractor.
     * A null indicates that any element returned.
     */
    protected EClass elementKind = null;
    
    /**
     * Constructor UMLElementKindExtractor
     */
    public UMLElementKindExtractor()
    {
        super();
    }

    /**
     * Constructor UMLElementKindExtractor
     * 
     * @param id
     * @param parentTransform
     * @param extractElementKind the kind of elements to extract, or null for all elements
     */
    public UMLElementKindExtractor(String id, AbstractTransform parentTransform,
            EClass extractElementKind)
    {
        super(id, parentTransform);
        setLanguageElementKind(extractElementKind);
    }

    /**
     * Called for source elements that have no specific case.
     * 
     * @param object
     * @return
     */
    EList caseDefault(EObject object)
    {
        // Reached for kinds with no specific case, and also whenever a specific case returns null.
        // It yields the direct contents that pass matchElementKind, which is every child when no
        // kind is set.
        return filterByElementKind(object.eContents());
    }

    EList caseSourceArtifact(Artifact object)
    {
        // Branch order matters: the first kind that fits decides which feature is read. A kind
        // fitting neither branch returns null, so the switch moves on to the supertype cases.
        if (isSubtypeOfKind(UML2Package.eINSTANCE.getArtifact()))
        {
            return filterByElementKind(
                    ((Artifact)object).getNestedArtifacts());
        }
        else if (isSubtypeOfKind(UML2Package.eINSTANCE.getOperation()))
        {
            return filterByElementKind(
                    ((Artifact)object).getOwnedOperations());
        }
        return null;
    }

    /**
     * Returns null unless the kind fits Implementation, so the switch moves on to the Classifier
     * case.
     */
    EList caseSourceBehavioredClassifier(BehavioredClassifier object)
    {
        if (isSubtypeOfKind(UML2Package.eINSTANCE.getImplementation()))
        {
            return filterByElementKind(
                    ((BehavioredClassifier)object).getImplementations());
        }
        return null;
    }

    /**
     * A null result falls through to caseBehavioredClassifier and then caseClassifier. For
     * example, asking a Class for Generalizations ends in caseSourceClassifier.
     */
    EList caseSourceClass(org.eclipse.uml2.Class object)
    {
        if (isSubtypeOfKind(UML2Package.eINSTANCE.getClassifier()))
        {
            return filterByElementKind(
                    ((org.eclipse.uml2.Class)object).getNestedClassifiers());
        }
        else if (isSubtypeOfKind(UML2Package.eINSTANCE.getOperation()))
        {
            return filterByElementKind(
                    object.getOwnedOperations());
        }
        return null;
    }

    EList caseSourceClassifier(Classifier object)
    {
        if (isSubtypeOfKind(UML2Package.eINSTANCE.getGeneralization()))
        {
            return filterByElementKind(
                    object.getGeneralizations());
        }
        else if (isSubtypeOfKind(UML2Package.eINSTANCE.getProperty()))
        {
            return filterByElementKind(
                    ((Classifier)object).getAttributes());
        }
        return null;
    }

    EList caseSourceComponent(Component object)
    {
        if (isSubtypeOfKind(UML2Package.eINSTANCE.getClassifier()))
        {
            // filterByElementKind returns a new list, so adding to tlist does not change the
            // component.
            EList tlist = filterByElementKind(object.getOwnedMembers());
            Iterator iterator = filterByElementKind(((Component)object).getNestedClassifiers()).iterator();
            while (iterator.hasNext())
            {
                Object element = iterator.next();
                // avoid duplicates.  OwnedMembers includes nestedClassifiers.
                if (!tlist.contains(element))
                {
                    tlist.add(element);
                }
            }
            return tlist;
        }
        return null;
    }

    EList caseSourceDataType(DataType object)
    {
        if (isSubtypeOfKind(UML2Package.eINSTANCE.getOperation()))
        {
            return filterByElementKind(
                    ((DataType)object).getOwnedOperations());
        }
        return null;
    }

    EList caseSourceInterface(Interface object)
    {
        if (isSubtypeOfKind(UML2Package.eINSTANCE.getClassifier()))
        {
            return filterByElementKind(
                    ((Interface)object).getNestedClassifiers());
        }
        else if (isSubtypeOfKind(UML2Package.eINSTANCE.getOperation()))
        {
            return filterByElementKind(
                    object.getOwnedOperations());
        }
        return null;
    }

    EList caseSourceModel(Model object)
    {
        // A Model is handled exactly like a Package.
        return caseSourcePackage(object);
    }

    EList caseSourceNode(Node object)
    {
        if (isSubtypeOfKind(UML2Package.eINSTANCE.getClassifier()))
        {
            return filterByElementKind(
                    ((Node)object).getNestedClassifiers());
        }
        return null;
    }

    EList caseSourceOperation(Operation object)
    {
        if (isSubtypeOfKind(UML2Package.eINSTANCE.getParameter()))
        {
            return filterByElementKind(
                    object.getParameters());
        }
        return null;
    }

    EList caseSourcePackage(org.eclipse.uml2.Package object)
    {
        if (isSubtypeOfKind(UML2Package.eINSTANCE.getPackage()))
        {
            return filterByElementKind(
                    ((org.eclipse.uml2.Package)object).getNestedPackages());
        }
        else if (isSubtypeOfKind(UML2Package.eINSTANCE.getClassifier()))
        {
            return filterByElementKind(
                    ((org.eclipse.uml2.Package)object).getOwnedTypes());
        }
        return null;
    }

    /**
     * Extract the model elements from the given source object.
     * 
     * 
     * @see com.ibm.xtools.transform.core.ITransformElement#execute(com.ibm.xtools.transform.core.ITransformContext)
     */
    public final Collection execute(ITransformContext context)
    {
        Object source = context.getSource();
        // A non-EObject source yields null rather than an empty collection.
        if (!(source instanceof EObject))
        {
            return null;
        }

        // Never null: a null case result falls through to defaultCase, which always returns a
        // list.
        Collection elements = getElementList(context, (EObject)source);

        // return an unmodifiable view
        return Collections.unmodifiableCollection(elements);
    }

    /** 
     * Filter a list of elements and return only those will kinds that match the elementKind attribute
     * 
     * @param source
     * @return
     */
    private EList filterByElementKind(EList source)
    {
        // filter through source
        Iterator iterator = source.iterator();        
        // A new list is built on every call, so callers may add to it without touching the model
        // feature.
        BasicEList extracts = new BasicEList();
        EObject element;
        while (iterator.hasNext())
        {
            // Every entry must be an EObject, or this cast throws ClassCastException.
            element = (EObject)iterator.next();
            if (matchElementKind(element))
            {
                extracts.add(element);
            }
        }
        return extracts;
    }

    /** 
     * Return the elements of the source element that satisfy the filter condition.
     * The context source is restored afterwards.
     * 
     * @param context
     * @param sourceElement
     * @return
     */
    private List getElementList(ITransformContext context, EObject sourceElement)
    {
        // The current source is saved so the finally block can restore it, even if a condition
        // throws.
        Object saveSource = context.getSource();
        // filter through source
        ArrayList result = new ArrayList();
        try 
        {
            Iterator iter = getElements(sourceElement).iterator();
            while(iter.hasNext())
            {
                EObject element = (EObject)iter.next();
                // Each candidate is set as CONTEXT_SOURCE before the filter condition runs, so the
                // condition tests that element.
                context.setPropertyValue("CONTEXT_SOURCE", element);
                if (isConditionSatisfied(getFilterCondition(), context))
                {
                    result.add(element);
                }
            }
            return result;
        }
        finally
        {
            context.setPropertyValue("CONTEXT_SOURCE", saveSource);
        }
    }

    /** 
     * Get the first level of elements from the given source element.
     * These first level elements will be either the kind specified
     * or if no kind specified then all contained elements.
     * 
     * @param sourceElement
     * @return
     */
    EList getElements(EObject sourceElement)
    {
        // EMF switches try the most specific case first. A case that returns null passes on to the
        // supertype cases and finally to defaultCase. With no kind set, every specific case
        // returns null, so all contents are returned.
        UML2Switch modelSwitch = new UML2Switch() {            
            @Override
            public Object caseArtifact(Artifact object)
            {
                return caseSourceArtifact(object);
            }
            
            public Object caseBehavioredClassifier(BehavioredClassifier object)
            {
                return caseSourceBehavioredClassifier(object);
            }
            
            public Object caseClass(org.eclipse.uml2.Class object)
            {
                return caseSourceClass(object);
            }
            
            public Object caseClassifier(Classifier object)
            {
                return caseSourceClassifier(object);
            }
            
            public Object caseComponent(Component object)
            {
                return caseSourceComponent(object);
            }
            
            public Object caseDataType(DataType object)
            {
                return caseSourceDataType(object);
            }
            
            public Object caseInterface(Interface object)
            {
                return caseSourceInterface(object);
            }
            
            public Object caseModel(Model object)
            {
                return caseSourceModel(object);
            }
            
            public Object caseNode(Node object)
            {
                return caseSourceNode(object);
            }
            
            public Object caseOperation(Operation object)
            {
                return caseSourceOperation(object);
            }
            
            public Object casePackage(org.eclipse.uml2.Package object)
            {
                return caseSourcePackage(object);
            }
            
            public Object defaultCase(EObject object)
            {
                return caseDefault(object);
            }
        };
        return (EList)modelSwitch.doSwitch(sourceElement);
    }

    
    /** 
     * Is the condition satisfied
     * 
     * @param condition
     * @param context
     * @return
     */
    private boolean isConditionSatisfied(Condition condition, ITransformContext context)
    {
        // Trivial case
        if (condition == null)
            return true;
        
        // A TransformCondition is given the whole context; any other Condition gets only the
        // current source object.
        if (condition instanceof TransformCondition)
            return condition.isSatisfied(context);
        
        return condition.isSatisfied(context.getSource());
    }

    /**
     * Returns true if the current kind element is a subkind of the given kind.
     * A null element kind is a subtype of no kind.
     * 
     * @param superKind
     * @return
     */
    private boolean isSubtypeOfKind(EClass superKind)
    {
        // Returning false sends every specific case to null, so a null kind always ends in
        // caseDefault.
        if (elementKind == null)
        {
            return false;
        }
        return EObjectContainmentUtil.isKindAnySubtypeOfKind(elementKind, superKind);  
    }

    /**
     * Returns true if the given element kind matches the elementKind member.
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
            // The match is exact, so subclasses of elementKind are left out.
            // UMLSubtypeOfKindExtractor overrides this to include them.
            if (element.eClass() == elementKind)
            {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * If null then no filter so includes all elements.
     * 
     * @param eClass
     */
    public void setLanguageElementKind(EClass eClass){
        this.elementKind = eClass;
    }

}

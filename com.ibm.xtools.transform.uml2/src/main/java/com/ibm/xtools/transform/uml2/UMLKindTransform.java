package com.ibm.xtools.transform.uml2;

import com.ibm.xtools.emf.query.conditions.Condition;
import com.ibm.xtools.transform.core.AbstractContentExtractor;
import com.ibm.xtools.transform.core.AbstractTransformElement;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.core.Transform;
import com.ibm.xtools.transform.uml2.internal.UMLKindSubTransform;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * A UMLKindTransform is a container of <code>Transform</code> instances that
 * are mapped based on the <code>EClass</code> of the <code>ITransformContext</code>.
 * 
 * As an element in a transform hierarchy, it is used to map a sequence of elements 
 * based on the <code>EClass</code> of the <code>ITransformContext</code>. When used 
 * as the top element of a transform, it provides the <code>execute(ITransformContext)</code> 
 * behavior that maps the source <code>EClass</code> to the elements.
 * @see #addByKind(EClass, AbstractTransformElement)
 * 
 * Note:  If no sub kind is found then the children transforms are used instead.
 */
public class UMLKindTransform 
extends UMLTransform
{
	private final String EXTRACTOR_ID = "com.ibm.xtools.transform.extractAll";
		
	private HashMap elementKindRegistry = new HashMap();
	
	private AbstractContentExtractor extractAll = null;
	
    public UMLKindTransform(){
        super();
    }
	
	/**
	 * <code>UMLKindTransform</code> constructor
	 * @param descriptor
	 */
	public UMLKindTransform(ITransformationDescriptor descriptor) {
		super(descriptor);
		initialize();
	}
	
	/**
	 * <code>UMLKindTransform</code> constructor
	 * @param uuid
	 */
	public UMLKindTransform(String uuid) {
		super(uuid);
		initialize();
	}
	 
	private int execCount = 0;
	
    public ITransformContext createContext(ITransformContext parentContext)
    {
    	// Only a nested run, with execCount above zero and a parent context, reuses the parent
    	// context. The top-level run always gets a new one.
    	if (execCount<=0 || parentContext==null)
    	{
            return super.createContext(parentContext);
    	}
    	return parentContext;
    }
	
	/**
	 * Override <code>execute</code> to make it re-entrant safe in case a subclass includes <code>mergeTransform</code>.
	 * 
	 * <code>execute(ITransformContext)</code> is normally called only once for <code>UMLKindTransform</code> and the
	 * test for reentrancy will return quickly. However if <code>mergeTransform</code> is used then the
	 * <code>execute(ITransformContext)</code> could be invoked recursively.
	 * 
	 * @see com.ibm.xtools.transform.core.Transform#execute(com.ibm.xtools.transform.core.ITransformContext)
	 */
	public void execute(ITransformContext context) 
	throws Exception
	{
		// If super.execute throws, the decrement below is skipped. handle resets the count to
		// zero, so the decrement only runs while the count is above zero; createContext treats
		// any value <=0 as top level.
		execCount = execCount + 1;
		super.execute(context);
		if (execCount > 0)
			execCount = execCount - 1;
	}

	/**
	 * Reset execution count to zero in case of re-entrant errors.
	 * 
	 * @see com.ibm.xtools.transform.core.Transform#handle(java.lang.Exception, com.ibm.xtools.transform.core.ITransformContext)
	 */
	protected void handle(Exception exception, ITransformContext context) 
	{
		execCount = 0;
		super.handle(exception, context);
	}
	
	/**
	 * Add the transform element in its own transform (all sibling transform elements are ignored)
	 * using the id of the current kind.
	 * @param kind
	 * @param transformElement
	 * @return the transform containing the add element.
	 */
	public Transform addByKind(EClass kind, AbstractTransformElement transformElement) {
		// The registry holds only UMLKindSubTransform instances, so this cast holds for anything
		// added here.
		UMLKindSubTransform transform = (UMLKindSubTransform)findTransformByKind(kind);
		if (transform == null)
		{
			// A null kind fails in getId with a NullPointerException.
			transform = new UMLKindSubTransform(getId(this, kind));
			this.registerTransform(transform);
			// Add extractor to add all extracted elements
			UMLElementKindExtractor extractor = new UMLElementKindExtractor(EXTRACTOR_ID, this, null);
			// Set the new extractor as the extract-all element of the new subtransform.
			transform.setExtractAll(extractor);
			// The key is the same string findTransformByKind computes, e.g. id "t1" and kind Class
			// give "t1<<Class>>".
			elementKindRegistry.put(transform.getId(), transform);
		}
		// plant the element in the transform associated to the given kind
		transform.add(transformElement);
		return transform;
	}

	/** 
	 * Find the <code>Transform</code> instance cached by the element kind. 
	 * 
	 * @param elementKind
	 * @return
	 */
	public Transform findTransformByKind(EClass elementKind)
	{
		// Lookup is by kind name, so two EClasses with the same name share one entry.
		return (Transform)elementKindRegistry.get(getId(this, elementKind));
				
	}
	

	
	/**
	 * Override <code>getElements</code> to return the children of the transform associated to the current kind of the source EObject
	 * @see com.ibm.xtools.transform.core.Transform#getElements(com.ibm.xtools.transform.core.ITransformContext)
	 */
	protected Collection getElements(ITransformContext context)
	{
		ArrayList list = new ArrayList();
		// whether or not a sub-transform matching the source kind was found.
		boolean foundKindTransform = false;
		
		Object source = context.getSource();
		if (source instanceof EObject)
		{
			// retrieve the transform matching the current kind
			Transform transform = findTransformByKind(((EObject)source).eClass());
			// At most one kind transform is added, and it comes before the generally registered
			// elements.
			if (transform != null)
			{	
                list.add(transform);
                foundKindTransform = true;
			}
		}
		// Add all the elements registered at the transform element level
		list.addAll(super.getElements());
		// If no kind-based transform matched, add the extract all extractor;
		// it must be added last.
		if (!foundKindTransform)
			list.add(extractAll);
		
		return Collections.unmodifiableCollection(list);
	}
	
	/**
	 * Return the UUID used to cache the transform associated to the represented kind.
	 * 
	 * @param transform the container transform
	 * @param elementKind the element kind that the transform is mapped to
	 * @return the transform identifier
	 */
	private String getId(UMLKindTransform transform, EClass elementKind)
	{
		// String.valueOf turns a null transform id into "null", e.g. "null<<Class>>".
		return new StringBuffer(String.valueOf(transform.getId())).append("<<").append(elementKind.getName()).append(">>").toString();
	}
	
	/**
	 * Instance initializer for multi constructors.
	 */
	private void initialize() {
    	// Only the descriptor and uuid constructors call this, so the no-arg constructor leaves
    	// extractAll null and sets no accept condition.
    	extractAll = new UMLElementKindExtractor(EXTRACTOR_ID, this, null);
		setAcceptCondition(Condition.TRUE);		
	}
}

/*
 * An OCL helper whose context is a user-model element. Each public parse or evaluate call first
 * scans the expression for paths qualified by the model name. For each path it places a temporary
 * EPackage in the global EPackage registry, holding classifiers built from the supported children
 * of the model element at that path. It then delegates to the superclass, and in a finally block
 * removes those packages and clears cached state. The context EClass comes from a derived EObject
 * built through IUserModelOclUtil. That utility is found through the metamodel of the context
 * element's EClass.
 */
package com.ibm.xtools.emf.msl.ocl.internal.helper;

import com.ibm.ocl.expressions.OclExpression;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.emf.msl.internal.ocl.helper.IUserModelOclUtil;
import com.ibm.xtools.emf.msl.internal.ocl.helper.IUserModelOclUtil.SupportedPathEClasses;
import com.ibm.xtools.emf.msl.internal.services.IMetaModel;
import com.ibm.xtools.emf.msl.internal.util.MSLUtil;
import com.ibm.xtools.emf.query.conditions.eobjects.EObjectCondition;
import com.ibm.xtools.emf.query.conditions.eobjects.EObjectTypeRelationCondition;
import com.ibm.xtools.emf.query.conditions.eobjects.structuralfeatures.EObjectAttributeValueCondition;
import com.ibm.xtools.emf.query.conditions.strings.StringValue;
import com.ibm.xtools.emf.query.internal.statements.FROM;
import com.ibm.xtools.emf.query.internal.statements.SELECT;
import com.ibm.xtools.emf.query.internal.statements.WHERE;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * OCL helper for user models
 * 
 */
class UserModelOclHelperImpl extends OclHelperImpl {

	/**
	 * Built lazily from the context element and cleared by reset, so each public call rebuilds it.
	 * Its EClass, not the context element's own, is used as the OCL context EClass.
	 */
	private EObject contextUMEObject;
	/*
	 * The elements of this Set are the nameSpaces which have been registered
	 * during one invocation of a public method
	 */
	private Set registeredTypesEPackagesNameSpaces;
	
	UserModelOclHelperImpl(OclHelperType helperType) {
		super(helperType);		
	}

	/**
	 * Runs at the end of every public call. Besides the superclass state, it drops the derived
	 * context object and the namespace set, so nothing carries over into the next call.
	 */
	protected void reset() {
		super.reset();
		contextUMEObject = null;
		registeredTypesEPackagesNameSpaces = null;
	}

	/**
	 * An EObject whose EClass is IAdaptable and adapts to IUserModelOclUtil is passed to
	 * OCLHelperUtil.throwException with an IllegalArgumentException. Any other context goes to the
	 * superclass.
	 */
	public void setContext(EObject context) {
		if (context.eClass() instanceof IAdaptable) {
			IAdaptable adaptable = (IAdaptable) context.eClass();
			if (adaptable.getAdapter(IUserModelOclUtil.class) != null) {
				OCLHelperUtil.throwException(
					new IllegalArgumentException("setContext"), //$NON-NLS-1$
					getClass(),
					"setContext"); //$NON-NLS-1$ 
			}
		}
		super.setContext(context);
	}

	/**
	 * This helper supports no EClass context; every call goes to OCLHelperUtil.throwException with
	 * an UnsupportedOperationException.
	 */
	public void setContext(EClass context) {
		OCLHelperUtil.throwException(
			new UnsupportedOperationException("setContext"), //$NON-NLS-1$
			getClass(),
			"setContext"); //$NON-NLS-1$
	}
	
	/**
	 * Calling this forces the whole lazy chain: derived object, then utility, then metamodel, then
	 * context element. So a context must already be set.
	 */
	protected EClass getContextEClass() {
		return getContextUMEObject().eClass();
	}

	/**
	 * Cached in an inherited field, which reset is expected to clear along with the rest of the
	 * superclass state.
	 */
	protected IUserModelOclUtil getUserModelOclUtil() {
		if (userModelOclUtil == null) {
			userModelOclUtil = getMetamodel().getUserModelOclUtil();			
		}
		return userModelOclUtil;
	}

	/**
	 * The metamodel is resolved from the EClass of the real context element, not from the derived
	 * object, which avoids a cycle with getContextUMEObject.
	 */
	protected IMetaModel getMetamodel() {
		if (metamodel == null) {
			metamodel = MSLUtil.getMetaModel(getContextElement().eClass());
		}
		return metamodel;
	}

	private EObject getContextUMEObject() {
		if (contextUMEObject == null) {
			contextUMEObject = getUserModelOclUtil().createUMEObject(
				getContextElement());
		}
		return contextUMEObject;
	}

	/**
	 * Answer a Collection of at most one EObject that is contained in the context's Resource
	 * and has the given <i>path</i>: the element must be of one of the supported path EClasses
	 * and must have <i>path</i> as the value of the default name attribute.
	 * @param path
	 * @return
	 */
	private Collection getElements(String path) {
		/*
		 * Search the context element's resource for EObjects of any of the supported
		 * path EClasses whose default name attribute has the given value.
		 */
		SupportedPathEClasses supportedPathEClasses = getUserModelOclUtil().getSupportedPathEClasses();
		// ORs one type condition per supported path EClass. For example, with EClasses A and B the
		// result is type(A) OR type(B).
		EObjectCondition condition = null;
		for (Iterator iter = supportedPathEClasses.pathEClasses.iterator(); iter.hasNext();) {
			EClass eClass = (EClass) iter.next();
			if (condition == null) {
				condition = new EObjectTypeRelationCondition(eClass);
			} else {
				condition = condition.OR(new EObjectTypeRelationCondition(eClass));
			}
		}
		
		// Searches from the first root of the context element's resource, and only for objects
		// whose default name attribute equals the path. The SELECT is capped at one result, so at
		// most one element is returned.
		return new SELECT(1, new FROM(ResourceUtil.getFirstRoot(getContextElement().eResource())), new WHERE(condition.AND(new EObjectAttributeValueCondition(supportedPathEClasses.defaultNameAttribute, new StringValue(path), getEStructuralFeatureValueGetter())))).execute(); 	
	}

	/**
	 * Answer a List of EObjects contained in the elements answered by getElements(txt)
	 * whose EClass is in the "containedEClasses" of the supported path EClasses.
	 * @param txt
	 * @return
	 */
	private List getSupportedChildElements(String txt) {
		// Only direct children are examined. contains uses equality on the EClass, so a child
		// whose EClass is a subclass of a listed EClass is not included.
		List containedEClasses = getUserModelOclUtil().getSupportedPathEClasses().containedEClasses;
		List elements = new ArrayList();
		for (Iterator iter = getElements(txt).iterator(); iter.hasNext();) {
			EObject element = (EObject) iter.next();
			for (Iterator iterator = element.eContents().iterator(); iterator.hasNext();) {
				EObject childElement =  (EObject) iterator.next();
				if (containedEClasses.contains(childElement.eClass())) {
					elements.add(childElement);
				}				
			}						
		}
		return elements;
	}


	/**
	 * classifiersOnly is false here, so syntax help sees every supported child. The finally block
	 * removes the registry entries even if the superclass throws.
	 */
	public List getSyntaxHelp(String txt) {
		try {			
			registeredTypesEPackagesNameSpaces = registerTypesEPackages(txt, false);			
			return super.getSyntaxHelp(txt);
		} finally {
			deregisterTypesEPackages();
			reset();			
		}
	}
	
	/**
	 * Answer the namespaces of the EPackages registered for the current call.
	 */
	protected Set getExtraPathOclNameSpaces() {
		// Returns an empty set before any registration and after reset, so deregistration then has
		// nothing to remove.
		return registeredTypesEPackagesNameSpaces == null ? Collections.EMPTY_SET : registeredTypesEPackagesNameSpaces;
	}
	
	/**
	 * Removes entries by namespace URI. It must run before reset, because reset nulls the set this
	 * method reads.
	 */
	private void deregisterTypesEPackages() {
		for (Iterator iter = getExtraPathOclNameSpaces().iterator(); iter.hasNext();) {
			EPackage.Registry.INSTANCE.remove(iter.next());
		}
	}

	/**
	 * Returns an empty set when the resource has no first root or that root has no name. The
	 * namespaces found are returned so the caller can remove the same entries later.
	 */
	private Set registerTypesEPackages(String theOclExpressionString, boolean classifiersOnly) {
		EObject eObject = ResourceUtil.getFirstRoot(getContextElement().eResource());
		if (eObject == null) {
			return Collections.EMPTY_SET; 
		}
		String modelName = EObjectUtil.getName(eObject);
		if (modelName == null || modelName.length() == 0) {
			return Collections.EMPTY_SET;
		}
		// On an exception, the set built so far is still returned, so any packages already
		// registered are removed afterwards.
		Set nameSpaces = new HashSet();		
		try {
			SupportedPathEClasses supportedPathEClasses = getUserModelOclUtil().getSupportedPathEClasses();
			List classifiersPathEClasses = supportedPathEClasses.classifiersPathEClasses;
			String nsPrefix = null;
			int dotIndex = 0;
			Set totalTypes = new HashSet();
			String line = OCLHelperUtil.getLogicalLine(theOclExpressionString);					
			totalTypes.addAll(extractTypes(line, modelName));
				
			EObject childElement = null;
			String ns = null;
			String type = null;
			EPackage ePackage = null;			
			for (Iterator iter1 = totalTypes.iterator(); iter1.hasNext();) {
				type = (String) iter1.next();
				ns = new StringBuffer("http://").append(OCLHelperUtil.replaceDoubleColon(type, "/")).toString();				 //$NON-NLS-1$ //$NON-NLS-2$
				nameSpaces.add(ns);						
				/*
				 * Create an EPackage for this path type
				 */
				ePackage = (EPackage) EcorePackage.eINSTANCE.getEFactoryInstance().create(EcorePackage.eINSTANCE.getEPackage());				 									
				ePackage.setNsPrefix(OCLHelperUtil.replaceDoubleColon(type, ".")); //$NON-NLS-1$
				nsPrefix = ePackage.getNsPrefix();
				// If the prefix holds a dot, the package name is the text after the last dot;
				// otherwise it is the whole prefix.
				dotIndex = nsPrefix.lastIndexOf("."); //$NON-NLS-1$
				if (dotIndex != -1) {
					ePackage.setName(nsPrefix.substring(dotIndex + ".".length())); //$NON-NLS-1$
				} else {
					ePackage.setName(nsPrefix);
				}			
				
				ePackage.setNsURI(ns);
				EPackage.Registry.INSTANCE.put(ns, ePackage);
				/*
				 * For the elements that are contained in, create their "virtual" EClass and register these
				 * to the ePackage.
				 */
				List list = new ArrayList();
				for (Iterator iterator = getSupportedChildElements(type).iterator(); iterator.hasNext();) {
					childElement =  (EObject) iterator.next();
					// When only classifiers are wanted, children whose EClass is not among the
					// classifier path EClasses are skipped.
					if (classifiersOnly && classifiersPathEClasses.contains(childElement.eClass()) == false) {
						continue;
					}
					EClassifier eClassifier = supportedPathEClasses.makeContainedEClassifier(childElement);	
					list.add(eClassifier);
				}		
				// The classifiers are added in one step, after all children of the path element
				// have been converted.
				ePackage.getEClassifiers().addAll(list);
			}
			return nameSpaces; 
		} catch (Exception exception) {
			OCLHelperUtil.catchException(exception, getClass(), "registerTypes"); //$NON-NLS-1$ 
			return nameSpaces;
		}
	}

	/**
	 * Example: model "M" with line "x = M::P::C". The prefix is "M::", the remaining text is
	 * "P::C", and that one piece has its last "::" at index 1. The type is therefore "M::P", and
	 * the result is {"M", "M::P"}. The final segment is dropped because it names a classifier, not
	 * a path.
	 */
	private Set extractTypes(String line, String modelName) {
		Set types = new HashSet();
		types.add(modelName);
		String modelNamePathPrefix = new StringBuffer(modelName).append("::").toString(); //$NON-NLS-1$
		String subLine = null;
		line = line.trim();		
		// Text before the first occurrence of the prefix is ignored, and each later occurrence
		// starts a new piece.
		int index = line.indexOf(modelNamePathPrefix);
		String type = null;
		if (index == -1) {
			return types;
		}
		List subLines = new ArrayList();
		line = line.substring(index + modelNamePathPrefix.length()).trim();					
		int endIndex = 0;
		while (line.length() > 0) {
			endIndex = line.indexOf(modelNamePathPrefix);
			if (endIndex == -1) {
				subLines.add(line);
				break;
			}
			subLine = line.substring(0, endIndex).trim();
			subLines.add(subLine);
			line = line.substring(endIndex + modelNamePathPrefix.length()).trim();
		}
		for (Iterator iter = subLines.iterator(); iter.hasNext();) {
			subLine = (String) iter.next();
			// A piece with no "::" names something directly in the model. It adds no new path,
			// because the model name was already added.
			endIndex = subLine.lastIndexOf("::"); //$NON-NLS-1$
			if (endIndex == -1) {
				continue;
			}
			type = new StringBuffer(modelNamePathPrefix).append(subLine.substring(0, endIndex).trim()).toString();
			types.add(type);
		}
		return types;
	}

	/**
	 * Building constraints and evaluating register only the classifier children (classifiersOnly
	 * is true), unlike syntax help.
	 */
	public OclExpression createInvariant(String expression) {
		try {
			registeredTypesEPackagesNameSpaces = registerTypesEPackages(expression, true);
			return super.createInvariant(expression);
		} finally {
			deregisterTypesEPackages();
			reset();			
		}		
	}

	public OclExpression createPrecondition(EObject operation, String expression) {
		try {
			registeredTypesEPackagesNameSpaces = registerTypesEPackages(expression, true);
			return super.createPrecondition(operation, expression);
		} finally {
			deregisterTypesEPackages();
			reset();			
		}		
	}

	public OclExpression createPostcondition(EObject operation, String expression) {
		try {
			registeredTypesEPackagesNameSpaces = registerTypesEPackages(expression, true);
			return super.createPostcondition(operation, expression);
		} finally {
			deregisterTypesEPackages();
			reset();			
		}		
	}

	public OclExpression createBodyCondition(EObject operation, String expression) {
		try {
			registeredTypesEPackagesNameSpaces = registerTypesEPackages(expression, true);
			return super.createBodyCondition(operation, expression);
		} finally {
			deregisterTypesEPackages();
			reset();			
		}		
	}
	
	/**
	 * Searches all operations of the context EClass, inherited ones included, and stops at the
	 * first one that the utility says represents the given operation. Returns null when there is
	 * no match.
	 */
	protected EOperation getEOperation(EObject operation) {				
		EOperation result = null;
		for (Iterator iter = getContextEClass().getEAllOperations().iterator(); result == null && iter.hasNext();) {
			EOperation next = (EOperation) iter.next();			
			if (getUserModelOclUtil().represents(next, operation)) {
				result = next;
			}
		}
		return result;
	}
	
	/**
	 * Follows the same register, delegate, deregister, reset cycle as the other public methods.
	 */
	public Object evaluate(EObject context, String expression) {
		try {
			registeredTypesEPackagesNameSpaces = registerTypesEPackages(expression, true);
			return super.evaluate(context, expression);
		} finally {
			deregisterTypesEPackages();
			reset();			
		}		
	}
	
	/**
	 * OCL internal mechanism. It associates (MOF-EClass) types to collection of instances.
	 */
	protected Map createExtentMap(EObject context) {
		// A new map is returned on each call, and the context argument is not used.
		return new UserModelLazyExtentMap();			 
	}
}

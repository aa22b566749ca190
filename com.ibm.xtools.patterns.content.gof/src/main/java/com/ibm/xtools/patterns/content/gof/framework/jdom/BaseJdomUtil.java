package com.ibm.xtools.patterns.content.gof.framework.jdom;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.jdom.IDOMMethod;
import org.eclipse.jdt.core.jdom.IDOMNode;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.ParameterDirectionKind;

/**
 * Utilities that Pattern Rules can use to help decide whether given artifacts
 * exist.
 *
 */

public class BaseJdomUtil {

    /**
     * Return a List of DOM methods from a given DOM Type.
     * Constructors will be omitted from the resulted list.
     * @param domType the DOM Type to look inside
     * @return List of DOM methods
     */
	public static List getMethods(IDOMType domType) {
		// Methods keep their order in the type; constructors are skipped, unlike
		// DOMMethodUtil.getMethods.
		List methods = new LinkedList();
		
		Enumeration allChildren = domType.getChildren();
		while (allChildren.hasMoreElements()) {
			IDOMNode child = (IDOMNode)allChildren.nextElement();
			if (child.getNodeType() == IDOMNode.METHOD) {
				IDOMMethod method = (IDOMMethod) child;
				if (!method.isConstructor())
				  methods.add(child); 
			}
		}
		return methods;
	}
	
    /**
     * Check whether or not the parameters of the given UML Operation have 
     * the same parameter list as listed in the passed in array of Strings.
     * The parameter types are checked sequentially.
     * 
     * Note: This method does _not_ check the parameter names, only their
     *       types. This is the normal Java behavior, where parameter names
     *       to not have any effect on structural equality.
     *       
     * Note: null parameters and the parameter that represents the return
     *       are not compared, and they do not advance the position in the
     *       passed in array.
     * 
     * @param opParams EList of UML Parameters
     * @param methodParamTypes String[] of Java type names
     * @return boolean indicating whether the parameter types of the UML
     *         Operation structurally match the passed in String[]
     */
	private static boolean compareParameterTypes(
			EList opParams, 
			String[] methodParamTypes) {
		
		// The index counts the compared parameters. An empty opParams list always matches.
		int i=0;
		Iterator iter = opParams.iterator();
		while (iter.hasNext()) {
			Parameter param = (Parameter)iter.next();
			
			if (param != null && param.getDirection() != ParameterDirectionKind.RETURN_LITERAL) {
				String opParamType = param.getType().getName();
				if (!opParamType.equals(methodParamTypes[i])) {
					// the next expected type didn't match.
					return false;
				}
				i++;
			}
		}
		
		return true;
	}
	
    /**
     * Returns, given a UML Operation and a List of DOM methods, whether or
     * not the UML Operation can be found in the list as though it were one
     * of the methods.
     * 
     * @param op the UML Operation to be searched for in the list
     * @param methods List of JDOM methods in which to search for the Operation
     * @return IDOMMethod found in the list, otherwise null
     */
	public static IDOMMethod findJavaMethodForUMLOperation(
		Operation op, List methods) {
		
		String opName = op.getName();
		EList opParams = op.getParameters();
		int opParamsLength = opParams.size();
		// Without a return parameter the operation is taken to return void.
		String opResultType = "void";
		Iterator iter = opParams.iterator();
		while (iter.hasNext()) {
			Parameter param = (Parameter)iter.next();
			if (param==null) {
				--opParamsLength;
				continue;
			}
			
			// Only the first return parameter is used, and the scan stops there. For parameters
			// (return String, int x) the result type is "String" and the expected Java parameter
			// count is 1.
			if (param.getDirection()==ParameterDirectionKind.RETURN_LITERAL) {
				opResultType = param.getType().getName();
				--opParamsLength;
				break;
			}
		}

		// for each of the JDOM methods found in the given List object
		Iterator i = methods.iterator();
		while (i.hasNext()) {
			IDOMMethod javaMethod = (IDOMMethod)i.next();
			// compute the fields from the DOM that we will need to check
			String javaMethodResult = javaMethod.getReturnType();
			String[] paramTypes = javaMethod.getParameterTypes();
			// a missing parameter type array counts as no parameters
			int javaMethodParamsLength = 
			  (paramTypes==null ? 0 : paramTypes.length);
            // The first method in list order whose name, simple return type name and parameter
            // types all match is returned.
            if (javaMethod.getName().equals(opName) &&
				javaMethod.getReturnType().equals(opResultType) &&
				opParamsLength == javaMethodParamsLength &&
				compareParameterTypes(opParams, paramTypes)) {
				return javaMethod;
            }
		}
		
		return null;
	}
	
	public static boolean safeEquals(Object thisObject, Object thatObject) {
		// Two nulls are equal; a null never equals a non-null value.
		return thisObject == null ? thatObject == null : thisObject.equals(thatObject);
	}
	
	private static boolean compareParameters(Parameter param1, Parameter param2) {
		if (!safeEquals(param1.getType(), param2.getType())) {
			return false;
		}
		// Two return parameters match on type alone; their names are not compared.
		if (param1.getDirection() == ParameterDirectionKind.RETURN_LITERAL) {
			// Parameter 2 better be of direction return!
			if (param2.getDirection() == ParameterDirectionKind.RETURN_LITERAL) {
				return true;
			}
			return false;
		}
		// Unlike compareParameterTypes, a regular parameter must also match by name.
		return safeEquals(param1.getName(), param2.getName());
	}
	
    private static boolean compareMethods(Operation oper1, Operation oper2) {
    	if (!oper1.getName().equals(oper2.getName())) {
    		return false;
    	}
    	Iterator parameters1 = oper1.getParameters().iterator();
    	Iterator parameters2 = oper2.getParameters().iterator();
    	// Parameters are compared pairwise in order, so the same parameters in another order do
    	// not match.
    	while (parameters1.hasNext() && parameters2.hasNext()) {
    		if (!compareParameters((Parameter)parameters1.next(), (Parameter)parameters2.next())) {
    			return false;
    		}
    	}
    	return (parameters1.hasNext() == false && parameters2.hasNext() == false);	// Both lists must be exhausted.
    }
	/**
	 * Searches the given class for the given operation and returns TRUE if it 
	 * is located on the class.
	 */
	
	public static boolean isMethodExists(org.eclipse.uml2.Class searchClass, Operation searchOper) {
		// A null class holds no operations, so nothing is reported as existing.
		if (searchClass == null) {
			return false;
		}
		// Only operations owned by this class are searched, not inherited ones.
		List operations = searchClass.getOwnedOperations();
		Iterator i = operations.iterator();
		while (i.hasNext()) {
			Operation givenOper = (Operation)i.next();
			if (compareMethods(givenOper, searchOper)) {
				return true;
			}
		}
		return false;
	}
	

}

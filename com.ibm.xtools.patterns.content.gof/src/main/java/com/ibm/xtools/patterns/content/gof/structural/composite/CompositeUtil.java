/*
 * Generates, in a target Java type, one public void method for each UML operation bound to the
 * Composite pattern's operation parameter; both the composite and leaf rules use it. For each
 * operation, the arrays are sized by countSigParams, and every non-null, non-return parameter's
 * type and name are copied in model order. The results go to the rule's ensureMethod with no body.
 */
package com.ibm.xtools.patterns.content.gof.structural.composite;

import com.ibm.xtools.patterns.content.gof.framework.jdom.AbstractParameterWrapper;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassRule;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassifierRule;
import com.ibm.xtools.patterns.content.gof.framework.uml2.PatternNavigator;
import com.ibm.xtools.transform.core.ITransformContext;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.ParameterDirectionKind;

/**
 *  Helper used by the Composite pattern rules to generate, in the target class,
 *  methods for the operations bound to the pattern's operation parameter.
 */

public class CompositeUtil
{

	/**
	 * Return types of the bound operations are not carried over: every method generated here is
	 * declared void.
	 */
	public static void ensureOperations(
		BaseClassRule a_rule,
		ITransformContext a_ruleContext,
		IDOMType a_targetClass,
		org.eclipse.uml2.Class a_theClass,
		PatternNavigator a_patNav)
	{
			
		// Operations come from the navigator's actual values for the operation parameter; each one
		// is cast to a UML operation.
		org.eclipse.uml2.ParameterableElement[] actuals = a_patNav.retrieveActualTemplateParameterList(CompositeConstants.I18N.PARAM_NAME_OPERATION);
		for (int i = 0, count = actuals.length; i < count; i++)
		{
			org.eclipse.uml2.Operation operation = (org.eclipse.uml2.Operation) actuals[i];

			AbstractParameterWrapper[] paramWraps = BaseClassifierRule.PredefinedParameterWrappers.EMPTY_ABSTRACT_PARAMETER_WRAPPERS;
			String[] paramNames = new String[0];
			List parameters = operation.getParameters();
			
			// count significant parms (IN / OUT/ INOUT)
			int totalInParams = countSigParams(parameters);			

			// With no counted parameters the empty arrays are kept, which gives a method with no
			// arguments.
			if (totalInParams > 0)
			{
				paramWraps = new AbstractParameterWrapper[totalInParams];
				paramNames = new String[totalInParams];
				int inTypesPos = 0;
				for (Iterator iter = parameters.iterator(); iter.hasNext();)
				{
					org.eclipse.uml2.Parameter parameter = (org.eclipse.uml2.Parameter) iter.next();
					if (parameter != null)
					{
						// Return parameters are skipped, so an operation with (in a, out b, return
						// r) yields a method with two parameters, a and b.
						if (parameter.getDirection() != ParameterDirectionKind.RETURN_LITERAL)
						{
							paramWraps[inTypesPos] = BaseClassifierRule.ParameterWrappers.createUmlWrapper(parameter);
							paramNames[inTypesPos] = parameter.getName();
							inTypesPos++;
						}
					}
				}
			}

			a_rule.ensureMethod
			(
			 	a_ruleContext,
			 	(org.eclipse.jdt.core.jdom.IDOMType) a_targetClass,
				org.eclipse.jdt.core.dom.Modifier.PUBLIC,		 	
				BaseClassifierRule.PredefinedParameterWrappers.JAVA_TYPE_VOID,
				operation.getName(),
				paramWraps,
				paramNames
			);
		}	
	}
	
	/** 
	 * Counts the number of significant method parameters in the supplied list
	 * IN - OUT - INOUT qualify
	 * RETURN does not
	 * @param a_methodParams
	 * @return
	 */	
	static int countSigParams(List a_methodParams)
	{
		// Only IN, OUT and INOUT parameters are counted, and null entries are skipped; a list of
		// IN, RETURN, null, INOUT gives 2.
		int total = 0;

		org.eclipse.uml2.Parameter parameter = null;
		for(Iterator iter = a_methodParams.iterator(); iter.hasNext();)
		{
			parameter = (org.eclipse.uml2.Parameter) iter.next();
			if(parameter != null )
			{
				if(
						(parameter.getDirection() == ParameterDirectionKind.IN_LITERAL)
					|| (parameter.getDirection() == ParameterDirectionKind.OUT_LITERAL)
					|| (parameter.getDirection() == ParameterDirectionKind.INOUT_LITERAL))
				{
					total ++;
				}	
			}
		}
		return total;
	}
}

/*
 * Accepts parser requests only when a GetParserOperation carries a hint that adapts to one of the
 * three debug-name strings below.
 */
package com.ibm.xtools.patterns.ui.providers.internal;

import com.ibm.xtools.common.core.internal.services.parser.GetParserOperation;
import com.ibm.xtools.common.core.service.IOperation;

import org.eclipse.core.runtime.IAdaptable;

public class PatternsParserProviderPolicy extends BaseUIProviderPolicy {

	// Parser debug names
	public static final String	TEMPLATE_ARGUMENT = "Patterns Template Argument"; //$NON-NLS-1$
	public static final String	TEMPLATE_ARGUMENT_VALUE = "Patterns Template Argument Value"; //$NON-NLS-1$
    public static final String	TEMPLATE_ARGUMENT_VALUE_PLACEHOLDER = "Patterns Template Argument Empty Value"; //$NON-NLS-1$

	public boolean provides(IOperation operation) {
		
		if (operation instanceof GetParserOperation) {
			GetParserOperation op = (GetParserOperation) operation;
			
	    	// check our debug names  
	    	IAdaptable hint = op.getHint();
	    	// A null hint gives false. Otherwise the hint's String adapter is compared with each
	    	// name in turn; for example, "Patterns Template Argument Value" fails the first test
	    	// and passes the second. Calling equals on the constant handles a null adapter result.
	    	return hint == null
	    		? false
	    			: (TEMPLATE_ARGUMENT.equals(hint.getAdapter(String.class))
	    					|| TEMPLATE_ARGUMENT_VALUE.equals(hint.getAdapter(String.class))
	    					|| TEMPLATE_ARGUMENT_VALUE_PLACEHOLDER.equals(hint.getAdapter(String.class)));
		}
		else {
			return false;
		}    	
	}
}

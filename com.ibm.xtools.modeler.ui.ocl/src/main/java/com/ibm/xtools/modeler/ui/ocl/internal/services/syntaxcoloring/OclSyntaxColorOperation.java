/*
 * Service operation that asks one provider for its coloring presentations; the provider must
 * implement IOclSyntaxColoringProvider or the cast fails.
 */
package com.ibm.xtools.modeler.ui.ocl.internal.services.syntaxcoloring;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.core.service.IProvider;

public class OclSyntaxColorOperation implements IOperation {

	public Object execute(IProvider provider) {
		return ((IOclSyntaxColoringProvider)provider).getPresentation();
	}
}

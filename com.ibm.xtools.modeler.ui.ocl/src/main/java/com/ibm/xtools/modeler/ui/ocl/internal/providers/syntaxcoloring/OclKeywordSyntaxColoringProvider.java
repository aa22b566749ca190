package com.ibm.xtools.modeler.ui.ocl.internal.providers.syntaxcoloring;

import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.modeler.ui.ocl.internal.services.syntaxcoloring.IOclSyntaxColoringProvider;
import com.ibm.xtools.modeler.ui.ocl.internal.services.syntaxcoloring.OclSyntaxColorOperation;
import com.ibm.xtools.modeler.ui.ocl.internal.services.syntaxcoloring.TextPresentation;
import com.ibm.xtools.modeler.ui.ocl.internal.syntaxcoloring.IOclColorConstants;

import org.eclipse.swt.SWT;

/**
 * Colours the OCL keywords; contributed on the <code>oclSyntaxColoringProviders</code>
 * extension point.
 */
public class OclKeywordSyntaxColoringProvider
	extends AbstractProvider
	implements IOclSyntaxColoringProvider {

	private static final String[] KEYWORDS = {
		"and", "or", "xor", "not", "implies", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		"if", "then", "else", "endif", "let", "in", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		"self", "result", "true", "false", "null", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		"context", "inv", "pre", "post", "body", "def", "init", "derive", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
		"package", "endpackage", "iterate" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};

	public TextPresentation[] getPresentation() {
		return new TextPresentation[] {
			new TextPresentation(IOclColorConstants.KEYWORD, null, SWT.BOLD, KEYWORDS)
		};
	}

	public boolean provides(IOperation operation) {
		return operation instanceof OclSyntaxColorOperation;
	}
}

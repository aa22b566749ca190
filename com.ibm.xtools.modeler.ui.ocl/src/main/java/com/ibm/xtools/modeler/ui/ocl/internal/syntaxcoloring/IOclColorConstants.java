package com.ibm.xtools.modeler.ui.ocl.internal.syntaxcoloring;

import org.eclipse.swt.graphics.RGB;

/**
 * The colours of the OCL editors.
 */
public interface IOclColorConstants {

	/** String literals. */
	RGB STRING = new RGB(0, 0, 192);

	/** Text that no rule colours. */
	RGB DEFAULT = new RGB(0, 0, 0);

	/** Comments. */
	RGB COMMENT = new RGB(63, 127, 95);

	/** The OCL keywords. */
	RGB KEYWORD = new RGB(127, 0, 85);
}

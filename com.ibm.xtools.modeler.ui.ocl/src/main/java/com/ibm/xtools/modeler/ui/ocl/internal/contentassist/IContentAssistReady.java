package com.ibm.xtools.modeler.ui.ocl.internal.contentassist;

import com.ibm.xtools.modeler.ui.ocl.internal.actions.IOclProvider;

/**
 * An OCL text holder that content assist can serve: the text before the cursor, with the context
 * and the target model of the OCL that {@link IOclProvider} gives.
 */
public interface IContentAssistReady
	extends IOclProvider {

	/**
	 * @return the OCL text before the cursor
	 */
	public String getPreCursorText();
}

/*
 * Declares the provider contract for supplying syntax coloring presentations as an array of
 * TextPresentation.
 */
package com.ibm.xtools.modeler.ui.ocl.internal.services.syntaxcoloring;

import com.ibm.xtools.common.core.service.IProvider;

public interface IOclSyntaxColoringProvider extends IProvider {

	public TextPresentation[] getPresentation();
}

// Stands in for the host presentation framework's edit policies (com.ibm.xtools.presentation).
package com.ibm.xtools.presentation.internal.providers.layout;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.presentation.internal.editparts.ConnectionNodeEditPart;

/**
 * Lays out nodes left to right.
 */
public class LeftRightProvider extends AbstractLayoutProvider {

	public boolean provides(IOperation operation) {
		return getContainer(operation) != null;
	}

	protected boolean layoutTopDown(ConnectionNodeEditPart connectEP) {
		return true;
	}

	protected boolean isVertical() {
		return false;
	}
}

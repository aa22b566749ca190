// Stands in for the host's common UI action filter provider base.
package com.ibm.xtools.common.ui.internal.services.action;

import com.ibm.xtools.common.core.service.AbstractProvider;

import org.eclipse.ui.IActionFilter;

/**
 * A provider that tests the attributes that menu contributions filter on.
 */
public abstract class AbstractActionFilterProvider extends AbstractProvider implements IActionFilter {

	/**
	 * Creates the provider.
	 */
	protected AbstractActionFilterProvider() {
		super();
	}
}

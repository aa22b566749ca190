// Stands in for the host presentation framework's edit policies (com.ibm.xtools.presentation).
package com.ibm.xtools.presentation.internal.editpolicies;

import org.eclipse.gef.editpolicies.AbstractEditPolicy;

/**
 * The component policy of a list item.
 */
public class ListItemComponentEditPolicy extends AbstractEditPolicy {
}

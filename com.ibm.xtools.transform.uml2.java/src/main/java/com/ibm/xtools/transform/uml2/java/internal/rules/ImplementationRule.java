package com.ibm.xtools.transform.uml2.java.internal.rules;

import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.uml2.Implementation;

/**
 * The rule of a UML implementation, run with the JDOM type of the implementing class as the
 * context's target container. The class rule already lists the contract among the type's
 * super-interfaces, so this base changes nothing; extensions add the contract's methods.
 */
public class ImplementationRule extends JavaTransformRule {

	/**
	 * The constructor the transformation calls.
	 */
	public ImplementationRule() {
		this(ImplementationRule.class.getName(), "Implementation Rule"); //$NON-NLS-1$
	}

	/**
	 * @param id
	 *            the rule's id
	 * @param name
	 *            the rule's name
	 */
	public ImplementationRule(String id, String name) {
		super(id, name);
	}

	public boolean canAccept(ITransformContext context) {
		return context.getSource() instanceof Implementation && context.getTargetContainer() != null
			&& super.canAccept(context);
	}
}

package com.ibm.xtools.transform.core;

/**
 * A rule of a transformation: it makes a target from a source.
 */
public abstract class AbstractRule extends AbstractTransformElement {

	/**
	 * @param id the id of the rule
	 * @param name the displayable name of the rule
	 */
	protected AbstractRule(String id, String name) {
		super(id, name);
	}

	/**
	 * Runs the rule: creates its target from the source of the context and sets it as the
	 * context's target (property <code>CONTEXT_TARGET</code>).
	 * 
	 * @return the target, or <code>null</code>
	 * @throws Exception when the rule fails
	 */
	public Object execute(ITransformContext context) throws Exception {
		Object target = createTarget(context);
		context.setPropertyValue("CONTEXT_TARGET", target); //$NON-NLS-1$
		return target;
	}

	/**
	 * Creates the target of the rule from the source of the context. This base creates none.
	 * 
	 * @return the target, or <code>null</code>
	 * @throws Exception when the rule fails
	 */
	protected Object createTarget(ITransformContext context) throws Exception {
		return null;
	}
}

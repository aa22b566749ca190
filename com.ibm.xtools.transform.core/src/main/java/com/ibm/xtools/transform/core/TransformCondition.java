package com.ibm.xtools.transform.core;

import com.ibm.xtools.emf.query.conditions.Condition;

/**
 * A condition on the context of a transformation element rather than on its source: its
 * <code>isSatisfied</code> is given the {@link ITransformContext}.
 */
public abstract class TransformCondition extends Condition {
}

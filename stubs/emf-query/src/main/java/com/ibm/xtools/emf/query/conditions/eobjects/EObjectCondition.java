// Stands in for the host's model query condition on model objects.
package com.ibm.xtools.emf.query.conditions.eobjects;

import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.emf.query.conditions.Condition;
import com.ibm.xtools.emf.query.handlers.PruneHandler;

/**
 * A condition on model objects, combined with others by AND and OR, with a prune handler that
 * tells a query which contents to leave out.
 */
public abstract class EObjectCondition extends Condition {

	private final PruneHandler pruneHandler;

	/**
	 * A condition that never prunes.
	 */
	protected EObjectCondition() {
		this(PruneHandler.NEVER);
	}

	/**
	 * @param pruneHandler the prune handler, or null for one that never prunes
	 */
	protected EObjectCondition(PruneHandler pruneHandler) {
		this.pruneHandler = pruneHandler == null ? PruneHandler.NEVER : pruneHandler;
	}

	/**
	 * @param eObject the object to test
	 * @return whether the object satisfies the condition
	 */
	public abstract boolean isSatisfied(EObject eObject);

	public boolean isSatisfied(Object object) {
		return object instanceof EObject && isSatisfied((EObject) object);
	}

	/**
	 * @param eObject an object the query has reached
	 * @return whether its contents are to be left out of the search
	 */
	public boolean shouldPrune(EObject eObject) {
		return pruneHandler.shouldPrune(eObject);
	}

	/**
	 * @return the prune handler of this condition
	 */
	public PruneHandler getPruneHandler() {
		return pruneHandler;
	}

	/**
	 * @param condition the other condition
	 * @return a condition satisfied where both are
	 */
	public EObjectCondition AND(final EObjectCondition condition) {
		final EObjectCondition first = this;
		return new EObjectCondition(pruneHandler) {

			public boolean isSatisfied(EObject eObject) {
				return first.isSatisfied(eObject) && condition.isSatisfied(eObject);
			}
		};
	}

	/**
	 * @param condition the other condition
	 * @return a condition satisfied where either is
	 */
	public EObjectCondition OR(final EObjectCondition condition) {
		final EObjectCondition first = this;
		return new EObjectCondition(pruneHandler) {

			public boolean isSatisfied(EObject eObject) {
				return first.isSatisfied(eObject) || condition.isSatisfied(eObject);
			}
		};
	}
}

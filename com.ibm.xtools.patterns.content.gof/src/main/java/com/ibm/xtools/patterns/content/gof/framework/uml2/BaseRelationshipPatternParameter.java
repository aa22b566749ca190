package com.ibm.xtools.patterns.content.gof.framework.uml2;

import com.ibm.xtools.patterns.core.AbstractParameterArgument;
import com.ibm.xtools.patterns.core.IPatternMetatype;
import com.ibm.xtools.patterns.framework.AbstractPatternInstance;
import com.ibm.xtools.patterns.framework.AbstractPatternParameter;
import com.ibm.xtools.patterns.framework.PatternParameterIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterValue;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternDefinition;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.uml2.NamedElement;

/**
 * A role of a GoF pattern played by relationships (usages, implementations) between the
 * elements of two other roles, its client and its supplier: its arguments are made from pairs
 * of their values, which the pairing dialog offers.
 */
public abstract class BaseRelationshipPatternParameter extends com.ibm.xtools.patterns.framework.uml2.AbstractPatternParameter {

	/**
	 * @param a_definition
	 *            the pattern
	 * @param a_identity
	 *            the parameter's identity
	 * @param a_client
	 *            the role of the relationships' clients, first of each pair
	 * @param a_supplier
	 *            the role of the relationships' suppliers, second of each pair
	 */
	public BaseRelationshipPatternParameter(AbstractPatternDefinition a_definition,
			PatternParameterIdentity a_identity, AbstractPatternParameter a_client, AbstractPatternParameter a_supplier) {
		super(a_definition, a_identity);
		setPairedParameters(a_client, a_supplier);
	}

	/**
	 * @return the client of a relationship, or null
	 */
	protected abstract NamedElement getClient(NamedElement a_relationship);

	/**
	 * @return the supplier of a relationship, or null
	 */
	protected abstract NamedElement getSupplier(NamedElement a_relationship);

	/**
	 * Makes the relationships of the pairs; by default none.
	 */
	public Object[] createArgumentsUsingPairs(AbstractPatternInstance a_instance, IPatternMetatype a_metatype,
			AbstractParameterArgument.Pair[] a_pairs) {
		return super.createArgumentsUsingPairs(a_instance, a_metatype, a_pairs);
	}

	/**
	 * A relationship can be bound when it has a client and a supplier.
	 */
	protected IStatus validToAddArgument(PatternParameterValue.Proposed a_proposed) {
		if (a_proposed.getValue() instanceof NamedElement && getClient((NamedElement) a_proposed.getValue()) != null
			&& getSupplier((NamedElement) a_proposed.getValue()) != null)
			return Status.OK_STATUS;
		return Status.CANCEL_STATUS;
	}
}

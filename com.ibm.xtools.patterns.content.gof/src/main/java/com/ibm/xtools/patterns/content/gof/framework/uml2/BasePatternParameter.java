package com.ibm.xtools.patterns.content.gof.framework.uml2;

import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterValue;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternDefinition;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Operation;

/**
 * A role of a GoF pattern: the elements bound to it carry the role's keyword, which the role's
 * Java rules look for; unbinding an element takes the keyword off again.
 */
public class BasePatternParameter extends AbstractPatternParameter {

	private final String keyword;

	/**
	 * @param a_definition
	 *            the pattern
	 * @param a_identity
	 *            the parameter's identity
	 * @param a_keyword
	 *            the role's keyword
	 */
	public BasePatternParameter(AbstractPatternDefinition a_definition, PatternParameterIdentity a_identity,
			String a_keyword) {
		super(a_definition, a_identity);
		keyword = a_keyword;
	}

	/**
	 * @return the role's keyword
	 */
	public String getKeyword() {
		return keyword;
	}

	/**
	 * Puts the role's keyword on the bound element.
	 */
	public boolean expand(PatternParameterValue a_value) {
		if (a_value.getValue() instanceof Element)
			ModifyModel.ensureKeyword((Element) a_value.getValue(), keyword);
		return true;
	}

	/**
	 * Takes the role's keyword off the unbound element.
	 */
	protected boolean expand(PatternParameterValue.Removed a_value) {
		if (a_value.getValue() instanceof Element)
			ModifyModel.removeKeyword((Element) a_value.getValue(), (PatternIdentity) getOwningDefinition()
				.getIdentity(), getOwningDefinition().getName(), keyword);
		return true;
	}

	/**
	 * Expands the replaced value as removed and the new one as added.
	 */
	protected boolean expand(PatternParameterValue.Replaced a_value) {
		return super.expand(a_value);
	}

	/**
	 * When a classifier is unbound from this role, unbinds from the operation role the operations
	 * it owns.
	 * 
	 * @param a_value
	 *            the classifier unbound
	 * @param a_operations
	 *            the operation role whose operations belong to this role's classifiers
	 */
	public void removeOperations(PatternParameterValue.Removed a_value, BaseOperationPatternParameter a_operations) {
		if (!(a_value.getValue() instanceof Classifier))
			return;
		Object[] bound = a_value.getOwningInstance().getParameterValues(a_operations);
		for (int i = 0; i < bound.length; i++)
			if (bound[i] instanceof Operation && ((Operation) bound[i]).eContainer() == a_value.getValue())
				a_value.getOwningInstance().removeParameterValue(a_operations, bound[i], null);
	}

	/**
	 * When a classifier of this role is replaced, moves the operations of the operation role that
	 * the old classifier owns to the new one, which keeps them bound.
	 * 
	 * @param a_value
	 *            the replacement
	 * @param a_operations
	 *            the operation role whose operations belong to this role's classifiers
	 */
	public void replaceOperations(PatternParameterValue.Replaced a_value, BaseOperationPatternParameter a_operations) {
		Object oldClassifier = a_value.getReplacedValue();
		if (!(a_value.getValue() instanceof Classifier))
			return;
		Object[] bound = a_value.getOwningInstance().getParameterValues(a_operations);
		for (Iterator i = new ArrayList(Arrays.asList(bound)).iterator(); i.hasNext();) {
			Object operation = i.next();
			if (operation instanceof Operation && ((Operation) operation).eContainer() == oldClassifier)
				BaseOperationPatternParameter.getOwnedOperations((Classifier) a_value.getValue()).add(operation);
		}
	}
}

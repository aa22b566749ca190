package com.ibm.xtools.patterns.content.gof.framework.dependency;

import com.ibm.xtools.patterns.content.gof.framework.uml2.ModifyModel;
import com.ibm.xtools.patterns.framework.AbstractPatternDependency;
import com.ibm.xtools.patterns.framework.PatternParameterValue;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternParameter;

import org.eclipse.uml2.Classifier;

/**
 * PatternDependency representing a usage relationship. The dependent pattern parameter
 * must be a classifier, and the dependency pattern parameter must be a classifier.
 */
public class UsageDependency extends AbstractPatternDependency {

	/**
	 * Constructor.
	 * 
	 * @param a_dependent the dependent parameter.
	 * @param a_principal the parameter that the dependent depends on.
	 */
	public UsageDependency(
			final AbstractPatternParameter a_dependent,
			final AbstractPatternParameter a_principal) {
		super(a_dependent, a_principal);
	}
	
	/**
	 * Set the direction of the usage relationship. By default the relationship
	 * is created from the dependent to the principal; when reversed it is
	 * created from the principal to the dependent. False is the default behavior.
	 * 
	 * @param reversed true to always reverse the direction, false to leave it 
	 * as is.
	 */
	public void setReversedDirection(boolean reversed) {
		m_reversedDirection = reversed;
	}
	
	/**
	 * Create a usage relationship between dependent and principal.
	 */
	public boolean update(PatternParameterValue a_dependentParameter,
			PatternParameterValue a_principalParameter) {
		// Both parameter values must be Classifier instances; any other value fails the cast with
		// a ClassCastException.
		Classifier dependent = null;
		Classifier principal = null;
		// When reversed, the two values swap sides, so ensureUsageRelationship gets the
		// principal's value as its first argument instead of the dependent's.
		if( !m_reversedDirection ) {
			dependent = (Classifier)a_dependentParameter.getValue();
			principal = (Classifier)a_principalParameter.getValue();
		}
		else {
			principal = (Classifier)a_dependentParameter.getValue();
			dependent = (Classifier)a_principalParameter.getValue();
		}
		ModifyModel.ensureUsageRelationship(dependent, principal);
		return true;
	}

	/**
	 * Remove the usage relationship between dependent and principal.
	 */
	public boolean update(
			PatternParameterValue.Maintained a_dependent,
			PatternParameterValue.Removed a_dependency) {
		// Removal passes the classifiers in the same order update(value, value) used to create the
		// relationship. That way a reversed relationship is removed with the order it was created
		// with.
		if(!m_reversedDirection) {
			ModifyModel.removeUsageRelationship( 
					(Classifier)a_dependent.getValue(), 
					(Classifier)a_dependency.getValue());
		}
		else {
			ModifyModel.removeUsageRelationship(
					(Classifier)a_dependency.getValue(), 
					(Classifier)a_dependent.getValue());
		}
		return true;
	}

	/**
	 * Remove the usage relationship.
	 */
	public boolean update(
			PatternParameterValue.Removed a_dependent,
			PatternParameterValue.Maintained a_dependency) {
		// Argument order follows the direction flag, not which side was removed, so it matches the
		// order used at creation.
		if(!m_reversedDirection) {
			ModifyModel.removeUsageRelationship( 
					(Classifier)a_dependent.getValue(), 
					(Classifier)a_dependency.getValue());
		}
		else {
			ModifyModel.removeUsageRelationship(
					(Classifier)a_dependency.getValue(), 
					(Classifier)a_dependent.getValue());
		}
		return true;
	}
	
	/**
	 * This is read on every update. Changing it between creation and removal would pass the
	 * classifiers to removeUsageRelationship in the opposite order from creation.
	 */
	boolean m_reversedDirection = false;
}

package com.ibm.xtools.patterns.content.gof.structural.proxy;

import com.ibm.xtools.patterns.content.gof.framework.dependency.PatternDependencyFactory;
import com.ibm.xtools.patterns.content.gof.framework.uml2.BasePatternParameter;
import com.ibm.xtools.patterns.framework.AbstractPatternLibrary;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterIdentity;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternDefinition;

/**
 * The definition of the Proxy pattern
 */
public class ProxyPattern extends AbstractPatternDefinition
		implements ProxyConstants {
	
	/**
	 * Instance construction and initialization.
	 * 
	 * @param owningPatternLibrary
	 *            The pattern library that this pattern belongs to.
	 */
	public ProxyPattern(AbstractPatternLibrary owningPatternLibrary) {

		// The identity uses this class's name and PROXY_PATTERN_VERSION, which ProxyClassRule's
		// filter must match.
		super(new PatternIdentity(owningPatternLibrary, ProxyPattern.class
				.getName(), PROXY_PATTERN_VERSION));

		// create the pattern parameters

		SubjectParameter subject = new SubjectParameter(this);
		// Order matters here. Subject comes first because both other parameters take it, and
		// RealSubject precedes Proxy because Proxy associates to it.
		RealParameter realSubject = new RealParameter(this, subject);
		// The reference is not kept.
		new ProxyParameter(this, subject, realSubject);
	}

	/**
	 * A private nested class for the Subject parameter of the Proxy pattern.
	 */
	private static class SubjectParameter extends BasePatternParameter {

		final ProxyPattern owningPattern;

		SubjectParameter(ProxyPattern owningPattern) {

			super(owningPattern, new PatternParameterIdentity(
					SubjectParameter.class.getName()), NonI18n.SUBJECT_KEYWORD); //$NON-NLS-1$

			this.owningPattern = owningPattern;
		}
	}

	/**
	 * A private nested class for the Proxy parameter of the Proxy pattern.
	 */
	private static class ProxyParameter extends BasePatternParameter {

		final ProxyPattern owningPattern;

		ProxyParameter(
				ProxyPattern owningPattern,
				SubjectParameter subject,
				RealParameter realSubject) {

			super(owningPattern, new PatternParameterIdentity(
					ProxyParameter.class.getName()), NonI18n.PROXY_KEYWORD); //$NON-NLS-1$

			this.owningPattern = owningPattern;

			// Proxy generalizes or implements Subject, which ProxyClassRule.canAccept later
			// requires.
			PatternDependencyFactory
					.createGeneralizationImplementationDependency(this, subject);

			// A directed association from Proxy to RealSubject. Its role name is the field the
			// generated constructor and delegating methods use.
			PatternDependencyFactory.createDirectedAssociationDependency(this,
					"", realSubject, NonI18n.THE_REALSUBJECT_ROLE_NAME);
		}
	}

	/**
	 * A private nested class for the RealSubject parameter of the Proxy
	 * pattern.
	 */
	private static class RealParameter extends BasePatternParameter {

		final ProxyPattern owningPattern;

		RealParameter(ProxyPattern owningPattern, SubjectParameter subject) {

			super(
					owningPattern,
					new PatternParameterIdentity(RealParameter.class.getName()),
					NonI18n.REALSUBJECT_KEYWORD); //$NON-NLS-1$

			this.owningPattern = owningPattern;

			// RealSubject also implements Subject, so both implementation rules match the same
			// Subject operations.
			PatternDependencyFactory
					.createGeneralizationImplementationDependency(this, subject);
		}
	}
}

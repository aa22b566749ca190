/*
 * Turns a UML class in the Proxy role into Java. It is accepted only when it implements an
 * interface in the Subject role. On update it finds the class's RealSubject association supplier
 * and ensures a public constructor that stores that argument in the real-subject field, then runs
 * the base update. The pattern id and the filter both refer to ProxyPattern by its class name.
 */
package com.ibm.xtools.patterns.content.gof.structural.proxy;

import com.ibm.xtools.patterns.content.gof.framework.jdom.AbstractParameterWrapper;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassRule;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassifierRule;
import com.ibm.xtools.patterns.content.gof.framework.uml2.PatternNavigator;
import com.ibm.xtools.patterns.content.gof.framework.uml2.QueryModel;
import com.ibm.xtools.patterns.content.gof.l10n.ResourceManagerHelper;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.ParameterableElement;

/**
 * The Proxy class rule creates a proxy class and a constructor on a class
 * parameter role. The 'RealSubject' role is used to define the constructor
 * parameter.
 */
public class ProxyClassRule extends BaseClassRule
		implements ProxyConstants {

	// cache the pattern identifier
	static Class proxyPatternClass;

	/**
	 * Constructor for ProxyClassRule
	 */
	public ProxyClassRule()
			throws java.lang.ClassNotFoundException {

		// Registers under this class's name with the localized rule name and the Proxy keyword
		// from ProxyConstants.
		super(ProxyClassRule.class.getName(), I18n.PROXY_CLASS_RULE_NAME,
				NonI18n.PROXY_KEYWORD);
	}

	/*
	 * @see com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassRule#getPatternFilter(com.ibm.xtools.transform.core.ITransformContext)
	 */
	protected PatternNavigator.PatternFilter getPatternFilter(
			ITransformContext transformContext) {

		// The filter's identity uses the same class name and version that ProxyPattern registers
		// itself with. The cast is unchecked, so another source type fails with
		// ClassCastException.
		ParameterableElement source = (ParameterableElement) transformContext.getSource();

		// filter by pattern and name
		return new PatternNavigator.PatternFilter(source, new PatternIdentity(
				"", "", ProxyPattern.class.getName(),
				PROXY_PATTERN_VERSION), "Proxy");
	}

	/*
	 * A custom implementation which takes the target Java domain and creates a
	 * proxy constructor.
	 * @see com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassRule#updateTarget(com.ibm.xtools.transform.core.ITransformContext,
	 *      java.lang.Object)
	 */
	protected void updateTarget(ITransformContext ruleContext, Object target)
			throws Exception {

		IDOMType containerDOMType = (IDOMType) target;

		org.eclipse.uml2.Class sourceUMLClass = (org.eclipse.uml2.Class) ruleContext
				.getSource();

		// Pick up the real subject role.
		org.eclipse.uml2.Class realSubjectClass = (org.eclipse.uml2.Class) QueryModel
				.getSupplierInAssociationRelationship(sourceUMLClass,
						"RealSubject",
						getPatternNavigator());

		// Without a RealSubject supplier there is no parameter type, so the rule stops with an
		// AssertionFailedException whose localized message names the Proxy and RealSubject
		// parameters.
		Assert
				.isNotNull(
						realSubjectClass,
						ResourceManagerHelper
								.getI18nErrorMissingDependentClassifier(
										I18n.PROXY_PARAMETER_NAME,
										I18n.REAL_SUBJECT_PARAMETER_NAME));

		// This array and the names array are parallel: index 0 of each describes the single
		// parameter, typed by the real-subject class.
		AbstractParameterWrapper[] constructorParamWraps = {BaseClassifierRule.ParameterWrappers
				.createUmlWrapper(realSubjectClass)};

		String[] constructorParamNames = new String[] {NonI18n.REALSUBJECT_PARAMETER_NAME};

		// Construct the constructor body assigning the real subject
		ProxyProxyConstructor template = new ProxyProxyConstructor();

		// Given role name R and parameter name P, the template yields two tabs, "this.R= P;", then
		// the platform line separator.
		String proxyConstructorBody = template.generate(new String[] {
				NonI18n.THE_REALSUBJECT_ROLE_NAME, NonI18n.REALSUBJECT_PARAMETER_NAME});

		// 1: public modifier flag
		ensureConstructor(ruleContext, containerDOMType,
				1, constructorParamWraps,
				constructorParamNames, proxyConstructorBody);

		// Runs only after the constructor is ensured, and never if the assertion above failed.
		super.updateTarget(ruleContext, target);
	}

	/*
	 * @see com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassRule#canAccept(com.ibm.xtools.transform.core.ITransformContext)
	 */
	public boolean canAccept(ITransformContext context) {

		boolean result = super.canAccept(context);

		// The Subject lookup runs only when the base rule already accepts, so rejected sources are
		// never cast to a UML class.
		if (result) {
			org.eclipse.uml2.Class srcClass = (org.eclipse.uml2.Class) context
					.getSource();

			Interface subjectInterface = QueryModel
					.getImplementedInterface(
							srcClass,
							"Subject",
							getPatternNavigator());

			// A class with no implemented interface in the Subject role is rejected even when the
			// base rule accepted it.
			result = subjectInterface != null;
		}

		return result;
	}

	/**
	 * @return the pattern id
	 */
	public String getPatternId() {

		// The static cache is filled on the first call, and later calls return the stored class's
		// name without loading it again.
		Class clazz = proxyPatternClass;
		if (clazz == null) {

			try {

				clazz = Class
						.forName("com.ibm.xtools.patterns.content.gof.structural.proxy.ProxyPattern");
			}
			catch (ClassNotFoundException ex) {

				// The checked exception is rethrown as an Error, so callers need no throws clause.
				throw new NoClassDefFoundError(ex.getMessage());
			}
			proxyPatternClass = clazz;
		}

		return clazz.getName();
	}
}

/*
 * Fills in method bodies on the Java class that implements the Subject interface in the
 * RealSubject role. For the implementation being transformed, it resolves the contracted interface
 * and walks its owned operations. Each operation that already has a matching Java method gets a
 * body from ProxyRealSubjectOperation, wrapped in braces and passed to ensureMethodBody.
 * Operations without a match are skipped.
 */
package com.ibm.xtools.patterns.content.gof.structural.proxy;

import com.ibm.xtools.patterns.framework.uml2.ProxyUtil;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseImplementationRule;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseJdomUtil;
import com.ibm.xtools.patterns.content.gof.framework.jdom.FrameworkConstants;
import com.ibm.xtools.transform.core.ITransformContext;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.jdt.core.jdom.IDOMMethod;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.Implementation;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.Operation;

/**
 * The RealSubject adds implementation code to the RealSubjectImplementation
 * class structure.
 */
public class RealSubjectImplementationRule extends BaseImplementationRule
		implements ProxyConstants {

	// cache the pattern identifier
	static Class proxyPatternClass;

	/**
	 * Constructor for RealSubjectImplementationRule
	 */
	public RealSubjectImplementationRule()
		throws java.lang.ClassNotFoundException {

		// Uses the same localized rule name as ProxyImplementationRule, but binds the Subject and
		// RealSubject keywords.
		super(RealSubjectImplementationRule.class.getName(), I18n.PROXY_OPERATION_RULE_NAME,
		NonI18n.SUBJECT_KEYWORD, NonI18n.REALSUBJECT_KEYWORD);
	}

	/*
	 * @see BaseImplementationRule#createTarget(ITransformContext)
	 */
	protected Object createTarget(ITransformContext context) {

		// The base result is discarded, and this method always returns null.
		super.createTarget(context);

		Implementation sourceImplementation = (Implementation) context
				.getSource();
		IDOMType targetDOMType = (IDOMType) context.getTargetContainer();

		// The contract is resolved first, and a null result ends the rule with no bodies written.
		Interface subjectInterface =
			(Interface) ProxyUtil
				.resolve((InternalEObject) sourceImplementation.getContract());

		if (subjectInterface == null) {
			return null;
		}

		// Need both source and target listings for iteration loop.
		List realSubjectMethods = BaseJdomUtil.getMethods(targetDOMType);
		List subjectMethods = subjectInterface.getOwnedOperations();

		// The Java method listing is taken once before the loop and reused for every operation
		// lookup.
		for (Iterator iterator = subjectMethods.iterator(); iterator.hasNext();) {

			// Loop through subject methods (source model). For each one, fill
			// in the real subject's method body.
			Operation op = (Operation) iterator.next();
			IDOMMethod method =
				BaseJdomUtil.findJavaMethodForUMLOperation(op, realSubjectMethods);

			if (method == null) {
				continue;
			}

			// Generate the method body
			ProxyRealSubjectOperation template = new ProxyRealSubjectOperation();

			// Unlike the proxy rule, the template receives null instead of the role name and the
			// operation.
			String expandedBody =
				template.generate(null);

			// The final text is "{", a line break, the body, a line break, "}", and a trailing
			// line break.
			ensureMethodBody(method, new StringBuffer("{").//$NON-NLS-1$
				append(FrameworkConstants.JAVA_NEW_LINE).append(expandedBody).append(FrameworkConstants.JAVA_NEW_LINE).
				append("}").//$NON-NLS-1$
				append(FrameworkConstants.JAVA_NEW_LINE).toString());
		}

		return null;
	}

	/**
	 * @return the pattern id
	 */
	public String getPatternId() {

		// Same lazy cache as the other rules, each of which has its own static field.
		Class clazz = proxyPatternClass;
		if (clazz == null) {

			try {

				clazz = Class.forName("com.ibm.xtools.patterns.content.gof.structural.proxy.ProxyPattern");
			}
			catch (ClassNotFoundException ex) {

				throw new NoClassDefFoundError(ex.getMessage());
			}
			proxyPatternClass = clazz;
		}

		return clazz.getName();
	}
}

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
 * The Proxy implementation rule creates method delegation to a constructor
 * parameter. The 'RealSubject' role is used to define the constructor
 * parameter.
 */
public class ProxyImplementationRule extends BaseImplementationRule
		implements ProxyConstants {

	// cache the pattern identifier
	static Class proxyPatternClass;

	/**
	 * Constructor for ProxyImplementationRule
	 */
	public ProxyImplementationRule()
		throws java.lang.ClassNotFoundException {

		// The rule is keyed by the Subject and Proxy keywords.
		super(ProxyImplementationRule.class.getName(), I18n.PROXY_OPERATION_RULE_NAME,
		NonI18n.SUBJECT_KEYWORD, NonI18n.PROXY_KEYWORD);
	}

	/*
	 * @see BaseImplementationRule#createTarget(ITransformContext)
	 */
	protected Object createTarget(ITransformContext context) {

		// The base result is ignored. This method always returns null, and its work is editing the
		// existing Proxy methods.
		super.createTarget(context);

		Implementation sourceImplementation = (Implementation) context
				.getSource();
		IDOMType containerDOMType = (IDOMType) context.getTargetContainer();

		// The contract may be an unresolved EMF proxy, so it is resolved first. If that yields
		// null, nothing is generated.
		Interface subjectInterface =
			(Interface) ProxyUtil
				.resolve((InternalEObject) sourceImplementation.getContract());
		if (subjectInterface == null) {
			return null;
		}

		// Need both source and target listings for iteration loop.
		List proxyMethods = BaseJdomUtil.getMethods(containerDOMType);
		// Only operations owned directly by the Subject interface are visited. Inherited ones are
		// not.
		List subjectMethods = subjectInterface.getOwnedOperations();

		for (Iterator iterator = subjectMethods.iterator(); iterator.hasNext();) {

			// Loop through subject methods (source model). For each one, assure
			// that proxy has a delegate.
			Operation op = (Operation) iterator.next();
			IDOMMethod method =
				BaseJdomUtil.findJavaMethodForUMLOperation(op, proxyMethods);

			// An operation with no matching Java method in the Proxy is skipped. No method is
			// created here.
			if (method == null) {
				continue;
			}

			// Generate a body delegating to the real subject
			ProxyProxyOperation template = new ProxyProxyOperation();

			String expandedBody =
				template.generate(new Object[] {
					NonI18n.THE_REALSUBJECT_ROLE_NAME, op});

			// The body becomes braces around a null check on the real subject field and a
			// same-named call on it. For field "target" and operation "run" it reads "if (target
			// != null) { target.run(); }".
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

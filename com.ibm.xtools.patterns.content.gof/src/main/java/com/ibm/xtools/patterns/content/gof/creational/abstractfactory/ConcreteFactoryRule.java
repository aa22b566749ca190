/*
 * Transform rule for the Java class generated from a class bound as concrete factory. updateTarget
 * finds the abstract factory this class implements or extends and lists the abstract products that
 * factory uses. getListOfConcreteProducts then pairs each abstract product with the concrete
 * product the concrete factory uses. Each pair becomes a public create method whose body
 * constructBodyForCreateMethod writes. The two arrays share indexes, so slot i of one belongs to
 * slot i of the other.
 */
package com.ibm.xtools.patterns.content.gof.creational.abstractfactory;

import com.ibm.xtools.patterns.framework.uml2.ProxyUtil;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassRule;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassifierRule;
import com.ibm.xtools.patterns.content.gof.framework.uml2.PatternNavigator;
import com.ibm.xtools.patterns.content.gof.framework.uml2.QueryModel;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.transform.core.ITransformContext;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.ParameterableElement;
import org.eclipse.uml2.Usage;

/**
 * Rule for the concrete factory class of the abstract factory pattern. It
 * generates a create method for each abstract product, returning the matching
 * concrete product.
 */
public class ConcreteFactoryRule
	extends BaseClassRule
	implements AbstractFactoryConstants {

	/** Constructor.
 * @throws ClassNotFoundException */
	public ConcreteFactoryRule() throws ClassNotFoundException {
		super(ConcreteFactoryRule.class.getName(),
				AbstractFactoryConstants.I18N.RULE_NAME_CONCRETEFACTORY, "");
	}

	/**
	 * @see com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassifierRule#getPatternFilter(ITransformContext)
	 */
	protected PatternNavigator.PatternFilter getPatternFilter(ITransformContext a_context) {
		ParameterableElement source =
				(ParameterableElement) a_context.getSource();
		// Same filter shape as the abstract factory rule, but keyed on the concrete factory
		// parameter name.
		return new PatternNavigator.PatternFilter(source, new PatternIdentity(
				"", "", AbstractFactoryPattern.class.getName(), PATTERN_VERSION),
				AbstractFactoryConstants.I18N.PARAM_NAME_CONCRETEFACTORY);
	}

	/*
	 * @see com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassifierRule#updateTarget(ITransformContext,
	 *      java.lang.Object)
	 */
	protected void updateTarget(ITransformContext a_ruleContext, Object a_target)
			throws Exception {
		org.eclipse.uml2.Class concreteFactory =
				(org.eclipse.uml2.Class) a_ruleContext.getSource();
		// An implemented interface bound as abstract factory is preferred, and the base class
		// lookup is only a fallback.
		Classifier abstractFactory =
				QueryModel.getImplementedInterface(concreteFactory,
						AbstractFactoryConstants.I18N.PARAM_NAME_ABSTRACTFACTORY,
						getPatternNavigator());
		if (abstractFactory == null)
			abstractFactory =
					QueryModel.getBaseClass(concreteFactory,
							AbstractFactoryConstants.I18N.PARAM_NAME_ABSTRACTFACTORY,
							getPatternNavigator());
		// With neither found, the method returns before the base update runs.
		if (abstractFactory == null)
			return;
		Classifier[] abstractProducts =
				QueryModel.getSuppliersInUsageRelationships(abstractFactory,
						AbstractFactoryConstants.I18N.PARAM_NAME_ABSTRACTPRODUCT,
						getPatternNavigator());
		org.eclipse.uml2.Class[] concreteProduct =
				getListOfConcreteProducts(concreteFactory, abstractProducts,
						getPatternNavigator());
		// Example: abstract products [Button, Menu], with the factory using only WinButton, which
		// implements Button, give createButton() returning new WinButton() and createMenu()
		// returning null.
		for (int i = 0; i < abstractProducts.length; i++) {
			String body =
					constructBodyForCreateMethod(a_ruleContext,
							concreteProduct[i]);
			ensureMethod(a_ruleContext, (IDOMType) a_target,
					Flags.AccPublic,
					BaseClassifierRule.ParameterWrappers.createUmlWrapper(abstractProducts[i]),
					new StringBuffer("create").append(
							abstractProducts[i].getName()).toString(),
					BaseClassifierRule.PredefinedParameterWrappers.EMPTY_ABSTRACT_PARAMETER_WRAPPERS,
					new String[0], body);
		}
		super.updateTarget(a_ruleContext, a_target);
	}

	/*
	 * Finds, for each abstract product, the concrete product used by the
	 * concrete factory; entries without a match stay null.
	 */
	org.eclipse.uml2.Class[] getListOfConcreteProducts(Classifier a_concreteFactory,
			Classifier[] a_abstractProducts, PatternNavigator a_patNav) {
		// Result slots line up with a_abstractProducts; a slot stays null when no matching
		// concrete product is found.
		org.eclipse.uml2.Class[] return_value =
				new org.eclipse.uml2.Class[a_abstractProducts.length];
		for (int i = 0; i < return_value.length; i++)
			return_value[i] = null;
		ParameterableElement[] actualsCP =
				a_patNav.retrieveActualTemplateParameterList(AbstractFactoryConstants.I18N.PARAM_NAME_CONCRETEPRODUCT);
		// With nothing bound to the concrete product parameter, every slot stays null.
		if (actualsCP.length == 0)
			return return_value;
		org.eclipse.uml2.Package owningPackage =
				a_concreteFactory.getPackage();
		// Only usages owned directly by the concrete factory's package are examined.
		List usages = owningPackage.getOwnedMembers();
		for (Iterator i = usages.iterator(); i.hasNext();) {
			EObject element = (EObject) i.next();
			if (element instanceof Usage) {
				Usage usage = (Usage) element;
				// Only the first client is checked, after ProxyUtil resolves it; a usage with no
				// clients makes get(0) throw, and a usage from any other client is skipped.
				Classifier source =
						(Classifier) ProxyUtil.resolve((InternalEObject) usage.getClients()
								.get(0));
				if (source == null || !source.equals(a_concreteFactory))
					continue;
				EObject theOtherElem =
						ProxyUtil.resolve((InternalEObject) usage.getSuppliers()
								.get(0));
				// The first supplier must be a UML class that is also among the concrete product
				// actuals.
				if (theOtherElem instanceof org.eclipse.uml2.Class) {
					org.eclipse.uml2.Class concreteProduct =
							(org.eclipse.uml2.Class) theOtherElem;
					if (!a_patNav.elementIsInTheList(concreteProduct, actualsCP))
						continue;
					// The abstract product is sought first as an implemented interface bound as
					// abstract product, then as such a base class. The concrete product fills
					// every slot holding that abstract product, and a later usage to the same
					// abstract product overwrites an earlier one.
					Classifier abstrProduct =
							QueryModel.getImplementedInterface(concreteProduct,
									AbstractFactoryConstants.I18N.PARAM_NAME_ABSTRACTPRODUCT,
									getPatternNavigator());
					if (abstrProduct != null) {
						for (int j = 0; j < a_abstractProducts.length; j++) {
							if (abstrProduct.equals(a_abstractProducts[j]))
								return_value[j] = concreteProduct;
						}
					} else {
						abstrProduct =
								QueryModel.getBaseClass(concreteProduct,
										AbstractFactoryConstants.I18N.PARAM_NAME_ABSTRACTPRODUCT,
										getPatternNavigator());
						if (abstrProduct != null) {
							for (int j = 0; j < a_abstractProducts.length; j++) {
								if (abstrProduct.equals(a_abstractProducts[j]))
									return_value[j] = concreteProduct;
							}
						}
					}
				}
			}
		}
		return return_value;
	}

	/**
	 * Returns "return null;" for a missing product; otherwise it ensures the product is imported
	 * and returns, for WinButton, "return new WinButton();", which relies on a no-argument
	 * constructor.
	 */
	String constructBodyForCreateMethod(ITransformContext a_ruleContext,
			org.eclipse.uml2.Class a_class) {
		String return_value;
		if (a_class == null)
			return_value = "return null;";
		else {
			ensureImport(a_ruleContext, a_class);
			return_value =
					new StringBuffer("return new ").append(a_class.getName())
							.append("();").toString();
		}
		return return_value;
	}

	/* @see com.ibm.xtools.patterns.framework.transform.AbstractFilteredRule#getPatternId() */
	public String getPatternId() {
		// Must match the class name used in the filter's pattern identity.
		return AbstractFactoryPattern.class.getName();
	}

}

package com.ibm.xtools.patterns.content.gof.creational.factorymethod;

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
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.ParameterableElement;
import org.eclipse.uml2.Usage;

/**
 * Adds create<Product>() to a concrete creator. The method returns a new instance of the matching
 * concrete product.
 */
public class ConcreteCreatorRule extends BaseClassRule implements FactoryMethodConstants {
	
	public ConcreteCreatorRule () throws ClassNotFoundException {
		super(ruleClassName(), I18N.RULE_NAME_CONCRETECREATOR, "" );
	}
	
	/**
	 * Get the rule class name for this rule.
	 */
	private static String ruleClassName () {
		if (ruleClass == null) {
			try {
				ruleClass = Class.forName("com.ibm.xtools.patterns.content.gof.creational.factorymethod.ConcreteCreatorRule");
			}
			catch (ClassNotFoundException e) {
				// We require rule to run
				throw new NoClassDefFoundError (e.getMessage());
			}
		}
		
		return ruleClass.getName();
	}
	
	static Class ruleClass;
	
	protected PatternNavigator.PatternFilter getPatternFilter(ITransformContext a_context)
	{
		ParameterableElement source = (ParameterableElement) a_context.getSource();
		return new PatternNavigator.PatternFilter(source,
				new PatternIdentity("", "", getPatternId(), PATTERN_VERSION),
				I18N.PARAM_NAME_CONCRETECREATOR);
	}
	
	/**
	 * @see com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassRule#updateTarget(com.ibm.xtools.transform.core.ITransformContext, java.lang.Object)
	 */
	protected void updateTarget (ITransformContext a_ruleContext, Object a_target)
			throws Exception {
		// assume that context is a class
		org.eclipse.uml2.Class theConcreteCreator = (org.eclipse.uml2.Class)a_ruleContext.getSource();
		// Lookup chain: the concrete creator's base class bound to Creator, then the Product used
		// by that base class, then the concrete product. Any null ends generation before
		// super.updateTarget.
		org.eclipse.uml2.Class theCreator;  // from Abstract Creator parameter

		// get some basic info from the model 
		{
			// get base class of concrete creator as an abstract creator
			theCreator = QueryModel.getBaseClass (theConcreteCreator, I18N.PARAM_NAME_CREATOR, getPatternNavigator());
			if (theCreator == null) {
				return;
			}
		}
		
		
		// The product is found through the abstract creator's usage, not through the concrete
		// creator's.
		Classifier theProduct = QueryModel.getSupplierInUsageRelationship (theCreator, I18N.PARAM_NAME_PRODUCT, getPatternNavigator());
		if (theProduct == null) {
			return;
		}
		
		// get concrete product from concrete creator
		org.eclipse.uml2.Class theConcreteProduct = this.getConcreteProduct (theConcreteCreator, theProduct, getPatternNavigator());
		// Example: product Shape with concrete product Circle yields public Shape createShape() {
		// return new Circle(); }.
		if (theConcreteProduct == null) {
			return;
		}
		
		// construct body for create method (instantiates the concrete product)
		String body =	constructBodyForCreateMethod (a_ruleContext, theConcreteProduct);
		
		//IDOM	
		IDOMType outDOMType = (IDOMType)a_target;

		// get product name for creator method
		String theProductName = theProduct.getName();

		// public create<Product>() method
		ensureMethod(a_ruleContext, outDOMType,
			1,
			BaseClassifierRule.ParameterWrappers.createUmlWrapper(theProduct),
			new StringBuffer("create").append(theProductName).toString(),
			BaseClassifierRule.PredefinedParameterWrappers.EMPTY_ABSTRACT_PARAMETER_WRAPPERS, new String[] {},
			body );

		// Runs only when the creator, the product and the concrete product were all resolved.
		super.updateTarget (a_ruleContext, a_target);
	}
	
	/**
	 * @param a_concreteFactory	the concrete creator class instance
	 * @param a_product			the product class instance
	 * @param a_patNav			a pattern navigator instance as context
	 * @return					the concrete product of the factory method 
	 */
	org.eclipse.uml2.Class getConcreteProduct (Classifier a_concreteFactory, Classifier a_product, PatternNavigator a_patNav) {
		// Stays null unless a matching usage is found.
		org.eclipse.uml2.Class return_value = null;
		
		// get actual concrete product parameters
		ParameterableElement[] actuals = a_patNav.retrieveActualTemplateParameterList(I18N.PARAM_NAME_CONCRETEPRODUCT);
		// With no actuals bound to ConcreteProduct, nothing can match, so null is returned without
		// scanning.
		if ( actuals.length != 0) {
			// get the contents of the package owning the concrete factory
			org.eclipse.uml2.Package owningPackage = a_concreteFactory.getPackage();
			// Only members owned directly by the concrete creator's package are scanned. Usages
			// held in other packages are not seen.
			List usages = owningPackage.getOwnedMembers();
			for ( Iterator i = usages.iterator(); i.hasNext(); ) {
				EObject element = (EObject)i.next();
				if ( element instanceof Usage) {
					// Usage association : filter by usage clients and suppliers
					Usage usage = (Usage)element;
					
					// check if the client of the usage is our concrete factory
					// resolve potential proxies that might exist into already known model parts
					Classifier client = (Classifier)ProxyUtil.resolve((InternalEObject)usage.getClients().get(0));
					// Only the first client and the first supplier of each usage are considered.
					// Proxies are resolved first, so equals compares loaded elements.
					if ( (client != null) && client.equals (a_concreteFactory)) {
						EObject theOtherElem = ProxyUtil.resolve((InternalEObject)usage.getSuppliers().get(0));
						if ( (theOtherElem instanceof org.eclipse.uml2.Class) == false )
							continue;
						org.eclipse.uml2.Class concreteProduct = (org.eclipse.uml2.Class)theOtherElem;
						
						// The supplier must be one of the elements bound to the ConcreteProduct
						// parameter.
						if ( a_patNav.elementIsInTheList (concreteProduct, actuals) ) {
							// found the one we were looking for
							// check the abstract product this concrete product relates to
							Classifier abstrProduct = QueryModel.getImplementedInterface (concreteProduct, I18N.PARAM_NAME_PRODUCT, getPatternNavigator());
							// Interface realization is checked first. Generalization to a
							// Product-bound base class is the fallback.
							if (abstrProduct == null) {
								abstrProduct = QueryModel.getBaseClass (concreteProduct, I18N.PARAM_NAME_PRODUCT, getPatternNavigator());
							}
							
							// The loop never breaks, so when several usages qualify the last one
							// in package order wins.
							if ( (abstrProduct != null) && (abstrProduct.equals(a_product)) ) {
								// this is the concrete product of the factory method
								return_value = concreteProduct;
							}
						}
					}
				}
			}
			
			// return the result
			return return_value;
		}
		else {
			return return_value;
		}
	}
	
	/**
	 * @param a_ruleContext	the context with which the rule was executing
	 * @param a_class 	the class instance we return
	 * @return			String to insert into create method body
	 */
	String constructBodyForCreateMethod ( ITransformContext a_ruleContext, org.eclipse.uml2.Class a_class ) {
		// updateTarget never passes null here, because it returns earlier in that case.
		String return_value = null;
		
		// check, if we were given a concrete product
		if (a_class == null) {
			// Still yields a compilable body for a method that returns a reference type.
			return_value = "return null;";
		}
		else {
			// make sure, the product is imported
			ensureImport (a_ruleContext, a_class);
			
			// provide code for constructing product
			return_value =	new StringBuffer("return new ").append(a_class.getName())
					.append("();").toString();
		}
		
		return return_value;
	}

	/**
	 * Get the pattern class name for this rule.
	 */
	public String getPatternId() {
		// All three factory-method rules return this same pattern name.
		if (patternClass == null) {
			try {
				patternClass = Class.forName("com.ibm.xtools.patterns.content.gof.creational.factorymethod.FactoryMethodPattern");
			}
			catch (ClassNotFoundException e) {
				// We require pattern to run
				throw new NoClassDefFoundError (e.getMessage());
			}
		}
		
		return patternClass.getName();
	}

	static Class patternClass;
}

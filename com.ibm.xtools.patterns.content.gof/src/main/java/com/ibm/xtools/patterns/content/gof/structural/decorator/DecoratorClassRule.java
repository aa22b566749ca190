package com.ibm.xtools.patterns.content.gof.structural.decorator;

import com.ibm.xtools.patterns.content.gof.GoFConstants;
import com.ibm.xtools.patterns.content.gof.framework.jdom.AbstractParameterWrapper;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassRule;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassifierRule;
import com.ibm.xtools.patterns.content.gof.framework.uml2.PatternNavigator;
import com.ibm.xtools.patterns.content.gof.framework.uml2.QueryModel;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.jdom.IDOMField;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.ParameterableElement;

/**
 * Rule for the class that plays Decorator. It adds a public constructor taking the component, and
 * a setter for the component field.
 */
public class DecoratorClassRule
  extends BaseClassRule
  implements DecoratorConstants
{
  
	public DecoratorClassRule()
   throws ClassNotFoundException
  {
    // Registers the rule under its class name, the decorator class rule name and the decorator
    // keyword.
    super(DecoratorClassRule.class.getName(), DECORATOR_CLASS_RULE_NAME, DECORATOR_KEYWORD);
	}	
  
  /**
   * Answer the <code>PatternFilter</code> to be applied mapping  
   * the <code>Element</code> with the specified <code>context</code>.
   * 
   * @param context The <code>ITransformContext</code> used for mapping 
   * the <code>Element</code>.
   * 
   * @return A <code>PatternFilter</code>
   */
  protected PatternNavigator.PatternFilter getPatternFilter(ITransformContext context)
  {
  	// Get the source attribute of the <code>ITransformContext</code>.
	ParameterableElement source = 
	  (ParameterableElement) context.getSource();
	
	// The filter will find the mapping <code>Element</code> with 
	// the following criteria:
	//  1. The mapping <code>Element</code> is contained by the <code>Pattern</code>
	//     with the specified id.
	//  2. The <code>Pattern Keyword</code> is the one of the specified value.
	return new PatternNavigator.PatternFilter(
		source,  
		new PatternIdentity("", "", DecoratorPattern.class.getName(), GoFConstants.DEFAULT_VERSION),
		DECORATOR_KEYWORD);
  }
  
  private IDOMType containerDOMType;
  private org.eclipse.uml2.Class sourceUMLClass;
  
  /**
   * Update the target type with the component constructor and setter.
   * 
   * @param ruleContext The <code>ITransformContext</code> used.
   * @param target The <code>Object</code> to be updated.
   * 
   * @exception Exception
   */
  protected void updateTarget(ITransformContext ruleContext, Object target)
    throws Exception
  {
    // These fields are assigned first, because getComponentInterface reads sourceUMLClass.
    this.containerDOMType = (IDOMType)target;
    this.sourceUMLClass = (org.eclipse.uml2.Class)ruleContext.getSource();

    ensurePublicSetConstructor(ruleContext, containerDOMType);
    ensureSetterMethod(ruleContext, containerDOMType);
    
    // The base update runs after the constructor and setter are added here, which is the reverse
    // of ConcreteDecoratorClassRule.
    super.updateTarget(ruleContext, target);
  }
  
  private void ensurePublicSetConstructor(ITransformContext ruleContext, IDOMType targetDOMType)
  {
    Interface componentInterface = getComponentInterface();
    if (componentInterface == null)
      return;
    
    String componentInterfaceName = componentInterface.getName();
    String componentArgName = new StringBuffer("a").append(componentInterfaceName).toString();
    String theComponentName = new StringBuffer("this.").append(COMPONENT_ASSOCIATION_COMPONENT_ROLE_NAME).toString();
    
    AbstractParameterWrapper[] paramWraps = new AbstractParameterWrapper[] { BaseClassifierRule.ParameterWrappers.createUmlWrapper(componentInterface) };
    String[] paramNames = new String[] { componentArgName };
    
    // For example, "this.<component role name> = aShape;". The field name is the localized role
    // name.
    String setConstructorBody = new StringBuffer(theComponentName).append(" = ").append(componentArgName).append(";").toString();
    
    ensureConstructor(ruleContext, targetDOMType, Flags.AccPublic, paramWraps, paramNames, setConstructorBody);
  }
  
  private void ensureSetterMethod(ITransformContext ruleContext, IDOMType targetDOMType)
  {
    Interface componentInterface = getComponentInterface();
    if (componentInterface == null)
      return;

    // The setter is only added when a field named after the component role already exists;
    // otherwise this step does nothing.
    IDOMField domField = (IDOMField) containerDOMType.getChild(COMPONENT_ASSOCIATION_COMPONENT_ROLE_NAME);
    if (domField == null)
      return;

    AbstractParameterWrapper fieldParamWrap = BaseClassifierRule.ParameterWrappers.createUmlWrapper(componentInterface);
    // Create a setter for the component field.
    ensureSetterMethod(ruleContext, targetDOMType, fieldParamWrap, domField);
  }

  private Interface getComponentInterface()
  {
    // Unlike the concrete decorator, the component is found directly from this class's own
    // association.
    Interface componentInterface = (Interface)QueryModel.getSupplierInAssociationRelationship(sourceUMLClass, COMPONENT_NAME, getPatternNavigator());
    return componentInterface;
  }
  
  public String getPatternId()
  {
    return DecoratorPattern.class.getName();
  }

} // end DecoratorClassRule

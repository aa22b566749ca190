package com.ibm.xtools.patterns.content.gof.structural.decorator;

import com.ibm.xtools.patterns.content.gof.GoFConstants;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseImplementationRule;
import com.ibm.xtools.patterns.content.gof.framework.uml2.PatternNavigator;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.uml2.ParameterableElement;

/**
 * A rule for adding members to an implementation of an existing method in a class that implements Component
 * in a Decorator pattern instance.  The interface to use as a component is the one that the associated
 * instance of ConcreteComponent implements. 
 */
public class ConcreteComponentImplementationRule extends BaseImplementationRule
  implements DecoratorConstants
{

  /**
   * Registers the rule under its class name and the concrete component method rule name, with the
   * component keyword and then the concrete component keyword.
   */
  public ConcreteComponentImplementationRule()
   throws ClassNotFoundException
  {
    // Keyword order matches DecoratorImplementationRule, which also passes the component keyword
    // first.
    super(ConcreteComponentImplementationRule.class.getName(), CONCRETE_COMPONENT_METHOD_RULE_NAME, COMPONENT_KEYWORD, CONCRETE_COMPONENT_KEYWORD);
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
        CONCRETE_COMPONENT_KEYWORD);
  }

  /**
   * Must match the id used by getPatternFilter so the rule and its filter point at the same
   * pattern.
   */
  public String getPatternId()
  {
    return DecoratorPattern.class.getName();
  }

} // end ConcreteComponentImplementationRule

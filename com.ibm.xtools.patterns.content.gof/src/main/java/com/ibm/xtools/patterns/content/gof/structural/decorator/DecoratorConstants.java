/*
 * Holds the localized strings that the Decorator rules use to find pattern roles and name
 * generated code. Each value is read from ResourceManager by key once, when the interface is
 * initialized. The rule classes implement this interface so that they can use the names without
 * qualifying them.
 */
package com.ibm.xtools.patterns.content.gof.structural.decorator;

import com.ibm.xtools.patterns.content.gof.GoFConstants;
import com.ibm.xtools.patterns.content.gof.l10n.ResourceManager;

/**
 * Constants used in look-up.
 */
public interface DecoratorConstants
  extends GoFConstants
{
  public final static String PATTERN_NAME		                                = ResourceManager.getI18NString("DecoratorPattern.Name");

  /**
   * DECORATOR_NAME and COMPONENT_NAME are passed to QueryModel to find the decorator's base class
   * and the component interface it is associated with.
   */
  public final static String COMPONENT_NAME		                            = ResourceManager.getI18NString("DecoratorPattern.ComponentParameter.Name");
  /**
   * Each keyword is given to a PatternFilter to pick the element that plays that role, and is also
   * passed to the rule constructors.
   */
  public final static String COMPONENT_KEYWORD		                        = ResourceManager.getI18NString("DecoratorPattern.ComponentParameter.Keyword");

  public final static String CONCRETE_COMPONENT_NAME		                  = ResourceManager.getI18NString("DecoratorPattern.ConcreteComponentParameter.Name");
  public final static String CONCRETE_COMPONENT_KEYWORD		              = ResourceManager.getI18NString("DecoratorPattern.ConcreteComponentParameter.Keyword");

  public final static String DECORATOR_NAME		                              = ResourceManager.getI18NString("DecoratorPattern.DecoratorParameter.Name");
  public final static String DECORATOR_KEYWORD		                          = ResourceManager.getI18NString("DecoratorPattern.DecoratorParameter.Keyword");

  public final static String CONCRETE_DECORATOR_NAME		                    = ResourceManager.getI18NString("DecoratorPattern.ConcreteDecoratorParameter.Name");
  public final static String CONCRETE_DECORATOR_KEYWORD		                = ResourceManager.getI18NString("DecoratorPattern.ConcreteDecoratorParameter.Keyword");

  public final static String COMPONENT_ASSOCIATION_DECORATOR_ROLE_NAME		  = ResourceManager.getI18NString("DecoratorPattern.ComponentAssociation.DecoratorRoleName");
  /**
   * Becomes a Java identifier in generated code, as in "this.<name> = aX;" and
   * "this.<name>.m(a);", and DecoratorClassRule looks the field up by this name, so a translation
   * must be a valid identifier.
   */
  public final static String COMPONENT_ASSOCIATION_COMPONENT_ROLE_NAME		  = ResourceManager.getI18NString("DecoratorPattern.ComponentAssociation.ComponentRoleName");

  /**
   * Passed as the display name to each rule's superclass constructor.
   */
  public final static String DECORATOR_CLASS_RULE_NAME                      = ResourceManager.getI18NString("DecoratorPattern.DecoratorClassRule.Name");
  public final static String DECORATOR_METHOD_RULE_NAME                     = ResourceManager.getI18NString("DecoratorPattern.DecoratorMethodRule.Name");

  public final static String CONCRETE_DECORATOR_CLASS_RULE_NAME             = ResourceManager.getI18NString("DecoratorPattern.ConcreteDecoratorClassRule.Name");

  public final static String CONCRETE_COMPONENT_METHOD_RULE_NAME            = ResourceManager.getI18NString("DecoratorPattern.ConcreteComponentMethodRule.Name");
}

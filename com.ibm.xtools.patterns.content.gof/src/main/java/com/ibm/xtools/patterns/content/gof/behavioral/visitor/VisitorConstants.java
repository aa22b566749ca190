package com.ibm.xtools.patterns.content.gof.behavioral.visitor;

import com.ibm.xtools.patterns.content.gof.GoFConstants;
import com.ibm.xtools.patterns.content.gof.l10n.ResourceManager;

/**
 * Defines extremely generic names used throughout each of the classes.
 */
public interface VisitorConstants extends GoFConstants
{
  /**
   * The current version exposed by this pattern.
   */
  public static final String VISITOR_PATTERN_VERSION = DEFAULT_VERSION;
	
  /**
   * The name of the pattern.
   */
  public final static String PATTERN_NAME = ResourceManager.getI18NString("VisitorPattern.Name"); //$NON-NLS-1$
	
  /**
   * The name used for the reference to the visitor parameter.
   */
  public final static String VISITOR_NAME = ResourceManager.getI18NString("VisitorPattern.VisitorParameter.Name"); //$NON-NLS-1$
	
  /**
   * The keyword used to locate the visitor parameter.
   */
  public final static String VISITOR_KEYWORD = ResourceManager.getI18NString("VisitorPattern.VisitorParameter.Keyword"); //$NON-NLS-1$
	
  /**
   * The name used for the reference to the ConcreteVisitor parameter.
   */
  public final static String CONCRETE_VISITOR_NAME = ResourceManager.getI18NString("VisitorPattern.ConcreteVisitorParameter.Name"); //$NON-NLS-1$
	
  /**
   * The keyword used to locate the ConcreteVisitor parameter.
   */
  public final static String CONCRETE_VISITOR_KEYWORD = ResourceManager.getI18NString("VisitorPattern.ConcreteVisitorParameter.Keyword"); //$NON-NLS-1$
	
  /**
   * The name used for the reference to the Element parameter.
   */
  public final static String ELEMENT_NAME = ResourceManager.getI18NString("VisitorPattern.ElementParameter.Name"); //$NON-NLS-1$
	
  /**
   * The keyword used to locate the Element parameter.
   */
  public final static String ELEMENT_KEYWORD = ResourceManager.getI18NString("VisitorPattern.ElementParameter.Keyword"); //$NON-NLS-1$
	
  /**
   * The name used for the reference to the ConcreteElement parameter.
   */
  public final static String CONCRETE_ELEMENT_NAME = ResourceManager.getI18NString("VisitorPattern.ConcreteElementParameter.Name"); //$NON-NLS-1$
	
  /**
   * The keyword used to locate the ConcreteElement parameter.
   */
  public final static String CONCRETE_ELEMENT_KEYWORD = ResourceManager.getI18NString("VisitorPattern.ConcreteElementParameter.Keyword"); //$NON-NLS-1$
	
  /**
   * The name of the VisitorInterfaceRule.
   */
  public final static String VISITOR_INTERFACE_RULE_NAME = ResourceManager.getI18NString("VisitorInterfaceRule.Name"); //$NON-NLS-1$
	
  /**
   * The name of the VisitorClassRule.
   */
  public final static String VISITOR_CLASS_RULE_NAME = ResourceManager.getI18NString("VisitorClassRule.Name"); //$NON-NLS-1$
	
  /**
   * The name of the ConcreteVisitorRule.
   */
  public final static String CONCRETE_VISITOR_CLASS_RULE_NAME = ResourceManager.getI18NString("ConcreteVisitorRule.Name"); //$NON-NLS-1$
	
  /**
   * The name of the ElementInterfaceRule.
   */
  public final static String ELEMENT_INTERFACE_RULE_NAME = ResourceManager.getI18NString("ElementInterfaceRule.Name"); //$NON-NLS-1$
	
  /**
   * The name of the ElementClassRule.
   */
  public final static String ELEMENT_CLASS_RULE_NAME = ResourceManager.getI18NString("ElementClassRule.Name"); //$NON-NLS-1$
	
  /**
   * The name of the ConcreteElementRule.
   */
  public final static String CONCRETE_ELEMENT_CLASS_RULE_NAME = ResourceManager.getI18NString("ConcreteElementRule.Name"); //$NON-NLS-1$
	
  /**
   * The common name of the accept method.
   */
  public final static String ACCEPT_METHOD_NAME = ResourceManager.getI18NString("VisitorPattern.AcceptMethodName"); //$NON-NLS-1$
	
  /**
   * The common name of the visit method.
   */
  public final static String VISIT_METHOD_NAME = ResourceManager.getI18NString("VisitorPattern.VisitMethodName"); //$NON-NLS-1$

  
}

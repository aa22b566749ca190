package com.ibm.xtools.patterns.content.gof.creational.singleton;

import com.ibm.xtools.patterns.content.gof.GoFConstants;
import com.ibm.xtools.patterns.content.gof.framework.jdom.AbstractParameterWrapper;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassRule;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassifierRule;
import com.ibm.xtools.patterns.content.gof.framework.uml2.PatternNavigator;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.ParameterableElement;

public class SingletonClassRule extends BaseClassRule implements SingletonConstants
{
  /**
   * Registers the rule under its class name, localized rule name and the singleton parameter
   * keyword.
   */
  public SingletonClassRule() throws ClassNotFoundException
  {
    super(SingletonClassRule.class.getName(), I18n.SINGLETON_CLASS_RULE_NAME, NonI18n.SINGLETON_PARAMETER_KEYWORD);
  } //SingletonClassRule

  protected PatternNavigator.PatternFilter getPatternFilter(ITransformContext a_context)
  {
    // Matches source elements bound to the Singleton pattern, by its class-name identity and
    // default version, under the singleton parameter keyword.
    return new PatternNavigator.PatternFilter((ParameterableElement)a_context.getSource(), new PatternIdentity("", "", SingletonPattern.class.getName(), GoFConstants.DEFAULT_VERSION), NonI18n.SINGLETON_PARAMETER_KEYWORD);
  } //getPatternFilter

  /**
   * Update the target for the instance field and the getInstance method.
   * @param a_context The transform context containing the source element.
   * @param a_target  The target DOM element, a Type.
   */
  protected void updateTarget(ITransformContext a_context, Object a_target) throws Exception
  {
    // The target must be a DOM type and the source a UML class; any other kind throws
    // ClassCastException.
    IDOMType containerDOMType = (IDOMType)a_target;
    org.eclipse.uml2.Class sourceUMLClass = (org.eclipse.uml2.Class)a_context.getSource();

    //make sure instance field is there.
    ensureField(a_context, containerDOMType, Flags.AccPrivate | Flags.AccStatic, BaseClassifierRule.ParameterWrappers.createUmlWrapper(sourceUMLClass), NonI18n.INSTANCE_FIELD_NAME);

    //make sure that the constructor is there.
    ensureConstructorWithDummyTodoBody(a_context, containerDOMType, Flags.AccPrivate, new AbstractParameterWrapper[]{});

    //generate getInstance method body.
    SingletonGetInstance getInstanceJet = new SingletonGetInstance();
    // The generated body names the field literally as instance, so INSTANCE_FIELD_NAME must
    // resolve to that same text.
    String methodBody = getInstanceJet.generate(sourceUMLClass);

    //make sure getInstance method is there.
    ensureMethod(a_context, containerDOMType, Flags.AccPublic | Flags.AccStatic | Flags.AccSynchronized, 
      BaseClassifierRule.ParameterWrappers.createUmlWrapper(sourceUMLClass), NonI18n.GET_INSTANCE_METHOD_NAME, 
      BaseClassifierRule.PredefinedParameterWrappers.EMPTY_ABSTRACT_PARAMETER_WRAPPERS, new String[]{}, methodBody);

    // Base processing runs only after the singleton field, constructor and accessor have been
    // ensured.
    super.updateTarget(a_context, a_target);
  } //updateTarget

  /**
   * @see com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassRule#getPatternId()
   */
  @Override
  public String getPatternId()
  {
    // Must match the class name used in getPatternFilter and in SingletonPattern's identity.
    return SingletonPattern.class.getName();
  } //getPatternId
} //class SingletonClassRule

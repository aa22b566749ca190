/*
 * Defines the Singleton pattern in a pattern library, with one parameter for the class that plays
 * the role. If the target resolves to exactly a UML Class, instance creation is anchored on the
 * class's enclosing package. It then binds the class to the parameter and expands at once. Any
 * other target is handed straight to the base class. When a bound value is removed, the parameter
 * strips the Singleton keyword from that model element.
 */
package com.ibm.xtools.patterns.content.gof.creational.singleton;

import com.ibm.xtools.patterns.framework.uml2.ProxyUtil;
import com.ibm.xtools.msl.core.internal.util.EObjectContainmentUtil;
import com.ibm.xtools.patterns.content.gof.framework.uml2.BasePatternParameter;
import com.ibm.xtools.patterns.content.gof.framework.uml2.ModifyModel;
import com.ibm.xtools.patterns.core.AbstractPatternResult;
import com.ibm.xtools.patterns.framework.AbstractPatternInstance;
import com.ibm.xtools.patterns.framework.AbstractPatternLibrary;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterValue;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternDefinition;

import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.UML2Package;

public class SingletonPattern extends AbstractPatternDefinition implements SingletonConstants
{
  public SingletonPattern(AbstractPatternLibrary a_owningPatternLibrary)
  {
    super(new PatternIdentity(a_owningPatternLibrary,
      SingletonPattern.class.getName(),SINGLETON_PATTERN_VERSION));
    
    // This is the only parameter this class creates.
    new SingletonParameter(this);
  } //SingletonPattern

  public AbstractPatternInstance createPatternInstance(Object a_targetObject,
    AbstractPatternResult a_modifiedTargetObjects, MultiStatus a_status)
  {
    AbstractPatternInstance result = null;
    // Resolves an EMF proxy before the type check; the cast throws ClassCastException if the
    // target is not an InternalEObject.
    EObject target = ProxyUtil.resolve((InternalEObject)a_targetObject);
    // Compares eClass by identity, so instances of Class subtypes do not take this path.
    if(target != null && target.eClass() == UML2Package.eINSTANCE.getClass_())
    {
      // The instance is anchored on the nearest enclosing package, not on the class itself.
      org.eclipse.uml2.Package packageContainingTarget = (org.eclipse.uml2.Package)EObjectContainmentUtil.findContainerOfAnySubtype((EObject)a_targetObject, UML2Package.eINSTANCE.getPackage());
      result = super.createPatternInstance(packageContainingTarget, a_modifiedTargetObjects, a_status);
      // Binding the class before expansion means the model changes are made during creation, not
      // left to a later step.
      result.addParameterValue(result.getPatternDescriptor().getParameters()[0], target, a_status);
      result.expandPattern(a_status);
    } //if
    else
      result = super.createPatternInstance(a_targetObject, a_modifiedTargetObjects, a_status);
    return result;
  } //createPatternInstance

  private static class SingletonParameter extends BasePatternParameter
  {
    SingletonParameter(SingletonPattern a_pattern)
    {
      super(a_pattern, new PatternParameterIdentity(SingletonParameter.class.getName()), NonI18n.SINGLETON_PARAMETER_KEYWORD);
      pattern = a_pattern;
    } //SingletonParameter

    /**
     * On removal, it takes the keyword off the element that was bound and always reports success.
     */
    protected boolean expand(PatternParameterValue.Removed a_value)
    {
      ModifyModel.removeKeyword((Element)a_value.getValue(), pattern.getIdentity(), EnglishConstants.SINGLETON_PATTERN_ENGLISH_NAME, NonI18n.SINGLETON_PARAMETER_KEYWORD);
      return true;
    } //expand

    /**
     * Keeps the owning pattern so that expand can pass its identity when it removes the keyword.
     */
    final SingletonPattern pattern;
  } //class SingletonParameter
} //SingletonPattern

package com.ibm.xtools.patterns.content.gof.structural.decorator;

import com.ibm.xtools.patterns.content.gof.GoFConstants;
import com.ibm.xtools.patterns.content.gof.framework.jdom.AbstractParameterWrapper;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassRule;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassifierRule;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseJdomUtil;
import com.ibm.xtools.patterns.content.gof.framework.jdom.FrameworkConstants;
import com.ibm.xtools.patterns.content.gof.framework.uml2.PatternNavigator;
import com.ibm.xtools.patterns.content.gof.framework.uml2.QueryModel;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.transform.core.ITransformContext;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.jdom.IDOMMethod;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.ParameterDirectionKind;
import org.eclipse.uml2.ParameterableElement;

/**
 * A rule for adding members to a target class that is marked as a ConcreteDecorator
 * in a Decorator pattern instance. 
 */
public class ConcreteDecoratorClassRule extends BaseClassRule
  implements DecoratorConstants
{
  
  /**
   * Registers the rule under its class name, the concrete decorator class rule name and the
   * concrete decorator keyword.
   */
  public ConcreteDecoratorClassRule()
   throws ClassNotFoundException
  {
    super(ConcreteDecoratorClassRule.class.getName(), CONCRETE_DECORATOR_CLASS_RULE_NAME, CONCRETE_DECORATOR_KEYWORD);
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
        CONCRETE_DECORATOR_KEYWORD);
  }
  
  /**
   * Set at the start of each updateTarget call and read by the helpers, so one instance serves one
   * update at a time.
   */
  private IDOMType containerDOMType;
  private org.eclipse.uml2.Class sourceUMLClass;
  
  /**
   * Update the target type with the component constructor and the
   * bodies of the methods delegating to the superclass.
   * 
   * @param ruleContext The <code>ITransformContext</code> used.
   * @param target The <code>Object</code> to be updated.
   * 
   * @exception Exception
   */
  protected void updateTarget(ITransformContext ruleContext, Object target)
    throws Exception
  {
    // The base update runs before the constructor and bodies are added here, which is the reverse
    // of DecoratorClassRule.
    super.updateTarget(ruleContext, target);
    
    // These fields must be assigned before the helpers run, because getComponentInterface reads
    // sourceUMLClass.
    this.containerDOMType = (IDOMType)target;
    this.sourceUMLClass = (org.eclipse.uml2.Class)ruleContext.getSource();

    ensurePublicSetConstructor(ruleContext, containerDOMType);
    ensureInvokeMethods(ruleContext);
  }
  
  /**
   * Adds a public constructor that takes the component and hands it to the superclass constructor.
   */
  private void ensurePublicSetConstructor(ITransformContext ruleContext, IDOMType targetDOMType)
  {
    // Without a Decorator base class or a component interface, nothing is added and no error is
    // raised.
    Interface componentInterface = getComponentInterface();
    if (componentInterface == null)
      return;
    
    String componentInterfaceName = componentInterface.getName();
    // For example, an interface named Shape gives the argument name aShape.
    String componentArgName = new StringBuffer("a").append(componentInterfaceName).toString();
    
    AbstractParameterWrapper[] paramWraps = new AbstractParameterWrapper[] { BaseClassifierRule.ParameterWrappers.createUmlWrapper(componentInterface) };
    String[] paramNames = new String[] { componentArgName };
    
    // This gives, for example, "super(aShape);". It relies on DecoratorClassRule having added the
    // matching one-argument constructor.
    String setConstructorBody = new StringBuffer("super(").append(componentArgName).append(");").toString();
    
    ensureConstructor(ruleContext, targetDOMType, Flags.AccPublic, paramWraps, paramNames, setConstructorBody);
  }

  private void ensureInvokeMethods(ITransformContext ruleContext)
  {
    // Fill in the bodies of the existing methods for the component interface's
    // operations so that they call the superclass implementation.

    Interface componentInterface = getComponentInterface();
    if (componentInterface == null)
      return;
    
    // The method list is read once, so methods added after this point are not matched.
    List concreteDecoratorMethods = BaseJdomUtil.getMethods(containerDOMType);
    
    // Only the Operation entries among the interface contents are used; all other contents are
    // ignored.
    List operations = componentInterface.eContents();
    Iterator i = operations.iterator();
    while (i.hasNext()) {
      EObject e = (EObject) i.next();
      if (e instanceof Operation) {
        Operation oper = (Operation)e;
        IDOMMethod method = BaseJdomUtil.findJavaMethodForUMLOperation(oper, concreteDecoratorMethods);
        // Operations with no matching Java method are skipped; this rule never creates methods.
        if (method == null) {
          continue;
        }
        String methodName = oper.getName();
        List parameters = oper.getParameters();
        boolean first = true;
        String theArguments = "(";
        Iterator iter = parameters.iterator();
        while (iter.hasNext()) {
          Parameter parameter = (Parameter)iter.next();
          // Null parameters and the return parameter are not arguments, so they are left out of
          // the call.
          if (parameter != null && parameter.getDirection() != ParameterDirectionKind.RETURN_LITERAL) {
            if (first)
              first = false;
            else
              theArguments = new StringBuffer(theArguments).append(", ").toString();
    
            theArguments = new StringBuffer(theArguments).append(parameter.getName()).toString();
          }
        }

        theArguments = new StringBuffer(theArguments).append(")").toString();
        // For example, draw with parameters x and y gives "super.draw(x, y);". The name comes from
        // the UML operation.
        String returnPrefix = (method.getReturnType() == null || "void".equals(method.getReturnType().trim())) ? "" : "return ";
        String methodBody = new StringBuffer(returnPrefix).append("super.").append(methodName).append(theArguments).append(";").toString();
        methodBody = new StringBuffer(methodBody).append(FrameworkConstants.JAVA_NEW_LINE).toString();
        methodBody = new StringBuffer(methodBody).append("// TODO: Add code here for the additional behavior of " ).append(methodName).toString();
        // The whole existing body is replaced, including any code already there.
        ensureMethodBody(method, 
            new StringBuffer("{").append(FrameworkConstants.JAVA_NEW_LINE)
                                 .append(methodBody).append(FrameworkConstants.JAVA_NEW_LINE)
                                 .append("}").append(FrameworkConstants.JAVA_NEW_LINE)
                                 .toString());
      }
    }
  }

  /**
   * Returns null when there is no Decorator base class or no component supplier.
   */
  private Interface getComponentInterface()
  {
    // The Decorator is found as the base class of this concrete decorator, within the same pattern
    // instance.
    org.eclipse.uml2.Class decoratorClass = (org.eclipse.uml2.Class)QueryModel.getBaseClass(sourceUMLClass, DECORATOR_NAME, getPatternNavigator());
    if (decoratorClass == null) { 
      return null;
    }

    // The component is the supplier of the Decorator's association that matches COMPONENT_NAME.
    // The cast assumes that supplier is an Interface.
    Interface componentInterface = (Interface)QueryModel.getSupplierInAssociationRelationship(decoratorClass, COMPONENT_NAME, getPatternNavigator());
    return componentInterface;
  }
  

  public String getPatternId()
  {
    return DecoratorPattern.class.getName();
  }

} // end ConcreteDecoratorClassRule

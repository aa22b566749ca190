package com.ibm.xtools.patterns.content.gof.structural.decorator;

import com.ibm.xtools.patterns.framework.uml2.ProxyUtil;
import com.ibm.xtools.patterns.content.gof.GoFConstants;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseImplementationRule;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseJdomUtil;
import com.ibm.xtools.patterns.content.gof.framework.jdom.FrameworkConstants;
import com.ibm.xtools.patterns.content.gof.framework.uml2.PatternNavigator;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.transform.core.ITransformContext;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.jdt.core.jdom.IDOMMethod;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.Implementation;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.ParameterableElement;

/**
 * A rule for adding members to an implementation of an existing method in a class that implements Decorator
 * in a Decorator pattern instance.  The interface to use as a component is the one that the associated
 * instance of Decorator implements. 
 */
public class DecoratorImplementationRule extends BaseImplementationRule
  implements DecoratorConstants
{

  /**
   * Registers the rule with the component keyword first and then the decorator keyword.
   */
  public DecoratorImplementationRule()
   throws ClassNotFoundException
  {
    super(DecoratorImplementationRule.class.getName(), DECORATOR_METHOD_RULE_NAME, COMPONENT_KEYWORD, DECORATOR_KEYWORD);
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

  /**
   * Fill the decorator's methods for the component interface's operations
   * with calls forwarded to the component.
   */
  protected Object createTarget(ITransformContext context)
  {
    // The base result is discarded. This rule only fills in existing methods and always returns
    // null.
    super.createTarget(context);
    
    Implementation sourceImplementation = (Implementation)context.getSource();
    IDOMType containerDOMType = (IDOMType)context.getTargetContainer();
    
    // The contract may be a proxy, so it is resolved before the cast. A null contract leaves every
    // method untouched.
    Interface componentInterface = (Interface) ProxyUtil.resolve((InternalEObject) sourceImplementation.getContract());
    if (componentInterface == null) {
      return null;
    }
      
    String theComponentName = new StringBuffer("this.").append(DecoratorConstants.COMPONENT_ASSOCIATION_COMPONENT_ROLE_NAME).toString();

    List decoratorMethods = BaseJdomUtil.getMethods(containerDOMType);
    // Only operations owned directly by the interface are used, unlike the eContents scan in
    // ConcreteDecoratorClassRule.
    List componentMethods = componentInterface.getOwnedOperations();

    Iterator i = componentMethods.iterator();
    while (i.hasNext()) {
      Operation op = (Operation)i.next();
      // Each operation must already have a Java method; the assertion throws when none is found.
      IDOMMethod method = BaseJdomUtil.findJavaMethodForUMLOperation(op, decoratorMethods);
      // The decorator methods are expected to exist already.
      Assert.isNotNull(method);
      
      String methodName = method.getName();
      
      // Get the recorded parameter names. 
      String[] parameterNames = method.getParameterNames();

      // For example, the names {x, y} give "(x, y)". Null or empty names give "()".
      String theArguments = "(";
      if (parameterNames != null) {
        for (int j = 0; j < parameterNames.length; ++j) {
          theArguments = new StringBuffer(theArguments).append(parameterNames[j]).toString();
          // Stopping at the last name keeps a trailing ", " out of the argument list.
          if (j+1 == parameterNames.length) {
            break;
          }
          theArguments = new StringBuffer(theArguments).append(", ").toString();
        }
      }
      
      theArguments = new StringBuffer(theArguments).append(")").toString();
          
      // For example, "this.<component role name>.draw(x, y);". The name comes from the Java
      // method, not the UML operation.
      String returnPrefix = (method.getReturnType() == null || "void".equals(method.getReturnType().trim())) ? "" : "return ";
      String methodBody = new StringBuffer(returnPrefix).append(theComponentName).append(".").append(methodName).append(theArguments).append(";").toString(); 
      // The whole existing body is replaced with the forwarding call.
      ensureMethodBody(method, new StringBuffer("{").append(FrameworkConstants.JAVA_NEW_LINE)
                                                    .append(methodBody).append(FrameworkConstants.JAVA_NEW_LINE)
                                                    .append("}").append(FrameworkConstants.JAVA_NEW_LINE)
                                                    .toString());
    }

    return null;
  }

  public String getPatternId()
  {
    return DecoratorPattern.class.getName();
  }
} // end DecoratorImplementationRule

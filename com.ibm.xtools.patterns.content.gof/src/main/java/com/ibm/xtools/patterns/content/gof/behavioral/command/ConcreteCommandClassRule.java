package com.ibm.xtools.patterns.content.gof.behavioral.command;

import com.ibm.xtools.patterns.content.gof.framework.jdom.AbstractParameterWrapper;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassRule;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassifierRule;
import com.ibm.xtools.patterns.content.gof.framework.uml2.PatternNavigator;
import com.ibm.xtools.patterns.content.gof.framework.uml2.QueryModel;
import com.ibm.xtools.patterns.content.gof.l10n.ResourceManagerHelper;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.transform.core.ITransformContext;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.ParameterableElement;

/**
 * Class rule for turning additional aspects of a Concrete Command Class into Java
 * 
 *
 */
public class ConcreteCommandClassRule
    extends BaseClassRule
    implements CommandConstants {

  /**
   * Constructor
   */
  public ConcreteCommandClassRule()
      throws ClassNotFoundException {
    // The rule applies to classifiers carrying the Concrete Command keyword.
    super(getRuleClassName(), CommandConstants.I18n.CONCRETE_COMMAND_RULE_NAME, CommandConstants.NonI18n.CONCRETE_COMMAND_KEYWORD);
  }
  
  /**
   * @return The name of this rule's class
   */
  private static String getRuleClassName() {
    return ConcreteCommandClassRule.class.getName();
  }

  /**
   * @return The name of the pattern used by this rule
   */
  private static String getCommandPatternName() {
    return CommandPattern.class.getName();
  }

  /**
   * The source must be a ParameterableElement. The filter matches instances whose identity uses
   * CommandPattern's class name and version, and the Concrete Command parameter.
   */
  protected PatternNavigator.PatternFilter getPatternFilter(ITransformContext context) {
    ParameterableElement source = (ParameterableElement) context.getSource();
    return new PatternNavigator.PatternFilter(
        source,
        new PatternIdentity("", "", getCommandPatternName(), CommandConstants.COMMAND_PATTERN_VERSION), //$NON-NLS-1$ //$NON-NLS-2$
        CommandConstants.I18n.CONCRETE_COMMAND_PARAMETER_NAME);
  } // getPatternFilter

  protected void updateTarget(ITransformContext context, Object target)
      throws Exception {
    // Get the target Java Class (the Java Concrete Command)
    IDOMType containerDOMType = (IDOMType) target;

    // Get the Receiver field for our constructor
    org.eclipse.uml2.Class sourceUMLClass = (org.eclipse.uml2.Class) context.getSource();
    // Finds the owned attribute whose association is bound to the "ConcreteCommandReceiver"
    // parameter. The break leaves only the inner loop, so if several attributes match, the last
    // one wins.
    org.eclipse.uml2.Property receiverEndProperty = null;
    List ownedAttributes = sourceUMLClass.getOwnedAttributes();
    for (Iterator i = ownedAttributes.iterator(); i.hasNext();) {
      Object aPropertyObject = i.next();
      if (aPropertyObject instanceof org.eclipse.uml2.Property) {
        org.eclipse.uml2.Property aProperty = (org.eclipse.uml2.Property) aPropertyObject;
        // Does the ConcreteCommand have an Association with a Classifier?
        // Check to see if it is the Association with the Receiver:
        org.eclipse.uml2.Association association = aProperty.getAssociation();
        if (association != null) {
          // Is this Association's End the Concrete Command-to-Receiver binding?
          org.eclipse.uml2.ParameterableElement[] actuals = getPatternNavigator().retrieveActualTemplateParameterList(
              "ConcreteCommandReceiver"); //$NON-NLS-1$
          for (int j = 0; j < actuals.length; j++) {
            if (actuals[j] instanceof org.eclipse.uml2.Association
                && actuals[j].equals(association)) {
              // This Association is bound to the Concrete Command-Receiver parameter,
              // so this property's type is the Receiver:
              receiverEndProperty = aProperty;
              break;
            }
          }
        }
      } // if Property
    } // for Properties
    // With no such attribute, generation stops here with a localized missing-dependency message
    // rather than failing later on a null.
    Assert.isNotNull(
        receiverEndProperty,
        ResourceManagerHelper.getI18nErrorMissingDependentClassifier(
            CommandConstants.I18n.CONCRETE_COMMAND_PARAMETER_NAME,
            CommandConstants.I18n.RECEIVER_PARAMETER_NAME));
    // The property's type becomes the constructor parameter type, and its name becomes the field
    // that the generated body assigns.
    Classifier receiverClass = (Classifier) receiverEndProperty.getType();
    String theReceiverFieldName = receiverEndProperty.getName();

    // Add our constructor:
    String constructorBody = new CommandClientConstructor().generate(
        new String[] {
          theReceiverFieldName });
    // Parameter types and names correspond by index: one parameter named "receiver" typed by the
    // Receiver class.
    AbstractParameterWrapper[] paramWraps = new AbstractParameterWrapper[] {
      BaseClassifierRule.ParameterWrappers.createUmlWrapper(receiverClass) };
    String[] paramNames = new String[] { "receiver" }; //$NON-NLS-1$
    // Modifier flags 1: public
    ensureConstructor(
        context,
        containerDOMType,
        1,
        paramWraps,
        paramNames,
        constructorBody);

    // Make the execute() method that does the command's work
    String executeBody = new CommandConcreteCommandExecute().generate(null);
    // execute() is generated as public, void and without parameters, in every case.
    ensureMethod(
        context,
        containerDOMType,
        1,
        BaseClassifierRule.PredefinedParameterWrappers.JAVA_TYPE_VOID,
        "execute", //$NON-NLS-1$
        BaseClassifierRule.PredefinedParameterWrappers.EMPTY_ABSTRACT_PARAMETER_WRAPPERS,
        new String[] {},
        executeBody);

    // Add the optional undo method:
    // Make sure the ConcreteCommand implements a Command interface
    Interface commandInterface = QueryModel.getImplementedInterface(
        sourceUMLClass,
        "Command", //$NON-NLS-1$
        getPatternNavigator());
    // The Command interface is required even when no manager exists and undo() is skipped, because
    // this check runs before the manager lookup.
    Assert.isNotNull(
        commandInterface,
        ResourceManagerHelper.getI18nErrorMissingDependentClassifier(
            CommandConstants.NonI18n.CONCRETE_COMMAND_KEYWORD,
            CommandConstants.NonI18n.COMMAND_KEYWORD));

    // We need a Command Undo/Redo Manager for undo:
    ParameterableElement[] commandManagerClass = getPatternNavigator().retrieveActualTemplateParameterList(
        "CommandManager"); //$NON-NLS-1$
    // undo() is generated only when the CommandManager parameter has at least one bound actual.
    if (commandManagerClass.length > 0) {
      // There, we have a Command manager, we can add an undo() method:
      String undoBody = new CommandConcreteCommandUndo().generate(null);
      ensureMethod(
          context,
          containerDOMType,
          1,
          BaseClassifierRule.PredefinedParameterWrappers.JAVA_TYPE_VOID,
          "undo", //$NON-NLS-1$
          BaseClassifierRule.PredefinedParameterWrappers.EMPTY_ABSTRACT_PARAMETER_WRAPPERS,
          new String[] {},
          undoBody);
    } // if we have a Command Undo/Redo Manager

    // Traverse to any contained elements.
    super.updateTarget(context, target);
  } // updateTarget
  
  /**
   * @return The name of the pattern used by this rule
   */
  public String getPatternId() {
    // Same id as the filter's pattern name, so both refer to CommandPattern.
    return getCommandPatternName();
  } 
}

package com.ibm.xtools.patterns.content.gof.behavioral.command;

import com.ibm.xtools.patterns.content.gof.framework.dependency.PatternDependencyFactory;
import com.ibm.xtools.patterns.content.gof.framework.uml2.BasePatternParameter;
import com.ibm.xtools.patterns.content.gof.framework.uml2.BaseRelationshipPatternParameter;
import com.ibm.xtools.patterns.content.gof.framework.uml2.ModifyModel;
import com.ibm.xtools.patterns.core.AbstractParameterArgument;
import com.ibm.xtools.patterns.core.AbstractPatternResult;
import com.ibm.xtools.patterns.core.IPatternMetatype;
import com.ibm.xtools.patterns.framework.AbstractPatternInstance;
import com.ibm.xtools.patterns.framework.AbstractPatternLibrary;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterIdentity;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternDefinition;
import com.ibm.xtools.uml.core.internal.providers.parser.MultiplicityParser;
import com.ibm.xtools.uml2.msl.internal.operations.AssociationOperations;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Collaboration;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Factory;

/**
 * The Command pattern
 *
 *
 */
public class CommandPattern
    extends AbstractPatternDefinition
    implements CommandConstants {
  
  /** Template parameter that represents the Concrete Command role in the pattern */
  private ConcreteCommandParameter concreteCommandParameter;

  /** Template parameter that represents the Receiver role in the pattern */
  private ReceiverParameter receiverParameter;

  /**
   * Constructor
   * @param owningPatternLibrary
   */
  public CommandPattern(AbstractPatternLibrary owningPatternLibrary) {
    super(
        new PatternIdentity(
            owningPatternLibrary,
            getPatternClassName(),
            COMMAND_PATTERN_VERSION));

      // Create pattern parameters:
      CommandParameter commandParameter = new CommandParameter(this);
      // CommandParameter is created first because the Invoker, ConcreteCommand and Undo/Redo
      // Command Manager constructors each add a dependency on it.
      InvokerParameter invokerParameter = new InvokerParameter(this, commandParameter);
      // These two fields must be set before the association parameter below is built. Its
      // constructor reads pattern.concreteCommandParameter and pattern.receiverParameter, which
      // would still be null if it ran earlier.
      this.receiverParameter = new ReceiverParameter(this);
      this.concreteCommandParameter = new ConcreteCommandParameter(this, commandParameter, receiverParameter);
      // The returned objects are not kept here; they are created only for what their constructors
      // do with this pattern.
      new ConcreteCommandToReceiverDirectedAssociationParameter(this);
      new UndoRedoCommandManagerParameter(this, commandParameter);
      // The Client comes last because it adds usage dependencies on the Receiver, Concrete Command
      // and Invoker parameters, which must already exist.
      new ClientParameter(this, receiverParameter, concreteCommandParameter, invokerParameter);
  }
  
  /**
   * @return The name of this pattern
   */
  private static String getPatternClassName() {
    // The pattern identity is the fully qualified class name, so moving or renaming this class
    // changes it. ConcreteCommandClassRule builds a PatternIdentity from the same name and
    // COMMAND_PATTERN_VERSION to find instances of this pattern.
    return CommandPattern.class.getName();
  }

  /**
   * The Command role, the interface common to all the the concrete command 
   * classes in the pattern.
   */
  private static class CommandParameter
      extends BasePatternParameter {
    final CommandPattern commandPattern;

    /**
     * Constructor
     * @param pattern
     */
    CommandParameter(CommandPattern pattern) {
      super(pattern, new PatternParameterIdentity(getOwnClassName()), CommandConstants.NonI18n.COMMAND_KEYWORD);
      commandPattern = pattern;
    }
    
    /**
     * @return the name of this parameter class
     */
    private static String getOwnClassName() {
      // The parameter identity is the binary name of the nested class, e.g.
      // "com.ibm.xtools.patterns.content.gof.behavioral.command.CommandPattern$CommandParameter".
      // Renaming the nested class changes the identity.
      return CommandPattern.CommandParameter.class.getName();
    }
  }

  /**
   * A Concrete Command in the pattern.
   * A Concrete Command class implements the Command interface.
   */
  private static class ConcreteCommandParameter
      extends BasePatternParameter {
    final CommandPattern commandPattern;

    /**
     * Constructor
     * @param pattern
     */
    ConcreteCommandParameter(
        CommandPattern pattern,
        CommandParameter commandParameter,
        ReceiverParameter receiverParameter) {
      super(pattern, new PatternParameterIdentity(getOwnClassName()), CommandConstants.NonI18n.CONCRETE_COMMAND_KEYWORD);
      commandPattern = pattern;
      // This parameter is an implementation of the Command interface:
      PatternDependencyFactory.createGeneralizationImplementationDependency(
          this,
          commandParameter);
    } // ConcreteCommandParameter
    
    /**
     * @return the name of this parameter class
     */
    private static String getOwnClassName() {
      return CommandPattern.ConcreteCommandParameter.class.getName();
    }
  } // ConcreteCommandParameter
  
  /**
   * The Command Invoker in the Command pattern.
   * The Invoker keeps track of Commands, and although it may keep
   * a stack or queue of Commands, it does not have to be an
   * Undo/Redo Command Manager. 
   */
  private static class InvokerParameter
      extends BasePatternParameter {
    final CommandPattern commandPattern;

    /**
     * Constructor
     * @param pattern
     */
    InvokerParameter(CommandPattern pattern, CommandParameter commandParameter) {
      super(pattern, new PatternParameterIdentity(getOwnClassName()), CommandConstants.NonI18n.INVOKER_KEYWORD);
      commandPattern = pattern;
      // The Invoker aggregates Commands:
      PatternDependencyFactory.createAggregateAssociationDependency(
          this,
          CommandConstants.NonI18n.INVOKER_ROLE_NAME,
          commandParameter,
          CommandConstants.NonI18n.COMMAND_ROLE_NAME);
    } // InvokerParameter
    
    /**
     * @return the name of this parameter class
     */
    private static String getOwnClassName() {
      return CommandPattern.InvokerParameter.class.getName();
    }
  } // InvokerParameter
  
  /**
   * The Receiver in the Command pattern.
   * A Receiver knows how to transform its state.
   */
  private static class ReceiverParameter
      extends BasePatternParameter {
    final CommandPattern commandPattern;

    /**
     * Constructor
     * @param pattern
     */
    ReceiverParameter(CommandPattern pattern) {
      super(pattern, new PatternParameterIdentity(getOwnClassName()), CommandConstants.NonI18n.RECEIVER_KEYWORD);
      commandPattern = pattern;
    }
    
    /**
     * @return the name of this parameter class
     */
    private static String getOwnClassName() {
      return CommandPattern.ReceiverParameter.class.getName();
    }
  }

  /**
   * The Undo/Redo Command Manager.
   * An Undo/Redo Command Manager provides the ability to undo and
   * redo Commands it manages.
   */
  private static class UndoRedoCommandManagerParameter
      extends BasePatternParameter {
    final CommandPattern commandPattern;

    /**
     * Constructor
     * @param pattern
     */
    UndoRedoCommandManagerParameter(CommandPattern pattern, CommandParameter commandParameter) {
      super(pattern, new PatternParameterIdentity(getOwnClassName()), CommandConstants.NonI18n.UNDO_REDO_COMMAND_MANAGER_KEYWORD);
      commandPattern = pattern;
      // The Undo/Redo Command Manager uses a Command:
      PatternDependencyFactory.createUsageDependency(this, commandParameter);
    }
    
    /**
     * @return the name of this parameter class
     */
    private static String getOwnClassName() {
      return CommandPattern.UndoRedoCommandManagerParameter.class.getName();
    }
  } // UndoRedoCommandManagerParameter

  /**
   * A Client in the pattern. A class that uses the Receiver,
   * the Concrete Command and the Invoker.
   */
  private static class ClientParameter
      extends BasePatternParameter {
    final CommandPattern commandPattern;

    /**
     * Constructor
     * @param pattern
     */
    ClientParameter(
        CommandPattern pattern,
        ReceiverParameter receiverParameter,
        ConcreteCommandParameter concreteCommandParameter,
        InvokerParameter invokerParameter) {
      super(pattern, new PatternParameterIdentity(getOwnClassName()), CommandConstants.NonI18n.CLIENT_KEYWORD);
      commandPattern = pattern;
      // Dependencies:
      PatternDependencyFactory.createUsageDependency(this, receiverParameter);
      PatternDependencyFactory.createUsageDependency(this, concreteCommandParameter);
      PatternDependencyFactory.createUsageDependency(this, invokerParameter);
    } // ClientParameter
    
    /**
     * @return the name of this parameter class
     */
    private static String getOwnClassName() {
      return CommandPattern.ClientParameter.class.getName();
    }
  }

  /**
   * Relationship pattern parameter representing the directed association
   * between the ConcreteCommand and the Receiver.
   */
  private static class ConcreteCommandToReceiverDirectedAssociationParameter
      extends BaseRelationshipPatternParameter {
    final CommandPattern commandPattern;

    /**
     * Constructor
     * @param pattern
     */
    ConcreteCommandToReceiverDirectedAssociationParameter(CommandPattern pattern) {
      super(
          pattern,
          new PatternParameterIdentity(getOwnClassName()),
          pattern.concreteCommandParameter,
          pattern.receiverParameter);
      commandPattern = pattern;
    }
    
    /**
     * @return the name of this parameter class
     */
    private static String getOwnClassName() {
      return CommandPattern.ConcreteCommandToReceiverDirectedAssociationParameter.class.getName();
    }

    /**
     * Member end 1 is the Receiver end, matching the order in which createPatternInstance adds
     * ends (Concrete Command first, Receiver second). Returns null when the association has fewer
     * than two ends.
     */
    protected NamedElement getSupplier(NamedElement relationship) {
      // Get the second end of the association
      List ownedElements = ((org.eclipse.uml2.Association) relationship).getMemberEnds();
      if (ownedElements.size() > 1) {
        return (NamedElement) ownedElements.get(1);
      } else {
        return null;
      }
    } // getSupplier

    /**
     * Returns the first member end of the association, or null when it has none.
     */
    protected NamedElement getClient(NamedElement relationship) {
      List ownedElements = ((org.eclipse.uml2.Association) relationship).getMemberEnds();
      if (ownedElements.size() > 0) {
        return (NamedElement) ownedElements.get(0);
      } else {
        return null;
      }
    } // getClient
    
    /**
     * Override the method for creating an argument from a pair of Elements, a ConcreteCommand-
     * Receiver Association requires pairs of Classes, one Generalizable Element is not enough.
     * This override also sets multiplicity and role name of the Association end with the Receiver.
     */
    public Object[] createArgumentsUsingPairs(AbstractPatternInstance instance, IPatternMetatype metatype, AbstractParameterArgument.Pair[] myElements) {
      // One association is produced per pair, in pair order, so an empty pair array yields an
      // empty result.
      List newRelationships = new ArrayList();
      for (int i=0; i<myElements.length; i++) {
        // Get the Client and Supplier Classes from the pair
        org.eclipse.uml2.Class c1 = (org.eclipse.uml2.Class) myElements[i].getFirst().getValue();
        org.eclipse.uml2.Class c2 = (org.eclipse.uml2.Class) myElements[i].getSecond().getValue();
  
        // Make an association between the elements:
        org.eclipse.uml2.Association newAssociation = ModifyModel.ensureDirectedAssociation(c1,c2);
        
        // Add the Association Keyword (if not already there):
        ModifyModel.ensureKeyword(newAssociation, "ConcreteCommandToReceiver"); //$NON-NLS-1$
    
        // Add a role name and multiplicity to the Receiver in the Concrete Command-Receiver Association:
        org.eclipse.uml2.Property receiverEnd = AssociationOperations.getEnd2(newAssociation);
        // The Receiver end always gets this role name and multiplicity, replacing whatever name
        // the end had.
        receiverEnd.setName(CommandConstants.NonI18n.CONCRETE_COMMAND_TO_RECEIVER_ROLE_NAME);
        MultiplicityParser.setMultiplicityString(
            receiverEnd,
            CommandConstants.NonI18n.RELATIONSHIP_ROLE_MULTIPLICITY_ONE);

        newRelationships.add(newAssociation);
      } // for myElements[i]
      return newRelationships.toArray();
    } // createArgumentsUsingPairs overriding superclass (BaseRelationshipPatternParameter)

  } // class ConcreteCommandToReceiverDirectedAssociationParameter

  /**
   * Override the routine to create a pattern instance. This adds the ends to the
   * ConcreteCommand-Receiver Association created by the superclass method, if they
   * are missing - adds the ConcreteCommand and Receiver classes
   * @return the created pattern instance
   * @param target the target context to apply the pattern instance to
   * @param context the pattern results context
   * @param status represents the status of applying the pattern instance
   */
  protected AbstractPatternInstance createPatternInstance(
      Object target,
      AbstractPatternResult context,
      MultiStatus status) {
    // The superclass builds the instance; this override only adds association ends that are
    // missing from it.
    AbstractPatternInstance patternInstance = super.createPatternInstance(target, context, status);
    // Find the specialized directed association and fill in its ends, if necessary
    Collaboration definitionCollaboration = (Collaboration) patternInstance.getRepresentation();
    // Assumes the representation has at least one template binding; with none, get(0) throws.
    TemplateBinding binding = (TemplateBinding) definitionCollaboration.getTemplateBindings().get(0);
    TemplateSignature definitionSignature = binding.getSignature();
    Association concreteCommandToReceiverAssociation = null;
    org.eclipse.uml2.Class concreteCommandParameterClass = null;
    org.eclipse.uml2.Class receiverParameterClass = null;
    int countFoundParameters = 0;
    EList parameters = definitionSignature.getParameters();
    // Scanning stops once three matching parameters have been counted.
    for (Iterator i=parameters.iterator(); i.hasNext() && countFoundParameters < 3;)
    {
      TemplateParameter param = (TemplateParameter)i.next();
      Object parameteredElement = param.getParameteredElement();
      if (parameteredElement instanceof Association) {
        Association association = (Association) parameteredElement;
        // Parameters are matched by the names "ConcreteCommandReceiver", "ConcreteCommand" and
        // "Receiver". A parameterable element with a null name makes equals throw.
        if (association.getName().equals("ConcreteCommandReceiver")) { //$NON-NLS-1$
          concreteCommandToReceiverAssociation = association;
          countFoundParameters++;
        } // if ConcreteCommandReceiver
      } else if (parameteredElement instanceof org.eclipse.uml2.Class) {
        org.eclipse.uml2.Class class_ = (org.eclipse.uml2.Class) parameteredElement;
        if (class_.getName().equals("ConcreteCommand")) { //$NON-NLS-1$
          concreteCommandParameterClass = class_;
          countFoundParameters++;
        } else if (class_.getName().equals("Receiver")) { //$NON-NLS-1$
          receiverParameterClass = class_;
          countFoundParameters++;
        } // if class is one that might have an association
      } // if found the pair of Classes in the pattern signature
    } // for i
    // Ends are added only when the association has fewer than two member ends. The Concrete
    // Command end goes first and the Receiver end second, so getSupplier's index 1 yields the
    // Receiver end.
    if (countFoundParameters == 3
        && concreteCommandToReceiverAssociation.getMemberEnds().size() < 2) {
      org.eclipse.uml2.Property class1Property = UML2Factory.eINSTANCE.createProperty();
      class1Property.setName(concreteCommandParameterClass.getName());
      class1Property.setType(concreteCommandParameterClass);
      concreteCommandToReceiverAssociation.getMemberEnds().add(class1Property);
      org.eclipse.uml2.Property class2Property = UML2Factory.eINSTANCE.createProperty();
      class2Property.setName(receiverParameterClass.getName());
      class2Property.setType(receiverParameterClass);
      concreteCommandToReceiverAssociation.getMemberEnds().add(class2Property);
    } // if missing the ends in the specialized Association
    return patternInstance;
  } // createPatternInstance

} // CommandPattern

package com.ibm.xtools.patterns.content.gof.behavioral.command;

import com.ibm.xtools.patterns.content.gof.framework.jdom.AbstractParameterWrapper;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassRule;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassifierRule;
import com.ibm.xtools.patterns.content.gof.framework.uml2.PatternNavigator;
import com.ibm.xtools.patterns.content.gof.framework.uml2.QueryModel;
import com.ibm.xtools.patterns.content.gof.l10n.ResourceManagerHelper;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.ParameterableElement;

/**
 * Rule that gives the Java class generated for the CommandManager parameter undo and redo lists,
 * an undo limit, a lazily created singleton, and undo, redo and invokeCommand methods.
 */
public class CommandManagerClassRule extends BaseClassRule implements CommandConstants {
	
	/**
	 * Filled lazily by Class.forName and shared by all instances. A failed lookup surfaces as
	 * NoClassDefFoundError.
	 */
	static Class commandPatternClass;

	public CommandManagerClassRule() throws ClassNotFoundException {
		super(CommandManagerClassRule.class.getName(),
			  I18n.COMMAND_MANAGER_RULE_NAME,
			  NonI18n.UNDO_REDO_COMMAND_MANAGER_KEYWORD);
	}
	
	protected PatternNavigator.PatternFilter getPatternFilter(ITransformContext context) {
		ParameterableElement source = (ParameterableElement) context.getSource();
		if (commandPatternClass == null) {
			try {
				commandPatternClass = Class.forName("com.ibm.xtools.patterns.content.gof.behavioral.command.CommandPattern"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		// Matches the CommandPattern class name and version, narrowed to the CommandManager
		// parameter.
		return new PatternNavigator.PatternFilter(source, new PatternIdentity("", //$NON-NLS-1$
														 "", //$NON-NLS-1$
														 commandPatternClass.getName(),
														 COMMAND_PATTERN_VERSION),
								 EnglishConstants.COMMAND_MANAGER_PARAMETER_ENGLISH_NAME);
	}

	/**
	 * Fields are ensured before methods. The generated bodies refer to undoList, redoList,
	 * maxUndoCommands and instance by name.
	 */
	protected void updateTarget(ITransformContext context, Object target) throws Exception {
		IDOMType commandMgrClass = (IDOMType) target;
		org.eclipse.uml2.Class sourceUMLClass = (org.eclipse.uml2.Class) context.getSource();
		// Here the Command interface is found through a usage relationship. The invoker rule finds
		// it through an association instead.
		Classifier commandInterfaceClassifier = QueryModel.getSupplierInUsageRelationship(sourceUMLClass, EnglishConstants.COMMAND_PARAMETER_ENGLISH_NAME, getPatternNavigator());
		Assert.isNotNull(commandInterfaceClassifier, ResourceManagerHelper.getI18nErrorMissingDependentClassifier(NonI18n.UNDO_REDO_COMMAND_MANAGER_KEYWORD, NonI18n.COMMAND_KEYWORD));
		// Both checks share one message. This one rejects a usage supplier that is a classifier
		// other than an interface.
		Assert.isLegal(commandInterfaceClassifier instanceof Interface, ResourceManagerHelper.getI18nErrorMissingDependentClassifier(NonI18n.UNDO_REDO_COMMAND_MANAGER_KEYWORD, NonI18n.COMMAND_KEYWORD));

		// Implement fields first.
		addFields(context, sourceUMLClass, commandMgrClass);
		
		// Implement methods next.
		addMethods(context, sourceUMLClass, commandMgrClass, commandInterfaceClassifier);

		// The base rule runs only after all fields and methods have been ensured.
		super.updateTarget(context, target);
	}
	
	
	/**
	 * Helper method for adding fields to the generated command manager class.
	 */
	private void addFields(ITransformContext context, org.eclipse.uml2.Class commandManager, IDOMType commandManagerClass) {
	
		// Modifier values follow java.lang.reflect.Modifier bits: 2 is PRIVATE, 10 = PRIVATE 2 +
		// STATIC 8, and 41 = PUBLIC 1 + STATIC 8 + SYNCHRONIZED 32.
		ensureImport(context, NonI18n.LINKED_LIST_FULLY_QUALIFIED_TYPE_NAME);
	
		//	private LinkedList undoList;
		ensureField(context,
					commandManagerClass,
					2, // private
					BaseClassifierRule.PredefinedParameterWrappers.JAVA_TYPE_LINKED_LIST,
					NonI18n.UNDO_LIST_FIELD_NAME);
		
		//	private LinkedList redoList;
		ensureField(context,
					commandManagerClass,
					2, // private
					BaseClassifierRule.PredefinedParameterWrappers.JAVA_TYPE_LINKED_LIST,
					NonI18n.REDO_LIST_FIELD_NAME);

		//	private int maxUndoCommands;
		ensureField(context,
					commandManagerClass,
					2, // private
					BaseClassifierRule.PredefinedParameterWrappers.JAVA_TYPE_INT,
					NonI18n.MAX_UNDO_COMMANDS_FIELD_NAME);

		//	private static CommandManager instance;
		ensureField(context,
					commandManagerClass,
					10, // private static
					BaseClassifierRule.ParameterWrappers.createUmlWrapper(commandManager),
					NonI18n.INSTANCE_FIELD_NAME);
	}
	
	/**
	 * Helper method for adding methods to the generated command manager class.
	 */
	private void addMethods(ITransformContext context, org.eclipse.uml2.Class commandManager, IDOMType commandManagerClass, Classifier commandInterfaceClassifier) {

		//	private CommandManager() {
		//    	undoList = new LinkedList();
		//    	redoList = new LinkedList();
		//   	maxUndoCommands = 10;
		//	}
		ensureConstructor(context,
						  commandManagerClass,
						  2, // private
						  BaseClassifierRule.PredefinedParameterWrappers.EMPTY_ABSTRACT_PARAMETER_WRAPPERS,
						  new String[0],
						  new CommandManagerConstructor().generate(null));
		
		// 	public static synchronized CommandManager getInstance() {
		//    	if (instance == null) {
		//      	instance = new CommandManager();
		//    	}
		//    	return instance;
		//	}
		
		ensureMethod(context,
					 commandManagerClass,
					 41, // public static synchronized
					 BaseClassifierRule.ParameterWrappers.createUmlWrapper(commandManager),
					 NonI18n.GET_INSTANCE_METHOD_NAME,
					 new AbstractParameterWrapper[0],
					 new String[0],
					 new CommandManagerGetInstanceMethod().generate(new String[] {commandManagerClass.getName()}));
		
		// public void undo() {
		//    if (undoList.size() > 0) {
		//      Command command = (Command) undoList.removeFirst();
		//      command.undo();
		//      redoList.addFirst(command);
		//	   }
		// }
		ensureMethod(context,
					 commandManagerClass,
					 1, // public
					 BaseClassifierRule.PredefinedParameterWrappers.JAVA_TYPE_VOID,
					 NonI18n.UNDO_METHOD_NAME,
					 BaseClassifierRule.PredefinedParameterWrappers.EMPTY_ABSTRACT_PARAMETER_WRAPPERS,
					 new String[0],
					 new CommandManagerUndo().generate(new String[] {commandInterfaceClassifier.getName()}));

		// public void redo() {
		//    if (redoList.size() > 0) {
		//      Command command = (Command) redoList.removeFirst();
		//      command.execute();
		//      undoList.addFirst(command);
		//    } 
		// }
		ensureMethod(context,
					 commandManagerClass,
					 1, // public
					 BaseClassifierRule.PredefinedParameterWrappers.JAVA_TYPE_VOID,
					 NonI18n.REDO_METHOD_NAME,
					 BaseClassifierRule.PredefinedParameterWrappers.EMPTY_ABSTRACT_PARAMETER_WRAPPERS,
					 new String[0],
					 new CommandManagerRedo().generate(new String[] {commandInterfaceClassifier.getName()}));
		
		// public void invokeCommand(Command aCommand) {
		//    aCommand.execute();
		//    // by default all commands are added to undo list.
		//    // TODO: the command might have to be copied before it is added
		//    // to the undo list if the command object is reused to perform
		//    // other requests at a later time.
		//    if (aCommand instanceof Command) {
		//       undoList.addFirst(aCommand);
		//       if(undoList.size() > maxUndoCommands) {
		//          undoList.removeLast();
		//       }
		//     } else {
		//        undoList.clear();
		//     }
		//	   // Ensure redo list is empty.  This default Command Manager
		//     // supports redoing of undone commands only.  Alternatively,
		//     // you could support redoing of all commands by adding 
		//	   // aCommand to the redo list.
		//     if (redoList.size() > 0) {
		//        redoList.clear();
		//     }
		// }
		ensureImport(context, commandInterfaceClassifier);
		// The parameter is typed by the model's Command interface. The import ensured just above
		// lets the short name appear in the signature.
		AbstractParameterWrapper[] paramWrappers = new AbstractParameterWrapper[] {BaseClassifierRule.ParameterWrappers.createUmlWrapper(commandInterfaceClassifier)};
		String[] paramNames = new String[] {NonI18n.A_COMMAND_PARAMETER_NAME};

		// The interface name is passed in so the body's instanceof test names the model's Command
		// type.
		ensureMethod(context,
					 commandManagerClass,
					 1, // public
					 BaseClassifierRule.PredefinedParameterWrappers.JAVA_TYPE_VOID,
					 NonI18n.INVOKE_COMMAND_METHOD_NAME,
					 paramWrappers,
					 paramNames,
					 new CommandManagerInvokeCommand().generate(new String[] {commandInterfaceClassifier.getName()}));		
	}

	/**
	 * Same CommandPattern class name as the one used in the pattern filter.
	 */
	public String getPatternId() {
		if (commandPatternClass == null) {
			try {
				commandPatternClass = Class.forName("com.ibm.xtools.patterns.content.gof.behavioral.command.CommandPattern"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return commandPatternClass.getName();
	}


}

package com.ibm.xtools.patterns.content.gof.behavioral.command;

import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassifierRule;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseInterfaceRule;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseMarkupGeneratorCache;
import com.ibm.xtools.patterns.content.gof.framework.uml2.PatternNavigator;
import com.ibm.xtools.patterns.content.gof.framework.uml2.QueryModel;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.jdt.core.jdom.IDOMMethod;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.ParameterableElement;

/**
 * Responsible for updating the Java source lexical representation of a
 * UML Interface that acts as the 'Command' role for the Command pattern.
 * For example, if the interface name is 'Command' or 'OperationCommand,'
 * this rule will update the source of that interface to contain:
 * <blockquote>
 * <pre>
 * public interface Command {
 *     public void execute();
 *     public void undo();
 * }
 * </pre>
 * </blockquote>
 * The 'undo()' method is added if a classifier acting as the 'CommandManager'
 * exists in the source model as a 'use'-client of the Command interface.  The
 * presence of such a classifier is a characteristic of the UndoableCommand 
 * variation.
 * 
 * @see CommandConstants
 */
public class CommandCommandInterfaceRule
	extends BaseInterfaceRule implements CommandConstants
{
	/*
	 * This rule's type, loaded lazily.
	 */
	static Class commandInterfaceRuleType;

	/*
	 * The pattern's type, loaded lazily.
	 */
	static Class commandPatternType;
	
	/**
	 * Passes this rule's own class name, resolved lazily, as its identifier.
	 */
	public CommandCommandInterfaceRule() throws ClassNotFoundException {
		super(getCommandInterfaceRuleType().getName(), 
			  CommandConstants.I18n.COMMAND_INTERFACE_RULE_NAME,
			  CommandConstants.NonI18n.COMMAND_KEYWORD);	
	}

	/**
	 * Resolves the class by name once and caches it. ClassNotFoundException becomes
	 * NoClassDefFoundError so the static getter declares no checked exception.
	 */
	private static Class getCommandInterfaceRuleType() {
		Class type = commandInterfaceRuleType;
		if (type == null) {
			try {
				type = Class.forName("com.ibm.xtools.patterns.content.gof.behavioral.command.CommandCommandInterfaceRule");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			commandInterfaceRuleType = type;
		}
		return type;
	}
	
	private static Class getCommandPatternType() {
		Class type = commandPatternType;
		if (type == null) {
			try {
				type = Class.forName("com.ibm.xtools.patterns.content.gof.behavioral.command.CommandPattern");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			commandPatternType = type;
		}
		return type;
	}
	
	protected PatternNavigator.PatternFilter getPatternFilter(ITransformContext transformContext) {
		ParameterableElement source = (ParameterableElement) transformContext.getSource();
		Class c = getCommandPatternType();
		// Restricts the rule to elements bound to the "Command" role of this pattern version.
		return new PatternNavigator.PatternFilter(source, new PatternIdentity("", "", c.getName(), CommandConstants.COMMAND_PATTERN_VERSION), "Command"); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	protected void updateTarget(ITransformContext ruleContext, Object target)
		throws Exception {
		IDOMType commandInterfaceDOMType = (IDOMType) target;
		// The source must be a UML Interface; any other element fails this cast with
		// ClassCastException.
		Interface sourceUMLClass = (Interface) ruleContext.getSource();
		// Add 'execute()' operation
		ensureMethod(ruleContext, 
					 commandInterfaceDOMType, 
					 1, // public
					 BaseClassifierRule.PredefinedParameterWrappers.JAVA_TYPE_VOID,
					 "execute", //$NON-NLS-1$
					 BaseClassifierRule.PredefinedParameterWrappers.EMPTY_ABSTRACT_PARAMETER_WRAPPERS,
					 new String[0]);
		// Add 'undo()' operation if 'UndoableCommand' variation is applied, which 
		// is indicated by the presence of a 'use'-client in source model representing
		// the CommandManager in the UndoableCommand pattern variation 
		Classifier commandManagerClass = 
			QueryModel.getClientInUsageRelationship(sourceUMLClass, "CommandManager", getPatternNavigator());
		// With no CommandManager client, the interface gets execute() only.
		if (commandManagerClass != null) {
			addUndoMethod(commandInterfaceDOMType);
		}
		super.updateTarget(ruleContext, target);
	}
	
	/**
	 * Builds undo() by hand and appends it with addChild instead of going through ensureMethod as
	 * execute() does.
	 */
	private IDOMMethod addUndoMethod(IDOMType domType) {
		IDOMMethod domMethod = getFactory().createMethod();
		// Tags the method as generated markup for this pattern before its contents are set.
		BaseMarkupGeneratorCache.getMarkupGenerator(getPatternId(), getPatternName()).addGeneratedMarkup(domMethod);
		domMethod.setConstructor(false);
		domMethod.setFlags(1); // public
		domMethod.setReturnType("void"); //$NON-NLS-1$
		domMethod.setName("undo"); //$NON-NLS-1$
		domMethod.setParameters(new String[0], new String[0]);
		// A body of just ";" produces a bodiless declaration, as an interface method requires.
		domMethod.setBody(";"); //$NON-NLS-1$
		domType.addChild(domMethod);
		return domMethod;
	}
	
	/**
	 * Same id as used in the pattern filter.
	 */
	public String getPatternId() {
		Class c = getCommandPatternType();
		return c.getName();		
	}
}

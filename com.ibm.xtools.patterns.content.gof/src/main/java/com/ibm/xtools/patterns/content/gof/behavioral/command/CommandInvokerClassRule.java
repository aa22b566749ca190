/*
 * Transformation rule that completes the Java class generated for the Invoker role of the Command
 * pattern. getPatternFilter selects the pattern instance by the CommandPattern class name and
 * version. updateTarget adds a public invokeCommand() and a setCommand method whose parameter type
 * is the Command interface, found through an association from the source UML class, and then hands
 * off to the base rule. The pattern class is looked up once and cached in a static field that
 * getPatternId reads as well.
 */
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
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.ParameterableElement;

public class CommandInvokerClassRule extends BaseClassRule implements CommandConstants {
	
	/**
	 * Filled lazily by Class.forName and shared by all instances. A failed lookup surfaces as
	 * NoClassDefFoundError.
	 */
	static Class commandPatternClass;

	/**
	 * The rule id is this class's name, the display name comes from I18n, and the keyword is
	 * NonI18n.INVOKER_KEYWORD.
	 */
	public CommandInvokerClassRule() throws ClassNotFoundException {
		super(CommandInvokerClassRule.class.getName(),
			  I18n.COMMAND_INVOKER_RULE_NAME,
			  NonI18n.INVOKER_KEYWORD);
	}
	
	/**
	 * Builds the filter from the transform source and a PatternIdentity made of two empty strings,
	 * the CommandPattern class name and COMMAND_PATTERN_VERSION, together with the English Invoker
	 * parameter name.
	 */
	protected PatternNavigator.PatternFilter getPatternFilter(ITransformContext context) {
		ParameterableElement source = (ParameterableElement) context.getSource();
		// The lookup runs only while the cache is null; a missing class is rethrown as the
		// unchecked NoClassDefFoundError, because this method declares no checked exceptions.
		if (commandPatternClass == null) {
			try {
				commandPatternClass = Class.forName("com.ibm.xtools.patterns.content.gof.behavioral.command.CommandPattern"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return new PatternNavigator.PatternFilter(source, new PatternIdentity("", //$NON-NLS-1$
															 "", //$NON-NLS-1$
															 commandPatternClass.getName(),
															 COMMAND_PATTERN_VERSION),
								 EnglishConstants.INVOKER_PARAMETER_ENGLISH_NAME);
	}

	protected void updateTarget(ITransformContext context, Object target) throws Exception {
		IDOMType invokerClass = (IDOMType) target;
		org.eclipse.uml2.Class sourceUMLClass = (org.eclipse.uml2.Class) context.getSource();
			
		// Implement the invokeCommand method.
		//	public void invokeCommand() {
		//    	this.command.execute();
		//	}
		String methodBody = new CommandInvokerInvokeCommand().generate(null);
		// A modifier value of 1 is the public flag; the method takes no parameters, and its body
		// is the single statement from CommandInvokerInvokeCommand.
		ensureMethod(context,
					 invokerClass,
					 1, // public
					 BaseClassifierRule.PredefinedParameterWrappers.JAVA_TYPE_VOID,
					 NonI18n.INVOKE_COMMAND_METHOD_NAME,
					 BaseClassifierRule.PredefinedParameterWrappers.EMPTY_ABSTRACT_PARAMETER_WRAPPERS,
					 new String[0],
					 methodBody);

		// Add Command interface reference.
		Interface commandInterface = (Interface)QueryModel.getSupplierInAssociationRelationship(sourceUMLClass, EnglishConstants.COMMAND_PARAMETER_ENGLISH_NAME, getPatternNavigator());
		// Fails with the localized missing-classifier message when the source class has no
		// association to a Command classifier; the cast on the line above throws
		// ClassCastException if the supplier is not an Interface.
		Assert.isNotNull(commandInterface, ResourceManagerHelper.getI18nErrorMissingDependentClassifier(I18n.INVOKER_PARAMETER_NAME, I18n.COMMAND_PARAMETER_NAME));
		// One parameter of the Command interface type, paired with the name aCommand, so the
		// generated signature matches the body that assigns aCommand.
		AbstractParameterWrapper[] paramWrappers = new AbstractParameterWrapper[] {BaseClassifierRule.ParameterWrappers.createUmlWrapper(commandInterface)};
		String[] paramNames = new String[] {NonI18n.A_COMMAND_PARAMETER_NAME};
		
		// Implement the setCommand method.
		//	public void setCommand(Command aCommand) {
		//    	this.command = aCommand;
		//	}
		methodBody = new CommandInvokerSetCommand().generate(null);
		ensureMethod(context,
					 invokerClass,
					 1, // public
					 BaseClassifierRule.PredefinedParameterWrappers.JAVA_TYPE_VOID,
					 NonI18n.SET_COMMAND_METHOD_NAME,
					 paramWrappers,
					 paramNames,
					 methodBody);	
		// The base class update runs only after both methods have been ensured.
		super.updateTarget(context, target);
	}

	/**
	 * Returns the fully qualified CommandPattern name, loading and caching the class the same way
	 * getPatternFilter does.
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

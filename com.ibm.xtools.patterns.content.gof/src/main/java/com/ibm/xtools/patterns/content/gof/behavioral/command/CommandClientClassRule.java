/*
 * Generates Java code for a class in the Command pattern's Client role. updateTarget finds the
 * Receiver, ConcreteCommand and Invoker classifiers the client uses in the model and asserts that
 * each exists. It then imports them and adds a public void invoke() method whose body
 * CommandClientInvokeMethod builds from their names. getPatternFilter and getPatternId both
 * identify the pattern by the same lazily loaded pattern class name.
 */
package com.ibm.xtools.patterns.content.gof.behavioral.command;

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
import org.eclipse.uml2.ParameterableElement;

public class CommandClientClassRule extends BaseClassRule implements CommandConstants {
	
	/**
	 * Cached pattern class; it is null until the first getCommandPatternType call fills it.
	 */
	static Class commandPatternType;
	
	public CommandClientClassRule()
	throws ClassNotFoundException {
		super(CommandClientClassRule.class.getName(), 
			  CommandConstants.I18n.CLIENT_RULE_NAME,
			  CommandConstants.NonI18n.CLIENT_KEYWORD);
	}
	
	/**
	 * Loads the pattern class by name once and reuses the cached value afterwards; a failed load
	 * is rethrown as a NoClassDefFoundError, so callers need not handle a checked exception.
	 */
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
		// Selects the source element's participation in the pattern's Client role; the identity
		// carries the pattern class name and version, with its first two fields left empty.
		return new PatternNavigator.PatternFilter(source, new PatternIdentity("", "", c.getName(), CommandConstants.COMMAND_PATTERN_VERSION), "Client"); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	protected void updateTarget(ITransformContext ruleContext, Object target) throws Exception {
		IDOMType containerDOMType = (IDOMType)target;
		org.eclipse.uml2.Class sourceUMLClass = (org.eclipse.uml2.Class)ruleContext.getSource();
		// Determine the receiver used by the client
		Classifier[] receiverClasses = 
			QueryModel.getSuppliersInUsageRelationships(sourceUMLClass, "Receiver", getPatternNavigator()); //$NON-NLS-1$
		// Only the first supplier found is used; an empty result throws an assertion failure with
		// a localized message naming the Client and Receiver parameters.
		Assert.isTrue(receiverClasses.length != 0, ResourceManagerHelper.getI18nErrorMissingDependentClassifier(CommandConstants.I18n.CLIENT_PARAMETER_NAME, CommandConstants.I18n.RECEIVER_PARAMETER_NAME));
		Classifier receiverClass = receiverClasses[0];
		// Determine the concrete command used by the client
		Classifier[] concreteCommandClasses = 
			QueryModel.getSuppliersInUsageRelationships(sourceUMLClass, "ConcreteCommand", getPatternNavigator()); //$NON-NLS-1$
		Assert.isTrue(concreteCommandClasses.length != 0, ResourceManagerHelper.getI18nErrorMissingDependentClassifier(CommandConstants.I18n.CLIENT_PARAMETER_NAME, CommandConstants.I18n.CONCRETE_COMMAND_PARAMETER_NAME));
		Classifier concreteCommandClass = concreteCommandClasses[0];
		// Determine the invoker class
		Classifier invokerClass = 
			QueryModel.getSupplierInUsageRelationship(sourceUMLClass, "Invoker", getPatternNavigator()); //$NON-NLS-1$
		// The Invoker lookup returns a single classifier that may be null, unlike the array
		// lookups above. The names then go to the template in the order concrete command, invoker,
		// receiver, which matches the indexes it reads.
		Assert.isNotNull(invokerClass, ResourceManagerHelper.getI18nErrorMissingDependentClassifier(CommandConstants.I18n.CLIENT_PARAMETER_NAME, CommandConstants.I18n.INVOKER_PARAMETER_NAME));
		// Generate the invoke method implementation 
		String invokeMethodBody = 
			new CommandClientInvokeMethod().generate(new String[] { concreteCommandClass.getName(), 
																	invokerClass.getName(), 
																	receiverClass.getName() });
		// Add the import statements
		ensureImport(ruleContext, concreteCommandClass);
		ensureImport(ruleContext, invokerClass);
		ensureImport(ruleContext, receiverClass);
		// Add the invoke method
		ensureMethod(ruleContext, 
					 containerDOMType, 
					 1, // public
					 BaseClassifierRule.PredefinedParameterWrappers.JAVA_TYPE_VOID,
					 "invoke", //$NON-NLS-1$
					 BaseClassifierRule.PredefinedParameterWrappers.EMPTY_ABSTRACT_PARAMETER_WRAPPERS,
					 new String[0],
					 invokeMethodBody);
		// Called last, after the imports and the invoke method are in place.
		super.updateTarget(ruleContext, target);
	}
	
	public String getPatternId() {
		Class c = getCommandPatternType();
		return c.getName();
	}
}

/*
 * Shared constants for the JDOM rule framework. The three error messages are looked up through
 * ResourceManager once, when the interface is initialized. BaseOperationRule implements the
 * interface and uses the brace and newline tokens unqualified to wrap a method body.
 */
package com.ibm.xtools.patterns.content.gof.framework.jdom;

import com.ibm.xtools.patterns.content.gof.l10n.ResourceManager;

/**
 * Defines all of the constants used by the Framework for JDOM base rules.  
 *
 */
public interface FrameworkConstants {

	public static final String BASE_CLASSIFIER_RULE_ERROR_CREATE_TARGET_WAS_CALLED = ResourceManager.getI18NString("BaseClassifierRule.CreateTargetWasCalled_ERROR_");//$NON-NLS-1$

	public static final String BASE_OPERATION_RULE_ERROR_CREATE_TARGET_WAS_CALLED = ResourceManager.getI18NString("BaseOperationRule.CreateTargetWasCalled_ERROR_");//$NON-NLS-1$

	public static final String BASE_PROPERTY_RULE_ERROR_CREATE_TARGET_WAS_CALLED = ResourceManager.getI18NString("BasePropertyRule.CreateTargetWasCalled_ERROR_");//$NON-NLS-1$
	
	public static final String JAVA_BEGIN_BRACE =
		"{";

	public static final String JAVA_END_BRACE =
		"}";

	/**
	 * Comes from the line.separator system property, so generated bodies use the platform's own
	 * line ending.
	 */
	public static final String JAVA_NEW_LINE =
		System.getProperty("line.separator");

    public static final String JAVA_EMPTY_TOKEN =
        "";

    public static final String JAVA_SEMICOLON_TOKEN =
        ";";

	public static final String JAVA_PERIOD_TOKEN =
		".";

	public static final String GETTER_PREFIX = "get";

	public static final String SETTER_PREFIX = "set";

	public static final String VOID = "void";
	
}

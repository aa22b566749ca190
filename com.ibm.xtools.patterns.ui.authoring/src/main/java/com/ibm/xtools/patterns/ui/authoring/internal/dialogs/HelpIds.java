package com.ibm.xtools.patterns.ui.authoring.internal.dialogs;

/**
 * Help IDs for the package.
 */
public class HelpIds {

	// For any context ID's that are added:
	//
	// - Add the context ID here
	// - Add the context ID to the appropriate context.xml file
	// - Add an appropriate help topic to the
	// 			$DOC/*.htm
	//			$DOC/$LANG/*.htm
	//			toc.xml

	public static final String CREATE_PATTERN_GENERAL_ID = "com.ibm.xtools.patterns.ui.authoring.createPatternGeneral"; //$NON-NLS-1$

	public static final String CREATE_PATTERN_DETAIL_ID = "com.ibm.xtools.patterns.ui.authoring.createPatternDetail"; //$NON-NLS-1$

	public static final String CREATE_PARAMETER_GENERAL_ID = "com.ibm.xtools.patterns.ui.authoring.createParameterGeneral"; //$NON-NLS-1$

	public static final String CREATE_PARAMETER_DEPENDENCIES_ID = "com.ibm.xtools.patterns.ui.authoring.createParameterDependencies"; //$NON-NLS-1$

	public static final String PARAMETER_DEPENDENCY_DIALOG_ID = "com.ibm.xtools.patterns.ui.authoring.parameterDependencyDialog"; //$NON-NLS-1$

	public static final String PATTERN_AUTHORING_VIEW_ID = "com.ibm.xtools.patterns.ui.authoring.patternAuthoringView"; //$NON-NLS-1$
	
	public static final String CREATE_PLUGIN_PROJECT_ID = "com.ibm.xtools.patterns.ui.authoring.createPluginProject"; //$NON-NLS-1$
	
	public static final String IMPORT_DESCRIPTION_DIALOG_ID = "com.ibm.xtools.patterns.ui.authoring.importDescriptionDialog"; //$NON-NLS-1$
	
	/**
	 * Used by AlternateTypeDialog for its content area. The help system matches on this string
	 * value, not on the constant name, so changing it detaches the dialog from its help topic.
	 * Keep it identical to the id in the context file.
	 */
	public static final String PARAM_ALTERNATE_TYPES = "com.ibm.xtools.patterns.ui.authoring.alternateTypeDialog"; //$NON-NLS-1$

}

/*
 * Builds localized strings for the three pattern category paths and one error message by
 * formatting ResourceManager patterns with MessageFormat. The category paths are computed on first
 * request and cached in static fields; the error message is formatted anew on every call.
 */
package com.ibm.xtools.patterns.content.gof.l10n;

import java.text.MessageFormat;

/**
 * Wrapper for internationalized resource strings
 */
public class ResourceManagerHelper
{
	/**
	 * Each cache field stays null until its getter first runs.
	 */
	private static String behavioralCategoryPath;

	private static String structuralCategoryPath;

	private static String creationalCategoryPath;

	public static String getI18nBehavioralCategoryPath()
	{
		if (behavioralCategoryPath == null)
		{
			// The GoF root string is the only format argument, so it fills any {0} placeholder in
			// the category pattern.
			behavioralCategoryPath = MessageFormat.format(ResourceManager
				.getI18NString("ResourceManagerHelper.CategoryPath.Behavioral"), ResourceManager //$NON-NLS-1$
				.getI18NString("ResourceManagerHelper.CategoryPath.GoFRoot")); //$NON-NLS-1$
		}
		return behavioralCategoryPath;
	}

	public static String getI18nStructuralCategoryPath()
	{
		if (structuralCategoryPath == null)
		{
			structuralCategoryPath = MessageFormat.format(ResourceManager
				.getI18NString("ResourceManagerHelper.CategoryPath.Structural"), ResourceManager //$NON-NLS-1$
				.getI18NString("ResourceManagerHelper.CategoryPath.GoFRoot")); //$NON-NLS-1$
		}
		return structuralCategoryPath;
	}

	public static String getI18nCreationalCategoryPath()
	{
		if (creationalCategoryPath == null)
		{
			creationalCategoryPath = MessageFormat.format(ResourceManager
				.getI18NString("ResourceManagerHelper.CategoryPath.Creational"), ResourceManager //$NON-NLS-1$
				.getI18NString("ResourceManagerHelper.CategoryPath.GoFRoot")); //$NON-NLS-1$
		}
		return creationalCategoryPath;
	}

	public static String getI18nErrorMissingDependentClassifier(String sub_arg, String parent_arg)
	{
		// sub_arg fills {0} and parent_arg fills {1} in the error pattern.
		return MessageFormat.format(ResourceManager
			.getI18NString("ResourceManagerHelper.MissingDependentClassifier_ERROR_"), //$NON-NLS-1$
			sub_arg, parent_arg);
	}
}

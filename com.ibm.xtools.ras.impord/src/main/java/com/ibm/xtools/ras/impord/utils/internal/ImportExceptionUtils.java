package com.ibm.xtools.ras.impord.utils.internal;

import com.ibm.xtools.ras.impord.l10n.internal.ResourceManager;

/**
 * Argument checks of the import plug-in.
 */
public class ImportExceptionUtils
{
	/** Only static members. */
	private ImportExceptionUtils()
	{
	}

	/**
	 * Refuses null arguments.
	 * 
	 * @param theClass the class whose method or constructor received the arguments
	 * @param theArguments the arguments, in their order
	 * @throws IllegalArgumentException naming the class and the position of the first null
	 *             argument
	 */
	public static void checkForNullArguments(Class theClass, Object[] theArguments)
		throws IllegalArgumentException
	{
		for (int i = 0; i < theArguments.length; i++)
		{
			if (theArguments[i] == null)
				throw new IllegalArgumentException(ResourceManager.getInstance().getString(
					"_ERROR_ImportExceptionUtils.NullArgument", new Object[] {theClass.getName(), Integer.valueOf(i + 1)})); //$NON-NLS-1$
		}
	}
}

package com.ibm.xtools.patterns.content.gof.structural.facade;

import com.ibm.xtools.patterns.content.gof.GoFConstants;
import com.ibm.xtools.patterns.content.gof.l10n.ResourceManager;

/**
 * Provides constant values for the FacadePattern, its parameters, and
 * CodeTemplates.
 */

public interface FacadeConstants extends GoFConstants {

	/**
	 * I18n strings
	 */

	interface I18n {

		/**
		 * These are not compile-time constants. They are looked up from the resource bundle once,
		 * when the interface is initialized.
		 */
		public static final String FACADE_PATTERN_NAME = ResourceManager.getI18NString("FacadePattern.Name"); //$NON-NLS-1$

		public static final String FACADE_PARAMETER_NAME = ResourceManager.getI18NString("FacadePattern.FacadeParameter.Name"); //$NON-NLS-1$

		public static final String SUBSYSTEM_PARAMETER_NAME = ResourceManager.getI18NString("FacadePattern.SubsystemParameter.Name"); //$NON-NLS-1$

		public static final String FACADE_CLASS_RULE_NAME = ResourceManager.getI18NString("FacadeClassRule.Name"); //$NON-NLS-1$

	}

	/**
	 * References to FACADE element names
	 */

	interface NonI18n {

		/**
		 * Although grouped as NonI18n, these values still come from the resource bundle.
		 * FACADE_KEYWORD is shared by FacadePattern and FacadeClassRule, so both change together.
		 */
		public static final String VOID = ResourceManager.getI18NString("FacadePattern.SourceTokens.Void"); //$NON-NLS-1$

		public static final String FACADE_KEYWORD = ResourceManager.getI18NString("FacadePattern.FacadeParameter.Keyword"); //$NON-NLS-1$

		public static final String SUBSYSTEM_KEYWORD = ResourceManager.getI18NString("FacadePattern.SubsystemParameter.Keyword"); //$NON-NLS-1$

		public static final String NO_NAME = ""; //$NON-NLS-1$

	}

	/**
	 * English string constants for the FACADE pattern definitions and
	 * parameters.
	 */

	interface EnglishConstants {

		/**
		 * Plain literals, unaffected by the resource bundle or locale.
		 */
		public static final String FACADE_PATTERN_ENGLISH_NAME = "Facade"; //$NON-NLS-1$

		public static final String FACADE_PARAMETER_ENGLISH_NAME = "Facade"; //$NON-NLS-1$

		public static final String SUBSYSTEM_PARAMETER_ENGLISH_NAME = "Subsystem"; //$NON-NLS-1$

	}

	/**
	 * The current pattern definition version.
	 */

	public static final String FACADE_PATTERN_VERSION = DEFAULT_VERSION;

}

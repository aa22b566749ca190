/*
 * Gathers the Proxy pattern's string constants into three nested groups: localized UI labels,
 * tokens used in generated source and model names, and fixed English role names. The first two
 * groups are looked up through ResourceManager when the interface fields are initialized. The
 * version is taken unchanged from the shared GoF constants.
 */
package com.ibm.xtools.patterns.content.gof.structural.proxy;

import com.ibm.xtools.patterns.content.gof.GoFConstants;
import com.ibm.xtools.patterns.content.gof.l10n.ResourceManager;

/**
 * An aggregation of all the Proxy pattern specific constants.
 */
public interface ProxyConstants
		extends GoFConstants {

	// the proxy pattern version id
	public static final String PROXY_PATTERN_VERSION = DEFAULT_VERSION;

	/**
	 * UI presentation only constants. I18N eligible.
	 */
	public static interface I18n {

		/**
		 * Each label is fetched once, at interface initialization, from a pattern-specific or
		 * rule-specific resource key.
		 */
		public static final String PROXY_PATTERN_NAME = ResourceManager
				.getI18NString("ProxyPattern.Name");

		public static final String SUBJECT_PARAMETER_NAME = ResourceManager
				.getI18NString("ProxyPattern.SubjectParameter.Name");

		public static final String PROXY_PARAMETER_NAME = ResourceManager
				.getI18NString("ProxyPattern.ProxyParameter.Name");

		public static final String REAL_SUBJECT_PARAMETER_NAME = ResourceManager
				.getI18NString("ProxyPattern.RealSubjectParameter.Name");

		public static final String PROXY_CLASS_RULE_NAME = ResourceManager
				.getI18NString("ProxyClassRule.Name");

		public static final String PROXY_OPERATION_RULE_NAME = ResourceManager
				.getI18NString("ProxyOperationRule.Name");

		public static final String REAL_SUBJECT_OPERATION_RULE_NAME = ResourceManager
				.getI18NString("RealSubjectOperationRule.Name");
	}

	/**
	 * UI presentation, source generation and Model constants. Non-I18N
	 * eligible.
	 */
	public static interface NonI18n {

		/**
		 * Although grouped as not localizable, these are read through the same ResourceManager
		 * lookup as the labels, so their text comes from the resource file.
		 */
		public static final String VOID = ResourceManager
				.getI18NString("ProxyPattern.SourceTokens.Void"); //$NON-NLS-1$

		public static final String REALSUBJECT_PARAMETER_NAME = ResourceManager
				.getI18NString("ProxyPattern.SourceTokens.RealSubjectParameter"); //$NON-NLS-1$
		
		public static final String PROXY_KEYWORD = //$NON-NLS-1$
		ResourceManager
				.getI18NString("ProxyPattern.ProxyParameter.Keyword"); //$NON-NLS-1$

		public static final String REALSUBJECT_KEYWORD = //$NON-NLS-1$
		ResourceManager
				.getI18NString("ProxyPattern.RealSubjectParameter.Keyword"); //$NON-NLS-1$

		public static final String SUBJECT_KEYWORD = //$NON-NLS-1$
		ResourceManager
				.getI18NString("ProxyPattern.SubjectParameter.Keyword"); //$NON-NLS-1$

		/**
		 * Serves both as the field assigned in the generated proxy constructor and as the role
		 * name of ProxyPattern's Proxy-to-RealSubject association, so the two always agree.
		 */
		public static final String THE_REALSUBJECT_ROLE_NAME = ResourceManager
				.getI18NString("ProxyPattern.Model.TheRealSubjectRoleName"); //$NON-NLS-1$
	}

	/**
	 * English only constants. Non-I18N eligible.
	 */
	public static interface EnglishConstants {

		/**
		 * These literals equal the role strings that ProxyClassRule passes to its model queries
		 * and filter.
		 */
		public static final String PROXY_PATTERN_ENGLISH_NAME = "Proxy"; //$NON-NLS-1$

		public static final String SUBJECT_PARAMETER_ENGLISH_NAME = "Subject"; //$NON-NLS-1$

		public static final String PROXY_PARAMETER_ENGLISH_NAME = "Proxy"; //$NON-NLS-1$

		public static final String REALSUBJECT_PARAMETER_ENGLISH_NAME = "RealSubject"; //$NON-NLS-1$
	}
}

package com.ibm.xtools.ras.profile.defauld.l10n.internal;

/**
 * Container for the message IDs or the localizable strings of a plug-in. To
 * make the localization of plugins easier, all messages should be declared
 * first, added to this class as String constants and then updated in the
 * messages.properties file.
 */
public final class LocalizedStrings {

	/** Disallows the creation of instances of this class. */
	private LocalizedStrings() {
		super();
	}

	/**
	 * Keys read through ResourceManager.getI18NString; each needs a matching entry in the
	 * plug-in's message resources.
	 */
	public static final String DEFAULT_ASSET_NAME_RKEY = "DefaultProfileAssetInitializerImpl.DefaultAssetName"; //$NON-NLS-1$
	public static final String DEFAULT_LONG_DESCRIPTION_RKEY = "DefaultProfileAssetInitializerImpl.DefaultLongDescription"; //$NON-NLS-1$
	public static final String DEFAULT_SHORT_DESCRIPTION_RKEY = "DefaultProfileAssetInitializerImpl.DefaultShortDescription"; //$NON-NLS-1$	

	/**
	 * Descriptor names used by DefaultProfileAssetInitializerImpl, listed here in the order it
	 * creates them.
	 */
	public static final String DEFAULT_AUTHOR_RKEY = "DefaultProfileAssetInitializerImpl.DefaultAuthorNameDescriptor"; //$NON-NLS-1$
	public static final String DEFAULT_BENEFIT_RKEY = "DefaultProfileAssetInitializerImpl.DefaultBenefitDescriptor"; //$NON-NLS-1$
	public static final String DEFAULT_KEYWORD_RKEY = "DefaultProfileAssetInitializerImpl.DefaultKeywordDescriptor"; //$NON-NLS-1$	
	public static final String DEFAULT_KNOWN_USES_RKEY = "DefaultProfileAssetInitializerImpl.DefaultKnownUsesDescriptor"; //$NON-NLS-1$
	public static final String DEFAULT_LIABILITY_RKEY = "DefaultProfileAssetInitializerImpl.DefaultLiabilityDescriptor"; //$NON-NLS-1$	
	public static final String DEFAULT_PROBLEM_SOLVED_RKEY = "DefaultProfileAssetInitializerImpl.DefaultProblemSolvedDescriptor"; //$NON-NLS-1$
	public static final String DEFAULT_DESCRIPTOR_GROUP_NAME_RKEY = "DefaultProfileAssetInitializerImpl.DefaultDescriptorGroupName"; //$NON-NLS-1$	
	
	/**
	 * Keys for exception messages. The key text, not the constant name, must match the resource
	 * entry.
	 */
	public static final String EXC_UPDATE1DOT04TO1DOT10 = "_EXC_Update1dot04to1dot10.ErrorUpdatingDocument";//$NON-NLS-1$
	public static final String EXC_UPDATE1DOT1TO2DOT0 = "_EXC_Update1dot1to2dot0.ErrorUpdatingDocument";//$NON-NLS-1$
	public static final String EXC_UPDATE2DOT1TO2DOT01 = "_EXC_Update2dot0to2dot01.ErrorUpdatingDocument";//$NON-NLS-1$
	public static final String EXC_UPDATE2DOT01TO2DOT1 = "_EXC_Update2dot1to2dot1XMI.ErrorUpdatingDocument";//$NON-NLS-1$
	public static final String EXC_ILLEGAL_NULL_PARAMETER = "_EXC_DefaultProfile.IllegalNullParameter";			//$NON-NLS-1$

	/**
	 * The _WARN_ prefix marks a warning message, as _EXC_ marks an exception message.
	 */
	public static final String WARN_UNABLE_TO_RESOLVE_RA_FRAGMENT_REF= "_WARN_DOMAssetNavigator.UnableToResolveRAFragmentRef";				//$NON-NLS-1$
}

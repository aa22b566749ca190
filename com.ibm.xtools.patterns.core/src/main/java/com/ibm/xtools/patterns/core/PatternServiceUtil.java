package com.ibm.xtools.patterns.core;

import com.ibm.xtools.patterns.core.internal.services.definition.PatternService;

import org.eclipse.core.runtime.MultiStatus;

/**
 * Static access to the pattern service for pattern libraries and their tests.
 */
public final class PatternServiceUtil {

	private PatternServiceUtil() {
	}

	/**
	 * @param identity
	 *            the identifier and version of a pattern
	 * @param status
	 *            receives an error when no contributed pattern has that identity
	 * @return the descriptor of the pattern, or null
	 */
	public static IPatternDescriptor getPatternDescriptor(IPatternIdentity identity, MultiStatus status) {
		return PatternService.getInstance().getPatternDescriptor(identity, status);
	}

	/**
	 * @param descriptor
	 *            a pattern descriptor
	 * @param status
	 *            receives an error when no library provides the pattern
	 * @return the provider of the pattern's library, or null
	 */
	public static AbstractPatternInstanceProvider getPatternInstanceProvider(IPatternDescriptor descriptor,
			MultiStatus status) {
		return PatternService.getInstance().getPatternInstanceProvider(descriptor, status);
	}
}

package com.ibm.xtools.patterns.core;

import org.eclipse.core.runtime.MultiStatus;

/**
 * Provides the patterns of a pattern library to the pattern service: their descriptors, their
 * new instances, and the instances already applied to a model. A library contributes its
 * provider on the extension point <code>com.ibm.xtools.patterns.core.patternLibraries</code>.
 */
public abstract class AbstractPatternInstanceProvider {

	/**
	 * Default Constructor
	 */
	public AbstractPatternInstanceProvider() {
	}

	/**
	 * @return the descriptors of the patterns that this provider creates instances of
	 */
	public abstract IPatternDescriptor[] getPatternDescriptors();

	/**
	 * Tells whether an instance of the pattern can be created on the target.
	 * 
	 * @param target
	 *            the model element to apply the pattern to
	 * @param descriptor
	 *            the pattern
	 * @param status
	 *            receives the reason when the target is not valid; may be null
	 * @return true when the target is valid
	 */
	public abstract boolean isValidInstanceTarget(Object target, IPatternDescriptor descriptor,
			MultiStatus status);

	/**
	 * Creates an instance of the pattern on the target.
	 * 
	 * @param descriptor
	 *            the pattern
	 * @param target
	 *            the model element to apply the pattern to
	 * @param option
	 *            the instance options
	 * @param result
	 *            receives the model objects created
	 * @param status
	 *            receives the problems met
	 * @return the new instance, or null when none could be created
	 */
	public abstract AbstractPatternInstance createPatternInstance(IPatternDescriptor descriptor,
			Object target, PatternInstanceOption option, AbstractPatternResult result, MultiStatus status);

	/**
	 * Finds the pattern of which the element represents an instance.
	 * 
	 * @param element
	 *            a model element
	 * @return the identity of the pattern applied, or null when the element represents no
	 *         instance of this provider's patterns
	 */
	public abstract IPatternIdentity getAppliedPatternIdentity(Object element);

	/**
	 * Gives the instance of the pattern that the element represents.
	 * 
	 * @param descriptor
	 *            the pattern applied
	 * @param representation
	 *            the element that represents the instance
	 * @param status
	 *            receives the problems met
	 * @return the instance, or null
	 */
	public abstract AbstractPatternInstance getPatternInstance(IPatternDescriptor descriptor,
			Object representation, MultiStatus status);
}

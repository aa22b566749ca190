package com.ibm.xtools.patterns.framework.test;

import com.ibm.xtools.patterns.core.IParameterDescriptor;

/**
 * Makes the test arguments of a pattern's parameters.
 */
public interface ITestDataFactory {

	/**
	 * Makes an argument for a parameter of the setup's pattern instance, such as a class in the
	 * setup's test package.
	 * 
	 * @param setup
	 *            the test setup
	 * @param parameter
	 *            the parameter
	 * @param index
	 *            the number of the argument, from 0
	 * @return the argument (a model element, a name, a number or a boolean), or null for none
	 */
	public Object createTestData(AbstractTestSetup setup, IParameterDescriptor parameter, int index);
}

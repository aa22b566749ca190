package com.ibm.xtools.patterns.framework.test;

import com.ibm.xtools.patterns.core.AbstractParameterArgument;
import com.ibm.xtools.patterns.core.IParameterDescriptor;
import com.ibm.xtools.patterns.core.IMultiplicity;
import com.ibm.xtools.patterns.core.internal.util.ParameterArgument;
import com.ibm.xtools.patterns.framework.AbstractPatternInstance;
import com.ibm.xtools.patterns.framework.PatternsFrameworkStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;

/**
 * Binds test arguments, made by the data factory, to the parameters of the setup's pattern
 * instance, which expands the pattern; the tests then read the arguments and the model.
 */
public class TestDataManager {

	private final AbstractTestSetup setup;

	private final ITestDataFactory factory;

	private final Map arguments = new HashMap();

	private final MultiStatus status = new PatternsFrameworkStatus();

	/**
	 * @param setup
	 *            the test setup
	 * @param factory
	 *            makes the arguments
	 */
	public TestDataManager(AbstractTestSetup setup, ITestDataFactory factory) {
		this.setup = setup;
		this.factory = factory;
	}

	/**
	 * Binds up to the given number of arguments to each bindable parameter, no more than its
	 * multiplicity allows.
	 * 
	 * @param count
	 *            the number of arguments wanted per parameter
	 */
	public void setUp(int count) {
		AbstractPatternInstance instance = setup.getPatternInstance();
		IParameterDescriptor[] parameters = setup.getPatternParameters();
		for (int i = 0; i < parameters.length; i++) {
			if (!parameters[i].isBindable())
				continue;
			IMultiplicity multiplicity = parameters[i].getMultiplicity();
			int wanted = multiplicity.isUnlimited() ? count : Math.min(count, multiplicity.getUpperBound());
			List bound = new ArrayList();
			for (int j = 0; j < wanted; j++) {
				Object data = factory.createTestData(setup, parameters[i], j);
				if (data == null)
					continue;
				IStatus added = instance.addArgument(parameters[i], new ParameterArgument(data));
				if (added.isOK())
					bound.add(data);
				else
					status.add(added);
			}
			arguments.put(parameters[i], instance.getParameterArguments(parameters[i]));
		}
	}

	/**
	 * @param parameter
	 *            a parameter of the setup's pattern
	 * @return its arguments after setUp, never null
	 */
	public AbstractParameterArgument[] getTestData(IParameterDescriptor parameter) {
		AbstractParameterArgument[] result = (AbstractParameterArgument[]) arguments.get(parameter);
		return (result == null) ? new AbstractParameterArgument[0] : result;
	}

	/**
	 * @return the problems met binding the arguments
	 */
	public IStatus getStatus() {
		return status;
	}
}

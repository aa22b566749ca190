package com.ibm.xtools.patterns.framework.test.strategies;

import com.ibm.xtools.patterns.framework.test.AbstractTestSetup;

/**
 * An implementation of Pattern Instance Target Creation Strategy for creating
 * test model  target package for apttern instances.
 */
public class TargetPackageCreationStrategy implements PatternInstanceTargetCreationStrategy {

    AbstractTestSetup setup;

	public TargetPackageCreationStrategy(AbstractTestSetup aSetup) {
        setup = aSetup;
    }
    
	/**
	 * Creates nothing; returns the setup's current test package, which is null until the setup has
	 * created it.
	 */
	public Object getPatternInstanceTarget() {
		return setup.getTestPackage();
	}

}

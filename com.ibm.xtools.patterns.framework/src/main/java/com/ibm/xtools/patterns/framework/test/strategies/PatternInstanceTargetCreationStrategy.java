package com.ibm.xtools.patterns.framework.test.strategies;

import com.ibm.xtools.emf.msl.internal.exceptions.MSLActionProtocolException;

/**
 * An inteface implemented by classes currently responsible for creating pattern instance target.
 */
public interface PatternInstanceTargetCreationStrategy {
    /**
     * Clients need implement this method.
     * @return pattern instance target to be used, should not be null to be functional
     * @throws MSLActionProtocolException
     */
    public Object getPatternInstanceTarget() throws MSLActionProtocolException;
}

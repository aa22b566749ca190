/*
 * Builds a Collaboration in the setup's test package lazily on the first request and caches it in
 * a field, so repeated calls on one strategy object return the same element rather than adding new
 * ones.
 */
package com.ibm.xtools.patterns.framework.test.strategies;

import com.ibm.xtools.emf.msl.internal.exceptions.MSLActionProtocolException;
import com.ibm.xtools.patterns.framework.test.AbstractTestSetup;

import org.eclipse.uml2.Collaboration;
import org.eclipse.uml2.UML2Package;

/**
 * An implementation of Pattern Instance Target Creation Strategy for creating
 * test model  Collaboration pattern instance target.
 */
public class TargetCollaborationCreationStrategy implements PatternInstanceTargetCreationStrategy {
    private AbstractTestSetup setup;
    private Collaboration target;
    public TargetCollaborationCreationStrategy(AbstractTestSetup aSetup) {
        setup = aSetup;
    }
    
    public Object getPatternInstanceTarget() throws MSLActionProtocolException {
        if (target == null) {
            org.eclipse.uml2.Package pkg = setup.getTestPackage();
            target = (Collaboration) pkg.createOwnedMember(UML2Package.eINSTANCE.getCollaboration());
            // getTest comes from the JUnit test decorator and returns the wrapped test, so the
            // collaboration takes that test's fully qualified class name.
            target.setName(setup.getTest().getClass().getName());
        }
        return target;
    }

}

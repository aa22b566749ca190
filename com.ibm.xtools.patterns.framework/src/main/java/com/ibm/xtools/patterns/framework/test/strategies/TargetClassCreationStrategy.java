/*
 * Creates a UML class inside the setup's test package the first time a target is requested, then
 * returns that same class on every later call, so one strategy object yields one target.
 */
package com.ibm.xtools.patterns.framework.test.strategies;

import com.ibm.xtools.emf.msl.internal.exceptions.MSLActionProtocolException;
import com.ibm.xtools.patterns.framework.test.AbstractTestSetup;

import org.eclipse.uml2.UML2Package;

public class TargetClassCreationStrategy implements PatternInstanceTargetCreationStrategy {
    private AbstractTestSetup setup;
    private org.eclipse.uml2.Class target;
    public TargetClassCreationStrategy(AbstractTestSetup aTestSetup) {
        setup = aTestSetup;
    }
    
    public Object getPatternInstanceTarget() throws MSLActionProtocolException {
        // The setup's test package must already be assigned here; a null package would fail at the
        // next line.
        if (target == null) {
            org.eclipse.uml2.Package pkg = setup.getTestPackage();
            target = (org.eclipse.uml2.Class) pkg.createOwnedMember(UML2Package.eINSTANCE.getClass_());
            target.setName(setup.getTest().getClass().getName());
        }
        return target;
    }

}

/*
 * Base holder for the int codegen directive shared by parameter and pattern data; it starts at 0,
 * CODEGEN_PRESERVE, and any int is accepted.
 */
package com.ibm.xtools.patterns.ui.authoring.internal.codegen.impl;

import com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.ICodeGen;

public class CodeGenImpl implements ICodeGen {
    private int directive = 0;
    
    public void setCodegenDirective(int directive) {
        this.directive = directive;
    }
    
    public int getCodegenDirective() {
        return this.directive;
    }
}

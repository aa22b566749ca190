/*
 * Declares a get/set pair for an int codegen directive, plus three named values for it, 0 to 2.
 */
package com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces;

public interface ICodeGen {
    public static final int CODEGEN_PRESERVE = 0;
    public static final int CODEGEN_ADD = 1;
    public static final int CODEGEN_UPDATE = 2;
    
    public abstract void setCodegenDirective(int directive);
    public abstract int getCodegenDirective();
}

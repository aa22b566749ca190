/*
 * Contract for per-parameter code generation data, implemented by ParameterDataImpl: identity, an
 * optional type declaration, the owning pattern, supplier parameters, and names derived from the
 * class name for generated variables and dependency classes.
 */
package com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces;

import org.eclipse.jdt.core.dom.TypeDeclaration;

public interface IParameterData extends ICodeGen{
    
    public abstract void setClassDecl(TypeDeclaration classDecl);
    
    public abstract IPatternData getParent();
    
    public abstract String getId();
    
    public abstract String getClassName();
    
    public abstract TypeDeclaration getClassDecl();
    
    public abstract void setParent(IPatternData parent);
    
    public abstract void addSupplier(IParameterData supplier);
    
    public abstract IParameterData[] getSuppliers();
    
    public abstract String getVarName();
    
    public abstract String getDependencyClassName(IParameterData supplier);
}

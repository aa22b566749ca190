/*
 * Describes one pattern parameter for code generation: its id, its class name, an optional parsed
 * type declaration, its owning pattern and the distinct parameters it depends on as suppliers.
 * Names for generated code are derived from the class name: a field-style variable name, and a
 * dependency class name for each supplier. PatternDataImpl.addParameter calls setParent here to
 * link the parameter to its pattern.
 */
package com.ibm.xtools.patterns.ui.authoring.internal.codegen.impl;

import com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.IParameterData;
import com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.IPatternData;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.dom.TypeDeclaration;

public class ParameterDataImpl extends CodeGenImpl implements IParameterData {
    IPatternData parent = null;
    private String id = null;
    private String className = null; 
    private TypeDeclaration classDecl = null;
    /**
     * Kept in insertion order and without duplicates, as judged by equals, through addSupplier.
     */
    ArrayList suppliers = new ArrayList();

    public ParameterDataImpl(String id, String className) {
        this.id = id;
        this.className = className;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.IParameterData#setClassDecl(org.eclipse.jdt.core.dom.TypeDeclaration)
     */
    public void setClassDecl(TypeDeclaration classDecl) {
        this.classDecl = classDecl;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.IParameterData#getId()
     */
    public String getId() {
        return this.id;
    }

    /* (non-Javadoc)
     * @see com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.IParameterData#getClassName()
     */
    public String getClassName() {
        return this.className;
    }

    /* (non-Javadoc)
     * @see com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.IParameterData#getClassDecl()
     */
    public TypeDeclaration getClassDecl() {
        return this.classDecl;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.IParameterData#getParent()
     */
    public IPatternData getParent() {
        return this.parent;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.IParameterData#setParent(com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.IPatternData)
     */
    public void setParent(IPatternData parent) {
        this.parent = parent;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.IParameterData#addSupplier(com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.IParameterData)
     */
    public void addSupplier(IParameterData supplier) {
        // A linear contains check keeps each supplier once, so adding the same one twice leaves
        // the list unchanged.
        if (!suppliers.contains(supplier)) {
            suppliers.add(supplier);
        }
    }
    
    /* (non-Javadoc)
     * @see com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.IParameterData#getSuppliers()
     */
    public IParameterData[] getSuppliers() {
        // Copies into a fresh array, so changing the returned array does not alter the supplier
        // list.
        IParameterData[] ret = new IParameterData[this.suppliers.size()];
        for (int i =0; i< ret.length; i++) {
            ret[i] = (IParameterData)this.suppliers.get(i);
        }
        return ret;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.IParameterData#getVarName()
     */
    public String getVarName() {
        // Lowercases only the first character, e.g. "OrderItem" becomes "orderItem". An empty
        // class name makes substring throw, and a null one raises a NullPointerException.
        String varName = new StringBuffer().append(this.className.substring(0, 1).toLowerCase()).append(this.className.substring(1)).toString();
        IStatus status = JavaConventions.validateFieldName(varName);
        // When the JDT field-name check returns a status whose code is not OK, an underscore is
        // prefixed; the prefixed name is not checked again.
        if (status.getCode() != IStatus.OK) varName = new StringBuffer().append("_").append(varName).toString();
        return varName;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.IParameterData#getDependencyClassName(com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.IParameterData)
     */
    public String getDependencyClassName(IParameterData supplier) {
        // Joins the owner and supplier class names, e.g. "Order" and "Customer" give
        // "Order_CustomerDependency". The supplier does not have to be in the supplier list.
        return new StringBuffer().append(className).append("_").append(supplier.getClassName()).append("Dependency").toString();
    }
}

/*
 * Describes a pattern for code generation: its package, class, id, version and pattern name, the
 * library it belongs to, a sync-code flag, and an ordered list of parameter data. addParameter
 * both records a parameter and calls its setParent with this pattern, so adding through it keeps
 * the two sides consistent. Lookups by class name or id scan that list in insertion order and stop
 * at the first match. The other members are plain fields with getters and setters and no
 * validation.
 */
package com.ibm.xtools.patterns.ui.authoring.internal.codegen.impl;

import com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.ILibraryData;
import com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.IParameterData;
import com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.IPatternData;

import java.util.ArrayList;
import java.util.Iterator;

public class PatternDataImpl extends CodeGenImpl implements IPatternData {
    String packageName = null;
    String className = null;
    String id = null;
    String version = null;
    ILibraryData parent = null;
    /**
     * Parameter data in insertion order; addParameter keeps out entries that are already present
     * by equals.
     */
    ArrayList parameters = new ArrayList();
    String patternName = null;
    /**
     * Stays false until setIsNeedSyncCode is called.
     */
    boolean isNeedSyncCode = false;
    
    /**
     * Leaves every descriptive field null; callers fill them in through the setters.
     */
    public PatternDataImpl() {
        
    }
    
    /**
     * @param id
     * @param version
     */
    public PatternDataImpl(String id, String version) {
        // The package, class and pattern names remain null here and must be set separately.
        this.id = id;
        this.version = version;
    }

    /* (non-Javadoc)
     * @see com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.IPatternData#getPackageName()
     */
    public String getPackageName() {
        return this.packageName;
    }

    /* (non-Javadoc)
     * @see com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.IPatternData#getClassName()
     */
    public String getClassName() {
        return this.className;
    }

    /* (non-Javadoc)
     * @see com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.IPatternData#getVersion()
     */
    public String getVersion() {
        return this.version;
    }

    /* (non-Javadoc)
     * @see com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.IPatternData#getId()
     */
    public String getId() {
        return this.id;
    }

    /* (non-Javadoc)
     * @see com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.IPatternData#setPackageName(java.lang.String)
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /* (non-Javadoc)
     * @see com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.IPatternData#setClassName(java.lang.String)
     */
    public void setClassName(String className) {
        this.className = className;
    }

    /* (non-Javadoc)
     * @see com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.IPatternData#setVersion(java.lang.String)
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /* (non-Javadoc)
     * @see com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.IPatternData#setId(java.lang.String)
     */
    public void setId(String id) {
        this.id = id;
    }

    /* (non-Javadoc)
     * @see com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.IPatternData#setParent(com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.ILibraryData)
     */
    public void setParent(ILibraryData parent) {
        // Only stores the reference; the library is not told about this pattern here.
        this.parent = parent;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.IPatternData#getParent()
     */
    public ILibraryData getParent() {
        return this.parent;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.IPatternData#addParameter(com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.IParameterData)
     */
    public void addParameter(IParameterData parameter) {
        // The duplicate check comes before setParent, so re-adding an existing parameter changes
        // neither the list nor its parent.
        if (parameters.contains(parameter)) return;
        // The back-reference is set before adding, so the parameter's getParent returns this
        // pattern by the time it is in the list.
        parameter.setParent(this);
        parameters.add(parameter);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.IPatternData#getParameters()
     */
    public IParameterData[] getParameters() {
        // Returns a copy, so callers may modify the array without affecting this pattern.
        IParameterData[] ret = new IParameterData[this.parameters.size()];
        for (int i=0; i<ret.length; i++) {
            ret[i] = (IParameterData)this.parameters.get(i);
        }
        return ret;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.IPatternData#getParameterByClassName(java.lang.String)
     */
    public IParameterData getParameterByClassName(String parameterClassName) {
        IParameterData ret = null;
        for (Iterator iterator = this.parameters.iterator(); iterator.hasNext();) {
            IParameterData parameter = (IParameterData) iterator.next();
            // Returns the first parameter whose class name equals the argument, or null if none
            // does. A parameter with a null class name makes this call throw, while a null
            // argument simply matches nothing.
            if (parameter.getClassName().equals(parameterClassName)) {
                ret = parameter;
                break;
            } 
        }
        return ret;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.IPatternData#getParameterById(java.lang.String)
     */
    public IParameterData getParameterById(String parameterId) {
        IParameterData ret = null;
        for (Iterator iterator = this.parameters.iterator(); iterator.hasNext();) {
            IParameterData parameter = (IParameterData) iterator.next();
            // The same first-match search, keyed on id. With ParameterDataImpl, which compares by
            // identity, two distinct objects with id "a" can both be added, and asking for "a"
            // returns the one added first.
            if (parameter.getId().equals(parameterId)) {
                ret = parameter;
                break;
            } 
        }
        return ret;
    }

    /* (non-Javadoc)
     * @see com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.IPatternData#getPatternName()
     */
    public String getPatternName() {
        return this.patternName;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.IPatternData#setPatternName(java.lang.String)
     */
    public void setPatternName(String patternName) {
        this.patternName = patternName;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.IPatternData#getIsNeedSyncCode()
     */
    public boolean getIsNeedSyncCode() {
        return this.isNeedSyncCode;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.IPatternData#setIsNeedSyncCode(boolean)
     */
    public void setIsNeedSyncCode(boolean isNeedSyncCode) {
        this.isNeedSyncCode = isNeedSyncCode;
    }
}

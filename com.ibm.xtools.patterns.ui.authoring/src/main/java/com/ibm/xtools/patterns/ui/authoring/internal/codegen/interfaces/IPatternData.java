/*
 * Contract for pattern-level code generation data, implemented by PatternDataImpl: naming and
 * version fields, the owning library, a sync-code flag, and the pattern's parameters.
 */
package com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces;

public interface IPatternData extends ICodeGen{
    
    public abstract String getPackageName();
    
    public abstract String getClassName();
    
    public abstract String getVersion();
    
    public abstract String getId();
    
    public abstract String getPatternName();
    
    public abstract void setPatternName(String patternName);
    
    public abstract void setPackageName(String packageName);
    
    public abstract void setClassName(String className);
    
    public abstract void setVersion(String version);
    
    public abstract void setId(String id);   
    
    public abstract void setParent(ILibraryData parent);
    
    public abstract ILibraryData getParent();
    
    public abstract void addParameter(IParameterData parameter);
    
    public abstract IParameterData[] getParameters();
    
    /**
     * PatternDataImpl returns the first matching parameter in insertion order, or null when none
     * matches; getParameterById behaves the same way.
     */
    public abstract IParameterData getParameterByClassName(
            String parameterClassName);

    public abstract IParameterData getParameterById(String parameterId);

    public abstract boolean getIsNeedSyncCode();
    
    public abstract void setIsNeedSyncCode(boolean isNeedSyncCode);

}

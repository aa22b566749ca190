/*
 * Gathers the Singleton pattern's constants into nested interfaces: localized display names, fixed
 * English names, and source tokens plus the parameter keyword. Most values are looked up through
 * ResourceManager when the interface is initialized. SingletonPattern and SingletonClassRule
 * implement this interface, so they use these names without qualification.
 */
package com.ibm.xtools.patterns.content.gof.creational.singleton;

import com.ibm.xtools.patterns.content.gof.GoFConstants;
import com.ibm.xtools.patterns.content.gof.l10n.ResourceManager;

public interface SingletonConstants extends GoFConstants
{
  /**
   * Reuses the shared default version, so the pattern identity carries that version.
   */
  static final String SINGLETON_PATTERN_VERSION = DEFAULT_VERSION;

  public static interface I18n
  {
    static final String SINGLETON_PATTERN_NAME = ResourceManager.getI18NString("SingletonPattern.Name");
    /**
     * Reads the same resource key as the pattern name, so the parameter shows the same text as the
     * pattern.
     */
    static final String SINGLETON_PARAMETER_NAME = ResourceManager.getI18NString("SingletonPattern.Name");
    static final String SINGLETON_CLASS_RULE_NAME = ResourceManager.getI18NString("SingletonClassRule.Name");
  }; //I18n

  public static interface EnglishConstants
  {
    static final String SINGLETON_PATTERN_ENGLISH_NAME = "Singleton";
    static final String SINGLETON_PARAMETER_ENGLISH_NAME = "Singleton";
  } //EnglishConstants

  public static interface NonI18n
  {
    public static final String GET_INSTANCE_METHOD_NAME = ResourceManager.getI18NString("SingletonPattern.SourceTokens.GetInstanceMethodName");
    public static final String VOID = ResourceManager.getI18NString("SingletonPattern.SourceTokens.Void");
    public static final String INSTANCE_FIELD_NAME = ResourceManager.getI18NString("SingletonPattern.SourceTokens.InstanceFieldName");

    /**
     * The keyword ties the model to this pattern: the class rule filters on it, and removing a
     * parameter value strips it from the element.
     */
    static final String SINGLETON_PARAMETER_KEYWORD = ResourceManager.getI18NString("SingletonPattern.SingletonParameter.Keyword");
  }; //NonI18n  
} //interface SingletonConstants

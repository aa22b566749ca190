/*
 * Localized names and keywords for the Prototype pattern, its concrete prototype parameter, its
 * class rule and the generated clone method.
 */
package com.ibm.xtools.patterns.content.gof.creational.prototype;

import com.ibm.xtools.patterns.content.gof.GoFConstants;
import com.ibm.xtools.patterns.content.gof.l10n.ResourceManager;

public interface PrototypeConstants extends GoFConstants {

	/**
	 * Each string is looked up once, when the interface is first initialized, not on every use.
	 */
	String PATTERN_NAME = ResourceManager.getI18NString("PrototypePattern.Name"); //$NON-NLS-1$
	String CONCRETE_PROTOTYPE_NAME = ResourceManager.getI18NString("PrototypePattern.ConcretePrototypeParameter.Name"); //$NON-NLS-1$
	String CONCRETE_PROTOTYPE_KEYWORD = ResourceManager.getI18NString("PrototypePattern.ConcretePrototypeParameter.Keyword"); //$NON-NLS-1$
	String CLASS_RULE_NAME = ResourceManager.getI18NString("PrototypeClassRule.Name"); //$NON-NLS-1$
	String CLONE_METHOD_NAME = ResourceManager.getI18NString("PrototypePattern.CloneMethodName"); //$NON-NLS-1$
	String CLONE_METHOD_RETURN_TYPE = ResourceManager.getI18NString("PrototypePattern.CloneMethodReturnType"); //$NON-NLS-1$
	   
}

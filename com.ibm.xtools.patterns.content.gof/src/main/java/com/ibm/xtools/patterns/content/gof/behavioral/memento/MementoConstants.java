/*
 * Collects the names, version and localized strings shared by the Memento pattern definition and
 * its three code-generation rules. KEYWORD and I18N values are not compile-time constants, so each
 * is read through ResourceManager when its nested interface is first initialized. The two literal
 * string constants are compile-time constants and are inlined into the classes that use them.
 */
package com.ibm.xtools.patterns.content.gof.behavioral.memento;

import com.ibm.xtools.patterns.content.gof.GoFConstants;
import com.ibm.xtools.patterns.content.gof.l10n.ResourceManager;

/**
 * Holds constants used in the Memento pattern
 * 
 *  
 */
public interface MementoConstants extends GoFConstants {
    public final static String MEMENTO_PATTERN_VERSION = DEFAULT_VERSION; 
    
    /**
     * Passed as a role name when MementoPattern creates the aggregate association from the
     * Caretaker parameter to the Memento parameter.
     */
    public final static String REL_CARETAKER_TO_MEMENTO_ROLE_NAME = "state";
    
    /**
     * OriginatorClassRule uses this both as the inner class name and inside the createMemento
     * body, so the generated return new OriginatorMemento() refers to the inner class it also
     * generates.
     */
    public final static String ORIGINATOR_MOMENTO_CLASS_NAME = "OriginatorMemento";

	/**
	 * Keywords given to the pattern parameters and to the Caretaker, Memento and Originator rules.
	 */
	static interface KEYWORD {
		static final String MEMENTO = 
		    ResourceManager.getI18NString("MementoPattern.Keyword.Memento");
		static final String CARETAKER = 
            ResourceManager.getI18NString("MementoPattern.Keyword.Caretaker");
		static final String ORIGINATOR = 
            ResourceManager.getI18NString("MementoPattern.Keyword.Originator");
		static final String CARETAKER_TO_MEMENTO = 
            ResourceManager.getI18NString("MementoPattern.Keyword.CaretakerToMemento");
		static final String ORIGINATOR_TO_MEMENTO = 
            ResourceManager.getI18NString("MementoPattern.Keyword.OriginatorToMemento");
	}

	static interface I18N {
		static final String MEMENTO_PATTERN_NAME =
			ResourceManager.getI18NString("MementoPattern.Name");
		static final String MEMENTO_PARAMETER_MEMENTO_NAME = 
			ResourceManager.getI18NString("MementoPattern.MementoParameter.Name");
		static final String MEMENTO_PARAMETER_CARETAKER_NAME = 
			ResourceManager.getI18NString("MementoPattern.CaretakerParameter.Name");
		static final String MEMENTO_PARAMETER_ORIGINATOR_NAME = 
			ResourceManager.getI18NString("MementoPattern.OriginatorParameter.Name");
		static final String MEMENTO_RULE_MEMENTO_NAME = 
			ResourceManager.getI18NString("MementoInterfaceRule.Name");
		static final String MEMENTO_RULE_CARETAKER_NAME =
			ResourceManager.getI18NString("CaretakerClassRule.Name");
		static final String MEMENTO_RULE_ORIGINATOR_NAME =
			ResourceManager.getI18NString("OriginatorClassRule.Name");
		/**
		 * Javadoc lines for the generated Caretaker: five localized lines with a single-space line
		 * before and after them.
		 */
		static final String[] MEMENTO_RULE_CARETAKER_CLASS_COMMENT = new String[] {
			" ",
            ResourceManager.getI18NString("MementoPattern.CaretakerParameter.ClassComment1"),
			ResourceManager.getI18NString("MementoPattern.CaretakerParameter.ClassComment2"),
			ResourceManager.getI18NString("MementoPattern.CaretakerParameter.ClassComment3"),
			ResourceManager.getI18NString("MementoPattern.CaretakerParameter.ClassComment4"),
			ResourceManager.getI18NString("MementoPattern.CaretakerParameter.ClassComment5"),
			" "
		};
	
		/**
		 * Same framing for the Memento interface comment, with two localized lines between the
		 * spacer lines.
		 */
		static final String[] MEMENTO_RULE_MEMENTO_CLASS_COMMENT = new String[] {
			" ",
			ResourceManager.getI18NString("MementoPattern.MementoParameter.ClassComment1"),
			ResourceManager.getI18NString("MementoPattern.MementoParameter.ClassComment2"),
			" "
		};
        
        /**
         * Placed between two newlines at the start of the setMemento body, ahead of the throw
         * statement.
         */
        static final String MEMENTO_RULE_ORIGINATOR_SETMETHOD_BODY_COMMENT = 
            ResourceManager.getI18NString("MementoPattern.Originator.SetMethodBody.Comment");
	}
}

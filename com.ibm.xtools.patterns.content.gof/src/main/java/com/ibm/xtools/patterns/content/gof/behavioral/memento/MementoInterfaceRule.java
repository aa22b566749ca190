/*
 * Generates Java code for the Memento role. The filter selects the element bound to the Memento
 * parameter, and updateTarget appends localized Javadoc to the target and then calls the inherited
 * update. It follows the same steps as CaretakerClassRule but extends BaseInterfaceRule instead of
 * BaseClassRule.
 */
package com.ibm.xtools.patterns.content.gof.behavioral.memento;

import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseInterfaceRule;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseMarkupGeneratorCache;
import com.ibm.xtools.patterns.content.gof.framework.uml2.PatternNavigator;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.merge.internal.java.MarkupGenerator;

import org.eclipse.jdt.core.jdom.IDOMMember;
import org.eclipse.uml2.ParameterableElement;

/**
 * This rule is used to generate a Memento
 * E.g.
 * 
 *               /\
 *    /-------------------------\
 *    |     <<interface>>       |
 *    |       Memento           |
 *    |-------------------------|
 *    \-------------------------/
 * 
 *  
 */
public class MementoInterfaceRule extends BaseInterfaceRule implements MementoConstants {
	/**
	 * Constructor
	 * @throws ClassNotFoundException
	 */
	public MementoInterfaceRule() throws ClassNotFoundException {
		// Registers with the Memento rule name and keyword, the same keyword MementoParameter is
		// built with.
		super(
			MementoInterfaceRule.class.getName(), 
			I18N.MEMENTO_RULE_MEMENTO_NAME, 
			KEYWORD.MEMENTO);
    } 
    
    /**
     * @see com.ibm.xtools.patterns.content.gof.framework.jdom.BaseInterfaceRule#getPatternFilter(com.ibm.xtools.transform.core.ITransformContext)
     */
    protected PatternNavigator.PatternFilter getPatternFilter(ITransformContext a_context) {
        // A source that is not a ParameterableElement fails here with ClassCastException.
        ParameterableElement source = (ParameterableElement) a_context.getSource();

        // Pattern class name and version match MementoPattern's own identity; the first two
        // identity fields stay empty.
        return new PatternNavigator.PatternFilter(
            source, 
            new PatternIdentity(
                "",
                "",
                MementoPattern.class.getName(),
                MEMENTO_PATTERN_VERSION),
			    I18N.MEMENTO_PARAMETER_MEMENTO_NAME);
    }

    /**
     * @see com.ibm.xtools.patterns.content.gof.framework.jdom.BaseInterfaceRule#updateTarget(com.ibm.xtools.transform.core.ITransformContext, java.lang.Object)
     */
    protected void updateTarget(ITransformContext a_ruleContext, Object a_target)
        throws Exception {
    		
    	// The target must be an IDOMMember for the markup generator; any other object causes a
    	// ClassCastException.
    	IDOMMember member = (IDOMMember)a_target;
		
		MarkupGenerator markupGen = BaseMarkupGeneratorCache.getMarkupGenerator(
			this.getPatternId(),
			this.getPatternName());
		
		// Adds four lines: a single-space line, two localized lines and another single-space line.
		markupGen.appendToJavadoc(member, I18N.MEMENTO_RULE_MEMENTO_CLASS_COMMENT);
		
        // The inherited update runs only after the Javadoc has been appended.
        super.updateTarget(a_ruleContext, a_target);
    }    

	/**
	 * @see com.ibm.xtools.patterns.content.gof.framework.uml2.IPatternDefinition#getPatternId()
	 */
	public String getPatternId() {
		return MementoPattern.class.getName();
	}
}

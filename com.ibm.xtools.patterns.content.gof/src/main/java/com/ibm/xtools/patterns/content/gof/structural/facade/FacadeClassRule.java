/*
 * Transform rule for classes bound to the Facade pattern's facade parameter; it gives the
 * generated type a constructor. The pattern filter selects source elements by the pattern class
 * name, default version and facade keyword. updateTarget then inserts the generated constructor
 * text before passing the target on to the base class rule. Names for both the rule and the
 * pattern come from lazily cached Class.forName lookups.
 */
package com.ibm.xtools.patterns.content.gof.structural.facade;

import com.ibm.xtools.patterns.content.gof.GoFConstants;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassRule;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassifierRule;
import com.ibm.xtools.patterns.content.gof.framework.uml2.PatternNavigator;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.ParameterableElement;

/**
 * Implements the transform necessary for the Facade Design Pattern
 */
public class FacadeClassRule extends BaseClassRule implements FacadeConstants {

    public FacadeClassRule() throws ClassNotFoundException {

        super(facadeClassRuleClass().getName(), I18n.FACADE_CLASS_RULE_NAME,
            NonI18n.FACADE_KEYWORD);

    }

    /*
     * Symbol resolution
     */

    static Class cachedFacadeClassRule;

    /**
     * Caches the loaded Class on first use; a missing class becomes the unchecked
     * NoClassDefFoundError, which lets the constructor call it inline inside super.
     */
    private static Class facadeClassRuleClass() {
        if (cachedFacadeClassRule != null)
            return cachedFacadeClassRule;
        try {
            cachedFacadeClassRule = Class
                .forName("com.ibm.xtools.patterns.content.gof.structural.facade.FacadeClassRule"); //$NON-NLS-1$
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return cachedFacadeClassRule;
    }

    static Class cachedFacadePattern;

    private static Class facadePatternClass() {
        if (cachedFacadePattern != null)
            return cachedFacadePattern;
        try {
            cachedFacadePattern = Class
                .forName("com.ibm.xtools.patterns.content.gof.structural.facade.FacadePattern"); //$NON-NLS-1$
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return cachedFacadePattern;
    }

    /**
     * The context source must be a ParameterableElement, or the cast throws ClassCastException;
     * the filter matches it against the Facade pattern's class name, default version and facade
     * keyword.
     */
    protected PatternNavigator.PatternFilter getPatternFilter(ITransformContext a_context) {

        ParameterableElement source = (ParameterableElement) a_context
            .getSource();
        return new PatternNavigator.PatternFilter(source, new PatternIdentity("", "", //$NON-NLS-1$ //$NON-NLS-2$
            facadePatternClass().getName(), GoFConstants.DEFAULT_VERSION),
            NonI18n.FACADE_KEYWORD);
    }

    protected void updateTarget(ITransformContext ruleContext, Object target)
            throws Exception {

        // The constructor body comes from the template's generate call with a null argument.
        // ensureConstructor applies it to the target, which must be an IDOMType, with empty
        // parameter wrappers and an empty name array. Only after that does the base rule update
        // the same target.
        FacadeFacadeConstructor temp = new FacadeFacadeConstructor();
        String text = temp.generate(null);

        ensureConstructor(ruleContext, (IDOMType) target, 1,
            BaseClassifierRule.PredefinedParameterWrappers.EMPTY_ABSTRACT_PARAMETER_WRAPPERS,
            new String[0], text);

        super.updateTarget(ruleContext, target);
    }

    /**
     * Returns the same pattern class name that getPatternFilter uses, so the rule's id and its
     * filter agree.
     */
    public String getPatternId() {
        return facadePatternClass().getName();
    }

}

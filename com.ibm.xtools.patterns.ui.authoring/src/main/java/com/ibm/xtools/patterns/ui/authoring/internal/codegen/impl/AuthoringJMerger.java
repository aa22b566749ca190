/*
 * Restricts an EMF JMerger so that a source initializer, field, type or method reaches the
 * superclass push step only when some pull rule of the control model matches it. Each of the four
 * push overrides calls isMarkedNode first and returns silently on false. isMarkedNode reads the
 * inherited jControlModel and sourcePatternDictionary, so both must be set before pushing starts.
 */
package com.ibm.xtools.patterns.ui.authoring.internal.codegen.impl;

import java.util.Iterator;

import org.eclipse.emf.codegen.jmerge.JControlModel.PullRule;
import org.eclipse.emf.codegen.jmerge.JMerger;
import org.eclipse.jdt.core.jdom.IDOMField;
import org.eclipse.jdt.core.jdom.IDOMInitializer;
import org.eclipse.jdt.core.jdom.IDOMMethod;
import org.eclipse.jdt.core.jdom.IDOMNode;
import org.eclipse.jdt.core.jdom.IDOMType;

public class AuthoringJMerger extends JMerger {
    protected void pushSourceInitializer(IDOMInitializer sourceInitializer)
    {
        if (!isMarkedNode(sourceInitializer)) return;
        super.pushSourceInitializer(sourceInitializer);
    }
    protected void pushSourceField(IDOMField sourceField)
    {
        if (!isMarkedNode(sourceField)) return;
        super.pushSourceField(sourceField);
    }
    protected void pushSourceType(IDOMType sourceType)
    {
        if (!isMarkedNode(sourceType)) return;
        super.pushSourceType(sourceType);
    }
    protected void pushSourceMethod(IDOMMethod sourceMethod)
    {
        if (!isMarkedNode(sourceMethod)) return;
        super.pushSourceMethod(sourceMethod);
    }
    
    /**
     * A rule matches when the node carries that rule's source markup and is an instance of the
     * class of the rule's source get-feature. The first match ends the loop, and an empty rule
     * list yields false, so then nothing is pushed.
     */
    protected boolean isMarkedNode(IDOMNode sourceNode) {
        boolean isMarked = false;
        for (Iterator pullRules = jControlModel.getPullRules().iterator(); pullRules.hasNext();) {
            PullRule pullRule = (PullRule) pullRules.next();
            if (sourcePatternDictionary.isMarkedUp(pullRule.getSourceMarkup(), sourceNode) && pullRule.getSourceGetFeature().getFeatureClass().isInstance(sourceNode)) {
                isMarked = true;
                break;
            }
        }
        return isMarked;
    }
}

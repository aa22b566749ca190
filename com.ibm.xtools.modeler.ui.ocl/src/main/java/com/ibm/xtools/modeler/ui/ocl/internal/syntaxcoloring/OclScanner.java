/*
 * Builds the rule set for coloring OCL text: quoted strings, keywords supplied by the syntax
 * coloring service, and whitespace. The constructor queries OclSyntaxColorService once. It turns
 * each TextPresentation into a token with that presentation's foreground, optional background and
 * style. It registers that presentation's words on a single word rule, and words with no entry
 * fall back to the DEFAULT color. The rules are then set in order: string, word, whitespace.
 */
package com.ibm.xtools.modeler.ui.ocl.internal.syntaxcoloring;

import com.ibm.xtools.modeler.ui.ocl.internal.services.syntaxcoloring.IOclSyntaxColoringProvider;
import com.ibm.xtools.modeler.ui.ocl.internal.services.syntaxcoloring.OclSyntaxColorService;
import com.ibm.xtools.modeler.ui.ocl.internal.services.syntaxcoloring.TextPresentation;

import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.rules.IRule;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.IWhitespaceDetector;
import org.eclipse.jface.text.rules.IWordDetector;
import org.eclipse.jface.text.rules.RuleBasedScanner;
import org.eclipse.jface.text.rules.SingleLineRule;
import org.eclipse.jface.text.rules.Token;
import org.eclipse.jface.text.rules.WhitespaceRule;
import org.eclipse.jface.text.rules.WordRule;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;

public class OclScanner extends RuleBasedScanner {

	public OclScanner(ColorManager manager) {
		IToken string =
			new Token(new TextAttribute(manager
				.getColor(IOclColorConstants.STRING), null, SWT.BOLD));
        IRule[] rules = new IRule[3];

        //Add rule for string
        rules[0] = new SingleLineRule("'", "'", string, '\\');

        IToken keyword = null;
        Color ltGray = null;
        String[] words = null;
        WordRule wordRule = createWordRule(manager);
       
        //Get the syntax color presentation from the provider
        IOclSyntaxColoringProvider oclColor = OclSyntaxColorService.getInstance();
        TextPresentation[] textPresentation = oclColor.getPresentation();
        
        for (int i = 0; i < textPresentation.length; i++) {

        	// A null background leaves the token's background unset. Otherwise the value is
        	// resolved to a Color through the manager.
        	if (textPresentation[i].getBackground() == null) {
				ltGray = null;
			} else {
				ltGray =manager.getColor(textPresentation[i].getBackground()) ;
			}
        	
			keyword = new Token(new TextAttribute(manager.getColor(textPresentation[i].getForeground()), ltGray, textPresentation[i].getStyle()));
        	words = textPresentation[i].getWords();
        	 // If a word appears in more than one presentation, the later addWord call replaces
        	 // the earlier token for it.
        	 for (int k = 0; k < words.length; k++) {
                 wordRule.addWord(words[k], keyword);
             }
        }
        
        //Add the word rule and a generic whitespace rule.
        rules[1] = wordRule;
        rules[2] = new WhitespaceRule(new IWhitespaceDetector() {

				public boolean isWhitespace(char c) {
					// Only space, tab, newline and carriage return count as whitespace.
					if ((c == ' ' || c == '\t' || c == '\n' || c == '\r')) {
						return true;
					} else {
						return false;
					}
				}
			});
		setRules(rules);
	}

	/**
	 * A word is a run of ASCII letters only, so a digit or underscore ends it. Any word not added
	 * as a keyword gets the default-colored token.
	 */
	protected WordRule createWordRule(ColorManager manager) {
		IWordDetector detector = new IWordDetector() {

				public boolean isWordStart(char c) {
					if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
						return true;
					} else {
						return false;
					}
				}

				public boolean isWordPart(char c) {
					if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
						return true;
					} else {
						return false;
					}
				}
			};
		IToken kw =
			new Token(new TextAttribute(manager
				.getColor(IOclColorConstants.DEFAULT), null, SWT.NORMAL));
		return new WordRule(detector, kw);
	}
}

/*
 * Rejects a proposed pattern name that is already a key in the project's name map, contains a
 * forbidden character, or is blank. It reports the first problem through the inherited
 * setErrorMessage and clears the message when the name passes. The pattern's own current name is
 * exempt from the clash check, so keeping it unchanged is accepted.
 */
package com.ibm.xtools.patterns.ui.authoring.internal.validators;

import com.ibm.xtools.patterns.ui.authoring.internal.l10n.ResourceManager;

import java.text.MessageFormat;
import java.util.Map;

import org.eclipse.jface.viewers.ICellEditorValidator;

/**
 * Validates the name of the pattern: it must be unique in the project,
 * not blank, and free of invalid characters.
 */
public class PatternNameValidator extends FieldValidator implements
		ICellEditorValidator {

	private Map projectPatternNames;
	private String thisPatternName = null;
	
	public  PatternNameValidator(Map projectPatternNames, String thisPatternName) {
		this.projectPatternNames = projectPatternNames;
		this.thisPatternName = thisPatternName;
	}
	
	
	public void validateString(String value) {
		
		// First make sure that the name is not contained in the project pattern names
		if (projectPatternNames.containsKey(value) && !value.equals(thisPatternName)) {
			String errorMessage = ""; //$NON-NLS-1$
			// The clashing name becomes the single argument filling the localized message.
			String[] name = new String[1];
			name[0] = value;
			errorMessage =
				 MessageFormat.format(ResourceManager.getI18NString("PatternNameValidator.patternAlreadyExists"), name); //$NON-NLS-1$
			setErrorMessage(errorMessage);
		} else {
		
			boolean allWhitespace = true;
			
			for(int i=0; i < value.length(); i++) {
				char nextChar = value.charAt(i);
				if(!Character.isWhitespace(nextChar))
					allWhitespace = false;
		
				// The scan returns at the first forbidden character, so "a/b:c" reports only '/'
				// and the blank check is skipped.
				if (nextChar == '/' || nextChar == '\\'    ||
					nextChar == '\'' || nextChar == '"'    || 
					nextChar == ':'  ||
					nextChar == '*'  || nextChar == '<'    ||
					nextChar == '>'  || nextChar == '|'    || nextChar=='&') {
		
					String message = ResourceManager.getI18NString("PatternNameValidator.InvalidCharacter"); //$NON-NLS-1$
					
					String charAsString = new StringBuffer().append(nextChar).toString();
					String [] charAsArray = {charAsString};
					
					String errorMessage =
						 MessageFormat.format(message, charAsArray);
					setErrorMessage(errorMessage);
					return;
				}	
		
			} 
			
			// An empty string never enters the loop, so it counts as blank just like "   ".
			if(allWhitespace)
				setErrorMessage(ResourceManager.getI18NString("PatternNameValidator.0")); //$NON-NLS-1$
			else
				setErrorMessage(null);
		}
	}


}

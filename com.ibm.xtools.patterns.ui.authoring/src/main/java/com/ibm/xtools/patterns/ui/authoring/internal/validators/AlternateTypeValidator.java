/*
 * Checks that every comma-separated entry in a cell editor value names an allowed type, setting
 * the inherited error message if one does not and clearing it otherwise. setIDList replaces the
 * allowed list used by later calls.
 */
package com.ibm.xtools.patterns.ui.authoring.internal.validators;

import com.ibm.xtools.patterns.ui.authoring.internal.dialogs.ParameterTypeChecker;
import com.ibm.xtools.patterns.ui.authoring.internal.l10n.ResourceManager;

import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.jface.viewers.ICellEditorValidator;

public class AlternateTypeValidator
		extends FieldValidator implements ICellEditorValidator {

	ParameterTypeChecker typeChecker;
	List typeNameList;
	
	private static final String INVALID_TYPE =
		ResourceManager.getI18NString("ParameterDialog.24"); //$NON-NLS-1$

	public AlternateTypeValidator(ParameterTypeChecker checker, List typeNameList) {
		typeChecker = checker;
		this.typeNameList = typeNameList;
	}
	
	public void validateString(String value) {
		// See if this is a valid type
		StringTokenizer t = new StringTokenizer(value.trim(), ","); //$NON-NLS-1$
		boolean valid = true;
		
		// With a null or empty name list every input passes.
		if (typeNameList != null && typeNameList.size()>0) {
			while (t.hasMoreTokens() && valid) {
				String token = t.nextToken().trim();
				boolean inNameList = false;
				
				for (int i=0; i<typeNameList.size(); i++) {
					// Tokens are trimmed and matched ignoring case, so "int, String" passes
					// against [Int, string].
					if (token.equalsIgnoreCase((String)typeNameList.get(i))) {
						inNameList = true;
						break;
					}
				}
				if (! inNameList) {
					valid = false;
				}
			}
		}
		
		if (!valid) {
			setErrorMessage(INVALID_TYPE);  
		} else {
			setErrorMessage(null);	
		}
	}
	
	public void setIDList(List typeNameList) {
		this.typeNameList = typeNameList;
	}
}

/*
 * Looks up fields of a JDOM type by value, not by node identity. getFields gathers the type's
 * direct FIELD children in child order, and isFieldExist runs compareFields over them, stopping at
 * the first match. Two fields match when name, flags, declared type and trimmed initializer text
 * are all equal.
 */
package com.ibm.xtools.patterns.content.gof.framework.jdom;

import java.util.ArrayList;
import java.util.Enumeration;

import org.eclipse.jdt.core.jdom.IDOMField;
import org.eclipse.jdt.core.jdom.IDOMNode;
import org.eclipse.jdt.core.jdom.IDOMType;

/**
 * Utilities for dealing with DOM fields.
 *
 */

public class DOMFieldUtil {

	/**
	 * Returns false at once for a type with no fields, since the loop never runs.
	 */
	public static boolean isFieldExist(IDOMType sourceDOMType, IDOMField searchDOMField) {
		IDOMField[] fields = getFields(sourceDOMType);
		for (int i = 0; i < fields.length; i++) {
			IDOMField currentField = fields[i];
			if (compareFields(currentField, searchDOMField )) {
				return true;
			}
		}
		return false;
	}
	
	public static boolean compareFields(IDOMField field1, IDOMField field2) {
		// Fields without an initializer have a null initializer.
		String initializer1 = field1.getInitializer();
		String initializer2 = field2.getInitializer();
		// Trimming means " 0" and "0" match, but a missing initializer (null) never matches an
		// empty one (""), since "" stays non-null after trim.
		if (field1.getName().equals(field2.getName()) &&
			field1.getFlags() == field2.getFlags() &&
			field1.getType().equals(field2.getType()) &&
			BaseJdomUtil.safeEquals(initializer1 == null ? null : initializer1.trim(),
					initializer2 == null ? null : initializer2.trim())) {
			return true;
		}
		return false;
	}
	
	public static IDOMField[] getFields(IDOMType sourceDOMType) {
		ArrayList fields = new ArrayList();
		Enumeration nodes = sourceDOMType.getChildren();
		while (nodes.hasMoreElements()) {
			IDOMNode node = (IDOMNode)nodes.nextElement();
			
			if (node.getNodeType() == IDOMNode.FIELD) {
				fields.add(node);
			}
		}
		
		// Nested fields of member types are not included, because only direct children are looked
		// at.
		return (IDOMField[]) fields.toArray(new IDOMField[fields.size()]);
	}
}

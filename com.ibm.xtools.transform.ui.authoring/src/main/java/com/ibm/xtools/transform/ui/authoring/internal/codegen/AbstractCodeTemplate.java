package com.ibm.xtools.transform.ui.authoring.internal.codegen;

/**
 * A code template file whose <code>$key$</code> tags are replaced by the
 * strings that a subclass returns for the keys
 */
public abstract class AbstractCodeTemplate {

	// the path of the template file in the file system
	private String templateFile = null;

	/**
	 * Ctor
	 * @param templateFile - the path of the template file
	 */
	public AbstractCodeTemplate(String templateFile) {
		this.templateFile = templateFile;
	}

	/**
	 * @return - the path of the template file
	 */
	public String getTemplateFile() {
		return templateFile;
	}

	/**
	 * get the string that replaces a key of the template
	 * @param key - the key found between two '$' characters
	 * @return - the replacement string for the key
	 */
	public abstract String getReplacementString(String key);
}

/*
 * Supplies the OCL action contributor with this editor's ID and its Class object, so that the
 * contributed actions bind to OclEditor instances.
 */
package com.ibm.xtools.ocl.ui.internal.editors;

import com.ibm.xtools.ocl.ui.internal.actions.OclActionContributor;

public class OclEditorActionContributor extends OclActionContributor {
	/*
	 * (non-Javadoc)
	 * @see com.ibm.xtools.ocl.ui.internal.actions.OclActionContributor#getEditorId()
	 */
	protected String getEditorId() {
		return OclEditor.ID;
	}

	private static Class editorClass;

	/*
	 * (non Javadoc)
	 * @see com.ibm.xtools.ocl.ui.internal.actions.OclActionContributor#getEditorClass()
	 */
	protected Class getEditorClass() {
		// The Class object is loaded by name once and cached in the static field; a failed lookup
		// becomes NoClassDefFoundError.
		Class c = editorClass;
		if (c == null) {
			try {
				c =
					Class
						.forName("com.ibm.xtools.ocl.ui.internal.editors.OclEditor"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			editorClass = c;
		}
		return c;
	}

}

// Stands in for the host presentation framework (com.ibm.xtools.presentation).
package com.ibm.xtools.presentation.internal.properties;

/**
 * Property ids of views: <code>Class::feature</code> of the notation feature they set.
 */
public interface Properties {

	/** Ids. */
	String ID_ISVISIBLE = "View::visible", ID_POSITIONX = "Bounds::x", ID_POSITIONY = "Bounds::y", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		ID_EXTENTX = "Bounds::width", ID_EXTENTY = "Bounds::height", //$NON-NLS-1$ //$NON-NLS-2$
		ID_SHOWCOMPARTMENTTITLE = "TitleStyle::showTitle", ID_COLLAPSED = "Collapsed"; //$NON-NLS-1$ //$NON-NLS-2$
}

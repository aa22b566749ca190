// Stands in for GEF (org.eclipse.gef): edit parts, policies, requests and commands, without a graphical viewer.
package org.eclipse.gef;

import java.util.Map;

/**
 * The viewer that holds the edit parts.
 */
public interface EditPartViewer {

	/** @return the edit parts by model */
	Map getEditPartRegistry();

	/** @return the edit parts by figure */
	Map getVisualPartMap();

	/** @return the root contents edit part */
	EditPart getContents();

	/** Sets the root contents edit part. */
	void setContents(EditPart contents);
}

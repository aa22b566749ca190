package com.ibm.xtools.ras.profile.defauld.webservice.editor.pages.internal;

import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Design;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Implementation;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Requirements;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Test;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Helpers of the Web Service page.
 */
public class WebServiceUtils
{
	private WebServiceUtils()
	{
	}

	/**
	 * @param component
	 *            a part of the web service solution
	 * @return the artifact list of an implementation, requirements, design or test, else null
	 */
	public static EList getArtifactsEListForTargetComponent(EObject component)
	{
		if (component instanceof Implementation)
			return ((Implementation) component).getArtifact();
		if (component instanceof Design)
			return ((Design) component).getArtifact();
		if (component instanceof Test)
			return ((Test) component).getArtifact();
		if (component instanceof Requirements)
			return ((Requirements) component).getArtifact();
		return null;
	}
}

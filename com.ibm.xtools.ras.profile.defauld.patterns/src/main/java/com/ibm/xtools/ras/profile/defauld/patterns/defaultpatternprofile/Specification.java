/*
 * Pattern specification model object; the diagram, parameter, group path and property group lists
 * have no setters and are edited through the returned EList, while icon, overview diagram and
 * model hold single artifacts and template holds any EObject.
 */
package com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Specification extends EObject {
	EList getDiagram();
	String getSpecificationKind();
	void setSpecificationKind(String value);
	Artifact getIcon();
	void setIcon(Artifact value);
	Artifact getOverViewDiagram();
	void setOverViewDiagram(Artifact value);
	EList getParameter();
	EList getGroupPath();
	EList getPropertyGroup();
	Artifact getModel();
	void setModel(Artifact value);
	EObject getTemplate();
	void setTemplate(EObject value);
}

package com.ibm.xtools.modeler.ui.profile.wizards.internal;

/**
 * Gives the workspace path of the container a new profile goes into, known only when the page
 * asks (the project a wizard is about to create).
 */
public interface IContainerProvider {

	/**
	 * @return the workspace path of the container
	 */
	String getContainerPath();
}

package com.ibm.xtools.patterns.ui.authoring.internal.service;

import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringProject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.ElementChangedEvent;
import org.eclipse.jdt.core.IElementChangedListener;
import org.eclipse.jdt.core.IJavaElementDelta;
import org.eclipse.jdt.core.JavaCore;

/**
 * Tells the authoring projects that the Java sources of their patterns changed (outside the
 * authoring tools), so their patterns are read again.
 */
public class AuthoringJDTListener implements IElementChangedListener {

	private final List projects = new ArrayList();

	/** Listens to the Java model. */
	public AuthoringJDTListener() {
		JavaCore.addElementChangedListener(this, ElementChangedEvent.POST_CHANGE);
	}

	/** @param project a project to tell */
	public synchronized void addProject(AuthoringProject project) {
		if (!projects.contains(project))
			projects.add(project);
	}

	/** @param project a project no longer told */
	public synchronized void removeProject(AuthoringProject project) {
		projects.remove(project);
	}

	/** Stops listening. */
	public synchronized void removeAllProjects() {
		projects.clear();
		JavaCore.removeElementChangedListener(this);
	}

	public void elementChanged(ElementChangedEvent event) {
		List all;
		synchronized (this) {
			all = new ArrayList(projects);
		}
		for (Iterator i = all.iterator(); i.hasNext();) {
			AuthoringProject project = (AuthoringProject) i.next();
			if (!project.isResourceChangeInProgress() && touches(event.getDelta(), project))
				project.sourcesChanged();
		}
	}

	private static boolean touches(IJavaElementDelta delta, AuthoringProject project) {
		if (delta.getElement().getJavaProject() != null
			&& delta.getElement().getJavaProject().getProject().equals(project.getProjectResource())
			&& (delta.getFlags() & IJavaElementDelta.F_CONTENT) != 0)
			return true;
		IJavaElementDelta[] children = delta.getAffectedChildren();
		for (int i = 0; i < children.length; i++)
			if (touches(children[i], project))
				return true;
		return false;
	}
}

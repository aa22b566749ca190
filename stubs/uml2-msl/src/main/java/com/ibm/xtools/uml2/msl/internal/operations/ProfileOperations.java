// Stands in for the host's UML2 model services layer profile operations: versions and release labels.
package com.ibm.xtools.uml2.msl.internal.operations;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.uml2.Profile;

/**
 * Operations on profiles: each definition is a version (numbered 1, 2, ...; the last is the
 * current one); a version may carry a release label, kept in the profile's annotation so it
 * saves with the profile.
 */
public final class ProfileOperations {

	/** The prefix of the annotation details that hold the release labels, by version. */
	private static final String RELEASE_LABEL = "releaseLabel:"; //$NON-NLS-1$

	private ProfileOperations() {
		super();
	}

	/**
	 * Defines a new version of the profile.
	 */
	public static void define(Profile profile) {
		profile.define();
	}

	/**
	 * @return the versions of the profile, oldest first
	 */
	public static List getAllVersions(Profile profile) {
		List result = new ArrayList();
		for (Iterator it = org.eclipse.uml2.internal.operation.ProfileOperations.getDefinitions(profile).iterator(); it.hasNext();) {
			result.add(org.eclipse.uml2.internal.operation.ProfileOperations.getVersion((EPackage) it.next()));
		}
		return result;
	}

	/**
	 * @return the release labels of the released versions: version to label, oldest first
	 */
	public static Map getReleaseLabels(Profile profile) {
		Map result = new LinkedHashMap();
		for (Iterator it = getAllVersions(profile).iterator(); it.hasNext();) {
			String version = (String) it.next();
			String label = ModelAnnotations.get(profile, RELEASE_LABEL + version);
			if (label != null) {
				result.put(version, label);
			}
		}
		return result;
	}

	/**
	 * Gives the version of the profile the release label.
	 */
	public static void setReleaseLabel(Profile profile, String version, String label) {
		ModelAnnotations.set(profile, RELEASE_LABEL + version, label);
	}

	/**
	 * Removes the version's definition (and its release label) from the profile.
	 */
	public static void removeVersion(Profile profile, String version) {
		EPackage definition = org.eclipse.uml2.internal.operation.ProfileOperations.getDefinition(profile, version);
		if (definition != null) {
			EcoreUtil.remove(definition);
		}
		ModelAnnotations.set(profile, RELEASE_LABEL + version, null);
	}
}

package com.ibm.xtools.modeler.ui.profile.internal.commands;

import com.ibm.xtools.uml2.msl.internal.operations.ProfileOperations;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.uml2.Profile;

/**
 * Contains methods for compression operations
 */
public class CompressionUtility {
	/**
	 * Holds only static methods, so it is never instantiated.
	 */
	private CompressionUtility() {
		// do nothing
	}

	/**
	 * Removes all non-released versions from a profile
	 * @param profile The profile to be modified
	 * @param exemptVersion The version to exclude from the operation
	 */
	public static void removeNonReleasedVersions(Profile profile, String exemptVersion) {
		Map labels = ProfileOperations.getReleaseLabels(profile);
		List versions = ProfileOperations.getAllVersions(profile);
		int numOfVersions = versions.size();
		// Versions are gathered first and removed in a second pass, so removeVersion is never
		// called while walking the versions list.
		ArrayList forRemoval = new ArrayList(numOfVersions);
		for (int i = 0; i < numOfVersions; i++) {
			String version = (String) versions.get(i);
			// A version is kept if it has a release label or equals exemptVersion. A null
			// exemptVersion exempts nothing.
			if (!labels.containsKey(version) && !version.equals(exemptVersion)) {
				forRemoval.add(version);
			}
		}
		numOfVersions = forRemoval.size();
		for (int i = 0; i < numOfVersions; i++) {
			String version = (String) forRemoval.get(i);
			ProfileOperations.removeVersion(profile, version);
		}
	}

}

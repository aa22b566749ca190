package com.ibm.xtools.ras.type.descriptor;

/**
 * The kinds of resource that an artifact of an asset refers to.
 */
public enum ArtifactResourceTypeEnum
{
	/** the artifact refers to a file */
	FILE,

	/** the artifact refers to a folder, whose members are its child artifacts */
	FOLDER
}

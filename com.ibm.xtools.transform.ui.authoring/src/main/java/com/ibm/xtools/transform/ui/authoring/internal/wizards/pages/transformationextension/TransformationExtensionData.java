package com.ibm.xtools.transform.ui.authoring.internal.wizards.pages.transformationextension;

/**
 * Holds the fields of a transformation extension from the extension page
 */
public class TransformationExtensionData {

	private String id = null;
	private String name = null;
	private String targetTransformID = null;
	private String author = null;
	private String desc = null;
	private String version = null;
	/**
	 * An extension is enabled unless the page says otherwise.
	 */
	private boolean enabled = true;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the id of the transformation that the extension extends
	 */
	public String getTargetTrasnformID() {
		return targetTransformID;
	}

	public void setTargetTrasnformID(String targetTransformID) {
		this.targetTransformID = targetTransformID;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}

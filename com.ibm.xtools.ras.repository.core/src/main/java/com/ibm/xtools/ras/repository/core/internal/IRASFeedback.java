package com.ibm.xtools.ras.repository.core.internal;

/**
 * A piece of feedback that a user gave on an asset of a repository: a text and a rating.
 */
public interface IRASFeedback {

	/**
	 * @return the id of the feedback, by which it is deleted
	 */
	public String getId();

	/**
	 * @return the text of the feedback
	 */
	public String getText();

	/**
	 * @return the rating given with the feedback
	 */
	public int getRating();
}

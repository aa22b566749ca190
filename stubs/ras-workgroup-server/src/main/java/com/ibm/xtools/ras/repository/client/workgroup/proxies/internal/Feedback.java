// Stands in for the Workgroup repository server's web-service proxy type Feedback: a user's feedback on an asset as the server sends it.
package com.ibm.xtools.ras.repository.client.workgroup.proxies.internal;

/**
 * A piece of feedback on an asset: its id on the server, its text and its rating.
 */
public class Feedback {

	private final String id;
	private final String text;
	private final int rating;

	public Feedback(String theId, String theText, int theRating) {
		id = theId;
		text = theText;
		rating = theRating;
	}

	public String getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	public int getRating() {
		return rating;
	}
}

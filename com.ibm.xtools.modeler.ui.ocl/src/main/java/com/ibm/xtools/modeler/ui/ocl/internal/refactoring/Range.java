package com.ibm.xtools.modeler.ui.ocl.internal.refactoring;

/**
 * Internal type for tracking a range of character positions within a piece of text.
 */
public final class Range
	implements Comparable
{

	final int start;

	final int end;

	Range(int start, int end) {
		this.start = start;
		this.end = end;
	}

	public boolean equals(Object obj) {

		boolean result = obj instanceof Range;
		if(result) {

			Range other = (Range) obj;
			result = (other.start == start) && (other.end == end);
		}

		return result;
	}

	public int hashCode() {
		// This is consistent with equals, since both use only start and end.
		return ((37 * start) ^ end);
	}

	/**
	 * Ranges are ordered by start and then by end; sorting in this order is what lets the
	 * replacement shift offsets cumulatively.
	 */
	public int compareTo(Object o) {
		Range other = (Range) o;
		int result = start - other.start;
		if(result == 0) {
			result = end - other.end;
		}

		return result;
	}
}

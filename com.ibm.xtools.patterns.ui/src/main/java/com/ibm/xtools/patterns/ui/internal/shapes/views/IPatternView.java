package com.ibm.xtools.patterns.ui.internal.shapes.views;

import com.ibm.xtools.patterns.core.internal.model.IPatternApplicationSet;

/**
 * A view of a pattern instance: it knows the applications of patterns of its element.
 */
public interface IPatternView {

	/**
	 * @return the applications of patterns of the view's element
	 */
	IPatternApplicationSet get_appSet();
}

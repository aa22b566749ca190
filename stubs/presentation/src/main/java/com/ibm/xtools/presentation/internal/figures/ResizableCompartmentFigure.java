// Stands in for the host presentation framework (com.ibm.xtools.presentation): figures without painting.
package com.ibm.xtools.presentation.internal.figures;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Dimension;

/**
 * A compartment: a title, a text pane and a content pane; it may be collapsed.
 */
public class ResizableCompartmentFigure extends Figure {

	private final Label title;

	private final IFigure textPane = new Figure();

	private final IFigure contentPane = new Figure();

	private boolean horizontal;

	private boolean expanded = true;

	private String toolTip;

	/** Creates the compartment of the title. */
	public ResizableCompartmentFigure(String titleText) {
		title = new Label(titleText);
		setLayoutManager(new ToolbarLayout());
		add(title);
		add(textPane);
		textPane.add(contentPane);
	}

	/** @return the content pane */
	public IFigure getContentPane() {
		return contentPane;
	}

	/** @return the text pane */
	public IFigure getTextPane() {
		return textPane;
	}

	/** Sets the title. */
	public void setTitle(String text) {
		title.setText(text);
	}

	/** @return the title */
	public String getTitle() {
		return title.getText();
	}

	/** Shows or hides the title. */
	public void setTitleVisibility(boolean visible) {
		title.setVisible(visible);
	}

	/** @return whether the title is shown */
	public boolean isTitleVisible() {
		return title.isVisible();
	}

	/** Sets the tool tip. */
	public void setToolTip(String text) {
		toolTip = text;
	}

	/** @return the tool tip */
	public String getToolTipText() {
		return toolTip;
	}

	/** Sets whether the compartment is laid out horizontally. */
	public void setHorizontal(boolean horizontal) {
		this.horizontal = horizontal;
	}

	/** @return whether horizontal */
	public boolean isHorizontal() {
		return horizontal;
	}

	/** Expands the compartment. */
	public void setExpanded() {
		expanded = true;
		contentPane.setVisible(true);
	}

	/** Collapses the compartment. */
	public void setCollapsed() {
		expanded = false;
		contentPane.setVisible(false);
	}

	/** @return whether expanded */
	public boolean isExpanded() {
		return expanded;
	}

	/** @return the smallest size of the client area */
	public Dimension getMinClientDimension() {
		return new Dimension(0, 0);
	}
}

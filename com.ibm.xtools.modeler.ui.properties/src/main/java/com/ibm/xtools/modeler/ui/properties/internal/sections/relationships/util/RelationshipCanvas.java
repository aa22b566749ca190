package com.ibm.xtools.modeler.ui.properties.internal.sections.relationships.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

/**
 * Draws a relationship between two classes: each class as a box with its icon and name at a
 * side, the line between them with the relationship's name above its middle, at each end the
 * role's name above the line and its multiplicity below, and the end's arrowhead or diamond.
 */
public class RelationshipCanvas
		extends Canvas
		implements PaintListener {

	private static final int BOX_WIDTH = 120;

	private static final int BOX_HEIGHT = 40;

	private static final int MARGIN = 4;

	private static final int HEAD = 10;

	private String relationshipName = ""; //$NON-NLS-1$

	private String classAName = ""; //$NON-NLS-1$

	private String classBName = ""; //$NON-NLS-1$

	private Image classAIcon;

	private Image classBIcon;

	private String roleAName = ""; //$NON-NLS-1$

	private String roleBName = ""; //$NON-NLS-1$

	private String roleAMultiplicity = ""; //$NON-NLS-1$

	private String roleBMultiplicity = ""; //$NON-NLS-1$

	private RelationshipArrowType roleANavigable = RelationshipArrowType.NONE;

	private RelationshipArrowType roleBNavigable = RelationshipArrowType.NONE;

	/**
	 * Creates the canvas in the look of the widget factory.
	 */
	public RelationshipCanvas(Composite parent, int style, TabbedPropertySheetWidgetFactory widgetFactory) {
		super(parent, style | SWT.DOUBLE_BUFFERED);
		if (widgetFactory != null) {
			((FormToolkit) widgetFactory).adapt(this);
		}
		addPaintListener(this);
	}

	/** {@inheritDoc} */
	public Point computeSize(int wHint, int hHint, boolean changed) {
		return new Point(wHint == SWT.DEFAULT ? 3 * BOX_WIDTH : wHint, hHint == SWT.DEFAULT ? BOX_HEIGHT + 4 * MARGIN + 20 : hHint);
	}

	private static String text(String value) {
		return value == null ? "" : value; //$NON-NLS-1$
	}

	/** Sets the relationship's name. */
	public void setRelationshipName(String name) {
		relationshipName = text(name);
		redraw();
	}

	/** Sets the name of the first class. */
	public void setClassAName(String name) {
		classAName = text(name);
		redraw();
	}

	/** Sets the name of the second class. */
	public void setClassBName(String name) {
		classBName = text(name);
		redraw();
	}

	/** Sets the icon of the first class. */
	public void setClassAIcon(Image icon) {
		classAIcon = icon;
		redraw();
	}

	/** Sets the icon of the second class. */
	public void setClassBIcon(Image icon) {
		classBIcon = icon;
		redraw();
	}

	/** Sets the name of the first role. */
	public void setRoleAName(String name) {
		roleAName = text(name);
		redraw();
	}

	/** Sets the name of the second role. */
	public void setRoleBName(String name) {
		roleBName = text(name);
		redraw();
	}

	/** Sets the multiplicity of the first role. */
	public void setRoleAMultiplicity(String multiplicity) {
		roleAMultiplicity = text(multiplicity);
		redraw();
	}

	/** Sets the multiplicity of the second role. */
	public void setRoleBMultiplicity(String multiplicity) {
		roleBMultiplicity = text(multiplicity);
		redraw();
	}

	/** Sets the end drawn at the first class. */
	public void setRoleANavigable(RelationshipArrowType type) {
		roleANavigable = type == null ? RelationshipArrowType.NONE : type;
		redraw();
	}

	/** Sets the end drawn at the second class. */
	public void setRoleBNavigable(RelationshipArrowType type) {
		roleBNavigable = type == null ? RelationshipArrowType.NONE : type;
		redraw();
	}

	/**
	 * Draws the relationship.
	 */
	public void paintControl(PaintEvent e) {
		GC gc = e.gc;
		Rectangle area = getClientArea();
		int top = MARGIN + gc.getFontMetrics().getHeight();
		int boxWidth = Math.min(BOX_WIDTH, Math.max(20, (area.width - 2 * MARGIN) / 3));
		Rectangle boxA = new Rectangle(MARGIN, top, boxWidth, BOX_HEIGHT);
		Rectangle boxB = new Rectangle(Math.max(area.width - MARGIN - boxWidth - 1, boxA.x + boxWidth + 4 * HEAD), top, boxWidth, BOX_HEIGHT);
		drawClass(gc, boxA, classAIcon, classAName);
		drawClass(gc, boxB, classBIcon, classBName);
		int y = top + BOX_HEIGHT / 2;
		int xA = boxA.x + boxA.width;
		int xB = boxB.x;
		gc.drawLine(xA, y, xB, y);
		drawEnd(gc, xA, y, 1, roleANavigable);
		drawEnd(gc, xB, y, -1, roleBNavigable);
		Point nameSize = gc.textExtent(relationshipName);
		gc.drawText(relationshipName, (xA + xB - nameSize.x) / 2, y - nameSize.y - 2, true);
		int lineHeight = gc.getFontMetrics().getHeight();
		gc.drawText(roleAName, xA + 2 * HEAD + 2, y - lineHeight - 2, true);
		gc.drawText(roleAMultiplicity, xA + 2 * HEAD + 2, y + 2, true);
		gc.drawText(roleBName, xB - 2 * HEAD - 2 - gc.textExtent(roleBName).x, y - lineHeight - 2, true);
		gc.drawText(roleBMultiplicity, xB - 2 * HEAD - 2 - gc.textExtent(roleBMultiplicity).x, y + 2, true);
	}

	private void drawClass(GC gc, Rectangle box, Image icon, String name) {
		gc.drawRectangle(box);
		int x = box.x + MARGIN;
		if (icon != null && !icon.isDisposed()) {
			Rectangle bounds = icon.getBounds();
			gc.drawImage(icon, x, box.y + (box.height - bounds.height) / 2);
			x += bounds.width + MARGIN;
		}
		gc.drawText(name, x, box.y + (box.height - gc.textExtent(name).y) / 2, true);
	}

	/**
	 * Draws the end at (x, y); the line goes on in the direction (1 right, -1 left).
	 */
	private void drawEnd(GC gc, int x, int y, int direction, RelationshipArrowType type) {
		int tip = x;
		if (type.hasDiamond()) {
			int[] diamond = {x, y, x + direction * HEAD, y - HEAD / 2, x + direction * 2 * HEAD, y, x + direction * HEAD, y + HEAD / 2};
			if (type.isSolid()) {
				gc.setBackground(getForeground());
				gc.fillPolygon(diamond);
				gc.setBackground(getBackground());
			} else {
				gc.setBackground(getBackground());
				gc.fillPolygon(diamond);
			}
			gc.drawPolygon(diamond);
		}
		if (type.hasArrow()) {
			// the arrowhead points at the class of its end, past the diamond where there is one
			int point = type.hasDiamond() ? tip + direction * 2 * HEAD : tip;
			gc.drawLine(point, y, point + direction * HEAD, y - HEAD / 2);
			gc.drawLine(point, y, point + direction * HEAD, y + HEAD / 2);
		}
	}

	/**
	 * Releases the canvas.
	 */
	public void dispose() {
		removePaintListener(this);
		super.dispose();
	}
}

package app.pelrerel.gui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Shows an image and lets the user drag a selection rectangle over it; the mouse listeners crop
 * the image to the selection and close the parent dialog.
 */
public class ImageArea extends JPanel {

	private static final long serialVersionUID = 2339L;

	Image image;
	JDialog parent;
	/** Start (src) and current end (dest) of the drag, set by the mouse listeners. */
	int srcx, srcy, destx, desty;
	/** The selection in image coordinates, null until a drag is painted. */
	Rectangle rectSelection;

	public ImageArea(JDialog parent) {
		this.parent = parent;
		addMouseListener(new ImageAreaMouseListener(this));
		addMouseMotionListener(new ImageAreaDragListener(this));
	}

	public Image getImage() {
		return image;
	}

	/**
	 * Shows the image and drops any earlier selection.
	 */
	public void setImage(BufferedImage image) {
		this.image = image;
		rectSelection = null;
		// Equal start and end coordinates make paintComponent draw no rectangle until a drag moves
		// the end point.
		srcx = destx = srcy = desty = 0;
		// The panel asks for exactly the image's size, and revalidate lets the parent lay it out
		// again.
		setPreferredSize(new Dimension(image.getWidth(), image.getHeight()));
		revalidate();
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (image == null) return;
		g.drawImage(image, 0, 0, this);
		// A drag with no width and no height leaves rectSelection at its previous value.
		if (srcx != destx || srcy != desty) {
			// Example: dragging from (50, 40) to (10, 60) gives x 10, y 40, width 40, height 20,
			// whichever way the drag went.
			rectSelection = new Rectangle(Math.min(srcx, destx), Math.min(srcy, desty),
					Math.abs(destx - srcx), Math.abs(desty - srcy));
			Graphics2D g2 = (Graphics2D) g;
			g2.setColor(Color.RED);
			g2.setStroke(new BasicStroke(2));
			g2.draw(rectSelection);
		}
	}
}

package app.pelrerel.gui;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;

/**
 * Label with the given font, foreground color and horizontal alignment.
 *
 */
public class yxBlueLabel extends JLabel {
	
	private static final long serialVersionUID = 45044504L;

	/**
	 * The alignment is passed straight to JLabel, so it must be one of the SwingConstants
	 * horizontal values.
	 */
	public yxBlueLabel(String text, Font font, Color color, int nHorizAlignmnet) {
		super(text);
		setFont(font);
		setForeground(color);
		setHorizontalAlignment(nHorizAlignmnet);
	}
	
}

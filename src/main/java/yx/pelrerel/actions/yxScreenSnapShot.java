/*
 * Captures the whole screen with a Robot and, when snapIxanos is false, minimizes the main window
 * first. The capture is shown in a modal, undecorated, full-screen dialog with a crosshair cursor,
 * holding an ImageArea. When the dialog closes, whatever image the ImageArea then holds goes to
 * the system clipboard, unless cancelled was set in the meantime. The ScreenSnapShotKeyListener
 * gets this action and the dialog, which is how the cancelled flag is shared with the key handling
 * while the dialog is open.
 */
package yx.pelrerel.actions;

import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;

import javax.swing.AbstractAction;
import javax.swing.JDialog;
import javax.swing.JFrame;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.gui.GuiUtils;
import app.pelrerel.gui.ImageArea;
import app.pelrerel.util.ImageTransferable;
import app.pelrerel.yxIxanosMain;

public class yxScreenSnapShot extends AbstractAction {
	private static final long serialVersionUID = 211534L;

	Logger yxL;

	Rectangle screenRectangle = null;

	Point origin = null;

	/**
	 * Reset at the start of every run and read only after the modal dialog has closed.
	 */
	boolean cancelled = false;

	/**
	 * Set from the constructor argument justScreen; when false, the main window is iconified
	 * before the capture.
	 */
	boolean snapIxanos = true;

	public yxScreenSnapShot(boolean justScreen) {
		super();
		snapIxanos = justScreen;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
	 * )
	 */
	@Override
	public void actionPerformed(final ActionEvent ev) {
		Logger.log(5, "[yxScreenSnapShot  --  actionPerformed]",
				"START", "", "[Taking a Screen SnapShot]");
		// The action object is reused by the key bindings, so an earlier Escape must not cancel
		// this snapshot.
		cancelled = false;
		try {
			/*
			 * Capture the screen contents to the Clipboard. The Ixanos window
			 * is minimized first unless it should be part of the snapshot.
			 */
			// check if out toolkit supports this
			if (!Toolkit.getDefaultToolkit().isFrameStateSupported(
					Frame.ICONIFIED)) {
				if (FileUtils.verbose) {
					System.out
							.println("...This option is not supported by your operating system.");
				}
				return;
			}
			Dimension ssize = GuiUtils.screenSize;
			Robot robot = new Robot();
			if (!snapIxanos) {
				// OR-ing in ICONIFIED keeps the other state bits, such as maximized, so restoring
				// the window brings back its earlier state.
				yxIxanosMain.mainWindow.setExtendedState(yxIxanosMain.mainWindow
						.getExtendedState()
						| JFrame.ICONIFIED);
				Thread.currentThread().yield();
				// The 500 ms pause gives the window time to leave the screen before the pixels are
				// read.
				Thread.currentThread().sleep(500);
			}
			// The rectangle starts at 0,0 with the size from GuiUtils.screenSize, so the whole
			// area of that size is captured.
			BufferedImage image = robot.createScreenCapture(new Rectangle(ssize));
			Clipboard clipboard = Toolkit.getDefaultToolkit()
					.getSystemClipboard();
			// now lets display the resulting image in an anchored dialog
			final JDialog dlg = new JDialog(yxIxanosMain.mainWindow, true);
			dlg.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
			final ImageArea imageArea = new ImageArea(dlg);
			imageArea.setImage(image);
			dlg.addKeyListener(new ScreenSnapShotKeyListener(this, dlg));
			dlg.getContentPane().setLayout(new BorderLayout());
			dlg.getContentPane().add(imageArea, BorderLayout.CENTER);
			dlg.setUndecorated(true);
			dlg.setSize(ssize);
			// The dialog is modal, so this call blocks until it is closed and the lines below run
			// only after that.
			dlg.setVisible(true);
			// The image is read back from the ImageArea rather than taken from the capture; if it
			// is null, nothing is copied.
			Image img = imageArea.getImage();
			if (!cancelled && img != null) {
				clipboard.setContents(new ImageTransferable(img), null);
			}
		} catch (AWTException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Logger.log(5, "[yxScreenSnapShot  --  actionPerformed]",
				"END", "", "[Taking a Screen SnapShot]");

	}
}

package yx.pelrerel.actions;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;

/**
 * Escape closes the snapshot dialog and cancels the snapshot, so nothing goes to the clipboard.
 */
final class ScreenSnapShotKeyListener extends KeyAdapter {
	private yxScreenSnapShot snapShot;
	private JDialog dlg;

	ScreenSnapShotKeyListener(yxScreenSnapShot snapShot, JDialog dlg) {
		this.snapShot = snapShot;
		this.dlg = dlg;
	}

	@Override
	public final void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			// Set before dispose(), so code reacting to the closed dialog already sees the
			// snapshot as cancelled.
			snapShot.cancelled = true;
			dlg.dispose();
		}
	}
}

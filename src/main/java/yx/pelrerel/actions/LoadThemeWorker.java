package yx.pelrerel.actions;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Vector;

import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import app.pelrerel.Logger;
import app.pelrerel.gui.DialogHelper;
import app.pelrerel.gui.yxThemesPanel;
import app.pelrerel.yxIxanosMain;
import yx.pelrerel.types.yxCircleRecord;
import yx.pelrerel.types.yxRectangleRecord;

/**
 * Reads the shape records of a .thm file (written by yxStoreTheme) and puts them on the panel in
 * place of its current shapes. An automatic load (autoFile set) shows no report.
 */
final class LoadThemeWorker extends SwingWorker {

	private String path;
	private boolean master;
	private yxThemesPanel panel;
	private Object autoFile;

	LoadThemeWorker(String path, boolean master, yxThemesPanel panel, Object autoFile) {
		this.path = path;
		this.master = master;
		this.panel = panel;
		this.autoFile = autoFile;
	}

	/**
	 * Any failure to open or deserialize the file is swallowed here and comes back as null, which
	 * done() treats as a failed load.
	 */
	public final Object doInBackground() {
		try {
			ObjectInputStream ois = new ObjectInputStream(new FileInputStream(path));
			Object obj = ois.readObject();
			ois.close();
			return obj;
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	protected final void done() {
		Vector shapes = null;
		try {
			Object obj = get();
			// Anything but a Vector, null included, leaves shapes null: the panel is left as it
			// was and the failure report is shown.
			if (obj instanceof Vector) shapes = (Vector) obj;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (shapes != null) {
			// The current shapes are cleared only after a successful read, so a failed load keeps
			// the desktop intact.
			panel.dlg.removeAll();
			for (int i = 0; i < shapes.size(); i++) {
				Object rec = shapes.get(i);
				// Records of any other type are skipped without notice.
				if (rec instanceof yxRectangleRecord) panel.addRectangle((yxRectangleRecord) rec);
				else if (rec instanceof yxCircleRecord) panel.addCircle((yxCircleRecord) rec);
			}
			panel.dlg.repaint();
			// The master frame keeps its own title; any other desktop is titled by its file.
			JInternalFrame frame = (JInternalFrame) SwingUtilities.getAncestorOfClass(JInternalFrame.class, panel);
			if (!master && frame != null) frame.setTitle(path);
		}
		// A failure is reported even on an automatic load; only a successful automatic load stays
		// silent.
		if (autoFile == null || shapes == null) {
			DialogHelper.showMessage(yxIxanosMain.mainWindow, "\nLoading Desktop from: \n\nFile =[" + path + "]\n\n" + ((shapes != null) ? "has been successfuly executed." : "has FAILED!"), "Report");
		}
		System.gc();
		yxIxanosMain.enableButtons();
		Logger.log(5, "[yxLoadTheme  --  actionPerformed]", "END", "", "[Load Theme]");
	}
}

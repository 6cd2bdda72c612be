/*
 * Starts DisplayRootDifferences2Worker for a source and a target root given as action values under
 * SOURCE_ROOT and TARGET_ROOT. It returns quietly when either is blank. The worker gets this
 * action and is kept in the worker field.
 */
package yx.pelrerel.actions;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;

public class yxDisplayRootDifferences2 extends AbstractAction {

	private static final long serialVersionUID = 225L;

	public static final String SOURCE_ROOT = "SOURCE_ROOT";

	public static final String TARGET_ROOT = "TARGET_ROOT";

	public static final String JDIALOG_REF = "JDIALOG_REF";

	Logger yxL;

	protected String _fRoot;

	protected String _sRoot;

	javax.swing.SwingWorker worker;

	Window parent;

	public yxDisplayRootDifferences2(Window parent) {
		this.parent = parent;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		// Values are turned into text by concatenation, so any object stored under the keys is
		// accepted.
		_fRoot = "" + this.getValue(SOURCE_ROOT);
		_sRoot = "" + this.getValue(TARGET_ROOT);
		if (FileUtils.isBlank(_fRoot) || FileUtils.isBlank(_sRoot)) {
			return;
		}
		worker = new DisplayRootDifferences2Worker(this);
		worker.execute();
	}
}

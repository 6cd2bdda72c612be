/*
 * Calls PostingLists.showCountDialog with the container, name and arguments given at construction
 * and stores its return in result, which stays null until run has finished.
 */
package app.pelrerel.lanera;

import java.awt.Container;

import yx.pelrerel.types.CountChoice;

final class MethodInvokeTask implements Runnable {

	public CountChoice result;
	private Container container;
	private String methodName;
	private Object[] args;

	MethodInvokeTask(final Container cont, final String fxName, final Object[] paramObjects) {
		container = cont;
		methodName = fxName;
		args = paramObjects;
		result = null;
	}

	@Override
	public final void run() {
		result = PostingLists.showCountDialog(container, methodName, args);
	}
}

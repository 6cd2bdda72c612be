/*
 * Replaces the whole text of the shared text pane with the string given at construction.
 */
package app.pelrerel.lanera;

import app.pelrerel.yxIxanosMain;

//============================================================================================================
//SETS THE TEXT OF THE TEXTPANE
final class TextPaneSetter implements Runnable {
	private String text;
//.........................................................................................................	
	TextPaneSetter(String s) {
		text = s;
	}
//.........................................................................................................
	@Override
	public final void run() {		
		// Runs only when run() is called, so the caller picks the thread, such as the Swing event
		// thread.
		yxIxanosMain.pnl4Instance.textpane_1_4.setText(text);		
	}
//.........................................................................................................
}//CLASS ENDS

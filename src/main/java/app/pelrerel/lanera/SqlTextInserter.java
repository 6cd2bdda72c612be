/*
 * Inserts one SQL string from the list, passed through sqlQueries.formatSQL and followed by two
 * blank lines, at the top of the shared text pane with the pane's current input attributes. The
 * work happens only when run() is called, so the caller picks the thread.
 */
package app.pelrerel.lanera;

import java.util.ArrayList;

import app.pelrerel.sqlQueries;
import app.pelrerel.yxIxanosMain;

//============================================================================================================
//PAINT WITH SQL CONTENTS
final class SqlTextInserter implements Runnable {
	private ArrayList list;
	private int index;
//.........................................................................................................	
	SqlTextInserter(ArrayList userList, int intIndex) {
		list = userList;
		index = intIndex;
	}
//.........................................................................................................
	@Override
	public final void run() {
		
		// Any failure, such as an index outside the list or an item that is not a String, is
		// printed and the text is not inserted.
		try {
			yxIxanosMain.pnl4Instance.textpane_1_4.getStyledDocument().insertString(0, 
							sqlQueries.formatSQL( (String)(list.get(index)), "\n") + "\n" + "\n",
							yxIxanosMain.pnl4Instance.textpane_1_4.getInputAttributes());
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
//.........................................................................................................
}//CLASS ENDS

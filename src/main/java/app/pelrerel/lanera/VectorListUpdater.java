/*
 * Replaces all items of the shared list with those of the vector given at construction, when run()
 * is called.
 */
package app.pelrerel.lanera;

import java.util.Vector;

import app.pelrerel.yxIxanosMain;

//============================================================================================================
//FILLS THE LIST WITH THE VECTOR'S ITEMS
final class VectorListUpdater implements Runnable {
	private Vector v;
//.........................................................................................................	
	VectorListUpdater(Vector userVector) {
		v = userVector;
	}
//.........................................................................................................
	@Override
	public final void run() {
				
		// The list's new model reads straight from this vector rather than a copy, so later
		// changes to the vector reach it unannounced.
		yxIxanosMain.pnl4Instance.list_1_4.setListData(v);	
	}
//.........................................................................................................
}//CLASS ENDS

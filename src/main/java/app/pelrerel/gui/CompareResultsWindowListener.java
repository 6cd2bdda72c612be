/*
 * When the user closes the compare-results window, this sets the results' cancelledByUser flag and
 * then hides its _dialog.
 */
package app.pelrerel.gui;

final class CompareResultsWindowListener extends java.awt.event.WindowAdapter {
	
	private displayListCompareResults results;
	
	CompareResultsWindowListener(displayListCompareResults compareResults){
		super();
		results = compareResults;
	}
	
	@Override
	public final void windowClosing(java.awt.event.WindowEvent we){
		results.cancelledByUser = true;
		results._dialog.setVisible(false);
	}
	
}

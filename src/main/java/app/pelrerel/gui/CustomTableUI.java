/*
 * Installs the basic table UI and then swaps its cell renderer pane for a
 * yxJTableCellRendererPane, so cells are painted through that pane.
 */
package app.pelrerel.gui;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTableUI;

final class CustomTableUI extends BasicTableUI {
	
	CustomTableUI(){
		super();
	}

	@Override
	public final void installUI(JComponent component){
		super.installUI(component);
		//replace the installed CellRendererPane	
		component.remove(rendererPane);
		rendererPane=new yxJTableCellRendererPane();
		component.add(rendererPane);
	}

}

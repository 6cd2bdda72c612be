/*
 * Builds and shows the right-click menu of a confirmList's list. Each right click creates a new
 * popup and new menu items and stores them in the list's popup and mi1 to mi11 fields. Every item
 * gets the same ConfirmListActionHandler, which can tell which item fired by comparing the event
 * source with those fields. The menu appears at the click point within listD01.
 */
package app.pelrerel.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

//////////////////////////////////////////////////////
//[ Call-Back Class : Generate Popup Menu Actions ]//
/////////////////////////////////////////////////////
final class ConfirmListPopupListener extends MouseAdapter {

	/** Parent List Reference **/
	private confirmList list;

	ConfirmListPopupListener(final confirmList list) {
		super();
		this.list = list;
	}

	public final void mouseClicked(MouseEvent e) {

		// Left and middle clicks fall into an empty branch and do nothing; only the right button
		// opens the menu.
		if (   SwingUtilities.isLeftMouseButton(e) 
				|| SwingUtilities.isMiddleMouseButton(e)) { } 

		else if (SwingUtilities.isRightMouseButton(e)) { 

			// One handler is shared by all eleven items and reaches them back through the list's
			// fields.
			ConfirmListActionHandler action = new ConfirmListActionHandler(this.list); 

			// The menu is rebuilt on every right click and overwrites the previous popup and items
			// in the list's fields, so those fields always hold the latest menu.
			this.list.popup = new JPopupMenu();     	 		            		
			this.list.mi1  = new JMenuItem("Open   Selected Files");
			this.list.mi1.addActionListener(action);
			this.list.popup.add(this.list.mi1);

			this.list.mi2  = new JMenuItem("GoTo   Selected Directories");
			this.list.mi2.addActionListener(action);
			this.list.popup.add(this.list.mi2);

			this.list.mi3  = new JMenuItem("Delete Selected Files");
			this.list.mi3.addActionListener(action);
			this.list.popup.add(this.list.mi3); 

			this.list.popup.addSeparator(); 

			// Item numbers do not follow menu order: mi7 sits above mi4 to mi6, and items are told
			// apart by field, not by position.
			this.list.mi7  = new JMenuItem("Remove all Filters");
			this.list.mi7.addActionListener(action);
			this.list.popup.add(this.list.mi7);  

			/* FILTER CRITERIA : Positive Hits */

			this.list.popup.addSeparator(); 

			this.list.mi4  = new JMenuItem("Hide Files ending     with String");
			this.list.mi4.addActionListener(action);
			this.list.popup.add(this.list.mi4);

			this.list.mi5  = new JMenuItem("Hide Files starting   with String");
			this.list.mi5.addActionListener(action);
			this.list.popup.add(this.list.mi5);

			this.list.mi6  = new JMenuItem("Hide Files containing String");
			this.list.mi6.addActionListener(action);
			this.list.popup.add(this.list.mi6);

			/* FILTER CRITERIA : Negative Hits */

			this.list.popup.addSeparator(); 

			this.list.mi8  = new JMenuItem("Show Files ending     with String");
			this.list.mi8.addActionListener(action);
			this.list.popup.add(this.list.mi8);
			this.list.mi9  = new JMenuItem("Show Files starting   with String");
			this.list.mi9.addActionListener(action);
			this.list.popup.add(this.list.mi9);
			this.list.mi10  = new JMenuItem("Show Files containing String");
			this.list.mi10.addActionListener(action);
			this.list.popup.add(this.list.mi10);

			this.list.popup.addSeparator(); 

			this.list.mi11  = new JMenuItem("Export entries");
			this.list.mi11.addActionListener(action);
			this.list.popup.add(this.list.mi11); 

			// Every item is enabled here, which matches the state a new JMenuItem already starts
			// in.
			this.list.mi1.setEnabled(true);  	 	       
			this.list.mi6.setEnabled(true);  	       
			this.list.mi11.setEnabled(true);  	 	       
			this.list.mi2.setEnabled(true);  	       
			this.list.mi7.setEnabled(true);  	 	       
			this.list.mi3.setEnabled(true);  	       
			this.list.mi8.setEnabled(true);  	
			this.list.mi4.setEnabled(true);  	       
			this.list.mi9.setEnabled(true);  	
			this.list.mi5.setEnabled(true);  	       
			this.list.mi10.setEnabled(true);  
			// The event's coordinates are applied relative to listD01, which places the menu at
			// the pointer when the click came from listD01.
			this.list.popup.show(this.list.listD01, e.getX(), e.getY());
		}
	}
}

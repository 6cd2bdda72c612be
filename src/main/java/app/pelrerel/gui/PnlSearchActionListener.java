/*
 * Handles the buttons of the static pnl10 search panel by comparing the event source with each
 * one. The six search buttons build a lowercased query from the text field, optionally limited to
 * one file-type extension. A query not yet in the search-key list is stored through
 * ConfigPropertyList, and the search is handed to a Searcher run by a SearchWorker. Other buttons
 * open the search-key file, remove keys and restore a nearby selection, fill in preset
 * manual-index queries and run them by clicking the search button, or toggle the search mode.
 */
package app.pelrerel.gui;

import app.pelrerel.AppConfig;
import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.Searcher;
import app.pelrerel.yxIxanosMain;
import app.pelrerel.util.ConfigPropertyList;

public final class PnlSearchActionListener implements java.awt.event.ActionListener {
	public final void actionPerformed(java.awt.event.ActionEvent ae) {
		if (ae.getSource() == pnl10.button_1_10 || ae.getSource() == pnl10.button_33_10 || ae.getSource() == pnl10.button_34_10 || ae.getSource() == pnl10.button_35_10 || ae.getSource() == pnl10.button_36_10 || ae.getSource() == pnl10.button_37_10) {
			long start = FileUtils.now();
			System.out.println("[pnl10ActionListener  --  actionPerformed] START [Search]");
			yxIxanosMain.disableButtons();

			// Button to type: button_1_10 gives 0, a plain search, and buttons 33 to 36 give types
			// 1 to 4. Any other source gives 5, and only button_37_10 can reach that branch.
			int searchType = 0;
			if (ae.getSource() == pnl10.button_1_10) {
				searchType = 0;
			}
			else if (ae.getSource() == pnl10.button_33_10) {
				searchType = 1;
			}
			else if (ae.getSource() == pnl10.button_34_10) {
				searchType = 2;
			}
			else if (ae.getSource() == pnl10.button_35_10) {
				searchType = 3;
			}
			else if (ae.getSource() == pnl10.button_36_10) {
				searchType = 4;
			}
			else {
				searchType = 5;
			}

			String query = pnl10.textfield_1_10.getText();

			boolean found = false;
			// A plain search keeps the trimmed, lowercased query as it is. Other types wrap the
			// query as a required group and add a required extension clause. For example, "Tax
			// Report " with button_35_10 becomes +(tax report) +extension:"doc". Type 5 accepts
			// extension "htm*" or "mht".
			String searchString = (searchType == 0 ? "" : "+(") + query.toLowerCase().trim() + (searchType == 0 ? "" : ")") + (searchType == 0 ? "" : searchType == 1 ? " +extension:\"pdf\"" : searchType == 2 ? " +extension:\"xls\"" : searchType == 3 ? " +extension:\"doc\"" : searchType == 4 ? " +extension:\"ppt\"" : " +(extension:\"htm*\" extension:\"mht\")");

			// Compares the built string with each list entry, lowercased and trimmed, and stops at
			// the first match. An empty list leaves found false.
			for (int iter = 0; iter < pnl10.list_2_10.getModel().getSize() && found == false;iter++){
				if (searchString.equals(("" + pnl10.list_2_10.getModel().getElementAt(iter)).toLowerCase().trim())) {found=true;}
			}

			if (found == false) {
				// init must come first so that the list, the key file and the current keys are
				// bound. insertProperty then returns the updated keys, which replace
				// AppConfig.searchKeys.
				ConfigPropertyList.init(pnl10.list_2_10, AppConfig.getRunDir() + "config/yx_user_searchkeys.ini", AppConfig.searchKeys);
				AppConfig.searchKeys = ConfigPropertyList.insertProperty(searchString, "");
			}

			// The index location comes from the yx_indx_loc parameter. The start time taken above
			// goes to the worker together with the searcher.
			Searcher searcher = new Searcher(AppConfig.parameters.getProperty("yx_indx_loc"), searchString, "srchIndx", 1, false);

			SearchWorker worker = new SearchWorker(searcher, start);
			worker.execute();
		}
		else if (ae.getSource() == pnl10.button_9_10) {
			Logger.log(5 ,"[pnl10ActionListener  --  actionPerformed]", "START", "", "[Open Ixanos User-Searches File]");
			FileUtils.displayFile(AppConfig.getRunDir(), "config/yx_user_searchkeys.ini"  , "","", true);
			Logger.log(5 ,"[pnl10ActionListener  --  actionPerformed]", "END", "", "[Open Ixanos User-Searches File]");
		}
		else if (ae.getSource() == pnl10.button_12_10) {
			Logger.log(5 ,"[pnl10ActionListener  --  actionPerformed]", "START", "", "[Remove User-Entered Search Keys] ");
			yxIxanosMain.disableButtons();

			int index = pnl10.list_2_10.getSelectedIndex();
			// When nothing is selected, index 0 stands in, so a selection can still be restored
			// after the removal.
			if (index == -1) {index = 0;}
			
			ConfigPropertyList.init(pnl10.list_2_10, AppConfig.getRunDir() + "config/yx_user_searchkeys.ini", AppConfig.searchKeys);
			// As with insertion, init binds the list and file before the call, and the returned
			// keys replace AppConfig.searchKeys.
			AppConfig.searchKeys = ConfigPropertyList.removeProperties();
			
			int size = pnl10.list_2_10.getModel().getSize();
			// Keeps the old position when it is still in range and otherwise picks the last entry.
			// For example, index 5 in a list now of size 3 selects 2. An empty list gets no
			// selection.
			if (size > 0) {
				if (index < size) {
					pnl10.list_2_10.setSelectedIndex(index);
				}
				else {	
					pnl10.list_2_10.setSelectedIndex(size - 1);
				}
			}
			
			yxIxanosMain.enableButtons();
			Logger.log(5 ,"[pnl10ActionListener  --  actionPerformed]", "END", "", "[Remove User-Entered Search Keys]");
		}
		else if (ae.getSource() == pnl10.button_19_10) {
			Logger.log(5 ,"[pnl10ActionListener  --  actionPerformed]", "START", "", "[Show manual indexes in data-root] ");
			
			// Builds a query for the ixanosmanualindexfile term, limited to locations under
			// yx_data_loc when that parameter has text. It then runs the query with a programmatic
			// click on the plain search button.
			pnl10.textfield_1_10.setText((FileUtils.hasText(AppConfig.parameters.getProperty("yx_data_loc")) ? "+location:\"" + AppConfig.parameters.getProperty("yx_data_loc") + "*\" " : " ") +  "+" + "ixanosmanualindexfile");
			pnl10.button_1_10.doClick();
			
			Logger.log(5 ,"[pnl10ActionListener  --  actionPerformed]", "END", "", "[Show manual indexes in data-root]");
		}
		else if (ae.getSource() == pnl10.button_20_10) {
			Logger.log(5 ,"[pnl10ActionListener  --  actionPerformed]", "START", "", "[Show empty indexes in data-root] ");
			
			// Same as above, but excludes entries that also match ixanosmanualindexfile_edited.
			pnl10.textfield_1_10.setText((FileUtils.hasText(AppConfig.parameters.getProperty("yx_data_loc")) ? "+location:\"" + AppConfig.parameters.getProperty("yx_data_loc") + "*\" " : " ") +  "+" + "ixanosmanualindexfile" + " " + "-" + "ixanosmanualindexfile_edited");
			pnl10.button_1_10.doClick();
			
			Logger.log(5 ,"[pnl10ActionListener  --  actionPerformed]", "END", "", "[Show empty indexes in data-root]");
		}
		else if (ae.getSource() == pnl10.button_21_10) {
			Logger.log(5 ,"[pnl10ActionListener  --  actionPerformed]", "START", "", "[Show manual indexes] ");
			
			// Same as above, but requires both ixanosmanualindexfile and
			// ixanosmanualindexfile_edited.
			pnl10.textfield_1_10.setText((FileUtils.hasText(AppConfig.parameters.getProperty("yx_data_loc")) ? "+location:\"" + AppConfig.parameters.getProperty("yx_data_loc") + "*\" " : " ") +  "+" + "ixanosmanualindexfile" + " " + "+" + "ixanosmanualindexfile_edited");
			pnl10.button_1_10.doClick();
			
			Logger.log(5 ,"[pnl10ActionListener  --  actionPerformed]", "END", "", "[Show manual indexes]");
		}		
		else if (ae.getSource() == pnl10.button_38_10) {
			Logger.log(5 ,"[pnl10ActionListener  --  actionPerformed]", "START", "", "[Toggle Fast Search on/off] ");

			pnl10.toggleSearchMode();
			
			Logger.log(5 ,"[pnl10ActionListener  --  actionPerformed]", "END", "", "[Toggle Fast Search on/off] ");
		}	
	}
}

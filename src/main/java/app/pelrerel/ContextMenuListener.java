/*
 * Builds and shows a right-click popup menu over a results table. Most items feed a shared
 * ResultsMenuHandler, while two carry their own yxSynchronizeFiles and yxDisplayRootDifferences
 * actions. mouseClicked reacts only to a plain right click on a table row while
 * yxIxanosMain.noActivitiesAllowed is false. It adds that row to the selection, then assembles a
 * fresh popup whose layout is chosen by owner.mode. In mode 3 the selected row count and the first
 * selected row's filename and parent archive decide which items are enabled, while in mode 1 only
 * the compare item depends on the count.
 */
package app.pelrerel;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import yx.pelrerel.actions.yxDisplayRootDifferences;
import yx.pelrerel.actions.yxSynchronizeFiles;
import app.pelrerel.gui.yxJTable;

/**
 * Holds only the references given to its constructor; each qualifying click rebuilds the whole
 * menu, so no menu state carries over from one popup to the next.
 */
final class ContextMenuListener extends MouseAdapter {
    /**
     * Table whose selection is read and extended, and the component the popup is shown on.
     */
    private yxJTable table;
    /**
     * Not read here except to pass it unchanged to each ResultsMenuHandler.
     */
    private JList list;
    /**
     * Supplies mode, tableModel and getContext(), which pick the menu layout and some enabled
     * states.
     */
    private ResultReporter owner;

    /**
     * Only stores the three references; the handler and menu are built later, once per click.
     */
    ContextMenuListener(ResultReporter owner, yxJTable table, JList list) {
        super();
        this.owner = owner;
        this.table = table;
        this.list = list;
    }

    //filter right mouse clicks and provide context menu here:
    @Override
    public final void mouseClicked(final MouseEvent event) {
	    // Requires the right button alone: a click that also reports the left or middle button is
	    // ignored, as is any click while noActivitiesAllowed is set.
	    if (!SwingUtilities.isLeftMouseButton(event) && !SwingUtilities.isMiddleMouseButton(event)
	            && SwingUtilities.isRightMouseButton(event) && (yxIxanosMain.noActivitiesAllowed==false)) {
	    // rowAtPoint returns -1 for a point below the last row, in which case no popup is shown at
	    // all.
	    if (table.rowAtPoint(event.getPoint())!=-1) {
	       //add the clicked row to the current selection:
	       table.addRowSelectionInterval(table.rowAtPoint(event.getPoint()), table.rowAtPoint(event.getPoint()));
	       // One handler per popup serves every item registered with addActionListener; it gets
	       // owner, table and list so it can read the selection that was just extended.
	       ResultsMenuHandler menuhandler = new ResultsMenuHandler(owner, table, list);

              // A new menu each time lets every setEnabled call below reflect the selection at the
              // moment of the click.
              JPopupMenu ctmenu=new JPopupMenu();
              // mode 3 gets the full file menu and mode 1 gets the column and filter
              // menu. For any other mode the popup is shown empty.
              if (owner.mode==3) {

           	  // Each plain item follows the same three steps: register the shared handler, set the
           	  // shared UiResources font, add it to its menu; an item added without the handler
           	  // does nothing when chosen.
           	  JMenuItem refreshItem=new JMenuItem("Refresh");
 	         refreshItem.addActionListener(menuhandler);
 	         refreshItem.setFont(UiResources.monospacedFont12);
 	         ctmenu.add(refreshItem);

           	  JMenuItem printTableItem=new JMenuItem("Print Table Contents");
 	         printTableItem.addActionListener(menuhandler);
 	         printTableItem.setFont(UiResources.monospacedFont12);
 	         ctmenu.add(printTableItem);

	         // Separators split the refresh/print pair, the lookup and action submenus, and the
	         // file operations submenu.
	         ctmenu.addSeparator();

              // Submenus are JMenu containers; only the leaf JMenuItems carry the handler and an
              // enabled state.
              JMenu openMenu=new JMenu("Open");
           	  JMenuItem openItem=new JMenuItem("Open");
 	         openItem.addActionListener(menuhandler);
 	         openItem.setFont(UiResources.monospacedFont12);
 	         openMenu.add(openItem);

           	  JMenuItem openWithItem=new JMenuItem("Open With");
 	         openWithItem.addActionListener(menuhandler);
 	         openWithItem.setFont(UiResources.monospacedFont12);
 	         openMenu.add(openWithItem);

              // Open Index Files stays enabled for any selection size, unlike the single-row
              // lookups further down.
              JMenuItem indexFilesItem=new JMenuItem("Open Index Files");
 	         indexFilesItem.addActionListener(menuhandler);
 	         indexFilesItem.setFont(UiResources.monospacedFont12);
 	         openMenu.add(indexFilesItem);

              ctmenu.add(openMenu);


              // Both GoTo items are limited to one selected row below; the index-location one also
              // needs an indexable filename.
              JMenu gotoMenu=new JMenu("GoTo");

           	  JMenuItem gotoLocationItem=new JMenuItem("Goto Location");
		 gotoLocationItem.addActionListener(menuhandler);
       	 gotoLocationItem.setFont(UiResources.monospacedFont12);
 		 gotoMenu.add(gotoLocationItem);

           	  JMenuItem gotoIndexLocationItem=new JMenuItem("Goto Index Location");
		 gotoIndexLocationItem.addActionListener(menuhandler);
       	 gotoIndexLocationItem.setFont(UiResources.monospacedFont12);
 		 gotoMenu.add(gotoIndexLocationItem);
		 ctmenu.add(gotoMenu);

              JMenu queryMenu	=new JMenu("Query");
           	  JMenuItem queryLocationItem=new JMenuItem("Query Location");
		 queryLocationItem.addActionListener(menuhandler);
       	 queryLocationItem.setFont(UiResources.monospacedFont12);
 		 queryMenu.add(queryLocationItem);

           	  JMenuItem queryFilenameItem=new JMenuItem("Query Filename");
		 queryFilenameItem.addActionListener(menuhandler);
       	 queryFilenameItem.setFont(UiResources.monospacedFont12);
 		 queryMenu.add(queryFilenameItem);

              JMenuItem querySizeItem=new JMenuItem("Query Filesize");
		 querySizeItem.addActionListener(menuhandler);
       	 querySizeItem.setFont(UiResources.monospacedFont12);
 		 queryMenu.add(querySizeItem);

              // Enabled only for one selected row whose filename or parent archive passes
              // FileUtils.isArchiveFile, as set in the enable block.
              JMenuItem queryArchives=new JMenuItem("Query Archive-Contents");
           	  queryArchives.addActionListener(menuhandler);
       	 queryArchives.setFont(UiResources.monospacedFont12);
  		 queryMenu.add(queryArchives);

              ctmenu.add(queryMenu);

                 JMenu indexMenu=new JMenu("Index");

           	  JMenuItem indexSelectedFilesItem=new JMenuItem("Index Selected Files");
		 indexSelectedFilesItem.addActionListener(menuhandler);
       	 indexSelectedFilesItem.setFont(UiResources.monospacedFont12);
 		 indexMenu.add(indexSelectedFilesItem);

           	  JMenuItem indexSelectedDirsItem=new JMenuItem("Index Selected Directories");
		 indexSelectedDirsItem.addActionListener(menuhandler);
       	 indexSelectedDirsItem.setFont(UiResources.monospacedFont12);
 		 indexMenu.add(indexSelectedDirsItem);

              // Import acts on one row, so it is disabled once two or more rows are selected.
              JMenuItem importItem=new JMenuItem("Import Files/Dirs here");
		 importItem.addActionListener(menuhandler);
       	 importItem.setFont(UiResources.monospacedFont12);
 		 indexMenu.add(importItem);

              ctmenu.add(indexMenu);


                 // The label keeps two spaces between Append and Search; KeyShortcutListener
                 // builds its Ctrl+K event from identical text, so editing one without the other
                 // makes the two paths send different strings.
                 JMenu searchKeysMenu=new JMenu("Search Keys");
              JMenuItem appendSearchKeysItem=new JMenuItem("Append  Search Keys");
		 appendSearchKeysItem.addActionListener(menuhandler);
       	 appendSearchKeysItem.setFont(UiResources.monospacedFont12);
 		 searchKeysMenu.add(appendSearchKeysItem);

   	  	JMenuItem replaceSearchKeysItem=new JMenuItem("Replace Search Keys");
  	    	  replaceSearchKeysItem.addActionListener(menuhandler);
       	 replaceSearchKeysItem.setFont(UiResources.monospacedFont12);
  		 searchKeysMenu.add(replaceSearchKeysItem);

                   ctmenu.add(searchKeysMenu);


                  JMenu healthCheckMenu=new JMenu("Health Check");

           JMenuItem healthCheckDirsItem=new JMenuItem("Health Check Directories");
		 healthCheckDirsItem.addActionListener(menuhandler);
       healthCheckDirsItem.setFont(UiResources.monospacedFont12);
 		 healthCheckMenu.add(healthCheckDirsItem);

           	  JMenuItem healthCheckFilesItem=new JMenuItem("Health Check Selected Files");
		 healthCheckFilesItem.addActionListener(menuhandler);
       	 healthCheckFilesItem.setFont(UiResources.monospacedFont12);
 		 healthCheckMenu.add(healthCheckFilesItem);

              ctmenu.add(healthCheckMenu);

              ctmenu.addSeparator();
		 // Favorites and desktop entries are enabled for any number of selected rows.
		 JMenu favoritesMenu		=new JMenu("Favorites");

           	  JMenuItem addFilesToFavoritesItem=new JMenuItem("Add File(s) To Favorites");
		 addFilesToFavoritesItem.addActionListener(menuhandler);
       	 addFilesToFavoritesItem.setFont(UiResources.monospacedFont12);
 		 favoritesMenu.add(addFilesToFavoritesItem);

           	  JMenuItem addFileToDesktopItem=new JMenuItem("Add File(s) To New Desktop");
		 addFileToDesktopItem.addActionListener(menuhandler);
       	 addFileToDesktopItem.setFont(UiResources.monospacedFont12);
 		 favoritesMenu.add(addFileToDesktopItem);


           	  JMenuItem addDirsToFavoritesItem=new JMenuItem("Add Dir(s)  To Favorites");
		 addDirsToFavoritesItem.addActionListener(menuhandler);
       	 addDirsToFavoritesItem.setFont(UiResources.monospacedFont12);
 		 favoritesMenu.add(addDirsToFavoritesItem);

           	  JMenuItem addDirToDesktopItem=new JMenuItem("Add Dir(s)  To New Desktop");
		 addDirToDesktopItem.addActionListener(menuhandler);
       	 addDirToDesktopItem.setFont(UiResources.monospacedFont12);
 		 favoritesMenu.add(addDirToDesktopItem);

              ctmenu.add(favoritesMenu);

             		 JMenu exportMenu	 =new JMenu("Export");

           	  JMenuItem exportAllItem=new JMenuItem("Export All Entries");
		 exportAllItem.addActionListener(menuhandler);
       	 exportAllItem.setFont(UiResources.monospacedFont12);
 		 exportMenu.add(exportAllItem);


           	  JMenuItem exportsSelectedItem=new JMenuItem("Export Selected Files");
		 exportsSelectedItem.addActionListener(menuhandler);
       	 exportsSelectedItem.setFont(UiResources.monospacedFont12);
 		 exportMenu.add(exportsSelectedItem);

              ctmenu.add(exportMenu);

              ctmenu.addSeparator();

                  // Mixes handler-driven items with two items backed by their own Action objects,
                  // which are built from the selection as it stands when the menu opens.
                  JMenu fileOperationsMenu		=new JMenu("File/Directory Operations");

           	  // Rename, Run File, Display Directory Flat, likely duplicates and parsed tokens are
           	  // disabled for two or more selected rows.
           	  JMenuItem renameItem=new JMenuItem("Rename File");
		 renameItem.addActionListener(menuhandler);
       	 renameItem.setFont(UiResources.monospacedFont12);
 		 fileOperationsMenu.add(renameItem);

           	  JMenuItem copyFilesItem=new JMenuItem("Copy Files");
		 copyFilesItem.addActionListener(menuhandler);
       	 copyFilesItem.setFont(UiResources.monospacedFont12);
 		 fileOperationsMenu.add(copyFilesItem);

           	  JMenuItem copyIndexFilesItem=new JMenuItem("Copy Index-Files");
		 copyIndexFilesItem.addActionListener(menuhandler);
       	 copyIndexFilesItem.setFont(UiResources.monospacedFont12);
 		 fileOperationsMenu.add(copyIndexFilesItem);

           	  JMenuItem moveFilesItem=new JMenuItem("Move Files");
		 moveFilesItem.addActionListener(menuhandler);
       	 moveFilesItem.setFont(UiResources.monospacedFont12);
 		 fileOperationsMenu.add(moveFilesItem);

           	  JMenuItem moveDirectoriesItem=new JMenuItem("Move Directories");
		 moveDirectoriesItem.addActionListener(menuhandler);
       	 moveDirectoriesItem.setFont(UiResources.monospacedFont12);
 		 fileOperationsMenu.add(moveDirectoriesItem);

           	  JMenuItem runFileItem=new JMenuItem("Run File");
		 runFileItem.addActionListener(menuhandler);
       	 runFileItem.setFont(UiResources.monospacedFont12);
 		 fileOperationsMenu.add(runFileItem);

              fileOperationsMenu.addSeparator();

           	  JMenuItem displayDirFlattedItem=new JMenuItem("Display Directory Flat");
		 displayDirFlattedItem.addActionListener(menuhandler);
       	 displayDirFlattedItem.setFont(UiResources.monospacedFont12);
 		 fileOperationsMenu.add(displayDirFlattedItem);

              JMenuItem displayDuplicatesItem=new JMenuItem("Display Directory's likely Duplicates");
		 displayDuplicatesItem.addActionListener(menuhandler);
       	 displayDuplicatesItem.setFont(UiResources.monospacedFont12);
 		 fileOperationsMenu.add(displayDuplicatesItem);

              JMenuItem displayTokensItem=new JMenuItem("Display the File's parsed tokens");
		 displayTokensItem.addActionListener(menuhandler);
       	 displayTokensItem.setFont(UiResources.monospacedFont12);
 		 fileOperationsMenu.add(displayTokensItem);

              //location of the first selected row, handed to the synchronizer and the differences action
              String path1=table.getSelectedRowCount()<3
                   ? String.valueOf(((yxTableModel)owner.tableModel).getYxRowAt(table.convertRowIndexToModel(table.getSelectedRows()[0])).getLocation()) : null;
              // The action receives path1 now, so the path is fixed at popup time. With rows A and
              // B selected, path1 is the location of whichever comes first in the table's current
              // order. With three or more rows it is null. getSelectedRows() is never empty here
              // because the clicked row was added above.
              yxSynchronizeFiles aa=new yxSynchronizeFiles(path1, null, null);
              // Choosing this item runs the action's own actionPerformed rather than menuhandler;
              // setText afterwards replaces the label the action supplied.
              JMenuItem synchronizedItem=new JMenuItem(aa);
              synchronizedItem.setText("Synchronize Roots");
              synchronizedItem.setFont(UiResources.monospacedFont12);
 		 fileOperationsMenu.add(synchronizedItem);

              //location of the second selected row, only when exactly two rows are selected
              String path2=table.getSelectedRowCount()==2
                   ? String.valueOf(((yxTableModel)owner.tableModel).getYxRowAt(table.convertRowIndexToModel(table.getSelectedRows()[1])).getLocation()) : null;
              // Worked case: one selected row gives path1 as its location and path2 null, and two
              // rows give both locations in view order. Three rows give null for both, but the
              // item is then disabled by k<3.
              yxDisplayRootDifferences aa2 = new yxDisplayRootDifferences(path1, null, path2);
              JMenuItem differencesItem=new JMenuItem(aa2);
              differencesItem.setText("Display Root Differences");
              differencesItem.setFont(UiResources.monospacedFont12);
 		 fileOperationsMenu.add(differencesItem);


              // Goes through menuhandler and, like Display Root Differences, is enabled for one or
              // two selected rows.
              JMenuItem contentsDifferencesItem=new JMenuItem("Display File Contents Differences");
		 contentsDifferencesItem.addActionListener(menuhandler);
       	 contentsDifferencesItem.setFont(UiResources.monospacedFont12);
 		 fileOperationsMenu.add(contentsDifferencesItem);

                  fileOperationsMenu.addSeparator();

           	  // Removal from the index, as opposed to the two !!! items below that delete from
           	  // disc; all five are enabled whatever the selection size.
           	  JMenuItem removeFilesItem=new JMenuItem("Remove Files from Index");
		 removeFilesItem.addActionListener(menuhandler);
       	 removeFilesItem.setFont(UiResources.monospacedFont12);
 		 fileOperationsMenu.add(removeFilesItem);

           	  JMenuItem removeDirectoriesItem=new JMenuItem("Remove Directories from Index");
		 removeDirectoriesItem.addActionListener(menuhandler);
       	 removeDirectoriesItem.setFont(UiResources.monospacedFont12);
 		 fileOperationsMenu.add(removeDirectoriesItem);

           	  JMenuItem removeAllArchiveEntriesItem=new JMenuItem("Remove all Entries of the selected Archives");
		 removeAllArchiveEntriesItem.addActionListener(menuhandler);
       	 removeAllArchiveEntriesItem.setFont(UiResources.monospacedFont12);
 		 fileOperationsMenu.add(removeAllArchiveEntriesItem);

           	  JMenuItem deleteFilesItem=new JMenuItem("!!! Delete Files from Disc");
		 deleteFilesItem.addActionListener(menuhandler);
       	 deleteFilesItem.setFont(UiResources.monospacedFont12);
 		 fileOperationsMenu.add(deleteFilesItem);

           	  JMenuItem deleteDirsItem=new JMenuItem("!!! Delete Directories from Disc");
		 deleteDirsItem.addActionListener(menuhandler);
       	 deleteDirsItem.setFont(UiResources.monospacedFont12);
 		 fileOperationsMenu.add(deleteDirsItem);

             ctmenu.add(fileOperationsMenu);


              //enable or disable the menu items depending on the number of selected rows
              int k=table.getSelectedRowCount();

              // Every mode-3 item gets an explicit enabled state. k is at least 1 because the
              // clicked row was added, so k<2 means exactly one row and k<3 means one or two.
              openItem.setEnabled(true);
              exportAllItem.setEnabled(true);
              openWithItem.setEnabled(true);
              indexFilesItem.setEnabled(true);
              removeFilesItem.setEnabled(true);
              moveFilesItem.setEnabled(true);
              queryLocationItem.setEnabled(k<2);
              queryFilenameItem.setEnabled(k<2);
              addDirsToFavoritesItem.setEnabled(true);
              appendSearchKeysItem.setEnabled(true);
              indexSelectedFilesItem.setEnabled(true);
              gotoLocationItem.setEnabled(k<2);
              // getSelectedRow gives the lowest selected view index, which is converted to a model
              // index before the row is fetched. String.valueOf turns a null filename into the
              // text "null" before FileUtils.isIndexableDocument sees it. The filename test runs
              // first, and k<2 then disables the item for larger selections.
              gotoIndexLocationItem.setEnabled(FileUtils.isIndexableDocument(String.valueOf(((yxTableModel)owner.tableModel).getYxRowAt(table.convertRowIndexToModel(table.getSelectedRow())).getFilename()))
                   && k<2);
              renameItem.setEnabled(k<2); //single only
              addFilesToFavoritesItem.setEnabled(true);
              indexSelectedDirsItem.setEnabled(true);
              runFileItem.setEnabled(k<2);
              refreshItem.setEnabled(true);
              querySizeItem.setEnabled(k<2);
              // k<2 is tested first, so the two archive lookups run only for a single row.
              // Concatenating with "" turns a null filename or parent archive into "null". The
              // item is enabled if either value passes FileUtils.isArchiveFile.
              queryArchives.setEnabled(k<2 && (FileUtils.isArchiveFile(""+((yxTableModel)owner.tableModel).getYxRowAt(table.convertRowIndexToModel(table.getSelectedRow())).getFilename())
                   || FileUtils.isArchiveFile(""+((yxTableModel)owner.tableModel).getYxRowAt(table.convertRowIndexToModel(table.getSelectedRow())).getParentzip())));
              healthCheckDirsItem.setEnabled(true);
              removeDirectoriesItem.setEnabled(true);
              deleteFilesItem.setEnabled(true);
              deleteDirsItem.setEnabled(true);
              printTableItem.setEnabled(true);
              copyFilesItem.setEnabled(true);
              copyIndexFilesItem.setEnabled(true);
              importItem.setEnabled(k<2);
              removeAllArchiveEntriesItem.setEnabled(true);
              replaceSearchKeysItem.setEnabled(true);
              displayDirFlattedItem.setEnabled(k<2);
              healthCheckFilesItem.setEnabled(true);
              moveDirectoriesItem.setEnabled(true);
              // Context 4 (ICON_RUNSQLONDB) is the one case where exporting the selected rows is switched off.
              exportsSelectedItem.setEnabled(owner.getContext()!=4);
              // Synchronize Roots needs exactly one row, while Display Root Differences accepts
              // one or two. With k=2 the first is disabled and the second enabled, matching path2
              // being set only when k is 2.
              synchronizedItem.setEnabled(k<2);
              differencesItem.setEnabled(k<3);
              contentsDifferencesItem.setEnabled(k<3); //compare two selected files
              displayDuplicatesItem.setEnabled(k<2);
              displayTokensItem.setEnabled(k<2);
              addFileToDesktopItem.setEnabled(true);
              addDirToDesktopItem.setEnabled(true);

              // These accelerators show the same keys that KeyShortcutListener acts on: O, I, K,
              // G, L, F5, E, R, T and P.
              openItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK));
              indexFilesItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, ActionEvent.CTRL_MASK));
              appendSearchKeysItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_K, ActionEvent.CTRL_MASK));
              gotoLocationItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G, ActionEvent.CTRL_MASK));
              gotoIndexLocationItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, ActionEvent.CTRL_MASK));
              // F5 carries no modifier, matching KeyShortcutListener, which also handles F5
              // without Ctrl.
              refreshItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
              copyFilesItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, ActionEvent.CTRL_MASK));
              replaceSearchKeysItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK));
              displayDirFlattedItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, ActionEvent.CTRL_MASK));
              printTableItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK));
                   }
              else if (owner.mode==1) {

           	  // None of the mode-3 variables are in scope in this branch, so items with the same
           	  // labels, such as export and print, are created again as new locals.
           	  JMenuItem selectColumnItem=new JMenuItem("Toggle Column-Selection On/Off");
		 selectColumnItem.addActionListener(menuhandler);
       	 selectColumnItem.setFont(UiResources.monospacedFont12);
 		 ctmenu.add(selectColumnItem);

         	   ctmenu.addSeparator();

              JMenuItem displayNotEmptyColumnsItem=new JMenuItem("Display only not-empty columns");
		 displayNotEmptyColumnsItem.addActionListener(menuhandler);
       	 displayNotEmptyColumnsItem.setFont(UiResources.monospacedFont12);
 		 ctmenu.add(displayNotEmptyColumnsItem);

              JMenuItem displayEmptyColumnsItem=new JMenuItem("Display only     empty columns");
		 displayEmptyColumnsItem.addActionListener(menuhandler);
       	 displayEmptyColumnsItem.setFont(UiResources.monospacedFont12);
 		 ctmenu.add(displayEmptyColumnsItem);

           	  JMenuItem resetFiltersItem=new JMenuItem("Reset  All Filters");
		 resetFiltersItem.addActionListener(menuhandler);
       	 resetFiltersItem.setFont(UiResources.monospacedFont12);
 		 ctmenu.add(resetFiltersItem);

         	   ctmenu.addSeparator();

    	  JMenuItem exportAllItem=new JMenuItem("Export All Entries");
                exportAllItem.addActionListener(menuhandler);
            exportAllItem.setFont(UiResources.monospacedFont12);
 	     ctmenu.add(exportAllItem);

           JMenuItem compareRowsitem=new JMenuItem("Compare Selected Rows");   //compare an arbitrary number of rows in table
           compareRowsitem.addActionListener(menuhandler);
           compareRowsitem.setFont(UiResources.monospacedFont12);
           ctmenu.add(compareRowsitem);

   	  JMenuItem printTableItem=new JMenuItem("Print Table Contents");
              printTableItem.addActionListener(menuhandler);
            printTableItem.setFont(UiResources.monospacedFont12);
  	     ctmenu.add(printTableItem);

                 displayNotEmptyColumnsItem.setEnabled(true);
                 displayEmptyColumnsItem.setEnabled(true);
                 resetFiltersItem.setEnabled(true);
              selectColumnItem.setEnabled(true);

              exportAllItem.setEnabled(true);
              // Enabled for 2 to 500 selected rows inclusive: 1 gives false, 500 true and 501
              // false. A right click with nothing else selected leaves it disabled, since the
              // selection then holds only the clicked row.
              compareRowsitem.setEnabled(table.getSelectedRowCount()>=2&&table.getSelectedRowCount()<=500);

              printTableItem.setEnabled(true);

                // The Ctrl+P accelerator is set here too, so the print item shows the same key in
                // both layouts.
                printTableItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK));}

              // Shown at the event's x and y, taken as coordinates relative to table.
              ctmenu.show(table, event.getX(), event.getY());
	    }
	    }
    }
}

/*
 * Handles the buttons and menu commands of the favorites panel pnl11. It first picks the list to
 * work on, then dispatches on the event source to add, edit, delete or move favorites, rename or
 * delete groups, import, export or synchronize .ini files, build a map, and run a few utility
 * actions. Favorites live in the shared Properties AppConfig.favorites, keyed by "[" + favorite +
 * "]", with values holding the group name optionally followed by "|" and a comment. Most editing
 * branches detach pnl11's list listeners and call FavoritesConfigList.bindComponents with the
 * properties, lists, models, comment area and yx_favorites.ini path. They then run a
 * FavoritesConfigList update, restore the selection and comment text, and reattach the listeners.
 * yxIxanosMain.disableButtons and enableButtons bracket most long-running actions.
 */
package app.pelrerel.gui;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.ListModel;
import javax.swing.filechooser.FileFilter;

import app.pelrerel.AppConfig;
import app.pelrerel.EditorOpener;
import app.pelrerel.FileUtils;
import app.pelrerel.HealthChecker;
import app.pelrerel.Logger;
import app.pelrerel.gui.listeners.FavoritesMenuListener;
import app.pelrerel.lanera.PropertyLoader;
import yx.pelrerel.types.FavoriteEntry;
import yx.pelrerel.types.yxCircleRecord;
import yx.pelrerel.types.yxRectangleRecord;
import app.pelrerel.util.FavoritesConfigList;
import app.pelrerel.yxIxanosMain;

	/**
	 * Dispatches on identity against pnl11's button fields or, for menu items, on their exact
	 * text. The list and transformed fields are reset at the start of each event and then read by
	 * the private helpers below.
	 */
	public class FavoritesActionListener
	implements ActionListener	
	{
		/**
		 * List the current event works on. It is reassigned at the start of every actionPerformed,
		 * so the constructor argument only matters until the first event arrives.
		 */
		private JList list ;
		/**
		 * True only while handling an event whose source carried a TRANSFORM list. In that case
		 * list rows may be FavoriteEntry wrappers, which the helpers unwrap to their favorite
		 * field.
		 */
		private boolean transformed = false ;
		public FavoritesActionListener(JList list)
			{
			this.list = list;
			transformed = false;
			};
			
		// element at index n; in transformed mode FavoriteEntry items are unwrapped to their favorite
		private Object getItemAt(int n)
			{
			// In normal mode the raw model element is returned. Callers turn it into a key with
			// String.valueOf and brackets, so a row's text must equal the stored favorite text for
			// the lookup to hit.
			if (transformed)
				{
				if (list.getModel().getElementAt(n) instanceof FavoriteEntry)
					{
					return ((FavoriteEntry)list.getModel().getElementAt(n)).favorite;
					}
				else
					{
					return list.getModel().getElementAt(n);
					}
				}
			else
				{
				return list.getModel().getElementAt(n);
				}
			}
		// selected elements; in transformed mode FavoriteEntry items are unwrapped to their favorite
		private Object[] getSelectedItems()
			{
			if (transformed)
				{
				Object[] selObj = list.getSelectedValues();
				// Unlike normal mode, an empty selection here yields null rather than an empty
				// array. The DELETE and MOVE callers reach this only after checking that something
				// is selected.
				if (selObj.length == 0)
					{
					return null;
					}
				else
					{
					// Only the first element's type is tested, so a selection is expected to be
					// either all FavoriteEntry rows or none; a mixed selection fails the cast
					// inside the loop. The array from getSelectedValues is overwritten in place
					// and returned.
					if (selObj[0] instanceof FavoriteEntry)
						{
						for (int i = 0 ; i < selObj.length ; i++)
							{
							selObj[i] = ((FavoriteEntry)selObj[i]).favorite;
							}
						return selObj;
						}
					else
						{
						return list.getSelectedValues();
						}
					}
				}
			else
				{
				return list.getSelectedValues();
				}
			}
		// selected element; in transformed mode a FavoriteEntry is unwrapped to its favorite
		private Object getSelectedItem2()
			{
			if (transformed)
				{
				Object selObj = list.getSelectedValue();
				// getSelectedValue returns null when nothing is selected, so a null result from
				// this helper means an empty selection in either mode.
				if (selObj == null)
					{
					return null;
					}
				else
					{
					if (selObj instanceof FavoriteEntry)
						{
						return ((FavoriteEntry)selObj).favorite;
						}
					else
						{
						return list.getSelectedValue();
						}
					}
				}
			else
				{
				return list.getSelectedValue();
				}
			}

		@Override
		public void actionPerformed(ActionEvent e)
			{
			Object src = e.getSource();
			
			//assign the local reference
			this.list = pnl11.list_1_11;
			// Clearing transformed here keeps a TRANSFORM list from an earlier event from
			// affecting this one.
			this.transformed = false;
			
			//read the client Object with key "TRANSFORM" 
			if (e.getSource() instanceof JComponent)
				{
				// A source component can hand over a different JList through its TRANSFORM client
				// property. The property must hold a JList or null, because any other value fails
				// this cast.
				JList sourceList = (JList)((JComponent)e.getSource()).getClientProperty("TRANSFORM");			
				if (sourceList != null)
					{
					this.list = sourceList;
					// The property is cleared right after it is read, so it applies to this one
					// event only. A later event from the same component falls back to
					// pnl11.list_1_11 unless TRANSFORM is set again.
					this.transformed = true;
					((JComponent)e.getSource()).putClientProperty("TRANSFORM",null);
					}
				}
			if (FileUtils.verbose) 
				{
				System.out.println("TRANSFORM=["+this.transformed+"]["+((this.list==null)?"NULL":"OK")+"][pnl11ActionListener]");
				}
			
			// Buttons are matched by reference against pnl11's fields, and menu items further down
			// by their label. The first matching branch handles the event and the others are
			// skipped.
			if (e.getSource() == pnl11.button_1_11)
				{
				//---- ADD	
				Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","START","","[Add a Favorite]");
				yxIxanosMain.disableButtons();
				
				// Indices are saved before the dialog so the selection can be restored after the
				// rebuild when the favorite stays in its group.
				int[] selItem = list.getSelectedIndices();
				
				// holdLastSelectedDir is static state on yxIxanosMain. With no selection it keeps
				// whatever an earlier action left there, and that value seeds the dialog's
				// favorite, start directory and prefill lookup.
				if (list.getSelectedIndex() > -1) yxIxanosMain.holdLastSelectedDir = ""+getItemAt(list.getSelectedIndex());
				// The last constructor argument classifies the seed text: 0 when
				// pnl11.favIsFileOrDir accepts it, otherwise 1 when favIsALink does, otherwise 2.
				favoritesDialog fd2 = new favoritesDialog(yxIxanosMain.mainWindow,"Insert a new Favorite", true, pnl11.favIsFileOrDir(yxIxanosMain.holdLastSelectedDir)?0:(pnl11.favIsALink(yxIxanosMain.holdLastSelectedDir)?1:2) );
				GuiUtils.centerOnParent(fd2);
				fd2.setDirToStartFrom(new File(yxIxanosMain.holdLastSelectedDir));
				
				// An existing entry for the seed text supplies the prefilled group and comment; a
				// blank or missing value falls back to the Default group.
				String tmp = (String)AppConfig.favorites.getProperty("["+yxIxanosMain.holdLastSelectedDir+"]");
				if (FileUtils.isBlank(tmp))
					{
					fd2.setGroup("Default");
					}
				else
					{
					fd2.setGroup(FavoritesConfigList.getGroupName(tmp));
					}
				fd2.setFavorites(new String[] {yxIxanosMain.holdLastSelectedDir} );
				fd2.setFavoritesComment(FavoritesConfigList.getComment(tmp));
				fd2.setResizable(false);
				fd2.setVisible(true);
				
				// A cancelled dialog leaves the properties and lists untouched and only re-enables
				// the buttons.
				if (fd2.cancelled)
					{
					Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","","INFO","[Add a Favorite] - Cancelled by user.");
					yxIxanosMain.enableButtons();
					Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","END","","[Add a Favorite]");
					return;
					}
				// Listeners are detached under the ADDFAVORITE tag, and the same tag reattaches
				// them at the end of this branch.
				pnl11.removeListListeners("ADDFAVORITE");            			
				//process favorites
				FavoritesConfigList.bindComponents(
						AppConfig.favorites,
						this.list,
						pnl11.list_2_11,
						pnl11.listModel_list_1_11,
						pnl11.listModel_list_2_11,
						pnl11.textarea_1_11,
						AppConfig.getRunDir()+"config/yx_favorites.ini");								
				// insertProperties takes no list, model or file argument, so it depends on the
				// bindComponents call just above. Its returned table replaces AppConfig.favorites.
				AppConfig.favorites = FavoritesConfigList.insertProperties(fd2.getGroup(),fd2.getFavorites(),fd2.getFavoritesComment());
				if (this.transformed)
					{
					int tmp2 = list.getSelectedIndex();
					// In transformed mode the list model must be a sortedListModel. The new row is
					// a FavoriteEntry built from the dialog's comment and its flat favorite text.
					sortedListModel model = (sortedListModel)list.getModel();
					model.addElement( new FavoriteEntry(fd2.getFavoritesComment(),fd2.getFavoritesFlat()));
					}
				pnl11.list_2_11.setSelectedValue( fd2.getGroup(), true);
				// If the chosen group equals the group the seed text had before, the saved indices
				// are restored. Otherwise the first row is selected and selItem becomes {0}, so
				// the comment refresh below reads that row.
				if (fd2.getGroup().equalsIgnoreCase(FavoritesConfigList.getGroupName(tmp)))
					{
					this.list.setSelectedIndices(selItem);
					}
				else
					{
					selItem = new int[]{0};
					this.list.setSelectedIndex(0);
					}
				// Refreshes the comment box from the first selected row, using the rebuilt
				// properties; an empty list (e.g. nothing was added) has no row to read.
				if ( (selItem != null) && (selItem.length > 0) && (this.list.getModel().getSize() > 0) )
					{
					String selFav = String.valueOf(this.getItemAt(selItem[0]));
					pnl11.textarea_1_11.setText(FavoritesConfigList.getComment(AppConfig.favorites.getProperty("["+selFav+"]")));
					}					

				pnl11.addListListeners("ADDFAVORITE");
				yxIxanosMain.enableButtons();
				Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","END","","[Add a Favorite]");
				}
			else if (e.getSource() == pnl11.button_2_11)
				{
				//---- DELETE
				Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","START","","[Remove a Favorite]");
				// Both a favorite and a group must be selected; otherwise only a hint is shown.
				if ( (this.list.getSelectedIndices() != null) 
						&& (this.list.getSelectedIndices().length>=1) 
						&& (pnl11.list_2_11.getSelectedIndices() != null) 
						&& (pnl11.list_2_11.getSelectedIndices().length>=1) 
					)
					{
					// The confirmation lists the selected favorites one per line through
					// getSelectedItems, so transformed rows appear as their unwrapped favorite
					// text.
					int choice = DialogHelper.showYesNo(yxIxanosMain.mainWindow,
							"You are about to delete the following favorite \n\n"+
							FileUtils.joinLines(getSelectedItems(),'\n')+"\n"+"\n"+
							"Do you want to continue ?\n",
							"Confirmation Request");
					if (choice==0) // YES = 0 NO = 1	
						{
						pnl11.removeListListeners("DELFAVORITE");            			
						//process favorites
						FavoritesConfigList.bindComponents(
								AppConfig.favorites,
								this.list,
								pnl11.list_2_11,
								(sortedListModel)this.list.getModel(),
								pnl11.listModel_list_2_11,
								pnl11.textarea_1_11,
								AppConfig.getRunDir()+"config/yx_favorites.ini");			
						// removeProperties takes no arguments and acts on what was bound just
						// above. Here that binding uses this.list's own model cast to
						// sortedListModel, rather than pnl11.listModel_list_1_11.
						AppConfig.favorites = FavoritesConfigList.removeProperties();
						// After removal the comment area shows the comment of whichever row is
						// still selected, if any.
						if (this.list.getSelectedIndices().length > 0)
							{
							String selFav = String.valueOf(this.getSelectedItem2());
							pnl11.textarea_1_11.setText(
								FavoritesConfigList.getComment(AppConfig.favorites.getProperty("["+selFav+"]")));
							}					
						pnl11.addListListeners("DELFAVORITE");
						pnl11.setEnableEditButton(true);
						Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","END","","[Remove a Favorite]");
						}
					}
				else
					{
	    			DialogHelper.showMessage(yxIxanosMain.mainWindow,"Please make a selection","HINT");	    			
					}
				}
			else if (e.getSource() == pnl11.button_3_11)
				{	
				//---- EDIT
				Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","START","","[Edit a Favorite]");
				yxIxanosMain.disableButtons();
				
				int lastSelected = 0;
				if ( (this.getSelectedItem2() == null)  
						|| (pnl11.list_2_11.getSelectedValue() == null) 
						)
					{
	    			DialogHelper.showMessage(yxIxanosMain.mainWindow,"Please make a selection","HINT");
					yxIxanosMain.enableButtons();
					Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","END","","[Edit a Favorite]");
					return;
					}
				// The index is captured before the dialog because the transformed branch below
				// replaces or removes the row at this position.
				lastSelected = this.list.getSelectedIndex();
				// selItem is the pre-edit favorite text. It serves as the key for the prefill
				// lookup, the start directory, and the first argument handed to editProperty.
				String selItem = String.valueOf(this.getSelectedItem2());
				
				String tmp = (String)AppConfig.favorites.getProperty("["+selItem+"]");
				favoritesDialog fd2 = new favoritesDialog(yxIxanosMain.mainWindow,"Edit a Favorite", false, pnl11.favIsFileOrDir(selItem)?0:(pnl11.favIsALink(selItem)?1:2));
				GuiUtils.centerOnParent(fd2);
				fd2.setDirToStartFrom(new File(selItem));
				// The dialog is seeded with the current text, and getFavoritesFlat later returns
				// the edited value.
				fd2.setFavoritesFlat(selItem);
				
				if (FileUtils.isBlank(tmp))
					{
					fd2.setGroup("Default");
					}
				else
					{
					fd2.setGroup(FavoritesConfigList.getGroupName(tmp));
					}
				fd2.setFavoritesComment(FavoritesConfigList.getComment(tmp));
				fd2.setResizable(false);
				fd2.setVisible(true);
				
				if (fd2.cancelled)
					{
					Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","","INFO","[Edit a Favorite] - Cancelled by user.");
					yxIxanosMain.enableButtons();
					Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","END","","[Edit a Favorite]");
					return;
					}				

				pnl11.removeListListeners("RENAMEFAVORITE");            			
				//process favorites
				FavoritesConfigList.bindComponents(
						AppConfig.favorites,
						this.list,
						pnl11.list_2_11,
						pnl11.listModel_list_1_11,
						pnl11.listModel_list_2_11,
						pnl11.textarea_1_11,
						AppConfig.getRunDir()+"config/yx_favorites.ini");								
				// editProperty gets the pre-edit text, the edited text, the group and the comment.
				// Like the other update calls, it depends on the binding made just above.
				FavoritesConfigList.editProperty(
						selItem,
						fd2.getFavoritesFlat(),
						fd2.getGroup(),
						fd2.getFavoritesComment());
				if (this.transformed)
					{
					String favComment = fd2.getFavoritesComment();
					// In transformed mode, an edit that leaves a comment replaces the row at
					// lastSelected with a new FavoriteEntry. An empty comment removes that row
					// from the model instead.
					if (FileUtils.hasText(favComment))
					    {
						((sortedListModel)this.list.getModel()).set( lastSelected, new FavoriteEntry(favComment,fd2.getFavoritesFlat()));
						}
					else
						{
						((sortedListModel)this.list.getModel()).remove(lastSelected);
						}
					}
				pnl11.list_2_11.setSelectedValue( fd2.getGroup(), true);
				// If the group is unchanged, the row is reselected by the pre-edit text selItem;
				// otherwise the first row is selected. The comment area then follows whatever ends
				// up selected.
				if (fd2.getGroup().equalsIgnoreCase(FavoritesConfigList.getGroupName(tmp)))
					{
					this.list.setSelectedValue(selItem,true);
					}
				else
					{
					this.list.setSelectedIndex(0);
					}
				if (this.getSelectedItem2() != null)
					{
					String selFav = String.valueOf(this.getSelectedItem2());
					pnl11.textarea_1_11.setText(FavoritesConfigList.getComment(AppConfig.favorites.getProperty("["+selFav+"]")));
					}	
				pnl11.addListListeners("RENAMEFAVORITE");
				yxIxanosMain.enableButtons();
				Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","END","","[Edit a Favorite]");
				return;
				}
			else if ( (src instanceof JMenuItem ) && ((JMenuItem)src).getText().equals("Display Comments") )
				{
				//---- DISPLAY COMMENTS
				Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","START","","[Display Comments]");

				// The current list's model is passed, so in transformed mode the comments come
				// from the TRANSFORM list.
				pnl11.displayComments(this.list.getModel());
				
				Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","END","","[Display Comments]");
				}
			else if ( (src instanceof JMenuItem ) && ((JMenuItem)src).getText().equals("Import      Favorites") )
				{
				//---- IMPORT FAVORITES
				Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","START","","[Import Favorites]");
				yxIxanosMain.disableButtons();
				
				StringBuffer impSummary = new StringBuffer();
				
				// Null means the input dialog was cancelled; an empty string is accepted and
				// passed on as the prefix.
				String group = DialogHelper.showTextInputDefault(yxIxanosMain.mainWindow,"Enter a prefix for the favorites you want to import:", "");
				if ( group == null )
					{
					yxIxanosMain.enableButtons();
					Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","END","","[Import Favorites]");
					return;
					}

				//LAUNCH FILE CHOOSER: YXFILECHOOSER
				yxJFileChooser chooser = GuiUtils.getFileChooser();
				// The chooser starts in the directory named by the text of pnl5.combo_2_5's
				// selected item, or in AppConfig.getParentDir() when that text is blank.
				chooser.setCurrentDirectory(
				    (FileUtils.isBlank(""+pnl5.combo_2_5.getModel().getSelectedItem()))?        				    
				       (AppConfig.getParentDir()):
				       new File(""+pnl5.combo_2_5.getModel().getSelectedItem())
				    );
				chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);		
				// All existing choosable filters are removed first, so the INI filter set next is
				// the only one offered.
				FileFilter[] filter = chooser.getChoosableFileFilters();	
				if (filter != null) 
					{
					int wal;
					for (wal=0;wal<filter.length;wal++)
						{
						chooser.removeChoosableFileFilter(filter[wal]);
						}
					}	    		
				chooser.setFileFilter(new ExtensionFileFilter("ini","INI Files (*.INI)"));
				int option = chooser.showDialog(yxIxanosMain.mainWindow,"select file");
				// Cancel, error or no selected file each end the branch with the buttons
				// re-enabled.
				if (option == JFileChooser.ERROR_OPTION || option == JFileChooser.CANCEL_OPTION || (chooser.getSelectedFile()==null) ) 
					{
					yxIxanosMain.enableButtons();
					Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","END","","[Import Favorites]");
					return;
					}
				File selFile2 = chooser.getSelectedFile();
				String filename = selFile2.getAbsolutePath();
				//LAUNCH FILE CHOOSER
				Properties props = null; 
				// LAUNCH PROPERTIES LOADER
				props = PropertyLoader.loadPropFile(filename,null); 
				// A file PropertyLoader cannot load is reported on standard output only; the
				// favorites and lists stay as they were.
				if (props == null)
					{
					System.out.println("The given File could not be processed.["+filename+"]");
					yxIxanosMain.enableButtons();
					return;
					}
				// The entered prefix, the loaded table and the current favorites go to
				// concatProperties, whose result replaces AppConfig.favorites. Any report text it
				// writes into impSummary decides below whether a report dialog appears.
				AppConfig.favorites = PropertyLoader.concatProperties(group,props,AppConfig.favorites,impSummary);	

				// process favorites
				FavoritesConfigList.bindComponents(
						AppConfig.favorites,
						this.list,
						pnl11.list_2_11,
						pnl11.listModel_list_1_11,
						pnl11.listModel_list_2_11,
						pnl11.textarea_1_11,
						AppConfig.getRunDir()+"config/yx_favorites.ini");
				// The merged table is saved and the Default group is shown; both calls rely on the
				// binding just above.
				FavoritesConfigList.saveProperties();
				FavoritesConfigList.showProperties("Default",false,true,FavoritesConfigList.filterScope);

				// With a non-empty list the first row is selected and its comment shown; an empty
				// list leaves the comment area unchanged here.
				if (this.list.getModel().getSize() > 0) 
					{
					this.list.setSelectedIndex(0);
					
					String selFav = String.valueOf(this.getItemAt(0));
					pnl11.textarea_1_11.setText(FavoritesConfigList.getComment(AppConfig.favorites.getProperty("["+selFav+"]")));					
					}
				pnl11.list_2_11.setSelectedValue( "Default", true);
				
				// The loaded table is emptied once merged. The report dialog appears only when
				// concatProperties wrote something into impSummary.
				props.clear();
				if (impSummary.length()>0)
					{
					DialogHelper.showMessage(yxIxanosMain.mainWindow,"The import was successfully completed.\n\n"+impSummary.toString()+"\n"+"\n","Report");
					}
				System.gc();
				
				yxIxanosMain.enableButtons();
				Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","END","","[Import Favorites]");
				}
			else if ( (src instanceof JMenuItem ) && ((JMenuItem)src).getText().equals("Export      Favorites to File") )
				{
				//---- EXPORT FAVORITES
				Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","START","","[Export Favorites]");

				// Export is delegated to FavoritesMenuListener. A throwaway menu item labelled
				// Export files becomes the source of a synthetic ACTION_PERFORMED event, so that
				// listener runs its Export files action on this.list with the false flag given
				// here.
				FavoritesMenuListener favMrkMl = new FavoritesMenuListener(this.list,false);
				JMenuItem exportMi = new JMenuItem("Export files");
				favMrkMl.actionPerformed(new ActionEvent(
											exportMi,	// source
											ActionEvent.ACTION_PERFORMED,	//int id
											"Export files" 	//String command
											));
												
				Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","END","","[Export Favorites]");
				}
			else if (e.getSource() == pnl11.button_4_11)
				{	
				//---- MAP
  
				int listSize = pnl11.list_1_11.getModel().getSize();
				
				// The map is built from pnl11.list_1_11 directly rather than this.list, so a
				// TRANSFORM list is ignored here. An empty group stops with a hint.
				if (listSize==0)
					{
	    			DialogHelper.showMessage(yxIxanosMain.mainWindow,"This Group is empty. Please select a non-empty Group!","HINT");
	    			return;
					}

				// groupName labels the circle and is passed into every rectangle record.
				String groupName = String.valueOf(pnl11.list_2_11.getSelectedValue());
				ListModel lm = pnl11.list_1_11.getModel();
				String item = null;
				yxThemesPanel rmi = new yxThemesPanel(false);
				Point tempP = null;
				// Rectangles are 120 wide and 120/6 = 20 high, stacked down from (100,100) in
				// steps of 120/10 = 12 pixels, so row 3 starts at y = 136. The group circle sits
				// at (80,80) with size 100*3/5 = 60.
				int tempD = 120;
				int tempC = 100;
				int tempZ = 80;
				int defX = 100;
				int defY = 100;
				int i = 0;
				for (i = 0 ;i<listSize;i++)
						{
						item = String.valueOf(lm.getElementAt(i));
						// Each row's text is turned into its property key by toFavoriteKey before
						// the lookup, and the entry's comment becomes the rectangle label.
						String favKey = FavoritesConfigList.toFavoriteKey(item);
						String val = (String)AppConfig.favorites.getProperty("["+favKey+"]");
						
						String tempmsg = null;
						tempmsg =  FavoritesConfigList.getComment(val);
						tempP = new Point(defX,defY+(tempD/10)*i);
						if (FileUtils.isBlank(tempmsg))
							{
							int hPosFirst=item.indexOf("://");
							if (hPosFirst==-1)
								{
								tempmsg = item;
								}
							else
								{
								// The lowercased text is also what gets stored as the rectangle's
								// item below.
								item=item.toLowerCase();
								int hPosSecond=item.indexOf("www.",hPosFirst+3);
								int hPosThird=0;
								if (hPosSecond!=hPosFirst+3)
									{
									tempmsg=item.substring(hPosFirst+3);
									hPosThird=tempmsg.indexOf("/");
									if (hPosThird>-1)
										{
										tempmsg=tempmsg.substring(0,hPosThird);
										}
									}
								else
									{
									tempmsg=item.substring(hPosSecond+4);
									hPosThird=tempmsg.indexOf("/");
									if (hPosThird>-1)
										{
										tempmsg=tempmsg.substring(0,hPosThird);
										}
									}
								}
							}
						rmi.addRectangle(
							new yxRectangleRecord(tempP,
							(int)tempD,(int)(tempD/6),tempmsg,
							item,groupName,tempmsg));
						}
				tempP = new Point(tempZ,tempZ);
				rmi.addCircle(new yxCircleRecord(tempP,(int)(tempC*3/5),(String)groupName,"",groupName,groupName));
						
				//transfer rmi mapped to original rmi
				rmi.cArr.removeAllElements();
				// cArr is rebuilt from the dialog's components. Each shape's record takes the
				// component's current x and y as its base, so positions read from the dialog
				// replace the ones computed above.
				for (i=0;i<rmi.dlg.getComponents().length;i++)
					{
					Component tempFig = rmi.dlg.getComponents()[i];
					if (FileUtils.verbose) 
						{
						System.out.println("...exporting Component ["+i+"]="+((tempFig==null)?"null":tempFig.getName())+" HASH="+tempFig.hashCode());
						}
					// The assert runs only when assertions are enabled; otherwise any component
					// that is not a yxRectangle is cast to yxCircle in the else branch.
					assert ( (tempFig instanceof yxCircle) || (tempFig instanceof yxRectangle) 
							) : "[yxMenuItem]: Unexpected Object -type found";
					if (tempFig instanceof yxRectangle)
						{
						yxRectangle realTempFig = (yxRectangle)tempFig;
						yxRectangleRecord realTempRec = realTempFig.getIntRecord();
						realTempRec.base.setLocation(realTempFig.getX(),realTempFig.getY());
						rmi.cArr.addElement(realTempRec);
						}
					else
						{
						yxCircle realTempFig = (yxCircle)tempFig;
						yxCircleRecord realTempRec = realTempFig.getIntRecord();
						realTempRec.base.setLocation(realTempFig.getX(),realTempFig.getY());
						rmi.cArr.addElement(realTempRec);
						}			
					}
				// The rebuilt vector and the dialog's THEMETOAUTOLOAD client property are handed
				// on through the Action of button_4_11, under the keys THEMEVECTOR and
				// THEMETOAUTOLOAD. That button must carry an Action for these calls to succeed.
				javax.swing.Action action = pnl11.button_4_11.getAction();
				action.putValue( "THEMEVECTOR",rmi.cArr);
				action.putValue( "THEMETOAUTOLOAD", rmi.dlg.getClientProperty("THEMETOAUTOLOAD") );			
					
				}
			else if (e.getSource() == pnl11.button_6_11)
				{
				//---- RENAME GROUP
				Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","START","","[Rename Favorites Group]");
				yxIxanosMain.disableButtons();
				
				// Rename needs a selected group, and its text prefills the group dialog's editable
				// combo.
				if (pnl11.list_2_11.getSelectedIndex() == -1)
					{
	    			DialogHelper.showMessage(yxIxanosMain.mainWindow,"Please select the Group you wish to rename.","HINT");
					yxIxanosMain.enableButtons();
					Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","END","","[Rename Favorites Group]");
					return;
					}
				
				String selItem2 = null;
				String selGroup = String.valueOf(pnl11.list_2_11.getModel().getElementAt(pnl11.list_2_11.getSelectedIndex()));
				String tmp = null;
				String tmp2 = null;
				Enumeration keys = null;

				favoritesGDialog fgd = new favoritesGDialog(yxIxanosMain.mainWindow,"Select or enter the new Favorite-Group Name");
				GuiUtils.centerOnParent(fgd);
				fgd.setResizable(false);
				fgd.combo_d_1_1.getEditor().setItem(selGroup);
				fgd.setVisible(true);
				
				// The new name is trimmed. The Default check comes only after the dialog closes
				// and compares the old name, ignoring case.
				selItem2 = fgd.getGroup().trim();
				
				if (fgd.cancelled) 
					{
					Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","","INFO","Cancelled by user.");
					yxIxanosMain.enableButtons();
					Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","END","","[Rename Favorites Group]");
					return;
					}

				Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","","INFO","Renaming Group ("+selGroup+") to ("+selItem2+")");
				if (selGroup.equalsIgnoreCase("Default"))
					{
	    			DialogHelper.showMessage(yxIxanosMain.mainWindow,"You cannot rename the Default Group!","HINT");
					yxIxanosMain.enableButtons();
					Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","END","","[Rename Favorites Group]");
					return;
					}
				
				pnl11.removeListListeners("RENAMEFAVORITEGROUP");

				// Every property whose group matches the old name, ignoring case, gets its value
				// rewritten to the new group plus "|comment" when a comment exists. For example,
				// Old|note becomes New|note and a plain Old becomes New. Keys are untouched, so
				// each favorite keeps its entry.
				keys = AppConfig.favorites.propertyNames();
				tmp = null;
				while (keys.hasMoreElements())
					{
					tmp2 = String.valueOf(keys.nextElement());
					tmp = AppConfig.favorites.getProperty(tmp2);
					
					String tmpComm = FavoritesConfigList.getComment(tmp);
					
					if (FavoritesConfigList.getGroupName(tmp).equalsIgnoreCase(selGroup))
						{
						AppConfig.favorites.setProperty(tmp2,selItem2+((FileUtils.isBlank(tmpComm))?"":"|"+tmpComm) );
						Logger.log(6,"[pnl11ActionListener  --  actionPerformed]","","INFO","new group of favorite : ["+tmp2+"] is ["+selItem2+"]");
						}
					}

				//process favorites starts here
				FavoritesConfigList.bindComponents(
						AppConfig.favorites,
						this.list,
						pnl11.list_2_11,
						pnl11.listModel_list_1_11,
						pnl11.listModel_list_2_11,
						pnl11.textarea_1_11,
						AppConfig.getRunDir()+"config/yx_favorites.ini");
				// After saving, the renamed group is shown and then selected in the group list.
				FavoritesConfigList.saveProperties();
				FavoritesConfigList.showProperties(selItem2,false,true,FavoritesConfigList.filterScope);

				if (this.list.getModel().getSize() > 0) 
					{
					this.list.setSelectedIndex(0);
					
					String selFav = String.valueOf(this.getItemAt(0));
					pnl11.textarea_1_11.setText(FavoritesConfigList.getComment(AppConfig.favorites.getProperty("["+selFav+"]")));					
					}
				pnl11.list_2_11.setSelectedValue(selItem2, true);
				
				pnl11.addListListeners("RENAMEFAVORITEGROUP");

				yxIxanosMain.enableButtons();
				Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","END","","[Rename Favorites Group]");
				}
			else if (e.getSource() == pnl11.button_7_11)
				{
				//---- DELETE GROUP
				Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","START","","[Delete Favorites Group]");
				yxIxanosMain.disableButtons();
				
				String selGroup = "";
				// A selected group, if any, prefills the dialog. The typed value is then trimmed
				// and lowercased before matching.
				int selIndices = pnl11.list_2_11.getSelectedIndex();
				int selSize = pnl11.list_2_11.getModel().getSize();

				if (selIndices>-1) selGroup = String.valueOf(pnl11.list_2_11.getModel().getElementAt(selIndices));

				String tmp = null;
				String tmp2 = null;
				Enumeration keys;					
				boolean isWildcard = false;
				
				favoritesGDialog fgd = new favoritesGDialog(yxIxanosMain.mainWindow,"Enter the Group to delete");
				GuiUtils.centerOnParent(fgd);
				fgd.setResizable(false);
				fgd.combo_d_1_1.getEditor().setItem(selGroup);
				fgd.setLabel("Add (*) to the end to delete more than one groups.");
				fgd.setVisible(true);
				
				selGroup = fgd.getGroup().trim().toLowerCase();
				
				if (fgd.cancelled) 
					{
					Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","","INFO","Cancelled by user.");
					yxIxanosMain.enableButtons();
					Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","END","","[Delete Favorites Group]");
					return;
					}

				Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","","INFO","Deleting Group ("+selGroup+")");
				//---- DELETE GROUP ALGORITHM			
				if (selGroup.endsWith("*"))
					{
					// A trailing * turns on prefix matching. Typing Work* gives selGroup work,
					// which removes groups work, workshop and any other name starting with work.
					isWildcard = true;
					selGroup = selGroup.substring(0,selGroup.length()-1);
					}
					
				//process favorites
				int choice = DialogHelper.showYesNo(yxIxanosMain.mainWindow,
						"You are about to delete all favorites in the Group\n\n"+
						selGroup+ ( (isWildcard)?"*":"" )+"\n"+"\n"+
						"Do you want to continue ?\n",
						"Confirmation Request");
				// Only YES (0) proceeds; any other return value leaves the favorites unchanged.
				if (choice!=0) // YES = 0 NO = 1	
					{
					yxIxanosMain.enableButtons();
					Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","END","","[Delete Favorites Group]");
					return;
					}

				pnl11.removeListListeners("DELETEFAVORITEGROUP");
				
				keys = AppConfig.favorites.propertyNames();
				tmp = null;
				String tmpGroup = null;
				while (keys.hasMoreElements())
					{
					tmp2 = String.valueOf(keys.nextElement());
					tmp = AppConfig.favorites.getProperty(tmp2);
					// Group names are compared in lowercase. A blank group also matches when the
					// typed name is default, so entries without a group are removed together with
					// the Default group.
					tmpGroup = FavoritesConfigList.getGroupName(tmp).toLowerCase();
					// DELETE conditions
					if ( 
						( 
						  tmpGroup.equalsIgnoreCase(selGroup) ||  // exact match of group name is always ok
						  (tmpGroup.startsWith(selGroup) && isWildcard) // the group name starts with the same chars
						 ) ||
						(	 
						 ( ((FileUtils.isBlank(tmpGroup)) && (selGroup.equalsIgnoreCase("Default"))) 
						)  )
							)
						{
						//remove from favorites the entry with : tmp2
						Logger.log(6,"[pnl11ActionListener  --  actionPerformed]","","INFO","removing favorite : ["+tmp2+"] of ["+selGroup+"]");
						AppConfig.favorites.remove(tmp2);
						}
					}

				//process favorites starts here
				FavoritesConfigList.bindComponents(
						AppConfig.favorites,
						this.list,
						pnl11.list_2_11,
						pnl11.listModel_list_1_11,
						pnl11.listModel_list_2_11,
						pnl11.textarea_1_11,
						AppConfig.getRunDir()+"config/yx_favorites.ini");
				// The result is saved, and the Default group is shown and selected because the
				// deleted group may no longer exist.
				FavoritesConfigList.saveProperties();
				FavoritesConfigList.showProperties("Default",false,true,FavoritesConfigList.filterScope);

				if (this.list.getModel().getSize() > 0) 
					{
					this.list.setSelectedIndex(0);
					
					String selFav = String.valueOf(this.getItemAt(0));
					pnl11.textarea_1_11.setText(FavoritesConfigList.getComment(AppConfig.favorites.getProperty("["+selFav+"]")));					
					}
				pnl11.list_2_11.setSelectedValue("Default", true);
				
				pnl11.addListListeners("DELETEFAVORITEGROUP");
				yxIxanosMain.enableButtons();
				Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","END","","[Delete Favorites Group]");
				}
			else if (e.getSource() == pnl11.button_8_11)
				{
				//---- HEALTH CHECK
				Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","START","","[Health Check Favorites]");
				yxIxanosMain.disableButtons();

				// The check runs in a HealthCheckWorker started with execute, and this branch
				// returns right after starting it.
				HealthChecker chk = new HealthChecker();
				
				HealthCheckWorker dcc = new HealthCheckWorker(chk);	    	
				dcc.execute();				
				}
			else if ( (src instanceof JMenuItem ) && ((JMenuItem)src).getText().equals("Import      Favorites from IE File") )
				{
				//---- IMPORT FAVORITES IE
				Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","START","","[Import Favorites from IE]");
				yxIxanosMain.disableButtons();
				
				StringBuffer impSummary = new StringBuffer();
				
				// The dialog offers IE__ as the default prefix. Null means cancel, and a blank
				// answer is replaced by IE__.
				String group = DialogHelper.showTextInputDefault(yxIxanosMain.mainWindow,"Enter a Group-prefix for the favorites you want to import:","IE__");

				if ( group == null )
					{
					yxIxanosMain.enableButtons();
					Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","END","","[Import Favorites from IE]");
					return;
					}
				if (FileUtils.isBlank(group)) group="IE__";
				
				//LAUNCH FILE CHOOSER: YXFILECHOOSER
				yxJFileChooser chooser = GuiUtils.getFileChooser();
				FileFilter[] filter = chooser.getChoosableFileFilters();	
				if (filter != null) 
					{
					int wal;
					for (wal=0;wal<filter.length;wal++)
						{
						chooser.removeChoosableFileFilter(filter[wal]);
						}
					}	    		
					// The only filter offered here accepts all files and directories, though the
					// selection mode below is set to files only.
					chooser.setFileFilter(new ExtensionFileFilter("*","All Files and Directories (*.*)"));
				chooser.setCurrentDirectory(
				    (FileUtils.isBlank(""+pnl5.combo_2_5.getModel().getSelectedItem()))?        				    
				       (AppConfig.getParentDir()):
				       new File(""+pnl5.combo_2_5.getModel().getSelectedItem())
				    );
				chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);				    			
				int option = chooser.showDialog(yxIxanosMain.mainWindow,"select file");
				if (option == JFileChooser.ERROR_OPTION || option == JFileChooser.CANCEL_OPTION || (chooser.getSelectedFile()==null) ) 
					{
					yxIxanosMain.enableButtons();
					Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","END","","[Import Favorites from IE]");
					return;
					}
				File selFile2 = chooser.getSelectedFile();
				//LAUNCH FILE CHOOSER
				FileReader fi=null;
				BufferedReader br=null;
				int totalFavs = 0;
				int totalFavsImp = 0;
				String tempStr = null;
				String tempStr2 = null;
				String filename = selFile2.getAbsolutePath();
				try
					{
					fi=new FileReader(filename);
					br=new BufferedReader(fi);
					tempStr = "";
					tempStr2 = "";
					String entry = null;
					String group2 = group;
					// The read loop holds the monitor of AppConfig.favorites, so its containsKey
					// and setProperty calls are not interleaved with other code synchronizing on
					// that table.
					synchronized (AppConfig.favorites)
						{
						while ( (tempStr=br.readLine()) != null )
							{
							// Each line goes through FileUtils.getNextIEFavorite. Results starting
							// with [FAV:] carry a favorite, results starting with [GRP:] carry a
							// group name, and any other result is skipped.
							entry = FileUtils.getNextIEFavorite(tempStr);
							if (entry.startsWith("[FAV:]"))
								{
								// The 6-character tag is stripped and the rest is bracketed into a
								// key. A new key is stored with the current group as its value and
								// no comment; an existing key is left as it is and listed in
								// impSummary.
								tempStr2=entry.substring(6);
								entry="["+tempStr2+"]";

								totalFavs++;
								// ---- process entry
								if (!AppConfig.favorites.containsKey(entry))
									{
									totalFavsImp++;
									AppConfig.favorites.setProperty(entry,group2);
									Logger.log(4,"[pnl11ActionListener  --  actionPerformed]","","INFO","Importing Favorite : ["+entry+"] in Group ["+group2+"]");
									}
								else
									{
									impSummary.append("ALREADY EXIST :"+entry+"\n");
									Logger.log(4,"[pnl11ActionListener  --  actionPerformed]","","INFO","Favorite already exists! ");
									}
								}
							else if (entry.startsWith("[GRP:]"))
								{
								// A group line replaces the current group rather than extending
								// it. With prefix IE__, a [GRP:]News result sets IE__News, and the
								// favorites that follow go there until the next group line.
								group2=group+entry.substring(6);
								}
							}
						}//end synchronized
					}
				catch (Exception e6)
					{
					// Open or read failures are logged. Favorites added before the failure stay in
					// memory and are still saved below.
					Logger.log(2,"[pnl11ActionListener  --  actionPerformed]","","ERROR","Could not open file: "+filename);
					e6.printStackTrace();
					} 
				finally
					{
					//forced FILE-RESOURCE close
					try { br.close(); } catch (Exception e2)
						{
						}
					// Each close sits in its own try, so an exception or a still-null reference on
					// one does not skip the other.
					try { fi.close(); } catch (Exception e3)
						{
						}
					}
				
				//process favorites starts here
				FavoritesConfigList.bindComponents(
						AppConfig.favorites,
						this.list,
						pnl11.list_2_11,
						pnl11.listModel_list_1_11,
						pnl11.listModel_list_2_11,
						pnl11.textarea_1_11,
						AppConfig.getRunDir()+"config/yx_favorites.ini");
				FavoritesConfigList.saveProperties();
				FavoritesConfigList.showProperties("Default",false,true,FavoritesConfigList.filterScope);
				
				// The three header lines are inserted at position 0 in reverse order, so they read
				// processed, imported, ignored. Ignored is processed minus imported: 10 processed
				// with 7 new gives 3. Because these inserts always add text, the report dialog
				// below always appears.
				impSummary.insert(0,"Favorites ignored   ["+(totalFavs-totalFavsImp)+"]\n\n");
				impSummary.insert(0,"Favorites imported  ["+totalFavsImp+"]\n");
				impSummary.insert(0,"Favorites processed ["+totalFavs+"]\n");
				
				if (impSummary.length()>0)
					{
					DialogHelper.showMessage(yxIxanosMain.mainWindow,"The import was successfully completed.\n\n"+impSummary.toString()+"\n"+"\n","Report");
					}

				yxIxanosMain.enableButtons();
				Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","END","","[Import Favorites from IE]");
				}
			else if ( e.getSource() == pnl11.button_10_11)
				{
				//---- OPEN FAV FILE
				Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","START","","[Open Favorites File]");
				Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","","INFO","Opening Favorite-File : ["+AppConfig.getRunDir()+"config/yx_favorites.ini"+"]");
				// The favorites file path is handed to EditorOpener; nothing is reloaded into
				// memory here.
				EditorOpener favOpener = new EditorOpener();
				favOpener.openFile(AppConfig.getRunDir()+"config/yx_favorites.ini");
				Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","END","","[Open Favorites File]");
				}
			else if ( e.getSource() == pnl11.button_11_11)
				{
				//---- MOVE SELECTION
				Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","START","","[Move Selected Favorites]");
				yxIxanosMain.disableButtons();
				
				// Both a favorite and a target group must already be selected before the group
				// dialog opens.
				int[] selItem = this.list.getSelectedIndices();
				int[] selItem2 = pnl11.list_2_11.getSelectedIndices();
				
				if ( (selItem == null)
						|| (selItem.length < 1)
						|| (selItem2 == null)
						|| (selItem2.length<1) 
					)
					{
	    			DialogHelper.showMessage(yxIxanosMain.mainWindow,"Please make a selection","HINT");
					yxIxanosMain.enableButtons();
					Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","END","","[Move Selected Favorites]");
					return;
					}
				if (selItem.length > 0)
					{
					favoritesGDialog fgd = new favoritesGDialog(yxIxanosMain.mainWindow,"Move selected favorites to another Group");
					GuiUtils.centerOnParent(fgd);
					fgd.setResizable(false);
					fgd.setVisible(true);
					
					if (fgd.cancelled)
						{
						Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","","INFO","Cancelled by user.");
						yxIxanosMain.enableButtons();
						Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","END","","[Move Selected Favorites]");
						return;
						}
					
					pnl11.removeListListeners("MOVEFAVORITE");            			
					//process favorites
					FavoritesConfigList.bindComponents(
							AppConfig.favorites,
						this.list,
							pnl11.list_2_11,
							pnl11.listModel_list_1_11,
							pnl11.listModel_list_2_11,
							pnl11.textarea_1_11,
							AppConfig.getRunDir()+"config/yx_favorites.ini");								
					// appendProperties gets the chosen group and the selected favorites as
					// strings, unwrapped in transformed mode. It relies on the binding just above,
					// and its result replaces AppConfig.favorites.
					AppConfig.favorites = FavoritesConfigList.appendProperties(fgd.getGroup(),FileUtils.toStringArray(getSelectedItems()));
					if (this.list.getModel().getSize() > 0) 
						{
						this.list.setSelectedIndex(0);
						
						String selFav = String.valueOf(this.getItemAt(0));
						pnl11.textarea_1_11.setText(FavoritesConfigList.getComment(AppConfig.favorites.getProperty("["+selFav+"]")));					
						}

					pnl11.list_2_11.setSelectedValue( fgd.getGroup(), true);
					
					pnl11.addListListeners("MOVEFAVORITE");
					}
				yxIxanosMain.enableButtons();
				Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","END","","[Move Selected Favorites]");
				}
			else if (e.getSource() == pnl11.button_13_11)
				{
				//---- REFRESH FAV GROUP
				Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","START","","[Refresh Favorites]");
				yxIxanosMain.disableButtons();
				String selIndices = null;
				// The selected group is refreshed, or Default when no group is selected.
				int iSelIndices = pnl11.list_2_11.getSelectedIndex();

				if ( (iSelIndices>-1)
					)
					{
					selIndices = String.valueOf(pnl11.list_2_11.getSelectedValue());
					}
				else
					{
					selIndices = "Default";
					}
				pnl11.refreshFavorites(selIndices);
				yxIxanosMain.enableButtons();
				Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","END","","[Refresh Favorites]");
	    	    }
			else if (e.getSource() == pnl11.button_14_11)
				{
				//---- CREATE DIR clicked
				Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","START","","[Create Directory]");
				yxIxanosMain.disableButtons();

				String targetDir = null;
				// The folder chooser starts at the selected favorite's text, or at the run
				// directory when nothing is selected.
				if (this.list.getSelectedIndex()<0)
					{
					targetDir = AppConfig.getRunDir();
					}
				else
					{
					targetDir = String.valueOf(this.getItemAt(this.list.getSelectedIndex()));
					}
				// targetDir is reassigned to the user's answer inside the test, and createDir runs
				// only when FileUtils.hasText accepts that answer.
				if (FileUtils.hasText(targetDir = FileUtils.getFileNameFromUser(
					    "Enter the Directory to create", 
					    JFileChooser.DIRECTORIES_ONLY,
					    new File(targetDir),
					    new ExtensionFileFilter("*","All Directories (*.)"),
					    null)) 
					)
					{
					FileUtils.createDir(targetDir);
					}
				
				yxIxanosMain.enableButtons();
				Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","END","","[Create Directory]");
	    	    }
			else if (e.getSource() == pnl11.button_15_11)
				{
				//---- GOTO LOCATION
				Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","START","","[Goto Location]");
				
				// As with export, goto delegates to FavoritesMenuListener through a synthetic
				// event whose source is a menu item labelled Goto Location.
				FavoritesMenuListener favMrkMl = new FavoritesMenuListener(this.list,false);
				JMenuItem gotoMi = new JMenuItem("Goto Location");
				
				favMrkMl.actionPerformed(new ActionEvent(
											gotoMi,	// source
											ActionEvent.ACTION_PERFORMED,	//int id
											"Goto Location" 	//String command
											));

				Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","END","","[Goto Location]");
	    	    }
			else if ( (src instanceof JMenuItem ) && ((JMenuItem)src).getText().equals("Synchronize Favorites to File") )
				{
				//---- SYNCHRONIZE FAVORITES TO FILE
				Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","START","","[Synchronize Favorites]");
				yxIxanosMain.disableButtons();
				
				// The pair dialog is preset with the current favorites file path. A null or empty
				// result from getSyncPairs ends the branch.
				twoEntries2 te2 = new twoEntries2(
					yxIxanosMain.mainWindow, 
					"Select the Files to synchronize : ",
					AppConfig.getRunDir()+"config/yx_favorites.ini",
					null,
					0,
					0,
					new ExtensionFileFilter("ini","INI Files (*.INI)"),
					false
					);
				te2.disableSource();
				GuiUtils.centerOnParent(te2);
				te2.setResizable(false);
				te2.setVisible(true);
				ArrayList alPairs = te2.getSyncPairs();
				if ( (alPairs==null) || (alPairs.size()==0) )
					{
					yxIxanosMain.enableButtons();
					Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","END","","[Cancelled by User]");
					return;
					}
				String sourceFile=null;
				String targetFile=null;
				boolean fullsync=false;
				boolean attrresetbool=false;
				boolean quietMode=false;
				StringBuffer report = new StringBuffer();
				for (int ii = 0 ; ii < alPairs.size() ; ii++)
					{
					// Each pair is a String array read at indices 0, 1 and 4, so it must hold at
					// least five entries; pair[4] equal to yes sets quietMode.
					String[] pair = (String[])alPairs.get(ii);	
					sourceFile=pair[0];
					targetFile=pair[1];
					quietMode=(pair[4].equals("yes"))?true:false;
					if (FileUtils.verbose) 
						{
						System.out.println("PAIR["+ii+"] : source   = ["+sourceFile+"]");
						System.out.println("PAIR["+ii+"] : target   = ["+targetFile+"]");			
						System.out.println("PAIR["+ii+"] : fullsync = ["+fullsync+"]");			
						System.out.println("PAIR["+ii+"] : attrreset= ["+attrresetbool+"]");			
						System.out.println("PAIR["+ii+"] : quietMode= ["+quietMode+"]");			
						}
					Properties predetags = null;
					// First pass: each target file is merged into AppConfig.favorites, and the
					// growing result is saved to the pair's source file. A target that cannot be
					// loaded only raises a warning.
					predetags = PropertyLoader.loadPropFile(targetFile,null);
					if (predetags == null)
						{
						DialogHelper.showMessage(yxIxanosMain.mainWindow,"The properties file could not be found.\n\n"+targetFile,"Warning");
						}
					else
						{
						AppConfig.favorites = PropertyLoader.concatProperties("",predetags,AppConfig.favorites,report);
						PropertyLoader.savePropFile(AppConfig.favorites,sourceFile,"ixanos favorites' file"); 
						}				
					predetags = null;
					}
				// The second pass starts after every first-pass merge. Each target is therefore
				// merged with favorites that already hold the entries gathered from all targets,
				// and the result is written back to that target.
				for (int ii = 0 ; ii < alPairs.size() ; ii++)
					{
					String[] pair = (String[])alPairs.get(ii);	
					sourceFile=pair[0];
					targetFile=pair[1];
					quietMode=(pair[4].equals("yes"))?true:false;
					if (FileUtils.verbose) 
						{
						System.out.println("PAIR["+ii+"] : source   = ["+sourceFile+"]");
						System.out.println("PAIR["+ii+"] : target   = ["+targetFile+"]");			
						System.out.println("PAIR["+ii+"] : fullsync = ["+fullsync+"]");			
						System.out.println("PAIR["+ii+"] : attrreset= ["+attrresetbool+"]");			
						System.out.println("PAIR["+ii+"] : quietMode= ["+quietMode+"]");			
						}
					Properties predetags = null;
					predetags = PropertyLoader.loadPropFile(targetFile,null);
					if (predetags != null)
						{
						PropertyLoader.savePropFile(PropertyLoader.concatProperties("",AppConfig.favorites,predetags,report),targetFile,"ixanos favorites' file"); 
						}				
					predetags = null;
					}
						
				String selFav=null;
				if (pnl11.list_2_11.getSelectedIndex() > -1) 
					{
					selFav = String.valueOf(pnl11.list_2_11.getSelectedValue());
					}
				else
					{
					selFav = "Default";
					}
				// The selected group, or Default, is redisplayed from the updated favorites.
				pnl11.refreshFavorites(selFav);
				
				if (report.length()>0)
				    {
					DialogHelper.showMessage(yxIxanosMain.mainWindow,"The synchronization was successfully completed.\n\n"+report.toString()+"\n"+"\n","Report");
				    }
				    
				yxIxanosMain.enableButtons();
				Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","END","","[Synchronize Favorites]");
				}
			else if ( (src instanceof JMenuItem ) && ((JMenuItem)src).getText().equals("Export      Favorites to Favorites") )
				{
				//---- EXPORT FAVORITES TO FAVORITES
				Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","START","","[Export Favorites to Favorites]");
				yxIxanosMain.disableButtons();
				
				// This uses the same pair dialog as synchronize, preset with the current favorites
				// file path.
				twoEntries2 te2 = new twoEntries2(
					yxIxanosMain.mainWindow, 
					"Select the Files to export into : ",
					AppConfig.getRunDir()+"config/yx_favorites.ini",
					null,
					0,
					0,
					new ExtensionFileFilter("ini","INI Files (*.INI)"),
					false
					);
				te2.disableSource();
				GuiUtils.centerOnParent(te2);
				te2.setResizable(false);
				te2.setVisible(true);
				ArrayList alPairs = te2.getSyncPairs();
				if ( (alPairs==null) || (alPairs.size()==0) )
					{
					yxIxanosMain.enableButtons();
					Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","END","","[Cancelled by User]");
					return;
					}
				String sourceFile=null;
				String targetFile=null;
				boolean fullsync=false;
				boolean attrresetbool=false;
				boolean quietMode=false;
				StringBuffer report = new StringBuffer();
				for (int ii = 0 ; ii < alPairs.size() ; ii++)
					{
					String[] pair = (String[])alPairs.get(ii);	
					sourceFile=pair[0];
					targetFile=pair[1];
					quietMode=(pair[4].equals("yes"))?true:false;
					if (FileUtils.verbose) 
						{
						System.out.println("PAIR["+ii+"] : source   = ["+sourceFile+"]");
						System.out.println("PAIR["+ii+"] : target   = ["+targetFile+"]");			
						System.out.println("PAIR["+ii+"] : fullsync = ["+fullsync+"]");			
						System.out.println("PAIR["+ii+"] : attrreset= ["+attrresetbool+"]");			
						System.out.println("PAIR["+ii+"] : quietMode= ["+quietMode+"]");			
						}
					// Unlike synchronize, the concatProperties result is only written to each
					// target. AppConfig.favorites is not reassigned, so the in-memory favorites
					// and the main file stay unchanged.
					report.append("...exporting favorites into: \n").append(targetFile).append("\n\n");
					Properties predetags = null;
					predetags = PropertyLoader.loadPropFile(targetFile,null);
					if (predetags == null)
						{
						DialogHelper.showMessage(yxIxanosMain.mainWindow,"The properties file could not be found.\n\n"+targetFile,"Warning");
						}
					else
						{
						PropertyLoader.savePropFile(PropertyLoader.concatProperties("",AppConfig.favorites,predetags,report),targetFile,"ixanos favorites' file"); 
						}				
					predetags = null;
					}
			
				if (report.length()>0)
				    {
					DialogHelper.showMessage(yxIxanosMain.mainWindow,"The given Favorites' files were successfully updated with\nthe favorites of the current Favorites' file.\n\n"+report.toString()+"\n"+"\n","Report");
				    }

				yxIxanosMain.enableButtons();
				Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","END","","[Export Favorites to Favorites]");
				}
			else if ( (src instanceof JMenuItem ) && ((JMenuItem)src).getText().equals("Import and Replace Favorites from Favorites") )
				{
				//---- IMPORT AND REPLACE FAVORITES FROM FAVORITES
				Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","START","","[Import and Replace Favorites from Favorites]");
				yxIxanosMain.disableButtons();
				
				yxJFileChooser chooser = GuiUtils.getFileChooser();
				chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
				// A single .ini file is chosen; cancel, error or no file ends the branch.
				chooser.setMultiSelectionEnabled(false);
				FileFilter[] filter = chooser.getChoosableFileFilters();	
				if (filter != null) 
					{
					int wal;
					for (wal=0;wal<filter.length;wal++)
						{
						chooser.removeChoosableFileFilter(filter[wal]);
						}
					}	    		
				chooser.setFileFilter(new ExtensionFileFilter("ini","INI Files (*.INI)"));
				int option = chooser.showDialog(yxIxanosMain.mainWindow,"Select an Ixanos-favorites' file to read from.");
				File selFile2 = null;
				String targetFile = null;
				if (option == JFileChooser.ERROR_OPTION || option == JFileChooser.CANCEL_OPTION) 
					{
					yxIxanosMain.enableButtons();
					Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","END","","[Import and Replace Favorites from Favorites]");
					return;
					}		
				else 
					{
					selFile2 = chooser.getSelectedFile();
					if (selFile2==null)
						{
						yxIxanosMain.enableButtons();
						Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","END","","[Import and Replace Favorites from Favorites]");
						return;
						}
					targetFile = selFile2.getAbsolutePath();	
					Properties predetags = null;
					predetags = PropertyLoader.loadPropFile(targetFile,null);
					// If the file cannot be loaded, the current favorites are kept.
					if (predetags == null)
						{
						DialogHelper.showMessage(yxIxanosMain.mainWindow,"The properties file could not be found.\n\n"+targetFile,"Warning");
						yxIxanosMain.enableButtons();
						return;
						}
					// The loaded table replaces AppConfig.favorites outright, with no merge, and
					// is saved over the main favorites file before the panel is refreshed.
					AppConfig.favorites = predetags;
					PropertyLoader.savePropFile(AppConfig.favorites,AppConfig.getRunDir()+"config/yx_favorites.ini","ixanos favorites' file"); 
					predetags = null;
					String selFav=null;
					if (pnl11.list_2_11.getSelectedIndex() > -1) 
						{
						selFav = String.valueOf(pnl11.list_2_11.getSelectedValue());
						}
					else
						{
						selFav = "Default";
						}
					pnl11.refreshFavorites(selFav);
					// The count shown is the size of the newly loaded table.
					DialogHelper.showMessage(yxIxanosMain.mainWindow,"Favorites where successfully imported and replaced.\n\nTotal number of Favorites = ["+AppConfig.favorites.size()+"]","HINT");
					}
			
				yxIxanosMain.enableButtons();
				Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","END","","[Import and Replace Favorites from Favorites]");
				}
			else if ( (src instanceof JMenuItem ) && ((JMenuItem)src).getText().equals("Export and Replace Favorites to   Favorites") )
				{
				//---- EXPORT AND REPLACE FAVORITES TO FAVORITES
				Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","START","","[Export and Replace Favorites]");
				yxIxanosMain.disableButtons();
				
				// This uses the same pair dialog again, preset with the current favorites file
				// path.
				twoEntries2 te2 = new twoEntries2(
					yxIxanosMain.mainWindow, 
					"Select the Files to replace: ",
					AppConfig.getRunDir()+"config/yx_favorites.ini",
					null,
					0,
					0,
					new ExtensionFileFilter("ini","INI Files (*.INI)"),
					false
					);
				te2.disableSource();
				GuiUtils.centerOnParent(te2);
				te2.setResizable(false);
				te2.setVisible(true);
				ArrayList alPairs = te2.getSyncPairs();
				if ( (alPairs==null) || (alPairs.size()==0) )
					{
					yxIxanosMain.enableButtons();
					Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","END","","[Cancelled by User]");
					return;
					}
				String sourceFile=null;
				String targetFile=null;
				boolean fullsync=false;
				boolean attrresetbool=false;
				boolean quietMode=false;
				StringBuffer report = new StringBuffer();
				for (int ii = 0 ; ii < alPairs.size() ; ii++)
					{
					String[] pair = (String[])alPairs.get(ii);	
					sourceFile=pair[0];
					targetFile=pair[1];
					quietMode=(pair[4].equals("yes"))?true:false;
					if (FileUtils.verbose) 
						{
						System.out.println("PAIR["+ii+"] : source   = ["+sourceFile+"]");
						System.out.println("PAIR["+ii+"] : target   = ["+targetFile+"]");			
						System.out.println("PAIR["+ii+"] : fullsync = ["+fullsync+"]");			
						System.out.println("PAIR["+ii+"] : attrreset= ["+attrresetbool+"]");			
						System.out.println("PAIR["+ii+"] : quietMode= ["+quietMode+"]");			
						}
					// Targets are not read first, unlike the merge branches, so report only names
					// the files written.
					report.append("...replacing favorites in: \n").append(targetFile).append("\n\n");
					// the in-memory favorites replace the target file
					PropertyLoader.savePropFile(AppConfig.favorites,targetFile,"ixanos favorites' file"); 
					}
						
				// alPairs is non-empty here and each pair appends to report, so this dialog
				// appears whenever the loop ran.
				if (report.length()>0)
				    {
					DialogHelper.showMessage(yxIxanosMain.mainWindow,"The given files were successfully replaced.\n\n"+report.toString()+"\n"+"\n","Report");
				    }
				    
				yxIxanosMain.enableButtons();
				Logger.log(5,"[pnl11ActionListener  --  actionPerformed]","END","","[Export and Replace Favorites]");
			}
		}
	
	}

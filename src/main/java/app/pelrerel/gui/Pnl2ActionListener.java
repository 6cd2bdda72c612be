/*
 * Routes the YXML panel's button presses and menu selections to their actions: buttons are matched
 * by identity against pnl2's component fields, menu items by their exact label text. Most branches
 * resolve the combo_1_2 selection under the run directory's "apps/" folder and bracket their work
 * with START and END log calls at level 5. Install, bind loading, indexing and both searches
 * disable the main buttons and start a SwingWorker without re-enabling them here, while the other
 * long branches re-enable before they return. Edits are tracked through pnl2.appl_Was_Edited and
 * the enabled state of button_9_2, which reload, rename, import and plain Save reset to false.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.BadLocationException;
import javax.swing.text.MutableAttributeSet;

import app.pelrerel.AppConfig;
import app.pelrerel.FileIndexer;
import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.Searcher;
import app.pelrerel.yxIxanosMain;
import yx.pelrerel.types.YxmlRecord;

/**
<b>Description:</b><br>
 Action listener for the buttons and menu items of the YXML panel (pnl2).<br>
	<br>
*/
public final class Pnl2ActionListener implements ActionListener {

	/**
	 * This is the Main-Controller that invokes other functions based on which
	 * object is being cliked.
	 */
	@Override
	public final void actionPerformed( final ActionEvent evt ) {

		// Used only to build the multi-line texts of the confirmation and warning dialogs.
		final String NEWLINE = "\n";
		// Menu items are told apart by getText(), so each label must match the compared string
		// exactly, including its run of spaces; a renamed menu item would fall through every
		// branch silently.
		Object obj = evt.getSource();

		// -----------------------------------------------------------------
		// Button: Insert file or dir path at cursor location.
		// -----------------------------------------------------------------
		if( evt.getSource() == pnl2.button_1_2 ) {
			// Each branch logs the same start and end tag with an empty info string; only the last
			// argument names the action.
			String start = "[pnl2ActionListener  --  actionPerformed]";
			String end = "[pnl2ActionListener  --  actionPerformed]";
			String info = "";
			
			Logger.log(5,  start,  "START", info, "[Add File or Directory at Cursor Location]");			
			// The chooser opens in the run directory; a blank result means nothing was chosen and
			// leaves the document untouched.
			String fileName = FileUtils.getFileNameFromUser( "select a File or Directory", 2, new File( AppConfig.getRunDir() ), new ExtensionFileFilter( "*", "All Directories (*.)" ), null );
			if( FileUtils.hasText(fileName) ) {
				// Taking the pane's input attributes makes the inserted path carry the style in
				// effect at the caret.
				MutableAttributeSet aset1 = pnl2.textpane_1_2.getInputAttributes();
				try {
					// insertString throws BadLocationException when the caret offset lies outside
					// the document; the catch only prints the trace, so nothing is inserted.
					pnl2.textpane_1_2.getStyledDocument().insertString( pnl2.textpane_1_2.getCaretPosition(), fileName, aset1  );
				} 
				catch ( BadLocationException excp1 ) {
					fileName = null;
					excp1.printStackTrace(); 
				}	
			}
			Logger.log(5,  end, "END", info,  "[Add File or Directory at Cursor Location]");
		}
		// -----------------------------------------------------------------
		// Button: Install Yxml
		// -----------------------------------------------------------------
		else if( evt.getSource() == pnl2.button_2_2  ) {

			// Disabled before the check so the dialog and the worker run without other panel
			// actions; only the declined path re-enables them in this method.
			yxIxanosMain.disableButtons();
			String start = "[pnl2ActionListener  --  actionPerformed]";
			String end = "[pnl2ActionListener  --  actionPerformed]";
			String info = "";			
			Logger.log(5,  start,  "START", info, "[Install YXML]");
			
			// The path is plain concatenation, so getRunDir must end with a separator: a run dir
			// of "/opt/x/" and a selection "demo.yxml" give "/opt/x/apps/demo.yxml".
			boolean success = pnl2.checkYXMLFile( AppConfig.getRunDir() + "apps/" + pnl2.combo_1_2.getModel().getSelectedItem(), true  );
			if( success == false ) {
				// Any answer other than Yes, including closing the dialog, aborts the install and
				// restores the buttons.
				int res = DialogHelper.showYesNo( yxIxanosMain.mainWindow, "The YXML-File has ERRORS or WARNINGS. "+NEWLINE+NEWLINE+"Do you still want to proceed with the installation ?"+NEWLINE,  "Confirmation Request" );

				if( res != JOptionPane.YES_OPTION ) {
					yxIxanosMain.enableButtons();
					Logger.log(5,  end, "END", info,  "[Install YXML]");
					return;
				}
			}

			// The install runs off the event thread; this branch returns right after starting it.
			SwingWorker worker1 = new InstallYxmlWithBindsTask();
			worker1.execute();
		}

		// -----------------------------------------------------------------
		// Button: Info on selected YXML-File
		// -----------------------------------------------------------------
		else if( evt.getSource() == pnl2.button_3_2  ) {
			String start = "[pnl2ActionListener  --  actionPerformed]";
			String end = "[pnl2ActionListener  --  actionPerformed]";
			String info = "";
			Logger.log(5,  start,  "START", info, "[YXML-Information]");			
			// A null record means the file could not be digested, and then no information dialog
			// appears.
			YxmlRecord yxmlRcrd = pnl2.digestYXMLTree( AppConfig.getRunDir() + "apps/" + pnl2.combo_1_2.getModel().getSelectedItem() );
			if( yxmlRcrd != null ) {
				DialogHelper.showMessageSized( yxIxanosMain.mainWindow, yxmlRcrd.toString(), "YXML-Information", 20, 100 );				
			}
			Logger.log(5,  end, "END", info,  "[YXML-Information]");
		}

		// -----------------------------------------------------------------
		// Button: Check Yxml
		// -----------------------------------------------------------------
		else if( evt.getSource() == pnl2.button_4_2 ) {
			String start = "[pnl2ActionListener  --  actionPerformed]";
			String end = "[pnl2ActionListener  --  actionPerformed]";
			String info = "";
			Logger.log(5,  start,  "START", info, "[Check YXML-File]");			
			// Runs the same check as the install branch but with false as the second argument, and
			// no confirmation or worker follows its result.
			boolean success = pnl2.checkYXMLFile( AppConfig.getRunDir() + "apps/" + pnl2.combo_1_2.getModel().getSelectedItem(), false  );
			success = false;
			Logger.log(5,  end, "END", info,  "[Check YXML-File]");
		}
		// -----------------------------------------------------------------
		// Button: auto load Binds
		// -----------------------------------------------------------------
		else if( evt.getSource() == pnl2.button_5_2 ) {
			// Buttons stay disabled when this branch returns; the worker runs in the background.
			yxIxanosMain.disableButtons();
			String start = "[pnl2ActionListener  --  actionPerformed]";
			String end = "[pnl2ActionListener  --  actionPerformed]";
			String info = "";
			Logger.log(5,  start,  "START", info, "[Auto-Load Binds]");			
			SwingWorker worker = new AutoLoadBindsTask();
			worker.execute();

		}
		// -----------------------------------------------------------------
		// Button: install YXML without binds
		// -----------------------------------------------------------------
		else if( evt.getSource() == pnl2.button_6_2 ) {
			String start = "[pnl2ActionListener  --  actionPerformed]";
			String end = "[pnl2ActionListener  --  actionPerformed]";
			String info = "";
			Logger.log(5,  start,  "START", info, "[Install YXML without Binds]");			
			// Unlike the install-with-binds branch, no file check or confirmation precedes this
			// worker.
			yxIxanosMain.disableButtons();
			SwingWorker worker = new InstallYxmlWithoutBindsTask();
			worker.execute();
		}

		// -----------------------------------------------------------------
		// Button: refresh YXML-File
		// -----------------------------------------------------------------
		else if( evt.getSource() == pnl2.button_7_2 ) {
			String start = "[pnl2ActionListener  --  actionPerformed]";
			String end = "[pnl2ActionListener  --  actionPerformed]";
			String info = "";
			Logger.log(5,  start,  "START", info, "[Refresh XApps-file]");			
			yxIxanosMain.disableButtons();

			// The name is captured before refreshAPPLFiles can change the combo; the "" +
			// concatenation turns a null selection into the text "null".
			String currentFile = "" + pnl2.combo_1_2.getModel().getSelectedItem();

			// Reloading the file list can move the combo's selection, which the following steps
			// compare against the captured name.
			pnl2.refreshAPPLFiles( pnl2.applFiles );
			if( FileUtils.hasText(currentFile) ) {
				String  crntl = "" + pnl2.combo_1_2.getModel().getSelectedItem();
				// When the refresh moved the selection, the previous name is reselected; a name
				// that is no longer listed leaves the selection where the refresh put it.
				if( crntl.equalsIgnoreCase( currentFile ) == false ) {
					pnl2.combo_1_2.setSelectedItem( currentFile );
					crntl = "" + pnl2.combo_1_2.getModel().getSelectedItem();
					if( crntl.equalsIgnoreCase( currentFile ) == false ) {
						// Restoring failed, so the contents of whatever is now selected are shown;
						// when restoring succeeded, this branch does not call
						// displayAPPLFileContents itself.
						pnl2.displayAPPLFileContents( AppConfig.getRunDir() + "apps/" + crntl );
					}
				}
				else {
					// The selection survived the refresh unchanged, so the file is reloaded from
					// disk explicitly.
					pnl2.displayAPPLFileContents( AppConfig.getRunDir() + "apps/" + currentFile );					
				}
			}
			// The pane now matches the file on disk, so the edited flag is cleared and Save is
			// disabled until the next edit.
			pnl2.appl_Was_Edited  = false;
			pnl2.button_9_2.setEnabled( false );
			yxIxanosMain.enableButtons();
			Logger.log(5,  end, "END", info,  "[Refresh XApps-file]");
		}

		// -----------------------------------------------------------------
		// Button: goto apps directory
		// -----------------------------------------------------------------
		else if( evt.getSource() == pnl2.button_8_2 ) {
			String start = "[pnl2ActionListener  --  actionPerformed]";
			String end = "[pnl2ActionListener  --  actionPerformed]";
			String info = "";
			Logger.log(5,  start,  "START", info, "[Goto XApps Directory]");			
			String filePath = AppConfig.getRunDir() + "apps/";
			// With entries present, the explorer opens the selected file's parent instead: a
			// selection "sub/a.yxml" opens "apps/sub", while "a.yxml" opens "apps" itself.
			if( pnl2.combo_1_2.getItemCount() > 0 ) {
				 filePath = FileUtils.getParentPath( filePath + pnl2.combo_1_2.getModel().getSelectedItem()  );
			}
			FileUtils.openInExplorer(filePath  );
			Logger.log(5,  end, "END", info,  "[Goto XApps Directory]");
		}

		// -----------------------------------------------------------------
		// Button: Save or SaveAs the open File
		// -----------------------------------------------------------------
		else if( evt.getSource() == pnl2.button_9_2  ||  evt.getSource() == pnl2.button_10_2 ) {
			String start = "[pnl2ActionListener  --  actionPerformed]";
			String end = "[pnl2ActionListener  --  actionPerformed]";
			String info = "";
			Logger.log(5,  start,  "START", info, "[Save"+( evt.getSource() == pnl2.button_10_2 ? "As" : "" )+" XApps-file]");			
			yxIxanosMain.disableButtons();
		
			String fileToSave = null;
			// Plain Save writes back to the selected file; SaveAs asks for a new target.
			if( evt.getSource() == pnl2.button_9_2 ) {
				fileToSave = AppConfig.getRunDir() + "apps/" + pnl2.combo_1_2.getModel().getSelectedItem();
			}
			else {
				fileToSave = FileUtils.getFileNameFromUser( "SaveAs", 0, new File( AppConfig.getRunDir() ), new ExtensionFileFilter( "yxml", "YXML Files (*.YXML)" ), null );
				if( FileUtils.isBlank(fileToSave) ) {
					yxIxanosMain.enableButtons();
					Logger.log(5,  end, "END", info,  "[Save"+( evt.getSource() == pnl2.button_10_2 ? "As" : "" )+" XApps-file]");
					return ;
				}
				// Only a missing ending is added: "report" becomes "report.yxml", while "a.yxml"
				// is kept.
				if( fileToSave.endsWith( "yxml" ) == false )
					fileToSave += ".yxml";
			}

			// Only plain Save reformats the pane and clears the edited state; SaveAs leaves the
			// flag and the Save button unchanged.
			if( evt.getSource() == pnl2.button_9_2 ) {
				// Reformatting happens before saveIxanosAPPL, so the file is written from the
				// reformatted pane.
				pnl2.reformatTextPane( pnl2.textpane_1_2  );
				pnl2.appl_Was_Edited  = false;
				pnl2.button_9_2.setEnabled( false );
			}

			// Both buttons end here with the chosen path; SaveAs does not change the combo's
			// selection.
			pnl2.saveIxanosAPPL( fileToSave );	
			yxIxanosMain.enableButtons();
			Logger.log(5,  end, "END", info,  "[Save"+( evt.getSource() == pnl2.button_10_2 ? "As" : "" )+" XApps-file]");
		}
		// -----------------------------------------------------------------
		// Button: rename the Yxml file
		// -----------------------------------------------------------------
		else if( evt.getSource() == pnl2.button_12_2 ) {
			String start = "[pnl2ActionListener  --  actionPerformed]";
			String end = "[pnl2ActionListener  --  actionPerformed]";
			String info = "";
			Logger.log(5,  start,  "START", info, "[Rename XApps-file]");			
			// An empty combo has nothing to rename, so the branch ends before any dialog.
			if( pnl2.combo_1_2.getItemCount() < 1 ) {
				Logger.log(5,  end, "END", info,  "[Rename XApps-file]");
				return;
			}

			// The dialog is prefilled with the current name; a blank answer or a cancel ends the
			// rename.
			String newName = DialogHelper.showTextInputDefault( yxIxanosMain.mainWindow, "New Filename:", ""+pnl2.combo_1_2.getModel().getSelectedItem() );
			if( FileUtils.isBlank(newName)) {
				Logger.log(5,  end, "END", info,  "[Rename XApps-file]");
				return;
			}

			String ext = null;
			ext = FileUtils.getFileExtension( newName );
			// Names are forced to the yxml extension. "notes" becomes "notes.yxml"; if
			// getFileExtension returns "txt" for "notes.txt", the last three characters are cut
			// and "yxml" appended, giving "notes.yxml"; "notes.YXML" stays as typed.
			if( FileUtils.isBlank(ext) )  {
				newName += ".yxml";
			}
			else {
				if( ext.equalsIgnoreCase("yxml") == false ) 
					newName = newName.substring( 0, newName.length()-ext.length() ) + "yxml";
			}

			File oldFile = new File( AppConfig.getRunDir()  + "apps/" + pnl2.combo_1_2.getModel().getSelectedItem() );
			boolean success = true;
			// If the selected file is no longer on disk, nothing is renamed and the panel stays as
			// it is.
			if( oldFile.exists() ) {
				// renameTo reports failure by returning false instead of throwing, and on false
				// the combo and pane are left untouched.
				success = oldFile.renameTo( new File( AppConfig.getRunDir() + "apps/" + newName ) );				
				if( success ) {
					// The refresh is given the new name, and the renamed file's contents are then
					// loaded into the pane.
					pnl2.refreshAPPLFiles( pnl2.applFiles, newName );
					pnl2.displayAPPLFileContents( AppConfig.getRunDir() + "apps/" + newName );
					pnl2.appl_Was_Edited  = false;
					pnl2.button_9_2.setEnabled( false );
				}
			}
			Logger.log(5,  end, "END", info,  "[Rename XApps-file]");
			return;
		}


		// -----------------------------------------------------------------
		// Menu item: Delete the selected YXML-File
		// -----------------------------------------------------------------
		else if( obj instanceof JMenuItem  && ((JMenuItem)obj).getText().equals( "Delete      YXML File" ) ) {
			// The confirmation comes before the START log, so declining leaves no log entry at
			// all.
			int res = DialogHelper.showYesNo( yxIxanosMain.mainWindow, "You are about to delete the selected YXML-File. "+NEWLINE+NEWLINE+"Do you want to continue ?"+NEWLINE,  "Confirmation Request" );

			if( res != JOptionPane.YES_OPTION )
				return ;
			String start = "[pnl2ActionListener  --  actionPerformed]";
			String end = "[pnl2ActionListener  --  actionPerformed]";
			String info = "";
			Logger.log(5,  start,  "START", info, "[Delete XApps-file]");			
			File fyl = new File(  AppConfig.getRunDir() + "apps/" + pnl2.combo_1_2.getModel().getSelectedItem() );
			if( fyl.exists() ) {
				// The result of delete is not checked; the refresh runs whenever the file existed
				// beforehand.
				fyl.delete();
				// doClick fires the refresh button's action synchronously, which re-enters this
				// method through the button_7_2 branch to reload the list and contents.
				pnl2.button_7_2.doClick();
			}
			Logger.log(5,  end, "END", info,  "[Delete XApps-file]");
		}

		// -----------------------------------------------------------------
		// Button: YXML-Information as JTree
		// -----------------------------------------------------------------
		else if( evt.getSource() == pnl2.button_14_2 ) {
			String start = "[pnl2ActionListener  --  actionPerformed]";
			String end = "[pnl2ActionListener  --  actionPerformed]";
			String info = "";
			Logger.log(5,  start,  "START", info, "[YXML-Information as JTree]");			
			// Builds the tree view from the file path of the current selection.
			pnl2.presentYxmlAsJtree(AppConfig.getRunDir() + "apps/" + pnl2.combo_1_2.getModel().getSelectedItem()  );
			Logger.log(5,  end, "END", info,  "[YXML-Information as JTree]");
		}
		// -----------------------------------------------------------------
		// Button: Insert TARGET at cursor location
		// -----------------------------------------------------------------
		else if( evt.getSource() == pnl2.button_15_2 ) {
			String start = "[pnl2ActionListener  --  actionPerformed]";
			String end = "[pnl2ActionListener  --  actionPerformed]";
			String info = "";
			Logger.log(5,  start,  "START", info, "[Insert TARGET]");			
			// Each entry is a complete tag template whose CHANGE_ME values the user edits after
			// insertion.
			Object sels[] = { 
					"<yx_application_metafile></yx_application_metafile>",
					"<yx_root Name=\"C:/CHANGE_ME\" />",
					"<yx_tree></yx_tree>",
					"<yx_dire Target=\"CHANGE_ME1\" Source=\"C:/CHANGE_ME2\" ></yx_dire>",
					"<yx_file Target=\"CHANGE_ME3.TXT\" Source=\"C:/CHANGE_ME4.TXT\" LookForBinds=\"true\" />",
					"<yx_bind Name=\"[[$CHANGE_ME5]]\" Value=\"CHANGE_ME6\" />",
			};

			// A blank result means the selection dialog was cancelled and nothing is inserted.
			String selected = DialogHelper.showInput( yxIxanosMain.mainWindow, "Select a TAG to Insert", "Insert a YXML-Tag at Cursor Position", sels  );
			if( FileUtils.hasText(selected)  ) {
				MutableAttributeSet aset1 = pnl2.textpane_1_2.getInputAttributes();
				try {
					// As with the path button, the tag goes in at the caret using the current
					// input attributes.
					pnl2.textpane_1_2.getStyledDocument().insertString( pnl2.textpane_1_2.getCaretPosition(), selected, aset1  );
				} 
				catch ( BadLocationException excp1 ) {
					excp1.printStackTrace();
				}
			}
			Logger.log(5,  end, "END", info,  "[Insert TARGET]");
		}
		
		// -----------------------------------------------------------------
		// Button: Yxml Wizard
		// -----------------------------------------------------------------
		else if( evt.getSource() == pnl2.button_16_2  ) {
			String start = "[pnl2ActionListener  --  actionPerformed]";
			String end = "[pnl2ActionListener  --  actionPerformed]";
			String info = "";
			
			Logger.log(5,  start,  "START", info, "[YXML-Wizard]");			
			// The wizard runs on the event thread between disable and enable, so the buttons
			// return only after runWizard returns.
			yxIxanosMain.disableButtons();
			pnl2.runWizard();
			yxIxanosMain.enableButtons();
			Logger.log(5,  end, "END", info,  "[YXML-Wizard]");
		}
		// -----------------------------------------------------------------
		// Button: Open File
		// -----------------------------------------------------------------
		else if( evt.getSource() == pnl2.button_17_2  ) {
			String start = "[pnl2ActionListener  --  actionPerformed]";
			String end = "[pnl2ActionListener  --  actionPerformed]";
			String info = "";
			
			Logger.log(5,  start,  "START", info, "[Open YXML-File]");			
			// With no entries there is nothing to open, so only the START and END logs appear.
			if( pnl2.combo_1_2.getItemCount() > 0 ) {
				FileUtils.displayFile( AppConfig.getRunDir() + "apps/", ""+pnl2.combo_1_2.getModel().getSelectedItem(), "", "", true ) ;
			}
			Logger.log(5,  end, "END", info,  "[Open YXML-File]");
		}
		// -----------------------------------------------------------------
		// Import YXML Files
		// -----------------------------------------------------------------
		else if( obj instanceof JMenuItem  && ((JMenuItem)obj).getText().equals( "Import      YXML Files" ) ) {
			String start = "[pnl2ActionListener  --  actionPerformed]";
			String end = "[pnl2ActionListener  --  actionPerformed]";
			String info = "";
			Logger.log(5,  start,  "START", info, "[Import YXML Files]");			
			yxIxanosMain.disableButtons();
			yxJFileChooser chooser = null;
			chooser = GuiUtils.getFileChooser();
			// Multi-selection allows several files to be imported in one pass.
			chooser.setFileSelectionMode( JFileChooser.FILES_ONLY );
			chooser.setMultiSelectionEnabled( true );
			FileFilter[] filters = chooser.getChoosableFileFilters();
			// Removing every existing filter first leaves the yxml filter as the only choice,
			// whatever the chooser held before.
			if( filters != null ) {
				for( int i=0; i < filters.length; i++ ) {
					chooser.removeChoosableFileFilter( filters[ i ] );
				}
			}
			chooser.setFileFilter( new ExtensionFileFilter( "yxml", "YXML Files (*.YXML)" ) );

			int result = chooser.showDialog( yxIxanosMain.mainWindow, "Select sql files to import" );
			
			// Only cancel and error abort; an approved dialog continues to the selected files.
			if( result == JFileChooser.CANCEL_OPTION || result == JFileChooser.ERROR_OPTION ) {
				yxIxanosMain.enableButtons();
				Logger.log(5,  end, "END", info,  "[Import YXML Files]");
				return ;
			}
			File[] files = null;
			files = chooser.getSelectedFiles();
			// An approval with no files selected ends the import with the buttons restored.
			if( files.length == 0 ) {
				yxIxanosMain.enableButtons();
				Logger.log(5,  end, "END", info,  "[Import YXML Files]");
				return ;
			}

			File outDir = new File( AppConfig.getRunDir() + "apps/" );
			
			// A missing apps directory ends the import silently; no directory is created.
			if( outDir.exists() == false ) {
				yxIxanosMain.enableButtons();
				Logger.log(5,  end, "END", info,  "[Import YXML Files]");
				return;
			}

			// 1 = overwrite all, 2 = skip, 3 = skip all, 4 = cancel
			int res = 0;
			// The answer index is sticky: after "Overwrite all" (1) or "Skip all" (3) no further
			// prompts appear, whereas after "Overwrite" (0) or "Skip" (2) the next existing file
			// prompts again. Example: files a, b, c all exist; answering 1 at a copies all three
			// with one prompt.
			for( int i=0; i<files.length; i++ ) {
				// Only the file name of the source is used, so the existence check tests the
				// target in apps, not the source path.
				File file = new File( AppConfig.getRunDir() + "apps/" + FileUtils.getFileName( files[ i ].getAbsolutePath() )  );
				boolean fileExists = file.exists();
				// The prompt appears only for an existing target with no "all" decision made yet.
				if( fileExists && (res != 1) && (res != 3)  ) {
					res = DialogHelper.showTextOptionsSized( yxIxanosMain.mainWindow, "This File already Exists: " + NEWLINE + NEWLINE + "[" +  AppConfig.getRunDir() + "apps/" + FileUtils.getFileName( files[ i ].getAbsolutePath() ) + "]" + NEWLINE +NEWLINE, "Selection Request", 15,
							new Object[] { "Overwrite", "Overwrite all", "Skip", "Skip all", "Cancel" } );
				}
				// Cancel stops the loop, but files copied earlier stay in apps and the refresh
				// below still runs.
				if( fileExists && (res == 4) )
					break;
				// Any answer other than 2, 3 or 4 falls through to the copy, which overwrites the
				// existing target.
				if( fileExists && ((res == 2) || (res == 3)) )
					continue;
				

				// The copy goes into the apps directory itself, so subfolders of the source are
				// not kept.
				FileUtils.xCopy( files[ i ].getAbsolutePath(), AppConfig.getRunDir() + "apps/" );
			}
			// The list is reloaded so imported files appear, and the current selection's contents
			// are shown.
			pnl2.refreshAPPLFiles( pnl2.applFiles );
			pnl2.displayAPPLFileContents( AppConfig.getRunDir() + "apps/" + pnl2.combo_1_2.getModel().getSelectedItem() );
			pnl2.appl_Was_Edited  = false;
			pnl2.button_9_2.setEnabled( false );
			yxIxanosMain.enableButtons();
			Logger.log(5,  end, "END", info,  "[Import YXML Files]");
		}		
		// -----------------------------------------------------------------
		// Export YXML Files
		// -----------------------------------------------------------------
		else if( obj instanceof JMenuItem  && ((JMenuItem)obj).getText().equals( "Export      YXML Files" ) ) {
			String start = "[pnl2ActionListener  --  actionPerformed]";
			String end = "[pnl2ActionListener  --  actionPerformed]";
			String info = "";
			Logger.log(5,  start,  "START", info, "[Export YXML Files]");			
			yxIxanosMain.disableButtons();
			yxJFileChooser chooser = GuiUtils.getFileChooser();
			FileFilter[] filters = null;
			filters = chooser.getChoosableFileFilters();
			if( filters != null ) {
				for( int i=0; i < filters.length; i++ ) {
					chooser.removeChoosableFileFilter( filters[ i ] );
				}
			}
			// Only a directory can be chosen as the export target.
			chooser.setFileFilter( new ExtensionFileFilter( "*", "All Directories (*.)" ) );
			chooser.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY );
			chooser.setMultiSelectionEnabled( false );
			int result = chooser.showDialog( yxIxanosMain.mainWindow, "Select directory to export the yxml files to" );

			if( result == JFileChooser.CANCEL_OPTION || result == JFileChooser.ERROR_OPTION ) {
				yxIxanosMain.enableButtons();
				Logger.log(5,  end, "END", info,  "[Export YXML Files]");
				return ;
			}

			File outDir = null;
			outDir = chooser.getSelectedFile();
			String outPath = null;
			// A missing selected directory ends the export as a cancel would.
			if( outDir != null )
				outPath = outDir.getAbsolutePath();
			
			if( outPath == null ) {
				yxIxanosMain.enableButtons();
				Logger.log(5,  end, "END", info,  "[Export YXML Files]");
				return ;
			}

			// Adding the separator lets the file names be appended directly: "/tmp/out" becomes
			// "/tmp/out/" before "a.yxml" is added.
			if( outPath.endsWith( File.separator ) == false )
				outPath += File.separator;

			if( outDir.exists() == false ) {
				yxIxanosMain.enableButtons();
				Logger.log(5,  end, "END", info,  "[Export YXML Files]");
				return;
			}

			// listFiles returns null when the path is not a readable directory, which is handled
			// the same as an empty folder.
			File[] fils = new File( AppConfig.getRunDir() + "apps/" ).listFiles();
			if( fils == null || fils.length == 0 ) {
				yxIxanosMain.enableButtons();
				Logger.log( 5, start, "", "INFO",  "No YXML-files in ["+AppConfig.getRunDir() + "apps/"+"]"   );
				Logger.log(5,  end, "END", info,  "[Export YXML Files]");

				return;
			}

			// 1 = overwrite all, 2 = skip, 3 = skip all, 4 = cancel
			int res = 0;
			String newFile = "";
			// Only the top level of apps is listed, so files in its subfolders are not exported.
			for( int i = 0; i < fils.length; i++ ) {
				
				// The export target keeps the source's file name, the same name xCopy writes.
				newFile = outPath+FileUtils.getFileName( fils[ i ].getAbsolutePath() ) ;
				boolean fileExists = new File( newFile ).exists();
				// The extension test comes after the existence check but before any prompt, so
				// non-yxml files never trigger a dialog; the comparison ignores case, so "A.YXML"
				// is exported.
				if( FileUtils.getFileExtension(  fils[ i ].getAbsolutePath() ).equalsIgnoreCase( "yxml" ) == false )
					continue;
				// Same sticky answer rules as the import loop: 1 and 3 stop further prompts, 4
				// ends the loop, 2 and 3 skip.
				if( fileExists && (res != 1) && (res != 3) ) {
					res = DialogHelper.showTextOptionsSized( yxIxanosMain.mainWindow, "This File already Exists: " + NEWLINE + NEWLINE + "[" +  newFile + "]" + NEWLINE +NEWLINE, "Selection Request", 15,
							new Object[] { "Overwrite", "Overwrite all", "Skip", "Skip all", "Cancel" } );
				}
				if( fileExists && (res == 4) )
					break;
				if( fileExists && ((res == 2) || (res == 3)) )
					continue;


				// Only the file name is kept at the target, matching newFile used for the
				// existence test.
				FileUtils.xCopy( fils[ i ].getAbsolutePath(), outPath );
			}
			
			yxIxanosMain.enableButtons();
			Logger.log(5,  end, "END", info,  "[Export YXML Files]");
		}
		// -----------------------------------------------------------------
		// Button: Create new YXML-file
		// -----------------------------------------------------------------
		else if( evt.getSource() == pnl2.button_11_2  ) {
			String start = "[pnl2ActionListener  --  actionPerformed]";
			String end = "[pnl2ActionListener  --  actionPerformed]";
			String info = "";
			Logger.log(5,  start,  "START", info, "[Create New XApps-file]");			
			pnl2.createNewYXMLFile();
			Logger.log(5,  end, "END", info,  "[Create New XApps-file]");
		}

		// -----------------------------------------------------------------
		// Backup YXML Files
		// -----------------------------------------------------------------
		else if( obj instanceof JMenuItem  && ((JMenuItem)obj).getText().equals( "Backup      YXML Files" ) ) {
			String start = "[pnl2ActionListener  --  actionPerformed]";
			String end = "[pnl2ActionListener  --  actionPerformed]";
			String info = "";
			Logger.log(5,  start,  "START", info, "[Backup YXML Files]");			
			yxIxanosMain.disableButtons();
			// A millisecond timestamp gives each backup its own folder, such as
			// "backup/apps/1700000000000" under the run dir, so repeated backups do not overwrite
			// each other.
			String backupDir = AppConfig.getRunDir() + "backup/" + "apps/" + System.currentTimeMillis();
			File file = new File( backupDir );
			// mkdirs creates the backup and apps levels as well as the timestamp folder.
			file.mkdirs();
			// The whole apps directory is copied, and only a false result is reported, as a
			// warning dialog.
			boolean success = FileUtils.xCopy(  AppConfig.getRunDir() + "apps/", backupDir );

			if( success == false ) {
				DialogHelper.showMessage( yxIxanosMain.mainWindow,   NEWLINE+" WARNING : Could not backup the YXML files!"+NEWLINE+NEWLINE+" ["+AppConfig.getRunDir()+"apps/"+"]"+NEWLINE+NEWLINE+" to:"+NEWLINE+NEWLINE+" ["+backupDir+"]", "WARNING" );
			}
			yxIxanosMain.enableButtons();
			Logger.log(5,  end, "END", info,  "[Backup YXML Files]");
		}		
		// -----------------------------------------------------------------
		// Button index Yxml Files
		// -----------------------------------------------------------------
		else if( evt.getSource() == pnl2.button_21_2  ) {
			String start = "[pnl2ActionListener  --  actionPerformed]";
			String end = "[pnl2ActionListener  --  actionPerformed]";
			String info = "";
			Logger.log(5,  start,  "START", info, "[Index Internal -- YXML FILES] ");			
			yxIxanosMain.disableButtons();

			// Index the apps directory into the internal yxml index, restricted to yxml files
			FileIndexer indx = new FileIndexer( AppConfig.getRunDir() + "apps/", AppConfig.getRunDir() + "intindx/" + "yxml/", true, false, "indxLight", false, false );
			// Restricts indexing to files whose extension is yxml.
			indx.setExtensionFilter( "yxml" );
			SwingWorker worker = new IndexReportTask( indx );
			worker.execute();
			// Returns with the buttons still disabled while the indexing worker runs.
			return ;
		}
		// -----------------------------------------------------------------
		// Search the YXML-files and display the results in Ixanos
		// -----------------------------------------------------------------
		else if( obj instanceof JMenuItem  && ((JMenuItem)obj).getText().equals( "Search and display results in Ixanos" ) ) {
			String start = "[pnl2ActionListener  --  actionPerformed]";
			String end = "[pnl2ActionListener  --  actionPerformed]";
			String info = "";
			Logger.log(5,  start,  "START", info, "[Search in YXML Files]");			
			yxIxanosMain.disableButtons();
			String searchStr = pnl2.textfield_1_2.getText();
			// Searches only the index built by the index button, so files changed or added since
			// the last indexing are not found as they now are.
			Searcher srch = new Searcher( AppConfig.getRunDir() + "intindx/" + "yxml/",  searchStr, "srchIndx", 7, true );
			SwingWorker worker = new SearchInFilesWorker( srch  );
			worker.execute();
		}
		// -----------------------------------------------------------------
		// Search the YXML-files and display the results in the YXML-Browser
		// -----------------------------------------------------------------
		else if( obj instanceof JMenuItem  && ((JMenuItem)obj).getText().equals( "Search and display results in YXML-Browser" ) ) {
			String start = "[pnl2ActionListener  --  actionPerformed]";
			String end = "[pnl2ActionListener  --  actionPerformed]";
			String info = "";
			Logger.log(5,  start,  "START", info, "[Search in YXML Files]");			
			yxIxanosMain.disableButtons();
			// The document listeners are detached before the pane and combo are cleared, and the
			// Searcher is handed combo_1_2 itself.
			pnl2.removeDocListeners();
			pnl2.textpane_1_2.setText( "" );
			pnl2.combo_1_2.removeAllItems();
			String searchStr = pnl2.textfield_1_2.getText();
			Searcher srch = new Searcher( AppConfig.getRunDir() + "intindx/" + "yxml/",  searchStr, "searchyxml", 7, pnl2.combo_1_2  );
			SwingWorker worker = new SearchJoinWorker( srch  );
			worker.execute();
		}
		// -----------------------------------------------------------------
		// Navigate in combo box
		// -----------------------------------------------------------------
		else if( evt.getSource() == pnl2.button_22_2) {
			String start = "[pnl2ActionListener  --  actionPerformed]";
			String end = "[pnl2ActionListener  --  actionPerformed]";
			String info = "";
			Logger.log(5,  start,  "START", info, "[Previous YXML File]");			
			// Index 0 or an empty combo (index -1) leaves the selection as it is; index 3 moves to
			// 2.
			int i = pnl2.combo_1_2.getSelectedIndex();
			if( i  > 0 ) {
				--i;
				pnl2.combo_1_2.setSelectedIndex( i );
			}
			Logger.log(5,  end, "END", info,  "[Previous YXML File]");
			return ;
		}

		else if( evt.getSource() == pnl2.button_23_2) {
			String start = "[pnl2ActionListener  --  actionPerformed]";
			String end = "[pnl2ActionListener  --  actionPerformed]";
			String info = "";
			Logger.log(5,  start,  "START", info, "[Next YXML File]");			
			// With 5 entries, index 4 stays put; an empty combo gives -1, and -1 < -1 is false, so
			// nothing changes.
			int i = pnl2.combo_1_2.getSelectedIndex();
			if( i  < (pnl2.combo_1_2.getItemCount()-1) ) {
				++i;
				pnl2.combo_1_2.setSelectedIndex( i );
			}
			Logger.log(5,  end, "END", info,  "[Next YXML File]");
			return ;
		}		

		// -----------------------------------------------------------------
		// Read a YXML file from disc and select it in the combo box
		// -----------------------------------------------------------------
		else if( evt.getSource() == pnl2.button_28_2  ) {
			String start = "[pnl2ActionListener  --  actionPerformed]";
			String end = "[pnl2ActionListener  --  actionPerformed]";
			String info = "";
			Logger.log(5,  start,  "START", info, "[Read a YXML File from disc]");			
			// The chooser opens in the apps folder, which is also passed as the last argument.
			String infileName = FileUtils.getFileNameFromUser( "Select a YXML-File to view its contents", 0, new File( AppConfig.getRunDir() + "apps/" ),
					new ExtensionFileFilter( "yxml", "YXML Files (*.YXML)" ), AppConfig.getRunDir() + "apps" );
			if( FileUtils.isBlank(infileName)  ) {
				Logger.log(5,  end, "END", info,  "[Read a YXML File from disc]");
				return ;
			}
			   // The run dir and "apps/" prefix are cut off by length, so the chosen path must
			   // start with that exact text: "/opt/x/apps/sub/a.yxml" with run dir "/opt/x/" gives
			   // "sub/a.yxml".
			   String crtfNme = infileName.substring(  AppConfig.getRunDir().length() + "apps/".length()  );
			pnl2.combo_1_2.setSelectedItem(  crtfNme  );
			String selectedName = ""+pnl2.combo_1_2.getSelectedItem();
			// A name missing from the combo is added and then selected; the comparison ignores
			// case.
			if(  selectedName.equalsIgnoreCase(  crtfNme  ) == false ) {
				pnl2.combo_1_2.addItem( crtfNme   );
				pnl2.combo_1_2.setSelectedItem(  crtfNme  );
			}
			Logger.log(5,  end, "END", info,  "[Read a YXML File from disc]");
		}

	}
	
} // END CLASS

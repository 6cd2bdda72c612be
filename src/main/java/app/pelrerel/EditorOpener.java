/*
 * Launches an external program on a path. A directory goes to the configured file explorer;
 * anything else goes to the default editor, or to an editor found in the file-association
 * properties by extension. openFile chooses the program itself. openUsingChooser lets the user
 * pick one in a shared dialog and passes it to openWithEditor. Every open method ends by calling
 * finishLogging, which commits the shared database connection and then the logger batch; the
 * constructor only makes sure the configuration and logger singletons exist.
 */
package app.pelrerel;

import java.awt.Container;
import java.io.File;
import java.sql.SQLException;

import app.pelrerel.gui.GuiUtils;
import app.pelrerel.gui.fileAssocGDialog;
import app.pelrerel.gui.pnl11;

public final class EditorOpener
{
    /**
     * Touches the AppConfig and Logger singletons so later static calls find them created. A
     * failure is only logged and printed, so construction itself never throws.
     */
    public EditorOpener()
    {
        Logger.log(6, "[openInEditor  --  openInEditor]", "START");
        try
        {
            AppConfig.getInstance();
            Logger.getInstance();
        }
        catch(Exception e)
        {
            Logger.log(1, "[openInEditor  --  openInEditor]", "", "ERROR", "");
            e.printStackTrace();
        }
        Logger.log(6, "[openInEditor  --  openInEditor]", "END");
    }

    /**
     * Commits the shared connection first, then the logger batch. If the connection commit throws,
     * the batch commit is skipped. A SQLException additionally runs AppConfig.testConnection
     * before the stack trace is printed.
     */
    private void finishLogging()
    {
        Logger.log(6, "[openInEditor  --  finishLogging]", "START");
        try
        {
            AppConfig.getConnection().commit();
            Logger.commitBatch(1);
            Logger.log(6, "[openInEditor  --  finishLogging]" ,"", "INFO", "Changes have been commited.");
            Logger.log(6, "[openInEditor  --  finishLogging]", "", "INFO",  "Exiting Class [openInEditor]");
        }
        catch(SQLException sExc09)
        {
            Logger.log(1, "[openInEditor  --  finishLogging]", "", "ERROR", "01");
            AppConfig.testConnection();
            sExc09.printStackTrace();
        }
        catch(Exception exc09)
        {
            Logger.log(1, "[openInEditor  --  finishLogging]", "", "ERROR", "02");
            exc09.printStackTrace();
        }
        Logger.log(6, "[openInEditor  --  finishLogging]", "END");
    }

    public final void openFile(final String file)
    {
        String editor = "";
        String fileAssociationKey = "";
        String sTmp97 = "";
        // The trimmed path is used for every check and for the launch. A null file throws here,
        // before anything is logged.
        String edit = file.trim();
        Logger.log(5, "[openInEditor  --  doOpen]", "", "INFO", "File  =[" + file + "]");
        if (new File(edit).isDirectory())
        {
            // Directories bypass file associations entirely; a blank yx_file_explorer means warn,
            // commit and return without launching anything.
            editor = AppConfig.parameters.getProperty("yx_file_explorer");
            if (FileUtils.isBlank(editor))
            {
                Logger.log(3, "[openInEditor  --  doOpen]", "", "WARNING", "The File Explorer is not defined");
                finishLogging();
                Logger.log(5, "[openInEditor  --  doOpen]", "END");
                return;
            }
        }
        else
        {
            if(pnl11.favIsFileOrDir(edit))
            {
                // The key is built from the last dot onward in upper case, e.g. "notes.txt" gives
                // "[.TXT]".
                final int pos = edit.lastIndexOf('.');
                if(pos > -1)
                    fileAssociationKey = "[" + edit.toUpperCase().substring(pos) + "]";
            }
            // yx_editor is the fallback used when no association matches; if it is blank, nothing
            // is launched even when an association might exist.
            editor = AppConfig.parameters.getProperty("yx_editor");
            if (FileUtils.isBlank(editor))
            {
                Logger.log(3, "[openInEditor  --  doOpen]", "", "WARNING", "The Default Editor is not defined");
                finishLogging();
                Logger.log(5, "[openInEditor  --  doOpen]", "END");
                return;
            }
            // Anything that is not a file or directory, and any URL, uses the HTML association
            if (pnl11.favIsFileOrDir(edit))
            {
                if(edit.toLowerCase().startsWith("http://") ||
                    edit.toLowerCase().startsWith("https://") ||
                    edit.toLowerCase().startsWith("ftp://"))
                    {
                        fileAssociationKey  = "[.HTML]";
                    }
            }
            else fileAssociationKey = "[.HTML]";
            // An association value with text replaces the default editor; otherwise yx_editor
            // stays.
            sTmp97 = AppConfig.fileAssociations.getProperty(fileAssociationKey);
            if(FileUtils.hasText(sTmp97))
                editor = sTmp97;
        }
        // Strips at most one leading and one trailing double quote, so a configured value such as
        // "\"C:\Tools\ed.exe\"" becomes a plain path that File.exists can test.
        if (editor.startsWith("\""))
            editor = editor.substring(1);
        if (editor.endsWith("\""))
            editor = editor.substring(0, editor.length() - 1);
        // A program path that does not exist only logs a warning; finishLogging still runs below.
        if (!new File(editor).exists())
            Logger.log(3, "[openInEditor  --  doOpen]", "", "WARNING", "The choosen Editor=[" + editor + "] could not be found!");
        else
        {
            Logger.log(4, "[openInEditor  --  doOpen]", "", "INFO", "Editor=[" + editor + "]");
            Logger.log(4, "[openInEditor  --  doOpen]", "", "INFO", "File  =[" + edit + "]");
            // Program, an empty second argument and the path go in as separate array elements, so
            // a path containing spaces stays one argument. The process is not waited on, and
            // launch errors are only printed.
            final String[] command = new String[3];
            try
            {
                command[0] = editor;
                command[1] = "";
                command[2] = edit;
                Runtime.getRuntime().exec(command);
            }
            catch(Exception exc)
            {
                exc.printStackTrace();
            }
        }
        finishLogging();
        Logger.log(5, "[openInEditor  --  doOpen]", "END");
    }

    /**
     * The shared chooser dialog has its editor cleared before showing, so a previous selection is
     * not reused. The selection is read once setVisible returns. A blank selection launches
     * nothing. When an editor is chosen, finishLogging runs twice: once inside openWithEditor and
     * once here.
     */
    public final void openUsingChooser(final String file)
    {
        Logger.log(5, "[openInEditor  --  doOpenUsing]", "START");
        final String editor = null;
        fileAssocGDialog chooser = fileAssocGDialog.getSharedInstance (yxIxanosMain.mainWindow, "Select the Editor to use");
        GuiUtils.centerOnParent ((Container) chooser);
        chooser.setEditor("");
        chooser.setResizable(false);
        chooser.setVisible (true);
        String selectedFile = chooser.getEditor();
        if (FileUtils.hasText(selectedFile))
            openWithEditor(selectedFile, file);
        finishLogging();
        Logger.log(5, "[openInEditor  --  doOpenUsing]", "END");
    }

    /**
     * Unlike openFile, this neither strips quotes nor checks that the editor exists. A blank
     * editor skips the launch but still commits through finishLogging.
     */
    public final void openWithEditor(final String editor, final String file)
    {
        Logger.log(5, "[openInEditor  --  doOpenUsing(2)]", "START");
        if(FileUtils.hasText(editor))
        {
            Logger.log(4, "[openInEditor  --  doOpenUsing]", "", "INFO", "Editor=[" + editor + "]");
            Logger.log(4, "[openInEditor  --  doOpenUsing]", "", "INFO", "File  =[" + file + "]");
            // Executes the editor with the file in a separate process
            final String[] command = new String[3];
            try
            {
                command[0] = editor;
                command[1] = "";
                command[2] = file;
                Runtime.getRuntime().exec(command);
            }
            catch(Exception exc)
            {
                exc.printStackTrace();
            }
        }
        finishLogging();
        Logger.log(5, "[openInEditor  --  doOpenUsing(2)]", "END");
    }
    
}

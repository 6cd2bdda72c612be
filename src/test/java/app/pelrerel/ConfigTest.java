/*
 * Drives the running program's Config tab through the ProgramRun helpers and checks the live
 * parameters and the ini files under CONFIG. The program is started once, and a shell script
 * standing in as the text editor appends its arguments to OPENED, so a test can see which file an
 * editor was asked to open. All tests share that program and its config directory, and after each
 * one the program must be back to the main window alone with activities allowed.
 */
package app.pelrerel;

import static app.pelrerel.ProgramRun.awaitWindow;
import static app.pelrerel.ProgramRun.click;
import static app.pelrerel.ProgramRun.clickTip;
import static app.pelrerel.ProgramRun.onEdt;
import static app.pelrerel.ProgramRun.press;
import static app.pelrerel.ProgramRun.texts;
import static app.pelrerel.ProgramRun.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.ResultSet;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import app.pelrerel.gui.fileAssocDialog;
import app.pelrerel.gui.fileAssocGDialog;
import app.pelrerel.gui.fileAssocReplaceEditorDialog;
import app.pelrerel.gui.pnl5;
import app.pelrerel.gui.pnl7;

/** C1-C3: the Config tab (pnl7, Pnl7ActionListener). */
class ConfigTest {

    static final String DATA = ProgramRun.RUN_DIR + "cdata/";
    static final String EDITOR = DATA + "MixedEdit.sh";
    static final String OPENED = DATA + "opened.txt";
    static final String CONFIG = ProgramRun.RUN_DIR + "config/";

    @BeforeAll
    static void startProgram() throws Exception {
        ProgramRun.start();
        // an editor that records what it was asked to open
        Files.createDirectories(Path.of(DATA));
        Files.writeString(Path.of(EDITOR), "#!/bin/sh\necho \"$@\" >> " + OPENED + "\n");
        // Without the execute bit the program could not launch the script as an editor.
        new File(EDITOR).setExecutable(true);
    }

    @AfterEach
    void onlyMainWindowLeft() throws Exception {
        // Waits up to 30 seconds for every dialog a test opened to close and for activities to be
        // allowed again.
        waitFor(() -> ProgramRun.windowTitles().size() == 1 && !yxIxanosMain.noActivitiesAllowed, 30);
    }

    static String read(String path) throws Exception {
        // A missing file reads as empty, so contains checks just fail while a save is still
        // pending instead of throwing.
        return Files.exists(Path.of(path)) ? Files.readString(Path.of(path)) : "";
    }

    static void pick(String title, String path) throws Exception {
        Container w = awaitWindow(title);
        onEdt(() -> {
            // The chooser is found inside the titled window, and the file is approved on the event
            // thread as a user's choice would be.
            JFileChooser c = find(w, JFileChooser.class);
            c.setSelectedFile(new File(path));
            c.approveSelection();
            return null;
        });
    }

    @SuppressWarnings("unchecked")
    static <T> T find(Container c, Class<T> type) {
        // Depth first: each container child is searched fully before its later siblings, and the
        // first match wins; null when none matches.
        for (Component k : c.getComponents()) {
            if (type.isInstance(k))
                return (T) k;
            if (k instanceof Container) {
                T t = find((Container) k, type);
                if (t != null)
                    return t;
            }
        }
        return null;
    }

    /** Presses the button with this tool tip once the dialog has enabled it. */
    static void pressWhenEnabled(String title, String tip) throws Exception {
        Container w = awaitWindow(title);
        AbstractButton b = onEdt(() -> ProgramRun.find(w, x -> x.getToolTipText() != null && x.getToolTipText().contains(tip)));
        waitFor(b::isEnabled, 10);
        press(b);
    }

    /** Presses the button, answers YES and waits until the button's work on the event thread is done. */
    static void yes(AbstractButton button) throws Exception {
        // The button may still be disabled by earlier work, so it is pressed only once enabled.
        waitFor(button::isEnabled, 20);
        press(button);
        click("Confirmation Request", "YES");
        answered();
    }

    /** Waits for the confirmation to close and for the work it started on the event thread (twice:
     *  the handler queues its GUI refresh). */
    static void answered() throws Exception {
        waitFor(() -> ProgramRun.window("Confirmation Request") == null, 10);
        ProgramRun.idle();
        ProgramRun.idle();
    }

    @Test
    void browseApplySaveAndReload() throws Exception {
        press(pnl7.button_6_7);
        pick("select Default Text Editor", EDITOR);
        waitFor(() -> EDITOR.equals(pnl7.textfield_13_7.getText()), 10);
        onEdt(() -> {
            pnl5.combo_2_5.getEditor().setItem(DATA);
            pnl7.textfield_20_7.setText("40000");
            pnl7.combo_d_3_1.setSelectedItem("Console and File");
            return null;
        });
        // Apply changes the live parameters and Logger.mode (5 here for Console and File), but the
        // ini must not yet hold the new console rows.
        yes(pnl7.button_10_7);
        waitFor(() -> EDITOR.equals(AppConfig.parameters.getProperty("yx_editor")), 10);
        assertEquals(DATA, AppConfig.parameters.getProperty("yx_data_loc"));
        assertEquals(5, Logger.mode);
        assertFalse(read(CONFIG + "yx_parameters.ini").contains("yx_max_console_rows=40000"), "apply writes nothing");

        // Save is polled until the editor line appears in the ini; then the rows, the logging
        // target and the DATA_ROOT library entry are checked.
        yes(pnl7.button_1_7);
        waitFor(() -> {
            try {
                return read(CONFIG + "yx_parameters.ini").contains("yx_editor=" + EDITOR);
            } catch (Exception e) {
                return false;
            }
        }, 10);
        String ini = read(CONFIG + "yx_parameters.ini");
        assertTrue(ini.contains("yx_max_console_rows=40000") && ini.contains("yx_logging=Console and File"), ini);
        assertTrue(read(CONFIG + "yx_libraries.ini").contains("[" + DATA + "]=DATA_ROOT"));

        onEdt(() -> {
            pnl7.textfield_13_7.setText("changed");
            pnl7.combo_d_3_1.setSelectedItem("OFF");
            return null;
        });
        // The editor field, the logging combo and Logger.mode are all disturbed, so the reload
        // must restore each of them from the saved files.
        Logger.mode = 4;
        yes(pnl7.button_11_7);
        waitFor(() -> EDITOR.equals(pnl7.textfield_13_7.getText()), 10);
        assertEquals("Console and File", pnl7.combo_d_3_1.getSelectedItem());
        assertEquals(5, Logger.mode, "the saved logging target is in force again");
    }

    @Test
    void databaseInfoAndLogTableCreation() throws Exception {
        // Dropping YX_LOG first means finding it afterwards in schema PUBLIC proves that
        // button_13_7 created it.
        AppConfig.getConnection().createStatement().execute("DROP TABLE YX_LOG");
        yes(pnl7.button_13_7);
        // the table is created by a worker; the buttons come back when it is done
        waitFor(() -> !yxIxanosMain.noActivitiesAllowed, 20);
        try (ResultSet rs = AppConfig.getConnection().getMetaData().getTables(null, "PUBLIC", "YX_LOG", null)) {
            assertTrue(rs.next());
        }
        press(pnl7.button_12_7);
        waitFor(() -> Arrays.stream(yxIxanosMain.pnl1Instance.desktop.getAllFrames())
                .map(JInternalFrame::getTitle).anyMatch(t -> t.contains("Database and Driver Info")), 20);
    }

    @Test
    void fileAssociations() throws Exception {
        // gone names a path that is never created, so the editor check later finds exactly one
        // misconfigured editor.
        String gone = DATA + "gone/editor";
        String other = DATA + "other.sh";
        String assoc = CONFIG + "yx_file_associations.ini";
        // add
        press(pnl7.button_14_7);
        fileAssocDialog add = (fileAssocDialog) awaitWindow("Insert new File Association");
        onEdt(() -> {
            add.textfield_d_1_1.setText("txt");
            add.combo_d_1_1.setSelectedItem(gone);
            return null;
        });
        click("Insert new File Association", "OK");
        // The extension is stored upper-cased with a dot inside brackets: "txt" becomes the key
        // "[.TXT]".
        waitFor(() -> gone.equals(AppConfig.fileAssociations.getProperty("[.TXT]")), 10);
        assertTrue(read(assoc).contains("[.TXT]=" + gone));
        // edit: the extension changes, the old key goes
        onEdt(() -> { pnl7.list_1_7.setSelectedIndex(0); return null; });
        press(pnl7.button_16_7);
        fileAssocDialog edit = (fileAssocDialog) awaitWindow("Edit existing File Association");
        onEdt(() -> { edit.textfield_d_1_1.setText("log"); return null; });
        click("Edit existing File Association", "OK");
        waitFor(() -> AppConfig.fileAssociations.getProperty("[.LOG]") != null, 10);
        // Changing the extension in the edit dialog must drop the old key from the file, not just
        // add "[.LOG]".
        assertFalse(read(assoc).contains("[.TXT]"), read(assoc));
        // check editors: the missing editor is replaced through wizardDialog05 and saved
        onEdt(() -> {
            pnl7.textfield_13_7.setText(EDITOR);
            pnl7.textfield_11_7.setText(EDITOR);
            return null;
        });
        press(pnl7.button_17_7);
        assertTrue(texts(awaitWindow("Configuration Request")).contains("There are 1 misconfigured Editors"));
        click("Configuration Request", "YES");
        // The wizard's Browse opens a chooser; the chosen script then replaces the missing editor,
        // and Accept Input is pressed only once it is enabled.
        clickTip("Select the external application to use:", "Browse Disc");
        pick("Select the Files or Directories you wish to index", EDITOR);
        pressWhenEnabled("Select the external application to use:", "Accept Input");
        assertTrue(texts(awaitWindow("Health Check")).contains("Editor [" + gone + "] is set to [" + EDITOR + "]"));
        click("Health Check", "OK");
        assertTrue(read(assoc).contains("[.LOG]=" + EDITOR), read(assoc));
        // replace an editor everywhere
        press(pnl7.button_2_7);
        fileAssocReplaceEditorDialog rep = (fileAssocReplaceEditorDialog) awaitWindow("Replace Editor");
        onEdt(() -> {
            rep.combo_d1.setSelectedItem(EDITOR);
            rep.combo_d2.setSelectedItem(other);
            return null;
        });
        click("Replace Editor", "OK");
        waitFor(() -> other.equals(AppConfig.fileAssociations.getProperty("[.LOG]")), 10);
        // The list shows each association without the brackets, as ".LOG=" plus its editor.
        assertEquals(".LOG=" + other, onEdt(() -> pnl7.list_1_7.getModel().getElementAt(0)));
        // open the associations file with a chosen editor
        press(pnl7.button_18_7);
        fileAssocGDialog with = (fileAssocGDialog) awaitWindow("Select the Editor to use");
        onEdt(() -> { with.combo_d_1_1.setSelectedItem(EDITOR); return null; });
        click("Select the Editor to use", "OK");
        // The script appends its arguments to OPENED, so the associations file's path appearing
        // there shows it was opened with the chosen editor.
        waitFor(() -> {
            try {
                return read(OPENED).contains(assoc);
            } catch (Exception e) {
                return false;
            }
        }, 10);
        // remove
        onEdt(() -> { pnl7.list_1_7.setSelectedIndex(0); return null; });
        // Removing the only entry must leave the live associations empty and drop the key from the
        // file.
        yes(pnl7.button_15_7);
        waitFor(() -> AppConfig.fileAssociations.isEmpty(), 10);
        assertFalse(read(assoc).contains("[.LOG]"), read(assoc));
    }

    /** Apply keeps the numbers it writes sane: bad batch sizes and console rows get their defaults. */
    @Test
    void applyNormalisesNumbers() throws Exception {
        onEdt(() -> {
            pnl7.textfield_20_7.setText("many");
            return null;
        });
        // The stored batch size and its field are both -3, and the rows text is non-numeric; apply
        // must give 5000 and 50000 respectively and write 50000 back into the field.
        AppConfig.parameters.setProperty("yx_batch_size", "-3");
        onEdt(() -> { pnl7.textfield_21_7.setText("-3"); return null; });
        yes(pnl7.button_10_7);
        waitFor(() -> "50000".equals(AppConfig.parameters.getProperty("yx_max_console_rows")), 10);
        assertEquals("50000", onEdt(() -> pnl7.textfield_20_7.getText()));
        assertEquals("5000", AppConfig.parameters.getProperty("yx_batch_size"));
        // A rows value of 0 ends as 5000, unlike the 50000 that non-numeric text gets.
        onEdt(() -> { pnl7.textfield_20_7.setText("0"); return null; });
        yes(pnl7.button_10_7);
        waitFor(() -> "5000".equals(AppConfig.parameters.getProperty("yx_max_console_rows")), 10);
    }
}

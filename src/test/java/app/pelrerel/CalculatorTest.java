/*
 * Drives the calculator panel of one running program through its own buttons and dialogs, then
 * reads back the text left in the input area, the plot log, the saved function history and the
 * conversion dialog. startProgram runs once and fills the static fields that every helper and test
 * shares. key presses a button found by its trimmed label. typed sets the input, presses one key
 * and returns the new input, and answer fills and confirms the next "Input" dialog. The tests are
 * sequences of these calls, so they depend on the panel keeping its button labels.
 */
package app.pelrerel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyEvent;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import app.pelrerel.gui.fileAssocGDialog;
import yx.pelrerel.yxmath.yxCalculator;

/** K1-K3: the calculator panel, its function plotter and history, the conversion dialog and help. */
class CalculatorTest {

    /**
     * Set once in startProgram and shared by all tests, so each test works on the same calculator
     * and sees the memory, precision and history that earlier tests left behind.
     */
    static yxCalculator calc;
    static JTextArea input, log;

    @BeforeAll
    static void startProgram() throws Exception {
        ProgramRun.start();
        calc = yxIxanosMain.calc;
        // The walk is depth first, so input is the first text area in the panel's component tree
        // and log is the second; reordering the panel's children would swap them.
        List<JTextArea> areas = all(calc, JTextArea.class, new ArrayList<>());
        input = areas.get(0);
        log = areas.get(1);
        // The tab is selected on the EDT so that the calculator's buttons are showing when they
        // are pressed.
        ProgramRun.onEdt(() -> { yxIxanosMain.jtp.setSelectedIndex(yxIxanosMain.jtp.indexOfTab("Calculator")); return null; });
    }

    /**
     * Adds each matching component before descending into it, so the list follows the component
     * tree depth first; callers pick results by index and rely on that order.
     */
    static <T> List<T> all(Container c, Class<T> type, List<T> found) {
        for (Component k : c.getComponents()) {
            if (type.isInstance(k))
                found.add(type.cast(k));
            if (k instanceof Container)
                all((Container) k, type, found);
        }
        return found;
    }

    static void key(String label) throws Exception {
        // The button is looked up on the EDT, matching its trimmed text exactly, and pressed; the
        // two idle waits follow so that the key's action has settled before the caller reads the
        // input.
        ProgramRun.press(ProgramRun.onEdt(() -> ProgramRun.find(calc, b -> label.equals(b.getText().trim()))));
        ProgramRun.idle();
        ProgramRun.idle();
    }

    /**
     * Replaces the input, presses one key and returns what the input shows afterwards; for example
     * typed("255", "D2H") returns "FF".
     */
    static String typed(String text, String label) throws Exception {
        ProgramRun.onEdt(() -> { input.setText(text); return null; });
        key(label);
        return ProgramRun.onEdt(input::getText);
    }

    /** Answers the next input dialog; null keeps its proposed text. */
    static void answer(String text) throws Exception {
        // The dialog is remembered before OK is clicked, and the wait ends only once the "Input"
        // window is gone or is a different one, so two answers in a row, as F(X) needs, never fill
        // the same dialog twice.
        Window w = ProgramRun.awaitWindow("Input");
        if (text != null)
            ProgramRun.onEdt(() -> { all(w, JTextField.class, new ArrayList<>()).get(0).setText(text); return null; });
        ProgramRun.click("Input", "OK");
        ProgramRun.waitFor(() -> ProgramRun.window("Input") != w, 10);
    }

    @Test
    void keypadTypedExpressionsRadixMemoryAndPaste() throws Exception {
        // The input is emptied and the precision set to 20 before keypad presses build "1+2*3";
        // with 5 digits later, 1/3 must show four or five threes.
        ProgramRun.onEdt(() -> { input.setText(""); calc.inp_prec.setText("20"); return null; });
        for (String k : new String[] { "1", "+", "2", "*", "3", "=" })
            key(k);
        assertEquals("7", ProgramRun.onEdt(input::getText));
        assertEquals(9, Double.parseDouble(typed("sin{30}*2+2^3", "=")), 1e-12);
        assertEquals(275, Double.parseDouble(typed("FF#+17&+101?", "=")));
        assertEquals("syntax error", typed("SIN{2*/3}", "="));
        // Dividing by zero is expected to give "0", whereas a malformed expression gives the text
        // "syntax error".
        assertEquals("0", typed("2/0", "="));
        assertEquals("FF", typed("255", "D2H"));
        assertEquals("101", typed("5", "D2B"));
        assertEquals("10", typed("8", "D2O"));
        ProgramRun.onEdt(() -> { calc.inp_prec.setText("5"); return null; });
        assertTrue(typed("1/3", "=").matches("0\\.3{4,5}"));
        // memory: 5 + 3 - 1
        typed("", "MC");
        typed("5", "M+");
        typed("3", "M+");
        typed("1", "M-");
        typed("", "MR");
        assertEquals("7", ProgramRun.onEdt(input::getText));
        // F12 pastes the clipboard
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("2*21"), null);
        // The key event is dispatched straight to the input area, so the F12 handler runs without
        // the window needing keyboard focus.
        ProgramRun.onEdt(() -> { input.dispatchEvent(new KeyEvent(input, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
                KeyEvent.VK_F12, KeyEvent.CHAR_UNDEFINED)); return null; });
        assertEquals("2*21", ProgramRun.onEdt(input::getText));
    }

    @Test
    void defineSetRangePlotEditEvaluateAndKeepHistory() throws Exception {
        @SuppressWarnings("unchecked")
        JComboBox<Object> history = calc.funcCombo;
        // the history shipped in config/yx_calculator.ini is loaded at start
        assertTrue(ProgramRun.onEdt(() -> ((javax.swing.DefaultComboBoxModel<?>) history.getModel()).getIndexOf("SIN{X}/X") >= 0));
        // DEF upper-cases the typed function, writes it back to the input and selects it in the
        // history combo.
        assertEquals("X^2/100", typed("x^2/100", "DEF"));
        assertEquals("X^2/100", ProgramRun.onEdt(history::getSelectedItem));
        // XMIN, XMAX and SAMP each open an input dialog that answer fills with -90, 90 and 400.
        key("XMIN");
        answer("-90");
        key("XMAX");
        answer("90");
        key("SAMP");
        answer("400");
        key("PLOT");
        // The plot runs on its own, so the test polls up to 30 seconds for the log to name both
        // the function and the sample count.
        ProgramRun.waitFor(() -> log.getText().contains("F(x)=X^2/100") && log.getText().contains("Samples=400"), 30);
        assertEquals("X^2/100", typed("", "EDIT"));
        key("F(X)");
        // F(X) asks twice: the first dialog keeps its proposed text, the second takes x = 30, and
        // 30^2/100 gives 9.
        answer(null);
        answer("30");
        assertEquals(9, Double.parseDouble(ProgramRun.onEdt(input::getText)));
        // the history is written at shutdown
        calc.saveUserFunctions();
        Properties saved = new Properties();
        try (FileInputStream in = new FileInputStream(ProgramRun.RUN_DIR + "config/yx_calculator.ini")) {
            saved.load(in);
        }
        assertTrue(saved.containsKey("X^2/100") && saved.containsKey("SIN{X}/X"), saved.toString());
    }

    @Test
    void conversionDialogConvertsAndResetsAndHelpOpensItsPage() throws Exception {
        // The conversion button is found by identity with the shared calculator icon, not by a
        // label.
        ProgramRun.press(ProgramRun.onEdt(() -> ProgramRun.find(calc, b -> b.getIcon() == UiResources.calcIcon)));
        Window dialog = ProgramRun.awaitWindow("Metric Conversion Tool");
        @SuppressWarnings("rawtypes")
        List<JComboBox> combos = all(dialog, JComboBox.class, new ArrayList<>());
        List<JTextField> fields = all(dialog, JTextField.class, new ArrayList<>());
        // type, amount, from, to, expected
        Object[][] cases = { { 0, "2", 0, 6, 2187.2266 }, { 4, "100", 1, 2, 212.0 }, { 5, "2", 1, 3, 62.0 },
                { 2, "1", 1, 4, 0.0045455 }, { 5, "52", 2, 0, 1.0 } };
        // Within each case the type is set before the unit indexes, so the from and to indexes
        // refer to that type's list.
        for (Object[] c : cases) {
            ProgramRun.onEdt(() -> {
                combos.get(0).setSelectedIndex((Integer) c[0]);
                fields.get(0).setText((String) c[1]);
                combos.get(1).setSelectedIndex((Integer) c[2]);
                combos.get(2).setSelectedIndex((Integer) c[3]);
                return null;
            });
            ProgramRun.click("Metric Conversion Tool", "CONVERT");
            ProgramRun.idle();
            double result = Double.parseDouble(ProgramRun.onEdt(fields.get(1)::getText));
            // The tolerance is relative to the expected value: for 212.0 a result within 0.0212
            // passes. The message names the type and the amount.
            assertEquals((Double) c[4], result, (Double) c[4] * 1e-4, combos.get(0).getSelectedItem() + " " + c[1]);
        }
        // The reset button's text starts with a space and is matched as it stands.
        ProgramRun.click("Metric Conversion Tool", " RESET");
        ProgramRun.idle();
        // After RESET the type combo has 10 entries with Length selected, and the from-unit combo
        // has 8 entries with Kilometer selected.
        assertEquals("10 Length 8 Kilometer", ProgramRun.onEdt(() -> combos.get(0).getItemCount() + " "
                + combos.get(0).getSelectedItem() + " " + combos.get(1).getItemCount() + " " + combos.get(1).getSelectedItem()));
        ProgramRun.onEdt(() -> { dialog.dispose(); return null; });

        // HELP opens the help page with the editor the user picks
        Path editor = Path.of(ProgramRun.RUN_DIR, "editor.sh");
        // The script writes its second argument into a file named after its own path plus
        // ".opened", which is the file the test waits for below.
        Files.writeString(editor, "#!/bin/sh\necho \"$2\" > \"$0.opened\"\n");
        editor.toFile().setExecutable(true);
        key("HELP");
        ProgramRun.awaitWindow("Select the Editor to use");
        // The open editor chooser is reached through getSharedInstance with its title, and its
        // combo is set to the script path before OK.
        ProgramRun.onEdt(() -> { fileAssocGDialog.getSharedInstance(null, "Select the Editor to use").combo_d_1_1
                .setSelectedItem(editor.toString()); return null; });
        ProgramRun.click("Select the Editor to use", "OK");
        Path opened = Path.of(editor + ".opened");
        ProgramRun.waitFor(() -> Files.exists(opened), 20);
        // The recorded argument must be the plotter's help page under the run directory, and that
        // page must mention PLOT.
        Path page = Path.of(Files.readString(opened).trim());
        assertEquals(Path.of(ProgramRun.RUN_DIR, "helpfiles", "YX_FunctionPlotterHelp.html"), page);
        assertTrue(Files.readString(page).contains("PLOT"));
    }
}

package app.pelrerel.gui;

import yx.pelrerel.types.SqlSection;

/**
 * Updates the UI's fields with the information from the sections - discriminant/comment, separator, sql and file body.
 */
final class SectionFieldsUpdater implements Runnable {
    /**
     * Set once in the constructor; run() only reads it.
     */
    private SqlSection section; // The section whose information we're displaying.
    private pnl4 panel; // The parent panel.

    /**
     * Main and only constructor.
     * @param panel
     *        Set the parent panel.
     * @param section
     *        Set the section.
     */
    SectionFieldsUpdater(pnl4 panel, SqlSection section) {
        this.panel = panel;
        this.section = section;
    }

    /*
     * Updates the UI's fields with the information from the section - discriminant/comment, separator,sql and file body.
     */
    @Override
    public final void run() {
        // the listeners should be listening to user's typing,
        // not to what is happening temporarily on
        // a line/section selection
        panel.removeAllListeners();
        panel.textfield_1_4.setText(section.comment);
        panel.textfield_2_4.setText(section.separator);
        panel.textfield_5_4.setText(section.sqlText);
        panel.reformatTextPane(panel.textpane_1_4, section.body);
        // Moves the caret to the top so a newly shown section starts at its first line.
        panel.textpane_1_4.setCaretPosition(0);
        panel.addAllListeners();
    }
}

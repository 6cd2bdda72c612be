package app.pelrerel.gui;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import app.pelrerel.FileUtils;
import yx.pelrerel.types.SqlSection;

/**
 * Listens to the user's selections from the section-List of the SQL-Editor panel. According to
 * the user's action, it will display the new section or make the appropriate changes on the UI's elements if the user
 * has edited a section.
 */
public final class SectionSelectionListener implements ListSelectionListener {
    /**
     * Checks the assertion status of pnl4, not of this class, so both run with the same setting.
     */
    private static boolean assertionsDisabled = !pnl4.class.desiredAssertionStatus();

    private pnl4 panel; // The parent panel.

    /**
     * Main and only constructor.
     * @param panel
     *        The parent panel.
     */
    protected SectionSelectionListener(pnl4 panel) {
        this.panel = panel;
    }

    /*
     * Depending on what the user has been editing, save the changes or/and display the newly selected section or/and
     * update the counters.
     */
    @Override
    public final void valueChanged(ListSelectionEvent lse) {
        if (FileUtils.verbose) {
            System.out.println("[ListSelectionListener  --  valueChanged] START [source=" + lse.getSource() + "][" + panel.listLstnr + "][" + lse + "]");
        }
        // Only under -ea: the section vector must exist and match the list model one-to-one, or
        // the index lookups below would point at the wrong section.
        if (!assertionsDisabled && panel.sqlSections == null) {
            throw new AssertionError("[yxListSelectionListener] sqlSections is NULL!");
        } else if (!assertionsDisabled && panel.sqlSections != null && panel.list_1_4.getModel().getSize() != panel.sqlSections.size()) {
            throw new AssertionError("[yxListSelectionListener] sqlSections's size deviates from the Listmodel [LM:" + panel.list_1_4.getModel().getSize()
                            + "][Sections:" + panel.sqlSections.size() + "]");
        }
        // Skips the burst of events during a drag; only the final selection is handled.
        if (lse.getValueIsAdjusting()) {
            if (FileUtils.verbose) {
                System.out.println("[ListSelectionListener  --  valueChanged] END INFO [Value Is Adjusting][sections:" + panel.sqlSections.size() + "]");
            }
            return;
        }
        ListSelectionModel lsm = (ListSelectionModel) lse.getSource();
        // Check the GUI to find out which section is selected. Default is zero.
        int curSection = panel.list_1_4.getSelectedIndex() > -1 ? panel.list_1_4.getSelectedIndex() : 0;
        if (FileUtils.verbose) {
            System.out.println("[ListSelectionListener  --  valueChanged] INFO 01 [edited:" + panel.getSqlWasEdited() + "][prev:" + panel.previousSelection + "][curr:"
                            + curSection + "][sections:" + panel.sqlSections.size() + "]");
        }
        // Unsaved edits are copied back into the section that was shown before the switch, but
        // only if that index is still in range. For example, with 3 sections and previous = 3
        // nothing is saved.
        if (panel.getSqlWasEdited() && panel.previousSelection != curSection && panel.previousSelection > -1
                        && panel.previousSelection < panel.sqlSections.size()) {
            ((SqlSection) panel.sqlSections.elementAt(panel.previousSelection)).body = FileUtils.getTextOf(panel.textpane_1_4);
            ((SqlSection) panel.sqlSections.elementAt(panel.previousSelection)).comment = panel.textfield_1_4.getText();
            ((SqlSection) panel.sqlSections.elementAt(panel.previousSelection)).sqlText = panel.textfield_5_4.getText();
            ((SqlSection) panel.sqlSections.elementAt(panel.previousSelection)).separator = panel.textfield_2_4.getText();
        }
        // Recorded before any reselection so the event fired by setSelectedIndex(0) below does not
        // write edits into the wrong section.
        panel.previousSelection = curSection;
        if (lsm.isSelectionEmpty()) {
            if (panel.list_1_4.getModel().getSize() > 0) {
                if (FileUtils.verbose) {
                    System.out.println("List did not have any selections. Enforcing selection of item 0.");
                }
                // An empty selection forces item 0, which fires this listener again and shows that
                // section.
                panel.list_1_4.setSelectedIndex(0);
            }
        } else if (!lsm.isSelectionEmpty() && panel.sqlSections != null && panel.sqlSections.size() > 0 && panel.list_1_4.getModel().getSize() > 0 && curSection > -1) {
            panel.showSection(curSection);
        }
        // Counters are shown 1-based. For example, queueOffset 2 in a queue of 5 edits gives P=3
        // and Q=5-1-2=2.
        String curP = "" + (panel.undoMgr.queueOffsets[curSection] + 1);
        String curQ = "" + (panel.undoMgr.edits[curSection].size() - 1 - panel.undoMgr.queueOffsets[curSection]);
        panel.updateCounters(curP, curQ);
        if (FileUtils.verbose) {
            System.out.println("[ListSelectionListener  --  valueChanged] END  02 [edited:" + panel.getSqlWasEdited() + "][prev:" + panel.previousSelection + "][curr:"
                            + curSection + "][sections:" + panel.sqlSections.size() + "]");
        }
    }
}

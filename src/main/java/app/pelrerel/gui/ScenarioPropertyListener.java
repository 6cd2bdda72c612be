/*
 * Reacts to custom property changes by enabling or disabling controls of the static pnl12 panel.
 * It handles three property names, matched case-insensitively. sourceTargetSet carries a Boolean
 * that enables either buttons 3 and 4 or button 5. applicableScenarioLeft and
 * applicableScenarioRight each carry an Integer scenario number that applies a fixed enable
 * pattern to the left-side or right-side controls. Each branch writes every control it governs, so
 * only the latest event of each kind decides their state, and any other property name changes
 * nothing.
 */
package app.pelrerel.gui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.pelrerel.FileUtils;

final class ScenarioPropertyListener implements PropertyChangeListener {
    @Override
    public final void propertyChange(PropertyChangeEvent evt) {
        // Under FileUtils.verbose, every event, handled or not, is printed to standard output with
        // its name, old value, new value and source.
        if (FileUtils.verbose) {
            System.out.println("Custom Properties : [PROPERTY=" + evt.getPropertyName() +
                                                 "][OLD=" + evt.getOldValue() +
                                                 "][NEW=" + evt.getNewValue() + "]" +
                                                  "[SOURCE=" + evt.getSource() + "]" );
        }
        // The name is compared without regard to case, so "SourceTargetSet" also matches.
        if (evt.getPropertyName().equalsIgnoreCase("sourceTargetSet")) {
            // The new value is unboxed straight from a Boolean, so this event must carry a
            // non-null Boolean.
            boolean enab = ((Boolean) evt.getNewValue()).booleanValue();
            pnl12.button_3_12.setEnabled(enab);
            pnl12.button_4_12.setEnabled(enab);
            // i_t is true only when both combos have a selection.
            boolean i_t = (pnl12.combo_1_12.getSelectedItem() != null &&
                           pnl12.combo_2_12.getSelectedItem() != null );
            // Button 5 is the opposite of buttons 3 and 4, but it also needs both combos filled.
            // For example, enab true turns 3 and 4 on and 5 off, while enab false with combo_2_12
            // empty turns all three off.
            pnl12.button_5_12.setEnabled((!enab) && i_t);
        } else if (evt.getPropertyName().equalsIgnoreCase("applicableScenarioLeft")) {
            // scenarios 1 to 4 enable the left side's controls step by step, any other enables all
            int scenario;
            // As above, the new value must be a non-null Integer.
            scenario = ((Integer) evt.getNewValue()).intValue();
            // Scenario 1 disables all 26 left-side controls: eight buttons, ten actions, three
            // menuSRC items and five menuFO items.
            if (scenario == 1) {
                pnl12.button_1_12.setEnabled(false);
                pnl12.button_6_12.setEnabled(false);
                pnl12.button_8_12.setEnabled(false);
                pnl12.button_10_12.setEnabled(false);
                pnl12.actnDelSel.setEnabled(false);
                pnl12.actnRenSel.setEnabled(false);
                pnl12.button_14_12.setEnabled(false);
                pnl12.actnOpnSel.setEnabled(false);
                pnl12.button_18_12.setEnabled(false);
                pnl12.actnDspSel.setEnabled(false);
                // The snapshot, compare-snapshot and delete-duplicates actions are the first
                // actions switched on, in scenario 2, and they stay on in scenario 3, scenario 4
                // and the default.
                pnl12.actnSnapShot.setEnabled(false);
                pnl12.actnCompareSnapShot.setEnabled(false);
                pnl12.actnDelDuplicates.setEnabled(false);
                pnl12.actnRunSel .setEnabled(false);
                pnl12.button_22_12.setEnabled(false);
                pnl12.button_23_12.setEnabled(false);
                pnl12.actnIndxSel.setEnabled(false);
                pnl12.actnAddFav .setEnabled(false);
                // getItem takes positions 0 to 2 of menuSRC and positions 0 to 3 and 5 of menuFO,
                // so the menus need at least three and six entries; position 4 of menuFO is left
                // alone by every scenario.
                pnl12.menuSRC.getItem(0).setEnabled(false);
                pnl12.menuSRC.getItem(1).setEnabled(false);
                pnl12.menuSRC.getItem(2).setEnabled(false);
                pnl12.menuFO.getItem(0).setEnabled(false);
                pnl12.menuFO.getItem(1).setEnabled(false);
                pnl12.menuFO.getItem(2).setEnabled(false);
                pnl12.menuFO.getItem(3).setEnabled(false);
                pnl12.menuFO.getItem(5).setEnabled(false);
            } else if (scenario == 2) {
                pnl12.button_1_12.setEnabled(true);
                pnl12.button_6_12.setEnabled(false);
                pnl12.button_8_12.setEnabled(false);
                pnl12.button_10_12.setEnabled(false);
                pnl12.actnDelSel.setEnabled(false);
                pnl12.actnRenSel.setEnabled(false);
                pnl12.button_14_12.setEnabled(false);
                pnl12.actnOpnSel.setEnabled(false);
                pnl12.button_18_12.setEnabled(false);
                pnl12.actnDspSel.setEnabled(false);
                pnl12.actnSnapShot.setEnabled(true);
                pnl12.actnCompareSnapShot.setEnabled(true);
                pnl12.actnDelDuplicates.setEnabled(true);
                pnl12.actnRunSel .setEnabled(false);
                pnl12.button_22_12.setEnabled(false);
                pnl12.button_23_12.setEnabled(false);
                pnl12.actnIndxSel.setEnabled(false);
                pnl12.actnAddFav .setEnabled(false);
                pnl12.menuSRC.getItem(0).setEnabled(false);
                pnl12.menuSRC.getItem(1).setEnabled(false);
                pnl12.menuSRC.getItem(2).setEnabled(false);
                pnl12.menuFO.getItem(0).setEnabled(false);
                pnl12.menuFO.getItem(1).setEnabled(false);
                pnl12.menuFO.getItem(2).setEnabled(false);
                pnl12.menuFO.getItem(3).setEnabled(false);
                pnl12.menuFO.getItem(5).setEnabled(false);
            } else if (scenario == 3) {
                pnl12.button_1_12.setEnabled(true);
                pnl12.button_6_12.setEnabled(true);
                pnl12.button_8_12.setEnabled(true);
                pnl12.button_10_12.setEnabled(true);
                pnl12.actnDelSel.setEnabled(false);
                pnl12.actnRenSel.setEnabled(false);
                pnl12.button_14_12.setEnabled(true);
                pnl12.actnOpnSel.setEnabled(true);
                pnl12.button_18_12.setEnabled(true);
                pnl12.actnDspSel.setEnabled(false);
                pnl12.actnSnapShot.setEnabled(true);
                pnl12.actnCompareSnapShot.setEnabled(true);
                pnl12.actnDelDuplicates.setEnabled(true);
                pnl12.actnRunSel .setEnabled(false);
                pnl12.button_22_12.setEnabled(true);
                pnl12.button_23_12.setEnabled(true);
                pnl12.actnIndxSel.setEnabled(true);
                pnl12.actnAddFav .setEnabled(true);
                pnl12.menuSRC.getItem(0).setEnabled(true);
                pnl12.menuSRC.getItem(1).setEnabled(true);
                pnl12.menuSRC.getItem(2).setEnabled(true);
                pnl12.menuFO.getItem(0).setEnabled(false);
                pnl12.menuFO.getItem(1).setEnabled(false);
                pnl12.menuFO.getItem(2).setEnabled(true);
                pnl12.menuFO.getItem(3).setEnabled(false);
                pnl12.menuFO.getItem(5).setEnabled(false);
            } else if (scenario == 4) {
                pnl12.button_1_12.setEnabled(true);
                pnl12.button_6_12.setEnabled(true);
                pnl12.button_8_12.setEnabled(false);
                pnl12.button_10_12.setEnabled(true);
                pnl12.actnDelSel.setEnabled(true);
                pnl12.actnRenSel.setEnabled(false);
                pnl12.button_14_12.setEnabled(false);
                pnl12.actnOpnSel.setEnabled(true);
                pnl12.button_18_12.setEnabled(true);
                pnl12.actnDspSel.setEnabled(false);
                pnl12.actnSnapShot.setEnabled(true);
                pnl12.actnCompareSnapShot.setEnabled(true);
                pnl12.actnDelDuplicates.setEnabled(true);
                pnl12.actnRunSel .setEnabled(false);
                pnl12.button_22_12.setEnabled(true);
                pnl12.button_23_12.setEnabled(false);
                pnl12.actnIndxSel.setEnabled(true);
                pnl12.actnAddFav .setEnabled(true);
                pnl12.menuSRC.getItem(0).setEnabled(true);
                pnl12.menuSRC.getItem(1).setEnabled(true);
                pnl12.menuSRC.getItem(2).setEnabled(true);
                pnl12.menuFO.getItem(0).setEnabled(true);
                pnl12.menuFO.getItem(1).setEnabled(false);
                pnl12.menuFO.getItem(2).setEnabled(true);
                pnl12.menuFO.getItem(3).setEnabled(false);
                pnl12.menuFO.getItem(5).setEnabled(false);
            } else {
                pnl12.button_1_12.setEnabled(true);
                pnl12.button_6_12.setEnabled(true);
                pnl12.button_8_12.setEnabled(true);
                pnl12.button_10_12.setEnabled(true);
                pnl12.actnDelSel.setEnabled(true);
                pnl12.actnRenSel.setEnabled(true);
                pnl12.button_14_12.setEnabled(true);
                pnl12.actnOpnSel.setEnabled(true);
                pnl12.button_18_12.setEnabled(true);
                pnl12.actnDspSel.setEnabled(true);
                pnl12.actnSnapShot.setEnabled(true);
                pnl12.actnCompareSnapShot.setEnabled(true);
                pnl12.actnDelDuplicates.setEnabled(true);
                pnl12.actnRunSel .setEnabled(true);
                pnl12.button_22_12.setEnabled(true);
                pnl12.button_23_12.setEnabled(true);
                pnl12.actnIndxSel.setEnabled(true);
                pnl12.actnAddFav .setEnabled(true);
                pnl12.menuSRC.getItem(0).setEnabled(true);
                pnl12.menuSRC.getItem(1).setEnabled(true);
                pnl12.menuSRC.getItem(2).setEnabled(true);
                pnl12.menuFO.getItem(0).setEnabled(true);
                pnl12.menuFO.getItem(1).setEnabled(true);
                pnl12.menuFO.getItem(2).setEnabled(true);
                pnl12.menuFO.getItem(3).setEnabled(true);
                pnl12.menuFO.getItem(5).setEnabled(true);
            }
        } else if (evt.getPropertyName().equalsIgnoreCase("applicableScenarioRight")) {
            // scenarios 1, 2 and 4 restrict the right side's controls, any other enables all
            int scenario;
            // This value must also be a non-null Integer; the right side takes its scenario from
            // its own property event.
            scenario = ((Integer) evt.getNewValue()).intValue();
            // Scenario 1 disables all ten right-side buttons.
            if (scenario == 1) {
                pnl12.button_2_12.setEnabled(false);
                pnl12.button_7_12.setEnabled(false);
                pnl12.button_9_12.setEnabled(false);
                pnl12.button_11_12.setEnabled(false);
                pnl12.button_15_12.setEnabled(false);
                pnl12.button_16_12.setEnabled(false);
                pnl12.button_20_12.setEnabled(false);
                pnl12.button_24_12.setEnabled(false);
                pnl12.button_26_12.setEnabled(false);
                pnl12.button_27_12.setEnabled(false);
            } else if (scenario == 2) {
                pnl12.button_2_12.setEnabled(true);
                pnl12.button_7_12.setEnabled(false);
                pnl12.button_9_12.setEnabled(false);
                pnl12.button_11_12.setEnabled(false);
                pnl12.button_15_12.setEnabled(false);
                pnl12.button_16_12.setEnabled(false);
                pnl12.button_20_12.setEnabled(false);
                pnl12.button_24_12.setEnabled(false);
                pnl12.button_26_12.setEnabled(false);
                pnl12.button_27_12.setEnabled(false);
            } else if (scenario == 4) {
                pnl12.button_2_12.setEnabled(true);
                pnl12.button_7_12.setEnabled(true);
                pnl12.button_9_12.setEnabled(false);
                pnl12.button_11_12.setEnabled(true);
                pnl12.button_15_12.setEnabled(false);
                pnl12.button_16_12.setEnabled(true);
                pnl12.button_20_12.setEnabled(true);
                pnl12.button_24_12.setEnabled(false);
                pnl12.button_26_12.setEnabled(true);
                pnl12.button_27_12.setEnabled(true);
            } else {
                pnl12.button_2_12.setEnabled(true);
                pnl12.button_7_12.setEnabled(true);
                pnl12.button_9_12.setEnabled(true);
                pnl12.button_11_12.setEnabled(true);
                pnl12.button_15_12.setEnabled(true);
                pnl12.button_16_12.setEnabled(true);
                pnl12.button_20_12.setEnabled(true);
                pnl12.button_24_12.setEnabled(true);
                pnl12.button_26_12.setEnabled(true);
                pnl12.button_27_12.setEnabled(true);
            }
        }
    }
}

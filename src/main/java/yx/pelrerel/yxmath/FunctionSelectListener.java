package yx.pelrerel.yxmath;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FunctionSelectListener implements ActionListener {
    private yxCalculator calc;

    FunctionSelectListener(yxCalculator pCalc) {
        calc = pCalc;
    } // End of constructor	 

    /** Just sets the function text edit box to whatever the combo box has selected */
    @Override
    public final void actionPerformed(ActionEvent e) {
        // An empty combo would make getSelectedItem return null, which String.valueOf turns into
        // the text "null".
        if (calc.funcCombo.getItemCount() > 0) {
            calc.yx_inp.setText(String.valueOf(calc.funcCombo.getSelectedItem()));
        } // end of if
    } // End of actionPerformed();
} // End of class FunctionSelectListener

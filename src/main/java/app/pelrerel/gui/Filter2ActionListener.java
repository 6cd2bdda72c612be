/*
 * Button handler that disables the main buttons and shows the shared filter dialog centred on the
 * main window. It then runs FileUtils.filterTextArea over pnl6.textarea_2_6 with the chosen type
 * and input and replaces that area's text with the result.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.pelrerel.FileUtils;
import app.pelrerel.yxIxanosMain;

final class Filter2ActionListener implements ActionListener
{
    public final void actionPerformed(ActionEvent e)
    {
        yxIxanosMain.disableButtons();
        consoleFilterDialog d = consoleFilterDialog.getSharedInstance(yxIxanosMain.mainWindow, "Select a Filter");
        GuiUtils.centerOnParent(d);
        d.setResizable(false);
        d.setVisible(true);

        int ch = d.getFilterType();
        String user_input = d.getUserInput();

        String temp_text;
        temp_text = FileUtils.filterTextArea(pnl6.textarea_2_6, user_input, ch);
        pnl6.textarea_2_6.setText(temp_text);
        yxIxanosMain.enableButtons();
    }
}

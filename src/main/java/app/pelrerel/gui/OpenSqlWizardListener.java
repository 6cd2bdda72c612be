package app.pelrerel.gui;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.pelrerel.yxIxanosMain;

/**
 * Handler for the Dynamic SQL Wizard menu item. It opens the wizard centred on the main window, at
 * a fixed size.
 */
final class OpenSqlWizardListener implements ActionListener
{
   /**
     * Invoked when the <em>Dynamic SQL Wizard</em> menu 
     * item is selected.<br>
     * Simple call to the yxDynamicSqlWizard class 
     * constructor.
     */
   @Override
   public final void actionPerformed(ActionEvent e)
   {
      yxDynamicSqlWizard dynWizard =
         new yxDynamicSqlWizard(
            yxIxanosMain.mainWindow,
            "Dynamic SQL Menu Wizard" );

      // Place the dialog in the middle of the main window
      GuiUtils.centerOnParent((Container) dynWizard);

      // Do not allow resizing
      dynWizard.setResizable(false);

      // Display the dialog
      dynWizard.setVisible(true);
   } // public final void actionPerformed(ActionEvent e)

} // final class OpenSqlWizardListener ...

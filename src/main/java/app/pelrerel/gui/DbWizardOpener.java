/*
 * Action listener that opens the database connection wizard over the main window, centered on its
 * parent and not resizable.
 */
package app.pelrerel.gui;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.pelrerel.yxIxanosMain;

/**
 * Opens the database connection wizard dialog.
 *
 */
final class DbWizardOpener implements ActionListener {

    @Override
    public final void actionPerformed(ActionEvent event) {
        yxDbConnectionWizard wizard;
        // The wizard is assigned inside the cast, so the same instance is centered here and then
        // configured below.
        GuiUtils.centerOnParent((Container) (wizard = new yxDbConnectionWizard(
                yxIxanosMain.mainWindow, "Database Connection Wizard")));
        wizard.setResizable(false);
        wizard.setVisible(true);
    }
}

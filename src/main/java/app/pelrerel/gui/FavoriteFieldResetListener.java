/*
 * Enables both button_d_1_1 and textfield_d_1_1 in the favorites dialog. The field is blanked
 * unless its current text already names a file or directory according to pnl11.favIsFileOrDir.
 */
package app.pelrerel.gui;

final class FavoriteFieldResetListener implements java.awt.event.ActionListener {

    private favoritesDialog dialog;

    FavoriteFieldResetListener(favoritesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(java.awt.event.ActionEvent ev)   {
        this.dialog.button_d_1_1.setEnabled(true);
        this.dialog.textfield_d_1_1.setEnabled(true);
        if (!(pnl11.favIsFileOrDir(this.dialog.textfield_d_1_1.getText())))
            this.dialog.textfield_d_1_1.setText("");
    }
}

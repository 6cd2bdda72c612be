/*
 * Disables button_d_1_1 and enables textfield_d_1_1 in the favorites dialog. The field is cleared
 * only when its current text is already a file, a directory or a link, so other text the user
 * typed is kept.
 */
package app.pelrerel.gui;

final class FavoriteDirFieldClearListener implements java.awt.event.ActionListener {

    private favoritesDialog dialog;

    FavoriteDirFieldClearListener(favoritesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(java.awt.event.ActionEvent ev)   {
        this.dialog.button_d_1_1.setEnabled(false);
        this.dialog.textfield_d_1_1.setEnabled(true);
        if ((pnl11.favIsFileOrDir(this.dialog.textfield_d_1_1.getText()))||
            (pnl11.favIsALink(this.dialog.textfield_d_1_1.getText())))
            this.dialog.textfield_d_1_1.setText("");
    }
}

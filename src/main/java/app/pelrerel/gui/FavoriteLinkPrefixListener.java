package app.pelrerel.gui;

final class FavoriteLinkPrefixListener implements java.awt.event.ActionListener {

    private favoritesDialog dialog;

    FavoriteLinkPrefixListener(favoritesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(java.awt.event.ActionEvent ev)   {
        this.dialog.button_d_1_1.setEnabled(false);
        this.dialog.textfield_d_1_1.setEnabled(true);
        if (!(pnl11.favIsALink(this.dialog.textfield_d_1_1.getText())))
            this.dialog.textfield_d_1_1.setText("http://");
    }
}

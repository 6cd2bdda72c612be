package app.pelrerel.gui;

import java.util.Vector;

/**
 * Replaces the list data of the panel and selects the first entry.
 */

final class UpdateListTask implements Runnable {

    private pnl4 panel;
    private Vector items;

    UpdateListTask(pnl4 panel, Vector items) {
        this.panel = panel;
        this.items = items;
    }

    @Override
    public final void run() {
        // Listeners are removed first so replacing the data and selecting the first entry does not
        // fire selection handlers; they are re-added afterwards.
        panel.removeAllListeners();

        panel.list_1_4.setListData(items);

        // An empty list is left with no selection, since index 0 would not exist.
        if (items.size() > 0) {
            panel.list_1_4.setSelectedIndex(0);
        }

        panel.addAllListeners();
    }
}

/*
 * Defers a call to owner.initialize with the model and rectangle captured at construction, so the
 * call can be queued as a Runnable and run later.
 */
package app.pelrerel;

import java.awt.Rectangle;

import javax.swing.table.TableModel;

 final class TableRefreshTask implements Runnable {
    private TableModel model;
    private Rectangle rect;
    private ResultReporter owner;
    TableRefreshTask (ResultReporter owner, TableModel model, Rectangle rect) {
         this.owner = owner;
         this.model=model;
         this.rect=rect;
    }
    @Override
    public final void run() {
         owner.initialize(model, rect);
    }
}

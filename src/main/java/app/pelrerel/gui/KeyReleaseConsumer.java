/*
 * Marks every key-released event consumed, so handlers checking isConsumed ignore it.
 */
package app.pelrerel.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class KeyReleaseConsumer extends KeyAdapter {
    
    @Override
    public final void keyReleased(KeyEvent ke) {
        ke.consume();
    }
}

package yx.pelrerel.yxmath;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is responsible for opening the conversions window
 *
 */
final class ConversionsOpener implements ActionListener {

    /**
     * This is the event handler. It opens a new conversions window
     */
    @Override
    public final void actionPerformed(ActionEvent e) {

        // Each click creates a separate conversions window; no earlier window is reused.
        new yxConversions();
    } // End of actionPerformed();

} // end of class ConversionsOpener

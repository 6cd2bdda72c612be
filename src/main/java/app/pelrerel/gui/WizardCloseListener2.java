/*
 * Window listener that, when a wizardDialog03 is closing, sets its yxmlRec to null, sets scrNo
 * back to 0 and then disposes the dialog.
 */
package app.pelrerel.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Class WizardCloseListener2.
 */
final class WizardCloseListener2 extends WindowAdapter {

        private wizardDialog03 xFrame;

        WizardCloseListener2(wizardDialog03 owner) {

                xFrame = owner;

        }

        @Override
    public final void windowClosing(WindowEvent e){

                xFrame.yxmlRec=null;
                xFrame.scrNo=0;
                xFrame.dispose();

        }
}

package app.pelrerel.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Marks the three text fields as cancelled ("***") and disposes the dialog when its window is closed.
 */
final class ThreeFieldsWindowCloser extends WindowAdapter {

    private threeTextFields fields;

    ThreeFieldsWindowCloser (threeTextFields f) {
            super();
            this.fields = f;
    }

    @Override
    public final void windowClosing (WindowEvent we) {
        // "***" serves as the cancel marker callers check for.
        this.fields.setTxtFld01("***");
        this.fields.setTxtFld02("***");
        this.fields.setTxtFld03("***");
  		this.fields.dispose();
  	}
}

package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Advances the SQL wizard to its second stage: tf_1 and btn_1 are disabled and tf_2 is enabled.
 */
final class WizardStepForwardListener implements ActionListener 
{
    private yxDynamicSqlWizard wizard;

    WizardStepForwardListener (yxDynamicSqlWizard wizard_) 
    {
        this.wizard = wizard_;
    }

    public final void actionPerformed (ActionEvent e) {
        wizard.tf_1.setEnabled(false);
        wizard.btn_1.setEnabled(false);
        wizard.tf_2.setEnabled(true);
    }
}

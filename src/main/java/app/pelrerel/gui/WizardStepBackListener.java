/*
 * Steps the SQL wizard back to its first stage: tf_1 and btn_1 are enabled again and tf_2 is
 * disabled.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WizardStepBackListener implements ActionListener 
{
    private yxDynamicSqlWizard wizard;

    WizardStepBackListener (yxDynamicSqlWizard wizard_) 
    {
        this.wizard = wizard_;
    }

    public final void actionPerformed (ActionEvent e) {
        wizard.tf_1.setEnabled(true);
        wizard.btn_1.setEnabled(true);
        wizard.tf_2.setEnabled(false);
    }
}

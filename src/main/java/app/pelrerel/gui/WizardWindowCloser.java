package app.pelrerel.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Disposes the Wizard when its window is closed.
 */
final class WizardWindowCloser extends WindowAdapter 
{

	private yxDynamicSqlWizard wizard;
	
    WizardWindowCloser (yxDynamicSqlWizard wizard_) 
    {
		super();
		this.wizard = wizard_;
	}

	/**
	 * Closing the window only disposes; no result is reset.
	 */
	public final void windowClosing (WindowEvent we) 
	{
  		wizard.dispose();
	}
}

/*
 * Runnable that shows or hides the status panel's btnConnect using the flag fixed at construction.
 */
package app.pelrerel.gui;

final class SetConnectButtonVisibleTask implements Runnable
{
	private boolean visible;
  
    SetConnectButtonVisibleTask(boolean val)
    {
        this.visible = val;
    }
  
    public final void run()
    {
        statusPanel.btnConnect.setVisible(visible);
    }
}

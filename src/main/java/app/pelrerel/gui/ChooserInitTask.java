/*
 * Refreshes a file chooser and stores it in slot 0 of the caller's array.
 */
package app.pelrerel.gui;

final class ChooserInitTask implements Runnable
{
	private yxJFileChooser[] choosers;
  
	ChooserInitTask(final yxJFileChooser[] choosers)
    {
        this.choosers = choosers;
    }
  
    public final void run()
    {
    	this.choosers[0] = GuiUtils.refreshFileChooser();
    }
}

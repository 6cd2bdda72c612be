/*
 * Runnable that puts the text given at construction into the status panel's label_sp_06.
 */
package app.pelrerel.gui;

final class SetLabelTextTask implements Runnable
{
	private String text;
  
    SetLabelTextTask(String str)
    {
    	this.text = str;
    }
  
    public final void run()
    {
        statusPanel.label_sp_06.setText(text);
    }
}

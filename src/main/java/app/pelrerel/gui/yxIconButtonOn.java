/*
 * Icon button that stays enabled: setEnabled ignores its argument and always enables the button.
 */
package app.pelrerel.gui;

import java.awt.Dimension;

import javax.swing.ImageIcon;

public class yxIconButtonOn extends yxIconButton
  {
	private static final long serialVersionUID = 34263434L;

    public yxIconButtonOn(ImageIcon ii, Dimension d)
      {
        super(ii, d);
      }
    
    public void setEnabled (boolean b)
      {
        super.setEnabled (true);
      }    
  }

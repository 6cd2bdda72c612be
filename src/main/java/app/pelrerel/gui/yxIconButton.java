/*
 * Button that reports one fixed size as its minimum, maximum and preferred size, so layout
 * managers neither grow nor shrink it; it never takes focus.
 */
package app.pelrerel.gui;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JButton;

public class yxIconButton extends JButton
  {
    private static final long serialVersionUID = 2004L;
    Dimension _buttonSize = null;    
    
    public yxIconButton (Dimension d)
      {
        super();
        if (d != null) _buttonSize = d;
        else
           _buttonSize = new Dimension (21,22);
        this.setFocusable(false);
      }
    
    public yxIconButton (ImageIcon ii, Dimension d)
      {
        super(ii);
        if (d != null) 
         {
           _buttonSize = d;
         }             
        else
         if (ii != null)
            _buttonSize = new Dimension (ii.getIconWidth()+3, ii.getIconHeight()+2);
        else
         _buttonSize = new Dimension (21,22);
        this.setFocusable(false);
      }
    
    public Dimension getMinimumSize()
      {
        return _buttonSize;
      }
    
    public Dimension getMaximumSize()
      {
        return _buttonSize;
      }
    
    public Dimension getPreferredSize()
      {
        return _buttonSize;
      }
  }

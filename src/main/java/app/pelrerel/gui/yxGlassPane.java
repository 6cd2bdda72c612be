/*
 * Draws a message box over the window as a transparent glass pane, showing "...please wait..."
 * when no message is set, and registers a mouse listener and a key listener on itself in the
 * constructor.
 */
package app.pelrerel.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.JComponent;

import app.pelrerel.FileUtils;

public class yxGlassPane extends JComponent
  {
	private static final long serialVersionUID = 2305L;
	
    private boolean visible = false;
    private String msg;
    Component contentPane;
    
    public void setContentPaneToUse(Component contentPane)
      {
        this.contentPane = contentPane;
      }
    
    public void setMessage (String s)
      {
        msg = s;
      }
    
    public String getMessage ()
      {
        return msg;
      }
    
    public yxGlassPane()
      {
        // Non-opaque, so only the box drawn in paintComponent covers what lies below.
        this.setOpaque(false);
        this.addMouseListener (new GlassPaneClickConsumer(this));
        this.addKeyListener(new KeyReleaseConsumer());
      }
    
    protected void paintComponent(Graphics g) 
      {
        Dimension dim = GuiUtils.screenSize;                
        String textToWrite = getMessage();   
        if (FileUtils.isBlank(textToWrite)) textToWrite = "...please wait...";
        else
         textToWrite = getMessage();
        int textLength = g.getFontMetrics().stringWidth (textToWrite);
        int textHeight = g.getFontMetrics().getHeight();                        
        // The box is centered on the screen size, not on this component's size. For example, a
        // 1280x1024 screen and text 100 wide and 16 high give a gray rectangle at (580,494) of
        // 120x36 and a text baseline at y 516.
        Point pstart = new Point(dim.width / 2, dim.height / 2);        
        Point pstart2 = new Point(pstart.x - textLength/2, pstart.y - textHeight/2);  
        g.setColor (Color.lightGray);
        g.fillRect (pstart2.x-10, pstart2.y-10, textLength+20, textHeight+20);        
        g.setColor (Color.red);        
        g.drawString (textToWrite, pstart2.x, pstart.y+textHeight/4);
      }    
  }

package app.pelrerel.gui;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import app.pelrerel.FileUtils;

/**
 * Consumes a mouse release that lands on a component of the glass pane's
 * content pane; a release outside any component is passed on.
 */
final class GlassPaneClickConsumer extends MouseAdapter 
{

    private yxGlassPane glassPane;

    GlassPaneClickConsumer (yxGlassPane gp) {
        this.glassPane = gp;
    }

    @Override
    public final void mouseClicked (MouseEvent me) {
    }


    /**
     * Maps the release point from glass pane to content pane coordinates before hit-testing.
     */
    @Override
    public final void mouseReleased (MouseEvent me) 
    {
        Point glassPanePoint  =  me.getPoint();
        Point contentPanePoint  =  SwingUtilities.convertPoint (
                                                                glassPane , 
                                                                glassPanePoint , 
                                                                glassPane.contentPane
                                                               );
        Component cmp;  
        if ( (cmp=SwingUtilities.getDeepestComponentAt ( glassPane.contentPane , 
                                                         contentPanePoint.x , 
                                                         contentPanePoint.y)
             ) == null ) {                                        
             // When verbose is off, a release outside any component falls through without being
             // consumed, just as it does when verbose is on; the return only ends the method
             // early.
             if (FileUtils.verbose) {                               
                System.out.println ("Component outside current ContentPane");
                return;
             }                           
        }
        else  {
            if (FileUtils.verbose)
                System.out.println("Component  inside current ContentPane : [" + cmp.getClass() +"]");    
           
            // Consuming the release keeps it from acting on the component underneath.
            me.consume();
        }
            
    }
    
    
}

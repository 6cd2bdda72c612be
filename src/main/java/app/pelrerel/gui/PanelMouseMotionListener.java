/*
 * Turns mouse drags on a yxThemesPanel into one of three edits: moving the single component
 * panel.c, moving the components caught by the selection rectangle, or spanning a new selection
 * rectangle. Each event converts the mouse position to panel coordinates in pNew, uses its
 * difference from the previous point p as the step, then copies pNew into p, so moves add up event
 * by event. The components to shift are gathered into panel.shiftedComps on the first step of a
 * selection move and cleared when a drag falls through to spanning a rectangle.
 */
package app.pelrerel.gui;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * PanelMouseMotionListener - Mouse motion handler for the design panel.
 */
final class PanelMouseMotionListener extends MouseMotionAdapter
{
    private yxThemesPanel panel;

    PanelMouseMotionListener(yxThemesPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public final void mouseDragged(MouseEvent e)
    {
        final String p_fnct = "mouseDragged";
        final int dx;
        final int dy;

        if (panel.isInterestingComponent())
        {// Move Shape

            panel.pNew = panel.convertToPanelPoint(panel.pNew, e.getPoint());
            assert ((panel.c instanceof yxCircle) || (panel.c instanceof yxRectangle)) : "[" + p_fnct + "]: Unexpected Object -type found";

            Point p = panel.c.getLocation(null);
            // Example: p=(10,10) and pNew=(13,8) give dx=3, dy=-2, moving the shape 3 right and 2
            // up.
            dx = panel.pNew.x - panel.p.x;
            dy = panel.pNew.y - panel.p.y;

            p.x += dx;
            p.y += dy;

            panel.p.x = panel.pNew.x;
            panel.p.y = panel.pNew.y;

            panel.c.setLocation(p);
            panel.c.repaint();
            return;
        }
        else if (panel.inSelectionRectangle)
        {// Move Selection

            panel.pNew = panel.convertToPanelPoint(panel.pNew, e.getPoint());
            dx = panel.pNew.x - panel.p.x;
            dy = panel.pNew.y - panel.p.y;

            // An empty cache marks the first step of the move: components whose bounds meet pRect
            // are collected and moved now, and later steps move only the cached ones.
            if (panel.shiftedComps.size() == 0)
            {
                for (int t=0; t < panel.dlg.getComponentCount(); t++)
                {
                    Component c = panel.dlg.getComponent(t);
                    Rectangle r = c.getBounds();

                    if (panel.pRect.intersects(r))
                    {
                        panel.shiftedComps.addElement(c);

                        assert ((c instanceof yxCircle) || (c instanceof yxRectangle)) : "[" + p_fnct + "]: Unexpected Object -type found";

                        Point p = c.getLocation(null);
                        // locPnt is the same Point as p, so both updates land on one object before
                        // setLocation.
                        Point locPnt = p;
                        p.x += dx;
                        locPnt.y += dy;
                        c.setLocation(locPnt);
                    }
                }
                // When the rectangle caught nothing, the selection is cleared and the dialog
                // repainted.
                if (panel.shiftedComps.size() == 0)
                {
                    panel.clearRectSelection();
                    panel.dlg.repaint();
                }
            }
            else
            {
                for (int ix=0; ix < panel.shiftedComps.size(); ix++)
                {
                    Component c = (Component)panel.shiftedComps.get(ix);
                    assert ((c instanceof yxCircle) || (c instanceof yxRectangle)) : "[" + p_fnct + "]: Unexpected Object -type found";

                    Point p = c.getLocation(null);
                    Point locPnt = p;
                    p.x += dx;
                    locPnt.y += dy;
                    c.setLocation(locPnt);
                }
            }

            panel.p.x = panel.pNew.x;
            panel.p.y = panel.pNew.y;

            // The rectangle moves by the same step so it stays around the moved components.
            if (panel.pRect != null) { panel.pRect.setLocation(panel.pRect.x + dx, panel.pRect.y + dy); }
            panel.dlg.repaint();
            return;
        }

        if (panel.shiftedComps.size() > 0) { panel.shiftedComps.removeAllElements(); }

        panel.pNew = panel.convertToPanelPoint(panel.pNew, e.getPoint());

        if ((panel.p.x != panel.pNew.x) || (panel.p.y != panel.pNew.y))
        {// Span the selection rectangle between the drag start and the current point

            // pRect now refers to the rs object itself, so the bounds written into rs below are
            // the selection rectangle.
            panel.pRect = panel.rs;

            int posx = (panel.p.x < panel.pNew.x)? panel.p.x: panel.pNew.x;
            int posy = (panel.p.y < panel.pNew.y)? panel.p.y: panel.pNew.y;
            int posxx = (panel.p.x > panel.pNew.x)? panel.p.x: panel.pNew.x;
            int posyy = (panel.p.y > panel.pNew.y)? panel.p.y: panel.pNew.y;

            panel.rs.x = posx;
            panel.rs.y = posy;
            // Width and height count both end pixels: p=(5,9) and pNew=(2,12) give x=2, y=9, width
            // 4, height 4.
            panel.rs.width = posxx - posx + 1;
            panel.rs.height = posyy - posy + 1;

            panel.dlg.repaint();
        }
    }
}

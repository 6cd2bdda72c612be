/*
 * While the mouse drags, moves the ImageArea's end point destx, desty to the pointer and repaints,
 * so the drawn selection follows it; with no image loaded, drags are ignored.
 */
package app.pelrerel.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class ImageAreaDragListener extends MouseMotionAdapter {
    private ImageArea imageArea;

    ImageAreaDragListener(ImageArea imageArea) {
        this.imageArea = imageArea;
    }

    @Override
    public final void mouseDragged(MouseEvent e) {
        if (this.imageArea.image == null) {
            return;
        }
        this.imageArea.destx = e.getX();
        this.imageArea.desty = e.getY();
        this.imageArea.repaint();
    }
}

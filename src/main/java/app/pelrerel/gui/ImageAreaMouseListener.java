/*
 * Handles presses and releases on an ImageArea. A press anchors the selection, and a release crops
 * the image to the selected rectangle when that rectangle is valid, then disposes the parent
 * window.
 */
package app.pelrerel.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

final class ImageAreaMouseListener extends MouseAdapter {
    private ImageArea imageArea;

    ImageAreaMouseListener(ImageArea imageArea) {
        this.imageArea = imageArea;
    }

    @Override
    public final void mousePressed(MouseEvent e) {
        if (this.imageArea.image == null) {
            return;
        }
        // Start and end both take the press point, so the selection is empty until a drag moves
        // the end point.
        this.imageArea.destx = this.imageArea.srcx = e.getX();
        this.imageArea.desty = this.imageArea.srcy = e.getY();
        this.imageArea.repaint();
    }

    @Override
    public final void mouseReleased(MouseEvent e) {
        // Cropping needs a positive size and a non-negative origin.
        if (this.imageArea.rectSelection != null &&
                this.imageArea.rectSelection.x >= 0 && this.imageArea.rectSelection.y >= 0 &&
                this.imageArea.rectSelection.width > 0 && this.imageArea.rectSelection.height > 0) {

            BufferedImage img0 = (BufferedImage)this.imageArea.image;
            // getSubimage shares its pixel data with img0 and throws if the rectangle reaches past
            // the image's bounds.
            BufferedImage img1 = img0.getSubimage(this.imageArea.rectSelection.x,
                            this.imageArea.rectSelection.y,
                            this.imageArea.rectSelection.width,
                            this.imageArea.rectSelection.height);
            this.imageArea.setImage(img1);
        }
        // The parent is disposed on every release, whether or not a crop happened.
        this.imageArea.parent.dispose();
    }
}

package app.pelrerel.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.MediaTracker;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.border.BevelBorder;

import app.pelrerel.yxIxanosMain;

public class SplashScreen {

    private final String imagePath;
    private JWindow splashWindow;

    public SplashScreen(String img) {
        imagePath = img;
    }

    /**
     * Must be called at most once before stop(); the assert checks this only when assertions are
     * enabled.
     */
    public final void start() {

        assert	(splashWindow == null) : "[splashScreen]: not null";

        Dimension           labelSize = null;
        Dimension           ss = null;
        ImageIcon           splashIcon = null;
        JLabel              splashLabel = null;

        splashIcon = new ImageIcon(this.imagePath);

        // When the image fails to load, no window is created and stop() does nothing.
        if (splashIcon.getImageLoadStatus() == MediaTracker.COMPLETE) {

            splashLabel = new JLabel(splashIcon);

            splashLabel.setBackground(null);
            splashLabel.setOpaque(true);
            splashLabel.setBorder(new BevelBorder(BevelBorder.RAISED, Color.lightGray, Color.white, Color.darkGray, Color.gray));

            labelSize = splashLabel.getPreferredSize();
            // Adds 10 pixels to each side length to leave room for the bevel border.
            labelSize.width += 10;
            labelSize.height += 10;

            ss = GuiUtils.screenSize;

            splashWindow = new JWindow(yxIxanosMain.mainWindow);

            Container   container = splashWindow.getContentPane();

            container.add(splashLabel, BorderLayout.CENTER);
            // Centres the window on the screen; for example, a 400x300 label with a 1920x1080
            // screen gives x=(1920-410)/2=755 and y=(1080-310)/2=385.
            splashWindow.setBounds((ss.width-labelSize.width)/2, (ss.height-labelSize.height)/2, labelSize.width, labelSize.height);
            splashWindow.setVisible(true);
            container.repaint();

        }

    }



    public final void stop() {

            if (splashWindow != null) {

            splashWindow.setVisible(false);
            // Clearing the field lets start() pass its assert again.
            splashWindow = null;

       }

    }
}

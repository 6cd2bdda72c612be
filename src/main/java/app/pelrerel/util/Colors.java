package app.pelrerel.util;

import java.awt.Color;

/**
 * Shared foreground and border colours of the GUI.
 */
public final class Colors
{
    // calculator buttons
    public static final Color functionColor = new Color(0, 102, 0), symbolColor = new Color(153, 0, 153);
    /**
     * Calculator buttons for angle and unit-conversion keys.
     */
    public static final Color angleColor = new Color(204, 102, 0), conversionColor = new Color(0, 102, 153);
    // SQL editor: comments and quoted text
    public static final Color comment = new Color(0, 128, 0), quoted = new Color(160, 0, 0);
    /**
     * Label text, informational text and panel borders, shared by the panels.
     */
    public static final Color labelForeground = Color.DARK_GRAY, infoForeground = new Color(0, 0, 153), borderColor = Color.GRAY;
}

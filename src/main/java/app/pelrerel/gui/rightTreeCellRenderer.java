package app.pelrerel.gui;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeCellRenderer;

import app.pelrerel.UiResources;

/**
 * <p>
 * <b>Description:</b> tree cell renderer for the right (target) tree; directories get the folder
 * icon, files the file icon
 */

public class rightTreeCellRenderer extends JLabel implements TreeCellRenderer {

    private static final long serialVersionUID = 2102L;

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value,
            boolean selected, boolean expanded, boolean leaf, int row,
            boolean hasFocus) {

        // One label serves every cell, so all properties are set again on each call.
        this.setEnabled(tree.isEnabled());
        this.setFont(tree.getFont());
        // A JLabel paints no background unless it is opaque, so without this the selection colour
        // set below would not show.
        this.setOpaque(true);
        this.setText(value.toString());
        // Leaves get the file icon and every non-leaf node gets favFileIcon, whether or not it is
        // expanded.
        setIcon(leaf ? UiResources.fileIcon : UiResources.favFileIcon);

        if (selected) {
            // Selection colours come from the look-and-feel defaults.
            setBackground(UIManager.getColor("Tree.selectionBackground"));
            setForeground(UIManager.getColor("Tree.selectionForeground"));
        } else {
            setBackground(tree.getBackground());
            setForeground(tree.getForeground());
        }
        return this;
    }

}

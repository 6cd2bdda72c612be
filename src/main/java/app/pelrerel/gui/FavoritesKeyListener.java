/*
 * Keyboard shortcuts for the favorites list. Each key press made while the list has a selection
 * maps either to a menu command, sent to a fresh FavoritesMenuListener as a synthetic JMenuItem
 * event, or to a panel button's first action listener or a menu item's click. Ctrl chords rely on
 * the ctrlPressed flag: a Ctrl press sets it, and every other key that gets past the selection
 * check clears it, so Ctrl must be pressed before the letter. SelectionState is rescanned on each
 * press, and its flags gate the commands that need a text entry, a directory or any selection.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;

import app.pelrerel.gui.listeners.FavoritesMenuListener;

final class FavoritesKeyListener extends KeyAdapter {
    // STATE
    private boolean ctrlPressed = false;

    @Override
    public final void keyPressed(KeyEvent e) {
        // A new menu listener bound to list_1_11 is built on every press, even when the key
        // matches no shortcut.
        FavoritesMenuListener menuListener = new FavoritesMenuListener(pnl11.list_1_11, false);
        Object[] selValues = pnl11.list_1_11.getSelectedValues();
        // With nothing selected, no shortcut runs, not even the plain F2 and F4 ones, and a Ctrl
        // press made here is not remembered.
        if (selValues.length < 1) return;
        // Rescans the current selection so the three flags read below describe it.
        SelectionState.scanSelection(pnl11.list_1_11, false);
        boolean hasSelection = SelectionState.getHasSelection();
        boolean hasText      = SelectionState.getHasText();
        boolean hasDirectory = SelectionState.getHasDirectory();
        if (e.getKeyCode() == KeyEvent.VK_CONTROL) {
            ctrlPressed = true;
            return;
        }
        // ctrl + O  OPEN
        if (e.getKeyCode() == KeyEvent.VK_O && ctrlPressed) {
            ctrlPressed = false;
            JMenuItem item = new JMenuItem("Open");
            // Each synthetic event carries a throwaway JMenuItem as its source and the menu label
            // as its command, so the menu listener handles it like a click on that entry.
            // e.consume() then keeps the key from further handling.
            menuListener.actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, "Open"));
            e.consume();
            return;
        }
        // ctrl + I  OPEN-INDEX
        if (e.getKeyCode() == KeyEvent.VK_I && ctrlPressed && hasSelection && hasText) {
            ctrlPressed = false;
            JMenuItem item = new JMenuItem("Open index file");
            menuListener.actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, "Open index file"));
            e.consume();
            return;
        }        
        // ctrl + N  NEW 
        if (e.getKeyCode() == KeyEvent.VK_N && ctrlPressed) {
            ctrlPressed = false;
            if (pnl11.button_1_11.getActionListeners() == null) return;
            // Calls the first registered listener of button_1_11 directly rather than clicking the
            // button, so the button's enabled state is not consulted.
            pnl11.button_1_11.getActionListeners()[0].actionPerformed(new ActionEvent(pnl11.button_1_11, ActionEvent.ACTION_PERFORMED, "new Favorites"));
            e.consume();
            return;
        }
        // F2    EDIT
        if (e.getKeyCode() == KeyEvent.VK_F2 && pnl11.getEnableEditButton()) {
            // F2 needs no Ctrl and runs only while the panel reports the edit button as enabled;
            // it still clears the Ctrl flag.
            ctrlPressed = false;
            if (pnl11.button_3_11.getActionListeners() == null) return;
            pnl11.button_3_11.getActionListeners()[0].actionPerformed(new ActionEvent(pnl11.button_3_11, ActionEvent.ACTION_PERFORMED, "edit Favorites"));
            e.consume();
            return;
        }
        // ctrl + F3
        if (e.getKeyCode() == KeyEvent.VK_F3 && ctrlPressed) {
            ctrlPressed = false;
            // Ctrl+F3, Ctrl+F4 and Ctrl+F5 go through doClick on _mI01, _mI02 and _mI03, firing
            // those items as a real click would.
            pnl11._mI01.doClick();
            e.consume();
            return;
        }
        // ctrl + F4
        if (e.getKeyCode() == KeyEvent.VK_F4 && ctrlPressed) {
            ctrlPressed = false;
            pnl11._mI02.doClick();
            e.consume();
            return;
        }
        // ctrl + F5
        if (e.getKeyCode() == KeyEvent.VK_F5 && ctrlPressed) {
            ctrlPressed = false;
            pnl11._mI03.doClick();
            e.consume();
            return;
        }
        // ctrl + T  FLAT-VIEW
        if (e.getKeyCode() == KeyEvent.VK_T && ctrlPressed && pnl11.list_1_11.getSelectedIndices().length < 2 && hasDirectory) {
            // Flat view, Goto Location and Goto Index Location act on a single entry, so they also
            // require fewer than two selected indices.
            ctrlPressed = false;
            JMenuItem item = new JMenuItem("Display Directory Flat");
            menuListener.actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, "Display Directory Flat"));
            e.consume();
            return;
        }
        // ctrl + G  GOTO LOCATION
        if (e.getKeyCode() == KeyEvent.VK_G && ctrlPressed && pnl11.list_1_11.getSelectedIndices().length < 2 && hasSelection) {
            ctrlPressed = false;
            JMenuItem item = new JMenuItem("Goto Location");
            menuListener.actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, "Goto Location"));
            e.consume();
            return;
        }
        // ctrl + E  COPY
        if (e.getKeyCode() == KeyEvent.VK_E && ctrlPressed && hasSelection) {
            ctrlPressed = false;
            JMenuItem item = new JMenuItem("Copy Files");
            menuListener.actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, "Copy Files"));
            e.consume();
            return;
        }
        // ctrl + R  REPLACE
        if (e.getKeyCode() == KeyEvent.VK_R && ctrlPressed && hasSelection && hasText) {
            ctrlPressed = false;
            JMenuItem item = new JMenuItem("Replace Search Keys");
            menuListener.actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, "Replace Search Keys"));
            e.consume();
            return;
        }
        // ctrl + K  APPEND
        if (e.getKeyCode() == KeyEvent.VK_K && ctrlPressed && hasSelection && hasText) {
            ctrlPressed = false;
            JMenuItem item = new JMenuItem("Append  Search Keys");
            menuListener.actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, "Append  Search Keys"));
            e.consume();
            return;
        }
        // ctrl + L  GOTO-INDEX-LOCATION
        if (e.getKeyCode() == KeyEvent.VK_L && ctrlPressed && pnl11.list_1_11.getSelectedIndices().length < 2 && hasText && hasSelection) {
            ctrlPressed = false;
            JMenuItem item = new JMenuItem("Goto Index Location");
            menuListener.actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, "Goto Index Location"));
            e.consume();
            return;
        }
        // F4   OPEN FAVORITES' FILE
        if (e.getKeyCode() == KeyEvent.VK_F4) {
            // Plain F4 is tested after Ctrl+F4, so with Ctrl armed the earlier branch wins;
            // swapping the two would make Ctrl+F4 open the favorites' file instead.
            ctrlPressed = false;
            if (pnl11.button_10_11.getActionListeners() == null) return;
            pnl11.button_10_11.getActionListeners()[0].actionPerformed(new ActionEvent(pnl11.button_10_11, ActionEvent.ACTION_PERFORMED, "open favorites' file"));
            e.consume();
            return;
        }
        // NO hit
        ctrlPressed = false;
    }
}

/*
 * Turns Ctrl+letter key presses and F5 into the same actions the results popup offers. It hands a
 * ResultsMenuHandler an ActionEvent whose source is a throwaway JMenuItem labelled like the popup
 * item and whose command carries the same text. A Ctrl press only sets a flag. The next key press
 * then either matches a shortcut, runs it and consumes the event, or clears the flag.
 */
package app.pelrerel;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JList;
import javax.swing.JMenuItem;

import app.pelrerel.gui.yxJTable;

final class KeyShortcutListener extends KeyAdapter {
    /**
     * Set by a Ctrl press and cleared by the next press of any other key, matched or not;
     * releasing Ctrl does not change it.
     */
    private boolean ctrlDown=false;
    private yxJTable table;
    private JList list;
    private ResultReporter owner;

    KeyShortcutListener(ResultReporter owner, yxJTable table, JList list) {
        super();
        this.owner = owner;
        this.table = table;
        this.list = list;
    }


    //ctrl shortcuts trigger the same actions as the context menu items
    @Override
    public final void keyPressed (final KeyEvent event) {
       // Created on every key press, including the Ctrl press itself, with the same owner, table
       // and list the context menu uses.
       ResultsMenuHandler menuhandler=new ResultsMenuHandler(owner, table, list);
       // Returning here keeps the Ctrl press away from the reset at the end, so pressing Ctrl then
       // O reaches the Open branch.
       if (event.getKeyCode()==KeyEvent.VK_CONTROL) {ctrlDown=true; return;}
       if (event.getKeyCode()==KeyEvent.VK_O&&ctrlDown) {
            ctrlDown=false;
            JMenuItem jmi=new JMenuItem("Open");
            menuhandler.actionPerformed(new ActionEvent(jmi, ActionEvent.ACTION_PERFORMED, "Open"));
            event.consume();
            return;
          }
       if (event.getKeyCode()==KeyEvent.VK_I&&ctrlDown) {
            ctrlDown=false;
            JMenuItem jmi=new JMenuItem("Open Index Files");
            menuhandler.actionPerformed(new ActionEvent(jmi, ActionEvent.ACTION_PERFORMED, "Open Index Files"));
            event.consume();
            return;
          }
       if (event.getKeyCode()==KeyEvent.VK_T&&ctrlDown) {
            ctrlDown=false;
            JMenuItem jmi=new JMenuItem("Display Directory Flat");
            menuhandler.actionPerformed(new ActionEvent(jmi, ActionEvent.ACTION_PERFORMED, "Display Directory Flat"));
            event.consume();
            return;
          }
       // F5 needs no Ctrl, yet it still clears the flag so that an earlier Ctrl press does not
       // carry over to the next key.
       if (event.getKeyCode()==KeyEvent.VK_F5) {
            ctrlDown=false;
            JMenuItem jmi=new JMenuItem("Refresh");
            menuhandler.actionPerformed(new ActionEvent(jmi, ActionEvent.ACTION_PERFORMED, "Refresh"));
            event.consume();
            return;
          }
       if (event.getKeyCode()==KeyEvent.VK_G&&ctrlDown) {
            ctrlDown=false;
            JMenuItem jmi=new JMenuItem("Goto Location");
            menuhandler.actionPerformed(new ActionEvent(jmi, ActionEvent.ACTION_PERFORMED, "Goto Location"));
            event.consume();
            return;
          }
       if (event.getKeyCode()==KeyEvent.VK_E&&ctrlDown) {
            ctrlDown=false;
            JMenuItem jmi=new JMenuItem("Copy Files");
            menuhandler.actionPerformed(new ActionEvent(jmi, ActionEvent.ACTION_PERFORMED, "Copy Files"));
            event.consume();
            return;
          }
       if (event.getKeyCode()==KeyEvent.VK_R&&ctrlDown) {
            ctrlDown=false;
            JMenuItem jmi=new JMenuItem("Replace Search Keys");
            menuhandler.actionPerformed(new ActionEvent(jmi, ActionEvent.ACTION_PERFORMED, "Replace Search Keys"));
            event.consume();
            return;
          }
     if (event.getKeyCode()==KeyEvent.VK_P&&ctrlDown) {
            ctrlDown=false;
            JMenuItem jmi=new JMenuItem("Print Table Contents");
            menuhandler.actionPerformed(new ActionEvent(jmi, ActionEvent.ACTION_PERFORMED, "Print Table Contents"));
            event.consume();
            return;
          }
         if (event.getKeyCode()==KeyEvent.VK_K&&ctrlDown) {
            ctrlDown=false;
            // The text keeps the double space of the popup label, so both paths deliver the same
            // string to the handler.
            JMenuItem jmi=new JMenuItem("Append  Search Keys");
            menuhandler.actionPerformed(new ActionEvent(jmi, ActionEvent.ACTION_PERFORMED, "Append  Search Keys"));
            event.consume();
            return;
          }
         if (event.getKeyCode()==KeyEvent.VK_L&&ctrlDown) {
            ctrlDown=false;
            JMenuItem jmi=new JMenuItem("Goto Index Location");
            menuhandler.actionPerformed(new ActionEvent(jmi, ActionEvent.ACTION_PERFORMED, "Goto Index Location"));
            event.consume();
            return;
          }

       // Any unmatched key clears the flag, so Ctrl, then X, then O runs nothing.
       ctrlDown=false;
    }
}

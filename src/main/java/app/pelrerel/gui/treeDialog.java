/*
 * Modal dialog that shows two trees supplied by the caller side by side, each in its own scroll
 * pane inside a horizontal split pane. A single OK button at the bottom right closes it. The width
 * is taken from GuiUtils.maxSize and the height is fixed at 400. Enter-key adapters and a close
 * listener are registered at the end of the constructor.
 */
package app.pelrerel.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;

import app.pelrerel.Logger;
import app.pelrerel.UiResources;
import app.pelrerel.yxIxanosMain;

public class treeDialog extends JDialog implements ActionListener {

  private static final long serialVersionUID = 70L;

  // TWO TREES
  private JTree tree_d_1, tree_d_2; // splitpane trees
  private JScrollPane sp_tree_d_1, sp_tree_d_2; // TreeView
  public JSplitPane splitPane_d_1;

  // OK BUTTON
  JButton button_d_1;

  /**
   * actionPerformed matches on this text, so the button label and the check change together.
   */
  private final String OKBUTTON = "OK";

  Logger yxL;
  yxIxanosMain parent;

  //-- CONSTRUCTOR
  public treeDialog(JFrame frame, String titleStr, JTree tree1, JTree tree2) {
    super(frame, titleStr, true); // WITH MODAL MODE!!!!

    // Throws ClassCastException if the frame passed in is not a yxIxanosMain.
    parent = (yxIxanosMain) frame; // cast, hooks to parent

    // -- 1. create user interface (not visible for user)

    //-- 1.4. buttons
    button_d_1 = new JButton(OKBUTTON);
    button_d_1.addActionListener(this);

    //-- 1.5. set layout
    sp_tree_d_1 = new JScrollPane(tree1);
    sp_tree_d_2 = new JScrollPane(tree2);
    // A Swing component has only one parent, so trees already shown elsewhere are moved into this
    // dialog.
    splitPane_d_1 = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, sp_tree_d_1, sp_tree_d_2);

    JPanel p = new JPanel();

    p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
    // The glue takes up the free width, which pushes the button to the right, and the rigid area
    // keeps a fixed gap after it.
    p.add(Box.createHorizontalGlue());
    p.add(button_d_1);
    p.add(Box.createRigidArea(UiResources.gap2Size));

    getContentPane().setFont(UiResources.bookAntiquaFont12);
    BorderLayout layout0 = new BorderLayout();
    getContentPane().setLayout(layout0);
    getContentPane().add(splitPane_d_1, BorderLayout.CENTER);
    getContentPane().add(p, BorderLayout.SOUTH);
    this.splitPane_d_1.setContinuousLayout(true);
    this.splitPane_d_1.setOneTouchExpandable(true);
    // Asks for the divider at half the split pane's width. Continuous layout repaints both sides
    // while the divider is dragged.
    this.splitPane_d_1.setDividerLocation(0.5);

    //-- 2. size the dialog
    super.setSize(new Dimension(GuiUtils.maxSize.width, 400));

    processKeyEvent(); // attach key listeners to all components
    addWindowListener(new TreeDialogCloseListener(this));
  }

  public void processKeyEvent() {
    Component[] yxComponents = getContentPane().getComponents();
    // Only the content pane's direct children receive a listener, namely the split pane and the
    // button panel. The trees and the OK button inside them are not visited.
    for (int i = 0; i < yxComponents.length; i++) yxComponents[i].addKeyListener(new TreeDialogEnterKeyAdapter(this));
  }

  //-- 3.1. define DIALOG's Buttons Actions Listener
  public void actionPerformed(ActionEvent ae) {
    // The button is matched by its text, ignoring case, and not by reference.
    if (ae.getSource() instanceof JButton && ((JButton) ae.getSource()).getText().equalsIgnoreCase(OKBUTTON)) this.dispose();
  }
}

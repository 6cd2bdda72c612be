package app.pelrerel.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import app.pelrerel.UiResources;

/**
 * Shared screen metrics, the single shared file chooser, and recursive helpers over component
 * trees.
 */
public final class GuiUtils {

  private static ImageIcon icon = UiResources.refreshIcon;
  public static final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
  /**
   * Screen fractions cap window size; on 1920x1080 this gives 1728 by 907.
   */
  public static final int maxWidth  = (int)(screenSize.getWidth()*0.9);
  public static final int maxHeight = (int)(screenSize.getHeight()*0.84);
  public static final Dimension maxSize = new Dimension(maxWidth, maxHeight);
  public static final int iconWidth = icon.getIconWidth();
  public static final int iconHeight = icon.getIconHeight();
  public static final int screenWidth = screenSize.width;
  public static final int lineHeight = new JLabel().getFontMetrics(UiResources.monospacedFont12).getHeight();

  private static final yxJFileChooser fileChooser = new yxJFileChooser();

  static {
    fileChooser.setFileView(new FileIconView());
  }

  /**
   * invokeAndWait blocks until the chooser is refreshed on the event thread; if that fails, holder
   * stays empty and null is returned.
   */
  public static yxJFileChooser getFileChooser() {
    // Off the event thread, the chooser is prepared on the event thread and handed back.
    if (!SwingUtilities.isEventDispatchThread()) {
      final yxJFileChooser[] holder = new yxJFileChooser[1];
      try {
        SwingUtilities.invokeAndWait(new ChooserInitTask(holder));
      } catch (Exception ex) {
        ex.printStackTrace();
      }
      return holder[0];
    } else {
      return refreshFileChooser();
    }
  }

  /**
   * Resets the shared file chooser and rescans its current directory.
   */
  static yxJFileChooser refreshFileChooser() {
    fileChooser.resetFileChooser();
    fileChooser.rescanCurrentDirectory();
    return fileChooser;
  }

  /**
   * Scale a provided <code>Container</code> relative to its parent or, lacking an available parent,
   * to the screen, and center it.
   * @param componentToScale the component to place/scale (typically a <code>JDialog</code>).
   * @param scale the factor applied to the width and height.
   * @param offsetIndex the factor for the offset location set before centering.
   */
  public static void scaleAndPlace(Container componentToScale, double scale, int offsetIndex) {
    // Scale relative to the parent if it is usable, otherwise relative to the screen.
    if (componentToScale == null) {
      return;
    }

    Dimension dim = null;
    Container parent = componentToScale.getParent();
    // A parent counts as usable only with non-zero width and x location, so a parent at x 0 falls
    // back to the screen.
    if (parent != null && parent.getSize().width != 0 && parent.getLocation().x != 0) {
      dim = parent.getSize();
    } else {
      dim = Toolkit.getDefaultToolkit().getScreenSize();
    }
    // --- scale
    dim.setSize(dim.width * scale, dim.height * scale);
    componentToScale.setSize(dim);

    // --- locate
    componentToScale.setLocation((offsetIndex * 30), (offsetIndex * 30));

    centerOnParent(componentToScale);
  }

  /**
   * Center a provided <code>Container</code> on parent or on screen.
   * @param componentToCenterOnParent the <code>Container</code> to center.
   */
  public static void centerOnParent(Container componentToCenterOnParent) {
    if (componentToCenterOnParent == null) {
      return;
    }

    Point topLeftWindowCorner = null;

    Container parent = componentToCenterOnParent.getParent();
    if (parent != null && parent.getSize().width != 0 && parent.getLocation().x != 0) {
      // --- calculate the centre
      topLeftWindowCorner = parent.getLocation();
      // Parent location plus half its size gives the parent's centre point, then half the
      // component's size is taken off so it is centred, not its corner.
      topLeftWindowCorner = new Point((topLeftWindowCorner.x + (parent.getSize().width / 2)), (topLeftWindowCorner.y + (parent.getSize().height / 2)));
    } else {
      // --- use the screen instead to calculate the centre
      Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
      topLeftWindowCorner = new Point((screen.width / 2), (screen.height / 2));
    }

    // --- set origin : need to take off half the width and length of the window before displaying
    componentToCenterOnParent.setLocation(topLeftWindowCorner.x - (componentToCenterOnParent.getSize().width / 2),topLeftWindowCorner.y - (componentToCenterOnParent.getSize().height / 2));
  }

  public static void centerOnScreen(Window frame) {
    // Uses the screen size cached when the class loaded, so later resolution changes are not seen.
    Dimension screen = screenSize;
    Point topLeftWindowCorner = new Point((screen.width / 2),(screen.height / 2));

    frame.setLocation(topLeftWindowCorner.x - (frame.getSize().width / 2),topLeftWindowCorner.y - (frame.getSize().height / 2));
  }

  /**
   * Recursive method to disable an entire container and then its children.
   * @param thing The container to disable all the way down the line.
   */
  public static void disableComponents(Container thing) {
    Component[] kids = thing.getComponents();
    for (int i = 0; i < kids.length; i++) { // Disable everything...
      // Labels are skipped so their text stays readable rather than greyed out.
      if (!(kids[i] instanceof JLabel)) {
        kids[i].setEnabled(false);
      }
      // Every child is cast to Container; a plain AWT Component that is not a Container would
      // throw ClassCastException here and in the sibling walkers.
      if (((Container) kids[i]).getComponents().length > 0) {
        disableComponents((Container) kids[i]);
      }
    }
  }

  /**
   * Recursive method to enable an entire container and then its children.
   * @param thing The container to enable all the way down the line.
   */
  public static void enableComponents(Container thing) {
    Component[] kids = thing.getComponents();
    int i = 0;

    for (i = 0; i < kids.length; i++) { // enable everything...
      if (!(kids[i] instanceof JLabel)) {
        kids[i].setEnabled(true);
      }

      // also enable the items of menus
      if (kids[i] instanceof JMenu) {
        JMenu tmpm = (JMenu) kids[i];
        for (int j = 0; j < tmpm.getItemCount(); j++)
          if (tmpm.getItem(j) != null) {
            tmpm.getItem(j).setEnabled(true);
          }
      }
      if (((Container) kids[i]).getComponents().length > 0) {
        enableComponents((Container) kids[i]);
      }
    }
  }

  /**
   * Enable or disable Components by class and recursively.
   * @param thing The container to search all the way down the line.
   * @param clazz The class of the components to change.
   * @param enabled Whether is to be enabled or not.
   */
  public static void setEnabledByClass(Container thing, Class clazz, boolean enabled) {
    Component[] kids = thing.getComponents();
    for (int i = 0; i < kids.length; i++) {
      if (clazz.isInstance(kids[i])) {
        kids[i].setEnabled(enabled);
      }
      if (((Container) kids[i]).getComponents().length > 0) {
        setEnabledByClass((Container) kids[i], clazz, enabled);
      }
    }
  }

  /**
   * Register an <code>ActionListener</code> on all applicable children.
   * @param thing The container to add listeners all the way down the line.
   * @param listener The <code>ActionListener</code> to register.
   */
  public static void addActionListeners(Container thing, ActionListener listener) {
    Component[] kids = thing.getComponents();
    int i = 0;

    for (i = 0; i < kids.length; i++) {
      if (kids[i] instanceof JButton) {
        ((JButton) kids[i]).addActionListener(listener);
      } else if (kids[i] instanceof yxIconButton) {
        ((yxIconButton) kids[i]).addActionListener(listener);
      }
      // also register on the items of menus
      if (kids[i] instanceof JMenu) {
        JMenu tmpm = (JMenu) kids[i];
        for (int j = 0; j < tmpm.getItemCount(); j++)
          if (tmpm.getItem(j) != null) {
            tmpm.getItem(j).addActionListener(listener);
          }
      }
      if (((Container) kids[i]).getComponents().length > 0) {
        addActionListeners((Container) kids[i], listener);
      }
    }
  }

  /**
   * Issue <code>setFocusable(boolean)</code> calls on all children recursively
   * and register the <code>FocusListener</code> on text components.
   * @param thing The container to configure all the way down the line.
   * @param listener The <code>FocusListener</code> to register.
   */
  public static void configureFocus(Container thing, FocusListener listener) {
    Component[] kids = thing.getComponents();
    int i = 0;
    for (i = 0; i < kids.length; i++) {
      // Child count is read before changing focus state and decides the recursion.
      int p = ((Container) kids[i]).getComponents().length;

      // Text inputs stay focusable and receive the listener; other non-list widgets lose focus so
      // keyboard focus lands only on inputs, trees, combos and lists.
      if (kids[i] instanceof JTextField || kids[i] instanceof JTextArea || kids[i] instanceof JTextPane || kids[i] instanceof JPasswordField) {
        kids[i].setFocusable(true);
        kids[i].addFocusListener(listener);
      } else if (kids[i] instanceof JTree || kids[i] instanceof JComboBox || kids[i] instanceof JList) {
        // trees, combo boxes and lists stay focusable
        kids[i].setFocusable(true);
      } else {
        if (kids[i] != null && kids[i].isFocusable()) {
          kids[i].setFocusable(false);
        }
      }
      if (p > 0) {
        configureFocus((Container) kids[i], listener);
      }
    }
  }
}

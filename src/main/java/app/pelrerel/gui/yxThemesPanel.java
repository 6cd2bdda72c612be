/*
 * Builds a panel with a menu bar above a large scrollable canvas, dlg, on which circle and
 * rectangle shapes are placed at absolute positions. One mouse listener and one mouse-motion
 * listener serve both the canvas and every shape added to it. The selection rectangle pRect drives
 * Delete (remove) and Ctrl+C (copy). Copy turns the selected shapes into records in a clipboard
 * shared by all instances. Ctrl+V (paste) rebuilds shapes from those records around the origin
 * point p. The add methods, paste and convertToPanelPoint all read p and the active component c,
 * so these must be set before those calls.
 */
package app.pelrerel.gui;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

import app.pelrerel.FileUtils;
import app.pelrerel.UiResources;
import yx.pelrerel.actions.yxLoadTheme;
import yx.pelrerel.actions.yxStoreTheme;
import app.pelrerel.gui.listeners.ContextMenuListener;
import yx.pelrerel.types.yxCircleRecord;
import yx.pelrerel.types.yxRectangleRecord;
import yx.pelrerel.types.yxShapeRecord;
import app.pelrerel.yxIxanosMain;

public class yxThemesPanel extends JPanel
{
   private static final long serialVersionUID = 754445L;

   public static final Integer INTFRAME_LAYER = new Integer (1);
   public static final Integer INTFRAME_MENU_LAYER = new Integer (3);
   public static final String AUTO_LOAD_DESKTOP_PROP =
      "yx_auto_load_desktop_";
   public static final String DESKTOP_MASTER_SUFFIX =
      "master";
   /**
    * Concatenates to "yx_auto_load_desktop_master", which is the autoload prefix followed by the
    * master suffix.
    */
   public static final String DESKTOP_MASTER =
      AUTO_LOAD_DESKTOP_PROP + DESKTOP_MASTER_SUFFIX;
   public static final String CP_THEME_TO_AUTOLOAD = "THEMETOAUTOLOAD";
   public static final String CP_IS_MASTER = "MASTERvsNONMASTER";
   public static final String CP_THEMEDIALOG = "THEMEDIALOG";
   public static final String CP_THEMEVECTOR = "THEMEVECTOR";
   public static final String CP_THEMECOMPONENT = "THEMECOMPONENT";

   /**
    * These sizes give the default size of shapes built from favourite strings, and the repaint
    * region used after any shape is added.
    */
   public static final int RECT_WIDTH = 120;
   public static final int RECT_HEIGHT = 20;
   public static final int CIRCLE_DIAMETER = 60;

   public JPanel dlg;

   /**
    * p is the origin for new and pasted shapes; it starts at (0,0) in the constructor and is never
    * null afterwards unless reassigned.
    */
   Point p, pNew;

   /**
    * c is the active component; convertToPanelPoint treats it as the coordinate space of incoming
    * points, and getFavorite reads its favourite.
    */
   Component c;

   Insets insets;

   public final Vector cArr;

   /**
    * Static, so every yxThemesPanel shares one clipboard and a copy made on one canvas can be
    * pasted on another; it holds shape records, not components.
    */
   static final Vector intClipBoard = new Vector (200);

   Rectangle rs;
   ContextMenuListener mAL;
   ThemesPanelMouseListener mouseHandler;
   PanelMouseMotionListener mouseMotionHandler;

   /**
    * The stroke and paint for the dashed selection outline; they are created at the end of the
    * constructor, before any painting can use them.
    */
   BasicStroke dashStroke;
   GradientPaint gradientPaint;
   boolean master;

   /**
    * Removes every canvas child whose bounds intersect the selection rectangle; without a
    * selection it does nothing.
    */
   Action removeSelectedComponents = new AbstractAction ()
   {
      private static final long serialVersionUID = 119L;

      public void actionPerformed (final ActionEvent e)
      {

         if (pRect == null) return;

         // loop through the shapes on the canvas (yxCircle, yxRectangle)
         Component cmp;

         for (int i = 0; i < dlg.getComponentCount ();
            i++)
         {
            cmp = dlg.getComponent (i);
            final Rectangle r = cmp.getBounds ();
            if (pRect.intersects (r))
            {
               assert (cmp instanceof yxCircle)
                  || (cmp instanceof yxRectangle) : "[mouseDragged]: Unexpected Object -type found";
               // Decrementing i makes the loop revisit the same index, which the next child slides
               // into after removal. For example, with children 0,1,2 all selected, removing 0
               // sets i to -1, the loop's i++ gives 0, and the former child 1 is checked next.
               dlg.remove (i--);
            }
         }
         dlg.repaint ();
         clearRectSelection ();
      }
   };

   /**
    * Replaces the clipboard contents with the records of the intersecting shapes. A selection that
    * touches nothing still empties the clipboard, because the clear runs before the loop.
    */
   Action copySelectedComponents = new AbstractAction ()
   {
      private static final long serialVersionUID = 123L;

      public void actionPerformed (final ActionEvent e)
      {

         if (pRect == null) return;
         Object rec;
         // loop through the shapes on the canvas (yxCircle, yxRectangle)
         Component cmp;

         intClipBoard.removeAllElements ();

         for (int i = 0; i < dlg.getComponentCount (); i++)
         {
            cmp = dlg.getComponent (i);
            final Rectangle r = cmp.getBounds ();
            if (pRect.intersects (r))
            {
               assert (cmp instanceof yxCircle)
                  || (cmp instanceof yxRectangle) : "[copySelectedComponents]: Unexpected Object -type found";
               if (FileUtils.verbose)
               {
                  System.out
                     .println (
                        "...01 copying Component [" + i + "]="
                           + (cmp == null ? "null" : cmp.getName ())
                           + " HASH=" + cmp.hashCode ());
               }
               // The cast works for both shape types only because yxCircle and yxRectangle are
               // both handled as CircleAttributes; any other child type would throw
               // ClassCastException here.
               rec = ((CircleAttributes) cmp).getIntRecord ();
               intClipBoard.addElement (rec);
            }
         }
         // repaint only schedules painting, so by the time paintComponent runs pRect has been
         // cleared and the dashed outline is no longer drawn.
         dlg.repaint ();
         clearRectSelection ();
      }
   };

   /**
    * Rebuilds shapes from every clipboard record around p. The clipboard is left intact, so the
    * same set can be pasted repeatedly.
    */
   Action pasteSelectedComponents = new AbstractAction ()
   {
      private static final long serialVersionUID = 124L;

      public void actionPerformed (final ActionEvent e)
      {

         if (intClipBoard.size () == 0) return;

         Object obj;

         assert p != null : "[pasteSelectedComponents]: no Point of origin found";

         for (int i = 0; i < intClipBoard.size (); i++)
         {
            Point location;
            yxCircleRecord cr;
            yxRectangleRecord rr;

            obj = intClipBoard.get (i);
            assert (obj instanceof yxCircleRecord)
               || (obj instanceof yxRectangleRecord) : "[pasteAction]: Unexpected Object -type found";
            // Both record kinds share the yxShapeRecord supertype, so one cast covers them before
            // the branch picks the concrete kind.
            yxShapeRecord rec = (yxShapeRecord) obj;

            if (rec instanceof yxRectangleRecord)
            {
               // Display the rectangle
               rr = (yxRectangleRecord) rec;
               // Each pasted item is a new record at its own point, offset from origin by 3 px
               // across and 10 px down per index, so the third item (i = 2) lands at origin + (6, 20).
               location = new Point ();
               location.setLocation (
                  p.getX () + i * 3,
                  p.getY () + i * 10);
               if (FileUtils.verbose)
                  System.out
                     .println ("...01 pasting Component [" + i
                        + "=Rectangle]" + " at location=" + location);

               // A fresh record with the same size and text fields at the new location is built,
               // so the clipboard record itself is never placed on the canvas and stays reusable.
               addRectangle (new yxRectangleRecord (location, rr.width, rr.height,
                  rr.alias, rr.favorite, rr.groupId, rr.comment));
            }
            else if (rec instanceof yxCircleRecord)
            {
               // Display the Circle
               cr = (yxCircleRecord) rec;
               location = new Point ();
               location.setLocation (
                  p.getX () + i * 3,
                  p.getY () + i * 10);
               if (FileUtils.verbose)
                  System.out
                     .println ("...02 pasting Component [" + i + "=Circle   ]"
                        + " at location=" + location);
               // Circles keep only their diameter; the width and height pair belongs to
               // rectangles.
               addCircle (new yxCircleRecord (location, cr.diameter,
                  cr.alias, cr.favorite, cr.groupId, cr.comment));
            }
         }
         // The add methods repaint only a small area at p, so the whole canvas is repainted to
         // show items placed at the offset points.
         dlg.repaint ();
      }
   };

   /**
    * significant is read through isInterestingComponent and gates getFavorite.
    */
   boolean significant = false, inSelectionRectangle;
   /**
    * pRect is the selection in canvas coordinates; null means no selection, which makes remove and
    * copy return early and skips the outline paint.
    */
   Rectangle pRect;
   final Vector shiftedComps;

   public yxThemesPanel (final boolean master)
   {
      // Passing true makes the panel double-buffered, as is done for the canvas below.
      super (true);
      setFont (UiResources.bookAntiquaFont12);
      cArr = new Vector (200);
      shiftedComps = new Vector (200);

      // handlers

      mouseHandler = new ThemesPanelMouseListener (this);
      mouseMotionHandler = new PanelMouseMotionListener (this);

      mAL = new ContextMenuListener ();

      rs = new Rectangle ();
      p = new Point ();
      pNew = new Point ();
      this.master = master;

      dlg = new JPanel (true)
      {
         private static final long serialVersionUID = 115L;

         // paintComponent runs before the children are painted, so the outline is drawn beneath
         // any shapes it overlaps.
         public void paintComponent (final Graphics g)
         {
            super.paintComponent (g);

            if (pRect != null)
            {
               final Graphics2D g2d = (Graphics2D) g;
               g2d.setColor (Color.RED);
               g2d.setStroke (dashStroke);
               // setPaint replaces the colour set just before it, so the outline is drawn with the
               // cyclic red-white gradient.
               g2d.setPaint (gradientPaint);
               g2d.draw (pRect);
            }
         }
      };
      // With no layout manager, children keep whatever bounds they have; nothing resizes or
      // repositions them.
      dlg.setLayout (null); // regulate manually
      dlg.addMouseListener (mouseHandler);
      dlg.addMouseMotionListener (mouseMotionHandler);

      // The large preferred size is what lets the scroll pane show scrollbars over the canvas.
      dlg.setPreferredSize (UiResources.hugeCanvasSize);
      final JScrollPane scroller = new JScrollPane (dlg,
         ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
         ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

      // The bindings sit on this outer panel with WHEN_FOCUSED, so Delete, Ctrl+C and Ctrl+V fire
      // only while this panel itself holds keyboard focus.
      registerKeyboardAction (removeSelectedComponents, KeyStroke
         .getKeyStroke (KeyEvent.VK_DELETE, 0), WHEN_FOCUSED);

      registerKeyboardAction (copySelectedComponents, KeyStroke.getKeyStroke(
         KeyEvent.VK_C, InputEvent.CTRL_DOWN_MASK), WHEN_FOCUSED);
      registerKeyboardAction (pasteSelectedComponents, KeyStroke.getKeyStroke(
         KeyEvent.VK_V, InputEvent.CTRL_DOWN_MASK), WHEN_FOCUSED);

      setLayout (new BorderLayout ());
      add (prepareJMenuBar (), BorderLayout.NORTH);
      add (scroller, BorderLayout.CENTER);
      // Width 2 with a dash array of {1,1} alternates one unit drawn and one skipped; round caps
      // soften each dash.
      dashStroke = new BasicStroke (2.0f, BasicStroke.CAP_ROUND,
         BasicStroke.JOIN_ROUND, 0.0f, new float[]
         { 1f, 1f }, 0.0f);
      // The gradient runs from (0,0) to (1,1) and is cyclic, so red and white repeat along the
      // diagonal across the whole outline.
      gradientPaint = new GradientPaint (0.0f, 0.0f, Color.red, 1.0f, 1.0f,
         Color.white, true); // Cyclical
   }

   public boolean isMaster ()
   {
      return master;
   }

   /**
    * Builds one "Menu" holding theme save and load entries, desktop creation, and
    * window-arrangement entries. Most entries get an Alt-key accelerator; "Remove from
    * Autoload-List" is shown only on non-master panels.
    */
   public JMenuBar prepareJMenuBar ()
   {

      final JMenuBar mb = new JMenuBar ();
      mb.setLayout (new BoxLayout (mb, BoxLayout.X_AXIS));
      final JMenu m = new JMenu ("Menu");
      mb.add (m);

      // SAVE action
      JMenuItem item = null;
      final yxStoreTheme storeAction0 = new yxStoreTheme ();
      // The item is built from an Action and also given a second listener, so both receive each
      // click; setText below replaces the label taken from the Action.
      item = new JMenuItem (storeAction0);
      item.addActionListener (new ThemeVectorCollector (this, storeAction0));
      item.setFont (UiResources.monospacedFont12);
      item.setText ("Save");
      item.setAccelerator (KeyStroke.getKeyStroke (KeyEvent.VK_S,
         java.awt.Event.ALT_MASK, false));
      m.add (item);

      // SAVE_AS action
      final yxStoreTheme storeAction1 = new yxStoreTheme ();
      JMenuItem item1 = new JMenuItem (storeAction1);
      item1.addActionListener (new ThemeExportActionListener (this,
         storeAction1));
      item1.setFont (UiResources.monospacedFont12);
      item1.setText ("Save As");
      m.add (item1);

      // REMOVE_FROM_AUTOLOAD_LIST
      JMenuItem item2 = new JMenuItem ();
      item2.addActionListener (new AutoLoadThemeRemover (this));
      item2.setFont (UiResources.monospacedFont12);
      item2.setText ("Remove from Autoload-List");
      // The item is fully configured in every case but added to the menu only when the panel is
      // not the master.
      if (!isMaster ()) m.add (item2);

      // LOAD action
      final yxLoadTheme load = new yxLoadTheme ();
      JMenuItem item3 = new JMenuItem (load);
      item3.addActionListener (new AddThemeDesktopListener (load));
      item3.setFont (UiResources.monospacedFont12);
      item3.setText ("Load");
      item3.setAccelerator (KeyStroke.getKeyStroke (KeyEvent.VK_L,
         java.awt.Event.ALT_MASK, false));
      m.add (item3);

      // LOAD_REPLACE action
      yxLoadTheme load1 = new yxLoadTheme ();
      JMenuItem item4 = new JMenuItem (load1);
      item4.addActionListener (new ThemePanelActionListener (this, load1));
      item4.setFont (UiResources.monospacedFont12);
      item4.setText ("Load and Replace focused Desktop");
      m.add (item4);

      // NEW_DESKTOP action
      final Action nd = new AbstractAction ()
      {
         private static final long serialVersionUID = 120L;

         public void actionPerformed (final ActionEvent e)
         {
            // New desktops are created through the static pnl3Instance, not through this panel.
            yxIxanosMain.pnl3Instance.addNewDesktop ();
         }
      };
      JMenuItem item5 = new JMenuItem (nd);
      item5.setFont (UiResources.monospacedFont12);
      item5.setText ("New Desktop");
      item5.setAccelerator (KeyStroke.getKeyStroke (KeyEvent.VK_N,
         java.awt.Event.ALT_MASK, false));
      m.add (item5);

      // TRANSFORM_ROOT action
      JMenuItem item6 = new JMenuItem ();
      item6.addActionListener (new TransformShortcutsListener (this));
      item6.setFont (UiResources.monospacedFont12);
      item6.setText ("Transform a root");
      m.add (item6);

      // SEPARATOR
      m.addSeparator ();

      // CASCADE_ALL action
      JMenuItem item7 = null;
      // The arrangement items use listeners built without a reference to this panel.
      item7 = new JMenuItem ("Cascade  all");
      item7.setFont (UiResources.monospacedFont12);
      item7.setAccelerator (KeyStroke.getKeyStroke (KeyEvent.VK_E,
         java.awt.Event.ALT_MASK, false));
      item7.addActionListener (new CascadeFramesListener2 ());
      m.add (item7);

      // TILE_VERTICAL action
      JMenuItem item8 = null;
      item8 = new JMenuItem ("Tile     all (Vertically)");
      item8.setFont (UiResources.monospacedFont12);
      item8.setAccelerator (KeyStroke.getKeyStroke (KeyEvent.VK_T,
         java.awt.Event.ALT_MASK, false));
      item8.addActionListener (new TileVerticalListener2 ());
      m.add (item8);

      // TILE_HORIZONTAL action
      JMenuItem item9 = null;
      item9 = new JMenuItem ("Tile     all (Horizontally)");
      item9.setFont (UiResources.monospacedFont12);
      item9.setAccelerator (KeyStroke.getKeyStroke (KeyEvent.VK_H,
         java.awt.Event.ALT_MASK, false));
      item9.addActionListener (new TileHorizontalListener2 ());
      m.add (item9);

      // MINIMIZE_ALL action
      JMenuItem item10 = null;
      item10 = new JMenuItem ("Minimize all");
      item10.setFont (UiResources.monospacedFont12);
      item10.setAccelerator (KeyStroke.getKeyStroke (KeyEvent.VK_M,
         java.awt.Event.ALT_MASK, false));
      item10.addActionListener (new MinimizeAllFramesListener2 ());
      m.add (item10);

      // MAXIMIZE_ALL action
      JMenuItem item11 = null;
      item11 = new JMenuItem ("Maximize all");
      item11.setFont (UiResources.monospacedFont12);
      item11.setAccelerator (KeyStroke.getKeyStroke (KeyEvent.VK_Z,
         java.awt.Event.ALT_MASK, false));
      item11.addActionListener (new MaximizeFramesAction ());
      m.add (item11);

      // CLOSE_ALL action
      JMenuItem item12 = null;
      item12 = new JMenuItem ("Close    all");
      item12.setFont (UiResources.monospacedFont12);
      // Alt+C here does not clash with the canvas copy binding, which uses Ctrl+C.
      item12.setAccelerator (KeyStroke.getKeyStroke (KeyEvent.VK_C,
         java.awt.Event.ALT_MASK, false));
      item12.addActionListener (new CloseAllFramesListener ());
      m.add (item12);

      return mb;

   }

   boolean isInterestingComponent ()
   {
      return significant;
   }

   void setComponentInterest (final boolean interest)
   {
      significant = interest;
   }

   /**
    * Returns null unless an active component exists and the interest flag is set; otherwise the
    * favourite comes from the shape as CircleAttributes.
    */
   String getFavorite ()
   {
      if ((c != null) && isInterestingComponent ())
      {
         assert (c instanceof yxCircle)
            || (c instanceof yxRectangle) : "[getFavorite]: Unexpected Object -type found";
         return ((CircleAttributes) c).getFavorite ();
      }
      else
         return null;
   }

   /**
    * Resets all selection state together: the shifted-component list, the rectangle and the
    * in-selection flag.
    */
   void clearRectSelection ()
   {
      shiftedComps.removeAllElements ();
      pRect = null;
      inSelectionRectangle = false;
   }

   /**
    * Builds a default-size rectangle at p from the favourite strings, wires the shared handlers,
    * and repaints only that area.
    */
   yxRectangle addRectangle (final String favF, final String favP,
      final String favC, final String favUse)
   {
      assert p != null : "[addRectangle]: no Point of origin found";
      final yxRectangleRecord r = new yxRectangleRecord (p, RECT_WIDTH,
         RECT_HEIGHT, favF, favP, favC, favUse);
      final yxRectangle cSh = new yxRectangle (r);
      cSh.addMouseListener (mouseHandler);
      cSh.addMouseMotionListener (mouseMotionHandler);
      dlg.add (cSh);
      dlg.repaint (p.x, p.y, RECT_WIDTH, RECT_HEIGHT);
      return cSh;
   }

   yxCircle addCircle (final String favF, final String favP,
      final String favC, final String favUse)
   {
      assert p != null : "[addCircle]: no Point of origin found";
      final yxCircleRecord r = new yxCircleRecord (p, CIRCLE_DIAMETER,
         favF, favP, favC, favUse);
      final yxCircle cSh = new yxCircle (r);
      cSh.addMouseListener (mouseHandler);
      cSh.addMouseMotionListener (mouseMotionHandler);
      dlg.add (cSh);
      dlg.repaint (p.x, p.y, CIRCLE_DIAMETER, CIRCLE_DIAMETER);
      return cSh;
   }

   /**
    * The repaint region is taken from p and the default size, not from the record's own location.
    * Callers placing records elsewhere, such as paste, repaint the whole canvas afterwards.
    */
   public yxRectangle addRectangle (final yxRectangleRecord rec)
   {
      final yxRectangle cSh = new yxRectangle (rec);
      cSh.addMouseListener (mouseHandler);
      cSh.addMouseMotionListener (mouseMotionHandler);
      dlg.add (cSh);
      dlg.repaint (p.x, p.y, RECT_WIDTH, RECT_HEIGHT);
      return cSh;
   }

   public yxCircle addCircle (final yxCircleRecord rec)
   {
      final yxCircle cSh = new yxCircle (rec);
      cSh.addMouseListener (mouseHandler);
      cSh.addMouseMotionListener (mouseMotionHandler);
      dlg.add (cSh);
      dlg.repaint (p.x, p.y, CIRCLE_DIAMETER, CIRCLE_DIAMETER);
      return cSh;
   }

   // Stores source, taken relative to the active component, into target
   // in the canvas (dlg) coordinates
   Point convertToPanelPoint (final Point target, final Point source)
   {
      // No conversion is needed when the canvas itself is active; any shape's point is mapped from
      // that shape into the canvas coordinates.
      if (c == dlg)
      {
         target.x = source.x;
         target.y = source.y;
      }
      else
      {
         // For example, if c sits at (100,50) on the canvas and source is (5,5), target becomes
         // (105,55). Copying into target also works when target and source are the same object.
         final Point converted = SwingUtilities.convertPoint (c,
            source, dlg);
         target.x = converted.x;
         target.y = converted.y;
      }
      return target;
   }
}

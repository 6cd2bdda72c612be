/*
 * Handles the popup-menu items of a list-compare result window, which holds two parallel lists,
 * listD01 and listD02. One action keeps only the rows that the cell renderer paints blue. Other
 * actions hide, or keep only, names that end with, start with or contain a case-insensitive text
 * entered by the user. A reset action restores the original comparison data. Every filter edits
 * the lists' models in place, so each model must be a DefaultListModel.
 */
package app.pelrerel.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.ListCellRenderer;

import app.pelrerel.FileUtils;
import app.pelrerel.yxIxanosMain;

final class ListFilterHandler implements ActionListener {
  private displayListCompareResults results;

  private ListFilterHandler(displayListCompareResults results, byte b) {
    this.results = results;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    Object source = event.getSource();
    // Keeps only the rows that the current cell renderer paints with a blue background. Each row
    // is removed at the same index from both lists, so listD02 must have at least as many rows as
    // listD01.
    if (source == results.mi1) {
      ListCellRenderer listCellRenderer = results.listD01.getCellRenderer();
      if (listCellRenderer == null) {
        if (FileUtils.verbose) {
          System.out.println("[menuEventHandlingListD01] the Lists do not have a CellRenderer.");
        }
        return;
      }

      for (int i = 0; i < results.listD01.getModel().getSize(); i++) {
        Component component = listCellRenderer.getListCellRendererComponent(results.listD01, results.listD01.getModel().getElementAt(i), i, false, false);
        Object component2 = null;
        // The comparison uses reference identity, so only the Color.BLUE instance itself counts as
        // blue.
        if (component.getBackground() != Color.BLUE) {
          ((DefaultListModel) results.listD01.getModel()).remove(i);
          ((DefaultListModel) results.listD02.getModel()).remove(i);
          // Stepping back re-examines the row that moved into slot i. For example, after rows 0
          // and 1 of [a, b, c] are both removed, c is still checked instead of being skipped.
          i--;
        }
      }
      return;
    }

    // Hide filters: mi4 removes names ending with the text, mi5 names starting with it, and mi6
    // names containing it.
    if (source == results.mi4 || source == results.mi5 || source == results.mi6) {
      String hideText = DialogHelper.showTextInputDefault(yxIxanosMain.mainWindow, "Hide Files " + (source == results.mi4 ? "Ending with" : source == results.mi5 ?
              "Starting with" : "Containing") + " :", "");
      // A cancelled or blank entry leaves both lists unchanged.
      if (FileUtils.isBlank(hideText)) {
        return;
      }
      // The typed text and each item are both lowercased, so matching ignores case.
      String lowerHide = hideText.toLowerCase();
      // The two lists are filtered independently here, so after this step their rows no longer
      // line up by index.
      for (int i = 0; i < results.listD01.getModel().getSize(); i++) {
        // Concatenating with "" turns a null element into the text "null" instead of failing.
        String item = ("" + results.listD01.getModel().getElementAt(i)).toLowerCase();
        if (source == results.mi4) {
          if (item.endsWith(lowerHide)) {
            ((DefaultListModel) results.listD01.getModel()).remove(i);
            --i;
          }
        } else if (source == results.mi5) {
          if (item.startsWith(lowerHide)) {
            ((DefaultListModel) results.listD01.getModel()).remove(i);
            --i;
          }
        } else if (source == results.mi6 && item.indexOf(lowerHide) > -1) {
          ((DefaultListModel) results.listD01.getModel()).remove(i);
          --i;
        }
      }
      // The same test is applied to listD02. For example, hiding names ending with ".BAK" removes
      // "old.bak" from both lists.
      for (int i = 0; i < results.listD02.getModel().getSize(); i++) {
        String item = ("" + results.listD02.getModel().getElementAt(i)).toLowerCase();
        if (source == results.mi4) {
          if (item.endsWith(lowerHide)) {
            ((DefaultListModel) results.listD02.getModel()).remove(i);
            --i;
          }
        } else if (source == results.mi5) {
          if (item.startsWith(lowerHide)) {
            ((DefaultListModel) results.listD02.getModel()).remove(i);
            --i;
          }
        } else if (source == results.mi6 && item.indexOf(lowerHide) > -1) {
          ((DefaultListModel) results.listD02.getModel()).remove(i);
          --i;
        }
      }
      return;
    }
    // Restores both lists from the data stored for this window, undoing every earlier filter.
    if (source == results.mi7) {
      displayListCompareResults.resetCompareData(results, results.data);
      return;
    }

    // Show filters are the inverse of the hide filters: a row stays only if it matches. For
    // example, showing names starting with "src" keeps "Src/Main.java" and removes "lib/a.jar".
    if (source == results.mi8 || source == results.mi9 || source == results.mi10) {
      String showFilterText = DialogHelper.showTextInputDefault(yxIxanosMain.mainWindow, "Show Files " + (source == results.mi8 ? "Ending with" : source == results.mi9 ?
              "Starting with" : "Containing") + " :", "");
      if (FileUtils.isBlank(showFilterText)) {
        return;
      }
      String lowerShow = showFilterText.toLowerCase();
      int i;
      for (i = 0; i < results.listD01.getModel().getSize(); i++) {
        String item = ("" + results.listD01.getModel().getElementAt(i)).toLowerCase();
        if (source == results.mi8) {
          if (!item.endsWith(lowerShow)) {
            ((DefaultListModel) results.listD01.getModel()).remove(i);
            --i;
          }
        } else if (source == results.mi9) {
          if (!item.startsWith(lowerShow)) {
            ((DefaultListModel) results.listD01.getModel()).remove(i);
            --i;
          }
        } else if (source == results.mi10 && item.indexOf(lowerShow) == -1) {
          ((DefaultListModel) results.listD01.getModel()).remove(i);
          --i;
        }
      }
      // listD02 is filtered separately, with the same text and the same mode as listD01.
      for (i = 0; i < results.listD02.getModel().getSize(); i++) {
        String item = ("" + results.listD02.getModel().getElementAt(i)).toLowerCase();
        if (source == results.mi8) {
          if (!item.endsWith(lowerShow)) {
            ((DefaultListModel) results.listD02.getModel()).remove(i);
            --i;
          }
        } else if (source == results.mi9) {
          if (!item.startsWith(lowerShow)) {
            ((DefaultListModel) results.listD02.getModel()).remove(i);
            --i;
          }
        } else if (source == results.mi10 && item.indexOf(lowerShow) == -1) {
          ((DefaultListModel) results.listD02.getModel()).remove(i);
          --i;
        }
      }
    }
  }

  /**
   * The package-level constructor delegates to the private one with a byte argument of 0.
   */
  ListFilterHandler(displayListCompareResults results) {
    this(results, (byte) 0);
  }

}

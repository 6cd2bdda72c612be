/*
 * List model that keeps its entries ordered by the text of String.valueOf(element), using a binary
 * search to find each insert index. addElement(Object) skips entries whose text is already
 * present. addElement(element, false) and addElementFast keep duplicates and put a new equal entry
 * after the existing ones. Inherited methods such as insertElementAt or add do not search, so the
 * order holds only if callers use these methods.
 */
package app.pelrerel.gui;

import javax.swing.DefaultListModel;

public class sortedListModel extends DefaultListModel {

  private static final long serialVersionUID = 2122L;

  /**
   * With ignoreDoubles true, an element whose text equals the probed entry is dropped; with false
   * it is inserted.
   */
  public void addElement(Object element, boolean ignoreDoubles) {
    int lastIndex = getSize();
    int index = -1;
    int first = 0;
    int middle = lastIndex / 2;
    int last = lastIndex - 1;
    String elementStr = String.valueOf(element);
    String listItem;

    if (last > -1) {
      while (true) {
        listItem = String.valueOf(super.getElementAt(middle));
        if (elementStr.compareTo(listItem) < 0) {
          if (last == first) {
            index = first;
            break;
          }

          if ((last = middle - 1) < first) {
            index = first + 1;
            break;
          }
        } else if (!ignoreDoubles || !elementStr.equals(listItem)) {
          if (last == first) {
            index = last + 1;
            break;
          }

          if ((first = middle + 1) > last) {
            index = last + 1;
            break;
          }
        } else
          return;

        // Picks the upper middle of the range that is left, which is the same step as in the other
        // sorted models.
        middle = first + (last - first + 1) / 2;
      }
    }

    // Only an empty list leaves index at -1, so the element becomes entry 0.
    if (index == -1) index = first;
    if (index >= lastIndex)
      super.addElement(element);
    else
      super.insertElementAt(element, index);
  }

  @Override
  public void addElement(Object element) {
    addElement(element, true);
  }

  /**
   * Runs the same search as addElement(element, false) with no equality test, so it gives the same
   * result and always inserts the element.
   */
  public void addElementFast(Object element) {
    int lastIndex = getSize();
    int index = -1;
    int first = 0;
    int middle = lastIndex / 2;
    int last = lastIndex - 1;
    String elementStr = String.valueOf(element);

    if (last > -1) {
      while (true) {
        if (elementStr.compareTo(String.valueOf(super.getElementAt(middle))) < 0) {
          if (last == first) {
            index = first;
            break;
          }

          if ((last = middle - 1) < first) {
            index = first + 1;
            break;
          }
        } else {
          if (last == first) {
            index = last + 1;
            break;
          } else if ((first = middle + 1) > last) {
            index = last + 1;
            break;
          }
        }
        middle = first + (last - first + 1) / 2;
      }
    }

    if (index == -1) index = first;
    if (index >= lastIndex)
      super.addElement(element);
    else
      super.insertElementAt(element, index);
  }
}

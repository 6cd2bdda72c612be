/*
 * Combo box model that keeps its entries ordered by the text of String.valueOf(element), using a
 * binary search in addElement to find each insert index. An element whose text equals an existing
 * entry is skipped. The array and Vector constructors send every item through that addElement, so
 * starting contents are sorted and de-duplicated too. A null argument leaves the model empty.
 */
package app.pelrerel.gui;

import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

public class sortedComboBoxModel extends DefaultComboBoxModel {

  private static final long serialVersionUID = 2014L;

  public sortedComboBoxModel() {
    super();
  }

  public sortedComboBoxModel(Object items[]) {
    if (items == null) return;

    for (Object item : items) {
      addElement(item);
    }
  }

  public sortedComboBoxModel(Vector vector) {
    if (vector == null) return;

    for (Object obj : vector) {
      addElement(obj);
    }
  }

  // binary search for the sorted insert position, doubles are ignored
  @SuppressWarnings("unchecked")
  @Override
  public void addElement(Object element) {
    // first and last bound the range still to search, and middle starts at size/2; with an empty
    // model last is -1 and the loop is skipped.
    int first = 0;
    int last = getSize() - 1;
    int location = -1;
    int middle = getSize() / 2;

    boolean searching = true;
    String elementStr = String.valueOf(element);
    String listItem;
    if (last > -1) {
    while (searching) {
      listItem = String.valueOf(super.getElementAt(middle));
      // String.compareTo orders by UTF-16 code units and is case-sensitive, so "Zeta" sorts before
      // "alpha".
      if (elementStr.compareTo(listItem) < 0) {
        if (last == first) {
          location = first;
          searching = false;
        } else {
          last = middle - 1;
          if (last < first) {
            location = first + 1;
            searching = false;
          }
        }
      } else if (String.valueOf(element).equals(listItem))
        return;
      else {
        // Example: list [b, d] and adding "c" probes "d" (c < d, so last becomes 0), then probes
        // "b" (c > b and last == first), which gives location 1 and the list [b, c, d].
        if (last == first) {
          location = last + 1;
          searching = false;
        } else {
          first = middle + 1;
          if (first > last) {
            location = last + 1;
            searching = false;
          }
        }
      }
      // Takes the upper middle of the remaining range, so for first 0 and last 1 the next probe is
      // index 1.
      middle = first + (last - first + 1) / 2;
    }
    }

    // Only reached when the model was empty, so the element goes to index 0.
    if (location == -1) location = first;
    // An index at or past the end appends through super.addElement instead of inserting.
    if (location >= getSize())
      super.addElement(element);
    else
      super.insertElementAt(element, location);
  }
}

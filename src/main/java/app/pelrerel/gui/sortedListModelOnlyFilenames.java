/*
 * List model that sorts entries by the key FileUtils.getFileName returns for
 * String.valueOf(entry), using a binary search for the insert position. No duplicate check is
 * made. An entry whose key equals existing keys goes after them, so several paths that share a key
 * are all kept.
 */
package app.pelrerel.gui;

import javax.swing.DefaultListModel;

import app.pelrerel.FileUtils;

public class sortedListModelOnlyFilenames extends DefaultListModel {

  private static final long serialVersionUID = 2123L;

  // SORT Elements by their Filename without path...
  @SuppressWarnings("unchecked")
  @Override
  public void addElement(Object elem) {
    int first = 0;
    int last = getSize() - 1;
    int location = -1;
    int middle = getSize() / 2;

    boolean searching = true;

    // The key of the new element is computed once. The key of each probed entry is recomputed on
    // every comparison, because only the full values are stored.
    String elem_s = FileUtils.getFileName(String.valueOf(elem));
    String listItem;

    if (last > -1) {
      while (searching) {
        listItem = FileUtils.getFileName(String.valueOf(super.getElementAt(middle)));
        if (elem_s.compareTo(listItem) < 0) {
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
        } else {
          // Equal keys take this branch as well, so the search keeps moving right past matching
          // entries.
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
        middle = first + (last - first + 1) / 2;
      }
    }

    // Only an empty list leaves location at -1, so the element becomes entry 0.
    if (location == -1) location = first;
    if (location >= getSize())
      super.addElement(elem);
    else
      super.insertElementAt(elem, location);

  }
}

/*
 * Fills two combo boxes from a properties file whose keys are bracketed names and whose values are
 * SOURCE or TARGET, and adds new entries to that file. bind stores the boxes, file name and
 * properties in static fields used by refresh, reload and insertProperty, so it must be called
 * first. refresh detaches the listeners, reloads the file when needed, rebuilds both models with
 * sorted names, restores the earlier selections and attaches the listeners again.
 */
package app.pelrerel.util;

import java.awt.event.ItemListener;
import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.lanera.PropertyLoader;
import yx.pelrerel.types.PropsTwoCombos;

public final class PropertyComboBoxes {

  private static Properties properties     = null;

  private static JComboBox  sourceBox      = null;

  private static JComboBox  targetBox      = null;

  private static String     configName     = "";

  public static void bind(JComboBox sourceBox, JComboBox targetBox, String configName, Properties properties) {

    PropertyComboBoxes.sourceBox = sourceBox;
    PropertyComboBoxes.targetBox = targetBox;
    PropertyComboBoxes.configName = configName;
    PropertyComboBoxes.properties = properties;
  }

  public static PropsTwoCombos reload() {
    return refresh(false);
  }

  private static ItemListener[] detachListeners(JComboBox box) {
    ItemListener[] il = null;
    if ((il = box.getItemListeners()).length < 1)
      return null;
    for (int j = 0; j < il.length; j++)
      box.removeItemListener(il[j]);
    return il;
  }

  /**
   * Every saved listener is put back, so a box keeps all of its listeners after a refresh.
   */
  private static JComboBox attachListeners(JComboBox box, ItemListener[] il) {
    if (il == null || il.length == 0)
      return box;
    for (int j = 0; j < il.length; j++)
      box.addItemListener(il[j]);
    return box;
  }

  public static PropsTwoCombos refresh(boolean force) {
    Logger.log(6, "[yxConfig2JComboBox  --  showYXProperties]", "START");
    // The selections are kept as text before the models are replaced; a box with no selection
    // yields the string null.
    String sSelectedItem = "" + sourceBox.getModel().getSelectedItem();
    String tSelectedItem = "" + targetBox.getModel().getSelectedItem();

    // remove Listeners ---
    ItemListener[] il_source = null;
    ItemListener[] il_target = null;
    // Listeners are removed so that clearing and replacing the models below does not fire item
    // events into them.
    il_source = detachListeners(sourceBox);
    il_target = detachListeners(targetBox);

    // The file is read when there is no property set yet, when the set is empty, or when force is
    // true; otherwise the properties in memory are used.
    if (properties == null || properties.size() == 0 || force) {
      properties = PropertyLoader.loadPropFile(configName, null);
      // On an empty or missing file both boxes are cleared, the detached listeners are put back
      // and the method returns early.
      if (properties == null || properties.size() == 0) {
        sourceBox.removeAllItems();
        targetBox.removeAllItems();
        sourceBox = attachListeners(sourceBox, il_source);
        targetBox = attachListeners(targetBox, il_target);
        Logger.log(5, "[yxConfig2JComboBox  --  showYXProperties]", "", "INFO",
            "There are no entries in this Property-Object");
        Logger.log(5, "[yxConfig2JComboBox  --  showYXProperties]", "END");
        return new PropsTwoCombos(properties, sourceBox, targetBox);
      }
    }

    // take over from existing properties, to its corresponding two comboboxes ..

    Enumeration e = null;
    e = properties.keys();
    Object k = null;
    String v = null;

    // Both arrays are sized for every property, so each can hold all matching keys; the counters
    // start at -1 and end one below the number of names found.
    String[] sourceItem = new String[properties.size()];
    String[] targetItem = new String[properties.size()];
    String[] source = null;
    String[] target = null;

    int sourcecs = -1;
    int targetcs = -1;

    while (e.hasMoreElements()) {
      k = e.nextElement();
      v = properties.getProperty(String.valueOf(k));
      // Only keys that have text, start with [ and have the value SOURCE or TARGET, in any case,
      // are used.
      if (!(FileUtils.hasText(String.valueOf(k)) && String.valueOf(k).startsWith("[") && (v
          .equalsIgnoreCase("SOURCE") || v.equalsIgnoreCase("TARGET"))))
        continue;
      if (v.equalsIgnoreCase("SOURCE")) {
        sourcecs++;
        k = String.valueOf(k);
        // The brackets are stripped, so [db1]= and [db1] both become db1.
        if (String.valueOf(k).endsWith("]=")) {
          k = String.valueOf(k).substring(0, String.valueOf(k).length() - 2);
        } else if (String.valueOf(k).endsWith("]"))
          k = String.valueOf(k).substring(0, String.valueOf(k).length() - 1);
        if (String.valueOf(k).startsWith("["))
          k = String.valueOf(k).substring(1, String.valueOf(k).length());
        sourceItem[sourcecs] = String.valueOf(k);
        Logger.log(7, "[yxConfig2JComboBox  --  showYXProperties]", "", "INFO",
            "Adding : [" + sourceItem[sourcecs] + "] to SOURCE");
        continue;
      }
      if (v.equalsIgnoreCase("TARGET")) {
        targetcs++;
        k = String.valueOf(k);
        if (String.valueOf(k).endsWith("]=")) {
          k = String.valueOf(k).substring(0, String.valueOf(k).length() - 2);
        } else if (String.valueOf(k).endsWith("]"))
          k = String.valueOf(k).substring(0, String.valueOf(k).length() - 1);
        if (String.valueOf(k).startsWith("["))
          k = String.valueOf(k).substring(1, String.valueOf(k).length());
        targetItem[targetcs] = String.valueOf(k);
        Logger.log(7, "[yxConfig2JComboBox  --  showYXProperties]", "", "INFO",
            "Adding : [" + targetItem[targetcs] + "] to TARGET");
        continue;
      }
    }

    // Copies just the filled part, sourcecs + 1 names. This is zero when none were found, which
    // leaves the box empty; sorting is skipped for a single name.
    source = (String[]) Array.newInstance(sourceItem.getClass().getComponentType(), sourcecs + 1);
    System.arraycopy(sourceItem, 0, source, 0, sourcecs + 1);
    if (sourcecs > 0)
      Arrays.sort(source);
    target = (String[]) Array.newInstance(targetItem.getClass().getComponentType(), targetcs + 1);
    System.arraycopy(targetItem, 0, target, 0, targetcs + 1);
    if (targetcs > 0)
      Arrays.sort(target);
    sourceBox.removeAllItems();
    Vector v1 = new Vector();
    for (int i = 0; i <= sourcecs; i++) {
      v1.add(source[i]);
    }
    DefaultComboBoxModel comboModel = new DefaultComboBoxModel(v1);
    sourceBox.setModel(comboModel);
    targetBox.removeAllItems();
    Vector v2 = new Vector();
    for (int i = 0; i <= targetcs; i++) {
      v2.add(target[i]);
    }
    comboModel = new DefaultComboBoxModel(v2);
    targetBox.setModel(comboModel);
    // set SelectedItem to combo ...
    sourceBox.setSelectedItem(sSelectedItem);
    targetBox.setSelectedItem(tSelectedItem);

    // attach Listeners ---
    sourceBox = attachListeners(sourceBox, il_source);
    targetBox = attachListeners(targetBox, il_target);

    Logger.log(6, "[yxConfig2JComboBox  --  showYXProperties]", "END");
    return new PropsTwoCombos(properties, sourceBox, targetBox);
  }

  /**
   * Adds value, trimmed and wrapped in brackets, as a key with forAttach as its value, saves the
   * whole set and refreshes both boxes. A blank value changes nothing. properties must already be
   * non-null, as set by bind or refresh.
   */
  public static PropsTwoCombos insertProperty(String value, String forAttach) {
    Logger.log(5, "[yxConfig2JComboBox  --  insertProperty]", "START", "", "Inserting : [" + value + "] / [" + forAttach
        + "]");

    if (FileUtils.isBlank(value))
      return new PropsTwoCombos(properties, sourceBox, targetBox);
    // Both selections are taken before the refresh, so the box that does not get the new entry
    // keeps its choice.
    String sSelectedItem = "" + sourceBox.getModel().getSelectedItem();
    String tSelectedItem = "" + targetBox.getModel().getSelectedItem();
    value = value.trim();
    String tmp = value;
    if (!tmp.startsWith("["))
      tmp = "[" + tmp;
    if (!tmp.endsWith("]"))
      tmp = tmp + "]";

    // An existing key is replaced, so inserting a name twice keeps one entry whose value is the
    // last forAttach.
    properties.setProperty(tmp, forAttach);
    persist();

    // There is no forced reload here: the in-memory set, which now holds the new key, feeds the
    // boxes.
    refresh(false);
    // The trimmed name matches the item refresh built, e.g. db1 for key [db1]. A forAttach other
    // than SOURCE or TARGET is stored but never shown.
    if (forAttach.equalsIgnoreCase("SOURCE")) {
      sourceBox.setSelectedItem(value);
      targetBox.setSelectedItem(tSelectedItem);
    } else if (forAttach.equalsIgnoreCase("TARGET")) {
      sourceBox.setSelectedItem(sSelectedItem);
      targetBox.setSelectedItem(value);
    }
    return new PropsTwoCombos(properties, sourceBox, targetBox);
  }

  /**
   * Writes any given set under any name, apart from the bound state; it shares the class lock with
   * persist.
   */
  public static synchronized void saveProperties(Properties prop, String configName) {
    PropertyLoader.savePropFile(prop, configName, "yxConfig2JComboBox");
  }

  private static synchronized void persist() {
    PropertyLoader.savePropFile(properties, configName, "yxConfig2JComboBox");
  }
}

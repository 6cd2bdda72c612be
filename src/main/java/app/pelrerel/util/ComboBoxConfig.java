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
import yx.pelrerel.types.PropsComboPair;

/**
 * Manages a Properties-Object by listing the bracketed Keys
 * of the available Properties (written in format [key]=value)
 * in a JComboBox. Provides methods to add additional Items to the
 * Object and to save it to its property file.
 * It is possible to filter for a Property value.
 */
public final class ComboBoxConfig
{
  /**
   * All state is static, so every caller shares one combo box, config name and Properties object
   * set by configure.
   */
  private static Properties properties;
  private static JComboBox comboBox;
  private static String configName = "";

  /**
   * Configures the ComboBox and Properties object for further operations,
   * the default Properties object reference to use is set to the passed 'props'
   * object.
   * 
   * @param cmb     JComboBox
   * @param cfgName String
   * @param props   Properties
   */
  public static void configure(JComboBox cmb, String cfgName, Properties props) {
    comboBox = cmb;
    configName = cfgName;
    properties = props;
  }

  /**
   * Deletes all ItemListeners from the passed JComboBox and returns all
   * Listeners as an array for re-integration in the ComboBox again later.
   * Returns NULL if the ComboBox has no ItemListeners.
   * 
   * @param cmb JComboBox
   * @return ItemListener[]
   */
  public static ItemListener[] removeItemListeners(JComboBox cmb) {
    ItemListener[] iListeners = cmb.getItemListeners();

    if (iListeners.length < 1) return null;

    for (int i = 0; i < iListeners.length; ++i) {
      cmb.removeItemListener(iListeners[i]);
    }

    return iListeners;
  }

  /**
   * Re-adds all ItemListeners of the passed array to the ComboBox;
   * If the 'iListeners'-Array is NULL or empty, no operation is
   * performed.
   * 
   * @param cmb JComboBox
   * @param iListeners ItemListener[]
   * @return JComboBox
   */
  public static JComboBox restoreItemListeners(JComboBox cmb, ItemListener[] iListeners) {
    if ((iListeners == null) || (iListeners.length == 0)) {
      return cmb;
    }

    for (int i = 0; i < iListeners.length; ++i) {
      cmb.addItemListener(iListeners[i]);
    }

    return cmb;
  }

  /**
   * Shows the Property-Items of the default Properties object in the JComboBox.
   * 
   * @param reloadPropFile boolean
   * @param filterText String
   * @return PropsComboPair
   */
  public static PropsComboPair showProperties(boolean reloadPropFile, String filterText) {
    return loadItems(properties, reloadPropFile, filterText);
  }

  /**
   * Inserts all properties from the Properties-Object to the comboBox.
   * Returns the used Properties together with the ComboBox.
   * If the 'reloadPropertyFile'-flag is true, Items are loaded from file and
   * the appropriate properties are used and the passed properties are
   * ignored.
   * If the 'reloadPropertyFile'-flag is false, Items are loaded from passed
   * properties;
   * If the passed Properties are NULL or empty, the Items from property-file property
   * are loaded.
   * Items are stored sorted for easier search even by the user.
   * If a filterText is given, only Items whose value matches it (ignoring case) are displayed!
   * Empty texts will load all Items!
   * 
   * @param props Properties
   * @param reloadPropsFile boolean
   * @param filterText String
   * @return PropsComboPair
   */
  public static PropsComboPair loadItems(Properties props, boolean reloadPropsFile, String filterText) {
    Logger.log(6, "[yxConfig1JComboBox  --  showYXProperties]", "START");

    // The selection is captured before the model is replaced so it can be restored afterwards. A
    // null selection becomes the string "null".
    String currentItem = comboBox.getModel().getSelectedItem() + "";
    // Listeners are detached so that clearing and refilling the model fires no item events.
    ItemListener[] iListeners = removeItemListeners(comboBox);

    // Despite its name, reloaded is true when the passed props are used; otherwise the config file
    // is loaded and replaces props.
    boolean reloaded = ((props != null) && (props.size() != 0) && !reloadPropsFile);

    if ((reloaded) || ((props = PropertyLoader.loadPropFile(configName, null)) != null) && (props.size() != 0))
    {
      Enumeration e = props.keys();

      String key = null;

      String[] keys = new String[props.size()];
      int nIndex = -1;
      // filterText must not be null. A blank filter matches every key; otherwise the property
      // value must equal the filter, ignoring case.
      String s2Compare = filterText.trim().toLowerCase();

      while (e.hasMoreElements())
      {
        key = String.valueOf(e.nextElement());

        if((FileUtils.hasText(key))
           &&(key.startsWith("[")))
        {
          if((FileUtils.isBlank(s2Compare))
             ||(props.getProperty(key).equalsIgnoreCase(s2Compare)))
          {
            nIndex++;
            // Strips the brackets: "[abc]" and "[abc]=" both become "abc".
            if(key.endsWith("]=")) key = key.substring(0, key.length() - 2);
            else if(key.endsWith("]")) key = key.substring(0, key.length() - 1);
            if(key.startsWith("[")) key = key.substring(1, key.length());
            keys[nIndex] = key;
            Logger.log(6, "[yxConfig1JComboBox  --  showYXProperties]", "", "INFO", "Adding : [" + keys[nIndex] + "] ");
          }
        }
      }

      // Copies only the nIndex+1 filled slots, so unmatched keys leave no null entries to sort or
      // show.
      Object[] dummy = (Object[])Array.newInstance(keys.getClass().getComponentType(), nIndex + 1);
      System.arraycopy(keys, 0, dummy, 0, nIndex + 1);

      if(nIndex > 0) {
        Arrays.sort((String[])(String[])dummy);
      }

      comboBox.removeAllItems();
      Vector v = new Vector();
      for (int j = 0; j <= nIndex; j = 1 + j) {
        v.add(((String[])(String[])dummy)[j]);
      }
      DefaultComboBoxModel dcbm = new DefaultComboBoxModel(v);
      comboBox.setModel(dcbm);

      Logger.log(6, "[yxConfig1JComboBox  --  showYXProperties]", "", "INFO", "AFTER  Items in ComboBox = " + comboBox.getItemCount());
      Logger.log(6, "[yxConfig1JComboBox  --  showYXProperties]", "", "INFO", "AFTER  Items in Property = " + ((props == null) ? 0 : props.size()));
      Logger.log(6, "[yxConfig1JComboBox  --  showYXProperties]", "END");
      
      comboBox.setSelectedItem(currentItem);
      comboBox = restoreItemListeners(comboBox, iListeners);
      return new PropsComboPair(props, comboBox);
    }

    comboBox.removeAllItems();
    Logger.log(5, "[yxConfig1JComboBox  --  showYXProperties]", "", "INFO", "There are no entries in this Property-Object");
    
    Logger.log(6, "[yxConfig1JComboBox  --  showYXProperties]", "", "INFO", "AFTER  Items in ComboBox = " + comboBox.getItemCount());
    Logger.log(6, "[yxConfig1JComboBox  --  showYXProperties]", "", "INFO", "AFTER  Items in Property = " + ((props == null) ? 0 : props.size()));
    Logger.log(6, "[yxConfig1JComboBox  --  showYXProperties]", "END");

    comboBox = restoreItemListeners(comboBox, iListeners);
    return new PropsComboPair(props, comboBox);
  }

  /**
   * Inserts a new Property with the given key (wrapped in brackets) and value
   * into the default Properties object, saves it and reloads the ComboBox,
   * selecting the new key.
   * Returns the Properties object together with the ComboBox.
   * 
   * @param key   String
   * @param value String
   * @param filterText   String
   * @return PropsComboPair
   */
  public static PropsComboPair insertProperty(String key, String value, String filterText) {
    Logger.log(5, "[yxConfig1JComboBox  --  insertProperty]", "START", "", "Inserting : [" + key + "] / [" + value + "]");

    if(FileUtils.isBlank(key)) {
      return new PropsComboPair(properties, comboBox);
    }

    key = key.trim();
    String desc = key;

    if (!key.startsWith("[")) {
      key = "[" + key;
    }
    if (!key.endsWith("]")) {
      key = key + "]";
    }

    properties.setProperty(key, value);
    // Saving happens before reload, so the new key is on file; the reload uses the in-memory
    // properties, not the file.
    saveProperties();
    showProperties(false, filterText);

    // Selects the unbracketed form, which matches the stripped names shown in the combo box.
    comboBox.setSelectedItem(desc);

    return new PropsComboPair(properties, comboBox);
  }

  /**
   * Saves the given properties to the given property file.
   */
  public static synchronized void saveProperties(Properties props, String fileName)
  {
    PropertyLoader.savePropFile(props, fileName, "yxConfig1JComboBox");
  }

  /**
   * Save default properties to file
   */
  public static synchronized void saveProperties()
  {
    PropertyLoader.savePropFile(properties, configName, "yxConfig1JComboBox");
  }
}

package app.pelrerel.util;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Properties;

import javax.swing.DefaultListModel;
import javax.swing.JList;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.gui.DialogHelper;
import app.pelrerel.lanera.PropertyLoader;
import app.pelrerel.yxIxanosMain;

/**
 * To handle actions as used to retrieve information
 * from configuration-files to populhate a JList, brought
 * into memory as a Properties-Object.
 */
public final class ConfigPropertyList {

  /**
   * To keep the reference of the list where
   * these actions will be applied.
   */
  private static JList list;

  /**
   * A Properties-Object.
   */
  private static Properties properties;

  /**
   * The name of the configuration-file.
   */
  private static String configName = "";

  /**
   * Initializes this class by assigning the JList
   * that it will handle, the name of the configurationfile,
   * as well as a Properties-Object.
   * @param list JList
   * @param configName String
   * @param props Properties
   */
  public static void init(JList list,
                              String configName,
                              Properties props) {

    ConfigPropertyList.list = list;
    ConfigPropertyList.configName = configName;
    ConfigPropertyList.properties = props;

  }

  /**
   * @return Properties-Object
   */
  public static Properties getProperties() {
    return properties;
  }

  /**
   * Populates the supplied JList with the values of the properties,
   * loading them from the PropFile only if none are held yet.
   */
  public static void reload() {
    loadProperties(false);
  }

  /**
   * Loads the properties attribute and cofigures and populates
   * the supplied JList with the values that are stored in the PropFile. This
   * properties files should be somewhere on the fileSystem
   * @param forceLoad If forceLoad is true,
   * this method calls the method
   * PropertyLoader.loadPropFile
   * to force a reload of the properties from
   * the properties-file on file-system.
   */
  public static void loadProperties(boolean forceLoad) {

    Logger.log(6, "[yxConfig1JList  --  showYXProperties]", "START", "",
               "[" + forceLoad + "]");

    // Reading from the file only happens when nothing is held yet or forceLoad is set; otherwise
    // the cached Properties are shown.
    if (ConfigPropertyList.properties == null ||
        ConfigPropertyList.properties.size() == 0 || forceLoad) {

      ConfigPropertyList.properties = PropertyLoader.loadPropFile(
          ConfigPropertyList.configName,
          null);

      if (ConfigPropertyList.properties == null ||
          ConfigPropertyList.properties.size() == 0) {

        // An empty or missing file leaves the list with an empty model instead of old entries.
        list.setModel((DefaultListModel <String> )new DefaultListModel());
        Logger.log(5, "[yxConfig1JList  --  showYXProperties]",
                   "", "INFO",
                   "There are no entries in this Property-Object");
        Logger.log(5, "[yxConfig1JList  --  showYXProperties]", "END");
        return;
      }
    }

    Enumeration keys = ConfigPropertyList.properties.keys();
    String str = null;
    String key = null;
    String[] strings = new String[ConfigPropertyList.properties.size()];
    Object[] keyAry;
    int j = -1;

    while (keys.hasMoreElements()) {

      key = String.valueOf(keys.nextElement());
      str = ConfigPropertyList.properties.getProperty(key);

      // Only keys starting with "[" are listed; other keys are counted in the array size but
      // skipped.
      if (FileUtils.hasText(key) && key.startsWith("[")) {
        j += 1;
        strings[j] = key;

        // Strips the bracket wrapping, e.g. key "[abc]" with value "x" becomes the entry "abc=x";
        // a key ending in "]=" loses both characters.
        if (key.endsWith("]=")) {
          strings[j] = strings[j].substring(0, strings[j].length() - 2);
        }
        else if (key.endsWith("]")) {
          strings[j] = strings[j].substring(0, strings[j].length() - 1);
        }

        if (strings[j].startsWith("[")) {
          strings[j] = strings[j].substring(1, strings[j].length());
        }

        if (FileUtils.hasText(str)) {
          strings[j] += "=" + str;
        }
      }
    }

    keyAry = (Object[])strings;
    // Trims the array to the j+1 slots actually filled, which drops nulls left by skipped keys
    // before sorting.
    keyAry = Arrays.copyOf(keyAry, j + 1);
    // With one entry or none there is nothing to sort.
    if (j > 0) {
      Arrays.sort(keyAry);
    }

    ConfigPropertyList.list.
        setListData( (String[])(String[])keyAry);
    Logger.log(6, "[yxConfig1JList  --  showYXProperties]", "END");

  }

  /**
   * Removes one or more properties from the Properties-Object
   * using its key as shown in the supplied JList.
   * After the properties have been removed,
   * this method saves the changed property-object back
   * to file-system and then refreshes the JList.
   * @return Properties
   */
  public static Properties removeProperties() {

    Logger.log(6, "[yxConfig1JList  --  removeYXProperties]", "START");
    if (ConfigPropertyList.list.getSelectedIndex() == -1) {
      DialogHelper.showMessage(yxIxanosMain.mainWindow,
                               "You must select one or more entries!", "HINT");
      return ConfigPropertyList.properties;
    }

    int[] selIdx = ConfigPropertyList.list.getSelectedIndices();
    String str = null;
    String prop = null;

    for (int i = 0; i < selIdx.length; i++) {
      if ( (str = String.valueOf(
        ConfigPropertyList.list.getModel().getElementAt(selIdx[i]))).
          indexOf("]=") > -1) {
        // Recovers the bare key from the list text, e.g. "abc=x" gives "abc"; it is then wrapped
        // back in brackets to match the stored key.
        prop = str.substring(0, str.indexOf("]=") + 1);
      }
      else if (str.indexOf("=") > -1) {
        prop = str.substring(0, str.indexOf("="));
      }
      else {
        prop = str;
      }

      //fist remove the property
      ConfigPropertyList.properties.remove("[" + prop + "]");
      Logger.log(5, "[yxConfig1JList  --  removeYXProperties]", "",
                 "INFO", "removed property : [" + prop + "]");
      //Then reselect the removed index

      if (selIdx[i] < ConfigPropertyList.properties.size()) {
        ConfigPropertyList.list.setSelectedIndex(selIdx[i]);
      }
    }

    // The file is written before the list is rebuilt, so the display reflects what was saved.
    persistProperties();
    loadProperties(false); // recreates the list iteam of the JList as required.
    Logger.log(6, "[yxConfig1JList  --  removeYXProperties]", "END");
    return ConfigPropertyList.properties;
  }

  /**
   * Inserts a new property into the Properties-Object
   * using key and value as supplied.
   * This method also calls method persistProperties
   * to save the properties.
   * @param key String
   * @param prop String
   * @return Properties
   */
  public static Properties insertProperty(String key, String prop) {

    Logger.log(8, "[yxConfig1JList  --  insertProperty]", "START");
    String newKey = null;

    // key must not be null; a blank key inserts nothing and returns the held properties unchanged.
    if (FileUtils.isBlank(newKey = key.trim())) {
      return ConfigPropertyList.properties;
    }

    // Bare keys get brackets so that loadProperties lists them; a key starting with "[" is stored
    // as given.
    if (! (newKey.startsWith("["))) {
      newKey = "[" + newKey + "]";
    }
    Logger.log(5, "[yxConfig1JList  --  insertProperty]", "", "INFO",
               "Inserting : " + newKey + " / [" + prop + "]");

    if (ConfigPropertyList.properties == null) {
      ConfigPropertyList.properties = new Properties();
    }
    ConfigPropertyList.properties.setProperty(newKey, prop);

    persistProperties();
    ConfigPropertyList.loadProperties(false);

    return ConfigPropertyList.properties;
  }

  /**
   * Edits an existing property in the Properties-Object
   * idientified by its key, with a new key and value as supplied.
   * This method also calls method persistProperties
   * to save the properties.
   * @param oldKey String
   * @param newKey String
   * @param newValue String
   * @return Properties
   */
  public static synchronized Properties editProperty(String oldKey, String newKey,
      String newValue) {

    Logger.log(8, "[yxConfig1JList  --  editProperty]", "START");
    String key = "";
    // newValue may be empty but not null, since Properties rejects null values.
    if (FileUtils.isBlank(oldKey) ||
        FileUtils.isBlank(newKey) || null == newValue) {
      return ConfigPropertyList.properties;
    }

    if (! ( (key = newKey.trim()).startsWith("["))) {
      key = "[" + key + "]";
    }

    Logger.log(6, "[yxConfig1JList  --  editProperty]", "", "INFO",
               "old property [" + oldKey + "] / " +
               "[" + ConfigPropertyList.properties.getProperty("[" + oldKey + "]") + "]");
    Logger.log(6, "[yxConfig1JList  --  editProperty]", "", "INFO",
               "new property " + key + " / [" + newValue + "]");

    // Removal comes first, so an edit that keeps the same key still ends up holding the new value.
    ConfigPropertyList.properties.remove("[" + oldKey + "]");
    ConfigPropertyList.properties.setProperty(key, newValue);

    persistProperties();
    ConfigPropertyList.loadProperties(false);
    Logger.log(8, "[yxConfig1JList  --  editProperty]", "END");
    return ConfigPropertyList.properties;
  }

  /**
   * A fast util-methopd to save any PropertyFile and thereby
   * delegates calls to
   * the method PropertyLoader.savePropFile
   * @param props Properties
   * @param propFileName String
   */
  public static synchronized void saveProperties(Properties props, String propFileName) {
    PropertyLoader.savePropFile(props, propFileName, "yxConfig1JList");
  }

  /**
   * Saves the held properties to the configuration-file.
   */
  private static synchronized void persistProperties() {
    PropertyLoader.savePropFile(ConfigPropertyList.properties,
                                ConfigPropertyList.configName, "yxConfig1JList");
  }

}

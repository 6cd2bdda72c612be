/*
 * Loads, saves and merges java.util.Properties tables stored as files. Failures in loading or
 * saving are printed and logged rather than thrown; loadPropFile signals them by returning null.
 */
package app.pelrerel.lanera;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.Enumeration;
import java.util.Properties;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.util.FavoritesConfigList;

public final class PropertyLoader {

	private PropertyLoader() {
	}

	/**
	 * A missing file is created empty and the table is returned with no entries loaded; an
	 * existing file is loaded into props, so keys from the file replace equal keys already there.
	 */
	public static Properties loadPropFile(final String filename, Properties props) {

		System.out.println("[yxPropertyLoader  --  initPropFile] loading = [" + filename + "]");
		FileInputStream fis = null;
		if (props == null)
			props = new Properties();
		try {
			File file = new File(filename);
			if (!file.exists()) {
				try {
					file.createNewFile();
				} catch (Exception e) {
					e.printStackTrace();
					Logger.log(2, "[yxPropertyLoader  --  initPropFile]", "", "ERROR",
							"Could not create file = [" + filename + "]");
					// Any failure returns null, never a partial table, so callers must test for
					// null.
					return null;
				}
			} else {
				fis = new FileInputStream(filename);
				props.load(fis);
				try {
					fis.close();
				} catch (Exception e) {
					e.printStackTrace();
					Logger.log(2, "[yxPropertyLoader  --  initPropFile]", "", "ERROR",
							"Could not close file = [" + filename + "]");
					return null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.log(2, "[yxPropertyLoader  --  initPropFile]", "", "ERROR",
					"Could not load file = [" + filename + "]");
			return null;
		}
		System.out.println("[yxPropertyLoader  --  initPropFile] ...Properties loaded = " + props.size());
		return props;
	}

	/**
	 * Does nothing but log a warning when props is null or the name is blank; otherwise writes the
	 * table through a FileWriter and then closes it.
	 */
	public static void savePropFile(Properties props, String propsFile, String comment) {

		FileWriter fos = null;
		if (props == null) {
			Logger.log(3, "[yxPropertyLoader  --  savePropFile]", "", "WARNING", "Properties Object was NULL!");
			return;
		}
		if (FileUtils.isBlank(propsFile)) {
			Logger.log(3, "[yxPropertyLoader  --  savePropFile]", "", "WARNING", "No Filename was given!");
			return;
		}
		try {
			fos = new FileWriter(new File(propsFile));
			props.store(fos, comment);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.log(2, "[yxPropertyLoader  --  savePropFile]", "", "ERROR",
					"Could not save Properties-file = [" + propsFile + "]");
		}
		// The close runs after the write even if the write failed; if the writer was never opened,
		// fos is null and the resulting exception is logged as a close failure.
		try {
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
			Logger.log(2, "[yxPropertyLoader  --  savePropFile]", "", "ERROR",
					"Could not close Properties-file = [" + propsFile + "]");
		}
	}

	/**
	 * Merges props into favorites in place and returns favorites; when props is null or empty it
	 * returns favorites and leaves report untouched.
	 */
	public static Properties concatProperties(final String yxPath, Properties props, Properties favorites,
			StringBuffer report) {
		Logger.log(5, "[yxPropertyLoader  --  concatProperties]", "START");
		if (props == null || props.size() == 0)
			return favorites;
		String value;
		String newKeyStr;
		Enumeration e;
		e = props.keys();
		int processed = 0, imported = 0, updated = 0;
		String comment;
		while (e.hasMoreElements()) {
			newKeyStr = String.valueOf(e.nextElement());
			value = props.getProperty(newKeyStr);
			// Keys are wrapped in brackets before lookup. Example: "foo" becomes "[foo]", and
			// "[foo" becomes "[foo]".
			if (!newKeyStr.startsWith("["))
				newKeyStr = new StringBuffer("[").append(newKeyStr).toString();
			if (!newKeyStr.endsWith("]"))
				newKeyStr = new StringBuffer(newKeyStr).append("]").toString();
			processed++;
			if (!favorites.containsKey(newKeyStr)) {
				imported++;
				// A new key is stored with yxPath prefixed to its value, and a line is added to
				// the report.
				favorites.setProperty(newKeyStr, yxPath + value);
				report.append("PROPERTY ADDED:" + newKeyStr + "\n");
				Logger.log(5, "[yxPropertyLoader  --  concatProperties]", "", "INFO",
						"Importing Property : " + newKeyStr);
			} else {
				// An existing entry is changed only when it has no comment and the incoming value
				// has one; it then becomes its group name, "|", and the new comment.
				if (FileUtils.isBlank(FavoritesConfigList.getComment(favorites.getProperty(newKeyStr)))) {
					if (FileUtils.hasText(comment = FavoritesConfigList.getComment(value))) {
						updated++;
						favorites.setProperty(newKeyStr,
								new StringBuffer(String.valueOf(
										FavoritesConfigList.getGroupName(favorites.getProperty(newKeyStr)))).append('|')
										.append(comment).toString());
					}
				}
				Logger.log(6, "[yxPropertyLoader  --  concatProperties]", "", "INFO",
						"Property already exists : " + newKeyStr);
			}
		}
		// The inserts go to position 0 in reverse order, so the report starts with processed,
		// updated, imported, ignored. The ignored count is processed minus imported, so updated
		// entries are counted as ignored too.
		report.insert(0, "Favorites ignored   [" + (processed - imported) + "]\n\n");
		report.insert(0, "Favorites imported  [" + imported + "]\n");
		report.insert(0, "Favorites updated   [" + updated + "]\n");
		report.insert(0, "Favorites processed [" + processed + "]\n");
		Logger.log(5, "[yxPropertyLoader  --  concatProperties]", "END");

		return favorites;
	}
}

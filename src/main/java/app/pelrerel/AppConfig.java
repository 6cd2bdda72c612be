/*
 * Holds the application's shared configuration and database state in static fields and keeps them
 * in step with the Swing configuration panels. getInstance reads the parameters ini, falling back
 * to built-in defaults. startConnection then loads the JDBC driver jars listed for the configured
 * database type through a fresh class loader and opens the one shared connection.
 * loadPropertiesFromIni fills the eight Properties sets from their ini files and pushes them into
 * panel widgets; applyProperties copies widget values back, and savePropertiesToIni writes every
 * set to disk. Startup helpers parse slash-style command-line flags, verify installation folders
 * and external editors, and guard a single running instance with a lock file in the temp
 * directory. Config paths are built by appending to runDir, so they resolve against the working
 * directory until setRunDir has been called.
 */
package app.pelrerel;

import java.awt.Container;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.DefaultComboBoxModel;

import app.pelrerel.gui.DialogHelper;
import app.pelrerel.gui.GuiUtils;
import app.pelrerel.gui.pnl10;
import app.pelrerel.gui.pnl11;
import app.pelrerel.gui.pnl12;
import app.pelrerel.gui.pnl5;
import app.pelrerel.gui.pnl7;
import app.pelrerel.gui.statusPanel;
import app.pelrerel.gui.wizardDialog04;
import app.pelrerel.gui.wizardDialog05;
import app.pelrerel.lanera.IndexerFactory;
import app.pelrerel.lanera.LaneraIndex;
import yx.pelrerel.types.PropsComboPair;
import yx.pelrerel.types.PropsTwoCombos;
import yx.pelrerel.types.yxLexiconStatsRecord;
import app.pelrerel.util.ComboBoxConfig;
import app.pelrerel.util.ConfigPropertyList;
import app.pelrerel.util.FavoritesConfigList;
import app.pelrerel.util.PropertyComboBoxes;
import app.pelrerel.util.SupportedDriversReader;
import app.pelrerel.util.TreeUtils;

/**
 * All state is static. The single instance returned by getInstance carries no fields of its own;
 * its non-null value only marks that the first-call initialisation has already run.
 */
public final class AppConfig {

	/**
	 * The one shared JDBC connection. It is set only by startConnection and cleared only by a
	 * successful disconnect; null means no session is open.
	 */
	private static Connection connection = null;
	/**
	 * Cached connection flag, changed only through setConnected so that the status panel mirrors
	 * it. testConnection re-probes the connection and rewrites it.
	 */
	private static boolean connected = false;
	/**
	 * Created on the first getInstance call. Once it is non-null, later calls skip reading the
	 * driver table and the parameters file.
	 */
	private static AppConfig instance = null;
	/**
	 * Installation root that is put in front of relative names such as config/yx_parameters.ini.
	 * While it is empty, those names resolve against the process working directory.
	 */
	private static String runDir = "";

	/**
	 * The recent Properties' data.
	 */
	public static Properties parameters = new Properties();
	/**
	 * Each of these sets mirrors one ini file under config. loadPropertiesFromIni can replace a
	 * field with the instance returned by a GUI binding helper, so code that kept an earlier
	 * reference may still hold the old object.
	 */
	public static Properties favorites = new Properties();
	public static Properties includes = new Properties();
	public static Properties excludes = new Properties();
	public static Properties fileAssociations = new Properties();
	public static Properties searchKeys = new Properties();
	public static Properties maintenance = new Properties();
	/**
	 * Library folders keyed by a bracketed path, with a root kind as the value. For example,
	 * checkIxanosInstallation stores "[C:\ixanos\lib/lanera]" mapped to INDEX_ROOT.
	 */
	public static Properties libraries = new Properties();

	/**
	 * Prevent Instantiation.
	 */
	private AppConfig() {
		;
	}

	/**
	 * Returns the single AppConfig instance, from which further functionality can
	 * be invoked.
	 */
	public synchronized static AppConfig getInstance() {

		if (FileUtils.verbose)
			System.out.println("[ip  --  getInstance] START RunDir=" + runDir);

		// Only the first call reads the driver table and the parameters file. The connection check
		// after this block runs on every call, so a start that failed earlier is retried by the
		// next getInstance call.
		if (instance == null) {
			// initialize the application properties
			instance = new AppConfig();

			// Initialize the supported Databases & possible drivers
			databases = SupportedDriversReader.readDbDrivers("config/yx_databases.ini");

			// Read Initilization Parameters from file
			FileInputStream fis = null;
			try {

				String fName = runDir + "config/yx_parameters.ini";
				if (FileUtils.verbose)
					System.out.println("[ip  --  getInstance] Looking for Parameters' File :" + fName);

				// A missing or unreadable file drops into the catch, which builds the defaults and
				// writes them to disk only when no parameters file exists yet.
				fis = new FileInputStream(fName);
				// Properties.load adds to and overwrites keys in the existing static set rather
				// than replacing it, so keys already present stay unless the file sets them.
				parameters.load(fis);
				String toLog = parameters.getProperty("yx_logging");
				if (!FileUtils.isBlank(toLog) && toLog.equalsIgnoreCase("OFF"))
					;

				if (FileUtils.verbose)
					System.out.println("[ip  --  getInstance] Parameters Loaded from :" + fName);

				// Skipped when load throws; the catch closes the stream instead.
				fis.close();

			} catch (Exception ex) {
				// A missing file arrives here as a FileNotFoundException, and its stack trace is
				// printed before the defaults are built.
				ex.printStackTrace();
				try {
					if (fis != null)
						fis.close();
				} catch (IOException ioe) {
					;
				}
				// Starts from the defaults and keeps any keys already loaded on top of them.
				Properties loaded = parameters;
				parameters = defineDefaultProperties();
				// putAll lets keys read before a partial load failure override the defaults. For
				// example, a file that failed after yx_user=admin was read yields the defaults
				// with yx_user replaced by admin. After a missing file, loaded is empty and the
				// defaults stand unchanged.
				parameters.putAll(loaded);

				if (FileUtils.verbose)
					System.out.println("[ip  --  getInstance] WARNING Initialization Parameters not found!");
				if (FileUtils.verbose)
					System.out.println("[ip  --  getInstance] WARNING Default Parameters Loaded.");

			}
		}

		// start the database connection if there is none yet
		if (getConnection() == null)
			startConnection();

		if (FileUtils.verbose)
			System.out.println("[ip  --  getInstance] END");

		return instance;
	}

	/** The HashMap with the declared supported DATABASES. */
	public static HashMap databases = null;

	/**
	 * Returns the corresponding URL[] structure of the Database Drivers requested
	 * for in the parameters.
	 */
	public synchronized static URL[] getDriversURL(String databaseType) {

		if (FileUtils.verbose)
			System.out.println(
					"[ip  --  getDriversURL] START INFO [" + (connection == null ? " NOT CONNECTED" : "CONNECTED")
							+ "][" + databaseType + "]");

		if (FileUtils.isBlank(databaseType)) {
			if (FileUtils.verbose) {
				System.out.println("[ip  --  getDriversURL] [WARNING] No Database-Type defined.Defaulting to HSQLDB.");
			}
			databaseType = "hsqldb";
		}

		URL[] jpaurls = null;
		try {
			// We start by assuming 10 possible drivers
			jpaurls = new URL[10];
			// The table maps a lowercased database type to a Vector of jar paths relative to
			// runDir. Because of the lowercasing, "HSQLDB" and "hsqldb" find the same entry.
			Vector v = (Vector) databases.get(databaseType.toLowerCase());
			// An unknown type, or a type with an empty jar list, shows the hint dialog and then
			// falls back to the single bundled HSQLDB jar.
			if (v == null || v.size() == 0) {
				if (FileUtils.verbose) {
					System.out.println("[ip  --  getDriversURL] [WARNING] Unidentified Database. Defaulting to HSQLDB.");
				}
				DialogHelper.showMessage(yxIxanosMain.mainWindow,
						"Make sure the [DB] property of every Section in the Connections\' Configuration file \n"
								+ "contains one of the values indicated in the drop-down list of the Field : "
								+ "\"SQL Type\"\nof the Configuration Screen.\n\n"
								+ "The possible values are indicated in the configuration file :\n\n"
								+ "[config/yx_databases.ini]" + "\n",
						"HINT");
				// "file:" plus the path; the URL is built as a string, not through File.toURI.
				jpaurls[0] = new URL("file:" + runDir + "lib/hsqldb/hsqldbmin.jar");
				if (FileUtils.verbose) {
					System.out.println("[ip  --  getDriversURL] [INFO] file:" + runDir + "lib/hsqldb/hsqldbmin.jar");
				}
			} else {
				// At most 10 jars are taken, because the array was sized for 10. For example, a
				// list of 12 paths yields only the first 10 URLs.
				for (int i = 0; i < Math.min(v.size(), 10); i++) {
					jpaurls[i] = new URL("file:" + runDir + ((String) v.elementAt(i)));
					if (FileUtils.verbose) {
						System.out.println("[ip  --  getDriversURL] [INFO] " + jpaurls[i].toString());
					}
				}
			}
		} catch (Exception ex) {
			if (FileUtils.verbose)
				System.out.println("[ip  --  getDriversURL] ERROR Malformed URL Exception! ");
			ex.printStackTrace();
		}

		if (FileUtils.verbose)
			System.out.println("[ip  --  getDriversURL] END [" + (connection == null ? " NOT CONNECTED" : "CONNECTED")
					+ "]");
		// Counts the leading non-null slots so the result can be cut down to the jars that were
		// actually set.
		int filled = 0;
		while (jpaurls != null && filled < jpaurls.length && jpaurls[filled] != null)
			filled++;
		// The array is trimmed only when 1 to 9 slots are set. Three jars give a 3-element array,
		// while ten jars give the full array unchanged.
		if (filled > 0 && filled < 10) {
			URL[] cln = Arrays.copyOf(jpaurls, filled);
			return cln;
		}
		return jpaurls;
	}

	/**
	 * Starts the database connection.
	 */
	public synchronized static void startConnection() {

		if (FileUtils.verbose) {
			System.out
					.println("[ip  --  startConnection] START [" + (connection == null ? " NOT CONNECTED" : "CONNECTED")
							+ "]");
		}

		// Does nothing when a connection is already open, so repeated getInstance calls never open
		// a second connection.
		if (connection == null) {
			// then start with getting the connection

			try {
				// The driver jars are loaded through a new URLClassLoader, so they need not be on
				// the application classpath. yx_db_type selects which jar list getDriversURL
				// builds.
				URLClassLoader classLoader = new URLClassLoader(getDriversURL(parameters.getProperty("yx_db_type")));
				// yx_driver names the driver class inside those jars. Class.forName with
				// initialize set to true runs the class's static initialiser before newInstance
				// creates the driver object.
				Driver theDriver = (Driver) Class
						.forName(parameters.getProperty("yx_driver"), true, classLoader).newInstance();
				// The connection below is opened by calling connect on this driver object itself.
				// DriverManager only hands out drivers whose class the caller's loader can see,
				// and a class from the custom loader would fail that check.
				DriverManager.registerDriver(theDriver);
				if (FileUtils.verbose)
					System.out.println("[ip  --  startConnection] INFO ...Registered Database Driver...");
				// The three connection properties come straight from parameters.
				// Properties.setProperty throws NullPointerException for a null value, so a
				// missing yx_user, yx_pwd or yx_schema key ends in the generic catch below.
				Properties connectionProps = new Properties();
				connectionProps.setProperty("user", parameters.getProperty("yx_user"));
				connectionProps.setProperty("password", parameters.getProperty("yx_pwd"));
				connectionProps.setProperty("schema", parameters.getProperty("yx_schema"));
				// Driver.connect returns null when the driver does not accept the URL. connection
				// is then left null and the connected flag below is set to false.
				Connection conn = connection = theDriver.connect(parameters.getProperty("yx_connect"), connectionProps);

				if (FileUtils.verbose)
					System.out.println("[ip  --  setConnObj] START");
				if (conn != null)
					connection = conn;
				if (FileUtils.verbose)
					System.out.println("[ip  --  setConnObj] END");
				if (FileUtils.verbose)
					System.out.println("[ip  --  startConnection] INFO...Database Connection Established...");

				// The status flag follows the result of connect. When an exception is thrown
				// instead, this line is skipped and the flag keeps its earlier value.
				setConnected(conn != null);

			} catch (SQLException ex) {
				if (FileUtils.verbose)
					System.out.println("[ip  --  startConnection] ERROR 01");
				ex.printStackTrace();
			} catch (Exception ex) {
				if (FileUtils.verbose)
					System.out.println("[ip  --  startConnection] ERROR 02");
				ex.printStackTrace();
			}
		}

		if (FileUtils.verbose)
			System.out.println("[ip  --  startConnection] END");
	}

	/** Used internally to maintain the statusPanel connection stats. */
	private static void setConnected(boolean isConnected) {
		if (FileUtils.verbose) {
			System.out.println("[ip  --  setConnected] START [Connected: " + isConnected + "]");
		}
		connected = isConnected;
		// The status panel is told on every change, so the on-screen indicator always matches the
		// connected flag.
		statusPanel.isConnected(isConnected);
		if (FileUtils.verbose)
			System.out.println("[ip  --  setConnected] END");
	}

	public static void setRunDir(String rund) {
		// Every slash and backslash becomes the platform separator and one trailing separator is
		// added, so callers can append relative names directly: "C:/ixanos" becomes "C:\ixanos\"
		// on Windows.
		runDir = rund.replace('/', File.separatorChar).replace('\\', File.separatorChar);
		if (!runDir.endsWith(File.separator)) {
			runDir += File.separator;
		}
	}

	public static String getRunDir() {
		return runDir;
	}

	private static boolean getConnected() {
		if (FileUtils.verbose)
			System.out.println("[ip  --  getConnected] START");
		return connected;
	}

	/**
	 * Normalises the stored type by substring match, ignoring case and checked in the order
	 * oracle, hsqldb, db2. "Oracle9i" gives "oracle", "HSQLDB 2" gives "hsqldb", and a blank value
	 * gives "hsqldb". An unmatched value such as "mysql" is returned unchanged.
	 */
	public static String getDbType() {
		String dbType = parameters.getProperty("yx_db_type");
		if (FileUtils.isBlank(dbType)) {
			return "hsqldb";
		}
		if (Pattern.compile(".*?oracle.*?", Pattern.CASE_INSENSITIVE).matcher(dbType).find()) {
			dbType = "oracle";
		} else if (Pattern.compile(".*?hsqldb.*?", Pattern.CASE_INSENSITIVE).matcher(dbType).find()) {
			dbType = "hsqldb";
		} else if (Pattern.compile(".*?db2.*?", Pattern.CASE_INSENSITIVE).matcher(dbType).find()) {
			dbType = "db2";
		}
		return dbType;
	}

	/**
	 * Returns the DB Connection.
	 */
	public synchronized static Connection getConnection() {
		return connection;
	}

	/**
	 * Used to disconnect from the Database. This is called before the application
	 * quits.
	 */
	public static void disconnect() {

		Logger.log(5, "[ip  --  disconnect]", "START");

		if (connection != null) {
			try {
				Logger.log(4, "[ip  --  disconnect]", "", "INFO",
						"Closing Database Conection. Good Bye!");
				// Logging is wound down first: the batch commit and the log file close both run
				// while the database connection is still open.
				Logger.commitBatch(1);

				Logger.closeLogFile();

				getConnection().commit();
				// After the commit, stored query 23 from sqlQueries is run as a statement without
				// a result set.
				SqlRunner.runSqlNoResultSet(sqlQueries.sqlQ(23));
				// The field and flag are cleared only after both database steps succeed. If either
				// throws, connection stays set.
				connection = null;
				setConnected(false);
			} catch (SQLException ex) {
				if (FileUtils.verbose)
					System.out.println("[ip  --  disconnect] ERROR 01");
				// After an SQL failure, testConnection re-probes the link so that the status panel
				// shows whether the connection still answers.
				AppConfig.testConnection();
				ex.printStackTrace();
			} catch (Exception ex) {
				if (FileUtils.verbose)
					System.out.println("[ip  --  disconnect] ERROR 02");
				ex.printStackTrace();
			}
		}

		if (FileUtils.verbose)
			System.out.println("[ip  --  disconnect] END");
	}

	/**
	 * Probes the database connection and updates the connected state.
	 */
	public static void testConnection() {

		if (FileUtils.verbose)
			System.out.println("[ip  --  testConnection] START");

		// Starts from the cached flag. When the flag is already false, the probe is skipped and
		// the result stays false.
		boolean isValid = getConnected();

		// probe the connection if we believe we have one
		if (getConnected() == true) {

			try {
				// getMetaData serves as the probe. Any exception from it, or from the getUserName
				// call made only in verbose mode, marks the connection invalid.
				DatabaseMetaData meta = getConnection().getMetaData();

				if (FileUtils.verbose)
					System.out.println("[ip  --  testConnection] INFO You are online as User: ["
							+ meta.getUserName() + "]");

				isValid = true;

			} catch (SQLException ex) {
				if (FileUtils.verbose)
					System.out.println("[ip  --  testConnection] ERROR 01");
				isValid = false;
			} catch (Exception ex) {
				if (FileUtils.verbose)
					System.out.println("[ip  --  testConnection] ERROR 02");
				isValid = false;
			}
		}

		if (FileUtils.verbose)
			System.out.println("[ip  --  testConnection] Looking for Database [" + getDbType() + "]");

		if (isValid == false) {
			setConnected(false);

			if (FileUtils.verbose)
				System.out.println("[ip  --  testConnection] connected set to false");

		} else {
			setConnected(true);

			if (FileUtils.verbose)
				System.out.println("[ip  --  testConnection] connection established");
		}

		return;
	}

	/**
	 * Saves only the parameters file. Includes, Excludes, File-Associations,
	 * Favorites, Libraries and Monitoring are not saved.
	 */
	public synchronized static void savePropertiesToIniLight() {

		if (FileUtils.verbose)
			System.out.println("[ip  --  savePropertiesToIniLight] START");
		String fName, runD;
		FileOutputStream fos;

		try {
			runD = runDir;

			// Only the parameters set is written. Properties.store rewrites the whole file with a
			// timestamp header and in hash order, so any hand-made comments or key order in the
			// old file are lost.
			fName = runD + "config/yx_parameters.ini";
			fos = new FileOutputStream(fName);
			parameters.store(fos, null);
			try {
				fos.flush();
			} catch (Exception ex) {
				;
			}
			fos.close();
		} catch (IOException ex) {
			Logger.log(1, "[ip  --  savePropertiesToIniLight]", "", "ERROR", "01");
			ex.printStackTrace();
		}

		if (FileUtils.verbose)
			System.out.println("[ip  --  savePropertiesToIniLight] END");
		return;
	}

	/**
	 * Applies the GUI values and stores the parameters and all other properties
	 * files.
	 */
	public synchronized static void savePropertiesToIni() {

		Logger.log(5, "[ip  --  savePropertiesToIni]", "START");

		String fName, runD;
		FileOutputStream fos;

		// All writes share one try block. An IOException from any of them leaves the remaining
		// files unwritten, while the files already saved stay on disk.
		try {
			// applyProperties runs first, so values edited in the panels reach parameters before
			// it is stored.
			applyProperties();

			// save the parameters
			runD = runDir;
			fName = runD + "config/yx_parameters.ini";
			fos = new FileOutputStream(fName);
			parameters.store(fos, null);
			try {
				fos.flush();
			} catch (Exception ex) {
				;
			}
			fos.close();

			// save the File-Associations' properties
			ConfigPropertyList.saveProperties(fileAssociations, runD + "config/yx_file_associations.ini");

			// save the Includes' properties
			ConfigPropertyList.saveProperties(includes, runD + "config/yx_include.ini");

			// save the user-defined Search-Keys' properties
			ConfigPropertyList.saveProperties(searchKeys, runD + "config/yx_user_searchkeys.ini");

			// save the Excludes' properties
			ConfigPropertyList.saveProperties(excludes, runD + "config/yx_exclude.ini");

			// save the Favorites' & Groups' properties
			ConfigPropertyList.saveProperties(favorites, runD + "config/yx_favorites.ini");

			// save the libraries
			ComboBoxConfig.saveProperties(libraries, runD + "config/yx_libraries.ini");

			// save the maintenance-tasks
			PropertyComboBoxes.saveProperties(maintenance, runD + "config/yx_maintenance.ini");

		} catch (IOException ex) {
			Logger.log(1, "[ip  --  savePropertiesToIni]", "", "ERROR", "01");
			ex.printStackTrace();
		}

		Logger.log(5, "[ip  --  savePropertiesToIni]", "END");

		return;
	}

	/**
	 * Used to generate the application properties keyset out of the active GUI. The
	 * GUI contains properties that relate mainly on the Configuration screen and
	 * the Ixanos Health Check screen.
	 */
	public static void applyProperties() {

		Logger.log(5, "[ip  --  applyProperties]", "START");

		// release any in-memory lanera & text-extractors instance(s)
		IndexerFactory.clearIndexer();

		String toLog = "" + pnl7.combo_d_3_1.getModel().getSelectedItem();
		if (!FileUtils.isBlank(toLog) && toLog.equalsIgnoreCase("OFF"))
			;

		// Each Configuration field is copied as typed. Later validation touches only the batch
		// size and the console row count.
		parameters.setProperty("yx_doc2txt", pnl7.textfield_14_7.getText());
		parameters.setProperty("yx_doc_cmd_line", pnl7.textfield_23_7.getText());
		parameters.setProperty("yx_file_explorer", pnl7.textfield_11_7.getText());
		parameters.setProperty("yx_htm2txt", pnl7.textfield_10_7.getText());
		parameters.setProperty("yx_htm_cmd_line", pnl7.textfield_26_7.getText());

		parameters.setProperty("yx_pdf_cmd_line", pnl7.textfield_22_7.getText());
		parameters.setProperty("yx_pdf_tool", pnl7.textfield_12_7.getText());
		parameters.setProperty("yx_ppt2txt", pnl7.textfield_16_7.getText());
		parameters.setProperty("yx_ppt_cmd_line", pnl7.textfield_25_7.getText());
		parameters.setProperty("yx_xls2txt", pnl7.textfield_15_7.getText());
		parameters.setProperty("yx_xls_cmd_line", pnl7.textfield_24_7.getText());
		parameters.setProperty("yx_batch_size", pnl7.textfield_21_7.getText());
		parameters.setProperty("yx_connect", pnl7.textfield_2_7.getText());
		parameters.setProperty("yx_driver", pnl7.textfield_1_7.getText());
		parameters.setProperty("yx_editor", pnl7.textfield_13_7.getText());
		parameters.setProperty("yx_auto_load_desktop_master", pnl7.textfield_7_7.getText());
		parameters.setProperty("yx_logtable", pnl7.textfield_6_7.getText());
		parameters.setProperty("yx_max_console_rows", pnl7.textfield_20_7.getText());
		parameters.setProperty("yx_pwd", pnl7.textfield_5_7.getText());
		parameters.setProperty("yx_schema", pnl7.textfield_3_7.getText());
		parameters.setProperty("yx_user", pnl7.textfield_4_7.getText());
		// The path combos are read through their editors, so text typed but not yet committed as a
		// selection is what gets stored.
		parameters.setProperty("yx_temp_dir", pnl5.combo_4_5.getEditor().getItem() + "");
		parameters.setProperty("yx_data_loc", pnl5.combo_2_5.getEditor().getItem() + "");
		parameters.setProperty("yx_db_type", pnl7.combo_d_4_1.getSelectedItem() + "");
		parameters.setProperty("yx_extr_txt_loc", pnl5.combo_3_5.getEditor().getItem() + "");
		parameters.setProperty("yx_indx_loc", pnl5.combo_1_5.getEditor().getItem() + "");
		parameters.setProperty("yx_logging_level", pnl7.combo_d_2_1.getSelectedItem() + "");
		// The logging level is applied to Logger right away, not only stored for the next start.
		Logger.setLevel(pnl7.combo_d_2_1.getSelectedItem() + "");
		// Tree-Copy-Util :
		parameters.setProperty("yx_source", pnl12.combo_1_12.getSelectedItem() + "");
		parameters.setProperty("yx_target", pnl12.combo_2_12.getSelectedItem() + "");
		parameters.setProperty("yx_logging", pnl7.combo_d_3_1.getSelectedItem() + "");
		// Logger.setMode receives the selected index as text, for example "0" for the first entry.
		// The yx_logging parameter above stores the item itself.
		Logger.setMode(pnl7.combo_d_3_1.getSelectedIndex() + "");

		// validations
		int abatchSize = 0;
		int amaxConsoleRows = 0;

		// Batch size rules: a blank or unparsable value becomes 5000, a negative value becomes
		// 5000, and 0 is kept. Only the unparsable case also rewrites the text field.
		String asBatchSize = parameters.getProperty("yx_batch_size");
		try {
			abatchSize = FileUtils.isBlank(asBatchSize) ? 5000 : Integer.parseInt(asBatchSize);
		} catch (NumberFormatException exc) {
			abatchSize = 5000;
			pnl7.textfield_21_7.setText("" + abatchSize);
		}
		// validations.
		if (abatchSize < 0) {
			abatchSize = 5000;
		}
		parameters.setProperty("yx_batch_size", String.valueOf(abatchSize));

		// Console rows follow different rules. Blank gives 5000, unparsable gives 50000 and resets
		// the field to 50000, and zero or negative gives 5000. For example, "abc" is stored as
		// 50000 and "-3" as 5000.
		asBatchSize = parameters.getProperty("yx_max_console_rows");
		try {
			amaxConsoleRows = FileUtils.isBlank(asBatchSize) ? 5000 : Integer.parseInt(asBatchSize);
		} catch (NumberFormatException exc) {
			amaxConsoleRows = 50000;
			pnl7.textfield_20_7.setText("" + amaxConsoleRows);
		}
		// validations.
		if (amaxConsoleRows <= 0) {
			amaxConsoleRows = 5000;
		}
		parameters.setProperty("yx_max_console_rows", String.valueOf(amaxConsoleRows));

		// Refreshes the statistics panel for the possibly changed yx_indx_loc. When no stats file
		// exists there, it opens the index through IndexerFactory.
		displayLaneraStatistics();

		Logger.log(5, "[ip  --  applyProperties]", "", "INFO",
				"The Configuration settings have been applied to the current session!");

		Logger.log(5, "[ip  --  applyProperties]", "END");

		return;
	}

	/**
	 * Used for reading the persisted set of parameters from the ini files and
	 * displaying them in the GUI.
	 */
	public static void loadPropertiesFromIni() {

		Logger.log(5, "[ip  --  loadPropertiesFromIni]", "START");

		FileInputStream fis = null;
		String fName, runD;
		String toLog;

		// A missing ini makes the FileInputStream constructor throw FileNotFoundException, which
		// jumps to the outer catch and skips every file after it. The GUI restore after the catch
		// still runs with whatever parameters holds at that point.
		try {
			// load the Includes' properties
			runD = AppConfig.getRunDir();
			fName = runD + "config/yx_include.ini";
			fis = new FileInputStream(fName);
			try {
				// Clearing before load keeps keys deleted from the file from surviving the
				// previous load. The same clear, load, close and bind steps repeat for each file.
				includes.clear();
			} catch (Exception ex) {
				Logger.log(3, "[ip  --  loadPropertiesFromIni]", "", "WARNING", "PS:yx_include:NULL");
			}
			try {
				includes.load(fis);
			} catch (Exception ex) {
				Logger.log(3, "[ip  --  loadPropertiesFromIni]", "", "WARNING", "PS:yx_include:LOAD-Failure");
			}
			try {
				fis.close();
			} catch (Exception ex) {
				Logger.log(3, "[ip  --  loadPropertiesFromIni]", "", "WARNING",
						"PS:yx_include:File-Close-Failure");
			}
			// DISPLAY THEM!!
			ConfigPropertyList.init(pnl5.list_1_5, runD + "config/yx_include.ini", includes);
			// ConfigPropertyList holds shared state. init binds it to one list and file,
			// loadProperties fills that list, and getProperties returns the set it now holds, so
			// the three calls must stay together before the next init.
			ConfigPropertyList.loadProperties(true);
			// The static field takes the helper's instance, which need not be the object loaded
			// just above.
			includes = ConfigPropertyList.getProperties();

			// load the Excludes' properties
			fName = runD + "config/yx_exclude.ini";
			fis = new FileInputStream(fName);
			try {
				excludes.clear();
			} catch (Exception ex) {
				Logger.log(3, "[ip  --  loadPropertiesFromIni]", "", "WARNING", "PS:yx_exclude:NULL");
			}
			try {
				excludes.load(fis);
			} catch (Exception ex) {
				Logger.log(3, "[ip  --  loadPropertiesFromIni]", "", "WARNING", "PS:yx_exclude:LOAD-Failure");
			}
			try {
				fis.close();
			} catch (Exception ex) {
				Logger.log(3, "[ip  --  loadPropertiesFromIni]", "", "WARNING",
						"PS:yx_exclude:File-Close-Failure");
			}

			// DISPLAY THEM!!
			ConfigPropertyList.init(pnl5.list_3_5, runD + "config/yx_exclude.ini", excludes);
			ConfigPropertyList.loadProperties(true);
			excludes = ConfigPropertyList.getProperties();

			// load the File-Associations' properties
			fName = runD + "config/yx_file_associations.ini";
			fis = new FileInputStream(fName);
			try {
				fileAssociations.clear();
			} catch (Exception ex) {
				Logger.log(3, "[ip  --  loadPropertiesFromIni]", "", "WARNING", "PS:yx_fassoci:NULL");
			}
			try {
				fileAssociations.load(fis);
			} catch (Exception ex) {
				Logger.log(3, "[ip  --  loadPropertiesFromIni]", "", "WARNING", "PS:yx_fassoci:LOAD-Failure");
			}
			try {
				fis.close();
			} catch (Exception ex) {
				Logger.log(3, "[ip  --  loadPropertiesFromIni]", "", "WARNING",
						"PS:yx_fassoci:File-Close-Failure");
			}

			// DISPLAY THEM!!
			ConfigPropertyList.init(pnl7.list_1_7, runD + "config/yx_file_associations.ini",
					fileAssociations);
			ConfigPropertyList.loadProperties(true);
			fileAssociations = ConfigPropertyList.getProperties();

			// load the user-defined Search-Keys' properties
			fName = runD + "config/yx_user_searchkeys.ini";
			fis = new FileInputStream(fName);
			try {
				searchKeys.clear();
			} catch (Exception ex) {
				Logger.log(3, "[ip  --  loadPropertiesFromIni]", "", "WARNING", "PS:yx_usrsrch:NULL");
			}
			try {
				searchKeys.load(fis);
			} catch (Exception ex) {
				Logger.log(3, "[ip  --  loadPropertiesFromIni]", "", "WARNING", "PS:yx_usrsrch:LOAD-Failure");
			}
			try {
				fis.close();
			} catch (Exception ex) {
				Logger.log(3, "[ip  --  loadPropertiesFromIni]", "", "WARNING",
						"PS:yx_usrsrch:File-Close-Failure");
			}

			// DISPLAY THEM!!
			ConfigPropertyList.init(pnl10.list_2_10, runD + "config/yx_user_searchkeys.ini", searchKeys);
			ConfigPropertyList.loadProperties(true);
			searchKeys = ConfigPropertyList.getProperties();

			// load the Favorites's properties
			fName = runD + "config/yx_favorites.ini";
			fis = new FileInputStream(fName);
			try {
				favorites.clear();
			} catch (Exception ex) {
				Logger.log(3, "[ip  --  loadPropertiesFromIni]", "", "WARNING", "PS:yx_favorites:NULL");
			}
			try {
				favorites.load(fis);
			} catch (Exception ex) {
				Logger.log(3, "[ip  --  loadPropertiesFromIni]", "", "WARNING",
						"PS:yx_favorites:LOAD-Failure");
			}
			try {
				fis.close();
			} catch (Exception ex) {
				Logger.log(3, "[ip  --  loadPropertiesFromIni]", "", "WARNING",
						"PS:yx_favorites:File-Close-Failure");
			}

			// DISPLAY THEM!!
			FavoritesConfigList.bindComponents(favorites, pnl11.list_1_11, pnl11.list_2_11,
					pnl11.listModel_list_1_11, pnl11.listModel_list_2_11, pnl11.textarea_1_11,
					runD + "config/yx_favorites.ini");
			// Binding alone does not fill the lists; this call shows the favourites group named
			// "Default".
			FavoritesConfigList.showProperties("Default", true, false, 0);

			// load the Libraries's properties
			fName = runD + "config/yx_libraries.ini";
			fis = new FileInputStream(fName);
			try {
				libraries.clear();
			} catch (Exception ex) {
				Logger.log(3, "[ip  --  loadPropertiesFromIni]", "", "WARNING", "PS:yx_library:NULL");
			}
			try {
				libraries.load(fis);
			} catch (Exception ex) {
				Logger.log(3, "[ip  --  loadPropertiesFromIni]", "", "WARNING", "PS:yx_library:LOAD-Failure");
			}
			try {
				fis.close();
			} catch (Exception ex) {
				Logger.log(3, "[ip  --  loadPropertiesFromIni]", "", "WARNING",
						"PS:yx_library:File-Close-Failure");
			}

			// DISPLAY THEM!!
			// HealthCheck/libraries
			PropsComboPair pcp;
			// The same libraries set is bound to four combos in turn, each filtered by a root
			// kind: DATA_ROOT, INDEX_ROOT, TXT_ROOT, ZIP_TEMP_ROOT. After each call, the set and
			// the combo are taken back from the returned pair, and the next configure receives the
			// updated set.
			ComboBoxConfig.configure(pnl5.combo_2_5, runD + "config/yx_libraries.ini", libraries);
			pcp = ComboBoxConfig.showProperties(false, "DATA_ROOT");
			libraries = pcp.props;
			// The panel field is pointed at whatever combo the pair holds, so later reads of
			// pnl5.combo_2_5 use that component.
			pnl5.combo_2_5 = pcp.combo;
			ComboBoxConfig.configure(pnl5.combo_1_5, runD + "config/yx_libraries.ini", libraries);
			pcp = ComboBoxConfig.showProperties(false, "INDEX_ROOT");
			libraries = pcp.props;
			pnl5.combo_1_5 = pcp.combo;
			ComboBoxConfig.configure(pnl5.combo_3_5, runD + "config/yx_libraries.ini", libraries);
			pcp = ComboBoxConfig.showProperties(false, "TXT_ROOT");
			libraries = pcp.props;
			pnl5.combo_3_5 = pcp.combo;
			ComboBoxConfig.configure(pnl5.combo_4_5, runD + "config/yx_libraries.ini", libraries);
			pcp = ComboBoxConfig.showProperties(false, "ZIP_TEMP_ROOT");
			libraries = pcp.props;
			pnl5.combo_4_5 = pcp.combo;

			// tree-copy trees clear
			TreeUtils.clearTree(pnl12.tree_1_12);
			TreeUtils.clearTree(pnl12.tree_2_12);

			// load the monitoring-tasks
			fName = runD + "config/yx_maintenance.ini";
			fis = new FileInputStream(fName);
			try {
				maintenance.clear();
			} catch (Exception ex) {
				Logger.log(3, "[ip  --  loadPropertiesFromIni]", "", "WARNING", "PS:yx_maintenance:NULL");
			}
			try {
				maintenance.load(fis);
			} catch (Exception ex) {
				Logger.log(3, "[ip  --  loadPropertiesFromIni]", "", "WARNING", "PS:yx_maintenance:LOAD-Failure");
			}
			try {
				fis.close();
			} catch (Exception ex) {
				Logger.log(3, "[ip  --  loadPropertiesFromIni]", "", "WARNING",
						"PS:yx_maintenance:File-Close-Failure");
			}

			// bind ties both tree-copy combos to the maintenance file. refresh returns the set and
			// both combos, which replace the fields just as the library combos were replaced.
			PropertyComboBoxes.bind(pnl12.combo_1_12, pnl12.combo_2_12, runD + "config/yx_maintenance.ini", maintenance);
			PropsTwoCombos ptc = PropertyComboBoxes.refresh(true);
			maintenance = ptc.props;
			pnl12.combo_1_12 = ptc.firstCombo;
			pnl12.combo_2_12 = ptc.secondCombo;

			pnl12.exceptionsPnl12();
			
			// load the parameters
			fName = runD + "config/yx_parameters.ini";
			// parameters is loaded last, after every combo has been rebuilt, so the selections
			// restored below land in the rebuilt models and are not undone by a later rebuild.
			fis = new FileInputStream(fName);
			try {
				// Clearing also drops any defaults that getInstance merged in, leaving only the
				// keys the file holds.
				parameters.clear();
			} catch (Exception ex) {
				Logger.log(3, "[ip  --  loadPropertiesFromIni]", "", "WARNING", "PS:yx_init_params:NULL");
			}
			try {
				parameters.load(fis);
			} catch (Exception ex) {
				Logger.log(3, "[ip  --  loadPropertiesFromIni]", "", "WARNING",
						"PS:yx_init_params:LOAD-Failure");
			}
			try {
				fis.close();
			} catch (Exception ex) {
				Logger.log(3, "[ip  --  loadPropertiesFromIni]", "", "WARNING",
						"PS:yx_init_params:File-Close-Failure");
			}

			toLog = parameters.getProperty("yx_logging");
			if (!FileUtils.isBlank(toLog) && toLog.equalsIgnoreCase("OFF"))
				;

			// reset the existing settings
			yxIxanosMain.pnl4Instance.combo_2_4.removeAllItems();

			// read the parameters once again & fill those that begin with
			// yx_sql_spool_file into
			// the spool_file_combo
			Vector v = new Vector();
			// Every value whose key starts with yx_sql_spool_file becomes a spool combo item, for
			// example from yx_sql_spool_file1 and yx_sql_spool_file2. Items follow the Properties
			// enumeration, which is hash order rather than key order.
			Enumeration e = parameters.keys();
			String key;
			while (e.hasMoreElements()) {
				key = String.valueOf(e.nextElement());
				if (key.startsWith("yx_sql_spool_file")) {
					v.add(parameters.getProperty(key));
				}
			} // while

			// build the combomodel
			DefaultComboBoxModel m = new DefaultComboBoxModel(v);

			// assign to the spool-file combo
			yxIxanosMain.pnl4Instance.combo_2_4.setModel(m);

		} catch (IOException ex) {

			// Only logged; control falls through to the GUI restore below.
			Logger.log(1, "[ip  --  loadPropertiesFromIni]", "", "ERROR", "Error loading the Ixanos .INI Files");
		}

		Logger.log(5, "[ip  --  restoreProperties]", "START");

		// getProperty returns null for a missing key, and JTextComponent.setText treats null as
		// empty, so the field is simply cleared.
		pnl7.textfield_1_7.setText(parameters.getProperty("yx_driver"));
		pnl7.textfield_2_7.setText(parameters.getProperty("yx_connect"));
		pnl7.textfield_3_7.setText(parameters.getProperty("yx_schema"));
		pnl7.textfield_4_7.setText(parameters.getProperty("yx_user"));
		pnl7.textfield_5_7.setText(parameters.getProperty("yx_pwd"));
		pnl7.textfield_6_7.setText(parameters.getProperty("yx_logtable"));
		pnl7.textfield_7_7.setText(parameters.getProperty("yx_auto_load_desktop_master"));
		pnl7.textfield_10_7.setText(parameters.getProperty("yx_htm2txt"));
		pnl7.textfield_11_7.setText(parameters.getProperty("yx_file_explorer"));
		pnl7.textfield_13_7.setText(parameters.getProperty("yx_editor"));
		pnl7.textfield_12_7.setText(parameters.getProperty("yx_pdf_tool"));
		pnl7.textfield_14_7.setText(parameters.getProperty("yx_doc2txt"));
		pnl7.textfield_15_7.setText(parameters.getProperty("yx_xls2txt"));
		pnl7.textfield_16_7.setText(parameters.getProperty("yx_ppt2txt"));
		pnl7.textfield_22_7.setText(parameters.getProperty("yx_pdf_cmd_line"));
		pnl7.textfield_23_7.setText(parameters.getProperty("yx_doc_cmd_line"));
		pnl7.textfield_24_7.setText(parameters.getProperty("yx_xls_cmd_line"));
		pnl7.textfield_25_7.setText(parameters.getProperty("yx_ppt_cmd_line"));
		pnl7.textfield_26_7.setText(parameters.getProperty("yx_htm_cmd_line"));
		pnl7.textfield_20_7.setText(parameters.getProperty("yx_max_console_rows"));
		pnl7.textfield_21_7.setText(parameters.getProperty("yx_batch_size"));
		// log-table
		pnl7.combo_d_3_1.setSelectedItem(parameters.getProperty("yx_logging"));
		// The mode is read back as the combo's index after selection, which matches the way
		// applyProperties passes it to Logger.
		Logger.setMode(pnl7.combo_d_3_1.getSelectedIndex() + "");
		pnl7.combo_d_4_1.setSelectedItem(parameters.getProperty("yx_db_type"));
		pnl7.combo_d_2_1.setSelectedItem(parameters.getProperty("yx_logging_level"));
		// Unlike applyProperties, this passes the level straight from the file, so a missing key
		// hands Logger a null.
		Logger.setLevel(parameters.getProperty("yx_logging_level"));

		// tree-util :
		pnl12.combo_1_12.setSelectedItem(parameters.getProperty("yx_source"));
		pnl12.combo_2_12.setSelectedItem(parameters.getProperty("yx_target"));

		pnl5.combo_2_5.setSelectedItem(parameters.getProperty("yx_data_loc"));
		pnl5.combo_1_5.setSelectedItem(parameters.getProperty("yx_indx_loc"));
		pnl5.combo_3_5.setSelectedItem(parameters.getProperty("yx_extr_txt_loc"));
		pnl5.combo_4_5.setSelectedItem(parameters.getProperty("yx_temp_dir"));

		Logger.log(5, "[ip  --  restoreProperties]", "END");

		// display the used Lanera statistics in the corresponding panel
		displayLaneraStatistics();

		Logger.log(5, "[ip  --  loadPropertiesFromIni]", "END");

		return;
	}

	/** Used internally to show Lanera statistics as such were stored in a file. */
	private static yxLexiconStatsRecord readLaneraStatistics() {

		// statistics file should exist in the index location
		String indexLoc = parameters.getProperty("yx_indx_loc");
		// Returns null when no index location is set. The caller then computes the statistics
		// itself.
		if (FileUtils.isBlank(indexLoc))
			return null;
		// The separator is appended only when missing, so "C:\idx" and "C:\idx\" both give
		// "C:\idx\yxLaneraStats.dat" on Windows.
		String fileName = indexLoc + (indexLoc.endsWith(File.separator) ? "" : File.separator) + "yxLaneraStats.dat";
		System.out.println("...reading Lanera statistics from : [" + fileName + "]");

		FileInputStream fis = null;
		ObjectInputStream ois = null;
		Object obj = null;

		try {
			fis = new FileInputStream(fileName);
			ois = new ObjectInputStream(fis);
			// Any failure to open or deserialise the file is treated as having no cached
			// statistics.
			obj = ois.readObject();
			ois.close();
		} catch (Exception e1) {
			System.out.println("...no Lanera Statistics Found [" + fileName + "]");
			// must recompute the statistics
			return null;
		}

		// put them in the corresponding fields
		if (obj != null) {
			// An object of another class in the file is ignored and yields null, just as a missing
			// file does.
			if (obj instanceof yxLexiconStatsRecord)
				return (yxLexiconStatsRecord) obj;
		}
		return null;
	}

	/** Writes the statistics file in the index location. */
	public static void writeLaneraStatistics(yxLexiconStatsRecord pstats) {

		// statistics file name for the index location
		String indexLoc = parameters.getProperty("yx_indx_loc");
		// Builds the same path that readLaneraStatistics reads, so a later display uses this file
		// instead of scanning the index.
		String fileName = indexLoc + (indexLoc.endsWith(File.separator) ? "" : File.separator) + "yxLaneraStats.dat";
		System.out.println("...writing Lanera statistics to : [" + fileName + "]");

		ObjectOutputStream oos = null;
		// write the statistics out to the fileName
		try {
			FileOutputStream fos = new FileOutputStream(fileName);
			oos = new ObjectOutputStream(fos);
			// The record is Java-serialised, so readObject can read it back only while
			// yxLexiconStatsRecord stays serialisation-compatible.
			oos.writeObject(pstats);
			oos.close();

			int rgo = DialogHelper.showTextOptionsSized(yxIxanosMain.mainWindow,
					"\nStatistics are now updated in: \n\n" + "File= [" + fileName + "]\n\n", "Success Report", 15,
					new Object[]{"OK", "Goto Folder"});
			// Option index 1 is "Goto Folder", which opens the folder holding the stats file.
			if (rgo == 1)
				FileUtils.openInExplorer(FileUtils.getParentPath(fileName));

		} catch (Exception e1) {
			System.out.println("...failed to write Lanera statistics in file \n\n" + "[" + fileName + "]\n\n");
			e1.printStackTrace();
		}
	}

	/** Used to display Lanera statistics in the front-end. */
	public static yxLexiconStatsRecord displayLaneraStatistics() {

		System.out.println("[ip  --  displayLaneraStatistics(1)] START");

		// attempt to read from the statistics file
		yxLexiconStatsRecord lstats = null;
		// A readable cached file is used first; in that case the index is never opened.
		lstats = readLaneraStatistics();

		if (lstats != null) {
			pnl5.updateLaneraStats(lstats.toString2());
			return lstats;
		}

		// This placeholder stays on the panel until one of the outcomes below replaces it.
		pnl5.updateLaneraStats("\n" + "*** ...updating Lexicon... ***");

		LaneraIndex indexer = null;
		// Check again whether a valid lexicon exists
		if (parameters == null || FileUtils.isBlank(parameters.getProperty("yx_indx_loc"))) {
			pnl5.updateLaneraStats("\n*** no lexicon loaded! ***");
			System.out.println("[ip  --  displayLaneraStatistics(1)] END WARNING " + "No Lanera Location indicated.");
			return null;
		}
		// Opens the index at yx_indx_loc through IndexerFactory and reports progress to the status
		// panel's progress indicator.
		indexer = IndexerFactory.getIndexerInstance2(parameters.getProperty("yx_indx_loc"), false, statusPanel.progress);
		if (indexer == null) {
			pnl5.updateLaneraStats("\n" + "*** no lexicon loaded! ***");
			System.out.println("[ip  --  displayLaneraStatistics(1)] END WARNING NULL");
			return null;
		}

		// else will evaluate the lexicon
		Enumeration en = null;
		String key = null;
		long sgroup1 = 0;
		long sgroup2 = 0;
		long sgroup3 = 0;
		long sstandard = 0;
		long snoneStopwords = -1;
		long sdbEntries = 0;
		// Lexicon keys are sorted by prefix: "$1" keys are skipped, "$2" and "$3" keys count in
		// their own groups, other "$" keys are internal and skipped, and every remaining key is a
		// word. Example: the keys $1a, $2b, $2c, $3d, $x and tree give group2 2, group3 1 and
		// standard 1.
		en = indexer.lexicon.keys();
		while (en.hasMoreElements()) {

			key = String.valueOf(en.nextElement());
			if (key.startsWith("$1")) // group1
				continue;
			else if (key.startsWith("$2")) {
				sgroup2++;
				continue;
			} else if (key.startsWith("$3")) {
				sgroup3++;
				continue;
			} else if (key.startsWith("$")) // internal
				continue;
			else
				// regular word
				sstandard++;

		}
		// The document total is the size of docIds.
		sdbEntries = indexer.docIds.size();

		// build the new object
		lstats = new yxLexiconStatsRecord(sdbEntries, sgroup2, sgroup3, sstandard, snoneStopwords, "", "", "",
				" " + "LANERA LOCATION" + "    : " + parameters.getProperty("yx_indx_loc"));

		if (FileUtils.verbose)
			System.out.println("[ip  --  displayLaneraStatistics] END " + lstats.toString());
		int sz = parameters.getProperty("yx_indx_loc").length();

		// The freshly computed record is shown but not written to the stats file here;
		// writeLaneraStatistics does that as a separate step.
		pnl5.updateLaneraStats(lstats.toString2());

		return lstats;
	}

	/** Used to display Lanera statistics for illustration purposes only! */
	public static yxLexiconStatsRecord showIndexStatistics(LaneraIndex indexer) {

		System.out.println("[ip  --  displayLaneraStatistics(2)] START");

		yxLexiconStatsRecord st = null;

		// Check whether a valid index exists
		if (parameters == null || FileUtils.isBlank(parameters.getProperty("yx_indx_loc"))) {
			System.out.println("[ip  --  displayLaneraStatistics(2)] END " + "WARNING There is no Lanera index defined.");
			return null;
		}

		// With no indexer given, it falls back to the read-the-file-or-open-the-index path of
		// displayLaneraStatistics.
		if (indexer == null) {
			System.out
					.println("[ip  --  displayLaneraStatistics(2)] END " + "WARNING The Indexer-instance was NULL");
			return displayLaneraStatistics();
		}

		// else will evaluate the lexicon
		Enumeration en = null;
		String key = null;
		long sgroup1 = 0;
		long sgroup2 = 0;
		long sgroup3 = 0;
		long sstandard = 0;
		long snoneStopwords = -1;
		long sdbEntries = 0;
		// Counts lexicon keys with the same prefix rules as displayLaneraStatistics.
		en = indexer.lexicon.keys();
		while (en.hasMoreElements()) {

			key = String.valueOf(en.nextElement());
			if (key.startsWith("$1")) // group1
				continue;
			else if (key.startsWith("$2")) {
				sgroup2++;
				continue;
			} else if (key.startsWith("$3")) {
				sgroup3++;
				continue;
			} else if (key.startsWith("$")) // internal
				continue;
			else
				// regular word
				sstandard++;

		}
		// Here the document total comes from invDocIds rather than docIds, so the two methods can
		// show different totals when those maps differ in size.
		sdbEntries = indexer.invDocIds.size();

		// build the new object
		st = new yxLexiconStatsRecord(sdbEntries, sgroup2, sgroup3, sstandard, snoneStopwords, "", "", "",
				" LANERA LOCATION" + "    : " + parameters.getProperty("yx_indx_loc"));

		int sz = parameters.getProperty("yx_indx_loc").length();

		pnl5.updateLaneraStats(st.toString2());

		if (FileUtils.verbose)
			System.out.println("[ip  --  displayLaneraStatistics] END " + st.toString());

		return st;
	}

	/**
	 * Used by everyone to provide them with the application default parameters
	 * (whichever they need).
	 */
	private static Properties defineDefaultProperties() {

		Logger.log(5, "[ip  --  defineDefaultProperties]", "START");

		// Default Parameters
		Properties parameters = new Properties();

		// The local parameters shadows the static field, so the static set is untouched here until
		// getInstance swaps the returned set in.
		parameters.setProperty("yx_doc2txt", "searchtools/xdoc2txt.exe ");
		parameters.setProperty("yx_doc_cmd_line", "-o=0");
		// windowsDir is read from the windir environment variable when the class is initialised.
		parameters.setProperty("yx_file_explorer", windowsDir + "\\explorer.exe");
		parameters.setProperty("yx_htm2txt", "searchtools/xdoc2txt.exe");
		parameters.setProperty("yx_htm_cmd_line", "");
		parameters.setProperty("yx_pdf_cmd_line", "-raw -q -nopgbrk");
		parameters.setProperty("yx_pdf_tool", "searchtools/xdoc2txt.exe ");
		parameters.setProperty("yx_ppt2txt", "searchtools/xdoc2txt.exe ");
		parameters.setProperty("yx_ppt_cmd_line", "-o=0");
		parameters.setProperty("yx_searchtool", "searchtools/findstr.exe /I /M /F:");
		parameters.setProperty("yx_temp_dir", "temp");
		parameters.setProperty("yx_xls2txt", "searchtools/xdoc2txt.exe ");
		parameters.setProperty("yx_xls_cmd_line", "-o=0");
		parameters.setProperty("yx_batch_size", "5000");
		// The default connection is an HSQLDB file database under lib/hsqldb, matching the
		// yx_driver and yx_db_type defaults below.
		parameters.setProperty("yx_connect", "jdbc:hsqldb:file:lib/hsqldb/index/yxknowdb");
		parameters.setProperty("yx_data_loc", "f:\\yx");
		parameters.setProperty("yx_db_type", "hsqldb");
		parameters.setProperty("yx_driver", "org.hsqldb.jdbcDriver");
		parameters.setProperty("yx_editor", windowsDir + "\\notepad.exe");
		parameters.setProperty("yx_indx_loc", "F:\\yxknowdb\\ixanosLight\\lib\\lanera\\index");
		parameters.setProperty("yx_logging_level", "5");
		parameters.setProperty("yx_logtable", "YX_LOG");
		parameters.setProperty("yx_max_console_rows", "50000");
		parameters.setProperty("yx_pwd", "");
		parameters.setProperty("yx_schema", "");
		parameters.setProperty("yx_source", "i:\\");
		parameters.setProperty("yx_target", "e:\\");
		// This is the only default built from runDir; the index and data locations are fixed
		// strings.
		parameters.setProperty("yx_extr_txt_loc", runDir + "txt");
		parameters.setProperty("yx_user", "sa");
		parameters.setProperty("yx_logging", "Console");

		// save them
		Logger.resetMode();

		BufferedWriter bw = null;
		FileWriter fw = null;

		try {
			File file = new File(runDir + "config/yx_parameters.ini");
			// createNewFile fails when the config directory is missing; the exception is logged
			// and the defaults are still returned. An existing file is left untouched.
			if (!file.exists()) {
				file.createNewFile();
				fw = new FileWriter(file);
				bw = new BufferedWriter(fw);

				parameters.store(bw, "SAVING DEFAULT PARAMETERS");
			}

		} catch (Exception ex) {
			Logger.log(1, "[ip  --  defineDefaultProperties]", "", "ERROR",
					"Error creating default parameters\'file: ", runDir + "config/yx_parameters.ini");
			ex.printStackTrace();
		} finally {
			try {
				// bw is null when the file already existed or opening failed; the
				// NullPointerException is swallowed.
				bw.close();
			} catch (Exception ex) {
				;
			}
			try {
				fw.close();
			} catch (Exception ex) {
				;
			}
		}

		Logger.log(5, "[ip  --  defineDefaultProperties]", "END");

		return parameters;
	}

	/**
	 * Controls the /rmgr parameter usage for indicating whether the application
	 * should run internal or external Rmgr.
	 */
	public static boolean parseRmgrFlag(String[] argv) {

		// no arguments given
		if (argv == null || argv.length == 0)
			return false;

		// Parse the rmgr flag
		for (String v : argv) {
			// Arguments are scanned in order, and the first /rmgr:Y or /rmgr:N decides, ignoring
			// case. For example, {"/RMGR:n", "/rmgr:y"} gives false; with no match the result is
			// false.
			if (v.equalsIgnoreCase("/rmgr:Y"))
				return true;
			else if (v.equalsIgnoreCase("/rmgr:N"))
				return false;
		}
		return false;
	}

	/**
	 * Controls the /ixanos: parameter usage for indicating the Ixanos installation
	 * parent directory.
	 */
	public static String parseIxanosPath(String[] argv) {

		// no arguments given
		if (argv == null || argv.length == 0)
			return null;

		// Parse the ixanos installation directory parameter
		for (String v : argv) {
			// The prefix is matched ignoring case, but the remainder keeps its case.
			// "/IXANOS:D:\Apps" gives "D:\Apps", and "/ixanos:" alone gives an empty string.
			if (v.toLowerCase().startsWith("/ixanos:")) {
				v = v.substring("/ixanos:".length());
				return v;
			}
		}
		return null;
	}

	/**
	 * Controls the /console parameter usage for indicating whether the application
	 * should run internal or external main console.
	 */
	public static boolean parseConsoleFlag(String[] argv) {

		// no arguments given
		if (argv == null || argv.length == 0)
			return false;

		// Parse the console flag
		for (String v : argv) {
			// The first /console:Y or /console:N wins, ignoring case; without either the result is
			// false.
			if (v.equalsIgnoreCase("/console:Y"))
				return true;
			else if (v.equalsIgnoreCase("/console:N"))
				return false;
		}
		return false;
	}

	/**
	 * Controls the /treedump parameter usage for indicating whether the application
	 * should run internal or dump the supported extensions tree structure.
	 */
	public static boolean parseTreeDumpFlag(String[] argv) {

		// no arguments given
		if (argv == null || argv.length == 0)
			return false;

		// Parse the treedump flag
		for (String v : argv) {
			// The first /treedump:Y or /treedump:N wins, ignoring case; without either the result
			// is false.
			if (v.equalsIgnoreCase("/treedump:Y"))
				return true;
			else if (v.equalsIgnoreCase("/treedump:N"))
				return false;
		}
		return false;
	}

	/**
	 * Controls the /debug parameter usage for indicating whether the application
	 * should run internal or in debug mode.
	 */
	public static boolean parseDebugFlag(String[] argv) {

		// no arguments given
		if (argv == null || argv.length == 0)
			return false;

		// Parse the debug flag
		for (String v : argv) {
			// The first /debug:Y or /debug:N wins, ignoring case; without either the result is
			// false.
			if (v.equalsIgnoreCase("/debug:Y"))
				return true;
			else if (v.equalsIgnoreCase("/debug:N"))
				return false;
		}
		return false;
	}

	/**
	 * Displays information for Ixanos. Passed arguments and other stuff can be
	 * included.
	 */
	public static String displayInformation(String[] argv) {

		Logger.log(6, "[ip  --  displayInformation]", "START");

		// A null argv gives an empty string. An empty array still produces the full report, with
		// an argument count of 0.
		if (argv == null) {
			Logger.log(6, "[ip  --  displayInformation]", "END");
			return "";
		}

		// Dump the info
		StringBuffer sb = new StringBuffer();
		sb.append("Total number of Arguments passed on the command line: [" + argv.length + "] \n");

		for (int i = 0; i < argv.length; i++)
			sb.append("Argument [").append(i).append("] = ").append(argv[i]).append("\n");

		// Heap figures are the bytes Runtime reports at this moment, so they vary between calls.
		sb.append("Free Heap Memory: ").append(Runtime.getRuntime().freeMemory()).append(" bytes\n")
				.append("Max Heap Memory: ").append(Runtime.getRuntime().maxMemory()).append(" bytes\n")
				.append("Total Heap Memory: ").append(Runtime.getRuntime().totalMemory()).append(" bytes\n");

		sb.append("SYSTEM PROPERTIES:\n");

		String s = "";
		Properties props = System.getProperties();
		Enumeration en = props.keys();

		// System properties are listed in the Hashtable's enumeration order, not sorted.
		while (en.hasMoreElements()) {
			s = (String) en.nextElement();
			sb.append(s).append(" = ").append(props.getProperty(s)).append("\n");
		}

		Logger.log(6, "[ip  --  displayInformation]", "END");

		return sb.toString();
	}

	/** Set while the missing-folder branch re-runs the installation check. */
	private static boolean recheckingInstallation = false;

	/** Checks for the Ixanos installation validity on disk. */
	public static String checkIxanosInstallation() {

		long _start = FileUtils.now();

		if (FileUtils.verbose)
			System.out.println("[ip  --  checkIxanosInstallation] START");

		// The message grows in sections: first folder and file results, then Properties sizes,
		// Lanera settings and indexer details.
		StringBuffer msg = new StringBuffer(2000);

		File tmpFile;
		boolean installOK = true;
		boolean missingFile = false;
		boolean missingDir = false;
		// Paths are runDir plus forward-slash names, for example "C:\ixanos\" plus "backup/sql".
		// java.io.File on Windows accepts the mixed separators.
		String rundir = runDir;
		// correct the root dir settings
		boolean refreshProps = false;

		msg.append("-------------------------------------------------\n"
				+ "IxanosLight File and Directory Structure on Disc:\n"
				+ "-------------------------------------------------\n");

		// subdirectories of ixanos
		String tmpPath = "";
		// mom
		tmpPath = "apps";
		// Each required folder follows one pattern. A missing folder clears installOK, is added to
		// the report, sets missingDir and is created with FileUtils.makeDir; a present folder is
		// only logged at level 7.
		tmpFile = new File(rundir + tmpPath);
		if (!tmpFile.exists()) {
			installOK = false;
			msg.append("The Ixanos-Directory " + "[" + rundir + tmpPath + "] has not been found!\n");
			missingDir = true;
			FileUtils.makeDir(rundir + tmpPath);
		} else {
			Logger.log(7, "[ip  --  checkIxanosInstallation]", "", "INFO", "...checking " + "[" + rundir + tmpPath
					+ "] " + " OK");
		}
		// child 1
		tmpPath = "apps/copy";
		tmpFile = new File(rundir + tmpPath);
		if (!tmpFile.exists()) {
			installOK = false;
			msg.append("The Ixanos-Directory " + "[" + rundir + tmpPath + "] has not been found!\n");
			missingDir = true;
			FileUtils.makeDir(rundir + tmpPath);
		} else {
			Logger.log(7, "[ip  --  checkIxanosInstallation]", "", "INFO", "...checking " + "[" + rundir + tmpPath
					+ "] " + " OK");
		}

		// mom
		tmpPath = "backup";
		tmpFile = new File(rundir + tmpPath);
		if (!tmpFile.exists()) {
			installOK = false;
			msg.append("The Ixanos-Directory " + "[" + rundir + tmpPath + "] has not been found!\n");
			missingDir = true;
			FileUtils.makeDir(rundir + tmpPath);
		} else {
			Logger.log(7, "[ip  --  checkIxanosInstallation]", "", "INFO", "...checking " + "[" + rundir + tmpPath
					+ "] " + " OK");
		}
		// child 1
		tmpPath = "backup/config";
		tmpFile = new File(rundir + tmpPath);
		if (!tmpFile.exists()) {
			installOK = false;
			msg.append("The Ixanos-Directory " + "[" + rundir + tmpPath + "] has not been found!\n");
			missingDir = true;
			FileUtils.makeDir(rundir + tmpPath);
		} else {
			Logger.log(7, "[ip  --  checkIxanosInstallation]", "", "INFO", "...checking " + "[" + rundir + tmpPath
					+ "] " + " OK");
		}
		// child 1
		tmpPath = "backup/sql";
		tmpFile = new File(rundir + tmpPath);
		if (!tmpFile.exists()) {
			installOK = false;
			msg.append("The Ixanos-Directory " + "[" + rundir + tmpPath + "] has not been found!\n");
			missingDir = true;
			FileUtils.makeDir(rundir + tmpPath);
		} else {
			Logger.log(7, "[ip  --  checkIxanosInstallation]", "", "INFO", "...checking " + "[" + rundir + tmpPath
					+ "] " + " OK");
		}
		// child 1
		tmpPath = "backup/apps";
		tmpFile = new File(rundir + tmpPath);
		if (!tmpFile.exists()) {
			installOK = false;
			msg.append("The Ixanos-Directory " + "[" + rundir + tmpPath + "] has not been found!\n");
			missingDir = true;
			FileUtils.makeDir(rundir + tmpPath);
		} else {
			Logger.log(7, "[ip  --  checkIxanosInstallation]", "", "INFO", "...checking " + "[" + rundir + tmpPath
					+ "] " + " OK");
		}
		// child 1
		tmpPath = "backup/lib/lanera";
		tmpFile = new File(rundir + tmpPath);
		if (!tmpFile.exists()) {
			installOK = false;
			msg.append("The Ixanos-Directory " + "[" + rundir + tmpPath + "] has not been found!\n");
			missingDir = true;
			FileUtils.makeDir(rundir + tmpPath);
		} else {
			Logger.log(7, "[ip  --  checkIxanosInstallation]", "", "INFO", "...checking " + "[" + rundir + tmpPath
					+ "] " + " OK");
		}

		// mom
		tmpPath = "intindx";
		tmpFile = new File(rundir + tmpPath);
		if (!tmpFile.exists()) {
			installOK = false;
			msg.append("The Ixanos-Directory " + "[" + rundir + tmpPath + "] has not been found!\n");
			missingDir = true;
			FileUtils.makeDir(rundir + tmpPath);
		} else {
			Logger.log(7, "[ip  --  checkIxanosInstallation]", "", "INFO", "...checking " + "[" + rundir + tmpPath
					+ "] " + " OK");
		}
		// children
		tmpPath = "intindx/sql/iindex";
		tmpFile = new File(rundir + tmpPath);
		if (!tmpFile.exists()) {
			installOK = false;
			msg.append("The Ixanos-Directory " + "[" + rundir + tmpPath + "] has not been found!\n");
			missingDir = true;
			FileUtils.makeDir(rundir + tmpPath);
		} else {
			Logger.log(7, "[ip  --  checkIxanosInstallation]", "", "INFO", "...checking " + "[" + rundir + tmpPath
					+ "] " + " OK");
		}
		tmpPath = "intindx/sql/laneradb";
		tmpFile = new File(rundir + tmpPath);
		if (!tmpFile.exists()) {
			installOK = false;
			msg.append("The Ixanos-Directory " + "[" + rundir + tmpPath + "] has not been found!\n");
			missingDir = true;
			FileUtils.makeDir(rundir + tmpPath);
		} else {
			Logger.log(7, "[ip  --  checkIxanosInstallation]", "", "INFO", "...checking " + "[" + rundir + tmpPath
					+ "] " + " OK");
		}

		tmpPath = "intindx/yxml/iindex";
		tmpFile = new File(rundir + tmpPath);
		if (!tmpFile.exists()) {
			installOK = false;
			msg.append("The Ixanos-Directory " + "[" + rundir + tmpPath + "] has not been found!\n");
			missingDir = true;
			FileUtils.makeDir(rundir + tmpPath);
		} else {
			Logger.log(7, "[ip  --  checkIxanosInstallation]", "", "INFO", "...checking " + "[" + rundir + tmpPath
					+ "] " + " OK");
		}
		tmpPath = "intindx/yxml/laneradb";
		tmpFile = new File(rundir + tmpPath);
		if (!tmpFile.exists()) {
			installOK = false;
			msg.append("The Ixanos-Directory " + "[" + rundir + tmpPath + "] has not been found!\n");
			missingDir = true;
			FileUtils.makeDir(rundir + tmpPath);
		} else {
			Logger.log(7, "[ip  --  checkIxanosInstallation]", "", "INFO", "...checking " + "[" + rundir + tmpPath
					+ "] " + " OK");
		}

		// mom
		tmpPath = "snapshots";
		tmpFile = new File(rundir + tmpPath);
		if (!tmpFile.exists()) {
			installOK = false;
			msg.append("The Ixanos-Directory " + "[" + rundir + tmpPath + "] has not been found!\n");
			missingDir = true;
			FileUtils.makeDir(rundir + tmpPath);
		} else {
			Logger.log(7, "[ip  --  checkIxanosInstallation]", "", "INFO", "...checking " + "[" + rundir + tmpPath
					+ "] " + " OK");
		}

		// mom
		tmpPath = "config";
		tmpFile = new File(rundir + tmpPath);
		if (!tmpFile.exists()) {
			installOK = false;
			msg.append("The Ixanos-Directory " + "[" + rundir + tmpPath + "] has not been found!\n");
			missingDir = true;
			FileUtils.makeDir(rundir + tmpPath);
		} else {
			Logger.log(7, "[ip  --  checkIxanosInstallation]", "", "INFO", "...checking " + "[" + rundir + tmpPath
					+ "] " + " OK");
		}

		// mom
		tmpPath = "helpfiles";
		tmpFile = new File(rundir + tmpPath);
		if (!tmpFile.exists()) {
			installOK = false;
			msg.append("The Ixanos-Directory " + "[" + rundir + tmpPath + "] has not been found!\n");
			missingDir = true;
			FileUtils.makeDir(rundir + tmpPath);
		} else {
			Logger.log(7, "[ip  --  checkIxanosInstallation]", "", "INFO", "...checking " + "[" + rundir + tmpPath
					+ "] " + " OK");
		}
		// child
		tmpPath = "helpfiles/hlp";
		tmpFile = new File(rundir + tmpPath);
		if (!tmpFile.exists()) {
			installOK = false;
			msg.append("The Ixanos-Directory " + "[" + rundir + tmpPath + "] has not been found!\n");
			missingDir = true;
			FileUtils.makeDir(rundir + tmpPath);
		} else {
			Logger.log(7, "[ip  --  checkIxanosInstallation]", "", "INFO", "...checking " + "[" + rundir + tmpPath
					+ "] " + " OK");
		}

		// mom
		tmpPath = "icons";
		tmpFile = new File(rundir + tmpPath);
		if (!tmpFile.exists()) {
			installOK = false;
			msg.append("The Ixanos-Directory " + "[" + rundir + tmpPath + "] has not been found!\n");
			missingDir = true;
			FileUtils.makeDir(rundir + tmpPath);
		} else {
			Logger.log(7, "[ip  --  checkIxanosInstallation]", "", "INFO", "...checking " + "[" + rundir + tmpPath
					+ "] " + " OK");
		}
		// mom
		tmpPath = "jre";
		tmpFile = new File(rundir + tmpPath);
		if (!tmpFile.exists()) {
			installOK = false;
			msg.append("The Ixanos-Directory " + "[" + rundir + tmpPath + "] has not been found!\n");
			missingDir = true;
			FileUtils.makeDir(rundir + tmpPath);
		} else {
			Logger.log(7, "[ip  --  checkIxanosInstallation]", "", "INFO", "...checking " + "[" + rundir + tmpPath
					+ "] " + " OK");
		}
		// mom
		tmpPath = "lib";
		tmpFile = new File(rundir + tmpPath);
		if (!tmpFile.exists()) {
			installOK = false;
			msg.append("The Ixanos-Directory " + "[" + rundir + tmpPath + "] has not been found!\n");
			missingDir = true;
			FileUtils.makeDir(rundir + tmpPath);
		} else {
			Logger.log(7, "[ip  --  checkIxanosInstallation]", "", "INFO", "...checking " + "[" + rundir + tmpPath
					+ "] " + " OK");
		}
		// child
		tmpPath = "lib/lanera";
		tmpFile = new File(rundir + tmpPath);
		if (!tmpFile.exists()) {
			installOK = false;
			msg.append("The Ixanos-Directory " + "[" + rundir + tmpPath + "] has not been found!\n");
			missingDir = true;
			FileUtils.makeDir(rundir + tmpPath);
		} else {
			Logger.log(7, "[ip  --  checkIxanosInstallation]", "", "INFO", "...checking " + "[" + rundir + tmpPath
					+ "] " + " OK");
		}
		// grandchildren
		tmpPath = "lib/lanera/iindex";
		tmpFile = new File(rundir + tmpPath);
		if (!tmpFile.exists()) {
			installOK = false;
			msg.append("The Ixanos-Directory " + "[" + rundir + tmpPath + "] has not been found!\n");
			missingDir = true;
			FileUtils.makeDir(rundir + tmpPath);
		} else {
			Logger.log(7, "[ip  --  checkIxanosInstallation]", "", "INFO", "...checking " + "[" + rundir + tmpPath
					+ "] " + " OK");
		}

		tmpPath = "lib/lanera/laneradb";
		tmpFile = new File(rundir + tmpPath);
		if (!tmpFile.exists()) {
			installOK = false;
			msg.append("The Ixanos-Directory " + "[" + rundir + tmpPath + "] has not been found!\n");
			missingDir = true;
			FileUtils.makeDir(rundir + tmpPath);
		} else {
			Logger.log(7, "[ip  --  checkIxanosInstallation]", "", "INFO", "...checking " + "[" + rundir + tmpPath
					+ "] " + " OK");
		}

		// mom
		tmpPath = "log";
		tmpFile = new File(rundir + tmpPath);
		if (!tmpFile.exists()) {
			installOK = false;
			msg.append("The Ixanos-Directory " + "[" + rundir + tmpPath + "] has not been found!\n");
			missingDir = true;
			FileUtils.makeDir(rundir + tmpPath);
		} else {
			Logger.log(7, "[ip  --  checkIxanosInstallation]", "", "INFO", "...checking " + "[" + rundir + tmpPath
					+ "] " + " OK");
		}

		// mom
		tmpPath = "searchtools";
		tmpFile = new File(rundir + tmpPath);
		if (!tmpFile.exists()) {
			installOK = false;
			msg.append("The Ixanos-Directory " + "[" + rundir + tmpPath + "] has not been found!\n");
			missingDir = true;
			FileUtils.makeDir(rundir + tmpPath);
		} else {
			Logger.log(7, "[ip  --  checkIxanosInstallation]", "", "INFO", "...checking " + "[" + rundir + tmpPath
					+ "] " + " OK");
		}

		// mom
		tmpPath = "sql";
		tmpFile = new File(rundir + tmpPath);
		if (!tmpFile.exists()) {
			installOK = false;
			msg.append("The Ixanos-Directory " + "[" + rundir + tmpPath + "] has not been found!\n");
			missingDir = true;
			FileUtils.makeDir(rundir + tmpPath);
		} else {
			Logger.log(7, "[ip  --  checkIxanosInstallation]", "", "INFO", "...checking " + "[" + rundir + tmpPath
					+ "] " + " OK");
		}
		// child
		tmpPath = "sql/auto";
		tmpFile = new File(rundir + tmpPath);
		if (!tmpFile.exists()) {
			installOK = false;
			msg.append("The Ixanos-Directory " + "[" + rundir + tmpPath + "] has not been found!\n");
			missingDir = true;
			FileUtils.makeDir(rundir + tmpPath);
		} else {
			Logger.log(7, "[ip  --  checkIxanosInstallation]", "", "INFO", "...checking " + "[" + rundir + tmpPath
					+ "] " + " OK");
		}

		// mom
		tmpPath = "temp";
		tmpFile = new File(rundir + tmpPath);
		if (!tmpFile.exists()) {
			installOK = false;
			msg.append("The Ixanos-Directory " + "[" + rundir + tmpPath + "] has not been found!\n");
			missingDir = true;
			FileUtils.makeDir(rundir + tmpPath);
		} else {
			Logger.log(7, "[ip  --  checkIxanosInstallation]", "", "INFO", "...checking " + "[" + rundir + tmpPath
					+ "] " + " OK");
		}

		// mom
		tmpPath = "txt";
		tmpFile = new File(rundir + tmpPath);
		if (!tmpFile.exists()) {
			installOK = false;
			msg.append("The Ixanos-Directory " + "[" + rundir + tmpPath + "] has not been found!\n");
			missingDir = true;
			FileUtils.makeDir(rundir + tmpPath);
		} else {
			Logger.log(7, "[ip  --  checkIxanosInstallation]", "", "INFO", "...checking " + "[" + rundir + tmpPath
					+ "] " + " OK");
		}

		// files
		tmpFile = new File(rundir + "icons/yxknowdblight.jpg");
		// Required files are only reported and never created, and they set missingFile instead of
		// missingDir.
		if (!tmpFile.exists()) {
			installOK = false;
			msg.append("The Ixanos-File " + "     [" + rundir + "icons/yxknowdblight.jpg"
					+ "] has not been found!\n");
			missingFile = true;
		} else
			Logger.log(7, "[ip  --  checkIxanosInstallation]", "", "INFO", "...checking " + "[" + rundir
					+ "icons/yxknowdblight.jpg" + "] " + " OK");

		tmpFile = new File(rundir + "icons/yxwait.jpg");
		if (!tmpFile.exists()) {
			installOK = false;
			msg.append("The Ixanos-File " + "     [" + rundir + "icons/yxwait.jpg" + "] has not been found!\n");
			missingFile = true;
		} else
			Logger.log(7, "[ip  --  checkIxanosInstallation]", "", "INFO", "...checking " + "[" + rundir
					+ "icons/yxwait.jpg" + "] " + " OK");

		tmpFile = new File(rundir + "yx_archiver_light.jar");
		if (!tmpFile.exists()) {
			installOK = false;
			msg.append("The Ixanos-File " + "     [" + rundir + "yx_archiver_light.jar"
					+ "] has not been found!\n");
			missingFile = true;
		} else
			Logger.log(7, "[ip  --  checkIxanosInstallation]", "", "INFO", "...checking " + "[" + rundir
					+ "yx_archiver_light.jar" + "] " + " OK");

		tmpFile = new File(rundir + "ixanosLight.exe");
		if (!tmpFile.exists()) {
			installOK = false;
			msg.append("The Ixanos-File " + "     [" + rundir + "ixanosLight.exe" + "] has not been found!\n");
			missingFile = true;
		} else
			Logger.log(7, "[ip  --  checkIxanosInstallation]", "", "INFO", "...checking " + "[" + rundir
					+ "ixanosLight.exe" + "] " + " OK");

		tmpFile = new File(rundir + "ixanosLight.cfg");
		if (!tmpFile.exists()) {
			installOK = false;
			msg.append(
					"The Ixanos-File " + "     [" + rundir + "ixanosLight.cfg" + "] has not been found!\n");
			missingFile = true;
		} else
			Logger.log(7, "[ip  --  checkIxanosInstallation]", "", "INFO", "...checking " + "[" + rundir
					+ "ixanosLight.cfg" + "] " + " OK");

		tmpFile = new File(rundir + "searchtools/xdoc2txt.exe");
		if (!tmpFile.exists()) {
			installOK = false;
			msg.append("The Ixanos-File " + "     [" + rundir + "searchtools/xdoc2txt.exe"
					+ "] has not been found!\n");
			missingFile = true;
		} else
			Logger.log(7, "[ip  --  checkIxanosInstallation]", "", "INFO", "...checking " + "[" + rundir
					+ "searchtools/xdoc2txt.exe" + "] " + " OK");

		tmpFile = new File(rundir + "searchtools/zlib.dll");
		if (!tmpFile.exists()) {
			installOK = false;
			msg.append("The Ixanos-File " + "     [" + rundir + "searchtools/zlib.dll"
					+ "] has not been found!\n");
			missingFile = true;
		} else
			Logger.log(7, "[ip  --  checkIxanosInstallation]", "", "INFO", "...checking " + "[" + rundir
					+ "searchtools/zlib.dll" + "] " + " OK");

		tmpFile = new File(rundir + "jre/lib/ext/avalon.jar");
		if (!tmpFile.exists()) {
			installOK = false;
			msg.append("The Ixanos-File " + "     [" + rundir + "jre/lib/ext/avalon.jar"
					+ "] has not been found!\n");
			missingFile = true;
		} else
			Logger.log(7, "[ip  --  checkIxanosInstallation]", "", "INFO", "...checking " + "[" + rundir
					+ "jre/lib/ext/avalon.jar" + "] " + " OK");

		tmpFile = new File(rundir + "jre/lib/ext/xml-apis.jar");
		if (!tmpFile.exists()) {
			installOK = false;
			msg.append("The Ixanos-File " + "     [" + rundir + "jre/lib/ext/xml-apis.jar"
					+ "] has not been found!\n");
			missingFile = true;
		} else
			Logger.log(7, "[ip  --  checkIxanosInstallation]", "", "INFO", "...checking " + "[" + rundir
					+ "jre/lib/ext/xml-apis.jar" + "] " + " OK");

		if (installOK) {
			msg.append("The Ixanos File and Directory Structure is valid." + "\n");
			Logger.log(4, "[ip  --  checkIxanosInstallation]", "", "INFO", "\n" + msg.toString());
		} else {
			Logger.log(3, "[ip  --  checkIxanosInstallation]", "", "WARNING", "\n" + msg.toString());
			// A missing folder shows the report once and re-runs the whole check with
			// recheckingInstallation set. The nested run sees the folders just created, and the
			// finally block resets the flag even if that run throws.
			if (missingDir && !recheckingInstallation) {
				DialogHelper.showMessage(yxIxanosMain.mainWindow, msg.toString(), "Result");
				// then retry the installation check
				recheckingInstallation = true;
				try {
					checkIxanosInstallation();
				} finally {
					recheckingInstallation = false;
				}
			}
			// Missing files show the report and then call yxIxanosMain.terminateYXKNOWDB.
			if (missingFile) {
				DialogHelper.showMessage(yxIxanosMain.mainWindow, msg.toString(), "Result");
				yxIxanosMain.terminateYXKNOWDB(true);
			}
		}

		// the nested re-check only verifies the files and folders
		if (recheckingInstallation)
			return msg.toString();

		msg.append("-------------------" + "\n" + "Properties-Objects:" + "\n" + "-------------------" + "\n");

		// General
		msg.append(parameters == null ? "yx_init_params:[NULL]\n" : "yx_init_params:[" + parameters.size() + "]\n")
				.append(favorites == null ? "yx_favorites  :[NULL]\n" : "yx_favorites  :[" + favorites.size() + "]\n")
				.append(includes == null ? "yx_include    :[NULL]\n" : "yx_include    :[" + includes.size() + "]\n")
				.append(excludes == null ? "yx_exclude    :[NULL]\n" : "yx_exclude    :[" + excludes.size() + "]\n")
				.append(fileAssociations == null ? "yx_fassoci    :[NULL]\n"
						: "yx_fassoci    :[" + fileAssociations.size() + "]\n")
				.append(searchKeys == null ? "yx_usrsrch    :[NULL]\n" : "yx_usrsrch    :[" + searchKeys.size() + "]\n")
				.append(maintenance == null ? "yx_maintenance:[NULL]\n"
						: "yx_maintenance:[" + maintenance.size() + "]\n")
				.append(libraries == null ? "yx_library    :[NULL]\n" : "yx_library    :[" + libraries.size() + "]\n");

		// Lanera
		msg.append("------------------------" + "\n" + "Current Lanera Settings:" + "\n" + "------------------------"
				+ "\n").append(parameters == null ? "yx_data_loc    :[NULL]\n"
						: "yx_data_loc    :[" + parameters.getProperty("yx_data_loc") + "]\n")
				.append(parameters == null ? "yx_indx_loc    :[NULL]\n"
						: "yx_indx_loc    :[" + parameters.getProperty("yx_indx_loc") + "]\n")
				.append(parameters == null ? "yx_extr_txt_loc:[NULL]\n"
						: "yx_extr_txt_loc:[" + parameters.getProperty("yx_extr_txt_loc") + "]\n")
				.append(parameters == null ? "temp_dir       :[NULL]\n"
						: "temp_dir       :[" + parameters.getProperty("yx_temp_dir") + "]\n");

		// The Indexer Instance
		msg.append("-------------------" + "\n" + "Indexer-Instance:  " + "\n" + "-------------------" + "\n");

		// The configured index is opened only when its folder exists; otherwise _indexer stays
		// null and the fallback below applies.
		String lidx = parameters.getProperty("yx_indx_loc");
		File f = new File(lidx);
		LaneraIndex _indexer = null;

		if (f.exists()) {
			_indexer = IndexerFactory.getIndexerInstance2(lidx, false, statusPanel.progress);
		}

		if (_indexer == null) {
			// Create the index & laneradb space in the Ixanos Installation directory
			parameters.setProperty("yx_indx_loc", rundir + "lib/lanera");
			parameters.setProperty("yx_extr_txt_loc", rundir + "txt");
			parameters.setProperty("yx_temp_dir", rundir + "temp");

			// add it to the indx_loc combo
			pnl5.combo_1_5.addItem(parameters.getProperty("yx_indx_loc"));
			pnl5.combo_3_5.addItem(parameters.getProperty("yx_extr_txt_loc"));
			pnl5.combo_4_5.addItem(parameters.getProperty("yx_temp_dir"));

			// also at the libraries property
			libraries.setProperty("[" + parameters.getProperty("yx_indx_loc") + "]", "INDEX_ROOT");
			libraries.setProperty("[" + parameters.getProperty("yx_extr_txt_loc") + "]", "TXT_ROOT");
			libraries.setProperty("[" + parameters.getProperty("yx_temp_dir") + "]", "ZIP_TEMP_ROOT");

			pnl5.combo_1_5.setSelectedItem(parameters.getProperty("yx_indx_loc"));
			pnl5.combo_3_5.setSelectedItem(parameters.getProperty("yx_extr_txt_loc"));
			pnl5.combo_4_5.setSelectedItem(parameters.getProperty("yx_temp_dir"));

			// Marks that parameters and libraries must be written back at the end of the check.
			refreshProps = true;

			// check if it was loaded
			_indexer = IndexerFactory.getIndexerInstance2(parameters.getProperty("yx_indx_loc"), false,
					statusPanel.progress);
			// This is a second load attempt at the new location. When it succeeds, the status
			// label shows the location and the indexing wizard opens.
			if (_indexer == null) {
				pnl5.updateLaneraStats("\n*** no lexicon loaded! ***");
				msg.append("yxIndexingUtils :[NULL]" + " \n");
			} else {
				String indexLoc = parameters.getProperty("yx_indx_loc");
				System.out.println("[ip  --  checkIxanosInstallation] " + "...Default Lanera location created in \n"
						+ indexLoc);
				statusPanel.setLaneraLocLabel(indexLoc);

				wizardDialog04 w4 = new wizardDialog04(yxIxanosMain.mainWindow,
						"Select the Files and Directories to index",
						"It seems that you have not indexed any files or directories so far.\n"
								+ "This means you have no data to search for. Your first step is to decide\n"
								+ "which files and directories to index. Try to avoid files or directories\n"
								+ "that do not contain meaningful data. Try to keep your index tidy and only\n"
								+ "containing important information. Though, Ixanos has been tuned thoroughly,\n"
								+ "still you should be cautious with which files you wish to make available \n"
								+ "through Ixanos and which not.");
				// The wizard's own listener is attached before the dialog is shown, so its
				// property changes are handled from the start.
				w4.pcsWzrd04.addPropertyChangeListener(w4.pclWzrd04);
				GuiUtils.centerOnParent((Container) w4);
				w4.setResizable(true);
				w4.setVisible(true);
			}
		} else {

			// might have a lexicon object but is it workable?
			if (_indexer.invDocIds.size() < 5) {
				wizardDialog04 w4 = new wizardDialog04(yxIxanosMain.mainWindow,
						"Select the Files and Directories to index",
						"It seems that you have not indexed any files or directories so far.\n"
								+ "This means you have no data to search for. Your first step is to decide\n"
								+ "which files and directories to index. Try to avoid files or directories\n"
								+ "that do not contain meaningful data. Try to keep your index tidy and only\n"
								+ "containing important information. Though, Ixanos has been tuned thoroughly,\n"
								+ "still you should be cautious with which files you wish to make available \n"
								+ "through Ixanos and which not.");
				w4.pcsWzrd04.addPropertyChangeListener(w4.pclWzrd04);
				GuiUtils.centerOnParent((Container) w4);
				w4.setResizable(true);
				w4.setVisible(true);
			}

			msg.append("yxIndexingUtils :[OK]" + " \n");

			msg.append(_indexer.lexicon == null ? "_lexicon       :[NULL]\n"
					: "_lexicon       :[" + _indexer.lexicon.size() + "]" + "\n")
					.append(_indexer.docIds == null ? "_docIDs        :[NULL]\n"
							: "_docIDs        :[" + _indexer.docIds.size() + "]" + "\n")
					.append(_indexer.invDocIds == null ? "_invDocIDs     :[NULL]\n"
							: "_invDocIDs     :[" + _indexer.invDocIds.size() + "]" + "\n")
					.append(_indexer.yxDocUpdates == null ? "_yxDocUpd      :[NULL]\n"
							: "_yxDocUpd      :[" + _indexer.yxDocUpdates.size() + "]" + "\n")
					.append(_indexer.spareIds == null ? "_yxSpareIDs    :[NULL]\n"
							: "_yxSpareIDs    :[" + _indexer.spareIds.size() + "]" + "\n")
					.append(_indexer.parser == null ? "_yxParser      :[NULL]\n" : "_yxParser      :[OK]" + "\n")
					.append(_indexer.writer == null ? "_yxBWr         :[NULL]\n" : "_yxBWr         :[OK]" + "\n")
					.append(_indexer.writerLdb == null ? "_yxBWrLDB      :[NULL]\n"
							: "_yxBWrLDB      :[OK]" + "\n")
					.append(_indexer.stopList == null ? "_yxStpLst      :[NULL]\n" : "_yxStpLst      :[OK]" + "\n")
					.append(_indexer.collector == null ? "_yxGC          :[NULL]\n" : "_yxGC          :[OK]" + "\n");

			try {
				// Each open file is reported OK only while its descriptor is still valid. An
				// IOException from getFD is logged and reported as INVALID.
				msg.append(_indexer.invIndexFile == null ? "_file          :[NULL]\n"
						: (_indexer.invIndexFile.getFD().valid() ? "_file          :[OK]" + "\n"
								: "_file          :[INVALID]" + "\n"));
			} // get valid
			catch (IOException ioe) {
				Logger.log(3, "[ip  --  checkIxanosInstallation]", "", "WARNING",
						"Could not access the Inverted Index File!");
				msg.append("_file          :[INVALID]\n");
			}

			try {
				msg.append(_indexer.fileNextId == null ? "_fileNextId    :[NULL]\n"
						: (_indexer.fileNextId.getFD().valid() ? "_fileNextId    :[OK]" + "\n"
								: "_fileNextId    :[INVALID]" + "\n"));
			} // get valid
			catch (IOException ioe) {
				Logger.log(3, "[ip  --  checkIxanosInstallation]", "", "WARNING",
						"Could not access the Inverted Index File!");
				msg.append("_fileNextId    :[INVALID]\n");
			}

			try {
				msg.append(_indexer.fileLanera == null ? "_fileLanera    :[NULL]\n"
						: (_indexer.fileLanera.getFD().valid() ? "_fileLanera    :[OK]" + "\n"
								: "_fileLanera    :[INVALID]" + "\n"));
			} // get valid
			catch (IOException ioe) {
				Logger.log(3, "[ip  --  checkIxanosInstallation]", "", "WARNING",
						"Could not access the Inverted Index File!");
				msg.append("_fileLanera    :[INVALID]\n");
			}

			// The remaining entries only record whether each path string is set, without touching
			// the files.
			msg.append(FileUtils.isBlank(_indexer.lexiconStr) ? "_lexiconStr    :[NULL]\n" : "_lexiconStr    :[OK]" + "\n")
					.append(FileUtils.isBlank(_indexer.file2IdStr) ? "_file2IdStr    :[NULL]\n" : "_file2IdStr    :[OK]" + "\n")
					.append(FileUtils.isBlank(_indexer.id2FileStr) ? "_id2FileStr    :[NULL]\n" : "_id2FileStr    :[OK]" + "\n")
					.append(FileUtils.isBlank(_indexer.updatedDocsStr) ? "_updatedDocsStr:[NULL]\n"
							: "_updatedDocsStr:[OK]" + "\n")
					.append(FileUtils.isBlank(_indexer.spareIdsStr) ? "_spareIdsStr   :[NULL]\n" : "_spareIdsStr   :[OK]" + "\n")
					.append(FileUtils.isBlank(_indexer.invIndxFileStr) ? "_invIndxFileStr:[NULL]\n"
							: "_invIndxFileStr:[OK]" + "\n")
					.append(FileUtils.isBlank(_indexer.nextIdFileStr) ? "_nextIdFileStr :[NULL]\n" : "_nextIdFileStr :[OK]" + "\n")
					.append(FileUtils.isBlank(_indexer.laneraDbStr) ? "_laneraDBStr   :[NULL]\n" : "_laneraDBStr   :[OK]" + "\n");
		} // the indexer was OK

		// Written only when the fallback changed locations: the parameters file goes through
		// savePropertiesToIniLight, and the libraries file is saved directly.
		if (refreshProps) {
			savePropertiesToIniLight();
			ComboBoxConfig.saveProperties(libraries, runDir + "config/yx_libraries.ini");
		}

		if (FileUtils.verbose) {
			System.out.println(
					"[ip  --  checkIxanosInstallation] END" + " -- duration: " + FileUtils.formatElapsed(_start));
		}
		return msg.toString();
	}

	/**
	 * Checks the user's input-to-be-changed LANERA-Directories, creating missing
	 * ones. Returns false if there are issues reported.
	 */
	public static boolean checkUserEnteredLaneraDirs(String dataDir, String indexDir, String tempDir, boolean recursion) {

		Logger.log(8, "[ip  --  checkUserEnteredLaneraDirs]", "START");

		File tmpFile = null;
		String ndataDir = dataDir;
		String filename = null;
		boolean installOK = true;
		StringBuffer msg = new StringBuffer();
		boolean missingDir = false;

		// subdirectories of LANERA-DATA-ROOT
		// mom
		filename = "";
		// The data folder is checked first, then its iindex and laneradb children, then the index
		// and temp folders; each missing one is reported and created.
		tmpFile = new File(ndataDir);
		if (!tmpFile.exists()) {
			installOK = false;
			msg.append("The Ixanos-Directory " + "[" + ndataDir + filename + "] has not been found! [TRYING TO CREATE IT]\n");
			missingDir = true;
			FileUtils.makeDir(ndataDir);
		} else {
			Logger.log(7, "[ip  --  checkUserEnteredLaneraDirs]", "", "INFO", "...checking " + "["
					+ ndataDir + filename + "] " + " OK");
		}
		// child 1
		filename = (ndataDir.endsWith(File.separator) ? "" : File.separator) + "iindex";
		// The child name carries its own separator only when dataDir lacks a trailing one, so
		// "D:\data" and "D:\data\" both give "D:\data\iindex".
		tmpFile = new File(ndataDir + filename);
		if (!tmpFile.exists()) {
			installOK = false;
			msg.append("The Ixanos-Directory " + "[" + ndataDir + filename + "] has not been found! [TRYING TO CREATE IT]\n");
			missingDir = true;
			FileUtils.makeDir(ndataDir + filename);
		} else {
			Logger.log(7, "[ip  --  checkUserEnteredLaneraDirs]", "", "INFO", "...checking " + "["
					+ ndataDir + filename + "] " + " OK");
		}
		// child 2
		filename = (ndataDir.endsWith(File.separator) ? "" : File.separator) + "laneradb";
		tmpFile = new File(ndataDir + filename);
		if (!tmpFile.exists()) {
			installOK = false;
			msg.append("The Ixanos-Directory " + "[" + ndataDir + filename + "] has not been found! [TRYING TO CREATE IT]\n");
			missingDir = true;
			FileUtils.makeDir(ndataDir + filename);
		} else {
			Logger.log(7, "[ip  --  checkUserEnteredLaneraDirs]", "", "INFO", "...checking " + "["
					+ ndataDir + filename + "] " + " OK");
		}

		// mom
		filename = "";
		tmpFile = new File(indexDir);
		if (!tmpFile.exists()) {
			installOK = false;
			msg.append("The Ixanos-Directory " + "[" + indexDir + filename + "] has not been found! [TRYING TO CREATE IT]\n");
			missingDir = true;
			FileUtils.makeDir(indexDir);
		} else {
			Logger.log(7, "[ip  --  checkUserEnteredLaneraDirs]", "", "INFO", "...checking " + "["
					+ indexDir + filename + "] " + " OK");
		}

		// mom
		filename = "";
		tmpFile = new File(tempDir);
		if (!tmpFile.exists()) {
			installOK = false;
			msg.append("The Ixanos-Directory " + "[" + tempDir + filename + "] has not been found! [TRYING TO CREATE IT]\n");
			missingDir = true;
			FileUtils.makeDir(tempDir);
		} else {
			Logger.log(7, "[ip  --  checkUserEnteredLaneraDirs]", "", "INFO", "...checking " + "["
					+ tempDir + filename + "] " + " OK");
		}

		// The report stays empty only when every folder already existed.
		if (FileUtils.isBlank(msg.toString())) {
			msg.append("\nThe Ixanos Installation is valid." + "\n");
			Logger.log(4, "[ip  --  checkUserEnteredLaneraDirs]", "", "INFO", msg.toString());
		} else {
			String report = "\n" + msg.toString() + "\n";
			Logger.log(3, "[ip  --  checkUserEnteredLaneraDirs]", "", "WARNING", report);
			// On the first pass, a missing folder shows the report and re-runs the check with
			// recursion set to true. That second pass shows no dialog, and its result replaces
			// installOK.
			if (missingDir && !recursion) {
				DialogHelper.showMessage(yxIxanosMain.mainWindow, report, "Result");
				// then retry the installation check
				installOK = checkUserEnteredLaneraDirs(dataDir, indexDir, tempDir, true);
				// After the re-check, any blank argument makes the result false, whatever the
				// folders look like.
				if (FileUtils.isBlank(dataDir) || FileUtils.isBlank(indexDir) || FileUtils.isBlank(tempDir)) {
					Logger.log(3, "[ip  --  checkUserEnteredLaneraDirs]", "END", "WARNING",
							"You need to define all Lanera Directories!");
					return false;
				}
			}
		}
		Logger.log(8, "[ip  --  checkUserEnteredLaneraDirs]", "END");

		return installOK;
	}

	/**
	 * Checks for the Editors used. If they appear OK it continues if not it
	 * Considers them invalid for the program's session & attempts to store the
	 * modifications to disk.
	 */
	public static String checkEditors() {

		System.out.println("[ip  --  checkEditors] START");

		StringBuffer msg = new StringBuffer(2000);

		msg.append("--------------------" + "\n" + "Ixanos-used Editors:" + "\n" + "--------------------" + "\n");
		// With no associations defined, the check stops here, and the default editor and explorer
		// are not examined.
		if (fileAssociations == null || fileAssociations.size() < 1) {
			Logger.log(3, "[ip  --  checkEditors]", "", "WARNING", "File-Associations have not been defined!");
			msg.append("checkEditors    :" + "File-Associations have not been defined!" + " \n");
			System.out.println("[ip  --  checkEditors] END");
			return msg.toString();
		}

		// start with getting the fileassociations keys
		Enumeration e = null;
		String key = null;
		String fs = null;
		String s = null;
		File f = null;
		Vector editorsGone = null;
		editorsGone = new Vector();

		e = fileAssociations.keys();
		while (e.hasMoreElements()) {
			key = (String) e.nextElement();
			s = fileAssociations.getProperty(key);

			// remove the quotes
			fs = s;
			// remove opener quote
			if (fs.startsWith("\""))
				fs = fs.substring(1);
			// remove ending quote
			if (fs.endsWith("\""))
				fs = fs.substring(0, fs.length() - 1);
			// One leading and one trailing double quote are stripped before the existence test, so
			// a value written as "C:\Tools\ed.exe" in quotes is tested without them.
			f = new File(fs);

			// Each missing path is recorded once, even when several extensions share it.
			if (!f.exists() && !editorsGone.contains(fs)) {
				Logger.log(3, "[ip  --  checkEditors]", "", "WARNING", "The choosen Editor=[" + fs + "] could not be found!");

				msg.append("checkEditors    :" + "Editor=[" + fs + "] could not be found!" + "\n");

				// record the non-existent editor
				editorsGone.addElement(fs);
			} // not existent in actual file system
		}

		// DEFAULT EDITOR - is make sure it's there before you continue
		boolean altEditor = false;
		// altEditor and altExplorer end up true when a usable path is in place. Each false value
		// adds one to the problem count used below; for example, two missing association paths and
		// no editor give 3.
		boolean altExplorer = false;

		// A blank editor field falls back to notepad.exe under windowsDir. If the chosen path does
		// not exist, notepad.exe is tried once more as the fallback.
		s = pnl7.textfield_13_7.getText();
		if (FileUtils.isBlank(s)) {
			msg.append("checkEditors    :" + "The Default Text Editor was not found." + " Attempting to default to NOTEPAD.EXE!" + "\n");
			s = windowsDir + "/notepad.exe";
		}

		f = new File(s);

		if (!f.exists()) {
			msg.append("checkEditors    :" + "The Text Editor=[" + s + "] could not be found!" + "\n");
			msg.append("checkEditors    :" + "Attempting to default to [" + windowsDir + "/notepad.exe" + "]\n");

			String nottis = windowsDir + "/notepad.exe";

			if (!new File(nottis).exists()) {
				msg.append("checkEditors    :" + "FAILED to default to [" + windowsDir + "/notepad.exe" + "]\n");
			} else {
				// The working fallback is written into the field, so the save below stores it
				// through applyProperties.
				pnl7.textfield_13_7.setText(nottis);
				altEditor = true;
			}
		} // oops there is a Default Editor

		else {
			// the path to the editor had been correct
			altEditor = true;
		}

		// DEFAULT EXPLORER - is make sure it's there before you continue
		s = pnl7.textfield_11_7.getText();
		// The file explorer goes through the same fallback steps, using explorer.exe.
		if (FileUtils.isBlank(s)) {
			msg.append("checkEditors    :" + "The Default File-Explorer was not found." + " Attempting to default to EXPLORER.EXE!" + "\n");
			s = windowsDir + "/explorer.exe";
		}

		f = new File(s);

		if (!f.exists()) {

			msg.append("checkEditors    :" + "The File Explorer=[" + s + "] could not be found!" + "\n");
			msg.append("checkEditors    :" + "Attempting to default to [" + windowsDir + "/explorer.exe" + "]\n");

			String nottis = windowsDir + "/explorer.exe";

			if (!new File(nottis).exists()) {
				msg.append("checkEditors    :" + "FAILED to default to [" + windowsDir + "/explorer.exe" + "]\n");
			} else {
				pnl7.textfield_11_7.setText(nottis);
				altExplorer = true;
			}
		} // OOPS no Default Explorer

		else {
			// the path to the explorer had been correct
			altExplorer = true;
		}

		// after editor verifications
		if (editorsGone.size() + (altEditor ? 0 : 1) + (altExplorer ? 0 : 1) == 0) {

			msg.append("checkEditors    :" + "All configured Editors are valid." + "\n");

			Logger.log(4, "[ip  --  checkEditors]", "", "INFO", "All configured Editors are valid.");

		} else {

			// there are invalid editors.
			if (DialogHelper.showYesNo(yxIxanosMain.mainWindow, "There are "
					+ (editorsGone.size() + (altEditor ? 0 : 1) + (altExplorer ? 0 : 1))
					+ " misconfigured Editors.\n\n" + "Do you want to correct them now? (RECOMMENDED)", "Configuration Request") != 0) {
				// if not continue

			} else {
				// here there are editors invalid & the user wants to correct
				String choice = "";
				// abort is set whenever a prompt returns no text. For the association prompts it
				// also stops the remaining prompts.
				int abort = 0;
				// get a fileassociations.editor.yes, dialog.selection-mode
				wizardDialog05 w5 = new wizardDialog05(yxIxanosMain.mainWindow,
						"Select the external application to use:", "");
				w5.setRunButtonToolTip("Accept Input");
				w5.setResizable(true);
				w5.setAcceptableInputType(0);
				w5.pcsWzrd05.addPropertyChangeListener(w5.pclWzrd05);

				if (!altEditor) {
					w5.setDialogComment("Ixanos needs a text editor to display ASCII files. An attempt was made to\n"
							+ "define notepad.exe as the default text editor. Unfortunately, this attempt failed!\n\n"
							+ "Therefore, you need to determine an external application to be used as the text editor.\n"
							+ "Please make your selection.");

					GuiUtils.centerOnParent((Container) w5);
					w5.setVisible(true);

					choice = w5.getSelection();

					// An empty selection leaves the editor field as it was and marks the run
					// aborted, but the explorer and association prompts still follow.
					if (!FileUtils.hasText(choice))
						abort = 1;
					else {
						// set it & continue
						s = choice;
						pnl7.textfield_13_7.setText(s);
						Logger.log(4, "[ip  --  checkEditors]", "", "INFO", "The Default Editor has been set to=[" + s + "] ");
						msg.append("checkEditors    :" + "The Default Editor has been set to=[" + s + "] " + "\n");
					}
				} // the text editor was bad

				if (!altExplorer) {
					w5.setDialogComment(
							"Ixanos needs an external File browser to swiftly display operating system directory contents.\n"
									+ "An attempt was made to define explorer.exe as the default File Explorer. Unfortunately, this"
									+ "attempt failed!\n\n"
									+ "Therefore, you need to determine now an external application to for this purpose.\n"
									+ "Please make your selection.");

					GuiUtils.centerOnParent((Container) w5);
					w5.setVisible(true);

					choice = w5.getSelection();

					if (!FileUtils.hasText(choice))
						abort = 1;
					else {
						// set it & continue
						s = choice;
						pnl7.textfield_11_7.setText(s);
						msg.append("checkEditors    :" + "The Default File-Explorer" + " has been set to=[" + s + "] " + "\n");
						Logger.log(4, "[ip  --  checkEditors]", "", "INFO", "The Default File-Explorer" + " has been set to=[" + s + "] ");
					}
				} // the file explorer was bad

				if (!editorsGone.isEmpty()) {
					String fext = null;

					Enumeration x = editorsGone.elements();

					// take them one by one & configure them inside w5
					while (x.hasMoreElements()) {

						fext = (String) x.nextElement();
						w5.setDialogComment(
								"Ixanos maintains a list of extensions mapped to specific external applications.\n"
										+ "This list is stored in the file yx_file_associations.ini in the ixanos/config directory.\n"
										+ "While controlling the external applications declared in this file we identified the\n"
										+ "external application below as invalid or missing.\n\n" + "["
										+ fext + "]\n\n"
										+ "Please select the application you wish to replace it with.");
						GuiUtils.centerOnParent((Container) w5);
						w5.setVisible(true);

						choice = w5.getSelection();

						if (!FileUtils.hasText(choice)) {
							abort = 1;
							break;
						} else {
							// set it & continue
							s = choice;
							// this is the new editor replacing old fext
							Enumeration cx = fileAssociations.propertyNames();
							// Every association whose unquoted value equals the missing path,
							// ignoring case, is pointed at the chosen application, so one choice
							// fixes all extensions that shared it.
							while (cx.hasMoreElements()) {
								key = (String) cx.nextElement();
								fs = fileAssociations.getProperty(key);
								// remove opener quote
								if (fs.startsWith("\""))
									fs = fs.substring(1);
								// remove ending quote
								if (fs.endsWith("\""))
									fs = fs.substring(0, fs.length() - 1);

								if (fs.equalsIgnoreCase(fext)) {
									// get the new & define it to the map
									fileAssociations.setProperty(key, s);
									msg.append("checkEditors    :" + "Editor [" + fext + "] is set to [" + s + "] " + "\n");
									Logger.log(4, "[ip  --  checkEditors]", "", "INFO", "Editor [" + fext + "] is set to [" + s + "]");
								} // given the right editor
							} // all editors are cleaned out
						} // editor for fext is selected
					} // the editors loop

				} // the user want to correct editors that are missing

				// Saving runs applyProperties first, which copies the editor and explorer fields
				// just set into parameters before every file is written.
				savePropertiesToIni();

				// reinitialize from disc so that the GUI will reflect this
				ConfigPropertyList.init(pnl7.list_1_7,
						runDir + "config/yx_file_associations.ini", fileAssociations);
				// The associations list is bound again and reloaded from the file just saved, and
				// the field takes the reloaded set.
				ConfigPropertyList.reload();
				fileAssociations = ConfigPropertyList.getProperties();

				// refresh UI
				yxIxanosMain.updateGUIValues();

				if (abort == 1) {
					System.out.println("[ip  --  checkEditors] END");
					return msg.toString();
				}
			}
		}

		// no matter .. you will here
		editorsGone.removeAllElements();
		System.out.println("[ip  --  checkEditors] END");
		return msg.toString();
	}

	/** windowsDir= %windir% defined at the class-space */
	private static String windowsDir = System.getenv("windir");

	/**
	 * Checks for another application instance running.
	 */
	public static boolean checkSingleInstance() {

		try {

			// Uses the same lock path in java.io.tmpdir as createLockFile and removeLockFile.
			File f1 = new File(
					System.getProperties().getProperty("java.io.tmpdir"), "yxIxanos_yxKnowDb_Application.lock");
			// No lock file means no other instance holds it.
			if (!f1.exists()) {
				return true;
			} else {
				// A lock file that can be deleted counts as left over and is removed. One that
				// cannot be deleted ends this process with exit status 99.
				if (FileUtils.deleteFile(
						f1.getPath()))
					return true;
				else
					System.exit(99);
			}

		} catch (Exception exc) {
			exc.printStackTrace();
		}
		// Reached only when an exception was caught, because every other path returns or exits
		// above.
		return false;
	}

	/**
	 * Creates the lock file.
	 */
	public static void createLockFile() {

		try {

			// The writer is kept open in lockWriter for the whole session. The open handle keeps
			// the file locked, so a second instance's delete in checkSingleInstance fails on
			// Windows. The lock file lies in the java.io.tmpdir folder.
			lockWriter = new FileWriter(new File(
					System.getProperties().getProperty("java.io.tmpdir"), "yxIxanos_yxKnowDb_Application.lock"));
		} catch (IOException ioe) {
			// Failing to create the lock ends the process with status 0.
			System.exit(0);
		}
		return;
	}

	/**
	 * Removes the lock file.
	 */
	public static void removeLockFile() {

		try {
			// The writer is closed before the delete, because the open handle from createLockFile
			// would otherwise block the delete on Windows. Any exception here is ignored.
			if (lockWriter != null)
				lockWriter.close();
			(new File(System.getProperties().getProperty("java.io.tmpdir"), "yxIxanos_yxKnowDb_Application.lock"))
					.delete();
		} catch (Exception exc) {
			// ignored
		}
		return;
	}

	/**
	 * The lock FileWriter.
	 */
	private static FileWriter lockWriter = null;

	/** Returns the parent of the working directory. */
	public static File getParentDir() {
		// ".." is relative and resolves against the process working directory whenever it is used,
		// not against runDir.
		return new File("..");
	}

}

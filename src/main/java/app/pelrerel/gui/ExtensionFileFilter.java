/*
 * Chooses between two matching modes in its constructors. A single lowercased extension, where
 * ".*" is a wildcard, may be combined with optional name prefixes. Otherwise an array of
 * extensions is matched, where any one entry suffices. accept lowercases the file name and
 * compares it with endsWith and startsWith, so case never matters.
 */
package app.pelrerel.gui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import app.pelrerel.FileUtils;

/**
 * A convenience implementation of FileFilter that filters out all files except for
 * those with a specific set of extensions and, optionally, name prefixes.
 * Directories are always accepted.
 */
public final class ExtensionFileFilter extends FileFilter {

	private String description = null;
	private String extension = null;
	private String[] extensions = null;
	/**
	 * True selects single-extension mode using extension; false selects the extensions array.
	 */
	private boolean acceptAll = true;
	private String[] prefixes = null;


	public ExtensionFileFilter(String extension, String prefix, String description) {

		if (FileUtils.hasText(extension))	{
			// The dot is added here, so "TXT" becomes ".txt": "report.Txt" matches, "atxt" does
			// not.
			this.extension  = "." + extension.toLowerCase();
			this.description = description;
		}
		else 	{
			this.extension  = ".*";
			this.description = "All Files and Directories (*.*)";
		}

		this.acceptAll = true;
		// When FileUtils.isBlank(prefix) is true, prefixes stays null and accept skips the prefix
		// test.
		this.prefixes = (!FileUtils.isBlank(prefix)) ? new String[]{prefix} : null;
	}
	

	public ExtensionFileFilter(String extension, String description) {

		if (FileUtils.hasText(extension))	{
			this.extension  = "." + extension.toLowerCase();
			this.description = description;
		}
		else 	{
			this.extension  = ".*";
			this.description = "All Files and Directories (*.*)";
		}

		this.acceptAll = true;
		this.prefixes = null;
	}

	public ExtensionFileFilter ( ) {
		this.extension  = ".*";
        this.description = "All Files and Directories (*.*)" ;
        this.acceptAll = true;
        this.prefixes = null;
     }


	public ExtensionFileFilter (String[] extensions, String description) {

		// An empty array falls back to accepting every file, like the no-argument constructor.
		if (extensions.length == 0)	{
			this.extension  = ".*";
			this.description = "All Files and Directories (*.*)";
			this.acceptAll = true;
		}
		else 	{
			// Entries are kept as given, with no dot added, and later matched with endsWith after
			// lowercasing; for example "txt" accepts "Notes.TXT".
			this.extensions  = extensions;
			this.description = description;
			this.acceptAll = false;
		}

		this.prefixes = null;
	}
	

	public final String getDescription() {
		return this.description;
	}

	public final boolean accept(File file) {

		// A null file is rejected before any name is read.
		if (file == null) return false;
		
		if (file.isDirectory()) return true;

		if (this.acceptAll)	 {

		    // ".*" accepts any name; passing "*" to a constructor also lands here, since "." + "*"
		    // is ".*".
		    boolean accept =	extension.equals(".*") ?
							true :
							file.getName().toLowerCase().endsWith(this.extension);

			if (!accept) {
				return false;
			}

			if	(!(prefixes == null || prefixes.length == 0)) {

				boolean accept2 = false;
				String fName = file.getName().toLowerCase();

				// Blank prefixes are skipped and the first match ends the loop; prefix "Log"
				// accepts "log_1.txt" but rejects "my_log.txt".
				for (int i = 0; i < prefixes.length; i++)	{

					String prefix = prefixes[i];

					if (FileUtils.isBlank(prefix))	{
						continue;
					}

					if (fName.startsWith(prefix.toLowerCase())) {
						accept2 = true;
						break;
					}
				}

				if (!accept2) {
					return false;
				}
			}

			return true;
		}
		else	{

			boolean accept0 = false;
			String fName = file.getName().toLowerCase();

			// Blank entries are skipped and the first suffix match ends the loop.
			for (int i = 0; i < extensions.length; i++)	{
				String extension = extensions[i];

				if (FileUtils.isBlank(extension))	{
					continue;
				}

				if (fName.endsWith(extension.toLowerCase())) {
					accept0 = true;
					break;
				}
			}

			if (!accept0) {
				return false;
			}

			if	(!(prefixes == null || prefixes.length == 0)) {

				boolean accept2 = false;

				for (int i = 0; i < prefixes.length; i++)	{
					String prefix = prefixes[i];

					if (FileUtils.isBlank(prefix))	{
						continue;
					}

					if (fName.startsWith(prefix.toLowerCase())) {
						accept2 = true;
						break;
					}
				}

				if (!accept2) {
					return false;
				}
			}
			
			return true;
		}
	}
}

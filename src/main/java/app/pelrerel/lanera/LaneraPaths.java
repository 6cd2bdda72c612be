/*
 * Holds relative paths, joined with the platform separator, to the encoded index file and the
 * database file, each with a second path differing only in suffix.
 */
package app.pelrerel.lanera;

import java.io.File;

public final class LaneraPaths {

	public static final String indexFilePath = "iindex" + File.separator + "yxIndexEncoded.dat";
	public static final String indexBackupPath = "iindex" + File.separator + "yxIndexEncoded.dat1";
	public static final String laneraDbPath = "laneradb" + File.separator + "yxLaneraDB.dat";
	public static final String laneraDbNewPath = "laneradb" + File.separator + "yxLaneraDB.datNEW";

}

package yx.pelrerel.types;

/**
 * Counters of a directory tree (fileCount, dirCount), or the choice of the seek dialog (mode
 * 1 inverted index, 2 lanera file-details, 3 document id, and the value entered).
 */
public final class FileCounts{
	public int fileCount;
	public int dirCount;
	public int mode;
	public int value;
	/**
	 * Only mode and value are set; fileCount and dirCount start at 0.
	 */
	public FileCounts(int md, int val){
		mode=md;
		value=val;
	}
}

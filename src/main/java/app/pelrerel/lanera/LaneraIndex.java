package app.pelrerel.lanera;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.ResultReporter;
import app.pelrerel.yxIxanosMain;
import app.pelrerel.yxTableModel;
import app.pelrerel.gui.DialogHelper;
import app.pelrerel.gui.pnl10;
import app.pelrerel.gui.statusPanel;
import app.pelrerel.util.GcThrottle;
import app.pelrerel.util.SqlFileUtil;
import yx.pelrerel.types.SqlSection;
import yx.pelrerel.types.ixanosRecord;
import yx.pelrerel.types.yxKnowDb;

/**
 * The full-text index kept in one folder:
 * <pre>
 * iindex/yxIndexEncoded.dat  8-byte header (number of posting blocks), then the posting blocks
 * laneradb/yxLaneraDB.dat    the records (location, file name, parent, internal path)
 * yxlexicon.txt              word -> seek of its newest posting block; "$1".."$5" + file name,
 *                            location, parent, internal path, extension -> "id|id|..."
 * yxFile2DocIDs.txt          file id -> doc id          yxDocIDs2Seek.txt  doc id -> record seek
 * yxDocUpdates.txt           removed doc ids            yxSpareIDs.txt     ids optimizeIndex purged
 * segments                   the next doc id            yxlexicon.dat, yxwclexicon.dat (finishFlush)
 * </pre>
 * A posting block is variable-byte coded: parent block (1 ends the chain), number of nodes, then
 * per document the count of its nodes, the doc id and its word positions as gaps.
 */
public final class LaneraIndex {

	/** Selects the icon of the results frame (1 to internalFrames.VALID_ICONS). */
	private static int maxResults = 1;
	/** Query fields; the first five are the attributes "$1".."$5" of the lexicon. */
	private static final List FIELDS = Arrays.asList(new String[] { "filename", "location", "parent", "intpath", "extension",
			"contents", "filesize" });
	/** Postings held in memory before flush() writes them on its own. */
	private static final int MAX_BUFFERED = 200000;

	/** Shared by every index; not thread-safe (see WordParser). */
	public static WordParser parser = new WordParser();

	public Properties lexicon = null;
	public Properties docIds = null;
	public Properties invDocIds = null;
	public Properties yxDocUpdates = null;
	public Properties spareIds = null;
	/** Word -> postings (ArrayList of docId and position gaps) not yet written. */
	public HashMap buffers = new HashMap();
	public yxStopList stopList = null;
	public GcThrottle collector = new GcThrottle();
	public yxByteWriter writer = null;
	public yxByteWriter writerLdb = null;
	public RandomAccessFile invIndexFile = null;
	public RandomAccessFile fileLanera = null;
	public RandomAccessFile fileNextId = null;
	public String lexiconStr, file2IdStr, id2FileStr, updatedDocsStr, spareIdsStr, invIndxFileStr, nextIdFileStr, laneraDbStr;
	/** The next doc id; FileIndexer reads it before and writes it after a run. */
	public long docId = 1;
	public JProgressBar progressBar = null;

	private String rootDir;
	private boolean open = false;
	private boolean dirty = false;
	private boolean wordIds = false;
	private int bufferedPostings = 0;

	public LaneraIndex(final String laneraFolder, final JProgressBar progressBar) {
		// The trailing separator lets every file name below be appended to the folder directly.
		this.rootDir = laneraFolder.endsWith(File.separator) ? laneraFolder : laneraFolder + File.separator;
		this.progressBar = progressBar;
		lexiconStr = rootDir + "yxlexicon.txt";
		file2IdStr = rootDir + "yxFile2DocIDs.txt";
		id2FileStr = rootDir + "yxDocIDs2Seek.txt";
		updatedDocsStr = rootDir + "yxDocUpdates.txt";
		spareIdsStr = rootDir + "yxSpareIDs.txt";
		invIndxFileStr = rootDir + LaneraPaths.indexFilePath;
		laneraDbStr = rootDir + LaneraPaths.laneraDbPath;
		nextIdFileStr = rootDir + "segments";
		stopList = new yxStopList(true);
	}

	/**
	 * Creates the folders if missing, loads the tables and opens the files.
	 */
	public static boolean start(final LaneraIndex index) {
		new File(index.rootDir + "iindex").mkdirs();
		new File(index.rootDir + "laneradb").mkdirs();
		index.reloadFiles();
		index.refreshFiles();
		// True only when the files opened and all five tables are loaded.
		return index.open && index.lexicon != null && index.docIds != null && index.invDocIds != null
				&& index.yxDocUpdates != null && index.spareIds != null;
	}

	/** Loads the tables from disc; what was not flushed is dropped. */
	public final synchronized void reloadFiles() {
		lexicon = PropertyLoader.loadPropFile(lexiconStr, null);
		docIds = PropertyLoader.loadPropFile(file2IdStr, null);
		invDocIds = PropertyLoader.loadPropFile(id2FileStr, null);
		yxDocUpdates = PropertyLoader.loadPropFile(updatedDocsStr, null);
		spareIds = PropertyLoader.loadPropFile(spareIdsStr, null);
		// Postings that were buffered but not flushed are discarded, since the reloaded lexicon
		// does not point to them.
		buffers.clear();
		bufferedPostings = 0;
		dirty = false;
	}

	/** Opens the files again after release() or close(). */
	public final synchronized void refreshFiles() {
		// Files that are already open are not opened a second time.
		if (open)
			return;
		try {
			invIndexFile = new RandomAccessFile(invIndxFileStr, "rw");
			writer = new yxByteWriter(invIndexFile);
			// A new, empty index gets its 8-byte header with zero blocks; flush() reads this
			// header and would fail on an empty file.
			if (invIndexFile.length() == 0)
				writer.writeLongsAtStart(new long[] { 0 }, 0);
			fileLanera = new RandomAccessFile(laneraDbStr, "rw");
			writerLdb = new yxByteWriter(fileLanera, 65536);
			fileNextId = new RandomAccessFile(nextIdFileStr, "rw");
			open = true;
		} catch (IOException e) {
			Logger.log(2, "[LaneraIndex  --  refreshFiles]", "", "ERROR", "Could not open the files in [" + rootDir + "]");
			e.printStackTrace();
		}
	}

	public final synchronized long readDocId() {
		try {
			fileNextId.seek(0);
			// A file with fewer than 8 bytes means a new index, so numbering starts at 1.
			return fileNextId.length() < 8 ? 1 : fileNextId.readLong();
		} catch (IOException e) {
			Logger.log(2, "[LaneraIndex  --  readDocId]", "", "ERROR", "Could not read [" + nextIdFileStr + "]");
			return 1;
		}
	}

	public final synchronized void writeDocId(final long id) {
		try {
			fileNextId.seek(0);
			fileNextId.writeLong(id);
		} catch (IOException e) {
			Logger.log(2, "[LaneraIndex  --  writeDocId]", "", "ERROR", "Could not write [" + nextIdFileStr + "]");
		}
	}

	/** From now on the contents of every record are parsed, whatever its extension. */
	public final void enableWordIds() {
		wordIds = true;
	}

	public static void setMaxResults(final int max) {
		maxResults = max;
	}

	// ===================================================================== indexing

	/**
	 * Indexes a file (replacing an earlier entry of it), or an archive with its entries. The
	 * contents are parsed when the extension is in includeList or has extracted text; entries
	 * whose extension is in excludeList are skipped. What cannot be read keeps its attributes
	 * only. Returns the number of archive entries.
	 */
	public final synchronized long indexRecord(final ixanosRecord record, final Vector excludeList, final Vector includeList)
			throws IOException {
		// The earlier entry is marked removed and the record gets a new id, so the old postings
		// are skipped from now on.
		removeEntry(record);
		// A blank parent means the record is the file itself; otherwise it is one entry, and path
		// points to the archive that holds it.
		final boolean whole = FileUtils.isBlank(record.parentName);
		final String path = record.location + (whole ? record.fileName : record.parentName);
		long entries = 0;
		if (FileUtils.isArchiveFile(path)) {
			if (whole)
				addDoc(record);
			try {
				final ZipFile zip = new ZipFile(path);
				try {
					for (Enumeration e = zip.entries(); e.hasMoreElements();) {
						final ZipEntry entry = (ZipEntry) e.nextElement();
						final String name = entry.getName();
						final String ext = FileUtils.getFileExtension(name);
						// When a single entry is reindexed, only the entry whose name is exactly
						// intPath + fileName is taken.
						if (entry.isDirectory() || excludeList.contains(ext)
								|| (!whole && !name.equals(record.intPath + record.fileName)))
							continue;
						final String id = addDoc(new ixanosRecord(record.location, FileUtils.getFileName(name),
								whole ? record.fileName : record.parentName, FileUtils.getParentPath(name)));
						// Unlike plain files, entries are parsed only through wordIds or
						// includeList; isIndexableExtension is not consulted.
						if (wordIds || includeList.contains(ext))
							addWords(parser.parseReader(new InputStreamReader(zip.getInputStream(entry)), Integer.parseInt(id),
									stopList, path + File.separator + name));
						entries++;
					}
				} finally {
					zip.close();
				}
			} catch (IOException e) {
				Logger.log(3, "[LaneraIndex  --  indexRecord]", "", "WARNING", "Entries not indexed [" + path + "]", e.getMessage());
			}
		} else {
			final String id = addDoc(record);
			final String ext = FileUtils.getFileExtension(record.fileName);
			if (wordIds || includeList.contains(ext) || FileUtils.isIndexableExtension(ext)) {
				try {
					addWords(parser.parseFile(path, Integer.parseInt(id), stopList));
				} catch (IOException e) {
					Logger.log(3, "[LaneraIndex  --  indexRecord]", "", "WARNING", "Contents not indexed [" + path + "]", e.getMessage());
				}
			}
		}
		// The limit is checked only after a whole record, so the buffer can exceed MAX_BUFFERED by
		// the words of one record or archive.
		if (bufferedPostings > MAX_BUFFERED)
			flush();
		return entries;
	}

	private String addDoc(final ixanosRecord record) {
		// an id still in the tables would mix the new document with an old one
		while (invDocIds.containsKey(String.valueOf(docId)) || yxDocUpdates.containsKey(String.valueOf(docId)))
			docId++;
		final String id = String.valueOf(docId++);
		register(id, record);
		collector.checkHeap((int) docId);
		return id;
	}

	private void addWords(final HashMap words) {
		for (Iterator it = words.keySet().iterator(); it.hasNext();) {
			final Object word = it.next();
			ArrayList postings = (ArrayList) buffers.get(word);
			if (postings == null)
				buffers.put(word, postings = new ArrayList());
			// One posting per word and document; bufferedPostings counts postings, not positions.
			postings.add(words.get(word));
			bufferedPostings++;
		}
	}

	/** Adds the record and its attributes to the tables under id. */
	private void register(final String id, final ixanosRecord rec) {
		docIds.setProperty(FileUtils.buildFileIdForRecord(rec), id);
		// The record is appended to the records file, so a relocated document leaves its old
		// record behind until optimizeIndex rewrites the file.
		invDocIds.setProperty(id, String.valueOf(writerLdb.appendRecord(rec)));
		final String[] attrs = attributes(rec);
		for (int i = 0; i < attrs.length; i++) {
			// Only the "$n" prefix is left when the attribute is empty (the parent and internal
			// path of a plain file), so no key is stored.
			if (attrs[i].length() == 2)
				continue;
			final String ids = lexicon.getProperty(attrs[i]);
			lexicon.setProperty(attrs[i], ids == null ? id : ids + "|" + id);
		}
		dirty = true;
	}

	private void unregister(final String id, final ixanosRecord rec) {
		docIds.remove(FileUtils.buildFileIdForRecord(rec));
		invDocIds.remove(id);
		final String[] attrs = attributes(rec);
		for (int i = 0; i < attrs.length; i++) {
			final String ids = FileUtils.removeDelimitedToken(lexicon.getProperty(attrs[i]), id, "|");
			if (ids.length() == 0)
				lexicon.remove(attrs[i]);
			else
				lexicon.setProperty(attrs[i], ids);
		}
		dirty = true;
	}

	/** The attributes are kept in lower case, so that the query matches them without regard to case. */
	private static String[] attributes(final ixanosRecord rec) {
		return new String[] { "$1" + rec.fileName.toLowerCase(), "$2" + rec.location.toLowerCase(), "$3" + rec.parentName.toLowerCase(),
				"$4" + rec.intPath.toLowerCase(), "$5" + FileUtils.getFileExtension(rec.fileName) };
	}

	private String[] ids(final String key) {
		final String ids = lexicon.getProperty(key);
		return FileUtils.isBlank(ids) ? new String[0] : ids.split("\\|");
	}

	private ixanosRecord record(final String id) {
		final String seek = invDocIds.getProperty(id);
		// Null for an id with no record, for example one already removed.
		return seek == null ? null : writerLdb.readRecord(Long.parseLong(seek));
	}

	public final boolean contains(final String location, final String fileName) {
		// The file id is built with an empty parent and internal path, so this finds whole files,
		// not archive entries.
		return docIds.containsKey(FileUtils.buildFileId(dirPath(location), fileName, "", ""));
	}

	private static String dirPath(final String dir) {
		return dir.endsWith(File.separator) ? dir : dir + File.separator;
	}

	// ===================================================================== removing, moving

	/** Marks the document removed; its postings are skipped until optimizeIndex drops them. */
	private void removeDoc(final String id) {
		final ixanosRecord rec = record(id);
		if (rec != null)
			unregister(id, rec);
		// Presence of the key marks the id removed; the value only records which file it was, or
		// "" when the record was already gone.
		yxDocUpdates.setProperty(id, rec == null ? "" : rec.location + rec.fileName);
		dirty = true;
	}

	public final synchronized void removeRecord(final ixanosRecord record) {
		final String id = docIds.getProperty(FileUtils.buildFileIdForRecord(record));
		if (id != null)
			removeDoc(id);
	}

	/** Removes the entries of the archive; returns how many. */
	public final synchronized int removeArchiveRecords(final ixanosRecord archive) {
		// "$3" keys are lower case and hold entries of every archive of that name in any folder;
		// location and exact parent name pick this archive.
		final String[] ids = ids("$3" + archive.fileName.toLowerCase());
		int removed = 0;
		for (int i = 0; i < ids.length; i++) {
			final ixanosRecord rec = record(ids[i]);
			if (rec != null && rec.location.equals(archive.location) && rec.parentName.equals(archive.fileName)) {
				removeDoc(ids[i]);
				removed++;
			}
		}
		return removed;
	}

	/** Removes the record and, for an archive, its entries: {records removed, entries removed}. */
	public final synchronized int[] removeEntry(final ixanosRecord record) {
		// Read before removeRecord, which drops the key.
		final boolean known = docIds.containsKey(FileUtils.buildFileIdForRecord(record));
		removeRecord(record);
		// Entries are removed by file extension, even when the archive itself was not known.
		return new int[] { known ? 1 : 0, FileUtils.isArchiveFile(record.fileName) ? removeArchiveRecords(record) : 0 };
	}

	/** Removes everything in the directory, and below it unless topOnly is set. */
	public final synchronized void removeDirectory(final File directory, final boolean topOnly) {
		final ArrayList ids = idsBelow(dirPath(directory.getAbsolutePath()), topOnly);
		for (int i = 0; i < ids.size(); i++)
			removeDoc((String) ids.get(i));
	}

	private ArrayList idsBelow(final String dir, final boolean topOnly) {
		final ArrayList found = new ArrayList();
		final String lc = dir.toLowerCase();
		for (Enumeration e = lexicon.keys(); e.hasMoreElements();) {
			final String key = (String) e.nextElement();
			// dir ends with a separator, so "/data/a/" does not take in the sibling folder
			// "/data/ab/".
			if (key.startsWith("$2") && (key.substring(2).equals(lc) || (!topOnly && key.startsWith("$2" + lc)))) {
				// a folder whose name differs only in case is another folder
				final String[] ids = ids(key);
				for (int i = 0; i < ids.length; i++) {
					final ixanosRecord rec = record(ids[i]);
					if (rec != null && (topOnly ? rec.location.equals(dir) : rec.location.startsWith(dir)))
						found.add(ids[i]);
				}
			}
		}
		return found;
	}

	/** Gives a document another record; its id and postings stay. */
	private void relocate(final String id, final ixanosRecord from, final ixanosRecord to) {
		unregister(id, from);
		// register appends a new record and points the id at it; the postings keep the id, so
		// contents searches still find the document.
		register(id, to);
	}

	private void relocateTree(final String from, final String to, final JProgressBar bar) {
		final ArrayList ids = idsBelow(from, false);
		if (bar != null)
			statusPanel.setProgressbarMax(bar, ids.size());
		for (int i = 0; i < ids.size(); i++) {
			final String id = (String) ids.get(i);
			final ixanosRecord rec = record(id);
			if (rec != null)
				relocate(id, rec, new ixanosRecord(to + rec.location.substring(from.length()), rec.fileName, rec.parentName, rec.intPath));
			if (bar != null)
				statusPanel.setProgressbarValue(bar, i + 1);
		}
	}

	/**
	 * Renames a file (an archive takes its entries along) or, when no file of that name is known,
	 * a directory with everything below it.
	 */
	public final synchronized void renameEntry(String oldLocation, final String oldName, String newLocation, final String newName) {
		oldLocation = dirPath(oldLocation);
		newLocation = dirPath(newLocation);
		// Only a whole-file record matches this id; when none does, the name is treated as a
		// directory.
		final String id = docIds.getProperty(FileUtils.buildFileId(oldLocation, oldName, "", ""));
		if (id == null) {
			// Both sides end with a separator so that relocateTree cuts and joins locations
			// cleanly.
			relocateTree(oldLocation + oldName + File.separator, newLocation + newName + File.separator, null);
			return;
		}
		final ixanosRecord rec = record(id);
		if (rec != null)
			relocate(id, rec, new ixanosRecord(newLocation, newName, "", ""));
		// Entries are moved only when their location and parent name exactly match the old
		// archive.
		final String[] entries = ids("$3" + oldName.toLowerCase());
		for (int i = 0; i < entries.length; i++) {
			final ixanosRecord entry = record(entries[i]);
			if (entry != null && entry.location.equals(oldLocation) && entry.parentName.equals(oldName))
				relocate(entries[i], entry, new ixanosRecord(newLocation, entry.fileName, newName, entry.intPath));
		}
	}

	/** Moves a file (or archive) on disc into targetDir and follows it in the index. */
	public static void moveFile(final String path, final String file, final String targetDir, final StringBuffer errors,
			final LaneraIndex index) {
		try {
			// Files.move without options throws when the target exists; the index follows only
			// after the move succeeded.
			Files.move(Paths.get(path, file), Paths.get(targetDir, file));
			index.renameEntry(path, file, targetDir, file);
		} catch (Exception e) {
			errors.append("Could not move [").append(path).append(file).append("] to [").append(targetDir).append("] : ")
					.append(e).append("\n");
		}
	}

	/** Moves a directory on disc to target (its new path) and follows it in the index. */
	public static void moveDirectory(final String source, final String target, final StringBuffer errors, final LaneraIndex index,
			final JProgressBar progressBar) {
		try {
			// On failure the index is left as it was.
			Files.move(Paths.get(source), Paths.get(target));
		} catch (Exception e) {
			errors.append("Could not move [").append(source).append("] to [").append(target).append("] : ").append(e).append("\n");
			return;
		}
		statusPanel.showProgressBar(progressBar, "Moving the index entries of [" + source + "]", 1, 0);
		// relocateTree is not synchronized itself, so the lock is taken here; the progress bar
		// stays outside it.
		synchronized (index) {
			index.relocateTree(dirPath(source), dirPath(target), progressBar);
		}
		statusPanel.hideProgressBar(progressBar);
	}

	// ===================================================================== writing, closing

	/** Writes the buffered postings to the inverted index and saves the tables. */
	public final synchronized void flush() {
		// While the files are closed, the buffers are kept and written by a later flush.
		if (!buffers.isEmpty() && open) {
			try {
				invIndexFile.seek(0);
				long blocks = invIndexFile.readLong();
				// New blocks are always appended; older blocks are never overwritten.
				writer.seekToEnd();
				final HashMap seeks = new HashMap();
				for (Iterator it = buffers.keySet().iterator(); it.hasNext(); blocks++) {
					final String word = (String) it.next();
					final String seek = lexicon.getProperty(word);
					// The new block's parent is the word's previous newest block (1 for a new
					// word), so each flush prepends one block to the chain and the lexicon then
					// points to it.
					seeks.put(word, String.valueOf(writeBlock(seek == null ? 1 : Long.parseLong(seek), (ArrayList) buffers.get(word))));
				}
				writer.flush();
				// The header is rewritten only after the blocks reached the file.
				writer.writeLongsAtStart(new long[] { blocks }, 0);
				// The lexicon moves to the new blocks only when every write succeeded; after an
				// IOException it still points to the old chain heads and the buffers stay for
				// another try.
				lexicon.putAll(seeks);
			} catch (IOException e) {
				Logger.log(1, "[LaneraIndex  --  flush]", "", "ERROR", "Could not write [" + invIndxFileStr + "]");
				e.printStackTrace();
				// The tables are not saved after a failed write.
				return;
			}
			buffers.clear();
			bufferedPostings = 0;
			dirty = true;
		}
		if (dirty) {
			PropertyLoader.savePropFile(lexicon, lexiconStr, "Lanera lexicon");
			PropertyLoader.savePropFile(docIds, file2IdStr, "Lanera file ids to doc ids");
			PropertyLoader.savePropFile(invDocIds, id2FileStr, "Lanera doc ids to record seek points");
			PropertyLoader.savePropFile(yxDocUpdates, updatedDocsStr, "Lanera removed doc ids");
			PropertyLoader.savePropFile(spareIds, spareIdsStr, "Lanera purged doc ids");
			dirty = false;
		}
	}

	/** Writes one posting block at the end of the inverted index; returns its seek point. */
	private long writeBlock(final long parent, final Collection postings) {
		final ArrayList block = new ArrayList();
		long nodes = 0;
		for (Iterator it = postings.iterator(); it.hasNext();) {
			final ArrayList posting = (ArrayList) it.next();
			block.add(Long.valueOf(posting.size()));
			block.addAll(posting);
			nodes += posting.size();
		}
		// For the postings [7, 3, 5] and [9, 2] the block is [parent, 5, 3, 7, 3, 5, 2, 9, 2];
		// nodes counts every number of the postings, doc ids included.
		block.add(0, Long.valueOf(nodes));
		block.add(0, Long.valueOf(parent));
		// Taken before writing, so it is the start of the block.
		final long seek = writer.getFileEndPoint();
		final long[] codes = yxVariableByteCoding.encodeList(block);
		for (int i = 0; i < codes.length; i++)
			for (int n = (71 - Long.numberOfLeadingZeros(codes[i])) >> 3; n > 0; n--)
				writer.writeByte((byte) (codes[i] >>> ((n - 1) << 3)));
		return seek;
	}

	public final void optimize() {
		flush();
	}

	public final void commit() {
		flush();
	}

	public final void finish() {
		flush();
	}

	/** Closes the files; the tables stay in memory. */
	public final synchronized void release() {
		try {
			if (open) {
				invIndexFile.close();
				fileLanera.close();
				fileNextId.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Set even when closing failed, so refreshFiles opens new handles.
		open = false;
	}

	public final synchronized void close() {
		flush();
		release();
	}

	public final void finishIndexing() {
		close();
	}

	/**
	 * Writes the lexicon on disc as read-only files: yxlexicon.dat (each word and its seek point,
	 * sorted) and yxwclexicon.dat (each word reversed, sorted, for suffix look-ups).
	 */
	public final synchronized void finishFlush() {
		// Sorted sets; the "$" attribute keys stay out of both files.
		final TreeSet words = new TreeSet();
		final TreeSet reversed = new TreeSet();
		for (Enumeration e = lexicon.keys(); e.hasMoreElements();) {
			final String key = (String) e.nextElement();
			if (!key.startsWith("$")) {
				words.add(key);
				reversed.add(new StringBuilder(key).reverse().toString());
			}
		}
		try {
			writeDat(rootDir + "yxlexicon.dat", words, true);
			writeDat(rootDir + "yxwclexicon.dat", reversed, false);
		} catch (IOException e) {
			Logger.log(1, "[LaneraIndex  --  finishFlush]", "", "ERROR", "Could not write the lexica in [" + rootDir + "]");
			e.printStackTrace();
		}
	}

	private void writeDat(final String name, final Collection keys, final boolean seeks) throws IOException {
		final File file = new File(name);
		// The file was left read-only by the last run and is made writable so it can be deleted.
		file.setWritable(true);
		file.delete();
		final yxByteWriter dat = new yxByteWriter(new RandomAccessFile(file, "rw"));
		for (Iterator it = keys.iterator(); it.hasNext();) {
			final String key = (String) it.next();
			dat.writeString(key);
			if (seeks)
				dat.writeLong(Long.parseLong(lexicon.getProperty(key)));
		}
		dat.flush();
		dat.close();
		file.setReadOnly();
	}

	/**
	 * Rewrites the inverted index with one block per word, leaving out removed documents (the old
	 * file stays as yxIndexEncoded.dat1), and the records without the outdated ones.
	 */
	public final synchronized void optimizeIndex() throws IOException {
		// Buffered postings go into the file before it becomes the backup; the files are closed so
		// that it can be renamed.
		flush();
		release();
		final File backup = new File(rootDir + LaneraPaths.indexBackupPath);
		backup.delete();
		new File(invIndxFileStr).renameTo(backup);
		// refreshFiles creates the new inverted index with a zero header.
		refreshFiles();
		final RandomAccessFile old = new RandomAccessFile(backup, "r");
		long blocks = 0;
		// A copy of the keys, because words are removed and rewritten in the loop.
		for (Iterator it = new ArrayList(lexicon.keySet()).iterator(); it.hasNext();) {
			final String word = (String) it.next();
			if (word.startsWith("$"))
				continue;
			final ArrayList maps = PostingLists.retrieveAllPostingLists(Long.parseLong(lexicon.getProperty(word)), old,
					old.length(), yxDocUpdates);
			final TreeMap docs = new TreeMap();
			// The TreeMap orders doc ids ascending; a doc id found in several maps keeps the
			// positions of the last.
			for (int i = 0; maps != null && i < maps.size(); i++)
				docs.putAll((Map) maps.get(i));
			if (docs.isEmpty()) {
				// A word left with no documents leaves the lexicon.
				lexicon.remove(word);
				continue;
			}
			final ArrayList postings = new ArrayList();
			for (Iterator d = docs.keySet().iterator(); d.hasNext();) {
				final Long doc = (Long) d.next();
				final Long[] positions = (Long[]) docs.get(doc);
				final ArrayList posting = new ArrayList();
				posting.add(doc);
				for (int i = 0; i < positions.length; i++)
					posting.add(Long.valueOf(positions[i].longValue() - (i == 0 ? 0 : positions[i - 1].longValue())));
				postings.add(posting);
			}
			// Parent 1 ends the chain, so each word now has exactly one block.
			lexicon.setProperty(word, String.valueOf(writeBlock(1, postings)));
			blocks++;
		}
		old.close();
		writer.flush();
		writer.writeLongsAtStart(new long[] { blocks }, 0);
		// the records of the documents left go to a new file, which then replaces the old
		final File newDb = new File(rootDir + LaneraPaths.laneraDbNewPath);
		newDb.delete();
		final yxByteWriter records = new yxByteWriter(new RandomAccessFile(newDb, "rw"), 65536);
		for (Iterator it = new ArrayList(invDocIds.keySet()).iterator(); it.hasNext();) {
			final String id = (String) it.next();
			// record(id) still reads the old records file, while the new seek point replaces the
			// old one in invDocIds; removed documents are not in invDocIds and are dropped.
			invDocIds.setProperty(id, String.valueOf(records.appendRecord(record(id))));
		}
		records.close();
		// Closed so the old records file can be deleted and the new one renamed over it.
		release();
		new File(laneraDbStr).delete();
		newDb.renameTo(new File(laneraDbStr));
		refreshFiles();
		// No posting refers to the removed ids after the rewrite, so they leave yxDocUpdates for
		// spareIds.
		spareIds.putAll(yxDocUpdates);
		yxDocUpdates.clear();
		// Forces the tables to be saved although the buffers are empty.
		dirty = true;
		flush();
	}

	// ===================================================================== queries

	/**
	 * Parses a query: words, "phrases", field:value or field:"value" (fields filename, location,
	 * parent, intpath, extension, contents, filesize), * and ? wildcards, +required, -excluded and
	 * (groups). A +/- clause becomes a subgroup with groupCode 1/2; plain terms are optional.
	 * Returns null for an empty query.
	 */
	public static QueryGroup tokenize(final String query) {
		if (FileUtils.isBlank(query))
			return null;
		// Lower case throughout, so field names and words match whatever case is typed; the int[]
		// is the cursor shared by the nested calls.
		final QueryGroup root = parseGroup(query.toLowerCase(), new int[] { 0 });
		return root.terms.isEmpty() && root.subGroups.isEmpty() ? null : root;
	}

	private static QueryGroup parseGroup(final String q, final int[] pos) {
		final QueryGroup group = new QueryGroup();
		while (pos[0] < q.length()) {
			final char c = q.charAt(pos[0]);
			// Closes the current group; at top level an unmatched ")" ends the parse, so "a ) b"
			// keeps only a.
			if (c == ')') {
				pos[0]++;
				break;
			}
			if (Character.isWhitespace(c)) {
				pos[0]++;
				continue;
			}
			final int code = c == '+' ? 1 : c == '-' ? 2 : 0;
			// A trailing + or - is dropped.
			if (code > 0 && ++pos[0] == q.length())
				break;
			QueryGroup sub = null;
			QueryTerm term = null;
			if (q.charAt(pos[0]) == '(') {
				pos[0]++;
				sub = parseGroup(q, pos);
			} else
				term = parseTerm(q, pos);
			// A +/- term is wrapped in a one-term subgroup, which carries the groupCode; a plain
			// (group) becomes an optional subgroup.
			if (term != null && code == 0)
				group.addTerm(term);
			else if (term != null || sub != null) {
				if (sub == null) {
					sub = new QueryGroup();
					sub.addTerm(term);
				}
				sub.groupCode = code;
				group.subGroups.add(sub);
			}
		}
		return group;
	}

	private static QueryTerm parseTerm(final String q, final int[] pos) {
		int start = pos[0];
		String field = "contents";
		int end = start;
		while (end < q.length() && Character.isLetter(q.charAt(end)))
			end++;
		// Without a known field name before the colon, the term searches contents and "name:"
		// stays part of the text.
		if (end < q.length() && q.charAt(end) == ':' && FIELDS.contains(q.substring(start, end))) {
			field = q.substring(start, end);
			start = end + 1;
		}
		String text;
		if (start < q.length() && q.charAt(start) == '"') {
			// An unclosed quote runs to the end of the query.
			end = q.indexOf('"', start + 1);
			if (end < 0)
				end = q.length();
			text = q.substring(start + 1, end);
			pos[0] = Math.min(end + 1, q.length());
		} else {
			// An unquoted term ends at whitespace, a parenthesis or a quote.
			for (end = start; end < q.length() && !Character.isWhitespace(q.charAt(end)) && "()\"".indexOf(q.charAt(end)) < 0;)
				end++;
			text = q.substring(start, end);
			pos[0] = end;
		}
		if (!field.equals("contents")) {
			text = text.trim();
			// Stored locations end with a separator, so "location:/data/a" is searched as
			// "/data/a/"; wildcard terms are left as they are.
			if (field.equals("location") && wildcardType(text) == 0 && text.length() > 0)
				text = dirPath(text);
			return text.length() == 0 ? null : new QueryTerm(field, text, 1f, wildcardType(text));
		}
		final StringBuilder words = new StringBuilder();
		// "foo-bar baz" becomes the phrase "foo bar baz" (type 1); a single word keeps its
		// wildcard type.
		final String[] parts = text.split("[^a-z0-9_*?]+");
		int count = 0;
		for (int i = 0; i < parts.length; i++)
			if (parts[i].length() > 0) {
				words.append(count++ == 0 ? "" : " ").append(parts[i]);
			}
		return count == 0 ? null : new QueryTerm(field, words.toString(), 1f, count > 1 ? 1 : wildcardType(words.toString()));
	}

	/** 0 plain, 2 a single * at the end, 3 a single * at the start, 4 any other use of * or ?. */
	private static int wildcardType(final String text) {
		// "abc*" gives 2, "*abc" 3, "a*c", "a?c" or "*a*" 4; a lone "*" gives 2.
		final int star = text.indexOf('*');
		if (text.indexOf('?') < 0 && star == text.lastIndexOf('*')) {
			if (star < 0)
				return 0;
			if (star == text.length() - 1)
				return 2;
			if (star == 0)
				return 3;
		}
		return 4;
	}

	/**
	 * Evaluates the query group: the required subgroups (groupCode 1) are intersected, or, when
	 * there are none, the terms and optional subgroups are joined; excluded subgroups (groupCode
	 * 2) are taken away. Returns a list of maps doc id -> word positions, or null for no hits.
	 */
	public final synchronized ArrayList search(final int level, final QueryGroup query, final int max) {
		// Only the outermost call shows the parsed query.
		if (level == 0)
			pnl10.updateParserString(query.toString());
		ArrayList required = null, optional = null, excluded = null;
		boolean hasRequired = false;
		try {
			for (int i = 0; i < query.terms.size(); i++)
				optional = HashMapUtils.union(optional, termHits((QueryTerm) query.terms.get(i)));
			for (int i = 0; i < query.subGroups.size(); i++) {
				final QueryGroup sub = (QueryGroup) query.subGroups.get(i);
				final ArrayList hits = search(level + 1, sub, max);
				if (sub.groupCode == 1) {
					// The first required subgroup is taken as it is, later ones are intersected;
					// once there is one, the optional hits no longer count.
					required = hasRequired ? HashMapUtils.intersection(required, hits) : hits;
					hasRequired = true;
				} else if (sub.groupCode == 2)
					excluded = HashMapUtils.union(excluded, hits);
				else
					optional = HashMapUtils.union(optional, hits);
			}
		} catch (IOException e) {
			Logger.log(1, "[LaneraIndex  --  search]", "", "ERROR", "Could not read [" + invIndxFileStr + "]");
			e.printStackTrace();
			return null;
		}
		return HashMapUtils.minus(hasRequired ? required : optional, excluded);
	}

	private ArrayList termHits(final QueryTerm term) throws IOException {
		ArrayList hits = null;
		final int field = FIELDS.indexOf(term.field);
		if (term.queryType == 1) {
			// each word must follow the one before it; words that are never indexed are left out
			final String[] words = term.text.split(" ");
			boolean first = true;
			for (int i = 0; i < words.length; i++) {
				// A phrase without indexable words has no hits (null).
				if (indexable(words[i])) {
					hits = first ? postings(words[i]) : HashMapUtils.pqIntersection(hits, postings(words[i]), false);
					first = false;
				}
			}
			return hits;
		}
		final Pattern pattern = pattern(term.text);
		// Field 5 is contents, 6 filesize, 0 to 4 the attributes "$1".."$5".
		if (field == 5) {
			if (term.queryType == 0)
				return postings(term.text);
			// A wildcard is matched against every word of the lexicon.
			for (Enumeration e = lexicon.keys(); e.hasMoreElements();) {
				final String word = (String) e.nextElement();
				if (!word.startsWith("$") && pattern.matcher(word).matches())
					hits = HashMapUtils.union(hits, postings(word));
			}
			return hits;
		}
		final HashMap docs = new HashMap();
		if (field == 6) {
			for (Enumeration e = invDocIds.keys(); e.hasMoreElements();) {
				final String id = (String) e.nextElement();
				final ixanosRecord rec = record(id);
				// File sizes are read from disc now, for whole files only, and matched as decimal
				// text: "filesize:12*" finds 12, 120, 1234 bytes.
				if (rec != null && FileUtils.isBlank(rec.parentName)
						&& pattern.matcher(String.valueOf(new File(rec.location + rec.fileName).length())).matches())
					docs.put(Long.valueOf(id), new Long[0]);
			}
		} else {
			final String prefix = "$" + (field + 1);
			final ArrayList keys = new ArrayList();
			if (term.queryType == 0)
				keys.add(prefix + term.text);
			else
				for (Enumeration e = lexicon.keys(); e.hasMoreElements();) {
					final String key = (String) e.nextElement();
					// The prefixes are two characters, so substring(2) is the attribute value.
					if (key.startsWith(prefix) && pattern.matcher(key.substring(2)).matches())
						keys.add(key);
				}
			for (int k = 0; k < keys.size(); k++) {
				final String[] ids = ids((String) keys.get(k));
				for (int i = 0; i < ids.length; i++)
					if (!yxDocUpdates.containsKey(ids[i]))
						docs.put(Long.valueOf(ids[i]), new Long[0]);
			}
		}
		hits = new ArrayList();
		hits.add(docs);
		return hits;
	}

	private ArrayList postings(final String word) throws IOException {
		final String seek = lexicon.getProperty(word);
		// Null when the word was never indexed.
		return seek == null ? null
				: PostingLists.retrieveAllPostingLists(Long.parseLong(seek), invIndexFile, invIndexFile.length(), yxDocUpdates);
	}

	/** Whether WordParser would index the word (see WordParser.addWord). */
	private boolean indexable(final String word) {
		// Must stay in step with WordParser: 4 to 30 characters, no "__", no stop word, and no mix
		// of digits with letters or "_" ("ab12" is dropped).
		return word.length() > 3 && word.length() <= 30 && word.indexOf("__") < 0 && !stopList.contains(word)
				&& !(word.matches(".*[a-z_].*") && word.matches(".*[0-9].*"));
	}

	private static Pattern pattern(final String text) {
		final StringBuilder regex = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			final char c = text.charAt(i);
			// Everything but * and ? is quoted, so regex characters in a query match literally;
			// matches() needs the whole string to match.
			regex.append(c == '*' ? ".*" : c == '?' ? "." : Pattern.quote(String.valueOf(c)));
		}
		return Pattern.compile(regex.toString());
	}

	/** The doc ids of the hits, ascending; removed documents are left out. */
	private TreeSet hitIds(final ArrayList hits) {
		final TreeSet ids = new TreeSet();
		for (int i = 0; hits != null && i < hits.size(); i++)
			for (Iterator it = ((HashMap) hits.get(i)).keySet().iterator(); it.hasNext();) {
				final String id = String.valueOf(it.next());
				// Both checks, since a hit may name an id whose record was removed since the
				// postings were read.
				if (invDocIds.containsKey(id) && !yxDocUpdates.containsKey(id))
					ids.add(Long.valueOf(id));
			}
		return ids;
	}

	// ===================================================================== results

	public final void showResults(final String query, final ArrayList hits, final int max) {
		displayQuery(query, hits, max);
	}

	/** Shows at most max hits in a results frame; the query is kept as the frame's statement. */
	public final synchronized void displayQuery(final String query, final ArrayList hits, final int max) {
		final TreeSet ids = hitIds(hits);
		final ArrayList rows = new ArrayList();
		// The lowest doc ids come first; at most max rows, while ids.size() still counts every
		// hit.
		for (Iterator it = ids.iterator(); it.hasNext() && rows.size() < max;) {
			final String id = String.valueOf(it.next());
			final ixanosRecord rec = record(id);
			if (rec != null)
				rows.add(row(rec, id));
		}
		new ResultReporter("", query, new yxTableModel(rows), 3,
				"Hits=[" + rows.size() + (ids.size() > rows.size() ? " of " + ids.size() : "") + "] " + query, maxResults);
	}

	public final synchronized void displayQuery(final String title, final ixanosRecord record) {
		final ArrayList rows = new ArrayList();
		// The id is "" when the record is not in the index.
		rows.add(row(record, docIds.getProperty(FileUtils.buildFileIdForRecord(record), "")));
		new ResultReporter("", title, new yxTableModel(rows), 3, title, maxResults);
	}

	/** In full search mode a file's size and date are read from disc. */
	private static yxKnowDb row(final ixanosRecord rec, final String id) {
		String size = "", date = "";
		final File file = new File(rec.location + rec.fileName);
		// Blank in fast search mode, for archive entries and for files gone from disc.
		if (!pnl10.fastSearch && FileUtils.isBlank(rec.parentName) && file.exists()) {
			size = String.valueOf(file.length());
			date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(file.lastModified()));
		}
		return new yxKnowDb(rec.location, rec.fileName, size, date, FileUtils.getFileExtension(rec.fileName), rec.parentName,
				rec.intPath, id);
	}

	/** Fills the combo with the paths of the hits, relative to dir. */
	public final synchronized void loadResultsIntoCombo(final String query, final ArrayList hits, final JComboBox combo,
			final String dir) {
		final TreeSet names = new TreeSet();
		for (Iterator it = hitIds(hits).iterator(); it.hasNext();) {
			final ixanosRecord rec = record(String.valueOf(it.next()));
			if (rec == null)
				continue;
			final String path = rec.location + rec.fileName;
			// dir is stripped without regard to case: with dir "/Data/", "/data/x.sql" shows as
			// "x.sql".
			names.add(path.toLowerCase().startsWith(dir.toLowerCase()) ? path.substring(dir.length()) : path);
		}
		// The model is set on the event thread.
		SwingUtilities.invokeLater(new ComboBoxModelSetter(combo, new DefaultComboBoxModel(names.toArray())));
	}

	/**
	 * Adds the sections of the hit SQL files that name a word of the query to the SQL panel:
	 * each as a section of its own (multiple), or all into the body of the first section.
	 */
	public final synchronized void runSqlResults(final String query, final ArrayList hits, final String dir,
			final boolean multiple) {
		final Vector sections = yxIxanosMain.pnl4Instance.sqlSections;
		// A section is taken when its title, comment or body contains an indexable word of the
		// query.
		final String[] words = query.toLowerCase().split("[^a-z0-9_]+");
		for (Iterator it = hitIds(hits).iterator(); it.hasNext();) {
			final ixanosRecord rec = record(String.valueOf(it.next()));
			final Vector found = rec == null ? null : SqlFileUtil.readSqlFile(rec.location + rec.fileName);
			for (int i = 0; found != null && i < found.size(); i++) {
				final SqlSection section = (SqlSection) found.elementAt(i);
				final String text = (section.title + " " + section.comment + " " + section.body).toLowerCase();
				boolean named = false;
				for (int w = 0; w < words.length && !named; w++)
					named = indexable(words[w]) && text.indexOf(words[w]) > -1;
				if (!named)
					continue;
				// When not multiple, the first section found becomes the first section if there
				// was none, and the bodies of the rest are appended to it.
				if (multiple || sections.isEmpty())
					sections.addElement(section);
				else {
					final SqlSection first = (SqlSection) sections.elementAt(0);
					first.body = (first.body == null ? "" : first.body) + section.body + "\n";
				}
			}
		}
		// the panel shows the sections it now holds
		SwingUtilities.invokeLater(() -> yxIxanosMain.pnl4Instance.refreshSQLTitles(0, sections));
	}

	/**
	 * Saves the extracted text (the "indx" file) of every hit in manindx_[time].dat of the index
	 * folder: a HashMap from the record of the text file to its contents.
	 */
	public final void backupManualIndices(final ArrayList hits) throws IOException {
		final HashMap backup = new HashMap();
		for (Iterator it = hitIds(hits).iterator(); it.hasNext();) {
			final ixanosRecord rec = record(String.valueOf(it.next()));
			// Archive entries have no text file of their own.
			if (rec == null || !FileUtils.isBlank(rec.parentName))
				continue;
			final String txt = FileUtils.toTxtPath(rec.location + rec.fileName) + "indx";
			if (new File(txt).exists())
				backup.put(new ixanosRecord(FileUtils.getParentPath(txt), FileUtils.getFileName(txt)),
						new String(Files.readAllBytes(Paths.get(txt))));
		}
		// The time in milliseconds gives each backup a file name of its own.
		final String name = rootDir + "manindx_" + System.currentTimeMillis() + ".dat";
		final ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(name));
		out.writeObject(backup);
		out.close();
		DialogHelper.showMessage(yxIxanosMain.mainWindow,
				"\n[" + backup.size() + "] manual indices have been backed up in:\n\n" + name + "\n", "Success Report");
	}

	// ===================================================================== statistics

	/** Text about yxlexicon.txt and yxlexicon.dat, and the number of words in the latter. */
	public final String[] lexicaStats(final boolean silent) {
		long words = 0;
		for (Enumeration e = lexicon.keys(); e.hasMoreElements();)
			if (!((String) e.nextElement()).startsWith("$"))
				words++;
		final long onDisc = countDat(rootDir + "yxlexicon.dat", true);
		// Attributes are all lexicon keys that are not words.
		final String text = " yxlexicon.txt   : [" + new File(lexiconStr).length() + "] bytes, [" + words + "] tokens, ["
				+ (lexicon.size() - words) + "] attributes\n" + " yxlexicon.dat   : [" + new File(rootDir + "yxlexicon.dat").length()
				+ "] bytes, [" + onDisc + "] tokens";
		show(silent, text, "Lexica");
		return new String[] { text, String.valueOf(onDisc) };
	}

	public final String wcLexicaStats(final boolean silent) {
		final String text = " yxwclexicon.dat : [" + new File(rootDir + "yxwclexicon.dat").length() + "] bytes, ["
				+ countDat(rootDir + "yxwclexicon.dat", false) + "] tokens";
		show(silent, text, "Wildcard Lexica");
		return text;
	}

	public final String invertedIndexStats(final boolean silent) {
		// Stays -1 when the header cannot be read.
		long blocks = -1;
		synchronized (this) {
			try {
				invIndexFile.seek(0);
				blocks = invIndexFile.readLong();
			} catch (Exception e) {
				Logger.log(3, "[LaneraIndex  --  invertedIndexStats]", "", "WARNING", "Could not read [" + invIndxFileStr + "]");
			}
		}
		final String text = " yxIndexEncoded.dat : [" + new File(invIndxFileStr).length() + "] bytes, [" + blocks
				+ "] posting blocks, [" + buffers.size() + "] words not flushed\n" + " yxLaneraDB.dat     : ["
				+ new File(laneraDbStr).length() + "] bytes, [" + invDocIds.size() + "] documents, [" + yxDocUpdates.size()
				+ "] removed, [" + spareIds.size() + "] purged";
		show(silent, text, "Inverted Index");
		return text;
	}

	public final long countLexiconTokens(final boolean silent) {
		final long count = countDat(rootDir + "yxlexicon.dat", true);
		show(silent, "\nyxlexicon.dat holds [" + count + "] tokens.\n", "Count Tokens");
		return count;
	}

	public final long countWclexiconTokens(final boolean silent) {
		final long count = countDat(rootDir + "yxwclexicon.dat", false);
		show(silent, "\nyxwclexicon.dat holds [" + count + "] tokens.\n", "Count Tokens");
		return count;
	}

	/** The bytes of all posting blocks reachable from the lexicon. */
	public final long countAccessibleIIBytes(final boolean silent) {
		float bits = 0;
		try {
			for (Enumeration e = lexicon.keys(); e.hasMoreElements();) {
				final String word = (String) e.nextElement();
				if (!word.startsWith("$"))
					bits += PostingLists.retrieveAllPostingListsAndSize(Long.parseLong(lexicon.getProperty(word)), invIndexFile);
			}
		} catch (IOException e) {
			Logger.log(1, "[LaneraIndex  --  countAccessibleIIBytes]", "", "ERROR", "Could not read [" + invIndxFileStr + "]");
		}
		// retrieveAllPostingListsAndSize gives bits, hence the division by 8.
		final long bytes = (long) (bits / 8);
		show(silent, "\n[" + bytes + "] of the [" + new File(invIndxFileStr).length() + "] bytes of the inverted index are accessible.\n",
				"Count Bytes");
		return bytes;
	}

	/** Shows the 50 words with the largest posting lists. */
	public final void displayLongestPostingLists() {
		final ArrayList sizes = new ArrayList();
		try {
			for (Enumeration e = lexicon.keys(); e.hasMoreElements();) {
				final String word = (String) e.nextElement();
				if (!word.startsWith("$"))
					sizes.add(FileUtils.padString(String.valueOf((long) (PostingLists.retrieveAllPostingListsAndSize(
							Long.parseLong(lexicon.getProperty(word)), invIndexFile) / 8)), ' ', 12, true) + " bytes  " + word);
			}
		} catch (IOException e) {
			Logger.log(1, "[LaneraIndex  --  displayLongestPostingLists]", "", "ERROR", "Could not read [" + invIndxFileStr + "]");
		}
		// Sorted by the whole line text, which begins with the padded size.
		Collections.sort(sizes, Collections.reverseOrder());
		final StringBuilder text = new StringBuilder("The longest posting lists:\n\n");
		for (int i = 0; i < sizes.size() && i < 50; i++)
			text.append(sizes.get(i)).append("\n");
		DialogHelper.showMessageSized(yxIxanosMain.mainWindow, text.toString(), "Posting Lists", 15, 80);
	}

	/** Counts the entries of a lexicon file written by finishFlush; 0 when there is none. */
	private static long countDat(final String name, final boolean seeks) {
		long count = 0;
		if (!new File(name).exists())
			return 0;
		try {
			final RandomAccessFile file = new RandomAccessFile(name, "r");
			final yxByteWriter dat = new yxByteWriter(file, 16);
			file.seek(0);
			// Reads until the end of the file, in the layout writeDat wrote.
			for (; file.getFilePointer() < file.length(); count++) {
				dat.readString();
				if (seeks)
					file.readLong();
			}
			file.close();
		} catch (Exception e) {
			Logger.log(3, "[LaneraIndex  --  countDat]", "", "WARNING", "Could not read [" + name + "]");
		}
		return count;
	}

	private static void show(final boolean silent, final String text, final String title) {
		if (!silent)
			DialogHelper.showMessage(yxIxanosMain.mainWindow, text, title);
	}

	/** Cross-checks the tables in the background (IndexHealthChecker) and reports. */
	public final void runHealthCheck() {
		// With 1000 file ids, 1000 doc ids and 5000 lexicon keys the number passed is 1 + (7000 +
		// 1000 + 5000) / 100 = 131.
		new IndexHealthChecker(this, (Properties) invDocIds.clone(), docIds,
				1 + (7 * docIds.size() + invDocIds.size() + lexicon.size()) / 100, new StringBuffer(),
				new StringBuffer("Health check of the Lanera files in [" + rootDir + "]; faults found:\n\n"), FileUtils.now(), lexicon,
				yxDocUpdates, invDocIds).execute();
	}
}

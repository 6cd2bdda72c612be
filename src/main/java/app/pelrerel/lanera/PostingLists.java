package app.pelrerel.lanera;

import java.awt.Container;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Properties;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.UiResources;
import app.pelrerel.gui.DialogHelper;
import yx.pelrerel.types.CountChoice;
import yx.pelrerel.types.FileCounts;
import app.pelrerel.yxIxanosMain;

//============================================================================================================
public final class PostingLists {
	// RETRIEVES A POSTING LIST, FOR A SPECIFIC WORD, FROM THE INVERTED INDEX FILE
	private static byte[] readBuffer = new byte[30];
	/**
	 * Shared by every reader in this class and cleared at the start of each read, so two reads
	 * must never run at once.
	 */
	private static StringBuffer decodeBuffer = new StringBuffer(260); // HOLDS THE BITS READ BUT NOT YET DECODED
	private static JTextField seekField;
	private static JRadioButton invertedIndexRadio;
	private static JRadioButton laneraDetailsRadio;
	private static JRadioButton documentIdRadio;
	private static JRadioButton backupRadio, restoreRadio;
	private static JRadioButton countNormalRadio, countWildCardsRadio, countIIBytesRadio;
//.........................................................................................................
	// PUTS PARENT, COUNT AND COUNT IN FRONT OF THE LIST AND ENCODES IT
	public static long[] encodePostingList(ArrayList W, long parentSeekPoint) {
		long[] outWord = null;

		// A list of one or no items is not encoded, and the caller gets null.
		if (W != null && W.size() > 1) {
			long numOfDocsInPostingList = W.size();
			// The same count is inserted twice, once as the total of nodes and once as the count
			// of the single posting, so the decoders see parent, total, count and then the items.
			W.add(0, numOfDocsInPostingList);
			W.add(0, numOfDocsInPostingList);
			// Inserted last at index 0, so the parent seek point ends up first; note that W itself
			// is changed by these inserts.
			W.add(0, parentSeekPoint);

			outWord = yxVariableByteCoding.encodeList(W);
		}

		return outWord;
	}
//.........................................................................................................
	/**
	 * Retrieve the posting list's items stored at the specified seek point.<br>
	 * The incoming arguments <i>seekPointParameter</i> and
	 * <i>inputFileInvertedIndexLength</i> define how much of the file may be read
	 * in order to locate and retrieve the desired items' ids.<br>
	 * Docids found in <i>updatesTable</i> are skipped.
	 * 
	 * 
	 * @param seekPointParameter The stating point in the file to read data
	 * @param FileInvertedIndex The inverted index file
	 * @param inputFileInvertedIndexLength The length of the inverted index file
	 * @param updatesTable The deleted/updated docids
	 * 
	 * @return {@link SeekPoint2} The items found and the parent's seek point
	 * 
	 */
	public static SeekPoint2 retrievePostingList(long seekPointParameter, RandomAccessFile FileInvertedIndex,
			long inputFileInvertedIndexLength, Properties updatesTable) throws IOException {

		if (FileUtils.verbose) {
			System.out.println("[yxHandlingPostingLists  --  retrievePostingList] START [" + seekPointParameter + "]");
		}

		// CHECK IF SEEK POINT IS WITHIN FILE BOUNDS
		if (seekPointParameter < 2 || seekPointParameter > inputFileInvertedIndexLength - 1) {
			Logger.log(6, "[yxHandlingPostingLists  --  retrievePostingList]", "", "WARNING",
					"Invalid attempt to seek at location" + " : [" + seekPointParameter + "]"
							+ "[Length=" + inputFileInvertedIndexLength + "]");

			Logger.log(7, "[yxHandlingPostingLists  --  retrievePostingList]", "END");

			return null;
		}

		FileInvertedIndex.seek(seekPointParameter);

		// DECLARATIONS, INITIALIZATIONS	
		HashMap W = null;
		// Only an upper bound: reading stops as soon as the announced number of nodes has been
		// decoded, usually well before the end of the file.
		long pointerBytesLeftInFile = inputFileInvertedIndexLength - seekPointParameter;
		int iTNoN = -1;
		int iNoN = 0;
		long parent = -1;
		int postCnt = 0;
		int iTNoI = 0;
		long iNoI = 0;
		Long[] V = null;
		int loggerLevelINT = Logger.getLevel();
		boolean isDocInUpdatesTable = false;

		// CLEARS THE CONTENTS OF THE BUFFER LEFT FROM A PREVIOUS READING
		decodeBuffer.setLength(0);
		decodeBuffer.ensureCapacity(260);

		// LAYOUT: PARENT, TOTAL NUMBER OF NODES, THEN FOR EACH POSTING:
		// NUMBER OF NODES, DOCID AND THE DELTA-CODED ITEMS
		// WHILE THERE ARE BYTES TO BE READ FROM THE INDEX FILE
		readLoop: for (; pointerBytesLeftInFile > 0;) {
			try { // IF THERE ARE MORE BYTES TO BE READ FROM II
				if (pointerBytesLeftInFile > 0) {
					// Reads up to 30 bytes; a value split across two reads stays in decodeBuffer
					// as bits until the next pass completes it.
					int numOfBytesJustRead = FileInvertedIndex.read(readBuffer);

					// REDUCE THE NUMBER OF BYTES LEFT TO BE READ
					pointerBytesLeftInFile = pointerBytesLeftInFile - numOfBytesJustRead;

					// THE BITS OF THE BYTES JUST READ ARE APPENDED TO THE BUFFER
					decodeBuffer.append(
							yxVariableByteCoding.bytesToBits(readBuffer, numOfBytesJustRead));

				}
			} catch (Exception fex) {
				// A failed read is only printed; the loop goes on with whatever bits are already
				// buffered.
				Object placeholder = null;
				fex.printStackTrace();
			}

			// WHILE VALUES CAN BE DECODED FROM THE BUFFER
			for (;;) {

				if (decodeBuffer.length() > 0) {

					long decodedLong = yxVariableByteCoding
							.decodeNext(decodeBuffer);

					// DECODING IS TRIED TWICE
					if (decodedLong < 0)
						decodedLong = yxVariableByteCoding
								.decodeNext(decodeBuffer);

					// IF THE UPPER METHOD SUCCEEDED IN DECODING
					if (decodedLong >= 0) {
						// Counts the values in a posting: 0 is the parent, 1 the total, 2 the
						// count, and 3 or more are items.
						iTNoN++;

						if (iTNoN > 2) {
							iTNoI++;
							// The total counts down across every posting, so it reaching zero ends
							// the whole list and not just one posting.
							iNoN--;

							if (iTNoI == 1) {

								iNoI = decodedLong;

								// The updates table is keyed by the docid as a string, so the
								// lookup uses its decimal text.
								if (updatesTable.containsKey(String.valueOf(iNoI))) {
									isDocInUpdatesTable = true;
								} else
									isDocInUpdatesTable = false;

								if (loggerLevelINT > 4) { // NORMAL
									System.out.println("[5][yxHandlingPostingLists  --  retrievePostingList] INFO "
											+ ((isDocInUpdatesTable == true) ? "skipping deleted/updated docid :" : "")
											+ " [DOCID = " + decodedLong + "]");
								}

							} else { // end if(iTNoI == 1)

								// The docid was item 1, so the second item lands in V[0]; with a
								// count of 4, V holds 3 values.
								long qw = iTNoI - 2;

								if (qw == 0)
									V[(int) qw] = decodedLong;
								else {
									// Items after the first are stored as gaps; for example gaps
									// 5, 2, 7 give 5, 7, 14.
									V[(int) qw] = V[(int) (qw - 1)] + decodedLong;
								}

							}

							// Reaching the count ends one posting; the whole posting is dropped
							// when its docid is in the updates table.
							if (iTNoI == postCnt) { // IF ALL THE NODES OF THE POSTING ARE PLACED IN V
								if (isDocInUpdatesTable == false) {

									if (W == null)
										W = new HashMap(3);

									W.put(iNoI, V);
								}

								// Set to 1 so that the next value, after the increment, is read as
								// the count of the next posting.
								iTNoN = 1;
								iTNoI = 0;
								iNoI = 0;
								V = null;

								isDocInUpdatesTable = false;

							} // close: if(iTNoI == postCnt)

							if (iNoN == 0)
								break readLoop;

						} // close: if(iTNoN > 2)

						else if (iTNoN == 2) { // THE VALUE IS THE NoN OF A POSTING
							if (loggerLevelINT > 5) { // VERBOSE
								Logger.log(6, "[yxHandlingPostingLists  --  retrievePostingList]", "", "INFO",
										"[NoN = " + decodedLong + "]");
							}

							postCnt = (int) decodedLong;
							// Sized for the count minus one because the docid is kept as the map
							// key and not in V.
							V = new Long[postCnt - 1];

						}

						else if (iTNoN == 1) { // THE VALUE IS THE TNoN
							iNoN = (int) decodedLong;
							iTNoI = 0;

							if (loggerLevelINT > 5) { // VERBOSE
								Logger.log(6, "[yxHandlingPostingLists  --  retrievePostingList]", "", "INFO",
										"[TNoN = " + decodedLong + "]");
							}

						}

						if (iTNoN == 0) {
							parent = decodedLong;
							iTNoI = 0;

							if (loggerLevelINT > 5) { // VERBOSE
								Logger.log(6, "[yxHandlingPostingLists  --  retrievePostingList]", "", "INFO",
										"[Parent = " + decodedLong + "]");
							}
						}

						if (decodeBuffer.length() == 0)
							decodeBuffer.setLength(0);

					} // close: if (decodedLong >= 0)

					else
						break;

				} // close: if (decodeBuffer.length() > 0) 

				else
					break;

			} // close: for (;;)

			if (pointerBytesLeftInFile <= 0) {
				break;
			}

		} // close: for (; pointerBytesLeftInFile > 0;)

		// Null words with the parent still set let the caller keep walking the chain even when
		// every docid was skipped.
		if (W == null)
			return new SeekPoint2(null, parent);

		return new SeekPoint2(W, parent);

	}// METHOD ENDS
	// .........................................................................................................
	private static SeekPoint retrievePostingListAndSize(long seekPointParameter, RandomAccessFile FileInvertedIndex,
			long inputFileInvertedIndexLength) throws IOException {

		if (seekPointParameter < 2 || seekPointParameter > inputFileInvertedIndexLength - 1) {
			Logger.log(6, "[yxHandlingPostingLists  --  retrievePostingListAndSize]", "END", "WARNING",
					"Invalid attempt to seek at location" + " : [" + seekPointParameter + "]");
			return null;
		}

		FileInvertedIndex.seek(seekPointParameter);

		decodeBuffer.setLength(0);
		decodeBuffer.ensureCapacity(260); 
		
		long pointerBytesLeftInFile = 0;	
		pointerBytesLeftInFile = inputFileInvertedIndexLength - seekPointParameter;	
		int iTNoN = -1;
		int iNoN = 0;
		long parent = -1;
		int postCnt = 0;
		int iTNoI = 0;
		float sizeOfPostignListInBits = 0f;

		readLoop: for (;;) {

			try {

				if (pointerBytesLeftInFile > 0) {

					long num = decodeBuffer.length();
					int numOfBytesJustRead = FileInvertedIndex.read(readBuffer);

					pointerBytesLeftInFile = pointerBytesLeftInFile - numOfBytesJustRead;

					decodeBuffer.append(yxVariableByteCoding.bytesToBits(readBuffer, numOfBytesJustRead));

					// Counts bits as they come in; the bits not yet decoded are subtracted at the
					// end.
					sizeOfPostignListInBits += (float) (decodeBuffer.length() - num);

					// Each byte should add 8 bits, so 30 bytes add 240; any other amount is only
					// reported in verbose mode.
					if (decodeBuffer.length() - num != (numOfBytesJustRead << 3) && FileUtils.verbose)
						System.out.println(
								"WARNING [" + (decodeBuffer.length() - num) + "][" + (numOfBytesJustRead << 3) + "]");

				} // close: if (pointerBytesLeftInFile > 0)
			} catch (Exception fex) {
				Object placeholder = null;
				fex.printStackTrace();
			}

			for (;;) {
				if (decodeBuffer.length() > 0) {
					long decodedLong = yxVariableByteCoding
							.decodeNext(decodeBuffer);

					// DECODING IS TRIED TWICE
					if (decodedLong < 0)
						decodedLong = yxVariableByteCoding
								.decodeNext(decodeBuffer);

					if (decodedLong >= 0) {
						iTNoN++;

						if (iTNoN == 0) {
							parent = decodedLong;
							iTNoI = 0;
						}

						else if (iTNoN == 1) {
							iNoN = (int) decodedLong;
							iTNoI = 0;
						}

						else if (iTNoN == 2)
							postCnt = (int) decodedLong;

						else {
							iTNoI++;
							iNoN--;

							if (iTNoI == postCnt) {
								iTNoN = 1;
								iTNoI = 0;
							}

							if (iNoN == 0)
								break readLoop;
						}

					} // close: if (decodedLong >= 0)

					else
						break;

				} // close: if (decodeBuffer.length() > 0)

				else
					break;

			} // close: for (;;)

			if (pointerBytesLeftInFile <= 0) {
				break;
			}

		} // close: for (;;)

		// The last read may go past the end of the list, so leftover bits belong to whatever
		// follows it and are not counted.
		sizeOfPostignListInBits -= decodeBuffer.length();

		return new SeekPoint(parent, sizeOfPostignListInBits);

	}// METHOD ENDS
//.........................................................................................................
	/**
	 * @param seekPointParam
	 * @throws IOException
	 */
	public static float retrieveAllPostingListsAndSize(long seekPointParam, RandomAccessFile fileInvertedIdx)
			throws IOException {
		long timeOfStart = FileUtils.now();
		SeekPoint dirtyResult = null;
		float sizeOfPostingListsInBits = 0;

		long inputFileInvertedIndexLength = fileInvertedIdx.length();

		// FOLLOWS ALL THE INVERTED-FILE POSTINGS THROUGH THEIR PARENTS
		for (;;) {

			dirtyResult = retrievePostingListAndSize(seekPointParam, fileInvertedIdx, inputFileInvertedIndexLength);

			if (dirtyResult == null) {

				if (FileUtils.verbose)
					System.out
							.println("[yxHandlingPostingLists  --  retrieveAllPostingListsAndSize] INFO An empty postings' list was returned.");

				System.out.println("[yxHandlingPostingLists  --  retrieveAllPostingListsAndSize] END duration="
						+ FileUtils.formatElapsed(timeOfStart));

				return 0f;
			}

			sizeOfPostingListsInBits += dirtyResult.size;

			// A parent of 1 ends the chain; any other value is followed as the next seek point.
			if ((dirtyResult.parentSeekPoint) == 1) { // A PARENT OF 1 ENDS THE CHAIN
				break;
			}

			seekPointParam = dirtyResult.parentSeekPoint;	

		}

		return sizeOfPostingListsInBits;

	}
//.........................................................................................................
	/**
	 * @param seekPointParam
	 * @throws IOException
	 */
	// PUBLIC METHOD //
	public static ArrayList retrieveAllPostingLists(long seekPointParam, RandomAccessFile fileInvertedIdx,
			long fileInvertedIndexLength, Properties updatesTable) throws IOException {
		long timeOfStart = FileUtils.now();
		System.out.println("[yxHandlingPostingLists  --  retrieveAllPostingLists] START");

		if (seekPointParam == -1) {
			System.out.println(
					"[yxHandlingPostingLists  --  retrieveAllPostingLists] END WARNING Parent is -1! duration="
							+ FileUtils.formatElapsed(timeOfStart));
			return null;
		}

		SeekPoint2 dirtyResult = null;

		ArrayList retrievedW = new ArrayList();

		// FOLLOWS ALL THE INVERTED-FILE POSTINGS THROUGH THEIR PARENTS
		for (;;) {

			dirtyResult = retrievePostingList(seekPointParam, fileInvertedIdx, fileInvertedIndexLength, updatesTable);

			if (dirtyResult == null) {

				Logger.log(4, "[yxHandlingPostingLists  --  retrieveAllPostingLists]", "END", "INFO",
						"An empty postings' list was returned." + " duration=" + FileUtils.formatElapsed(timeOfStart));

				// A single invalid link throws away every map already gathered and returns null.
				return null;
			}

			// EMPTY RESULTS ARE NOT ADDED
			if (dirtyResult.words != null)
				retrievedW.add(dirtyResult.words);

			if ((dirtyResult.seekPointPos) == 1) { // A PARENT OF 1 ENDS THE CHAIN
				break;
			}

			seekPointParam = dirtyResult.seekPointPos;

		}

		System.out.println(
				"[yxHandlingPostingLists  --  retrieveAllPostingLists] END duration="
						+ FileUtils.formatElapsed(timeOfStart));

		return retrievedW;

	}
//.........................................................................................................
	public static long[] retrieveEncodedPostingList(long seekPointParameter, RandomAccessFile inputFileInvertedIndex,
			long inputFileInvertedIndexLength, Properties updatesTable) throws IOException {

		// CHECK IF SEEK POINT IS WITHIN FILE BOUNDS
		if (seekPointParameter < 2 || seekPointParameter > inputFileInvertedIndexLength - 1) {
			Logger.log(6, "[yxHandlingPostingLists  --  retrieveEncodedPostingList]", "END", "INFO",
					"Invalid attempt to seek at location" + " : [" + seekPointParameter + "]" + "[Length="
							+ inputFileInvertedIndexLength + "]");
			return null;

		}

		inputFileInvertedIndex.seek(seekPointParameter);

		// DECLARATIONS, INITIALIZATIONS	
		long pointerBytesLeftInFile = inputFileInvertedIndexLength - seekPointParameter;
		int iTNoN = -1;
		int iNoN = 0;
		int cntN = 0;
		int postCnt = 0;
		int iTNoI = 0;
		long iNoI = 0;
		long[] II = null;
		long parent = -1;
		int II_indicator = -1;
		int noOfDocIdsInUpdatesTable = 0;
		boolean isDocInUpdatesTable = false;
		int totalNoOfDocIdsInUpdatesTable = 0;

		// CLEARS THE CONTENTS OF THE BUFFER LEFT FROM A PREVIOUS READING
		decodeBuffer.setLength(0);
		decodeBuffer.ensureCapacity(260);

		readLoop: for (; pointerBytesLeftInFile > 0;) {
			// WHILE THERE ARE BYTES TO BE READ FROM THE INDEX FILE
			try { // IF THERE ARE MORE BYTES TO BE READ FROM II
				if (pointerBytesLeftInFile > 0) {
					int numOfBytesJustRead = inputFileInvertedIndex.read(readBuffer);

					// REDUCE THE NUMBER OF BYTES LEFT TO BE READ
					pointerBytesLeftInFile = pointerBytesLeftInFile - numOfBytesJustRead;

					// THE BITS OF THE BYTES JUST READ ARE APPENDED TO THE BUFFER
					decodeBuffer.append(
							yxVariableByteCoding.bytesToBits(readBuffer, numOfBytesJustRead));

				}
			} catch (Exception fex) {
				Object placeholder = null;
				fex.printStackTrace();
			}

			for (;;) {

				if (decodeBuffer.length() > 0) {

					// THE BITS BEFORE DECODING, TO RE-ENCODE THE VALUE
					String _barBuffer = decodeBuffer.toString();

					long decodedLong = yxVariableByteCoding
							.decodeNext(decodeBuffer);

					if (decodedLong < 0) { // DECODING IS TRIED TWICE
						_barBuffer = decodeBuffer.toString();

						decodedLong = yxVariableByteCoding
								.decodeNext(decodeBuffer);
						if (decodedLong < 0) { 		
							break; // MORE BYTES ARE READ, IF ANY ARE LEFT
						} //if (decodedLong < 0)
					} // if (decodedLong < 0)

					iTNoN++;

					if (iTNoN == 0) {
						parent = yxVariableByteCoding.bitsToLong(
								(decodeBuffer.length() == 0) ? _barBuffer : yxVariableByteCoding.longToBits(decodedLong));
						iTNoI = 0;

					} else if (iTNoN == 1) {
						iNoN = cntN = (int) decodedLong;
						// ROOM FOR THE PARENT, THE TOTAL, ALL NODES AND THE POSTINGS' COUNTS
						II = new long[iNoN + 1 + 1 + (iNoN / 2)];
						II_indicator++;
						II[0] = parent; // PARENT
						II_indicator++;
						II[II_indicator] = yxVariableByteCoding.bitsToLong(
								(decodeBuffer.length() == 0) ? _barBuffer : yxVariableByteCoding.longToBits(decodedLong));
						iTNoI = 0;

					} else if (iTNoN == 2) {
						postCnt = (int) decodedLong;
						II_indicator++;
						II[II_indicator] = yxVariableByteCoding.bitsToLong(
								(decodeBuffer.length() == 0) ? _barBuffer : yxVariableByteCoding.longToBits(decodedLong));

					} else {

						iTNoI++;
						iNoN--;

						if (iTNoI == 1) {
							iNoI = decodedLong;

							if (updatesTable.containsKey(String.valueOf(iNoI)) == false) {
								II_indicator++;
								II[II_indicator] = yxVariableByteCoding.bitsToLong(
										(decodeBuffer.length() == 0) ? _barBuffer : yxVariableByteCoding.longToBits(decodedLong));

							} else {
								isDocInUpdatesTable = true;
								noOfDocIdsInUpdatesTable++;
							}

						} else {
							if (isDocInUpdatesTable == false) {
								II_indicator++;

								II[II_indicator] = yxVariableByteCoding.bitsToLong(
										(decodeBuffer.length() == 0) ? _barBuffer : yxVariableByteCoding.longToBits(decodedLong));
							} else
								noOfDocIdsInUpdatesTable++;
						}

						if (iTNoI == postCnt) {
							if (isDocInUpdatesTable == true) {
								isDocInUpdatesTable = false;
								if (cntN - totalNoOfDocIdsInUpdatesTable - noOfDocIdsInUpdatesTable == 0) {
									// When no nodes would be left after skipping, the whole list
									// is dropped and null is returned.
									return null;

								}

								// DROPS THE COUNT OF THE SKIPPED POSTING
								II_indicator--;
								totalNoOfDocIdsInUpdatesTable += noOfDocIdsInUpdatesTable;
								noOfDocIdsInUpdatesTable = 0;

							}

							iTNoN = 1;
							iTNoI = 0;
							iNoI = 0;
						} 

						if (iNoN == 0)
							break readLoop;
					}

					if (decodeBuffer.length() == 0)
						decodeBuffer.setLength(0);

				} // if (decodeBuffer.length() > 0)

				else
					break;

			} // close: for (;;)

			if (pointerBytesLeftInFile <= 0)
				break;

		} // close: for (; pointerBytesLeftInFile > 0;)

		// TRIM II TO ITS USED LENGTH AND STORE THE TOTAL OF THE KEPT NODES
		if (II != null)
			if (II_indicator < II.length - 1) {
				// Position 1 is given the total of the kept nodes only when something was dropped,
				// and it is trimmed in the same step.
				II[1] = yxVariableByteCoding
						.bitsToLong(yxVariableByteCoding.longToBits((cntN - totalNoOfDocIdsInUpdatesTable)));
				II = Arrays.copyOf(II, II_indicator + 1);
			}
		return II;

	}
//.........................................................................................................
	/**
	 * 
	 * @param msgLabel
	 *            <code>Label</code>message
	 * @param dialogTitle
	 *            <code>JOptionPane</code>title
	 * @param options
	 *            the buttons of the dialog
	 * 
	 * @return 0 for backup, 1 for restore, -1 if the dialog was not confirmed.
	 */
	public static int showBackupRestoreDialog(Container container, String msgLabel, String dialogTitle,
			Object[] options) {
		// THE Radio BUTTONS THAT ARE PLACED ON THE FRAME
		ButtonGroup bGroup = new ButtonGroup();
		backupRadio = new JRadioButton("Backup  Manual Indices", false);
		restoreRadio = new JRadioButton("Restore Manual Indices", false);
		backupRadio.setSelected(true);
		restoreRadio.setSelected(false);

		bGroup.add(backupRadio);
		bGroup.add(restoreRadio);

		// PLACEMENT OF COMPONENTS
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.add(backupRadio);
		panel.add(Box.createRigidArea(UiResources.vGap2Size));
		panel.add(restoreRadio);
		panel.add(Box.createRigidArea(UiResources.vGap2Size));

		int n = JOptionPane.showOptionDialog(container, panel, dialogTitle, JOptionPane.YES_NO_OPTION,
				JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);

		// Only the first option confirms; any other button or closing the window gives -1.
		if (n == 0) {
			if (backupRadio.isSelected())
				return 0;
			else
				return 1;
		}

		return -1;

	}
	//.........................................................................................................
	// RETURNS THE KIND OF FILE CHOSEN AND THE SEEK POINT ENTERED
	private static FileCounts showSeekPointDialog(Container container, String dialogTitle, Object[] options) {

		seekField = new JTextField();
		seekField.setFont(UiResources.monospacedFont12);

		ButtonGroup bGroup = new ButtonGroup();
		invertedIndexRadio = new JRadioButton(
				"Inverted Index File" + " - " + "(" + LaneraPaths.indexFilePath + ")", true);
		laneraDetailsRadio = new JRadioButton(
				"Lanera File-Details" + " - " + "(" + LaneraPaths.laneraDbPath + ")", false);
		documentIdRadio = new JRadioButton("Document ID         - " + "(yxDocIDs2Seek.txt)", false);

		invertedIndexRadio.setFont(UiResources.monospacedFont12);
		laneraDetailsRadio.setFont(UiResources.monospacedFont12);
		documentIdRadio.setFont(UiResources.monospacedFont12);

		bGroup.add(invertedIndexRadio);
		bGroup.add(laneraDetailsRadio);
		bGroup.add(documentIdRadio);

		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.add(invertedIndexRadio);
		panel.add(Box.createRigidArea(UiResources.vGap2Size));
		panel.add(laneraDetailsRadio);
		panel.add(Box.createRigidArea(UiResources.vGap2Size));
		panel.add(documentIdRadio);
		panel.add(Box.createRigidArea(UiResources.vGap10Size));
		panel.add(seekField);

		long n = JOptionPane.showOptionDialog(container, panel, dialogTitle, JOptionPane.YES_NO_OPTION,
				JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);

		long seek;

		// 0:YES , 1:NO ,-1:CLOSE WINDOW
		if (n == 0) {
			// PARSING TEXTFIELD'S CONTENTS TO SEEK PARAMETER
			try {
				// The field must hold a whole number, and it is later cast to int, so large values
				// wrap around.
				seek = Long.parseLong(seekField.getText());

				if (FileUtils.verbose)
					System.out.println("[getSeekPointFromUserINT] User entered: [" + seek + "]");

			} catch (Exception nfex) {
				DialogHelper.showMessage(yxIxanosMain.mainWindow, 
						"The Seek-Point must be a positive integer.", "HINT");

				yxIxanosMain.enableButtons();

				Logger.log(5, "[yxHandlingPostingLists  --  getSeekPointFromUserINT]", "END", "",
						"[Seek into laneraDB or II]");

				return null;
			}

			// 1 is the inverted index, 2 the file details and 3 the document IDs.
			if (invertedIndexRadio.isSelected())
				return new FileCounts(1, (int) seek);
			else if (laneraDetailsRadio.isSelected())
				return new FileCounts(2, (int) seek);
			else
				return new FileCounts(3, (int) seek);

		} // if n==0
		return null;
	}
//.........................................................................................................
	// RETURNS THE KIND OF FILE CHOSEN AND THE SEEK POINT ENTERED
	public static FileCounts getSeekPointFromUser(Container container, String dialogTitle, Object[] options) {

		return showSeekPointDialog(container, dialogTitle, options);

	}
	//.........................................................................................................
	/**
	 * 
	 * @param dialogTitle
	 *            <code>JOptionPane</code>title
	 * @param options
	 *            the buttons of the dialog
	 * 
	 * @return whether the dialog was confirmed and the count chosen (1, 2, 3 or -1).
	 */
	static CountChoice showCountDialog(Container container, String dialogTitle, Object[] options) {

		// THE Radio BUTTONS THAT ARE PLACED ON THE FRAME
		ButtonGroup bGroup = new ButtonGroup();

		countNormalRadio = new JRadioButton("Count Tokens in Normal Lexicon", false);
		countWildCardsRadio = new JRadioButton("Count Tokens in WildCards Lexicon", false);
		countIIBytesRadio = new JRadioButton("Count accessible II-bytes", false);

		countNormalRadio.setSelected(true);
		countWildCardsRadio.setSelected(false);
		countIIBytesRadio.setSelected(false);

		bGroup.add(countNormalRadio);
		bGroup.add(countWildCardsRadio);
		bGroup.add(countIIBytesRadio);

		// PLACEMENT OF COMPONENTS
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.add(countNormalRadio);
		panel.add(Box.createRigidArea(UiResources.vGap2Size));
		panel.add(
				countWildCardsRadio);		panel.add(Box.createRigidArea(UiResources.vGap2Size));
		panel.add(countIIBytesRadio);

		int n = JOptionPane.showOptionDialog(container, panel, dialogTitle, JOptionPane.YES_NO_OPTION,
				JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);

		if (n == 0)
			return new CountChoice(true,
					(countNormalRadio.isSelected() == true) ? 1
							: ((countWildCardsRadio.isSelected() == true) ? 2
									: ((countIIBytesRadio.isSelected() == true) ? 3 : -1)));

		return new CountChoice(false, -1);
	}
	//.........................................................................................................
	// SHOWS THE COUNT DIALOG ON THE EVENT DISPATCH THREAD
	public static CountChoice showCountDialogSafely(Container container, String msgLabel, String dialogTitle,
			Object[] options) {

		CountChoice sto;

		// Swing dialogs must run on the event dispatch thread; off that thread the call blocks
		// until the dialog closes.
		if (!SwingUtilities.isEventDispatchThread()) {
			MethodInvokeTask mTask = new MethodInvokeTask(container, dialogTitle, options);

			try {
				SwingUtilities.invokeAndWait(mTask);
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			// If invokeAndWait throws, the result is whatever the task held, which may be null.
			sto = mTask.result;
		} else
			sto = showCountDialog(container, dialogTitle, options);

		return sto;

	}
//.........................................................................................................
}// CLASS ENDS

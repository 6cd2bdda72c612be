package app.pelrerel.lanera;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;

/*
 * The parsing state is kept in fields, therefore this class is NOT thread-safe.
 */
public final class WordParser {
	
	// =================================================================
	//                          FIELDS
	// =================================================================		
	
	
	// @ for statistical purposes only:
	/*
	 * Number of all the tokens found during this session of the 
	 * program.
	 */
	public static volatile int totalTokens = 0;

	
	/* Maps every token of the current document to its list:
	 * the docID followed by the position deltas of that token.
	 * It is cleared at the start of every parse.
	 */
	private HashMap wordMap = null;
	
	
// -----------------------------------------------------------------------	
	
	
	/* Everything read from the reader is stored here, 8192 
	 * characters at most at a time.
	 */
	private char[] buffer = null;
	
	
	/* Number of digit-only tokens seen so far; once it exceeds 30,
	 * further digit-only tokens are rejected.
	 */
	private int tokenLength = 0;

	
	/*
	 * 'hasLetter' is set when a letter (or an underscore) is read,
	 * 'hasDigit' is set when a digit is read.
	 * Both flags are reset after every token handled by addWord().
	 */
	private boolean hasLetter = false;
	private boolean hasDigit = false;
	
	
	/* Number of tokens accepted so far in this document; its value is the position
	 * of the token currently being added.
	 */
	private long tokenCounter = 0;
	
	
// ------------------------------------------------------------------------	
	
	/* List of the token currently being added to the HashMap 'wordMap'. */
	private ArrayList currentWords = null;
	
	// used to count the number of (new) unique words in the map, NOT in a single document!
	private int uniqueWordCount = 0;
	
	

// =================================================================
//             		CONSTRUCTOR
// =================================================================	
	

	public WordParser(){
		// Initial capacity only; the map grows as needed and is reused and cleared for every
		// document, so one parser serves one document at a time.
		this.wordMap = 
		  new HashMap(5000);
		
		// The whole buffer is filled on every read; a token still open when a full buffer ends is
		// carried over in 'partialToken'.
		this.buffer = new char[8192];
	}

	
	
// =================================================================
	

	/**************************************************
	 * Parses the given document. For an indexable document the associated
	 * '...indx' file is read, otherwise the file itself.
	 * @param filePath String path of the document to be parsed
	 * @param docID ID associated with the document to be parsed
	 * @return HashMap the map of the tokens found (see parseReader())
	 * 
	 * @throws IOException if the file to be parsed could not be read
	 */
	public final HashMap parseFile(String filePath, int docID, yxStopList stopList) throws IOException {
		
		System.out.println("[yxParser  --  parseDocument(1)] START");
		final long startTime = FileUtils.now();
		File indexableFile = null;
		boolean isIX = FileUtils.isIndexableDocument(filePath);
		int origDocType = 0;
		
		if (isIX) {
			/*
			 * For indexable documents the associated file is parsed, 
			 * otherwise simple text documents are just loaded directly.
			 */
			String indFileName = 
				FileUtils.toTxtPath(filePath) + "indx";
			
			indexableFile = new File(indFileName);
		}
		else {
			indexableFile = new File(filePath);
		}
		
		System.out.println("[yxParser  --  parseDocument(1)] END   INFO duration=" + FileUtils.formatElapsed(startTime));
		
		/* Now, read the file and parse the text-file: */
		return parseReader(new FileReader(indexableFile), docID, stopList, filePath);
	}
	
	
	
	
	/**********************************************
	 * Adds a token to the map unless it is rejected: it is too short or too long (-6),
	 * one digit-only token too many (-1), mixes letters and digits (-2), contains
	 * adjacent underscores (-3), is in the list of stopwords (-4), or the map or the
	 * token's list is full (-5). -98 and -99 indicate an OutOfMemoryError.
	 * 
	 * @param word
	 * @return int 1 if the token is new in the map, 2 if a position was added to an
	 * existing token, otherwise a negative value (see above)
	 */
	private int addWord(String word, long docID, yxStopList stopList, String realFileName){
		
		/*
		 * Max. length for a single word to be accepted/indexed.
		 * If this length is exceeded, the given word is not included 
		 * in the index.
		 */
		final int MAX_WORD_LEN = 30;
		
		
		
		int len = 0;
		// Tokens of fewer than 4 or more than 30 characters are rejected; the flags must be reset
		// on every return path, or they would leak into the next token.
		if ((len = word.length()) < 4 || len > 30) {
			this.hasLetter = false;
			this.hasDigit = false;
			
			return -6;
		}
		else if (!this.hasLetter && this.hasDigit) { 
			// only digits ...
			if (++this.tokenLength  > MAX_WORD_LEN) {
				this.hasLetter = false;
				this.hasDigit = false;
				
				return -1;
			}
		}
		else if (this.hasLetter && this.hasDigit) {
			this.hasLetter = false;
			this.hasDigit = false;
			
			return -2; // word isn't correct, 'ignore' all the digits!
		}
		else if (word.indexOf("__") > -1) {
			this.hasLetter = false;
			this.hasDigit = false;
			
			return -3;
			
		} // no 'words' (tokens) with adjacent underscores!
		// The token is lowercased before the stopword check and before it becomes a map key, so
		// the stop list must hold lowercase entries.
		if (stopList.contains(word = word.toLowerCase())){
			this.hasLetter = false;
			this.hasDigit = false;
			
			return -4; // word in stopword list
		}
		this.hasLetter = false;
		this.hasDigit = false;
		
		/* 
		 * When a token is found increase the counter of 
		 * counted tokens (key-words) by one:
		 * record the current number of tokens found so far
		 * as seek position of that key:
		 */
		this.tokenCounter += 1;
		
		this.currentWords = (ArrayList) this.wordMap.get(word);
			
		// The size check comes after tokenCounter was increased, so a rejected token still uses up
		// a position. Once the map holds 100000 keys, every further token, new or known, is
		// rejected with -5.
		if (this.wordMap.size() >= 100000) {
			System.out.println("...finished parsing");
			return -5;
		}
		else {
			if (this.currentWords == null){
				this.currentWords = new ArrayList();
				this.currentWords.add(0, Long.valueOf(docID));
				this.currentWords.add(1, Long.valueOf(this.tokenCounter));
				try{
					this.wordMap.put(word, this.currentWords);
					this.uniqueWordCount += 1;
				}
				catch (OutOfMemoryError err1) {
					err1.printStackTrace();
					Logger.log(2, "[yxParser  --  parseDocument(2)]", "", "ERROR", "OutOfMemory while parsing ["+realFileName+"]");

					return -98;
				}
				return 1;
			}
			else {
				// Index 0 holds the docID, so 101 entries mean 100 positions; further occurrences
				// of that token are dropped.
				if (this.currentWords.size() == 101) {
					return -5;
				}
				// the new element is the difference between the current position
				// and the sum of the elements already in the list
				long posDelta = 0; 
				// Sums the stored deltas from index 1 on, which gives the last absolute position.
				// Example: positions 3, 7 and 12 are stored as 3, 4, 5, and a new position 15 adds
				// 15 - 12 = 3.
				for (int i = 1; i < this.currentWords.size(); i++) {
					posDelta += ((Long)this.currentWords.get(i)).longValue();
				}
				posDelta = this.tokenCounter - posDelta;
				this.currentWords.add(this.currentWords.size(), Long.valueOf(posDelta));
				try{
					// The list is changed in place, so this put only replaces the value with the
					// same list.
					this.wordMap.put(word, this.currentWords);
				}
				catch (OutOfMemoryError err) {
					err.printStackTrace();
					Logger.log(2, "[yxParser  --  parseDocument(2)]", "", "ERROR", "02 [yxParser] OutOfMemory while parsing ["+realFileName+"]");
					return -99;
				}
				return 2;
			}
		}
	}
	
	
	
	
	/**********************************************
	 * Parses the given Reader and collects all the tokens (runs of 
	 * letters, digits and underscores) with their positions.
	 * Both readers are closed at the end.
	 * 
	 * @param inputStream the reader to be parsed
	 * @param docID ID associated with the document to be parsed
	 * @return HashMap the map holding every accepted token of the document;
	 * for every token a list with the docID followed by its position deltas.
	 * 
	 * @throws IOException
	 */
	public final HashMap parseReader(Reader inputStream, int docID, yxStopList stopList, String realFileName) throws IOException {
		System.out.println("[yxParser  --  parseDocument(2)] START DOCID=" + docID + " FILE=" + realFileName);
		
		final long startTime = FileUtils.now();
		
		// The returned map is this same field, so a caller holding the result of an earlier parse
		// sees it cleared and refilled here.
		this.wordMap.clear();
		// positions count from the start of each document
		this.tokenCounter = 0;
		
		
		final char[] w = this.buffer;
		
		/*
		 * The current number of characters read from the reader.
		 */
		int numCharsRead = 0;
		
		/*
		 * Start position of the current word in the buffer,
		 * -1 if there is no word yet.
		 */
		int charStartIndex = -1;
		
		
		/*
		 * Current position in the buffer; it is reset to 0 
		 * when the buffer is refilled.
		 */
		int charEndIndex = 0;

		/*
		 * State of the parser: true, if a word is currently being read.
		 */
		boolean isParsingWord = false;
		
		// Auto-unboxing turns the Long back into a long.
		long docIDLong = Long.valueOf(docID);
		
		
		final BufferedReader bReader = new BufferedReader(inputStream);
		String partialToken = null;  // used as carry if a token reaches the end of the buffer
		
		while (true) {
			// On end of input a carried token is only added if a word is still open; a carry whose
			// word already ended was handled in the inner loop.
			if ((numCharsRead = bReader.read(w, 0, w.length)) == -1) {
				// maybe there remains a word that was not added ...
				if (isParsingWord && partialToken != null) {
					addWord(partialToken, docIDLong, stopList, realFileName);
				}
				break;
			}
			while (charEndIndex < numCharsRead) {
				/*
				 * Letters, digits and the underscore belong to a word,
				 * any other character separates words (SPACE).
				 */
				char ch;
				// Only ASCII letters, digits and '_' build tokens; every other character, accented
				// letters included, acts as a separator. The underscore sets hasLetter, so it
				// counts as a letter for the digit checks.
				switch(w[charEndIndex]) {
				case 'A' : this.hasLetter = true; ch = 'a'; break;
				case 'B' : this.hasLetter = true; ch = 'b'; break;
				case 'C' : this.hasLetter = true; ch = 'c'; break;
				case 'D' : this.hasLetter = true; ch = 'd'; break;
				case 'E' : this.hasLetter = true; ch = 'e'; break;
				case 'F' : this.hasLetter = true; ch = 'f'; break;
				case 'G' : this.hasLetter = true; ch = 'g'; break;
				case 'H' : this.hasLetter = true; ch = 'h'; break;
				case 'I' : this.hasLetter = true; ch = 'i'; break;
				case 'J' : this.hasLetter = true; ch = 'j'; break;
				case 'K' : this.hasLetter = true; ch = 'k'; break;
				case 'L' : this.hasLetter = true; ch = 'l'; break;
				case 'M' : this.hasLetter = true; ch = 'm'; break;
				case 'N' : this.hasLetter = true; ch = 'n'; break;
				case 'O' : this.hasLetter = true; ch = 'o'; break;
				case 'P' : this.hasLetter = true; ch = 'p'; break;
				case 'Q' : this.hasLetter = true; ch = 'q'; break;
				case 'R' : this.hasLetter = true; ch = 'r'; break;
				case 'S' : this.hasLetter = true; ch = 's'; break;
				case 'T' : this.hasLetter = true; ch = 't'; break;
				case 'U' : this.hasLetter = true; ch = 'u'; break;
				case 'V' : this.hasLetter = true; ch = 'v'; break;
				case 'W' : this.hasLetter = true; ch = 'w'; break;
				case 'X' : this.hasLetter = true; ch = 'x'; break;
				case 'Y' : this.hasLetter = true; ch = 'y'; break;
				case 'Z' : this.hasLetter = true; ch = 'z'; break;
				case 'a' : this.hasLetter = true; ch = 'a'; break;
				case 'b' : this.hasLetter = true; ch = 'b'; break;
				case 'c' : this.hasLetter = true; ch = 'c'; break;
				case 'd' : this.hasLetter = true; ch = 'd'; break;
				case 'e' : this.hasLetter = true; ch = 'e'; break;
				case 'f' : this.hasLetter = true; ch = 'f'; break;
				case 'g' : this.hasLetter = true; ch = 'g'; break;
				case 'h' : this.hasLetter = true; ch = 'h'; break;
				case 'i' : this.hasLetter = true; ch = 'i'; break;
				case 'j' : this.hasLetter = true; ch = 'j'; break;
				case 'k' : this.hasLetter = true; ch = 'k'; break;
				case 'l' : this.hasLetter = true; ch = 'l'; break;
				case 'm' : this.hasLetter = true; ch = 'm'; break;
				case 'n' : this.hasLetter = true; ch = 'n'; break;
				case 'o' : this.hasLetter = true; ch = 'o'; break;
				case 'p' : this.hasLetter = true; ch = 'p'; break;
				case 'q' : this.hasLetter = true; ch = 'q'; break;
				case 'r' : this.hasLetter = true; ch = 'r'; break;
				case 's' : this.hasLetter = true; ch = 's'; break;
				case 't' : this.hasLetter = true; ch = 't'; break;
				case 'u' : this.hasLetter = true; ch = 'u'; break;
				case 'v' : this.hasLetter = true; ch = 'v'; break;
				case 'w' : this.hasLetter = true; ch = 'w'; break;
				case 'x' : this.hasLetter = true; ch = 'x'; break;
				case 'y' : this.hasLetter = true; ch = 'y'; break;
				case 'z' : this.hasLetter = true; ch = 'z'; break;
				case '0' : this.hasDigit = true; ch = '0'; break;
				case '1' : this.hasDigit = true; ch = '1'; break;
				case '2' : this.hasDigit = true; ch = '2'; break;
				case '3' : this.hasDigit = true; ch = '3'; break;
				case '4' : this.hasDigit = true; ch = '4'; break;
				case '5' : this.hasDigit = true; ch = '5'; break;
				case '6' : this.hasDigit = true; ch = '6'; break;
				case '7' : this.hasDigit = true; ch = '7'; break;
				case '8' : this.hasDigit = true; ch = '8'; break;
				case '9' : this.hasDigit = true; ch = '9'; break;
				
				case '_' : this.hasLetter = true; ch = '_'; break;
				default : ch = ' '; // any other character is treated as a SPACE
				}
				
				if (ch != ' '){
					if (!isParsingWord) {
						isParsingWord = true;
						charStartIndex = charEndIndex;
					}
					charEndIndex++;
					continue;
				}
				if (!isParsingWord) {
					charEndIndex++;
					charStartIndex = -1; // no word yet, start looking for the next one ...
					continue;
				}

				// Reached only on a separator while a word is open, so the slice ends just before
				// that separator.
				String currentWord = new String(w, charStartIndex, charEndIndex-charStartIndex);

				// the word ends at the end of the buffer: keep it as carry
				if (charEndIndex >= w.length-1){
					partialToken = currentWord;
					break;
				}
				if (partialToken == null){
					addWord(currentWord, docIDLong, stopList, realFileName);
				}
				else {
					addWord(partialToken + currentWord, docIDLong, stopList, realFileName);
				}
								
				isParsingWord = false;
				partialToken = null;
			} // end while-loop
			
			// Only a completely filled buffer (8192 characters) reaches this point with
			// charEndIndex at least 8191; a shorter read means the input has ended.
			if (charEndIndex >= w.length-1) {
				if (isParsingWord){
					partialToken = new String(w, charStartIndex, charEndIndex-charStartIndex);	
				}
				charEndIndex = 0; // reset --> read the next buffer from start ...
				// A word still open continues from index 0 of the next buffer, and its first part
				// is in partialToken.
				charStartIndex = isParsingWord ? 0 : -1;
				continue;
			}
			if (isParsingWord){
				// A short read ends the loop here, so a word running to the last character is
				// added now instead of waiting for the end of input.
				addWord(new String(w, charStartIndex, charEndIndex-charStartIndex), docIDLong, stopList, realFileName);
			}
			break;
		}
		
		if (FileUtils.verbose){
			System.out.println(this.uniqueWordCount + " words found.");
		}
		
		// Closing the BufferedReader also closes the wrapped reader; the second close has no
		// further effect.
		bReader.close();
		
		inputStream.close();
		
		this.currentWords = null;
		
					// When nothing was accepted, an indexable document still gets one placeholder
					// key at position 1, so it still appears in the map.
					int mapIntakeCount = 0;
						mapIntakeCount = this.wordMap.size();
					if (mapIntakeCount < 1) {
						Logger.log(3, "[yxParser  --  parseDocument(2)]", "", "WARNING", "Number of tokens found = ["+mapIntakeCount+"]["+realFileName+"]");
						
						// an indexable document without tokens still gets this single key
						final String SPECIAL_1 = "ixanosmanualindexfile";
						if (FileUtils.isIndexableDocument(realFileName)) {
							this.currentWords = new ArrayList();
							this.currentWords.add(0, docIDLong);
							this.currentWords.add(1, Long.valueOf(1));
							try{
								this.wordMap.put(SPECIAL_1, this.currentWords);
							}
							catch (OutOfMemoryError err2) {
								err2.printStackTrace();
								Logger.log(2, "[yxParser  --  parseDocument(2)]", "", "ERROR", "OutOfMemory2 while parsing ["+realFileName+"]");
							}
						}
					}
					else {
						Logger.log(4, "[yxParser  --  parseDocument(2)]", "", "INFO", "Number of tokens found = ["+mapIntakeCount+"]");
					}
					
					// The volatile field alone does not make += atomic, so parsers running in
					// parallel may lose counts.
					WordParser.totalTokens += mapIntakeCount;
		
		System.out.println("[yxParser  --  parseDocument(2)] END [TOKENS=" + mapIntakeCount + "] duration=" + FileUtils.formatElapsed(startTime));
		
		return this.wordMap;

		
	}
	
	
}

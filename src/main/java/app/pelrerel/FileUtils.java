/*
 * Helpers for a document-indexing application. They map document paths to and from a mirror tree
 * under a configured text root, handle strings and '|'-delimited token lists, and do file and
 * directory work either through java.io or by launching command-shell commands (COPY, XCOPY,
 * RMDIR, ATTRIB). They also export lists and tables to temporary files, scan directory trees for
 * snapshot comparison and duplicate detection, and drive a shared Swing file chooser and text
 * components. The path mappers read AppConfig.parameters, so the parameters must be loaded before
 * toTxtPath or txtToOriginalPath is called. The only shared mutable state is processOutput: each
 * command launcher sets it from the main window's print stream just before startProcess hands it
 * to ProcessMonitor. The tree scans all walk directories depth-first with an explicit stack, after
 * computeTreeSize has counted the entries to size the progress bar.
 */
package app.pelrerel;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StreamTokenizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Stack;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFileChooser;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

import app.pelrerel.gui.DialogHelper;
import app.pelrerel.gui.ExtensionFileFilter;
import app.pelrerel.gui.GuiUtils;
import app.pelrerel.gui.pnl11;
import app.pelrerel.gui.statusPanel;
import app.pelrerel.gui.yxJFileChooser;
import app.pelrerel.util.FavoritesConfigList;
import yx.pelrerel.types.FavoriteEntry;
import yx.pelrerel.types.FileCounts;
import yx.pelrerel.types.NamedFlag;
import yx.pelrerel.types.fileComparisonRecord;
import yx.pelrerel.types.fileDuplicateDeletionRecord;
import yx.pelrerel.types.ixanosRecord;
import yx.pelrerel.types.twoVectors;

public class FileUtils {

	/**
	 * Holds the inverse of this class's assertion status. The lowercase checks below therefore
	 * throw AssertionError only when assertions are enabled for the class, for example with java
	 * -ea. When assertions are off, those checks are skipped entirely.
	 */
	private static boolean assertionsDisabled = !(FileUtils.class.desiredAssertionStatus());
	/**
	 * When true, the copy, scan, tokenising and comparison methods print progress lines to
	 * standard output in addition to their Logger calls.
	 */
	public static boolean verbose = true;
	public static boolean debugMode = false;

	{ Logger.getInstance(); }

	/**
	 * Reverses toTxtPath: it strips the text-root prefix and restores the drive colon or the
	 * leading slash. includeStart is the prefix length. With no configured root it is the run dir
	 * plus "txt" plus one separator, so a run dir of "C:\app\" gives 7+3+1 = 11. The input must
	 * begin with exactly that prefix, or the substring cuts the wrong characters.
	 */
	public static String txtToOriginalPath(String txtLocation)
	{
		int includeStart=0;
		// Properties.getProperty returns null for an absent key and trim() would then throw, so
		// yx_extr_txt_loc must be present in the loaded parameters, even if empty.
		String cfgLoc = AppConfig.parameters.getProperty("yx_extr_txt_loc").trim();
		// A text root relative to the run directory is made absolute, as are the paths given here.
		if (!FileUtils.isBlank(cfgLoc)) cfgLoc = new File(cfgLoc).getAbsolutePath();
		// For a configured root the prefix is its length plus one separator, unless it already
		// ends in one. "D:\txt" and "D:\txt\" therefore both give the index just past the
		// separator.
		if(FileUtils.isBlank(cfgLoc))
			includeStart=AppConfig.getRunDir().length()+"txt".length()+1;
		else
			includeStart = cfgLoc.length()+ ( cfgLoc.endsWith(File.separator) ? 0 : 1);
	    // The substring drops the txt root plus its separator, leaving the drive letter first;
	    // inserting ':' at index 1 turns "E\dir\f" back into "E:\dir\f", a '/' in front turns
	    // "tmp/f" back into "/tmp/f". toTxtPath is the reverse and must stay symmetric with this.
	    StringBuffer toPath = new StringBuffer(txtLocation.substring(includeStart)); //remove txt part
	    // A backslash at index 1 marks a former drive letter, as in "E\dir\f". Anything else,
	    // including a one-character remainder, is treated as a '/'-rooted path.
	    if (toPath.length() > 1 && toPath.charAt(1) == '\\') toPath.insert(1,':'); else toPath.insert(0,'/');
		return(toPath.toString());
	}
	/**
	 * Maps a document path to its mirror under the text root, the location that hasIndexFile and
	 * isIndexFileMissing probe for index files. A path not starting with '/' must have at least
	 * two characters, because index 1 is dropped unconditionally.
	 */
	public static String toTxtPath(String docPath)
	{
	  StringBuffer txtLocation = null;
	  String cfgLoc = AppConfig.parameters.getProperty("yx_extr_txt_loc").trim();
		if (!FileUtils.isBlank(cfgLoc)) cfgLoc = new File(cfgLoc).getAbsolutePath();
		// Without a configured root the mirror is the "txt" directory below the run dir. This
		// prefix must stay identical to the one whose length txtToOriginalPath computes.
		if (FileUtils.isBlank(cfgLoc))
			txtLocation = new StringBuffer(AppConfig.getRunDir()).append("txt").append(File.separator);
		else
			txtLocation = new StringBuffer(cfgLoc).append((cfgLoc.endsWith(File.separator) ? "" : File.separator));

	    // Keeps the drive letter and drops the colon at index 1, so "C:\docs\a.pdf" becomes "<txt
	    // root>C\docs\a.pdf"; a '/'-rooted "/docs/a.pdf" loses its leading '/': "<txt root>docs/a.pdf".
	    txtLocation.append(docPath.charAt(0) == '/' ? docPath.substring(1) : docPath.charAt(0) + docPath.substring(2));
	    return(txtLocation.toString());
	}
	/**
	 * Index files are named by appending "indx" to the full name, extension included, so "a.pdf"
	 * becomes "a.pdfindx". This is the suffix that displayFile and hasIndexFile look for.
	 */
	public static String toIndexFileName(String docPath)
	{
	  if(isBlank(docPath)) return("");
	  return(new StringBuffer(docPath).append("indx").toString());
	}
	/**
	 * Maps a path into the temp directory. Every separator is first turned into the platform
	 * separator, then one leading separator is dropped because getTempDir already ends with one.
	 * On Windows "/x/y.txt" becomes "<temp>x\y.txt"; a drive path such as "C:\x" keeps its colon.
	 */
	public static String toTempPath(String filename) 
	{
		String fixed=null;
		if(File.separator.equals("\\"))
			fixed = replaceAllOccurrences(filename, "/", File.separator);
		else
			fixed = replaceAllOccurrences(filename, "\\", File.separator);
		StringBuffer tmpFilePrefix = new StringBuffer(getTempDir());
		
		if(fixed.startsWith(File.separator))
			tmpFilePrefix.append(fixed.substring(1)); //removed slash as it is already present in tmp dir
		else
			tmpFilePrefix.append(fixed);

		return(tmpFilePrefix.toString());
	}
	      
	/**
	 * Chooses the file to open and hands it to EditorOpener. When docFileName is given and
	 * fileName carries one of the seven index extensions (document extension plus "indx"), the
	 * original document is opened instead of its index text. Otherwise fileName itself is opened.
	 * A non-blank userEditor takes precedence over both the chooser and the default open.
	 */
	public static void displayFile(String filePath, String fileName, String docFileName, String userEditor, boolean displayInChooser)
	{
		Logger.log(5, "[sh  --  displayFile]", "START");
		String extension = null;
		String file = null;
		EditorOpener edit = new EditorOpener();
		if (!FileUtils.hasText(docFileName) ) {
			file = filePath + fileName; 
		} else {
			if (extension == null) extension = getFileExtension(fileName);
			// These extensions must stay in step with the document types accepted by
			// isIndexableDocument, each followed by the "indx" suffix from toIndexFileName.
			if (  extension.equals("htmlindx") || 
			        extension.equals("htmindx") || 
				    extension.equals("pdfindx") ||
				    extension.equals("docindx")||
				    extension.equals("xlsindx")||
				    extension.equals("pptindx")||
					extension.equals("mhtindx")
			   ) 
					file = filePath + docFileName; //open original document file
			else file = filePath + fileName;    	   //just display the text
		}
		Logger.log(4, "[sh  --  displayFile]", "", "INFO", "[file]="+file);
		if (hasText(userEditor)) {
			 edit.openWithEditor(userEditor, file);
		} else {
			if (displayInChooser)
					edit.openUsingChooser(file);
				else
					edit.openFile(file);
		}
		Logger.log(5, "[sh  --  displayFile]", "END");
	}
	/*
	 * Methods used to check function inputs
	 */ 
	    public static boolean hasText(String in) 
		{
			// A whitespace-only string counts as having no text; hasText is exactly the negation
			// of isBlank.
			if(in == null || in.trim().length() <= 0) 
				return(false);
			else
				return(true);
		}
		public static boolean isBlank(String in) 
		{
			if(in == null || in.trim().length() == 0) 
				return(true);
			else
				return(false);
		}
	   /**
	    * Appends a trailing separator to each argument before comparing, so "C:\a" and "c:\A\"
	    * match. The comparison ignores case throughout. A blank argument gives false rather than a
	    * match.
	    */
	   public static boolean isSameDirectory(String dirA, String dirB)
	   {
		if (isBlank(dirA)) return(false);
		if (isBlank(dirB)) return(false);
		   if (!dirA.endsWith(File.separator)) dirA = dirA + File.separator;
		   if (!dirB.endsWith(File.separator)) dirB = dirB + File.separator;
		   if (dirA.equalsIgnoreCase(dirB)) return(true); else return(false);
	   }
	   /**
	    * Removes one occurrence of token from a delimited list, checking the middle, the end, the
	    * start and the whole list in that order. The index arithmetic counts the delimiter as one
	    * character. For "a|bb|c" and token "bb", "|bb|" is found at 1, and the result is "a|" +
	    * "c" = "a|c".
	    */
	   public static String removeDelimitedToken(String listIN, String token, String delim)
	   {
		if (isBlank(listIN)) return("");
		// With assertions enabled, both list and token must already be lowercase. Every match in
		// this method is case-sensitive, so callers normalise case beforehand.
		if (!assertionsDisabled) if( !listIN.equals(listIN.toLowerCase())  )   {
			throw new AssertionError("[removeDelimitedToken_LC]:"+" token is NOT in lowercase as expected [" + listIN+ "]");
		}
		if (!assertionsDisabled) if( !(isBlank(token) || token.equals(token.toLowerCase()))  )   {
			throw new AssertionError("[removeDelimitedToken_LC]:"+" token is NOT in lowercase as expected [" + token+ "]");
		}
	       int idx = listIN.indexOf(new StringBuffer(delim).append(token).append(delim).toString());
	       if (idx>-1)
	       { 	//token is somewhere in the middle
	       	listIN = listIN.substring(0,idx+1) + listIN.substring(idx+token.length()+1+1);
		}
		else if (listIN.endsWith(new StringBuffer(delim).append(token).toString()))
			{	//token is at the end
				// The trailing token and its leading delimiter are dropped, so "a|c" with token
				// "c" becomes "a". The start case below drops the token and its following
				// delimiter: "c|a" becomes "a".
				listIN = listIN.substring(0,listIN.length()-token.length()-1);
		    }
		else if (listIN.startsWith(new StringBuffer(token).append(delim).toString()))
			{	//token is at the start
				listIN = listIN.substring(token.length()+1);
			} 
		 else if (listIN.equals(token))
	         	{	//it is alone
	         		listIN = "";
	         	} 
		return(listIN);
	   }
	   /**
	    * Only the whole-list comparison ignores case; the other checks match token exactly. Unlike
	    * removeDelimitedToken, the end and start cases look for the token with a delimiter on both
	    * sides. A plain "a|tok" is therefore returned unchanged.
	    */
	   public static String removeDelimitedTokenIgnoreCase(String listIN, String token, String delim)
	   {
		if (isBlank(listIN)) return("");
		if (listIN.equalsIgnoreCase(token))
			listIN = "";
		else if (listIN.endsWith(new StringBuffer(delim).append(token).append(delim).toString()))
			{	//token is at the end
				listIN = listIN.substring(0,listIN.length()-token.length()-1);
			}
		else if (listIN.startsWith(new StringBuffer(delim).append(token).append(delim).toString()))
			{	//token is at the start
				listIN = listIN.substring(token.length()+1);
			} 
		else 
			{
	       int idx = listIN.indexOf(new StringBuffer(delim).append(token).append(delim).toString());
	       if (idx>-1)
	       { 	//token is somewhere in the middle
	       	listIN = listIN.substring(0,idx+1) + listIN.substring(idx+token.length()+1+1);
		    }
	         }
		return(listIN);
	   }
	   /**
	    * Appends token only when existsDelimitedToken finds no whole-token match. Adding "b" to
	    * "a|b" leaves the list unchanged, while "ab" is still appended. A blank token returns
	    * listIN as is; a blank list returns the token alone, without a delimiter.
	    */
	   public static String addDelimitedToken(String listIN, String token, String delim)
	   {
	       if (isBlank(token)) return(listIN);
	       if (isBlank(listIN)) return(token);
			if (!assertionsDisabled) if( !token.equals(token.toLowerCase())  )   {
				throw new AssertionError("[addDelimitedToken_LC]:"+" token is NOT in lowercase as expected [" + token+ "]");
			}
			if (!existsDelimitedToken(listIN, token, delim))
				return(new StringBuffer(listIN).append(delim).append(token).toString());
			else
				return(listIN);
	   }
	   /**
	    * Returns the '|'-separated tokens of the shorter list (by string length) that also occur
	    * as whole tokens in the longer list, in the shorter list's order. Lists equal apart from
	    * case come back as tok1. For "a|b|c" and "b|d", tok2 is split and only "b" is found, as
	    * "|b|", giving "b".
	    */
	   public static String intersectTokens(String tok1, String tok2)
	   {
	      if (isBlank(tok1)) return("");
	      if (isBlank(tok2)) return("");
		if ( tok1.equalsIgnoreCase(tok2) ) return(tok1);
		StringBuffer res = new StringBuffer();
		String[] smaller = null;
		// When both lists have the same length, tok2 is the one split into tokens and tok1 is
		// searched.
		if (tok1.length()<tok2.length())
			smaller = tok1.split("\\|");
		else
			smaller = tok2.split("\\|");
			for (int i=0; i<smaller.length;i++) {
				String larger = (tok1.length()<tok2.length()) ? tok2 : tok1;
				String token = smaller[i];
				boolean found = false;
				if (!isBlank(larger)) {
					if (larger.equalsIgnoreCase(token)) found = true;
					else if (larger.endsWith(new StringBuffer("|").append(token).toString())) found = true;
					else if (larger.startsWith(new StringBuffer(token).append("|").toString())) found = true;
					else if (larger.indexOf(new StringBuffer("|").append(token).append("|").toString())>-1) found = true;
				}
				if ( found ) {
					if (res.length()>0) res.append("|");
						res.append(smaller[i]);
				}
			}
		     return (res.toString()); 
	   }
	   /**
	    * True when token appears as a whole element of listIN: between two delimiters, at the end
	    * after one, at the start before one, or as the entire list. A blank list always gives
	    * false, and any delimiter length works here.
	    */
	   private static boolean existsDelimitedToken(String listIN, String token, String delim)
	   {
		boolean res = false; 
		if (!isBlank(listIN))
		{
		if (!assertionsDisabled) if( !(isBlank(token) || token.equals(token.toLowerCase()))  )   {
			throw new AssertionError("[existsDelimitedToken_LC]:"+" token is NOT in lowercase as expected [" + token+ "]");
		}
	    if (listIN.indexOf(new StringBuffer(delim).append(token).append(delim).toString())>-1) res=true ;
	    else
		if  (listIN.endsWith(new StringBuffer(delim).append(token).toString())) res=true ;
		else
		if (listIN.startsWith(new StringBuffer(token).append(delim).toString())) res=true ;
		else
		if (listIN.equals(token)) res=true;
		else res=false ;
		}
		return(res);
	   }
		public static String joinWithChar(String[] toJoin, char delim)
		{
		  // Null or empty arrays give "". Null elements are appended by StringBuffer as the text
		  // "null".
		  if (toJoin==null  || toJoin.length<1) return("");
		  StringBuffer res = new StringBuffer();
		  for (int i=0; i<toJoin.length;i++)
		  {
			if (i>0) res.append(delim); //join
		    res.append(toJoin[i]);
		  }
		  return(res.toString());
		}
	   public static String[] getAbsolutePaths(File[] filesIN)
	   {
		 // Returns null, not an empty array, for null or empty input. getMultipleFileNamesFromUser
		 // passes that result straight to its caller.
		 if(filesIN==null || filesIN.length<1) return(null);
		 String[] res = new String[filesIN.length];
		 for (int i=0; i<filesIN.length;i++)
			res[i] = filesIN[i].getAbsolutePath();
		return(res);
	   }
	   /**
	    * split string according to the regular expression provided
	    */	   
		public static String[] splitTokens(String toSplit, String delim)
		{
		  // delim is a regular expression handed to String.split, so a literal "|" must be given
		  // as "\\|". A blank input gives null rather than an empty array.
		  if (isBlank(toSplit) ) return(null);
		  String[] res = toSplit.split(delim);
		  return(res);
		}
		public static String[] toStringArray(Object[] toConvert)
		{
		  // Each element goes through string concatenation, so null elements become "null". Null
		  // or empty input gives null.
		  if (toConvert==null  || toConvert.length<1) return(null);
		  String[] res = new String[toConvert.length];
		  for (int i=0; i<toConvert.length;i++)
		    res[i] = "" + toConvert[i];
		  return(res);
		}
	  public static String joinLines(Object[] toJoin, char delim)
	  {
		// Every element, the last included, is terminated with '\n'. Two elements "a" and "b" give
		// "a\nb\n".
		if (toJoin==null  || toJoin.length<1) return("");
		String res = ""; 
		for (int i=0; i<toJoin.length;i++)
		{
		 res = res + new StringBuffer("" + toJoin[i]).append('\n');
		}
		return(res);
	  } 	   
	   /**
	    * Pads the toExtend StringBuffer with zeros until the length value given is a multiple of range
	    * The padding is performed on the left
	    */	      
		public static String padWithZeros(StringBuffer toExtend, int range)
		{
		 	// An empty buffer returns "" rather than a run of zeros. The buffer passed in is
		 	// modified in place, so the caller sees the padding too.
		 	if (toExtend.length()==0) return("");
		 	int initialLen = toExtend.length();
		 	int extend = 0;
		 	// For "12345" with range 4, 5 % 4 = 1, so 3 zeros go in front, giving "00012345". A
		 	// length that is already a multiple of range is left untouched.
		 	if ((extend = initialLen % range) !=0)
		 	{
		 		for (int i=0; i<range - extend; i++) 
		 			toExtend.insert(0,"0");
		 	}
		 	return(toExtend.toString());
		}
		/**
		 * Formats value as exactly range characters. Longer numbers are cut to their first range
		 * characters, and shorter ones are left-padded with zeros. For 42 with range 5, the loop
		 * inserts 5 - 2 % 5 = 3 zeros, giving "00042"; 123456 with range 4 gives "1234".
		 */
		public static String formatFixedWidth(int value, int range)
		{
		  StringBuffer res = new StringBuffer(String.valueOf(value));
		  if (res.length()>range) return(res.substring(0,range));
		  if (res.length()==range) return(res.toString());
		  int initialLen = res.length();
		  for (int i=0; i<range - initialLen % range; i++) 
			  res.insert(0,"0");
		  return(res.toString());
		}
	   /**
	    * globally replaces each occurrence of old string by the new string
	    */	      
	    public static String replaceAllOccurrences(String input, String old, String vnew)
		{
		 	// Any blank input, even whitespace only, returns "". Occurrences are replaced left to
		 	// right, each search starting after the previous replacement, so inserted text is not
		 	// rescanned in the same pass. A null old returns the input unchanged.
		 	if (isBlank(input)) return("");
		 	if (old==null) return(input);
		 	StringBuffer output = new StringBuffer();
			int pos = 0;
			int lastLoc = 0;
		    int patLen= old.length();
		    // The loop runs until indexOf reports -1; pos starts at 0 only so that the loop is
		    // entered.
		    while (pos>-1) {
		      if((pos=input.indexOf(old,lastLoc))>-1) {
		        output.append(input.substring(lastLoc, pos));
		        output.append(vnew);
		        lastLoc = pos + patLen;
		      }
		    }
		    output.append(input.substring(lastLoc));
		    // When the result still contains old and vnew does not, the method recurses, which
		    // catches occurrences formed by joining pieces. "aab" with old "ab" and vnew "b" gives
		    // "ab" on the first pass and "b" on the second. When vnew contains old, it never
		    // recurses.
		    if((vnew.indexOf(old,0)==-1) && (output.indexOf(old, 0)>-1) ) {
		    	return(replaceAllOccurrences(output.toString(), old ,vnew));
		    }
		    return(output.toString());
		
		}
	   /**
	    * renames an existing file 
	    */	      
		 public static synchronized boolean renameFile(String fileOld, String fileNew)
		 {
		  File inFile = new File(fileOld);  // Create a File object for input file
		  File outFile = new File(fileNew);  // Create a File object for output file
		  // The checks run in this order: source missing, target already present, source neither
		  // readable nor writable. Each one logs and returns false without touching the disk.
		  if( !inFile.exists() )
		  {
		    Logger.log(1, "[sh  --  renameFile]", "", "ERROR",  "File: " + fileOld + " could NOT be found!");
		    return(false);
		  }
		  else if( outFile.exists() )
		  {
	      Logger.log(4, "[sh  --  renameFile]", "", "INFO",  "File: " + fileOld + " could NOT be renamed because the new filename already exists!");
		    return(false);
		  }
		  else if( !inFile.canWrite() && !inFile.canRead() )
		  {
	      Logger.log(1, "[sh  --  renameFile]", "", "ERROR", "File: " + fileOld + " could NOT be renamed because its locked!");
		    return(false);
		  }
		  // perform the actual renaming
		    inFile.renameTo(outFile);
		    // Success is judged by whether the target exists after renameTo.
		    if (outFile.exists())
		      Logger.log(4, "[sh  --  renameFile]", "", "INFO", "File: " + fileOld + " has been renamed to ["+fileNew+"]");
		    else
		    {
		      Logger.log(1, "[sh  --  renameFile]", "", "ERROR", "File: " + fileOld + " could not be renamed to ["+fileNew+"]");
		      return(false);
		    }
		  return(true);
		 }
	   /**
	    * checks a name against the allowed characters; the flag is set when the name does not comply
	    */	      
	public static NamedFlag sanitizeName(String itemIN, char replaceWith, boolean splitPath, int maxLen)
	   {
		Logger.log(5, "[sh  --  fixNameLtd]", "START", "", "["+(splitPath ? "FILE" : "DIR")+"]"+" ["+ "SIMULATION"+"]"+" ["+itemIN+"]");
		if (!assertionsDisabled) if( !(isBlank(itemIN) || itemIN.equals(itemIN.toLowerCase()))  )   {
			throw new AssertionError("[fixNameLtd]:"+" filename is NOT in lowercase as expected [" + itemIN+ "]");
		}
		  // Only lowercase letters, digits, the two separators, colon, dot, underscore and hyphen
		  // are allowed. This is why the input must be lowercase: an uppercase letter would count
		  // as disallowed.
		  String allowedChars = "\\/:.0123456789abcdefghijklmnopqrstuvwxyz_-";
		  String fileName = null;
		  String fPath = "";
		  // With splitPath only the final name is checked. The directory part is set aside and
		  // prepended again to the returned name, so characters in directories never raise the
		  // flag.
		  if (splitPath)
		  {
		  	fPath = getPathPart(itemIN);
		  	fileName = getFileName(itemIN);
		  }
		  else
		      fileName = itemIN;

		  StringBuffer buffer = new StringBuffer(fileName);
		  char currentChar = ' ';
		  int  lastDotPos = fileName.lastIndexOf(".");
		  // Replace disallowed characters by a space
		  for(int pos=0; pos<fileName.length(); pos++)
		  {
		    currentChar = fileName.charAt(pos);
		    if ( allowedChars.indexOf(currentChar) == -1) //character not found
		    	if (pos!=lastDotPos)
		    		buffer.setCharAt(pos, ' ');
		  }
		  // Display warning message if one or more characters were altered
		  if( !fileName.equals(buffer.toString())){
		      Logger.log(3, "[sh  --  fixNameLtd]", "", "WARNING", "[" + fileName+ "] does not comply to given naming conventions.");
		      Logger.log(6, "[sh  --  fixNameLtd]", "END");
			 // The flag is true when at least one character of the name fell outside the allowed
			 // set; otherwise it is false with the same path and name.
			 return(new NamedFlag(new StringBuffer(fPath).append(fileName).toString(), true));
		  } else {
			Logger.log(6, "[sh  --  fixNameLtd]", "END");
			return(new NamedFlag(new StringBuffer(fPath).append(buffer.toString()).toString(), false));
		  }
	     
	  }

	/**
	 * Finds the smallest positive count such that the path with that number appended directly (no
	 * separator, no dot) does not exist. If "C:\d\a.txt" and "C:\d\a.txt1" exist, it returns "2".
	 * Blank arguments or a file that does not exist return "", so "" means there is no conflict.
	 */
	public static String getConflictIndex(String location, String filename)
	{
	  if(isBlank(location)) return("");
	  if(isBlank(filename)) return("");
	  String path = new StringBuffer(location).append(location.endsWith(File.separator) ? "" : File.separator).append(filename).toString();
	  File fileName = new File(path);
	  if( !fileName.exists() ) return("");
	  int count = 0;
	  boolean fileIsClear = false;
	  String newKey = null;
	    while(!fileIsClear) { 
			count++;
		  newKey = path + count;
		  fileName = new File(newKey);
		  if ( fileName.exists() != true) fileIsClear =true;
		}
		return(String.valueOf(count));
	}
	/**
	 * Like getConflictIndex, but puts the number between stem and extension and returns the whole
	 * new name: with "report.pdf" and "report1.pdf" present it returns "report2.pdf". getFileStem
	 * lowercases and cuts at the first dot, and the extension is lowercased, so "A.b.PDF" yields
	 * "a1.pdf".
	 */
	public static String getNonConflictingIndexableName(String location, String filename)
	{
	  Logger.log(6, "[sh  --  getNonConflictingIndexableName]", "START", "", "["+location+"]", "["+filename+"]");
	  if(isBlank(location)) return("");
	  if(isBlank(filename)) return("");
	  String locID = (location.endsWith(File.separator) ? location : location+File.separator);
	  String path = locID + filename;
	  File fileName = new File(path);
	  // A name is returned only when filename already exists in location; otherwise the result is
	  // "".
	  if( !fileName.exists() ) return("");
	  String baseKey = getFileStem(filename);
	  String ext = getFileExtension(filename);
	  int count = 0;
	  boolean fileIsClear = false;
	  String newKey = null;
	    while(!fileIsClear) { 
		  count++;
		  newKey = new StringBuffer(locID).append(baseKey).append(count).append(".").append(ext).toString();
		  fileName = new File(newKey);
		  if ( fileName.exists() != true) fileIsClear =true;
		}
		return(new StringBuffer(baseKey).append(count).append(".").append(ext).toString());
	}
	/**
	 * lists the given file and its numbered siblings (same name followed by digits) in the location
	 */
	public static String[] findNumberedSiblings(String location, String filename)
	{
		  if(isBlank(location)) return(null);
		  if(isBlank(filename)) return(null);
		  // path is compared with the absolute path of each directory entry, so location must be
		  // absolute for the equality and prefix tests to match anything.
		  String path = new StringBuffer(location).append(location.endsWith(File.separator) ? "" : File.separator).append(filename).toString();
		  File fPath = new File(location);
		  String[] neighbours = null;
		  int pos=-1;
		  File[] vect = fPath.listFiles(); 	//get all files in the directory
		  		// filter out only numbered siblings of the file
		  if ( !(vect==null || vect.length<=0))
		  {
		  	// copies is sized for the worst case and trimmed by copyOf to pos+1 entries. A
		  	// readable directory with no match gives an empty array; a directory that is empty or
		  	// cannot be listed gives null.
		  	String[] copies = new String[vect.length];
		  	for (int i=0; i<vect.length;i++)
		  	{
		  	// The file itself is matched ignoring case. Numbered siblings are found with a
		  	// case-sensitive startsWith on the same prefix.
		  	if( vect[i].getAbsolutePath().equalsIgnoreCase(path) ) {
		  			// keep unnumbered siblings
		  		copies[++pos] = new String(path);
		  		
		  	} else if ( !(path.length()>vect[i].getAbsolutePath().length()) ) {
		  		if (vect[i].getAbsolutePath().startsWith(path)) {
		  			String trail = vect[i].getAbsolutePath().substring(path.length());
		  			// The regex matches any trail that contains a non-digit, so only all-digit
		  			// trails reach parseInt. parseInt then rejects digit runs too long for an int,
		  			// for example "a.txt99999999999", and those are skipped.
		  			if  ( !(Pattern.compile(".*?[^0-9]+?.*?").matcher(trail).matches()) ) {
		  				try {
		  					Integer.parseInt(trail);  //filter out integers
		  				copies[++pos] = new String(vect[i].getAbsolutePath());
		  				} 
		  			catch (NumberFormatException e) {
				            //not an integer!
		  		}
		  			} 
		  		}
		  	}
		  }
		  //copy into a new smaller array
		  neighbours = Arrays.copyOf(copies, pos+1);
			} 
			return(neighbours); 
		
		}
/**
 * Returns absolute paths of the regular files directly in location whose path ends with "." plus
 * extension. The comparison is case-sensitive and subdirectories are not searched. Blank
 * arguments, or a directory that is empty or cannot be listed, give null; no match gives an empty
 * array.
 */
public static String[] listFilesWithExtension(String location, String extension)
{
	  if(isBlank(location)) return(null);
	  if(isBlank(extension)) return(null);
	  String path = new StringBuffer(location).append(location.endsWith(File.separator) ? "" : File.separator).toString();
	  File fPath = new File(path);
	  String[] neighbours = null;
	  int pos=-1;
	  File[] vect = fPath.listFiles(); 		//get all files in the directory
	  		// keep only the files having the extension
	  if ( !(vect==null || vect.length<=0))
	  {
		  String[] copies = new String[vect.length];
		  for (int i=0; i<vect.length;i++)
		  {
			  if ( vect[i].isFile() && vect[i].getAbsolutePath().endsWith("."+extension)) {
		  		copies[++pos] = vect[i].getAbsolutePath();
		  	}
		  }
		  //copy into a new smaller array
		  neighbours = Arrays.copyOf(copies, pos+1);
	} 
	return(neighbours); 

}
/**
 * deletes a file from disk 
 * @return true if file has been deleted. false in all other cases
 */	      
public static synchronized boolean deleteFile(String filename)
{
  File inFile = new File(filename);   // Create a File object for input file

  // Same precondition checks as renameFile. Success is judged by the file no longer existing
  // afterwards, not by what delete() returns.
  if( !inFile.exists() )
  {
    Logger.log(4, "[sh  --  deleteFile]", "", "INFO", "File: " + filename + " could not be found!");
    return(false);
  }
  else if( !inFile.canWrite() && !inFile.canRead() )
  {
    Logger.log(4, "[sh  --  deleteFile]", "", "INFO", "File: " + filename + " cannot be deleted because its locked!");
    return(false);
  }
  Logger.log(6, "[sh  --  deleteFile]", "", "INFO", "Deleting File [" + filename + "]");
  inFile.delete();
  if (! inFile.exists()) {
    Logger.log(4, "[sh  --  deleteFile]", "", "INFO", "File: " + filename + " has been deleted!");
		return(true);
  } else {
    Logger.log(4, "[sh  --  deleteFile]", "", "INFO", "File: " + filename + " could NOT be deleted!");
    return(false);
    }
}

/**
 * Wraps File.createTempFile: filename is the prefix, which Java requires to be at least three
 * characters, and extension is the suffix, with null meaning ".tmp". Any failure re-enables the
 * main window's buttons, logs and returns null, so callers must check for null.
 */
public static File createTempFileIn(String filename, String extension, String outdir)
{
	  File tmpFile = null;
	  try {
		tmpFile = File.createTempFile(filename, extension, new File(outdir));
	  }
	  catch (Exception e) {
  	    yxIxanosMain.enableButtons();
	    Logger.log(2, "[sh  --  createTempFile]", "END", "ERROR", "Could not create new File!");
  	  	return(null);
		}
	  return(tmpFile);
}

/**
 * Probes write access by creating, then deleting, a temporary file in dirName, and answers "Y" or
 * "N". A directory that does not exist also gives "N", because createTempFile throws IOException
 * for it.
 */
public static String checkWriteAccess(String dirName)  {
	 File tmpFile = null;
	 try {
			tmpFile = File.createTempFile("____yx", ".____yx", new File(dirName));
		} catch (IOException e) {
				Logger.log(1, "[sh  --  checkWriteAccess]", "", "ERROR", "No Write Access in ["+dirName+"] [01]");
				return("N");
		}
		catch (SecurityException s) {
			Logger.log(1, "[sh  --  checkWriteAccess]", "", "ERROR", "No Write Access in ["+dirName+"] [02]");
			return("N");
			}
	 try {
	    tmpFile.delete();
	 }
	  catch (SecurityException s) {
	  }
	  Logger.log(5, "[sh  --  checkWriteAccess]", "END", "INFO", "Returns ["+"Y"+"]");
	  return("Y");
	}
	  public static String getFileStem(String path)
	  {
	      // Lowercased file name up to its first dot, so "Archive.TAR.GZ" gives "archive". A name
	      // without a dot comes back whole.
	      String plainName = getLowerCaseFileName(path);
	      int idx = plainName.indexOf(".");
	      if (idx==-1) return(plainName);
	      return (plainName.substring(0, idx));
	  }
	  /**
	   * outputs the filename part of the given path in lower case
	   */
	  public static String getLowerCaseFileName(String path)
	  {
	      // Takes the later of the last backslash and the last slash, so mixed-separator paths
	      // such as "C:\a/b\c.txt" split correctly on either platform.
	      int idx = Math.max(path.lastIndexOf('\\'), path.lastIndexOf('/'));
	      if (idx==-1) return(path.toLowerCase());
	      return (path.substring(idx+1).toLowerCase());
	    }
	 /**
	  * outputs the value of the filename as stored in the path given
	  */
	 public static String getFileName(String path)
	 {
	      int idx = Math.max(path.lastIndexOf('\\'), path.lastIndexOf('/'));
	      if (idx==-1) return(path);
	      return (path.substring(idx+1));
	   }

	  /**
	   * Keeps the trailing separator, so "C:\a\b.txt" gives "C:\a\". A bare name gives "".
	   * getPathPart computes the same result.
	   */
	  public static String getParentPath(String fileName)
	  {
	  	int idx = Math.max(fileName.lastIndexOf('\\'), fileName.lastIndexOf('/'));
	    if (idx>-1)
	   			return (fileName.substring(0,idx+1));
	  	else
	  		return("");	
	  }
	  public static String getPathPart(String filename)
	  {
	  	int idx = Math.max(filename.lastIndexOf('\\'), filename.lastIndexOf('/'));
	    if (idx>-1)
	    {
	    	String res = filename.substring(0,idx+1);
			return (res);
	    }
	  	else
	  	{
	  		return("");	
	  	}
	  }
	  /**
	   * Cuts at the last separator first, so a dot in a directory name is ignored:
	   * "C:\v1.2\readme" gives "". The extension is returned lowercased and without its dot;
	   * "a.tar.gz" gives "gz". getFileExtensionAsIs is identical but keeps the case.
	   */
	  public static String getFileExtension(String filename)
	  {
	  	if (isBlank(filename)) return("");
	  	int idx = Math.max(filename.lastIndexOf('\\'), filename.lastIndexOf('/'));
	    if (idx>-1)
	    {
	    	filename = filename.substring(idx);
	    }
	  	idx = filename.lastIndexOf('.');
	    if (idx>-1)
	    {
	   			return (filename.substring(idx+1).toLowerCase());
	    }
	  	else
	  	{
	  		return("");	
	  	}
	  }
	  public static String getFileExtensionAsIs(String filename)
	  {
	  	if (isBlank(filename)) return("");
	  	int idx = Math.max(filename.lastIndexOf('\\'), filename.lastIndexOf('/'));
	    if (idx>-1)
	    {
	    	filename = filename.substring(idx);
	    }
	  	idx = filename.lastIndexOf('.');
	    if (idx>-1)
	    {
	   			return (filename.substring(idx+1));
	    }
	  	else
	  	{
	  		return("");	
	  	}
	  }

	/**
	* checks whether a text contains the supplied substring or not
	*/	
	public static boolean containsText(String text, String subString)
	{
		// A null text throws NullPointerException. An empty subString always counts as contained,
		// since indexOf("") returns 0.
		if (text.indexOf(subString) >-1) 
			return (true);
		else
			return (false);

	}
	/**
	 * Stream that startProcess gives to ProcessMonitor for the child process. Each launcher
	 * assigns it just before calling startProcess, so the value set by the most recent launcher is
	 * the one used.
	 */
	private static OutputStream processOutput=null;
	
	/**
	 * Launches the argument array directly, without a shell unless the array names one, and
	 * attaches the monitor before returning. Each caller decides whether to waitFor the process.
	 */
	private static Process startProcess(String[] splitCall) throws java.io.IOException
	{
		Process p = Runtime.getRuntime().exec(splitCall );
		ProcessMonitor.monitorProcess(p, processOutput);
		return(p);
	}
	/*
	 * a path is passed to cmd.exe between double quotes, so it must not contain one itself
	 */
	private static boolean isQuotablePath(String path)
	{
		// Also rejects null. runFile, dropTree, fileCopy, xCopy and resetFileAttributes all use it
		// as a gate before building a quoted command line.
		return(path != null && path.indexOf('"') == -1);
	}
/**
 * executes the passed file as an external process.
 * Method runs program as a detached process and returns immediately
 */	
public static synchronized void runFile(String filename, boolean outToGUI)
{
  Logger.log(5, "[sh  --  runFile]", "START", "", "File="+filename);
  File inFile = new File(filename);   // Create a File object for input file
  // Only an existing regular file with extension exe, bat, com or cmd is run. getFileExtension
  // lowercases, so "SETUP.EXE" passes.
  if( !inFile.isFile() || !(getFileExtension(filename).equals("exe") || getFileExtension(filename).equals("bat") || getFileExtension(filename).equals("com") || getFileExtension(filename).equals("cmd")))
      {
	      Logger.log(3, "[sh  --  runFile]", "","WARNING", "File is not executable : [" + filename + "]");
		  return;
      }
  if ( !isQuotablePath(filename) )
      {
	      Logger.log(3, "[sh  --  runFile]", "","WARNING", "Invalid File name : [" + filename + "]");
		  return;
      }
  boolean extCMD = false;
  String ext = getFileExtension(filename);
  String[] call = new String[3]; 
  try {
       // Batch files are run through "cmd.exe /c" with the quoted path as third argument. Other
       // executables are started directly, with the two remaining slots set to empty strings.
       if (ext.equalsIgnoreCase("bat") ||  ext.equalsIgnoreCase("cmd")) extCMD = true;
       String item =filename ;
       // The path is quoted only once; a leading quote is taken to mean it is already quoted.
       if ( !item.startsWith("\"") )
         item = "\""+item+"\"";
       call[0] = (extCMD) ? "cmd.exe" : item ;
       call[1] = (extCMD) ? "/c" : "";
       call[2] = (extCMD) ? item : "";
	       processOutput = yxIxanosMain.aPrintStream;
		   startProcess(call);

   }
   catch(IOException ex) {
     Logger.log(1, "[sh  --  runFile]",  "", "ERROR",      "IOException :: " + joinWithChar(call,' '));
     ex.printStackTrace();
   }
   catch(Exception ex) { // any kind of exception will do
     Logger.log(1, "[sh  --  runFile]", "","ERROR",    "  Exception :: " + joinWithChar(call,' '));
     ex.printStackTrace();
   }
   finally {
     // The argument array is cleared whether or not the launch succeeded. The process is not
     // waited for, so runFile returns while the program is still running.
     Arrays.fill(call,null);
   }
   Logger.log(5, "[sh  --  runFile]", "END");
}

/**
 * Creates the configured temp dir if it is missing. If it still does not exist afterwards, the
 * method falls back to "temp" under the run dir, which is not created here. Either way the result
 * ends with a separator.
 */
public static synchronized String getTempDir()
  {
	  /*
	  * uses the configured temp dir when it is set and can be created,
	  * the "temp" directory below the run dir otherwise
	 */
	  
	  StringBuffer tmp = new StringBuffer(AppConfig.parameters.getProperty("yx_temp_dir"));
	  if(FileUtils.isBlank(tmp.toString())) { 
	    tmp = new StringBuffer(AppConfig.getRunDir()).append("temp").append(File.separator);
	  } else {
		   if (!tmp.toString().endsWith(File.separator)) tmp.append(File.separator);
		   		   File ck = new File(tmp.toString());
			   try {
				   ck.mkdirs();
			   } catch (Exception e) {
			}	
			if ( !ck.exists() ) 
	    	tmp = new StringBuffer(AppConfig.getRunDir()).append("temp").append(File.separator);
	  }
    	return(tmp.toString());
  }
  
  /**
   * Deletes the whole tree, then calls getTempDir, which recreates the configured temp dir if
   * dirName was that directory or contained it.
   */
  public static synchronized void resetTree(String dirName)
  {
	  dropTree(dirName);
	  getTempDir(); 	//make sure the tmp dir does exist
  }
    /**
     * Removes dirName and everything below it with "RMDIR /Q /S" in the command shell, and waits
     * for it to finish. A directory that does not exist is a no-op. A non-zero exit code or an
     * exception is only logged; the method never reports failure to the caller.
     */
    public static synchronized  void dropTree(String dirName)
    {
      Logger.log(6, "[sh  --  dropTree]", "START", "INFO", "tree to drop=" + dirName);
      File f = new File(dirName);
      String args[] = null ;
      
   // nothing to drop if the dir does not exist
      if ( !f.exists() ) {
	        Logger.log(6, "[sh  --  dropTree]", "END");
	        return; 
      }
      if ( !isQuotablePath(dirName) ) {
	        Logger.log(3, "[sh  --  dropTree]", "", "WARNING", "Invalid Directory name [" + dirName + "]");
	        Logger.log(6, "[sh  --  dropTree]", "END");
	        return; 
      }

      String cmd = "RMDIR /Q /S "+"\""+dirName+"\"";
      args = new String[]{"cmd.exe", "/c", cmd};
      int rc;
      try {
      	    processOutput = yxIxanosMain.aPrintStream;
      	 	Process p = startProcess(args);
            //Suspends current method until p has terminated
            rc = p.waitFor();
				 if (rc != 0) { 
			   Logger.log(3, "[sh  --  dropTree]", "", "WARNING", "Statement executed with Errors [Result="+rc+"]"+"  "+joinWithChar(args, ' ') );
		    	    }
    } catch(Exception ex) { // any kind of exception will do
            Logger.log(1, "[sh  --  dropTree]", "", "ERROR", "-01 TIMEOUT :: " + joinWithChar(args, ' ') );
            ex.printStackTrace();
    }	
	Arrays.fill(args,null);
	Logger.log(7, "[sh  --  dropTree]", "END");
	return;     
  }
  /**
   * Copies one file through the shell's COPY after validating both names. It refuses names that
   * are identical ignoring case, a missing or directory source, and a directory target. Returns
   * true only when COPY exits with 0; exit codes 1, 2, 4 and 5 get a readable message in the log
   * line.
   */
  public static boolean fileCopy(String fromFileName, String toFileName) {
	  if (verbose) System.out.println( "[sh  --  fileCopy] START [" + fromFileName +"] ["+ toFileName +"]");
	  if (isBlank(fromFileName) || isBlank(toFileName)) {
		  System.out.println( "[sh  --  fileCopy] END WARNING" + 
				  ( (isBlank(fromFileName)) ?  "Source directory is empty!" : "Target directory is empty!"));
		  return(false);
	  }
	  if (!isQuotablePath(fromFileName) || !isQuotablePath(toFileName)) {
		  System.out.println( "[sh  --  fileCopy] END WARNING invalid file name ["+fromFileName+"] ["+toFileName+"]");
		  return(false);
	  }
	  if (fromFileName.equalsIgnoreCase(toFileName)) {
		  System.out.println( "[sh  --  fileCopy] END WARNING source and target files are identical.");
		  return(false);
	  }
	  File fromFile = null, toFile = null; 
	  try {
		  
			  fromFile  = new File( fromFileName );
			  toFile    = new File( toFileName );
			  
			  if ( !fromFile.exists() ) {
				  System.out.println( "[sh  --  fileCopy] END WARNING Source doesnt exist! ["+fromFileName+"]");
				  return (false);
			  }
			  if ( fromFile.isDirectory() ) {
				  System.out.println( "[sh  --  fileCopy] END WARNING Source is a directory! ["+fromFileName+"]");
				  return (false);
			  }
			  if ( toFile.isDirectory() ){
				  System.out.println( "[sh  --  fileCopy] END WARNING Target is a directory! ["+toFileName+"]");
				  return (false);
			  }
			  
			  // The target's parent directories are created only when the target file does not
			  // exist yet; an existing target already has its directory.
			  if ( !toFile.exists() ) {
				    String parentDirectory = getParentPath(toFileName);
					File parent = new File (parentDirectory);
					if ( !parent.exists() ) {
						try {
						parent.mkdirs();
						} catch (Exception e) {
							e.printStackTrace();
							return(false);
						}
					}	  
			  }
			  // /Y suppresses the overwrite confirmation
			  String cmd = "COPY /Y "+"\""+fromFileName+"\" \""+toFileName+"\" ";
			  System.out.println("sh.fileCopy: " +cmd);
			  String args[]  = new String[]{"cmd","/c", cmd};
			  System.out.println(joinWithChar(args, ' '));
			  processOutput = yxIxanosMain.aPrintStream;
			  Process p      = startProcess(args);
	            //Suspends current method until p has terminated
	            int exitcode = p.waitFor();
				 if (exitcode != 0) { 
					 String errMsg = ((exitcode==1) ? "[No files were found to copy.]" :
						 (exitcode==2 ? "[The user pressed CTRL+C to terminate fileCopy.]" :
					 (exitcode==4 ? "[Not enough memory or disk space, or invalid drive name.]" :
					 (exitcode==5 ? "[Disk write error occurred.]" : "") )))
					 ;
			   System.out.println( "[sh  --  fileCopy] WARNING"+"Statement executed with Errors [Result="+exitcode+"]"+errMsg+"  "+joinWithChar(args, ' ') );
			   return (false);
			   	    } else  {
					    Arrays.fill(args,null);
			   	    }
			   	    
	            }catch (InterruptedException e) {
	        		System.out.println( "[sh  --  fileCopy] ERROR 01");
			  e.printStackTrace();
				return (false);
	        	}	
	            catch (IOException e) {
	        		System.out.println( "[sh  --  fileCopy] ERROR 02");
				  e.printStackTrace();
					return (false);

	          }	
          if (verbose) System.out.println( "[sh  --  fileCopy] END returns ["+"true"+"]");
          return (true);
	}
/**
 * Copies a directory tree with XCOPY or, when dirA is not a directory, a single file with COPY.
 * Trailing separators are stripped first, so "C:\a\" and "C:\a" compare equal. For a directory
 * source dirB is created up front; for a file source only dirB's parent is created.
 */
public static boolean xCopy(String dirA, String dirB)
  {
	  if (verbose) System.out.println( "[sh  --  xCopy] START [" + dirA +"] ["+ dirB +"]");
	  if (isBlank(dirA) || isBlank(dirB)) {
		  System.out.println( "[sh  --  xCopy] END WARNING" + 
				  ( (isBlank(dirA)) ?  "Source directory is empty!" : "Target directory is empty!"));
		  return(false);
	  }
	  if (!isQuotablePath(dirA) || !isQuotablePath(dirB)) {
		  System.out.println( "[sh  --  xCopy] END WARNING invalid path ["+dirA+"] ["+dirB+"]");
		  return(false);
	  }
	  if (dirA.endsWith(File.separator)) dirA = dirA.substring(0,dirA.length()-1);
	  if (dirB.endsWith(File.separator)) dirB = dirB.substring(0,dirB.length()-1);
	  if (dirA.equalsIgnoreCase(dirB)) {
		  System.out.println( "[sh  --  xCopy] END WARNING source and target directory are identical.");
		  return(false);
	  }
	  File fDirA = null, fDirB = null; 
	  try {
		  
			  String cmd = "";
			  boolean targetIsNamed = false;
			  File parent;
			  fDirA   = new File( dirA );
			  if(fDirA.isDirectory()) {
					if (hasText(getDirName(dirA))) {
						fDirB   = new File( dirB );
						try {
							fDirB.mkdirs();
						} catch (Exception e) {
							e.printStackTrace();
						}	
					}
			  } else {
					String parentDirectory = getParentPath(dirB);
					parent = new File (parentDirectory);
					try {
						parent.mkdirs();
					} catch (Exception e) {
						parent = null;
						e.printStackTrace();
					}	
 					String filename=getLowerCaseFileName(dirA);
					// A target whose lowercased path ends with the source's lowercased file name
					// is taken as the full target file path. Otherwise dirB is treated as a
					// directory and the file name is appended: "C:\a\x.txt" to "D:\b" copies to
					// "D:\b\x.txt".
					if (dirB.toLowerCase().endsWith(filename)) targetIsNamed = true;
			  }
			  Logger.log(8, "[sh  --  xCopy]", "", "INFO", "Tree to XCopy [" + dirA+ "]  [" +dirB + "]");
			  // XCOPY for directory trees, COPY for single files
			  cmd = (fDirA.isDirectory() ? "XCOPY "+ "/H "+ "/G " +  "/D /Y /E /S /C /Q /R " :"COPY  /Y ")
			  + "\""+dirA+"\" \""+
					  ((fDirA.isDirectory() || targetIsNamed)? dirB : dirB+(dirB.endsWith(File.separator) ? "" : File.separator)+getFileName(dirA)) +"\" " ;
			  // /D copies only files newer than the target copy, /C continues past errors and /R
			  // overwrites read-only files, so running xCopy again updates an existing tree
			  // instead of stopping on files already there.
			  String[] args  = new String[]{"cmd","/c", cmd};
			  System.out.println(joinWithChar(args, ' '));
			  processOutput = yxIxanosMain.aPrintStream;
			  Process p      = startProcess(args);
	            //Suspends current method until p has terminated
	            int exitcode = p.waitFor();
				 if (exitcode != 0) { 
					 String errMsg = ((exitcode==1) ? "[No files were found to copy.]" :
						 (exitcode==2 ? "[The user pressed CTRL+C to terminate xcopy.]" :
					 (exitcode==4 ? "[Not enough memory or disk space, or invalid drive name.]" :
					 (exitcode==5 ? "[Disk write error occurred.]" : "") )))
					 ;
			   System.out.println( "[sh  --  xCopy] WARNING"+"Statement executed with Errors [Result="+exitcode+"]"+errMsg+"  "+joinWithChar(args, ' ') );
			   return (false);
			   	    }
			   Arrays.fill(args,null);
			   	    
	            }catch (InterruptedException e) {
	        		Logger.log(1, "[sh  --  xCopy]", "", "ERROR", "01");
					e.printStackTrace();
				return (false);
	        	}	
	            catch (IOException e) {
	        		Logger.log(1, "[sh  --  xCopy]", "", "ERROR", "02");
					e.printStackTrace();
					return (false);

	          }	
          if (verbose) System.out.println( "[sh  --  xCopy] END returns ["+"true"+"]");
          return (true);
	}
/**
 * Clears the archive, read-only, hidden and system attributes on every file and directory below
 * dirName with ATTRIB, and waits for it. A name that does not exist, is not a directory or
 * contains a quote returns without running anything. A non-zero exit code is only logged.
 */
public static void resetFileAttributes(String dirName)
  {
      try{
        File f = new File(dirName);
      	if (!f.exists()) 
      	{
      		if (verbose) System.out.println("[sh  --  resetFileAttributes] The given root does not exist: ["+dirName+"]");
        	return;
      	}
      	if (!f.isDirectory()) 
      	{
      		if (verbose) System.out.println("[sh  --  resetFileAttributes] The given input is not a directory: ["+dirName+"]");
	        return;
      	}
      	if (!isQuotablePath(dirName)) 
      	{
      		if (verbose) System.out.println("[sh  --  resetFileAttributes] The given directory name is invalid: ["+dirName+"]");
	        return;
      	}
	    // The "*.*" mask with /S /D makes ATTRIB cover files in every subdirectory as well as the
	    // directories themselves.
	    String cmd = new StringBuilder().append("ATTRIB -A -R -H -S \"").append(dirName).append((
	    (dirName.endsWith(File.separator)) ? "" : File.separator)).append("*.*\" ").append(" /S /D ")
	    .toString();
	    String args[] = new String[]{"cmd","/c", cmd} ;
	    Logger.log(5, "[sh  --  resetFileAttributes]", "", "INFO", "Running  : "+joinWithChar(args, ' ') );
      	    processOutput = yxIxanosMain.aPrintStream;
		    Process p = startProcess(args);
	            //Suspends current method until p has terminated
	            int exitcode = p.waitFor();
				 if (exitcode != 0) { 
				   Logger.log(3, "[sh  --  resetFileAttributes]", "", "WARNING", "Statement executed with Errors [Result="+exitcode+"]",""+joinWithChar(args, ' ') );
				    }
	    Arrays.fill(args,null);
			    }
	   catch (Exception ex) { // any kind of exception will do
          Logger.log(1, "[sh  --  resetFileAttributes]", "",  "ERROR" );
          ex.printStackTrace();
          }
   }
/**
 * Creates dirName and any missing parents, then reports whether it exists, so an already existing
 * directory yields true. A blank name returns false before any File is built.
 */
public static synchronized boolean makeDir(String dirName)
{
    Logger.log(7, "[sh  --  makeDir]", "START", "INFO", "Create Directory [" + dirName+ "]" );
	File ck = null;
	if (FileUtils.isBlank(dirName)) {
		   Logger.log(7, "[sh  --  makeDir]", "END");
	    return(false);
	} else {
		   try {
			   ck = new File(dirName);
			   if ( !ck.exists() )
		   			ck.mkdirs();
		   } catch (Exception e) {
			Logger.log(1, "[sh  --  makeDir]", "", "ERROR", "Error creating Directory [" + dirName+ "]" );
			e.printStackTrace();
			
		}
		}
		if (ck.exists())
			return(true);
		else
			return(false);
}
  /**
   * Case-insensitive test of the name's ending against the seven document types that can have
   * index files. isIndexableExtension holds the same list for an extension given without its dot,
   * but compares case-sensitively.
   */
  public static boolean isIndexableDocument(String filename) 
{
	boolean yx_caneP = false;
		filename = filename.toLowerCase();
		if ( filename.endsWith(".htm")
				|| filename.endsWith(".html")
				|| filename.endsWith(".doc")
				|| filename.endsWith(".pdf")
				|| filename.endsWith(".xls")
				|| filename.endsWith(".ppt")
				|| filename.endsWith(".mht")
		){
			yx_caneP = true;
		} 	
		return(yx_caneP);
}
   /*
    * Determines if the extension given is supported for extraction
    */ 
	  public static boolean isIndexableExtension(String extin) 
	{
		boolean yx_caneP = false;

			if ( extin.equals("htm")
					|| extin.equals("html")
					|| extin.equals("doc")
					|| extin.equals("pdf")
					|| extin.equals("xls")
					|| extin.equals("ppt")
					|| extin.equals("mht")
			)  
			{
				yx_caneP = true;
			 }
			return(yx_caneP);

	}

   /*
    * Determines if the file given has zip functionality
    */ 
 
public static boolean isArchiveFile(String filename) 
{
		// Accepts zip and jar only. getFileExtension lowercases here, but isArchiveExtension
		// compares as given, so it expects a lowercase extension.
		String ext = getFileExtension(filename); 
		if (!(ext.equals("zip") || ext.equals("jar")))
			return (false);
		else 
			return(true);
}
 public static boolean isArchiveExtension(String extension) {
		if (!(extension.equals("zip") || extension.equals("jar")))
			return (false);
		else 
			return(true);
}

 /*
  * checks if the document has an existing index file
  */ 


public static boolean hasIndexFile(String filename) 
{
		// Looks for the text-root mirror of filename with "indx" appended. Documents that are not
		// indexable always report false without touching the disk.
		boolean hasIndexFile = false;
		File checkFile = null;
		if (isIndexableDocument(filename)) {
			String target=FileUtils.toTxtPath(filename)+"indx";
			checkFile = new File(target);
			if ( checkFile.exists() == true ) {
					hasIndexFile = true ;
			}
		}
		return(hasIndexFile);
}

  /*
   * checks if the index file of an indexable document is missing
   */ 


public static boolean isIndexFileMissing(String filename) 
{
		// Builds the same index path as hasIndexFile in two steps: mirror the parent directory,
		// then append the name and "indx". Documents that are not indexable give false, so true
		// means an indexable document whose index file is absent.
		boolean missingIndexFile = false;
		if (isIndexableDocument(filename)) {
		StringBuffer target = new StringBuffer(FileUtils.toTxtPath(FileUtils.getParentPath(filename)))
										  .append(getFileName(filename))					  
										  .append("indx");
			if ( new File(target.toString()).exists() == true ) {
				missingIndexFile = false;
			}
			else  {
				missingIndexFile = true;
				Logger.log(3, "[sh  --  missingIndexFile]", "", "WARNING", "Could not find the Index File : "+target.toString() );
			}
		}
		return(missingIndexFile);
}
/**
 * writes an input vector to disk
 * file to be selected by user
 */
	public static void exportVectorToFile(Vector list) {
		Logger.log(5, "[sh  --  writeVectorToFile]", "START");
	    FileWriter fw = null;
	    BufferedWriter bw = null;
		String entry   = null;
		yxJFileChooser currDlg=GuiUtils.getFileChooser();
		String savedTo=null;
	    try{
			// The chooser comes from GuiUtils and is shared between calls. Filters left by an
			// earlier use are removed before a single all-files filter is set.
			javax.swing.filechooser.FileFilter[] oldFilters = currDlg.getChoosableFileFilters();
			if (oldFilters!=null ) {
				for (int k=0; k<oldFilters.length;k++) {
					currDlg.removeChoosableFileFilter(oldFilters[k]);
				}
			}
			currDlg.setFileFilter(new ExtensionFileFilter("*", "All Files (*.*)"));  
			currDlg.setFileSelectionMode(JFileChooser.FILES_ONLY);

			int returnVal = currDlg.showDialog(yxIxanosMain.mainWindow, "save to");
			// Cancel or error returns before any message. Every other path, including the
			// empty-list warning and a write error, ends with the "exported" message, in which
			// savedTo may be null.
			if(returnVal == JFileChooser.CANCEL_OPTION || returnVal == JFileChooser.ERROR_OPTION) return;
			if(currDlg.getSelectedFile() == null || list == null || list.isEmpty()) {
				Logger.log(3, "[sh  --  writeVectorToFile]", "", "WARNING", "Vector is empty or no File selected !" );
			} else {
			savedTo = currDlg.getSelectedFile().getAbsolutePath();
			File fOut = new File(savedTo);
	        fw = new FileWriter(fOut);
	        bw = new BufferedWriter(fw);
			// Each element is written with String.valueOf on a line of its own, so null elements
			// appear as "null".
			Enumeration e = list.elements();
			while (e.hasMoreElements()) {
				entry = String.valueOf(e.nextElement());
				bw.write(entry);
				bw.newLine();	
			}
			}

			}
		catch(Exception e){
			Logger.log(1, "[sh  --  writeVectorToFile]", "", "ERROR", "Error in [" +entry+ "]"  );
			e.printStackTrace();
			}
		finally {
		    	// Closing bw flushes its buffer into fw. If creating either writer failed, the
		    	// close on the null reference throws and is swallowed.
		    	try {  bw.close(); } catch (Exception e) { }
		    	try {  fw.close(); } catch (Exception e) { }
	    }
		DialogHelper.showMessage(yxIxanosMain.mainWindow,"\n"+"Entries exported to "+"\n"+"\n"+savedTo, "Entries exported");
		Logger.log(5, "[sh  --  writeVectorToFile]", "END");

	}
/**
 * writes an input list (Properties object) to disk
 * int listing:  xFAVORITES = 0  xGROUPS = 1 
 */
	public static String exportFavorites(Properties list, String location, String outputType, String filter, int listing) {
	Logger.log(5, "[sh  --  yxExportFileList(P)]", "START");
	Logger.log(4, "[sh  --  yxExportFileList(P)]", "", "INFO", listing==0 ? "FILTERING FAVORITES" : listing==1 ? "FILTERING FAVORITES' GROUPS" : "UNKNOWN FILTER");
	// A null or empty list returns null. An export that fails after the temp file was created
	// returns that file's path instead.
	if (list==null || list.isEmpty()) {
	Logger.log(5, "[sh  --  yxExportFileList(P)]", "", "INFO", "Input Property-Object is "+((list==null) ? "null!" : "empty"));
		Logger.log(5, "[sh  --  yxExportFileList(P)]", "END");
		return(null);
	}
		String entry   = null;
	    FileWriter fw = null;
	    BufferedWriter bw = null;
		String tmpdir = "";
	    try{
		// Output goes to a new temp file in location whose suffix is outputType, such as ".HTM",
		// and the same suffix picks the format. ".IXN" gathers matching entries into a Properties
		// file, ".HTM" writes a table of links, and anything else writes one entry per line.
		File tmp = File.createTempFile("_yx", outputType, new File(location));
		fw = new FileWriter(tmp);
		bw = new BufferedWriter(fw);
		tmpdir = tmp.getAbsolutePath();
			Logger.log(5, "[sh  --  yxExportFileList(P)]", "", "INFO", "The temporary File created is = " + tmp.getAbsolutePath() );
				Properties propIXN=null;
				if (outputType.equalsIgnoreCase(".IXN")) {
					propIXN = new Properties();
				} else {
				if (outputType.equalsIgnoreCase(".HTM")) {
					   bw.write("<HTML>"); 
					   bw.write("<HEAD><TITLE>Ixanos Knowledge Database Export File</TITLE></HEAD>"); 
					   bw.write("<BODY><PRE>"); 
					   bw.write("<TABLE Border=0>"); 
						bw.write("<TR>");
						bw.write("<TD Width=200>");
						bw.write("<TD Width=500>");
						bw.write("</TR>");
				}
			    }
		Enumeration e = list.keys();
		while (e.hasMoreElements()) {
				String key = (String)e.nextElement();
				entry = key;
				String display="";

				// Keys may be wrapped in square brackets, which are stripped for filtering and
				// display. The .IXN output stores the original key.
				if (entry.startsWith("["))	entry	= entry.substring(1);
				if (entry.endsWith(("]")) )	entry	= entry.substring(0, entry.length()-1);
						// listing 0 filters on the entry itself and listing 1 on the property
						// value. Any other listing value filters nothing, so every entry is
						// written.
						if ((listing==0 && !FavoritesConfigList.matchesFilter(entry, filter)) || (listing==1 && !FavoritesConfigList.matchesFilter(list.getProperty(key), filter))) {
							continue;
						}
							if (outputType.equalsIgnoreCase(".IXN")) {
								propIXN.setProperty(key, list.getProperty(key));
							} else {
								// Entries that name a file or directory show only their file name
								// as link text; all others show in full.
								if (pnl11.favIsFileOrDir(entry))  //display filename instead
						    	   		display = getFileName(entry);
								if (isBlank(display)) display = entry;
								Logger.log(6, "[sh  --  yxExportFileList(P)]", "", "INFO", "Processing File : "+ entry );
								if (!outputType.equalsIgnoreCase(".TXT") && outputType.equalsIgnoreCase(".HTM"))
								{
									bw.write("<TR>"); 
										bw.write("<TD> <A HREF=\""+entry+"\">"+display+"</A></TD>"); 
											bw.write("<TD>"+entry+"</TD>");
									bw.write("</TR>"); 
								} else
									bw.write(entry);
								bw.newLine();	
								}
						}  // end of while
						// The Properties are written only when at least one entry matched, so an
						// export with no match leaves an empty file.
						if (outputType.equalsIgnoreCase(".IXN")) {
							if(!propIXN.isEmpty()) {
								propIXN.store(bw, "IXANOS_EXPORT" );
								propIXN.clear();
							}
						} else {
							if (outputType.equalsIgnoreCase(".HTM"))
						    {
									bw.write("</PRE></BODY>"); 
									bw.write("</HTML>"); 
							}
						}	
		}
		catch(Exception e){
			Logger.log(1, "[sh  --  yxExportFileList(P)]", "", "ERROR", "Error in "+ entry+"  -  "+  e.toString() );
			e.printStackTrace();
			}
		finally {
		    	try {  bw.close(); } catch (Exception e) { }
		    	try {  fw.close(); } catch (Exception e) { }
	    }
		Logger.log(5, "[sh  --  yxExportFileList(P)]", "END");
		return(tmpdir);
	}
/**
 * writes an input array to disk
 */
	public static String exportArrayToFile(String[] list, String location, String outputType) {
	Logger.log(5, "[sh  --  yxExportFileList(S)]", "START");
	if (list==null || list.length<1) {
	Logger.log(5, "[sh  --  yxExportFileList(S)]", "", "INFO", "Input Array is "+((list==null) ? "null!" : "empty"));
		Logger.log(5, "[sh  --  yxExportFileList(S)]", "END");
		return(null);
	}
			String entry   = null;
		    FileWriter fw = null;
		    BufferedWriter bw = null;
			String tmpdir = "";
	    try{
		// Writes to a new temp file in location with outputType as suffix. Only ".HTM" changes the
		// layout; any other type writes one raw entry per line.
		File tmp = File.createTempFile("_yx", outputType, new File(location));
		fw = new FileWriter(tmp);
		bw = new BufferedWriter(fw);
		tmpdir = tmp.getAbsolutePath();
			Logger.log(5, "[sh  --  yxExportFileList(S)]", "", "INFO", "The temporary File created is = " + tmp.getAbsolutePath() );
			if (outputType.equalsIgnoreCase(".HTM")) {
				  bw.write("<HTML>"); 
				  bw.write("<HEAD><TITLE>Ixanos Knowledge Database Export File</TITLE></HEAD>"); 
				  bw.write("<BODY><PRE>"); 
				  bw.write("<TABLE Border=0>"); 
				bw.write("<TR>");
				bw.write("<TD Width=200>");
				bw.write("<TD Width=500>");
				bw.write("</TR>");
			}
		String key = null;
		String display=null;
		// The loop stops at the first blank element, so {"a", "", "b"} writes only "a".
		for (int i = 0; ((!(i<0 || i>=list.length || isBlank(list[i]))) && true)   ; i++)		
		{
				key = list[i];
				entry   = key;
				display = "";
				if (pnl11.favIsFileOrDir(entry))  //display filename instead
				   		display = getFileName(entry);						   
				if (isBlank(display)) display = entry;
				Logger.log(6, "[sh  --  yxExportFileList(S)]", "", "INFO", "Processing File : "+ display);
				if (!outputType.equalsIgnoreCase(".TXT")   && outputType.equalsIgnoreCase(".HTM")) {
					bw.write("<TR>");
								bw.write("<TD> <A HREF=\""+entry+"\">"+display+"</A></TD>"); 
							bw.write("<TD>"+entry+"</TD>");
					bw.write("</TR>"); 

				} else {
					bw.write(entry);
					}
				bw.newLine();	
			
		}
						if (outputType.equalsIgnoreCase(".HTM"))
						{
							bw.write("</PRE></BODY>"); 
						  	bw.write("</HTML>"); 
			
					    }
		}
		catch(Exception e){
			Logger.log(1, "[sh  --  yxExportFileList(S)]", "", "ERROR", "Error in "+ entry+"  -  "+  e.toString() );
			e.printStackTrace();
			}
		finally {
		    	try {  bw.close(); } catch (Exception e) { }
		    	try {  fw.close(); } catch (Exception e) { }
	    }
		Logger.log(5, "[sh  --  yxExportFileList(S)]", "END");
		return(tmpdir);
	}
	/**
	 * writes the rows of a table model to a temporary file, columns separated by "|"
	 */
	public static String exportTableToFile(TableModel tm, String location, int[] columns)
	{
		Logger.log(5, "[sh  --  exportFileList]", "START");

	    FileWriter fw = null;
	    BufferedWriter bw = null;
		String tmpdir = "";
		File tmp=null;
	    try {
			// Without a location the temp file goes to Java's default temp directory
			// (java.io.tmpdir).
			if (hasText(location))
				tmp = File.createTempFile("_yx", "._yx", new File(location));
			else
				tmp = File.createTempFile("_yx", "._yx");
			fw = new FileWriter(tmp);
			bw = new BufferedWriter(fw);
			tmpdir = tmp.getAbsolutePath();
			Logger.log(5, "[sh  --  exportFileList]", "", "INFO", "The temporary File created is = " + tmp.getAbsolutePath() );

			// Each model row becomes one line with cells joined by "|" without escaping. Null
			// cells are written as "null".
			for (int i = 0; i<tm.getRowCount(); i++)		
			{
				// A null or empty columns array exports every column in model order. Otherwise
				// only the listed column indices are written, in the given order.
				if (columns==null || columns.length==0) { //no columns specified print whole row
					for (int j=0; j<tm.getColumnCount(); j++) {
								bw.write(""+tm.getValueAt(i,j)+(j==tm.getColumnCount()-1 ? "" : "|"));
								}
				}
				else {//data extraction on columns specified
					for (int j=0; j<columns.length; j++) {
								bw.write(""+tm.getValueAt(i,columns[j])+(j==columns.length-1 ? "" : "|"));
							}
				}
				bw.newLine();	
			}
		}
		catch(Exception e){
			Logger.log(1, "[sh  --  exportFileList]", "", "ERROR", "" +  e.toString() );
			e.printStackTrace();
			}
		finally {
		    	try {  bw.close(); } catch (Exception e) { }
		    	try {  fw.close(); } catch (Exception e) { }
	    }
		Logger.log(5, "[sh  --  exportFileList]", "END");
		return(tmpdir);
	}
/**
 * pads a string with the given character up to a fixed length
 * padding can be left or right; longer strings keep their last characters
 */	   
	   
	public static String padString(String s, char pattern, int fixedLen, boolean leftAlign) 
	{
		// A fixedLen below 1 gives "". A longer s keeps its last fixedLen characters, so
		// "123456789012" with 10 gives "3456789012". With leftAlign the padding goes in front:
		// ("42", '0', 5, true) gives "00042".
		int len = fixedLen;
		if (len < 1) return("");
		if (s.length()==len) return(s);
		if (s.length()>len) 
			return (s.substring(s.length()-len, s.length()) );
		StringBuffer padded = new StringBuffer(s);
		int orig=s.length();
		for (int i=1; i<len-orig+1; i++) {
			if (leftAlign)
				padded.insert(0,pattern);
			else
				padded.append(pattern);
		}
		return(padded.toString());
	}
	 	
	/**
	 * Builds a 40-character id from four lowercased hash codes, in the order filename, location,
	 * parent, intPath. Each hash is made non-negative with Math.abs and zero-padded to 10 digits,
	 * and inputs differing only in case get the same id. Math.abs(Integer.MIN_VALUE) stays
	 * negative, so that hash gives "-2147483648", which padString trims to its last ten
	 * characters, "2147483648".
	 */
	public static String buildLcFileId(String location, String filename, String intPath, String parent) 
	{
		StringBuffer LcIdName = new StringBuffer();	
		LcIdName.append(padString(String.valueOf(Math.abs(filename.toLowerCase().hashCode())),'0',10, true));
		LcIdName.append(padString(String.valueOf(Math.abs(location.toLowerCase().hashCode())),'0',10, true));
		LcIdName.append(padString(String.valueOf(Math.abs(parent.toLowerCase().hashCode())),'0',10, true));
		LcIdName.append(padString(String.valueOf(Math.abs(intPath.toLowerCase().hashCode())),'0',10, true));
		return(LcIdName.toString());
	}
	
	public static String buildLcFileIdForRecord(ixanosRecord rec) 
	{
		String hash = buildLcFileId(rec.location, rec.fileName, rec.intPath, rec.parentName);
		return(hash);
	}
 	
	public static String buildFileId(String location, String filename, String intPath, String parent) 
	{
		StringBuffer fileID = new StringBuffer();	
		// Same layout as buildLcFileId, but the case of the inputs is kept, as the file system
		// gives it; the two ids match only for lowercase input.
		fileID.append(padString(String.valueOf(Math.abs(filename.hashCode())),'0',10, true));
		fileID.append(padString(String.valueOf(Math.abs(location.hashCode())),'0',10, true));
		fileID.append(padString(String.valueOf(Math.abs(parent.hashCode())),'0',10, true));
		fileID.append(padString(String.valueOf(Math.abs(intPath.hashCode())),'0',10, true));
		return(fileID.toString());
	}
	
	public static String buildFileIdForRecord(ixanosRecord rec) 
	{
		String hash = buildFileId(rec.location, rec.fileName, rec.intPath, rec.parentName);
		return(hash);
	}
	/**
	 * Splits path into its parent, which keeps its trailing separator, and its name. It hashes
	 * them with intPath and parent empty, so the result equals buildFileId(parentWithSeparator,
	 * name, "", ""). A location given without the trailing separator yields a different id.
	 */
	public static String buildFileIdForPath(String path) 
	{
		String hash = buildFileId(getParentPath(path), getFileName(path), "", "");
		return(hash);
	}
	
	/**
	 * Produces a 10-character key: the zero-padded absolute hash, then a sign digit ('1' for
	 * negative), with the first character dropped. For hash -42, "0000000042" plus "1" becomes
	 * "0000000421". hashKey does the same without lowercasing.
	 */
	public static String lowerCaseHashKey(String entryIN)
    {
      int key = entryIN.toLowerCase().hashCode();
      StringBuffer asStr = new StringBuffer(padString(String.valueOf(Math.abs(key)),'0',10, true));
	   if ( key<0 ) {
		asStr.append("1");
	   } else {
		asStr.append("0");
	   }
	   return(asStr.substring(1));
	 }
	
	public static String hashKey(String entryIN)
    {
      int key = entryIN.hashCode();
      StringBuffer asStr = new StringBuffer(padString(String.valueOf(Math.abs(key)),'0',10, true));
	   if ( key<0 ) {
		asStr.append("1");
	   } else {
		asStr.append("0");
	   }
	   return(asStr.substring(1));
	 }
	
public static long now() { 
	return(System.currentTimeMillis()); 
}
/**
 * formats the time elapsed since the given timestamp as in 01d 05h 12m 23s 5ms
 */
public static String formatElapsed(long now_time) { 
  long mls=-1;
  long sec=-1; 
  long min=-1; 
  long hr= -1; 
  long d=  -1; 

  // Splits the elapsed milliseconds into days, hours, minutes, seconds and ms, and shows a unit
  // only when its part is non-zero. 3,723,004 ms gives "1h 2m 3s 4ms", and exactly one day gives
  // "1d 0ms". A start time in the future gives "".
  long msdif= System.currentTimeMillis() - now_time; 

  if (msdif >=86400000) {d = msdif/86400000 ;msdif=msdif%86400000;} 
  if (msdif >=3600000)  {hr = msdif/3600000 ;msdif=msdif%3600000;} 
  if (msdif >=60000)    {min = msdif/60000 ;msdif=msdif%60000;} 
  if (msdif >=1000)     {sec = msdif/1000 ;msdif=msdif%1000;} 
  if (msdif >=0)        {mls=msdif ;} 

 	StringBuffer tmpres = new StringBuffer("");
	if (d>-1)    tmpres.append(d).append("d ");
	if (hr>-1)   tmpres.append(hr).append("h ");
	if (min>-1)  tmpres.append(min).append("m ");
	if (sec>-1)  tmpres.append(sec).append("s ");
	if (mls>-1)  tmpres.append(mls).append("ms");

	return(tmpres.toString());
	} 
/**
 * outputs the size of a file as a unit followed by a zero-padded value
 */
public static String formatFileSize(long flensize) { 
				long sz = flensize; 
				String unit = null;
				int p=0;
				// Divides by 1024 while the value exceeds 1024, at most three times. 1024 stays
				// "by 1024", 1025 gives "kb 0001", and 5,000,000 gives "mb 0004". The number is
				// zero-padded to four digits; values of 1000 or more print as they are.
				while (sz>1024 && p<3) { 
					p++; 
					sz=sz/1024;
				} 
				if (p==0) unit ="by ";
				if (p==1) unit ="kb ";
				if (p==2) unit ="mb ";
				if (p==3) unit ="gb ";
				return(unit+(	(sz<10) ? "000"+sz : (sz<100) ? "00"+sz : (sz<1000) ? "0"+sz : sz	));
}
	
	/**
	 * compares the contents of the 2 files and aligns them side by side
	 * in the given order
	 */
	public static twoVectors compareFileContents(String fileINa, String fileINb)
  {
		Logger.log(5, "[sh  --  compareFileContents", "START",  "["+fileINa+"]", "["+fileINb+"]");
		if( isBlank(fileINa) ) return(null);
		if( isBlank(fileINb) ) return(null);
		File file = new File(fileINa);
		if( !file.exists() ) return(null);
		file = new File(fileINb);
		if( !file.exists() ) return(null);
		
		// readFileLines drops blank lines, so only non-blank lines are compared and aligned. A
		// missing file, or a file with no such line, makes the method return null.
		Vector vec1 = readFileLines(fileINa);
		Vector vec2 = readFileLines(fileINb);
		if ( vec1 == null ||  vec1.size()==0 ) return(null);
		if ( vec2 == null ||  vec2.size()==0 ) return(null);
		// smaller and larger are only labels: when the sizes are equal, vec1 is called smaller.
		// Both alias vec1 and vec2, which are edited in place and returned in their input order.
		boolean  aVectorIsSmaller = (vec2.size()<vec1.size()) ? false : true; 
		Vector smaller = ( aVectorIsSmaller ) ? vec1 : vec2;
		Vector larger =  ( aVectorIsSmaller ) ? vec2 : vec1;

		if (verbose) System.out.println("01  VEC1 = "+vec1.size()+"  ["+vec1.hashCode()+"]" +
			 "  --  SMALL = "+smaller.size()+ "  [" + smaller.hashCode()+"]");
 		if (verbose) System.out.println("01  VEC2 = "+vec2.size()+"  ["+vec2.hashCode()+"]" +
			 "  --  BIG   = "+larger.size()+ "  [" + larger.hashCode()+"]");
		String  smallV, largeV;
	  int  posAin=0, posBin=0;
	  int  noteA=0, noteB=0;

	  int i=0;
		// Walks both vectors in step. On a mismatch it looks ahead for the other side's line. If
		// the smaller side's line reappears later in the larger, the larger's lines in between are
		// marked "[1:]" and matched by dash rows inserted into the smaller; the mirror case works
		// the same way. When neither line reappears, both are marked as a changed pair.
		while ( (i<smaller.size()) && ( i<larger.size()) ) {
		smallV = ""+smaller.get(i);
		largeV = ""+larger.get(i);
		  if (smallV.equals(largeV)) {
		  i++;
		  if (i >=smaller.size()) break;
		  continue;
		} else {
			posAin = (i+1<smaller.size()) ?  smaller.indexOf(largeV,i+1) : -1; 
			posBin = (i+1<larger.size()) ?  larger.indexOf(smallV,i+1) : -1; 
			if (posAin ==-1 && posBin ==-1) {
		    	  smaller.setElementAt("[1:]"+smallV, i);
		    	  larger.setElementAt("[1:]"+largeV, i);
				  i++;
				  if (i >=smaller.size()) break;
				  continue;
		      } else if (posBin>-1) {
		    		noteA=0;
					for (int j=i;j<posBin;j++) {
			    		noteA++;
						larger.setElementAt("[1:]"+larger.get(j), j); //add mark of precedence
						if (j<smaller.size())
							smaller.insertElementAt("--------------------------", j); // insertion
					    else
							smaller.addElement("--------------------------"); // insertion
					}
			    	i = i+noteA;
					 if (i >=smaller.size()) break;
					 continue;
			    } else if (posAin >-1) {
		    		noteB=0;
					for (int j=i;j<posAin;j++) {
			    		noteB++;
						smaller.setElementAt("[1:]"+smaller.get(j), j); //add mark
						if (j<larger.size())
							larger.insertElementAt("--------------------------", j); // insertion
					    else
							larger.addElement("--------------------------"); // insertion
					}
			    	i = i+noteB;
					 if (i >=smaller.size()) break;
					 continue;
				}
		    }
					 if (i >=smaller.size()) break;
					 continue;
		    }
		//align vectors to have same size
		if (smaller.size()<larger.size()) {
			// Whatever is left unmatched at the tail is marked "[1:]", and the other side is
			// padded with dash rows, so both vectors end with the same length.
			int offset=smaller.size();
			int extend=larger.size()-smaller.size();
			for (int k=0; k<extend; k++){
					larger.setElementAt("[1:]"+larger.get(offset+k), offset+k);
					smaller.addElement("--------------------------");
			}
		} else {
			if (larger.size()<smaller.size()) {
				int offset=larger.size();
				int extend=smaller.size()-larger.size();
				for (int k=0; k<extend; k++) {
					smaller.setElementAt("[1:]"+smaller.get(offset+k), offset+k);
					larger.addElement("--------------------------");
				}
			}
		}

	  Logger.log(5, "[sh  --  compareFileContents", "END", "[Vector1 : "+vec1.size()+"]"+"[Vector2 : "+vec2.size()+"]", "[Small   : "+smaller.size()+"]"+"[Big     : "+larger.size()+"]");
		if (verbose) System.out.println("02  VEC1 = "+vec1.size()+"  ["+vec1.hashCode()+"]" +
				   "  --  SMALL = "+smaller.size()+ "  [" + smaller.hashCode()+"]");
	 	if (verbose) System.out.println("02  VEC2 = "+vec2.size()+"  ["+vec2.hashCode()+"]" +
			   "  --  BIG   = "+larger.size()+ "  [" + larger.hashCode()+"]");
	  return ((aVectorIsSmaller) ? new twoVectors(smaller, larger) : new twoVectors(larger, smaller)); //returns both vectors in the same order as they were input
  }

	/*
	* reads the non-blank lines of a text file into a vector
	*/
	private static Vector readFileLines(String location) 
	{
		Logger.log(5, "[sh  --  readFile2Vector", "START", "["+location+"]");
		if (FileUtils.isBlank(location) ) return(null);
		File tmp = new File(location);
		if( !tmp.exists() ) return(null);
		FileReader fr = null;
	    BufferedReader br=null;
		Vector ret = new Vector();
	    try{
			fr = new FileReader(location);
			br = new BufferedReader(fr);
			String line;
			// Empty and whitespace-only lines are skipped, and the rest are stored untrimmed. An
			// I/O error mid-file leaves the lines read so far in the result.
			while((line=br.readLine())!= null) 
			{
				if (!hasText(line)) 
					continue;
				else
					ret.addElement(line);
			}
		} catch (Exception e) {
        	Logger.log(2, "[sh  --  readFile2Vector]", "", "ERROR", "["+location+"]" );
		    e.printStackTrace();
		}	
    	// Returning inside the finally blocks makes the method return ret even when a close fails.
    	try { br.close(); } catch (Exception e) { } finally {
    		try { fr.close(); } catch (Exception e) { } finally 
	    	{ 
	    	    Logger.log(5, "[sh  --  readFile2Vector", "END", "[Vector1 : "+ret.size()+"]");				  		    	
				return(ret);
    		}
		}
	}
	/**
	 * Splits a file into lowercased words of letters, digits and '_'. Comma, space, dot and tab
	 * separate words. After resetSyntax every other character, newlines included, is an ordinary
	 * one-character token, which the default case drops, so those characters also split words. The
	 * result is null when no word is found.
	 */
	public static String[] readTokens(String location) 
	{
		Logger.log(8, "[sh  --  readFileIntoStringArray", "START");
		if (FileUtils.isBlank(location)) return(null);
		File tmp = new File(location);
		if( !tmp.exists() ) return(null);
		int  pieceCount=0;
		int pieceMax=0;
		int inc=300;
		FileReader fr = null;
	    BufferedReader br=null;
		String[] ret= new String[pieceMax+=inc];

	    try	{    
		    fr = new FileReader(location);
	        br = new BufferedReader(fr);
			StreamTokenizer tokenizer = new StreamTokenizer(br);
			tokenizer.resetSyntax();
			tokenizer.eolIsSignificant(false);
			tokenizer.lowerCaseMode(true);
			tokenizer.whitespaceChars(',', ',');
			tokenizer.whitespaceChars(' ', ' ');
			tokenizer.whitespaceChars('.', '.');
			tokenizer.whitespaceChars('\t', '\t');
			tokenizer.wordChars('a', 'z');
			tokenizer.wordChars('A', 'Z');
			tokenizer.wordChars('0', '9');
			tokenizer.wordChars('_', '_');

	        reading:
	        while (true) {
	          switch(tokenizer.nextToken()) {
	          case StreamTokenizer.TT_EOF:
	            break reading; /* end of file reached */
	          case StreamTokenizer.TT_WORD:
	        	//populate the return array   
	        	pieceCount++;
	            ret[pieceCount-1] = tokenizer.sval;
	            // The array grows by 300 slots as soon as it is full, so a free slot is always
	            // ready for the next word. The 300th word grows it to 600.
	            if (pieceCount==(pieceMax)) {
	            	pieceMax+=inc;
	              ret = Arrays.copyOf(ret, ret.length+inc );
	            }
	            break;
	          default: 
	        	//don't do anything for unclassified value
	            break;
	          }
	          
	        }
	      } catch (Exception e) {
	    	    Logger.log(2, "[sh  --  readFileIntoStringArray]", "", "ERROR", "["+location+"]" );
			    e.printStackTrace();
		      }	
	    	try { br.close(); } catch (Exception e) { } finally {
	    		try { fr.close(); } catch (Exception e) { } finally {
	    			//resize array to match the elements included
	    			if (pieceCount==0) {
	    				System.out.println("[sh  --  readFileIntoStringArray] INFO Tokens read = [NULL]");
	    				return(null);
	    			}
	    			else if (pieceCount<ret.length) {
					          ret = Arrays.copyOf(ret,pieceCount);
			    				System.out.println("[sh  --  readFileIntoStringArray] INFO Tokens read = ["+ret.length+"]");
					    }
	    			
	    	    	Logger.log(8, "[sh  --  readFileIntoStringArray]", "END");
	    	    	return(ret);
	    		}
			}
	}
/**
 * appends a line of text to the given file
 */	   

public static boolean appendLineToFile(String docName, String line, boolean append) {
	String[] lines = new String[1];
	lines[0] = line;
	return(appendLinesToFile(docName, lines, append));
}
/**
 * Writes each line followed by the platform line separator, creating the file if it is missing. A
 * file shorter than 30 bytes is overwritten whatever append says, so a new or near-empty file
 * never keeps its old content.
 */
public static boolean appendLinesToFile(String docName, String[] lines, boolean append) {
	BufferedWriter outString = null;
	 FileWriter fstream = null;
	File lFile = new File(docName);
	try {

		if( !lFile.exists() ) {
			lFile.createNewFile();
		}
		//files shorter than 30 bytes are overwritten
		fstream = new FileWriter(docName, (lFile.length()<30) ? false : append);
		outString = new BufferedWriter(fstream);
		for (int ind=0; ind<lines.length; ind++) {
			outString.write(lines[ind]);
			outString.newLine();	
		}
			outString.flush();
			Logger.log(6, "[sh  --  appendStringToFile]", "", "INFO", "String successfuly inserted.");
	} catch (IOException e) {
		Logger.log(1, "[sh  --  appendStringToFile]", "", "ERROR", "01 : IOException" );
		e.printStackTrace();
		// Returns false only on IOException. Both writers are closed in every case, with close
		// errors ignored.
		return(false);
	}
	finally {
    	try { outString.close(); } catch (Exception e) { }
    	try { fstream.close(); } catch (Exception e) { }
	}
	return(true);
} 

	/**
	 * Reads a sectioned text file and returns the sections whose text contains whatIN, ignoring
	 * case. Lines starting with the markers [begin], [type], [title], [comment], [delimiter],
	 * [binds] or [end] are skipped. A section is its trimmed lines joined by single spaces,
	 * keeping their original case.
	 */
	public static ArrayList readSectionsContainingToken(String location, String whatIN) 
	{
		if (verbose) System.out.println("[sh  --  readSectionsContainingToken START Token=["+whatIN+"]  File="+location);
		if (FileUtils.isBlank(location) ) return(null);
		File tmp = new File(location);
		if( !tmp.exists() ) return(null);
		whatIN = whatIN.toLowerCase();
		FileReader fis2 = null;
	    BufferedReader br=null;
		String inString=null;
		String tst      = null;
		ArrayList ret = new ArrayList();
	    try	{    
		    fis2 = new FileReader(location);
	        br = new BufferedReader(fis2);
			String line = null;
			boolean tokenFound = false;
			StringBuilder piece = new StringBuilder();
	        while((line=br.readLine())!= null) {
				inString = line.trim();
				tst = inString.toLowerCase(); //read in lower case
				if ( tst.startsWith("[begin]") || tst.startsWith("[type]") ||tst.startsWith("[title]") ||tst.startsWith("[comment]") || 
										tst.startsWith("[delimiter]") || tst.startsWith("[binds]") || tst.startsWith("[end]") ) {
					continue;
				} else {
			   		// A blank line closes the current section, which is kept only if one of its
			   		// lines contained the token.
			   		if (isBlank(inString)) {
						if (piece.length()!=0) {
							if (tokenFound) {
								ret.add(piece.toString());
								tokenFound = false; 
							}
							piece.setLength(0);
					    }
				    } else {
					// A line ending in ';' closes the section, itself included. "select a"
					// followed by "from t;" with token "from" yields "select a from t; ".
					if ( inString.endsWith(";")	) {
						if (tst.indexOf(whatIN) >-1)
							tokenFound=true;
						if (tokenFound) {
							piece.append(inString).append(" "); 
							ret.add(piece.toString());
							tokenFound = false; 
						}
						piece.setLength(0);
					}  else {
						piece.append(inString).append(" ");
						if (tst.indexOf(whatIN) >-1) 
							tokenFound=true;
					}
				}
				}
			}
			// keep a last section that is not terminated
			if ( (piece.length() != 0) && tokenFound )
					ret.add(piece.toString());

	      } catch (Exception exe) {
	    	    Logger.log(2, "[sh  --  readSectionsContainingToken]", "", "ERROR", "["+location+"]" );
			    exe.printStackTrace();
		      }	
	    	try { br.close(); } catch (Exception e) { } finally {
		    	try { fis2.close(); } catch (Exception e) { } finally {
					if (verbose) System.out.println("[sh  --  readSectionsContainingToken] END Section found ="+ret.size());
					return(ret);
	    		}
			}
	}
	/**
	 * Wraps the content in the "ixanosmanualindexfile" header and the
	 * "ixanosmanualindexfile_edited" trailer unless they are already there, so isManualIndexFile
	 * can recognise the file. replaceMode is passed on as the append flag: true appends, false
	 * overwrites, and files under 30 bytes are always overwritten.
	 */
	public static void updateManualIndexFile(String indxFile, String newContent, boolean replaceMode) 
	{
		Logger.log(5, "[sh  --  updateManualIndexFile]", "START");
		if (isBlank(newContent)) return;
		if (!newContent.startsWith("ixanosmanualindexfile"))
			newContent="ixanosmanualindexfile"+" \n"+newContent;
		if (!newContent.endsWith("ixanosmanualindexfile_edited"))
			newContent=newContent+" \n"+"ixanosmanualindexfile_edited";
		FileUtils.appendLineToFile(indxFile, newContent, replaceMode);
		Logger.log(5, "[sh  --  updateManualIndexFile]", "END");

	}
	/**
	* checks the first three lines of a file to see if it is a manually created/edited index file or not
	*/	
	public static boolean isManualIndexFile(String location) 
	{
		if (isBlank(location) ) return(false);
		File tmp = new File(location);
		if( !tmp.exists() ) return(false);
		boolean found = false;
		String line   = null;
		int    count  = 0;
		FileReader fis2 = null;
	    BufferedReader br=null;
	    
		try {
		    fis2 = new FileReader(location);
	        br = new BufferedReader(fis2);
	        // At most the first three lines are examined. The marker may appear anywhere within
	        // them and is matched case-sensitively.
	        while((line=br.readLine())!= null && count<3) {
				   count++;
				   if (line.indexOf("ixanosmanualindexfile")>-1) {
				   	found = true;
				    break;
				   } 
	    		}
	      } catch ( Exception exe) {
	    	    Logger.log(2, "[sh  --  markManualIndexFiles]", "", "ERROR", "["+location+"]" );
			    exe.printStackTrace();
			  }
      	try { br.close(); } catch (Exception e) { } finally {
	    	try { fis2.close(); } catch (Exception e) { } finally {
				  return(found);
	    	}
		}
	}

//============================================== file explorer functions
/**
 * opens the directory passed in the configured file explorer
 */
public static void openInExplorer(String dirIN)
	{
		Logger.log(5, "[sh  --  gotoDir]", "START", "INFO", dirIN);
		if (isBlank(dirIN)) {
			Logger.log(3, "[sh  --  gotoDir]", "END", "WARNING",  "The Directory given is empty!");
			return;
		}
		// A path that is not an existing directory, such as a file, is replaced by its parent
		// path.
		File dirFile = new File(dirIN);
		if ( !dirFile.isDirectory() )
			dirIN=getParentPath(dirIN);
		String[] extCMD = new String[3];
		try {
		      // The explorer program comes from the yx_file_explorer setting. The quoted directory
		      // is its third argument, after an empty second one. The process is neither monitored
		      // nor waited for.
		      extCMD[0] = AppConfig.parameters.getProperty("yx_file_explorer");
			  extCMD[1] = "";
			  extCMD[2] = (dirIN.startsWith("\"")) ? dirIN : "\""+dirIN+"\"";
			Logger.log(5, "[sh  --  gotoDir]", "", "INFO", "running EXPLORER using:", joinWithChar(extCMD,' ') );
			Runtime.getRuntime().exec(extCMD);
		}
		catch(Exception e)
				{
					Logger.log(2, "[sh  --  gotoDir]", "",  "ERROR", "");
					e.printStackTrace();
				}
		finally {
			Arrays.fill(extCMD,null);
		}
		Logger.log(5, "[sh  --  gotoDir]", "END");
	}

/**
 * Asks the user to confirm unless noConfirm is set; any dialog result other than 0 aborts with
 * false. Returns true only when the directory did not exist and mkdirs created it, so an existing
 * directory counts as a failure.
 */
public static boolean createDirWithConfirm(String dirIN, boolean noConfirm)
	{
		Logger.log(6, "[sh  --  createDir]", "START", dirIN);
		if (isBlank(dirIN)) {
			Logger.log(3, "[sh  --  createDir]", "END", "WARNING",  "The Directory given is empty!");
			return(false);
		}
		if (!noConfirm) {
		    yxIxanosMain currProject = yxIxanosMain.mainWindow;
		    String msg      = "You are about to create the following Directory :\n\n"+
	    				dirIN + "\n\n"+
	    				"Do you want to continue ?";

		    String msgTitle = "Confirmation Request";
	    	if(DialogHelper.showYesNo(currProject, msg, msgTitle) != 0)
	   	return(false);
		}
		boolean success = false;
		  File newPath   = new File(dirIN);
		  if( newPath.exists() )
		  {
		    Logger.log(7, "[sh  --  createDir]", "", "INFO", "Directory : [" + dirIN+ "] already exists!");
		    success = false;
		  } else {
		     newPath.mkdirs();
		     if (newPath.exists()) {	
		        success = true;
		        Logger.log(4, "[sh  --  createDir]", "", "INFO",
		             "Directory : [" + dirIN+ "] has been created.");
		        }
		      else
		       {
		         Logger.log(3, "[sh  --  createDir]", "", "WARNING", 
		              "Directory : [" + dirIN+ "] could NOT be created!");
		          success = false;
		       }
		 	}
	  Logger.log(6, "[sh  --  createDir]", "END");
	  return(success);
  }
  public static boolean createDir(String dirIN)
  {
	  // Always asks the user for confirmation first.
	  return(createDirWithConfirm(dirIN, false));
  }
//============================================== end of file explorer
  	   /**
      * get the leaf element of a folder
      */
     public static String getDirName(String fullPath)
     {

	    if (isBlank(fullPath)) return("");
	    // One trailing separator is stripped first, so "C:\a\b\" gives "b". For a drive root the
	    // colon is the last boundary and the drive letter is returned: "C:\" gives "C".
	    if (fullPath.endsWith(File.separator) && !FileUtils.isBlank(fullPath)) 
             fullPath=fullPath.substring(0, fullPath.length() - 1);
		int dri = fullPath.lastIndexOf((int)':');
        int   idx = Math.max(fullPath.lastIndexOf(File.separator), dri);
	    if (idx > dri)
        	return(fullPath.substring(idx+1));
	    else
        	return(fullPath.substring(0,idx)); //remove drive
     }
     /*
      * returns the parent path prefix of the given path, ending with a separator
      */
     public static String getParentDirPrefix(String inPath)
     {
    	 String depthPart = "";
    	 	 inPath = inPath.trim();
	    String[] parseArray; 

		if(isBlank(inPath)) return("");
		// The path is split at each separator.
		parseArray = (isBlank(inPath)) ? null : inPath.split(Pattern.quote(File.separator)); 

   		if (parseArray==null) return(depthPart);

		// Splitting on the quoted separator drops trailing empty parts, so "C:\a\b\" and "C:\a\b"
		// both give C:, a and b. Three tokens give "C:\a\", two tokens "C:\a" give "C:\", and one
		// token "C:" gives "C:\".
		int tokenCount = parseArray.length;
		if (tokenCount==0) return ("");
		if (tokenCount==1) {
			return (parseArray[0].endsWith(File.separator) ? parseArray[0] :parseArray[0] + File.separator  );
		}
		else if (tokenCount==2)  // portion of path is selected
			return (parseArray[0] + File.separator );
		else	 {
  	 		  // 3 or more tokens: drop the last element (and a trailing empty one)
  	 		  	tokenCount = (isBlank(parseArray[ parseArray.length-1 ])) ? tokenCount-3 : tokenCount-2;
  	 		  for (int i=0; i<=tokenCount;i++) {
  				depthPart +=  parseArray[i];
  				if (i<tokenCount)
  					depthPart +=File.separator;
  	 		  }
			if (parseArray!=null) Arrays.fill(parseArray,null);

  	 		  return (depthPart + ((depthPart.endsWith(File.separator) ) ? "" : File.separator) );
		}
        
     }
	/*
	 * checks if a string is part of another string, in an upwards hierarchy fashion
	 * from the beginning of string whereIN or not
	 */ 
	 public static boolean isPrefixOf(String whatIN, String whereIN)
	{
		// A plain case-sensitive startsWith, with blank inputs rejected. No separator boundary is
		// checked, so "C:\ab" counts as a prefix of "C:\abc\x".
		if (isBlank(whatIN) || isBlank(whereIN) )
				return(false);

		if ((whatIN.length()>whereIN.length())  )
				return(false);
		if ( !whereIN.startsWith(whatIN) )
			   return(false);
			   
		return(true);
	}
   /*
    * Searches the filesystem below directory dirIN 
    * and saves all filenames to returnSet that are matching pattern.
    */
	  public static void addMatchingFilenames(
					String dirIN, 
					String pattern, 
					Vector returnSet, 
					JProgressBar status)  
	{
		// A blank pattern hands over to addAllFilenames. Matches are appended to returnSet; the
		// method returns nothing.
		if (isBlank(pattern)) {addAllFilenames(dirIN, returnSet, status); return;}
	  	long startTime = System.currentTimeMillis();
		if (verbose) System.out.println( "[sh  --  addFilenamesToVector_01] START");
		File fDirIn = new File( dirIN );
		if( !fDirIn.exists() ) return;
		if( fDirIn.isFile() ) return;
		if( !fDirIn.isDirectory() ) return;
		if( !fDirIn.canRead() ) 
		{
		 	if (verbose) System.out.println(  "[sh  --  addFilenamesToVector_01] WARNING"+"*** DIRECTORY NOT ACCESSIBLE *** [Location="+dirIN+"]" );
			return;
		}
	//sanitize tree path
		if (!dirIN.endsWith(File.separator)) dirIN = dirIN + File.separator;
	//progress gauge objects
		FileCounts size = computeTreeSize(dirIN, new FileCounts(0, 0)); //this step is used to initialize the gauge maximum value
		// The tree is walked twice: computeTreeSize counts files and directories first, so the
		// bar's maximum equals the entries the second walk ticks, one per file or directory.
		statusPanel.showProgressBar(status, "Taking a snapshot", (size.fileCount+size.dirCount), 0);
		if (verbose) System.out.println(  "[sh  --  addFilenamesToVector_01] INFO [Directories Found="+size.dirCount+"]"+"[Files Found="+size.fileCount+"]" );
		//turn the wildcard pattern such as in star*.doc into a regular expression
		String tmps = replaceAllOccurrences(pattern, "?", ".?");
		// The wildcard becomes a regex that must match the whole absolute path. '?' becomes ".?"
		// and '*' becomes ".*?", and a leading '*' is added so the directory part is absorbed.
		// "rep*.doc" becomes ".*?rep.*?.doc".
		String newptn = (!(tmps.startsWith("*"))) ? ("*"+tmps) : tmps ;
			   newptn = replaceAllOccurrences(newptn, "*", ".*?");
		if (verbose) System.out.println( "[sh  --  addFilenamesToVector_01] INFO [Search Pattern="+newptn+"]" );
		// CASE_INSENSITIVE lets "*.DOC" match "a.doc".
		Pattern p = Pattern.compile(newptn,Pattern.CASE_INSENSITIVE);

		int count=0; //count files saved
		Stack stack =new Stack ();
		stack.clear();		
		stack.ensureCapacity(20000);
		stack.push(fDirIn);
		File[] contents = { fDirIn };
		// Depth-first walk with an explicit stack instead of recursion. Directories that listFiles
		// cannot read return null and are skipped silently.
		while (!stack.empty()) {
			File dirPath = (File)stack.pop();
			contents = dirPath.listFiles();
			if(contents == null || contents.length <= 0)  
				continue;
			for (int i=0; i<contents.length;i++) 
			{
				// An exception on one entry is printed, and the walk continues with the next
				// entry.
				try {	
						if (contents[i].isDirectory()) { 
								statusPanel.setProgressbarValue(status, status.getValue()+1); 
								stack.push(contents[i]);
								continue;
						} else {
								statusPanel.setProgressbarValue(status, status.getValue()+1); 
								count++;
								// The pattern matches without regard to case; the path is stored as is.
								String entry = contents[i].getAbsolutePath();
								Matcher m = p.matcher(entry);
								if ( m.matches() )
									returnSet.addElement(entry);
						}
				} catch (Exception ex) {
					if (verbose) System.out.println(  "[sh  --  addFilenamesToVector_01 ERROR [File="+dirPath.getAbsolutePath()+"]" );
					ex.printStackTrace();
				}
			}
		}
   		statusPanel.hideProgressBar(status);
		if (verbose) System.out.println(
				  "[sh  --  addFilenamesToVector_01] END"
				+ " INFO [Files Saved="+count+"]" + " duration="+formatElapsed(startTime) );
   }
    
	  public static void addAllFilenames(
					String dirIN, 
					Vector returnSet, 
					JProgressBar status)  
	{
	  	// Same walk as addMatchingFilenames without a pattern. Every regular file's absolute path
	  	// is appended to returnSet in walk order, not sorted.
	  	long startTime = System.currentTimeMillis();
		if (verbose) System.out.println( "[sh  --  addFilenamesToVector] START");
		File fDirIn = new File( dirIN );
		if( !fDirIn.exists() ) return;
		if( fDirIn.isFile() ) return;
		if( !fDirIn.isDirectory() ) return;
		if( !fDirIn.canRead() ) 
		{
		 	if (verbose) System.out.println(  "[sh  --  addFilenamesToVector] WARNING"+"*** DIRECTORY NOT ACCESSIBLE *** [Location="+dirIN+"]" );
			return;
		}
	//sanitize tree path
		if (!dirIN.endsWith(File.separator)) dirIN = dirIN + File.separator;
	//progress gauge objects
		FileCounts size = computeTreeSize(dirIN, new FileCounts(0, 0)); //this step is used to initialize the gauge maximum value
		statusPanel.showProgressBar(status, "Taking a snapshot", (size.fileCount+size.dirCount), 0);
		if (verbose) System.out.println(  "[sh  --  addFilenamesToVector] INFO [Directories Found="+size.dirCount+"]"+"[Files Found="+size.fileCount+"]" );

		int count=0; //count files saved
		Stack stack =new Stack ();
		stack.clear();		
		stack.ensureCapacity(20000);
		stack.push(fDirIn);
		File[] contents = { fDirIn };
		while (!stack.empty()) {
			File dirPath = (File)stack.pop();
			contents = dirPath.listFiles();
			if(contents == null || contents.length <= 0)  
				continue;
			for (int i=0; i<contents.length;i++) 
			{
				try {	
						if (contents[i].isDirectory()) { 
								statusPanel.setProgressbarValue(status, status.getValue()+1); 
								stack.push(contents[i]);
						} else {
								statusPanel.setProgressbarValue(status, status.getValue()+1); 
								count++;
								returnSet.addElement(contents[i].getAbsolutePath());
						}
				} catch (Exception ex) {
					if (verbose) System.out.println(  "[sh  --  addFilenamesToVector ERROR [File="+dirPath.getAbsolutePath()+"]" );
					ex.printStackTrace();
				}
			}
		}
   		statusPanel.hideProgressBar(status);
		if (verbose) System.out.println(
				  "[sh  --  addFilenamesToVector] END"
				+ " INFO [Files Saved="+count+"]" + " duration="+formatElapsed(startTime) );
   }
    
	  public static Vector listAllFiles(String dirIN) {
		  // Unfiltered records with absolute paths for the whole tree, shown on the shared
		  // status-panel progress bar. The result is null when dirIN is not a readable directory.
		  return(listFileRecords(dirIN, null, false, statusPanel.progress));
	  }
	  public static Vector listFileRecords(
					String dirIN, 
					String typeFilter, 
					boolean turnIntoRelative, 
					JProgressBar status
			)  
	{
	  	long startTime = System.currentTimeMillis();
		if (verbose) System.out.println( "[sh  --  addFilenames2Vector] START");
		// A null typeFilter means every file. Otherwise the filter is lowercased and compared with
		// getFileExtension's lowercase result without a dot, so "PDF" matches "a.Pdf".
		boolean filterByType = true;
		if (typeFilter==null) { 
			filterByType = false;
		} else {
			typeFilter = typeFilter.toLowerCase();
		}
		File fDirIn = new File( dirIN );
		if( !fDirIn.exists() ) return(null);
		if( fDirIn.isFile() ) return(null);
		if( !fDirIn.isDirectory() ) return(null);
		if( !fDirIn.canRead() ) 
		{
		 	if (verbose) System.out.println(  "[sh  --  addFilenames2Vector] WARNING"+"*** DIRECTORY NOT ACCESSIBLE *** [Location="+dirIN+"]" );
			return(null);
		}
	//sanitize tree path
		if (!dirIN.endsWith(File.separator)) dirIN = dirIN + File.separator;
		FileCounts size = computeTreeSize(dirIN, new FileCounts(0, 0)); //this step is used to initialize the gauge maximum value
		statusPanel.showProgressBar(status, "Taking a snapshot", (size.fileCount+size.dirCount), 0);
		if (verbose) System.out.println(  "[sh  --  addFilenames2Vector] INFO [Directories Found="+size.dirCount+"]"+"[Files Found="+size.fileCount+"]" );
	//declare output data structure
		Vector returnSet = new Vector();
		int count=0; //count files saved
		Stack stack =new Stack ();
		stack.clear();		
		stack.ensureCapacity(20000);
		stack.push(fDirIn);
		File[] contents = { fDirIn };
		while (!stack.empty()) {
			File dirPath = (File)stack.pop();
			contents = dirPath.listFiles();
			if(contents == null || contents.length <= 0)  
				continue;
			for (int i=0; i<contents.length;i++) 
			{
				try {	
						if (contents[i].isDirectory()) { 
								statusPanel.setProgressbarValue(status, status.getValue()+1); 
								stack.push(contents[i]);
								continue;
						} else {
								statusPanel.setProgressbarValue(status, status.getValue()+1); 
								count++;
								String entry = contents[i].getAbsolutePath();
								if( (!filterByType)
									||
									(filterByType && getFileExtension(entry).equals(typeFilter))
								    ) {
									// With turnIntoRelative the record holds the path relative to
									// dirIN, which now ends with a separator: "C:\d\" and
									// "C:\d\sub\a.txt" give "sub\a.txt". The prefix test ignores
									// case.
									String content = entry;
									if (turnIntoRelative) {
										// path relative to dirIN
										if (isBlank(dirIN)) {
											content = isBlank(entry) ? "" : entry;
										} else {
											String base = dirIN.trim().toLowerCase();
											String full = entry.trim().toLowerCase();
											// A file outside dirIN gets "" as its relative name; the
											// name keeps the case of the path.
											content = base.length() > full.length() ? ""
													: !full.startsWith(base) ? "" : entry.trim().substring(base.length());
										}
									}
									// Each record carries the name, the file's modification time
									// in ms and flag 1. getVectorDifferences later compares these
									// records.
									returnSet.addElement(new fileComparisonRecord(
											content, contents[i].lastModified(),		//1- filename  2- last modified date   3- flag
											1		
											));
								}
						}
				} catch (Exception ex) {
					if (verbose) System.out.println(  "[sh  --  addFilenames2Vector] ERROR [File="+dirPath.getAbsolutePath()+"]" );
					ex.printStackTrace();
				}
			}
		}
   		statusPanel.hideProgressBar(status);
		if (verbose) System.out.println(
				  "[sh  --  addFilenames2Vector] END"
				+ " INFO [Files Saved="+count+"]" + " duration="+formatElapsed(startTime) );
		return(returnSet);
   }
	  
	  /**
	   * Compares two snapshots of fileComparisonRecord, matching records by their equals, and
	   * returns the differences with flag_01 set. The flag is 1 for records only in the new
	   * snapshot, -1 for records only in the old, 10 when the new copy is more recent and 0 when
	   * the old one is. str_01 gets newPrefix or oldPrefix in front to match the side. Records in
	   * both snapshots whose times lie within two minutes of each other are not reported.
	   */
	  public static Vector getVectorDifferences(Vector old_snapshot, Vector new_snapshot, String oldPrefix, String newPrefix)
	  {
			if (verbose) System.out.println("[sh  --  getVectorDifferences] START"+" INFO ["+"VECT1:"+((old_snapshot==null) ? "NULL" : old_snapshot.size())+"]"+
									  											"["+"VECT2:"+((new_snapshot==null) ? "NULL" : new_snapshot.size())+"]");  

			if (verbose) System.out.println(
		            "[sh  --  getVectorDifferences]"
		          + " INFO"
		          + "[Vector1.size="+(old_snapshot==null ? "NULL" : old_snapshot.size())+"]"              
		          + "[Vector2.size="+(new_snapshot==null  ? "NULL" : new_snapshot.size())+"]");
		      Vector resultVect = new Vector();
		      if((old_snapshot==null || old_snapshot.size()==0) && (new_snapshot==null || new_snapshot.size()==0))  {// no files detected in either tree
		      		if (verbose) System.out.println(  "[FileUtils.getVectorDifferences] SCENARIO 01");
		      } else if(old_snapshot==null || old_snapshot.size()==0) { // no earlier snapshot, files just added
		      		// With no old snapshot, every new record is reported as new through a fresh
		      		// record with time 9999, and the inputs are left untouched. The deleted-only
		      		// scenario below works the same way with flag -1.
		      		if (verbose) System.out.println(  "[FileUtils.getVectorDifferences] SCENARIO 02");
		        for (int i=0; i<new_snapshot.size(); i++) {
		        		fileComparisonRecord rec = (fileComparisonRecord)new_snapshot.get(i);
		        	// flag it as new
		        	resultVect.addElement(new fileComparisonRecord(newPrefix+rec.str_01, 9999L, 1));
		        }
		      } else if(new_snapshot==null || new_snapshot.size()==0) { //files have been deleted
		      		if (verbose) System.out.println(  "[FileUtils.getVectorDifferences] SCENARIO 03");
		        for (int i=0; i<old_snapshot.size(); i++) {
		        		fileComparisonRecord rec = (fileComparisonRecord)old_snapshot.get(i);
		        	// flag it as deleted
		        	resultVect.addElement(new fileComparisonRecord(oldPrefix+rec.str_01, 9999L, -1));
		        }	         
		      } else {
		      //both vectors contain elements, perform a complete comparison
		      if (verbose) System.out.println(
	            		  "[FileUtils.getVectorDifferences] SCENARIO 04");
	      	fileComparisonRecord aRec = null;
	        		if (verbose) System.out.println(
			            "BEFORE [VEC1.SIZE="+old_snapshot.size()+"]"              
			          +       "[VEC2.SIZE="+new_snapshot.size()+"]");
	      		// Both vectors are locked, so other code synchronising on them cannot change them
	      		// while they are enumerated and edited.
	      		synchronized(new_snapshot) {
	      		synchronized(old_snapshot) {
		          Enumeration elements = new_snapshot.elements();
				  while(elements.hasMoreElements()) {
					aRec = (fileComparisonRecord)elements.nextElement();
				   // Here the results are the caller's own record objects. Their flag and name are
				   // changed in place, and matched records are removed from old_snapshot, so both
				   // inputs are altered.
				   if(!old_snapshot.contains(aRec)) {
				   	aRec.flag_01 = 1;
				   	if (verbose) System.out.println("[sh  --  getVectorDifferences] INFO INSERTED  ["+aRec.toString()+"]");
				   	aRec.str_01 = newPrefix+aRec.str_01;
				   	resultVect.addElement(aRec);
				   } else {
				   	long urDate = ((fileComparisonRecord)old_snapshot.get(old_snapshot.indexOf(aRec))).long_01;
				   	long myDate = aRec.long_01;
				   	// Removing the match means that whatever is left in old_snapshot after the
				   	// loop existed only before, and it is reported as deleted below.
				   	old_snapshot.removeElement(aRec);
				   	// A difference of up to 120,000 ms counts as unchanged, so times 0 and 90,000
				   	// produce no entry.
				   	if (Math.abs(myDate-urDate)<=1000*60*2) continue;
				   	if (urDate<myDate) {							//flagged as more recent
				   		aRec.flag_01 = 10;
				   	} else {
						aRec.flag_01 = 0;				   		
				    }
				    if (verbose) System.out.println("[sh  --  getVectorDifferences] INFO UPDATED  ["+aRec.flag_01+"]["+urDate+"]["+myDate+"]["+aRec.str_01+"]");
				    aRec.str_01 = (aRec.flag_01==10) ? newPrefix+aRec.str_01 : oldPrefix+aRec.str_01;
				   	resultVect.addElement(aRec);
				   }
				}// end of while loop
		      }
		      }
		      if (verbose) System.out.println(
	            "AFTER  [VEC1.SIZE="+old_snapshot.size()+"]"              
	          +      "[VEC2.SIZE="+new_snapshot.size()+"]");
		      if ( old_snapshot.size()>0 ) {
			          Enumeration stale = old_snapshot.elements();
					  while(stale.hasMoreElements()) {
					  	aRec = null;
						aRec = (fileComparisonRecord)stale.nextElement();
						aRec.flag_01 = -1;
					   	Logger.log(4, "[sh  --  getVectorDifferences]", "",  "INFO",  "DELETED   ["+aRec.toString()+"]" );
				        aRec.str_01 = oldPrefix+aRec.str_01;
				        resultVect.addElement(aRec);
					  }	    
		      }
	      	aRec = null;
		      }
				if (verbose) System.out.println("[sh  --  getVectorDifferences] END   INFO [Number of differences found: "+resultVect.size()+"]" );
	      	return(resultVect);

	  }
	  public static Vector getVectorDifferencesPlain(Vector old_snapshot, Vector new_snapshot) {
		  // Same comparison with empty prefixes, so names come back as stored in the snapshots.
		  return(getVectorDifferences(old_snapshot, new_snapshot, "", "")); 
	  }
    /**
    * Searches the filesystem below directory dirIN for duplicate file records.
    * Of each duplicate the older copies are flagged and listed first,
    * the retained copies are appended at the end of the result
    */
	  public static Vector findDuplicateFiles(String dirIN)  
	{
	  	long startTime = System.currentTimeMillis();
		if (verbose) System.out.println( "[sh  --  addDuplicateFilenames2Vector] START");
		File fDirIn = new File( dirIN );
		if( !fDirIn.exists() ) return(null);
		if( fDirIn.isFile() ) return(null);
		if( !fDirIn.isDirectory() ) return(null);
		if( !fDirIn.canRead() ) 
		{
		 	if (verbose) System.out.println(  "[sh  --  addDuplicateFilenames2Vector] WARNING"+"*** DIRECTORY NOT ACCESSIBLE *** [Location="+dirIN+"]" );
			return(null);
		}
	//sanitize tree path
		if (!dirIN.endsWith(File.separator)) dirIN = dirIN + File.separator;
	//progress gauge objects
		FileCounts size = computeTreeSize(dirIN, new FileCounts(0, 0)); //this step is used to initialize the gauge maximum value
		// Uses the shared statusPanel.progress bar rather than one supplied by the caller.
		statusPanel.showProgressBar(statusPanel.progress, "Duplicate Files' Search", (size.fileCount+size.dirCount), 0);
		if (verbose) System.out.println(  "[sh  --  addDuplicateFilenames2Vector] INFO [Directories Found="+size.dirCount+"]"+"[Files Found="+size.fileCount+"]" );

	//declare output data structure
		Vector visitedFiles=new Vector(); 
		Vector returnSet   =new Vector(); 
		Vector conflictingFiles =new Vector(); 
		Stack stack=new Stack ();
		visitedFiles.ensureCapacity(25000);
		returnSet.ensureCapacity(5000);
		conflictingFiles.ensureCapacity(3000);
		stack.clear(); stack.ensureCapacity(20000);
		stack.push(fDirIn);

		int  hitCount=0; //count files duplicated
		File[] contents = { fDirIn };
		// count starts at 100 and is reset to 100 after each tick, so the bar advances by 100
		// after every 100 entries.
		int tickEvery=100;int increment=100;
		int count=tickEvery;

	    fileDuplicateDeletionRecord newRec = null;
	    fileDuplicateDeletionRecord oldRec = null;
		while (!stack.empty()) {
			File dirPath = (File)stack.pop();
			contents = dirPath.listFiles();
			if(contents == null || contents.length <= 0)  
				continue;
			for (int i=0; i<contents.length;i++) 
			{
				try {		count++;
							if ( (count%tickEvery)==0 ) {
								statusPanel.setProgressbarValue(statusPanel.progress, statusPanel.progress.getValue()+increment); 
								count = increment;
							}
							if (contents[i].isDirectory()) { 
								stack.push(contents[i]);
							} else {
								long lastVisited = contents[i].lastModified();
								// Every record starts with flag -1. It is set to 1 only when the
								// record is chosen as the older copy of a duplicate.
								fileDuplicateDeletionRecord aRecord = new fileDuplicateDeletionRecord(
										contents[i].getAbsolutePath(),     //path
										lastVisited,                  //date
										-1                                                    //flag
										);
								// indexOf relies on fileDuplicateDeletionRecord.equals to decide
								// that two records are duplicates. visitedFiles keeps only the
								// first record of each group.
								int isdup = visitedFiles.indexOf(aRecord); //is filename encountered before
								if (isdup<0)  //filename not yet listed 
									visitedFiles.addElement(aRecord); //list it
								else {
									hitCount++;
									newRec = aRecord;          // current filename
									oldRec = (fileDuplicateDeletionRecord)visitedFiles.get(isdup); //earlier filename 
									// Of each duplicate pair, the record with the older
									// modification time is flagged 1 and listed; ties keep the
									// first copy found. conflictingFiles holds the copy currently
									// retained for each group and is replaced when a newer copy
									// turns up. Times 5, 9 and 7 flag 5 and then 7, and 9 is
									// retained.
									if (oldRec.long_01 >= lastVisited) { //old file is newer, so delete new one
										newRec.flag_01 = 1;
										returnSet.addElement(newRec);
										if (conflictingFiles.indexOf(oldRec)==-1) conflictingFiles.addElement(oldRec);
									} else   {//new file is newer, so delete old file instead
										int idx = conflictingFiles.indexOf(newRec);
									    if (idx==-1) {
									      oldRec.flag_01 = 1;
										returnSet.addElement(oldRec); //flip list
										conflictingFiles.addElement(newRec); //track file
									      } 
									      else {
									      fileDuplicateDeletionRecord urRec = (fileDuplicateDeletionRecord)conflictingFiles.get(idx); //previously already flipped file
									      if (urRec.long_01 >= lastVisited) { //retained file is newer, so delete new one
												newRec.flag_01 = 1;
												returnSet.addElement(newRec);
									      	} else {
												urRec.flag_01 = 1;
									          returnSet.addElement(urRec);
											conflictingFiles.setElementAt(newRec, idx); //list it at new position and remove older copy 
									      		}
									      }
								}
							}
						}
					}
					catch (Exception ex) {
						if (verbose) System.out.println(  "[sh  --  addDuplicateFilenames2Vector] ERROR [File="+dirPath.getAbsolutePath()+"]" );
						ex.printStackTrace();
					}
			}
		}
		// Retained copies are appended after the flagged ones and keep flag -1.
		returnSet.addAll(conflictingFiles); //merge result vectors

   		statusPanel.hideProgressBar(statusPanel.progress);
		if (verbose) System.out.println(
				  "[sh  --  addDuplicateFilenames2Vector] END"
				+ "  [Number of Duplicates Found="+hitCount+"]"+" duration="+formatElapsed(startTime) );

		return(returnSet);
   }
   		   
   /**
   * Searches the filesystem below directory dirIN and
   * adds the number of directories and files found to size
   */
   public static FileCounts computeTreeSize(String dirIN, FileCounts size) 
   {
			if (verbose) System.out.println( "[sh  --  treeSize] START");
		 	long startTime = System.currentTimeMillis();
		// Adds to the counts already held in size and returns the same object, so passing a fresh
		// FileCounts(0, 0) gives the tree's totals. The root directory itself is not counted.
		if (!dirIN.endsWith(File.separator)) dirIN = dirIN + File.separator;
		  File fDirIn = new File( dirIN );
		  if( !fDirIn.exists() ) return(size);
		  if( fDirIn.isFile() ) return(size);
		  if( !fDirIn.isDirectory() ) return(size);
		  if( !fDirIn.canRead() ) 
		  {
		  	if (verbose) System.out.println(  "[sh  --  treeSize] WARNING"+"*** DIRECTORY NOT ACCESSIBLE *** [Location="+dirIN+"]" );
			  	return(size);
		  }
	     //count files  	
			Stack stack =new Stack ();
			stack.clear();		
			stack.ensureCapacity(20000);
			stack.push(fDirIn);
			File[] contents = { fDirIn };
			while (!stack.empty()) {
				File dirPath = (File)stack.pop();
				contents = dirPath.listFiles();
				if(contents == null || contents.length <= 0)  
					continue;
				for (int i=0; i<contents.length;i++) 
				{
					try {	
						if (contents[i].isDirectory()) {
								size.dirCount++;
								stack.push(contents[i]);
						} else {
								size.fileCount++;								
						} 
					} catch (Exception ex) {
							if (verbose) System.out.println("[sh  --  treeSize] ERROR [File="+dirPath.getAbsolutePath()+"]" );
							ex.printStackTrace();
					}
				}
			}

			if (verbose) System.out.println( "[sh  --  treeSize] END [Size="+size+"]"+"[duration="+formatElapsed(startTime)+"]" );
		 	return(size);
			   
   }      

	/**
	* counts the number of occurrences of a substring into a bigger string
	*/	
  public static int countOccurrences(String whereIN, String whatIN) {
  	
  	int result = 0;
	// whatIN is used as a regular expression by split, so "." or "|" must be escaped. "a,b,c" with
	// "," splits into 3 parts and gives 2.
	if ((whereIN.indexOf(whatIN)>-1)  ){
		String res[] = whereIN.split(whatIN);
		if (res!=null && res.length>0) {
			result = res.length-1;
			Arrays.fill(res,null);

		}
	}
	return(result);
  }
  /**
   * Extracts one item from an HTML line. The target of an <A HREF="..."> becomes "[FAV:]target",
   * and the text before </H3> after the last '>' becomes "[GRP:]name", so "<DT><H3>Work</H3>"
   * gives "[GRP:]Work". Tag matching ignores case but the returned text keeps it; other lines give
   * "".
   */
  public static String getNextIEFavorite  (String inBuf)
	{
	  String result     = "" ;
	  int    ix         = 0 ;
	  Logger.log(5, "[sh  --  getNextIEFavorite]", "START", "",  "received ["+inBuf+"]" );
	  // A link takes precedence when a line holds both an anchor and </H3>.
	  if(inBuf.toUpperCase().indexOf("<A HREF=\"")>-1) {    
		inBuf = inBuf.substring(inBuf.toUpperCase().indexOf("<A HREF=\"")+"<A HREF=\"".length());      	
	    if ( (ix = inBuf.indexOf("\""))>-1) {    
	    	result = "[FAV:]"+inBuf.substring(0,ix);
	    }
	  } else if(inBuf.toUpperCase().indexOf("</H3>")>-1) {    
			inBuf = inBuf.substring(0, inBuf.toUpperCase().indexOf("</H3>"));
	      ix=inBuf.lastIndexOf(">");
	    if (ix>-1) {
	    	result = "[GRP:]"+inBuf.substring(ix + 1);
	    }
	  } else result = "";		
	  Logger.log(5, "[sh  --  getNextIEFavorite]", "END", "",  "returned ["+result+"]" );
	  return(result);
	}
	/**
	* opens a new dialog for the user to select a filename
	*/	
  public static String getFileNameFromUser(String dlgTitle, int fileSelMode, File curDir, ExtensionFileFilter extFlt, String dirRestriction)
	{
		String filename = "";
		if (verbose) System.out.println( "[sh  --  getFileNameFromUser] START");
			yxJFileChooser currDlg = GuiUtils.getFileChooser();
			// The shared chooser keeps its state between calls. Filters are replaced only when
			// extFlt is given, and a fileSelMode other than 0, 1 or 2 keeps the previous selection
			// mode.
			currDlg.setCurrentDirectory( (curDir!=null) ? curDir : AppConfig.getParentDir() );
			currDlg.setRestriction(dirRestriction);
			if (extFlt!=null) {
					javax.swing.filechooser.FileFilter[] oldFilters = currDlg.getChoosableFileFilters();
					if (oldFilters!=null ) {
						for (int k=0; k<oldFilters.length;k++) {
							currDlg.removeChoosableFileFilter(oldFilters[k]);
						}
					}
			currDlg.setFileFilter(extFlt); 
			}
			
			if      (fileSelMode==0)
				currDlg.setFileSelectionMode(JFileChooser.FILES_ONLY);
			else if (fileSelMode==1)
				currDlg.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			else if (fileSelMode==2)
				currDlg.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);

			int returnVal = currDlg.showDialog(yxIxanosMain.mainWindow, dlgTitle);
			// Returns the absolute path of the choice, or "" on cancel, error or no selection.
			if(returnVal != JFileChooser.CANCEL_OPTION && returnVal != JFileChooser.ERROR_OPTION && currDlg.getSelectedFile() != null) {
				String selected = currDlg.getSelectedFile().getAbsolutePath();
				if (verbose) System.out.println( "[sh  --  getFileNameFromUser] END returned ["+selected+"]");
				return(selected);
			}
		Logger.log(5, "[sh  --  getFileNameFromUser]", "END", "",  "returned ["+filename+"]" );
		return(filename);
	}
  public static String[] getMultipleFileNamesFromUser(String dlgTitle, int fileSelMode, File curDir, ExtensionFileFilter extFlt)
	{
		Logger.log(5, "[sh  --  getMultipleFileNamesFromUser]", "START", "",  "" );
		String[] filename = null;
			yxJFileChooser currDlg = GuiUtils.getFileChooser();
			currDlg.setCurrentDirectory( (curDir!=null) ? curDir : AppConfig.getParentDir() );
					javax.swing.filechooser.FileFilter[] oldFilters = currDlg.getChoosableFileFilters();
					if (oldFilters!=null ) {
						for (int k=0; k<oldFilters.length;k++) {
							currDlg.removeChoosableFileFilter(oldFilters[k]);
						}
					}
				currDlg.setFileFilter(extFlt); 
			
			if      (fileSelMode==0)
				currDlg.setFileSelectionMode(JFileChooser.FILES_ONLY);
			else if (fileSelMode==1)
				currDlg.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			else if (fileSelMode==2)
				currDlg.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
			// Multi-selection stays enabled on the shared chooser after this call returns.
			currDlg.setMultiSelectionEnabled(true);

			int returnVal = currDlg.showDialog(yxIxanosMain.mainWindow, dlgTitle);
			// Returns null on cancel, error or no selection. Otherwise it returns the absolute
			// paths of all selected files.
			if(returnVal != JFileChooser.CANCEL_OPTION && returnVal != JFileChooser.ERROR_OPTION && currDlg.getSelectedFile() != null) {
				filename = FileUtils.getAbsolutePaths(currDlg.getSelectedFiles());
			    Logger.log(5, "[sh  --  getMultipleFileNamesFromUser]", "END", "",   "returned ["+joinWithChar(filename, '\n')+"]" );
				return(filename);
			}
		Logger.log(5, "[sh  --  getMultipleFileNamesFromUser]", "END", "" );
		return(null);
	}
/**
 * Decides whether filename needs processing. An extension listed in exclusions gives false;
 * entries must be lowercase and without a dot to match. Otherwise the result is true when location
 * has no file of the same name, or when the source is newer than that copy.
 */
public static boolean fileShouldBeIndexed(String filename, String location, Vector exclusions) 
{
		Logger.log(6, "[sh  --  fileShouldBeIndexed]", "START", "",  "[" +filename+ "]", "[" +location+ "]");
		if (isBlank(filename)) {
			Logger.log(3, "[sh  --  fileShouldBeIndexed]", "", "WARNING", "No Filename to process!");						    	
			return(false);
		}
		if (exclusions.contains(getFileExtension(filename))) {
			Logger.log(3, "[sh  --  fileShouldBeIndexed]", "", "WARNING", "Filenames having extension ["+getFileExtension(filename)+"] have been excluded from indexing!");						    	
			return(false);
		}
		String projectBaseFile = getFileName(filename);
		File checkProjectBase = null;
		StringBuffer target = new StringBuffer(location)
								  .append((location.endsWith(File.separator) ? "" : File.separator))
								  .append(projectBaseFile);
			checkProjectBase = new File(target.toString());
			if ( checkProjectBase.exists() != true ) {
				Logger.log(6, "[sh  --  fileShouldBeIndexed]", "", "INFO", "The Filename ["+checkProjectBase.getAbsolutePath()+"] will be processed!");						    	
				return(true);
			} else {
				File inF = new File(filename);
				if (inF.lastModified() > checkProjectBase.lastModified()) {
					Logger.log(6, "[sh  --  fileShouldBeIndexed]", "", "INFO", "The Filename ["+checkProjectBase.getAbsolutePath()+"] will be processed!");						    	
					return(true);
				} else {
					Logger.log(7, "[sh  --  fileShouldBeIndexed]", "", "INFO", "A newer copy of the file already exists!" ,  "["+checkProjectBase.getAbsolutePath()+"]");						    	
					return(false);
				}
			}
}
  /**
   * Builds the message, a blank line, then one stack frame per line. An exception without frames
   * gives an empty string, message included.
   */
  public static String getStackTraceString(Exception inEx) {
	  Logger.log(5, "[sh  --  strStackTrace]", "START" );  
	  StackTraceElement[] se = null;
	  StringBuffer buffer = new StringBuffer();
	  if ( (se = inEx.getStackTrace()) !=null && se.length>0) {
		  buffer.append(inEx.getMessage()+"\n\n");
		  for (int count=0; count<se.length; count++) {
				 buffer.append(se[count]+"\n");
		    }
	  }
	  if (se!=null) Arrays.fill(se, null);
	  Logger.log(5, "[sh  --  strStackTrace]", "END"  );  
	  return (buffer.toString());
  }
	/*
	* returns the full content of the given text component
	*/
  public static String getTextOf(JTextComponent component) {
		// The whole document text, through getTextRange from 0 to the document length.
		return(getTextRange(component, 0, component.getDocument().getLength()));
  }
	/*
	* returns the content of the given text component from its start up to end
	*/
  private static String getTextRange(JTextComponent component, int start, int end) {
		// Errors from getText are printed and leave the result as "".
		String result ="";
		try { 
			result=component.getDocument().getText(0, end); 
		} catch (Exception e) {e.printStackTrace();}	
		return(result);
  }
	/*
	* returns the content of the given text component selection or the full text 
	* if nothing is selected
	*/
  public static String getSelectedOrAllText(JTextComponent component) {
	// A null component yields "". With a selection the text is read from the document between the
	// selection offsets; otherwise the full text is returned.
	String result = "";
	if (component!=null) {
	if(component.getSelectedText() !=null) { // there is a selection
		try {
			result = component.getDocument().getText(
			         component.getSelectionStart(),
						component.getSelectionEnd() - component.getSelectionStart()
						);
		} catch (Exception e) {e.printStackTrace();}	
	} else {
			result  = getTextOf(component);
	}
	}
	return(result);
  }
  /**
   * Splits the component's text into the selection and everything else, the text before the
   * selection joined directly to the text after it. "hello big world" with "big " selected gives
   * "hello world" and "big ". With no selection, the whole text is the first part.
   */
  public static FavoriteEntry splitSelectedText(JTextComponent component)
  {
	String preceding = "";
	String hit = "";
	String total=null;
	if (component!=null) {
	if(component.getSelectedText() !=null) { // there is a selection
		int end =  (total=getTextOf(component)).length();
		int start=  component.getSelectionStart();
		int stop	=  component.getSelectionEnd();
		try {
			preceding = total.substring(0,start) + (stop<=end-1	? total.substring(stop) : "");
			hit = component.getSelectedText();
		} catch (Exception e) {e.printStackTrace();}	
	} else {
		preceding  = getTextOf(component);
		hit = "";
	}
	}
	return(new FavoriteEntry(preceding,hit));
  }
   /**
   * Filter textarea lines
   filterMode   1 REMOVE WITH STARTING PATTERN
      2 KEEP WITH STARTING PATTERN
      3 REMOVE CONTAINING PATTERN
      4 KEEP CONTAINING PATTERN
      5 REMOVE CONTAINING REGEXPR
      6 KEEP CONTAINING REGEXPR
   * 
   */			
		public static String filterTextArea(JTextArea toFilter, String oldcontent, int filterMode)
		{
			Logger.log(8, "[sh  --  filterJTextArea]", "","INFO", "["+oldcontent+"]"+"["+filterMode+"]" );

	int rowCount;
	StringBuffer cleanArea=new StringBuffer();
			// Modes 1 to 6 keep or drop whole lines by prefix, by substring or by case-insensitive
			// regex find. Any other mode, or a blank pattern, returns the text unchanged. Kept
			// lines retain their line breaks, because getLineEndOffset includes the newline.
			boolean filterWhat = (filterMode>0 && filterMode<=6);
			if (!filterWhat || FileUtils.isBlank(oldcontent)) return(toFilter.getText());
				String line="";
			Pattern edited = null;
			Matcher mhtm   = null; 
	// An invalid regex or a bad offset stops the filtering, and the lines kept so far are
	// returned.
	try{
		if(filterMode==5 || filterMode==6) {
			edited = Pattern.compile(oldcontent, Pattern.CASE_INSENSITIVE);
		} else 
			edited = null;

		//get number of lines
		int startOffset=0;
		int endOffset=0;
		rowCount = toFilter.getLineCount();
		//get contents of each line into string
		for (int i=0; i<rowCount ; i++) { 
			//get first character index
			startOffset   = toFilter.getLineStartOffset (i);
			endOffset     = toFilter.getLineEndOffset   (i);
			//get substring for current line using startoffset and endoffset
			line = toFilter.getText(startOffset, endOffset-startOffset);
	    switch (filterMode) {
	    case 1 : if(!line.startsWith(oldcontent)) 	cleanArea.append(line); break;
	    case 2 : if(line.startsWith(oldcontent)) 	cleanArea.append(line); break;
	    case 3 : if(!(line.indexOf(oldcontent)>-1)) cleanArea.append(line); break;
	    case 4 : if(line.indexOf(oldcontent)>-1)  	cleanArea.append(line); break;
	    case 5 : if(!( (mhtm = edited.matcher(line)).find() ))       cleanArea.append(line); break;
	    case 6 : if((mhtm = edited.matcher(line)).find())			cleanArea.append(line); break;
	    default: break;
	    }      
	  }
	}
	catch (Exception e) {
	e.printStackTrace();
	}

	   return(cleanArea.toString());
  }
  /**
   * global replacement of values in a delimited string
   */	      
	    public static String replaceDelimited(String input, String old, String vnew)
		{
			if (input.indexOf(old)==-1) return(input);
		 	
		 	boolean escape = (old.equals("\\") || old.equals("?") || old.equals("[") || old.equals("*") || 
		 			old.equals("^") || old.equals("+") || old.equals("$")|| old.equals("(")|| old.equals(".")|| 
		 			old.equals(")")|| old.equals("|")) ;
		 	
		 	StringBuffer tmp = new StringBuffer(); 
		 	String nature = "";
		 	String[] tokens = input.split((escape ? File.separator+File.separator : "")+vnew);
		 	for (int i=0; i<tokens.length; i++) {
		    nature  =  tokens[i].replaceAll(((escape ? File.separator : "")+old), ((escape ? File.separator+File.separator : "")+vnew));
		 	tmp.append(nature).append((i<tokens.length-1 ? vnew : ""));
		 	}
		    return(tmp.toString());
		}
	/**
	 * Replaces a leading oldPrefix by newPrefix, both forced to end with a separator.
	 * ("C:\a\x.txt", "C:\a", "D:\b") gives "D:\b\x.txt". The prefix test is case-sensitive, and a
	 * fileName not starting with oldPrefix comes back unchanged.
	 */
	public static String rebaseDirPath(String fileName, String oldPrefix, String newPrefix)
	{
		if (isBlank(fileName))   return("");
		if (isBlank(oldPrefix))  return(fileName);
		if (newPrefix ==null )   return(fileName);
		if (fileName.indexOf(oldPrefix)!=0) return(fileName);
		oldPrefix = oldPrefix.endsWith(File.separator) ? oldPrefix : oldPrefix+File.separator;
		newPrefix = newPrefix.endsWith(File.separator) ? newPrefix : newPrefix+File.separator;
		return ( newPrefix+fileName.substring(oldPrefix.length()) );
	}
public static void main(String[] args) {
	// txtToOriginalPath reads the text root (yx_extr_txt_loc) from the run directory's parameters.
	AppConfig.parameters = app.pelrerel.lanera.PropertyLoader.loadPropFile(AppConfig.getRunDir() + "config/yx_parameters.ini", null);
	// The path given here has the run-dir txt prefix that txtToOriginalPath strips, leaving the
	// original path.
	String dirB      = new File("txt/e/_yx/readme.txt").getAbsolutePath();
	System.out.println("dirB = "+dirB);
			
	// With working directory and run directory both "C:\app\", dirB is
	// "C:\app\txt\e\_yx\readme.txt". Stripping 11 characters and inserting the colon gives dirA
	// "e:\_yx\readme.txt".
	String dirA      = txtToOriginalPath(dirB);
	System.out.println("dirA = "+dirA);

}

}

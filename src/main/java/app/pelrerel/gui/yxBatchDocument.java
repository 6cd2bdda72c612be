package app.pelrerel.gui;

import java.awt.Color;
import java.awt.Font;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import app.pelrerel.AppConfig;
import app.pelrerel.FileUtils;
import app.pelrerel.UiResources;
import app.pelrerel.util.Colors;

/**
 * Tokenizes and styles a SQL console document for syntax highlighting. Each token is classified as
 * SQL keyword, product-specific command, comment, quoted string or plain text and rendered with a
 * distinct color so the editor could display it colorized.
 *
 */

public class yxBatchDocument extends DefaultStyledDocument {
    /**
     * Part of the serialized form that DefaultStyledDocument inherits.
     */
    private static final long serialVersionUID = 2341L;

    /** SQL keyword tokens recognized by the {@code \b}-anchored pattern map. */
    static final String[] REGEX_SQL_MAP = { "(?:\\bADD\\b)", "(?:\\bFOR\\b)", "(?:\\bOR\\b)",
            "(?:\\bALTER\\b)", "(?:\\bFROM\\b)", "(?:\\bOUTER\\b)", "(?:\\bALL\\b)", "(?:\\bGRANT\\b)",
            "(?:\\bREAD\\b)", "(?:\\bAND\\b)", "(?:\\bGROUP BY\\b)", "(?:\\bREUSE\\b)", "(?:\\bASC\\b)",
            "(?:\\bHAVING\\b)", "(?:\\bRIGHT\\b)", "(?:\\bAS\\b)", "(?:\\bHEADING\\b)", "(?:\\bROLLBACK\\b)",
            "(?:\\bBETWEEN\\b)", "(?:\\bINDEX\\b)", "(?:\\bROWS\\b)", "(?:\\bBREAK\\b)", "(?:\\bINNER\\b)",
            "(?:\\bSCHEMA\\b)", "(?:\\bCASE\\b)", "(?:\\bINSERT\\b)", "(?:\\bSELECT\\b)", "(?:\\bCOLUMN\\b)",
            "(?:\\bINTERSECT\\b)", "(?:\\bSET\\b)", "(?:\\bCOMMIT\\b)", "(?:\\bINTO\\b)", "(?:\\bSTORAGE\\b)",
            "(?:\\bCREATE\\b)", "(?:\\bIN\\b)", "(?:\\bTABLE\\b)", "(?:\\bDELETE\\b)", "(?:\\bIS\\b)",
            "(?:\\bTHEN\\b)", "(?:\\bDESCRIBE\\b)", "(?:\\bJOIN\\b)", "(?:\\bTO\\b)", "(?:\\bDESC\\b)",
            "(?:\\bLEFT\\b)", "(?:\\bTRUNCATE\\b)", "(?:\\bDISTINCT\\b)", "(?:\\bLIKE\\b)", "(?:\\bUNION ALL\\b)",
            "(?:\\bDROP\\b)", "(?:\\bMINUS\\b)", "(?:\\bUNION\\b)", "(?:\\bELSE\\b)", "(?:\\bMODIFY\\b)",
            "(?:\\bUPDATE\\b)", "(?:\\bEND\\b)", "(?:\\bNOT\\b)", "(?:\\bUR\\b)", "(?:\\bEXISTS\\b)",
            "(?:\\bNULL\\b)", "(?:\\bWHEN\\b)", "(?:\\bFETCH\\b)", "(?:\\bONLY\\b)", "(?:\\bWHERE\\b)",
            "(?:\\bFIRST\\b)", "(?:\\bON\\b)", "(?:\\bWITH\\b)", "(?:\\bFOR\\b)", "(?:\\bORDER BY\\b)",
            "(?:\\bDECLARE\\b)", "(?:\\bGLOBAL\\b)", "(?:\\bTEMPORARY\\b)", "(?:\\bSESSION\\b)",
            "(?:\\bOPTIMIZE\\b)" };

    /** Product-specific command tokens recognized by the {@code \b}-anchored pattern map. */
    static final String[] REGEX_IXANOS_MAP = { "(?:\\bEXECUTE\\b)", "(?:\\bEXECUTEUPDATE\\b)",
            "(?:\\bEXECUTEQUERY\\b)" };

    /** Single-newline content used for end-of-line elements. */
    static final char[] EOL_ARRAY = { '\n' };

    /** Regular expression matching an end-of-line sequence. */
    static final String REGEX_EOL = "\n";

    /** Group 1 = quoted literal, 2 = double-quoted literal, 3 = ';', 4 = block comment, 5 = line comment. */
    static final String REGEX_END_OF_SQLSTMNT = "((?ms)(?:'[^']*'))|((?ms)(?:\"[^\"]*\"))|((?ms)(?:;))|((?ms)(?:/\\*.*?\\*/))|((?:--.+))";
    /** Regular expression matching block comments. */
    static final String REGEX_COMMENTS = "(?:/\\*.*?\\*/)";
    /** Regular expression matching HTML block comments. */
    static final String REGEX_HTML_COMMENTS = "(?:\\<!--.*?-->)";
    /** Regular expression matching one-line comments. */
    static final String REGEX_ONE_LINE_CMNT = "(?:--.+)";
    /** Regular expression matching single- and double-quoted literals. */
    static final String REGEX_QUOTED = "(?:'[^']*')|(?:\"[^\"]*\")";

    /**
     * Built in preparePatterns, so it is replaced each time a document is constructed.
     */
    static Pattern PATTERN_ALL;
    static Pattern PATTERN_EOL;

    /**
     * Raw list of TokenSegment items from the last processBatchUpdates call; it holds segment
     * offsets, not styled elements.
     */
    ArrayList batch = null;

    // Create an attribute set for each style to be inserted into the
    // document. The set is populated with the size and color for
    // each case.

    static final Font _font = UiResources.monospacedFont11;

    static final SimpleAttributeSet _attrsN = new SimpleAttributeSet();
    static final SimpleAttributeSet _attrsS = new SimpleAttributeSet();
    static final SimpleAttributeSet _attrsI = new SimpleAttributeSet();
    static final SimpleAttributeSet _attrsC = new SimpleAttributeSet();
    static final SimpleAttributeSet _attrsQ = new SimpleAttributeSet();

    static {
        StyleConstants.setFontSize(_attrsN, _font.getSize());
        StyleConstants.setForeground(_attrsN, Color.black);

        StyleConstants.setFontSize(_attrsS, _font.getSize());
        StyleConstants.setForeground(_attrsS, Color.blue);

        StyleConstants.setFontSize(_attrsI, _font.getSize());
        StyleConstants.setForeground(_attrsI, Colors.comment);

        StyleConstants.setFontSize(_attrsC, _font.getSize());
        StyleConstants.setForeground(_attrsC, Color.magenta);

        StyleConstants.setFontSize(_attrsQ, _font.getSize());
        StyleConstants.setForeground(_attrsQ, Colors.quoted);
    }

    /**
     * Patterns are recompiled on every construction, so edits to the token file apply to each new
     * document.
     */
    public yxBatchDocument() {
        preparePatterns();
    }

    /**
     * Builds PATTERN_ALL from these capture groups, in this order: 1 SQL keywords, 2 product
     * commands, 3 end of line, 4 block comment, 5 quoted literal, 6 line comment.
     * processBatchUpdates relies on these group numbers, so a token that adds its own capturing
     * group shifts every later group.
     */
    protected static void preparePatterns() {
        if (FileUtils.verbose)
            System.out.println("[yxBatchDocument  --  preparePatterns] START");
        final long e0 = FileUtils.now();

        // Create the regular expression pattern.
        StringBuffer sb = new StringBuffer();
        sb.append("(");

        String[] tokens;

        // The token file overrides REGEX_SQL_MAP. A missing file, an unreadable file or a file
        // with no quoted tokens falls back to the built-in list.
        if ((tokens = readTokensFromFile(AppConfig.getRunDir() + "config/yx_sql_tokens.ini")) == null
                || tokens.length == 0) {
            if (FileUtils.verbose)
                System.out.println("[yxBatchDocument  --  preparePatterns] INFO "
                        + "WARNING The Tokens' file [" + AppConfig.getRunDir() + "config/yx_sql_tokens.ini" + "] is empty!");
            tokens = REGEX_SQL_MAP;
        }

        // Joins the alternatives inside group 1. For example, tokens A, B give "(A|B)".
        for (int i = 0; i < tokens.length; i++)
            sb.append(tokens[i] + (i < tokens.length - 1 ? "|" : ")"));
        sb.append("|");

        // append product-specific tokens
        sb.append("(");
        for (int i = 0; i < REGEX_IXANOS_MAP.length; i++)
            sb.append(REGEX_IXANOS_MAP[i] + (i < REGEX_IXANOS_MAP.length - 1 ? "|" : ")"));
        sb.append("|");

        // append EOL char
        sb.append("(").append(REGEX_EOL).append(")").append("|");

        // append COMMENTS (may span several lines)
        sb.append("((?ms)").append(REGEX_COMMENTS).append(")");

        // append QUOTED parts
        sb.append("|(").append(REGEX_QUOTED).append(")");

        // append END LINE COMMENT
        sb.append("|(").append(REGEX_ONE_LINE_CMNT).append(")");

        // Matches single newlines, so a multi-line comment can be split into separate lines.
        PATTERN_EOL = Pattern.compile("(" + REGEX_EOL + ")");
        // Case-insensitive, so "select" is styled like "SELECT". Block comments carry their own
        // (?ms) flags so that '.' can cross newlines.
        PATTERN_ALL = Pattern.compile(sb.toString(), Pattern.CASE_INSENSITIVE);
        if (FileUtils.verbose)
            System.out.println("[yxBatchDocument  --  preparePatterns] END INFO [Duration="
                    + FileUtils.formatElapsed(e0) + "]");
    }

    /**
     * These overrides only delegate; styling happens in processBatchUpdates.
     */
    @Override
    public void insertString(int offset, String str, AttributeSet a) throws BadLocationException {
        super.insertString(offset, str, a);
    }

    @Override
    public void remove(int offset, int length) throws BadLocationException {
        super.remove(offset, length);
    }

    @Override
    public void replace(int offset, int length, String str, AttributeSet attrs)
            throws BadLocationException {
        super.replace(offset, length, str, attrs);
    }

    /**
     * Tokenizes the given text and rebuilds the document's styled elements from it. Segment types:
     * 0 = plain, 1 = SQL keyword, 2 = product command, 3 = comment, 4 = end of line, 5 = quoted.
     */
    public synchronized void processBatchUpdates(String text) throws BadLocationException {
        final long e0 = FileUtils.now();
        if (FileUtils.verbose)
            System.out.println("---0--- [TEXT SIZE = " + (text == null ? "NULL" : Integer.valueOf(text.length())) + "]");
        // The list is rebuilt on every call; segments are absolute offsets into text.
        batch = new ArrayList();

        // Counts newline segments. Each one needs two extra specs (end tag and start tag) when the
        // spec array is sized below.
        int nCntEOL = 0;
        int nBeg = 0;
        int nEnd = 0;
        int nLastEnd = 0;

        Matcher m = PATTERN_ALL.matcher(text);
        if (FileUtils.verbose)
            System.out.println("---2--- [" + FileUtils.formatElapsed(e0) + "]");

        while (m.find()) {
            // A match was found so style that text that preceeds the match
            // and then add a style to handle the match. Obviously the
            // style to use is based on which matched occurred
            nBeg = m.start();
            nEnd = m.end();

            // The gap between the previous match and this one has no token, so it becomes a plain
            // segment.
            if (nBeg > nLastEnd) { // insert components of tokens for the text prior to the match
                batch.add(new TokenSegment(nLastEnd, nBeg, 0)); // plain text
            }

            // A block comment can hold newlines. It is cut into comment pieces and newline
            // segments so that paragraph boundaries stay aligned with lines.
            if (m.group(4) != null) {// Multiple line comment
                // Re-run expression to insert tokens for EOL char
                String sMultipleLineComment = m.group(4);
                // Offsets from mEOL are relative to the comment, so nBeg is added to make them
                // absolute.
                Matcher mEOL = PATTERN_EOL.matcher(sMultipleLineComment);
                int nBegEOL = 0;
                int nEndEOL = 0;
                int nLastEndEOL = 0;
                while (mEOL.find()) {
                    nBegEOL = mEOL.start();
                    nEndEOL = mEOL.end();
                    if (nBegEOL > nLastEndEOL) {
                        // make text before EOL comment
                        batch.add(new TokenSegment(nLastEndEOL + nBeg, nBegEOL + nBeg, 3));
                    }

                    // make EOL token
                    batch.add(new TokenSegment(nBegEOL + nBeg, nEndEOL + nBeg, 4));
                    nLastEndEOL = nEndEOL; // memorize for next EOL on next iteration
                    nCntEOL += 1;
                }
                // Keeps the comment text after the last newline, or the whole comment if it has no
                // newline.
                if (nEndEOL < sMultipleLineComment.length()) {
                    batch.add(new TokenSegment(nEndEOL + nBeg, sMultipleLineComment.length() + nBeg, 3));
                }
            } else {
                // Insert tokens for the matched text for the other groups
                int nType = 0;
                // Group numbers map to segment types as follows: group 3 (newline) gives type 4,
                // group 5 (quoted) gives type 5, group 6 (line comment) gives type 3.
                if (m.group(1) != null) {
                    nType = 1;
                } else if (m.group(2) != null) {
                    nType = 2;
                } else if (m.group(3) != null) {
                    nType = 4;// EOL is detected
                } else if (m.group(5) != null) {
                    nType = 5;
                } else if (m.group(6) != null) {
                    nType = 3;
                }
                batch.add(new TokenSegment(nBeg, nEnd, nType));
            }
            nLastEnd = nEnd;
            // Only group 3 counts here; newlines inside block comments were already counted above.
            if (m.group(3) != null)
                nCntEOL += 1;
        }

        // Post any remaining style.
        if (nLastEnd < text.length()) { // insert components of tokens for the last remaining of the text
            batch.add(new TokenSegment(nLastEnd, text.length(), 0)); // plain text
        }

        if (FileUtils.verbose)
            System.out.println("---3--- [" + FileUtils.formatElapsed(e0) + "]"
                    + "[BATH SIZE=" + (batch == null ? "NULL" : Integer.valueOf(batch.size())) + "]");

        // create batch element spec's and add them to the document
        if (batch.size() == 0) {
            // form un-empty markup
            ElementSpec _specs0[] = new ElementSpec[1];
            // With no segments at all the document still gets one empty content element, rather
            // than no structure.
            _specs0[0] = new ElementSpec(_attrsN, ElementSpec.ContentType, "".toCharArray(), 0, 0);
            super.create(_specs0);
            if (FileUtils.verbose)
                System.out.println("[yxBatchdocument  --  processBatchUpdates] 1 END INFO [Duration="
                        + FileUtils.formatElapsed(e0) + "]");
            return;
        }

        // Populate the spec mark up array
        TokenSegment[] arr = new TokenSegment[batch.size()];
        arr = (TokenSegment[]) batch.toArray(arr);
        // Array size is one spec per segment, plus two tags per newline, plus a closing newline
        // and two tags when the last segment is not a newline. For example, "SELECT x\n" gives
        // segments SELECT, " x", "\n", so 3 + 2 + 0 = 5 specs.
        ElementSpec _specs[] = new ElementSpec[batch.size() + (nCntEOL << 1)
            + (arr.length > 0 && arr[arr.length - 1].nType != 4 ? 3 : 0)];
        int nSgm = -1;
        int nCnt = 0;
        while (nCnt < arr.length) {
            String sSegment = text.substring(arr[nCnt].nStart, arr[nCnt].nEnd);
            // A newline segment always emits the single '\n' from EOL_ARRAY in the plain style,
            // whatever text it spans.
            _specs[++nSgm] = new ElementSpec(arr[nCnt].nType == 0 ? _attrsN
                    : arr[nCnt].nType == 1 ? _attrsS
                            : arr[nCnt].nType == 2 ? _attrsI
                                    : arr[nCnt].nType == 4 ? _attrsN
                                            : arr[nCnt].nType == 5 ? _attrsQ
                                                    : _attrsC, ElementSpec.ContentType,
                                                    arr[nCnt].nType == 4 ? EOL_ARRAY : sSegment.toCharArray(), 0,
                                                            arr[nCnt].nType == 4 ? 1 : sSegment.length());

            // Each newline closes the current paragraph element and opens the next one.
            if (arr[nCnt].nType == 4) {
                // put an end of current markup element
                _specs[++nSgm] = new ElementSpec(null, ElementSpec.EndTagType);
                // start a new paragraph element
                _specs[++nSgm] = new ElementSpec(_attrsN, ElementSpec.StartTagType);
            }

            // the last segment is not an EOL: close the current paragraph
            if (nCnt == arr.length - 1 && arr[nCnt].nType != 4) {
                // put EOL
                _specs[++nSgm] = new ElementSpec(_attrsN, ElementSpec.ContentType, EOL_ARRAY, 0, 1);
                // put an end of current markup element
                _specs[++nSgm] = new ElementSpec(null, ElementSpec.EndTagType);
                // start a new paragraph element
                _specs[++nSgm] = new ElementSpec(_attrsN, ElementSpec.StartTagType);
                // The last segment has now been handled, so the loop ends without incrementing.
                break;
            } else {
                nCnt++;
            }
        }

        // The document is first reset to one empty element, then the new structure is inserted at
        // offset 0. Reversing these two steps would keep the old content.
        ElementSpec _specs0[] = new ElementSpec[1];
        _specs0[0] = new ElementSpec(null, ElementSpec.ContentType);

        super.create(_specs0); // replace the content with an empty element
        super.insert(0, _specs);
        if (pnl4.DEBUG_STYLE_DOC)
            dump(System.out);
        if (FileUtils.verbose)
            System.out.println("[yxBatchdocument  --  processBatchUpdates] 2 END INFO [Duration="
                    + FileUtils.formatElapsed(e0) + "]");
    }

    /**
     * Splits text into statements at ';'. Returns null for blank input. Quoted matches (groups 1
     * and 2) are skipped without moving nLastEnd, so a ';' inside quotes does not split a
     * statement.
     */
    public static ArrayList getSQLStatements(String sFrom) {
        if (FileUtils.verbose)
            System.out.println("[yxBatchdocument  --  getSQLStatements] START");
        if (FileUtils.isBlank(sFrom)) {
            if (FileUtils.verbose)
                System.out.println("[yxBatchdocument  --  getSQLStatements] END "
                        + "WARNING The SQL-statement to execute was empty!");
            return null;
        }

        // Trimming means offsets below refer to the trimmed text, not to sFrom.
        String sBulkStmt = sFrom.trim();

        // Groups: 1 single-quoted, 2 double-quoted, 3 ';', 4 block comment, 5 line comment.
        Pattern QUOTED = Pattern.compile(REGEX_END_OF_SQLSTMNT);

        String sCommand = null;
        Matcher m = QUOTED.matcher(sBulkStmt);

        ArrayList cmds = new ArrayList();

        int nLastEnd = 0;
        String sUnderConstraction = "";

        while (m.find())// START LOOP
        {
            if (m.group(3) != null) { // ;
                // Adjacent ';' characters produce an empty statement string; it is still added.
                sCommand = sUnderConstraction + sBulkStmt.substring(nLastEnd, m.start());
                if (FileUtils.verbose)
                    System.out.println("[" + (cmds.size() + 1) + "-th SQL] " + sCommand);
                cmds.add(sCommand);
                nLastEnd = m.end();
                sUnderConstraction = "";
                continue;
            }

            // Comments are removed from the statement. The text before a comment is saved in the
            // accumulator, and scanning resumes after it.
            if (m.group(4) != null) { // we are in a block comment
                // can append a part of the string to the already accumulated in sBuffer
                if (m.start() > nLastEnd) {
                    sUnderConstraction += sBulkStmt.substring(nLastEnd, m.start());
                }
                nLastEnd = m.end();
                continue;
            }

            if (m.group(5) != null) { // we are in a one-line comment
                if (m.start() > nLastEnd) {
                    sUnderConstraction += sBulkStmt.substring(nLastEnd, m.start());
                }
                nLastEnd = m.end();
                continue;
            }
        }

        // Text after the last ';' becomes a final statement even without a terminator.
        if (nLastEnd < sBulkStmt.length() || !FileUtils.isBlank(sUnderConstraction)) {
            cmds.add(sUnderConstraction + sBulkStmt.substring(nLastEnd, sBulkStmt.length()));
        }

        if (FileUtils.verbose)
            System.out.println("[yxBatchdocument  --  getSQLStatements] END");

        return cmds;
    }

    /**
     * Reads quoted entries such as 'SELECT' and turns each into the pattern (?:\bSELECT\b).
     * Several entries may share one line. Returns null if the path is blank, the file is missing
     * or no entry is found.
     */
    public static String[] readTokensFromFile(String sFile) {
        final int CAPACITY = 200;
        if (FileUtils.verbose)
            System.out.println("[yxBatchDocument  --  readTokensFromFile START [" + sFile + "]");

        if (FileUtils.isBlank(sFile))
            return null;

        if (!(new File(sFile).exists()))
            return null;

        String[] tokens = new String[CAPACITY];
        String sToken;
        String sEachLine;

        Pattern QUOTED = Pattern.compile(REGEX_QUOTED);

        FileReader fr = null;
        BufferedReader bf = null;
        Matcher m;
        int nTokIdx = -1;
        int nIncrement = 0;
        StringBuffer sbuf = new StringBuffer();

        try {
            fr = new FileReader(sFile);
            bf = new BufferedReader(fr);
            while ((sEachLine = bf.readLine()) != null) {
                if (FileUtils.isBlank(sEachLine))
                    continue;

                m = QUOTED.matcher(sEachLine);
                while (m.find()) {
                    nTokIdx += 1;
                    // Grows the array in steps of CAPACITY. For example, index 200 grows it from
                    // 200 to 400 slots.
                    if (nTokIdx >= CAPACITY + nIncrement * CAPACITY) {
                        nIncrement += 1;
                        tokens = Arrays.copyOf(tokens, tokens.length + CAPACITY);
                    }

                    // strip the quotes and wrap the token into a word-bounded group
                    sToken = m.group();
                    sbuf.setLength(0);
                    sbuf.append(sToken);
                    // Works on the quoted string: "'X'" becomes "'(?:\bX\b)'", and then the outer
                    // quotes are deleted.
                    sbuf.insert(1, "(?:\\b");
                    sbuf.insert(sbuf.length() - 1, "\\b)");
                    sbuf.deleteCharAt(0);
                    sbuf.deleteCharAt(sbuf.length() - 1);
                    sToken = sbuf.toString();

                    tokens[nTokIdx] = sToken;
                }
            }
        } catch (Exception e) {
            if (FileUtils.verbose)
                System.out.println("[yxBatchDocument  --  readTokensFromFile ERROR [" + sFile + "]");
            e.printStackTrace();
        }

        if (nTokIdx < 0)
            return null;

        if (nTokIdx < tokens.length) {
            // Trims unused slots, so the length equals the number of tokens read.
            tokens = Arrays.copyOf(tokens, nTokIdx + 1); // align array length with the actual content
            if (FileUtils.verbose)
                System.out.println("[yxBatchDocument  --  readTokensFromFile] INFO Tokens read = [" + tokens.length + "]");
        }

        try {
            if (bf != null)
                bf.close();
        } catch (Exception e) {
        }

        try {
            if (fr != null)
                fr.close();
        } catch (Exception e) {
        }

        if (FileUtils.verbose)
            System.out.println("[yxBatchDocument  --  readTokensFromFile END [Tokens Loaded = " + tokens.length + "]");
        return tokens;
    }
}

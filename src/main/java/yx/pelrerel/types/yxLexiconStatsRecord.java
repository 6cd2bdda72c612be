package yx.pelrerel.types;

import java.io.Serializable;

import app.pelrerel.FileUtils;

/**
 * Stores general statistics about LEXICA.
 */
public class yxLexiconStatsRecord implements Serializable {

  /**
   * Counts start at -1 so a record built without values can be told apart from a real count of
   * zero.
   */
  private static final long serialVersionUID = 778L;

  /**
   * The number of files in memory lexicon.
   */
  public long _lexiconFiles = -1;

  /**
   * The number of directories in memory lexicon.
   */
  public long _lexiconDirectories = -1;

  /**
   * The number of archives in memory lexicon.
   */
  public long _lexiconArchives = -1;

  /**
   * The resulting number of words in the lexicon.
   */
  public long _lexiconTokens = -1;

  /**
   * The resulting number of words in the on disc lexicon.
   */
  public long _lexiconOnDiscTokens = -1;

  /**
   * Long text containing LEXICA information.
   */
  public String _lexicaRelatedTxt = "";

  /**
   * Long text containing information about WILDCARDLEXICA.
   */
  public String _wclexicaRelatedTxt = "";

  /**
   * Long text containing information about inverted index.
   */
  public String _invIndxRelatedTxt = "";

  /**
   * Date And Time.
   */
  public String _dateTime = "";

  /**
   * Constructor containing all the values about LEXICA statistics.
   * @param lexiconFiles long
   * @param lexiconDirectories long
   * @param lexiconArchives long
   * @param lexiconTokens long
   * @param lexiconOnDiscTokens long
   * @param lexicaText String
   * @param wildcardLexicaText String
   * @param invertedIndexText String
   * @param dateTime String
   */
  public yxLexiconStatsRecord(long lexiconFiles, long lexiconDirectories, long lexiconArchives,
                              long lexiconTokens, long lexiconOnDiscTokens,
                              String lexicaText, String wildcardLexicaText,
                              String invertedIndexText, String dateTime) {

    _lexiconFiles = lexiconFiles;
    _lexiconDirectories = lexiconDirectories;
    _lexiconArchives = lexiconArchives;
    _lexiconTokens = lexiconTokens;
    _lexiconOnDiscTokens = lexiconOnDiscTokens;
    // A blank text is replaced by a fixed notice, which is why toString output never shows an
    // empty section here.
    _lexicaRelatedTxt = FileUtils.isBlank(lexicaText) ? " HAVE NOT BEEN REQUESTED YET": lexicaText;
    _wclexicaRelatedTxt = FileUtils.isBlank(wildcardLexicaText) ? " HAVE NOT BEEN REQUESTED YET" : wildcardLexicaText;
    _invIndxRelatedTxt = FileUtils.isBlank(invertedIndexText) ? " HAVE NOT BEEN REQUESTED YET" : invertedIndexText;
    // dateTime is stored as given, so a null value prints as "null" in both text forms.
    _dateTime = dateTime;

  }

  /**
   * Provides a textual representation of the object.
   * @return String
   */
  public String toString() {

    StringBuffer stringBuff = new StringBuffer();
    stringBuff.append("[").append(_dateTime).append("]");
    stringBuff.append("[Files              : ").append(_lexiconFiles).append("]");
    stringBuff.append("[Directories        : ").append(_lexiconDirectories).append("]");
    stringBuff.append("[Archives           : ").append(_lexiconArchives).append("]");
    stringBuff.append("[Tokens in memory   : ").append(_lexiconTokens).append("]");
    stringBuff.append("[Tokens on disc     : ").append(_lexiconOnDiscTokens).append("]");
    stringBuff.append("[LEXICA ON DISC:\n").append(_lexicaRelatedTxt).append("]");
    stringBuff.append("[WILDCARD LEXICA ON DISC:\n").append(_wclexicaRelatedTxt).append("]");
    stringBuff.append("[INVERTED INDEX STATISTICS:\n").append(_invIndxRelatedTxt).append("]");

    return  stringBuff.toString();
  }

  /**
   * Provides a unformated textual representation of the object.
   * @return String
   */
  public String toString2() {

    StringBuffer stringBuff = new StringBuffer();
    // Same values as toString(), but one per line and without brackets, with blank lines between
    // the three long text sections.
    stringBuff.append(_dateTime).append("\n").append(" Files              : ").append(_lexiconFiles).append("\n").append(
        " Directories        : ").append(
        _lexiconDirectories).append("\n").append(" Archives           : ").append(
        _lexiconArchives).append("\n").append(" Tokens in memory   : ").append(_lexiconTokens).append("\n").append(
        " Tokens on disc     : ").append(
        _lexiconOnDiscTokens).append("\n\n").append(" LEXICA ON DISC:\n").append(
        _lexicaRelatedTxt).append("\n\n").append(" WILDCARD LEXICA ON DISC:\n").append(
        _wclexicaRelatedTxt).append("\n\n").append(" INVERTED INDEX STATISTICS:\n").append(_invIndxRelatedTxt);

    return stringBuff.toString();
  }
}

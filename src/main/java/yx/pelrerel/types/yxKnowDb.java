package yx.pelrerel.types;

import java.io.Serializable;

import app.pelrerel.FileUtils;

/**
 * Holds the column values of one document entry.
 */
public class yxKnowDb implements Serializable {

  private static final long serialVersionUID = 2222L;

  /**
   * Identifier
   */
  public static final String COL_ID = "FILE_ID";

  /**
   * DOC ID
   */
  public static final String COL_DOCID = "DOC_ID";

  /**
   * Extension
   */
  public static final String COL_EXTENSION = "EXTENSION";

  /**
   * Date And Time String.
   */
  public static final String COL_DATE_TIME = "DATE_TIME";

  /**
   * Filesize as String.
   */
  public static final String COL_FILESIZE = "FILESIZE";

  /**
   * An Internal path when a file is inside an archive.
   */
  public static final String COL_INTPATH = "INTPATH";

  /**
   * Parent zip
   */
  public static final String COL_PARENTZIP = "PARENTZIP";

  /**
   * Filename
   */
  public static final String COL_FILENAME = "FILENAME";

  /**
   * Location
   */
  public static final String COL_LOCATION = "LOCATION";

  /**
   * Last brace as String.
   */
  public static final String RB = "]";

  /**
   * First brace as String.
   */
  public static final String LB = "[";

  /**
   * Documentlocation on filesystem.
   */
  private String location;

  /**
   * Documentname.
   */
  private String filename;

  /**
   * Parent zip (if exists.)
   */
  private String parentzip;

  /**
   * Internal path (if the documents is inside an archive.)
   */
  private String intpath;

  /**
   * The filesize as String.
   */
  private String filesize;

  /**
   *  Date And Time String.
   */
  private String datetime;

  /**
   * The extension of the file.
   */
  private String extension;

  /**
   * DOC ID
   */
  private String docid;

  /**
   * A StringBuffer.
   */
  private StringBuffer buff;

  /**
   * The default constructor.
   */
  public yxKnowDb() {
    buff = new StringBuffer();
  }

  /**
   * The constructor with all the parameters.
   * @param location - The document location on filesystem.
   * @param filename - The document name.
   * @param filesize - The document size.
   * @param datetime - A Date And Time String.
   * @param extension - The document extension ( = Filetype).
   * @param parentZip - The parent zip (if document is inside an archive.)
   * @param intPath - The internal path (if document is inside an archive.)
   * @param docid - The document id.
   */
  public yxKnowDb(String location, String filename, String filesize,
                  String datetime, String extension,
                  String parentZip, String intPath, String docid) {

    // Values are stored as given, without the blank-to-"" normalisation the setters apply.
    this.location = location;
    this.filename = filename;
    this.filesize = filesize;
    this.datetime = datetime;
    this.extension = extension;
    this.parentzip = parentZip;
    this.intpath = intPath;
    this.docid = docid;
    this.buff = new StringBuffer();
  }

  /**
   * Fill colummnvalues into yxKnowDB-rows!!!
   * @param column String
   * @param value String
   */
  public void setYxColumnValue(String column, String value) {

    // Column names match case-insensitively; an unknown column is ignored and leaves every field
    // unchanged.
    if (column.equalsIgnoreCase(this.COL_LOCATION)) {
      this.setLocation(value);
    }
    else if (column.equalsIgnoreCase(this.COL_FILENAME)) {
      this.setFilename(value);
    }

    else if (column.equalsIgnoreCase(this.COL_PARENTZIP)) {
      this.setParentzip(value);
    }
    else if (column.equalsIgnoreCase(this.COL_INTPATH)) {
      this.setIntPath(value);
    }
    else if (column.equalsIgnoreCase(this.COL_FILESIZE)) {
      this.setFilesize(value);
    }
    else if (column.equalsIgnoreCase(this.COL_DATE_TIME)) {
      this.setDateTime(value);
    }
    else if (column.equalsIgnoreCase(this.COL_EXTENSION)) {
      this.setExtension(value);
    }
    else if (column.equalsIgnoreCase(this.COL_DOCID)) {
      this.setDOCID(value);
    }

  }


  /**
   * Get Documentlocation on filesystem.
   * @return String
   */
  public String getLocation() {
    // Getters also map a blank field to "", which covers values set through the constructor or
    // left null by clear().
    return FileUtils.isBlank(location) ? "" : location;
  }

  /**
   * Set Documentlocation on filesystem.
   * @param value String
   */
  public void setLocation(String value) {
    // Setters store "" for any value without text, so null, empty or blank input never reaches the
    // field.
    this.location = FileUtils.hasText(value) ? value : "";
  }

  /**
   * Get Documentname.
   * @return String
   */
  public String getFilename() {
    return FileUtils.isBlank(filename) ? "" : filename;
  }

  /**
   * Set Documentname.
   * @param value String
   */
  public void setFilename(String value) {
    this.filename = FileUtils.hasText(value) ? value : "";
  }

  /**
   * Get Parent zip (if exists.)
   * @return String
   */
  public String getParentzip() {
    return FileUtils.isBlank(parentzip) ? "" : parentzip;
  }

  /**
   * Set Parent zip (if exists.)
   * @param value String
   */
  public void setParentzip(String value) {
    this.parentzip = FileUtils.hasText(value) ? value : "";
  }

  /**
   * Get Internal path (if the documents is inside an archive.)
   * @return String
   */
  public String getIntPath() {
    return FileUtils.isBlank(intpath) ? "" : intpath;
  }

  /**
   * Set Internal path (if the documents is inside an archive.)
   * @param value String
   */
  public void setIntPath(String value) {
    this.intpath = FileUtils.hasText(value) ? value : "";
  }

  /**
   * Get The filesize as String.
   * @return String
   */
  public String getFilesize() {
    return FileUtils.isBlank(filesize) ? "" : filesize;
  }

  /**
   * Set The filesize as String.
   * @param value String
   */
  public void setFilesize(String value) {
    this.filesize = FileUtils.hasText(value) ? value : "";
  }

  /**
   * Get  Date And Time String.
   * @return String
   */
  public String getDateTime() {
    return FileUtils.isBlank(datetime) ? "" : datetime;
  }

  /**
   * Set  Date And Time String.
   * @param value String
   */
  public void setDateTime(String value) {
    this.datetime = FileUtils.hasText(value) ? value : "";
  }

  /**
   * Get the extension of the file.
   * @return String
   */
  public String getExtension() {
    return FileUtils.isBlank(extension) ? "" : extension;
  }

  /**
   * Set the extension of the file.
   * @param value String
   */
  public void setExtension(String value) {
    this.extension = FileUtils.hasText(value) ? value : "";
  }

  /**
   * Get DOC ID.
   * @return String
   */
  public String getDOCID() {
    // Unlike the other getters, this one can return null, after clear() or when the constructor
    // was given null.
    return this.docid;
  }

  /**
   * Set DOC ID.
   * @param value String
   */
  public void setDOCID(String value) {
    this.docid = FileUtils.hasText(value) ? value : "";
  }

  /**
   * Lists all the fields, each enclosed in brackets.
   * @return String
   */
  public String toString() {

    // The buffer is shared across calls, so toString() must reset it first, and concurrent calls
    // on one instance would mix output.
    buff.setLength(0);

    // Fields are appended raw, so a null field prints as "[null]", e.g. after clear().
    buff.append(LB).append(location).append(RB).append(LB).append(filename).append(RB).
    append(LB).append(parentzip).append(RB).append(LB).append(intpath).append(RB).
    append(LB).append(filesize).append(RB).append(LB).append(datetime).append(RB).
    append(LB).append(extension).append(RB).append(LB).append(docid).append(RB);

    return buff.toString();
  }

  /**
   * Sets all the fields to null.
   */
  public void clear() {
    // Fields are set to null, not "", so the getters, and not toString(), are what hide the
    // cleared state.
    location = null;
    filename = null;
    parentzip = null;
    intpath = null;
    filesize = null;
    datetime = null;
    extension = null;
    docid = null;
  }

}

/*
 * Picks the icon a file chooser shows for each entry. Any directory gets the favourites-style
 * folder icon. A file's extension is matched against a fixed table, and an extension not in the
 * table gets the generic file icon.
 */
package app.pelrerel.gui;

import java.io.File;

import javax.swing.Icon;
import javax.swing.filechooser.FileView;

import app.pelrerel.FileUtils;
import app.pelrerel.UiResources;

    /**
     * Supplies file chooser icons by file extension.
     */
    public final class FileIconView extends FileView {

  @Override
  public final Icon getIcon(File f) {
    // The extension is computed before the directory test, so it is also computed for folders,
    // where it is then unused.
    String ext = FileUtils.getFileExtension(f.getAbsolutePath());
    if (f.isDirectory()){
      return UiResources.favFileIcon;
    }
    // The matching is case-sensitive, so "BAT" or "Pdf" does not match and falls through to the
    // generic icon.
    if     ( ext.equals("bat") ){ return UiResources.batIcon;}
    else if( ext.equals("cmd") ){ return UiResources.batIcon;}
    else if( ext.equals("com") ){ return UiResources.comExeIcon;}
    else if( ext.equals("csh") ){ return UiResources.linuxIcon;}
    else if( ext.equals("doc") ){ return UiResources.docIcon;}
    else if( ext.equals("exe") ){ return UiResources.comExeIcon;}
    else if( ext.equals("htm") ){ return UiResources.htmIcon;}
    else if( ext.equals("html")){ return UiResources.htmIcon;}
    else if( ext.equals("jar") ){ return UiResources.jarIcon;}
    else if( ext.equals("java")){ return UiResources.javaIcon;}
    else if( ext.equals("ksh") ){ return UiResources.linuxIcon;}
    else if( ext.equals("mht") ){ return UiResources.mhtIcon;}
    else if( ext.equals("pdf") ){ return UiResources.acrIcon;}
    else if( ext.equals("ppt") ){ return UiResources.pptIcon;}
    else if( ext.equals("sql") ){ return UiResources.runIcon;}
    else if( ext.equals("sh")  ){ return UiResources.linuxIcon;}
    else if( ext.equals("vis") ){ return UiResources.visIcon;}
    else if( ext.equals("xls") ){ return UiResources.xlsIcon;}
    else if( ext.equals("zip") ){ return UiResources.zipIcon;}
    // Reached for files with no extension or an unlisted one, for example "notes.txt".
    return UiResources.fileIcon;
    }
  }

/*
 * Walks a folder tree and, for each document FileUtils reports as indexable, builds a text index
 * file by running an external converter and saving its output. scanFolder drives a depth-first
 * walk with an explicit stack and hands each qualifying file to extractContents. extractContents
 * forwards to the static extractIndexableContents with the instance's reuseIndex flag. That method
 * picks the index path, reuses an existing index when allowed, chooses a converter from AppConfig
 * by extension, and writes the converter's merged output to the index path. The shared progress
 * bar advances by one for each directory entry visited.
 */
package app.pelrerel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Stack;

import javax.swing.JProgressBar;

import app.pelrerel.gui.statusPanel;

/**
 *   the class is responsible for traversing the folder hierarchy
 * 
 */

public final class FolderScanner {   
	/** 
	 * the variable determines if a new Index will be created or if an 
	 * existing one will be re-used (if available).
	 */
private boolean reuseIndex = true;   
/**
 * scanFolder reads the bar's current value and writes back one more per entry, so the bar counts
 * entries seen rather than a share of a known total.
 */
private JProgressBar progressBar; // Gui progress bar	

/**
 * The constructor overrides the field initializer with false, so scans through this class
 * regenerate index files unless FileUtils marks the existing one as a manual index.
 */
public FolderScanner(JProgressBar progressbar) {
    this.reuseIndex = false;
    this.progressBar = progressbar;
}
  /** 
   * this method does not scan archive contents but only the raw folder hierarchy 
   */
public final void scanFolder (String rootDir) {
       if (FileUtils.verbose) {
    	   System.out.println("[scanFolder  --  traverseTree] START Dir: ["
    			   + rootDir + "]");
       }
       // A root that is itself an indexable document is converted directly and the walk is
       // skipped. A root that is a non-indexable file falls through, its listFiles returns null,
       // and nothing is done.
       File rootFile = new File(rootDir);      
       /** scan for archive - if root is a document 
        */
       if( rootFile.isFile() && FileUtils.isIndexableDocument(rootDir)) {
          extractContents(rootDir);
          return;
        }
       /** here if root is a Directory
        */
        Stack<File>  directoryStack = new Stack<File>();
        directoryStack.clear();
        directoryStack.ensureCapacity(20000);
        // Each popped directory's entries are handled in listing order: files are converted at
        // once and subdirectories are pushed, so the last subdirectory listed is walked first.
        // Example: for root entries A, B and file f, f is converted while listing the root, then
        // B's subtree is walked before A's.
        directoryStack.push(rootFile);    
        File currentFile = null;
        int currentProgressbarValue = 0;
        String fileExtension = "";
     
        try {
               while(!directoryStack.empty()) {                
                   currentFile = directoryStack.pop();                
                   File[] filesInDirectory = currentFile.listFiles();                 
                   // listFiles returns null for an unreadable path or a non-directory and an empty
                   // array for an empty directory, so both cases are skipped without error.
                   if( filesInDirectory != null && filesInDirectory.length > 0 ) {   
                      for (int i = 0; i < filesInDirectory.length; i++) {
                          // This per-entry try stops one failing entry from aborting the rest of
                          // the walk. The message names currentFile, which is the directory being
                          // listed, not the entry itself.
                          try {
                               if (filesInDirectory[i].isDirectory()) { 
                                    currentProgressbarValue = //dynamic progress bar report
                                     progressBar.getValue()+1;
                                    statusPanel.setProgressbarValue(progressBar, 
                                            currentProgressbarValue);  
                                    directoryStack.push(filesInDirectory[i]);                                
                               } else { 
                                      currentProgressbarValue = //dynamic progress bar report
                                      progressBar.getValue()+1;
                                      statusPanel.setProgressbarValue(progressBar, 
                                            currentProgressbarValue);
                                      //dot file-extension is included here
                                      fileExtension = 
                                      filesInDirectory[i].getAbsolutePath();                                 
                                      // fileExtension holds the full absolute path here, which is
                                      // what isIndexableDocument and extractContents expect. The
                                      // isFile check skips entries that are neither directories
                                      // nor regular files.
                                      if (filesInDirectory[i].isFile() && FileUtils.isIndexableDocument(fileExtension)){                                          
                                      // The returned path is discarded; the walk relies only on
                                      // the index file being written.
                                      extractContents(fileExtension);                                   
                                      }
                                }
                          } catch (Exception ee) {
                        	   if (FileUtils.verbose)
                        		   System.out.println("[scanFolder  --  traverseTree] ERROR [File="
                               		+currentFile.getAbsolutePath()+"]");                       	   
                        	   ee.printStackTrace();                          
                          }
                      }
                  }      
             }
       } catch (Exception e) {
    	   // Only failures outside the per-entry try reach here, and they end the whole walk.
    	   Logger.log(2, "[scanFolder  --  traverseTree]", "", "ERROR", "01");
            e.printStackTrace();
       }
    }//traverseTree()   
		
	
	/**
	 * the method returns a String denoting either the file path or the .indx path
	 */
    private String extractContents(String documentPath) {
    	String indexPath = FolderScanner.extractIndexableContents( documentPath,
    			this.reuseIndex);
    	return indexPath;
       }
	
	/**
	 * this method extracts and writes the textual contents of a document 
	 * to an .indx file and returns the path of that file
	 * this is a "public static" variant of extractContents()
	 */ 
   public static String extractIndexableContents(
		   String fullPath, boolean reuseExistingIndex){
	   
	   if (FileUtils.verbose){
	   System.out.println("[scanFolder  --  extractIndexableContents] START [" 
			   + fullPath + "]");
	   }
       Process child = null;
	   // Non-indexable paths come back unchanged, so the result is either the document itself or
	   // its index path.
	   if (!FileUtils.isIndexableDocument(fullPath)) {
		   if (FileUtils.verbose) {
	           System.out.println("[scanFolder  --  extractIndexableContents] END"
			   + " Extracting text from [" + fullPath+ "] is NOT necessary.");
		   }
           return fullPath;    
          }
	   
	   /** here we can then build the Lanera Index 
	    *  based on the string returned earlier.
	    */
	   String fileExtension = FileUtils.getFileExtension(fullPath);
	   String fileRootPath  = FileUtils.getParentPath(fullPath);
	   String fileName      = FileUtils.getFileName(fullPath);
	   /** define the index file name that will be used by
	    *  the sub-string generator. 
	    */
	   String indexFilePath = FileUtils.toTxtPath(fileRootPath) + fileName + "indx";                       
       // indexFilePath is FileUtils.toTxtPath of the parent followed directly by fileName and
       // "indx"; this code inserts no separator.
       File verifyIndexFile = new File(indexFilePath);
       String rootPath = "";
       String command = "";

       // An existing index is returned untouched when reuse is requested or when FileUtils
       // classifies it as manual, so manual indexes survive even a forced rebuild.
       if (verifyIndexFile.exists() && (reuseExistingIndex || FileUtils.isManualIndexFile(indexFilePath))){
           if (FileUtils.verbose) {
		    System.out.println("[scanFolder  --  extractIndexableContents] END"
                    + " INFO The Index File already exists."
                    + " Skipping Creation of Index: [" + indexFilePath + "]"); 
           }
	    return indexFilePath;
       }
       /** here is the place where just the 
        *  Index-(fileName)indx is created
        */
	    
       String parentPath = FileUtils.getParentPath(indexFilePath);
       // mkdirs returns false both on failure and when the directory already exists, so the exists
       // check tells the two apart. Null is returned only when the directory is really missing,
       // and callers must handle it.
       verifyIndexFile = new File(parentPath);
       boolean created;
       // the operation readily creates the entire Dir Path.
       if (!(created=verifyIndexFile.mkdirs()) && !verifyIndexFile.exists()) {
            if (FileUtils.verbose) {
	            System.out.println("[scanFolder  --  extractIndexableContents] END "
                    + "WARNING -1- The Dir could not be created! ["+created+"]" + "[" + parentPath + "]");
            }
            return null;
        }

        // For each known extension, the converter is first looked for under the run directory. If
        // it is not found there, the configured value is used as given for ProcessBuilder to
        // resolve. Matching uses equals, so it is case-sensitive. An indexable extension not
        // listed leaves rootPath empty, so no converter runs and the index path is still returned
        // with only its directory created.
        rootPath = "";
        command = "";
        //define which tool to run on the path above and define below the command line.
	    if (fileExtension.equals("pdf")){
            verifyIndexFile = new File(AppConfig.getRunDir()
                + AppConfig.parameters.getProperty("yx_pdf_tool"));
            if (!verifyIndexFile.exists()) {
                rootPath = AppConfig.parameters.getProperty("yx_pdf_tool");
            } else {
                rootPath = AppConfig.getRunDir()
                    + AppConfig.parameters.getProperty("yx_pdf_tool");
            }
            command = AppConfig.parameters.getProperty("yx_pdf_cmd_line");
	    } else if(fileExtension.equals("doc")){
            verifyIndexFile = new File(AppConfig.getRunDir() + AppConfig.parameters.getProperty("yx_doc2txt"));
            if (!verifyIndexFile.exists()) {
                rootPath = AppConfig.parameters.getProperty("yx_doc2txt");
            } else {
                rootPath = AppConfig.getRunDir() + AppConfig.parameters.getProperty("yx_doc2txt");
            }
            command = AppConfig.parameters.getProperty("yx_doc_cmd_line");
	    } else if(fileExtension.equals("xls")){
            verifyIndexFile = new File(AppConfig.getRunDir() + AppConfig.parameters.getProperty("yx_xls2txt"));
            if (!verifyIndexFile.exists()) {
                rootPath = AppConfig.parameters.getProperty("yx_xls2txt");
            } else {
                rootPath = AppConfig.getRunDir() + AppConfig.parameters.getProperty("yx_xls2txt");
            }
            command = AppConfig.parameters.getProperty("yx_xls_cmd_line");
	    } else if(fileExtension.equals("ppt")){
            verifyIndexFile = new File(AppConfig.getRunDir() + AppConfig.parameters.getProperty("yx_ppt2txt"));
            if (!verifyIndexFile.exists()) {
                rootPath = AppConfig.parameters.getProperty("yx_ppt2txt");
            } else {
                rootPath = AppConfig.getRunDir() + AppConfig.parameters.getProperty("yx_ppt2txt");
            }
            command = AppConfig.parameters.getProperty("yx_ppt_cmd_line");
	    } else if(fileExtension.equals("htm") || 
                        fileExtension.equals("html") || 
                        fileExtension.equals("mht")) {
            verifyIndexFile = new File(AppConfig.getRunDir() + AppConfig.parameters.getProperty("yx_htm2txt"));
            if (!verifyIndexFile.exists()) {
                rootPath = AppConfig.parameters.getProperty("yx_htm2txt");
            } else {
                rootPath = AppConfig.getRunDir() + AppConfig.parameters.getProperty("yx_htm2txt");
            }
            command = AppConfig.parameters.getProperty("yx_htm_cmd_line");
	    }
	    
         //setup the complete command-line for Process-Builder.
	    if(FileUtils.hasText(rootPath)){
            ArrayList<String> cmd = new ArrayList<String>();
		    String[] rootPath2StringArray = new String[1];
		    int i;
            cmd.add(rootPath);
            // The argument list is the converter, then each non-blank piece of the command split
            // on '|', then the document. Example: "-a||-b" splits to "-a", "" and "-b"; the empty
            // piece is dropped, giving [tool, -a, -b, document].
            String tmp[] = command.split("\\|");
            if (tmp != null && tmp.length>0)
                for (i=0; i<tmp.length; i++)
                    if( FileUtils.hasText(tmp[i]) )
                        cmd.add(tmp[i]);
            cmd.add(fullPath);
            // cmd always holds at least two elements, so toArray allocates a new array and the
            // one-element array only supplies the type.
            String[] ARGS = (String[]) cmd.toArray(rootPath2StringArray);
	   
		    if (FileUtils.verbose) {
		    	System.out.println("[scanFolder  --  extractIndexableContents] INFO "
		    	    + "INFO Creating Index = [" + indexFilePath + "]");
		    }
		    if (FileUtils.verbose) {
		    	System.out.println("[scanFolder  --  extractIndexableContents] INFO"
		    	    + " running :" + Arrays.toString(ARGS));
		    }
                FileOutputStream portIndexFile = null;
				try {
					// The index file is opened, and truncated if present, before the converter
					// starts, so a launch failure still leaves an empty index file.
					portIndexFile = new FileOutputStream(indexFilePath);
					ProcessBuilder pb = new ProcessBuilder(ARGS);       
					// Merging stderr into stdout writes converter errors into the index too, and
					// leaves a single pipe to drain so the child cannot block on a full stderr
					// buffer.
					pb.redirectErrorStream(true);
					child = pb.start();
					InputStream in = child.getInputStream();
					InputStreamReader inr = new InputStreamReader(in);
					BufferedReader bf = new BufferedReader(inr);
					// get the output from the process to get the text/data to be transformed to LaneraIndex.
					String line;
					try {
						// Each line is re-terminated with "\n" and encoded in the platform default
						// charset, the same charset the reader decodes with.
						while ((line = bf.readLine()) != null) {// take note-
						//specifically, reading must happen before destroying the process
							portIndexFile.write((line + "\n").getBytes());
						}
					} catch (Exception ex) {
						if(FileUtils.verbose) System.out.println("Unable to read from stderr/stdout");
					} finally {
						in.close();
						inr.close();
						bf.close();
					}
					// waitFor follows the full read, because waiting first could stall a converter
					// whose output fills the pipe.
					child.waitFor();					
		        } catch (InterruptedException ie) {
		        	 if (FileUtils.verbose) {
		 	    	    System.out.println(
	    	      			"[scanFolder  --  extractIndexableContents]"
		          			+ " ERROR 01 TIMEOUT : " +Arrays.toString(ARGS));
		        	 }			        	
			        	 ie.printStackTrace();
			        	 // Only waitFor, after a successful start, throws InterruptedException, so
			        	 // child is non-null here and the interrupted converter is destroyed.
			        	 child.destroy();			        	
		        } catch (Exception e) {
		        	 if (FileUtils.verbose) {
		        	    System.out.println(
		        	      "[scanFolder  --  extractIndexableContents]"
		        	      + " ERROR 02 TIMEOUT : " +Arrays.toString(ARGS));
		        	 }
			        	 // Failures such as a converter that cannot start land here. The method
			        	 // still returns indexFilePath, whose file may be empty or partial.
			        	 e.printStackTrace();
			    }
				// Closing after both catch blocks releases the index stream on every path that
				// opened it.
				if ( portIndexFile != null) {
			    	 try {
						portIndexFile.close();
					} catch (Exception ey) {
						if(FileUtils.verbose) System.out.println("02 extractIndexableContents - Error");
						ey.printStackTrace();
					}
			    }
	   } //end of if
	   return indexFilePath;
	}//extractIndexableContents()
 
  
 }//end of class

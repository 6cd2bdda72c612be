/*
 * Runs a configured command-line extractor on one PDF path or, recursively, on every file ending
 * in .pdf under a directory. The extractor and its parameter string sit in two static fields that
 * every method shares: the constructor fills them from yx_parameters.ini, and main sets them from
 * its arguments. Each file gets its own process, and the next file waits until that process ends.
 */
package app.pelrerel.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import app.pelrerel.AppConfig;
import app.pelrerel.FileUtils;
import app.pelrerel.lanera.PropertyLoader;

/**
 * Runs an external extractor on PDF-Files, either on a single
 * path or on all the PDF-Files inside a Directory Tree.
 */
public class convPdfTree {

  private static String extractor = "";

  private static String extractorParams = "";

  /**
   * Takes the extractor configured in the run directory (yx_pdf_tool, yx_pdf_cmd_line).
   */
  public convPdfTree() {
    // If the file cannot be loaded, parameters is null and the fields keep their current values;
    // being static, they change for every later call once any instance is built.
    Properties parameters = PropertyLoader.loadPropFile(AppConfig.getRunDir() + "config/yx_parameters.ini", null);
    if (parameters != null) {
      extractor = parameters.getProperty("yx_pdf_tool", "");
      extractorParams = parameters.getProperty("yx_pdf_cmd_line", "");
    }
  }

  private static void runExtractor(String infile) {

    Process proc = null;
    // The extractor, its parameters and the path go as separate arguments, so a path with spaces
    // needs no quotes; the extracted text goes to this console.
    List<String> data = new ArrayList<String>();
    data.add(extractor.trim());
    if (extractorParams.trim().length() > 0)
      data.addAll(Arrays.asList(extractorParams.trim().split(" +")));
    data.add(infile);
    try {

      if (FileUtils.verbose)
        System.out.println("...running " + extractor + " using: " + data);
      // inheritIO sends the extractor's output to this console, and waitFor blocks until the
      // process exits.
      proc = new ProcessBuilder(data).inheritIO().start();
      proc.waitFor();
    }
    catch (IOException e) {
      if (FileUtils.verbose)
        System.out.println(e);
    }
    catch (InterruptedException e) {
      if (FileUtils.verbose)
        System.out.println(e);
    }
  }

  public static void processDirectory(String cdir) {

    File file = new File(cdir);

    if (FileUtils.verbose)
      System.out.println("......checking directory : " + cdir + "......");

    File[] anArr;
    // listFiles returns null when cdir is not a readable directory, so such a path yields no work.
    if ( (anArr = file.listFiles()) != null && anArr.length > 0) {
      for (int i = 0; i < anArr.length; i++) {
        if (anArr[i].isDirectory()) {
          try {
            processDirectory(anArr[i].getAbsolutePath());
          }
          catch (Exception ex) {
            if (FileUtils.verbose)
              System.out.println("[process_files_in_dir] : " + ex);
          }
        }
        else {
          // Upper-casing makes the match case-insensitive, so report.pdf and REPORT.Pdf both run.
          if (anArr[i].getName().toUpperCase().endsWith(".PDF")) {
            convPdfTree.runExtractor(cdir + File.separator + anArr[i].getName());
          }
        }
      }
    }
  }

  public static void main(String[] args) {

    if (FileUtils.verbose)
      System.out.println("Number of Arguments = " + args.length);

    // args[0] goes straight to runExtractor as one path, not to processDirectory; with four or
    // more arguments the parameter string keeps its current value.
    if (args.length >= 2) {

     convPdfTree.extractor = args[1];

      if (args.length == 3) {
        convPdfTree.extractorParams = args[2];
      }
      else if (args.length == 2) {
        convPdfTree.extractorParams = "";
      }

      if (FileUtils.verbose)
        System.out.println("......parameters entered : [" + args.length + "] ");
      if (FileUtils.verbose)
        System.out.println("......filename           : " + args[0]);
      if (FileUtils.verbose)
        System.out.println("......extractor          : " + convPdfTree.extractor);
      if (FileUtils.verbose)
        System.out.println("......extractor comndline: " + convPdfTree.extractorParams);

      convPdfTree.runExtractor(args[0]);
    }
    else {
      if (FileUtils.verbose)
        System.out.println("Invalid number of parameters.");
      if (FileUtils.verbose)
        System.out.println("Usage:  convPdfTree <dir> <outfileAdditionalSuffix> <pdfextractor> <pdfextractor CommandlineParams>");
    }


  }
}

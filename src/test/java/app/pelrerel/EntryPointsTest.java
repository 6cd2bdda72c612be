/*
 * Checks that test_convpdftree.main passes each PDF under a folder to the extractor named in the
 * run directory's config/yx_parameters.ini. It checks this by configuring a shell script that
 * records every path it receives. The fixture nests one PDF in a folder whose name has a space,
 * uses an upper-case extension for it, and adds a .txt file that must be skipped.
 */
package app.pelrerel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import yx.pelrerel.test.test_convpdftree;

/** P2: test_convpdftree runs the extractor configured in the run directory on every PDF under a folder. */
class EntryPointsTest {

    @TempDir
    Path run;

    @Test
    void everyPdfUnderTheFolderGoesToTheConfiguredExtractor() throws Exception {
        Path extractor = run.resolve("extractor.sh");
        Path calls = run.resolve("calls.txt");
        // The script appends its first argument as one line per call, so calls.txt ends up holding
        // the list of files the extractor was given.
        Files.writeString(extractor, "#!/bin/sh\necho \"$1\" >> " + calls + "\n");
        extractor.toFile().setExecutable(true);
        Files.createDirectories(run.resolve("config"));
        Files.writeString(run.resolve("config/yx_parameters.ini"), "yx_pdf_tool=" + extractor + "\nyx_pdf_cmd_line=\n");
        Path docs = Files.createDirectories(run.resolve("docs/my reports"));
        Files.writeString(run.resolve("docs/a.pdf"), "%PDF");
        Files.writeString(docs.resolve("b.PDF"), "%PDF");
        Files.writeString(docs.resolve("c.txt"), "text");
        AppConfig.setRunDir(run.toString());

        test_convpdftree.main(new String[] { run.resolve("docs").toString() });

        List<String> done = Files.readAllLines(calls);
        // The traversal order of the folder is not fixed, so the recorded paths are sorted before
        // they are compared with the expected pair.
        done.sort(null);
        assertEquals(List.of(run.resolve("docs/a.pdf").toString(), docs.resolve("b.PDF").toString()), done);
    }
}

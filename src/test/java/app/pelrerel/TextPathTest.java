/*
 * Checks that FileUtils maps a document path to a mirror under the text root in
 * AppConfig.parameters and back again, without starting the program.
 */
package app.pelrerel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;

import org.junit.jupiter.api.Test;

/** The text root mirror of a document path (FileUtils.toTxtPath / txtToOriginalPath), without the program. */
class TextPathTest {

    @Test
    void bothKindsOfPathRoundTripUnderARelativeOrAbsoluteTextRoot() {
        String root = new File("txt").getAbsolutePath() + File.separator;
        // The relative root "txt" must give the same results as its absolute form, so the relative
        // setting resolves against the working directory.
        for (String loc : new String[] { "txt", root }) {
            AppConfig.parameters.setProperty("yx_extr_txt_loc", loc);
            assertEquals(root + "tmp/docs/a.pdf", FileUtils.toTxtPath("/tmp/docs/a.pdf"));
            assertEquals("/tmp/docs/a.pdf", FileUtils.txtToOriginalPath(root + "tmp/docs/a.pdf"));
            // A drive path loses its colon, so c:\docs\a.pdf maps to root + c\docs\a.pdf and back.
            assertEquals(root + "c\\docs\\a.pdf", FileUtils.toTxtPath("c:\\docs\\a.pdf"));
            assertEquals("c:\\docs\\a.pdf", FileUtils.txtToOriginalPath(root + "c\\docs\\a.pdf"));
            // A mirrored path with no drive part comes back with a leading slash.
            assertEquals("/x", FileUtils.txtToOriginalPath(root + "x"));
        }
    }
}

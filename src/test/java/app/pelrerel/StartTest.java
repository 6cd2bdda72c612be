/*
 * Starts the program once for the whole class, then a single test checks the main window and its
 * surroundings. The window must have twelve tabs, a showing status bar and a master desktop. The
 * lock file must exist in the temp directory, pnl6 must report no missing item, and the database
 * must hold a YX_LOG table.
 */
package app.pelrerel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.ResultSet;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import app.pelrerel.gui.pnl6;

/** S1: the program starts on the shipped run directory. */
class StartTest {

    @BeforeAll
    static void startProgram() throws Exception {
        ProgramRun.start();
    }

    @Test
    void mainWindowHasItsTabsStatusBarMasterDesktopAndLogTable() throws Exception {
        assertEquals(12, (int) ProgramRun.onEdt(() -> yxIxanosMain.jtp.getTabCount()));
        assertTrue(yxIxanosMain.statusBar.isShowing());
        assertNotNull(yxIxanosMain.pnl3Instance.masterDesktop);
        assertTrue(new java.io.File(System.getProperty("java.io.tmpdir"), "yxIxanos_yxKnowDb_Application.lock").exists());
        String warnings = ProgramRun.onEdt(() -> pnl6.textarea_2_6.getText());
        // The whole warning text is the failure message, so a failed check shows what was
        // reported.
        assertFalse(warnings.contains("has not been found"), warnings);
        // getTables filters by schema PUBLIC and table name YX_LOG; rs.next() is true only if at
        // least one such table is listed.
        try (ResultSet rs = AppConfig.getConnection().getMetaData().getTables(null, "PUBLIC", "YX_LOG", null)) {
            assertTrue(rs.next());
        }
    }
}

/*
 * Holds the GUI's shared look as public static final constants that panels and dialogs read
 * directly: fonts, pixel sizes for rigid gaps and windows, the calculator's constant strings, and
 * ImageIcons. All values are built once, when the class is first loaded. The icon fields call
 * icon() in their initializers, so loading the class reads the image file once per field. Nothing
 * can be reassigned, but Dimension and Insets are mutable objects shared by every user, so a
 * caller that changes one changes it for everyone.
 */
package app.pelrerel;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.ImageIcon;

/**
 * Shared fonts, sizes, margins, icons and images of the GUI. Icons and images load from the icons
 * folder of the run directory (the working directory); the art is missing, so every one of them
 * loads the same blank placeholder file.
 */
public final class UiResources
{
    /**
     * Builds a fresh ImageIcon on each call, so every field holds its own instance. The relative
     * path is resolved against the working directory, so the images appear only when the program
     * starts from the directory that holds icons/.
     */
    private static ImageIcon icon()
    {
        // ImageIcon loads the file synchronously here; if the file can't be read, the icon still
        // exists but reports a width and height of -1.
        return new ImageIcon("icons/blank.gif");
    }

    // fonts
    public static final Font bookAntiquaFont11 = new Font("Book Antiqua", Font.PLAIN, 11), bookAntiquaFont12 = new Font("Book Antiqua", Font.PLAIN, 12);
    /**
     * Book Antiqua is a physical font name; where it isn't installed the JDK substitutes its
     * Dialog font, so these may look like defaultFont. Font objects can't be changed, so one
     * instance serves every component.
     */
    public static final Font bookAntiquaBoldFont11 = new Font("Book Antiqua", Font.BOLD, 11), bookAntiquaBoldFont12 = new Font("Book Antiqua", Font.BOLD, 12);
    /**
     * Font.MONOSPACED is a logical name that each JDK maps to a fixed-width font, so text in these
     * fonts keeps its columns aligned.
     */
    public static final Font monospacedFont10 = new Font(Font.MONOSPACED, Font.PLAIN, 10), monospacedFont11 = new Font(Font.MONOSPACED, Font.PLAIN, 11);
    public static final Font monospacedFont12 = new Font(Font.MONOSPACED, Font.PLAIN, 12), monospacedFont14 = new Font(Font.MONOSPACED, Font.PLAIN, 14);
    public static final Font monospacedBoldFont11 = new Font(Font.MONOSPACED, Font.BOLD, 11), monospacedBoldFont12 = new Font(Font.MONOSPACED, Font.BOLD, 12);
    public static final Font monospacedBoldFont14 = new Font(Font.MONOSPACED, Font.BOLD, 14), monospacedItalicFont12 = new Font(Font.MONOSPACED, Font.ITALIC, 12);
    /**
     * defaultFont and buttonFont differ only in size, 12 against 11 points.
     */
    public static final Font defaultFont = new Font(Font.DIALOG, Font.PLAIN, 12), buttonFont = new Font(Font.DIALOG, Font.PLAIN, 11);

    // margins; gaps are rigid areas: gapN is N pixels wide, vGapN is N pixels high
    public static final Insets zeroInsets = new Insets(0, 0, 0, 0), buttonMargin = new Insets(2, 4, 2, 4);
    /**
     * Each is passed to Box.createRigidArea: a width with height 0 makes a horizontal spacer, as
     * pnl4.bar uses gap2Size between parts and gap10Size for a null part.
     */
    public static final Dimension gap2Size = new Dimension(2, 0), gap4Size = new Dimension(4, 0), gap6Size = new Dimension(6, 0), gap10Size = new Dimension(10, 0);
    /**
     * The height-only sizes space components in Y_AXIS boxes, such as the 2-pixel gaps pnl4 puts
     * between its bars and the split pane.
     */
    public static final Dimension vGap2Size = new Dimension(0, 2), vGap6Size = new Dimension(0, 6), vGap7Size = new Dimension(0, 7), vGap10Size = new Dimension(0, 10);
    public static final Dimension comboGapSize = new Dimension(20, 0);

    // sizes; the layout managers write their results into zeroSize
    public static final Dimension zeroSize = new Dimension(0, 0), refreshButtonSize = new Dimension(22, 22);
    public static final Dimension dialogSmallSize = new Dimension(300, 100), dialogWideSize = new Dimension(600, 150), dialogMediumSize = new Dimension(600, 400);
    public static final Dimension smallPanelSize = new Dimension(600, 200), mediumPanelSize = new Dimension(400, 200);
    /**
     * largeWindowSize, 800 by 600 pixels, is the size both list dialogs give themselves before
     * centering.
     */
    public static final Dimension largeWindowSize = new Dimension(800, 600), hugeCanvasSize = new Dimension(4000, 3000);

    /**
     * A zero-length array has no element to change, so one shared instance serves every caller.
     * Given to a collection's toArray, it makes the collection allocate a new Integer[] of the
     * right length whenever the collection isn't empty.
     */
    public static final Integer[] emptyIntegerArray = new Integer[0];

    // constants of the calculator, 50 decimals
    public static final String piDigits = "3.14159265358979323846264338327950288419716939937510";
    /**
     * Kept as text so all 50 decimals survive: a double holds about 16 significant digits, while
     * new BigDecimal(tauDigits) reads every digit exactly.
     */
    public static final String tauDigits = "6.28318530717958647692528676655900576839433879875020";
    public static final String eDigits = "2.71828182845904523536028747135266249775724709369995";

    // images
    public static final ImageIcon brandImage = icon(), brandXmlImage = icon(), deskImage = icon(), resImage = icon();

    // icons
    public static final ImageIcon acrIcon = icon(), addFavoriteIcon = icon(), autoLoadIcon = icon(), backupIcon = icon(), batIcon = icon(), blankIcon = icon();
    /**
     * Each initializer calls icon() again, so the icon fields are distinct objects; a comparison
     * with == tells them apart even though they show the same image.
     */
    public static final ImageIcon brandIcon = icon(), browseIcon = icon(), busyIcon = icon(), calcIcon = icon(), cancelIcon = icon(), checkIcon = icon();
    public static final ImageIcon checkNamesIcon = icon(), checkXmlIcon = icon(), clearConsoleIcon = icon(), clickSql2Icon = icon(), clickSqlIcon = icon(), comExeIcon = icon();
    public static final ImageIcon configApplyIcon = icon(), configReloadIcon = icon(), configSaveIcon = icon(), connectIcon = icon(), counterIcon = icon(), deleteIcon = icon();
    public static final ImageIcon displayDirFlatIcon = icon(), displayTextContentsIcon = icon(), docIcon = icon(), downIcon = icon(), exeIcon = icon(), favFileIcon = icon();
    public static final ImageIcon favLinkIcon = icon(), favNoteIcon = icon(), favoritesIcon = icon(), fileIcon = icon(), fileOperationsIcon = icon(), filterIcon = icon();
    public static final ImageIcon flatViewIcon = icon(), flushIcon = icon(), folderIcon = icon(), gotoLocationIcon = icon(), healthCheckIcon = icon(), htmIcon = icon();
    public static final ImageIcon importQueueIcon = icon(), indexIcon = icon(), info2Icon = icon(), infoIcon = icon(), insert01Icon = icon(), insert02Icon = icon();
    public static final ImageIcon insertTagIcon = icon(), invalidIcon = icon(), ixanosIcon = icon(), jarIcon = icon(), javaIcon = icon(), linuxIcon = icon();
    public static final ImageIcon logClearTableIcon = icon(), logLoadFileIcon = icon(), logLoadTableIcon = icon(), magentaIcon = icon(), mailIcon = icon(), mhtIcon = icon();
    public static final ImageIcon minimizeIcon = icon(), minusIcon = icon(), moveIcon = icon(), newDirIcon = icon(), newIcon = icon(), newestIcon = icon();
    public static final ImageIcon nextIcon = icon(), okIcon = icon(), oldestIcon = icon(), onOffTooltipIcon = icon(), openIcon = icon(), optimizeIcon = icon();
    public static final ImageIcon parentDirIcon = icon(), plusIcon = icon(), pptIcon = icon(), previousIcon = icon(), queryEIcon = icon(), queryFIcon = icon();
    public static final ImageIcon queryIcon = icon(), queryMIcon = icon(), refresh01Icon = icon(), refresh02Icon = icon(), refreshIcon = icon(), renameIcon = icon();
    public static final ImageIcon runBatchIcon = icon(), runIcon = icon(), runSqlIcon = icon(), saveAsIcon = icon(), saveIcon = icon(), scrollIcon = icon();
    public static final ImageIcon searchFIcon = icon(), searchIcon = icon(), searchInfIntIcon = icon(), searchInfoExtIcon = icon(), searchSpeedOffIcon = icon(), searchSpeedOnIcon = icon();
    public static final ImageIcon seekPointIcon = icon(), showParsedWordsIcon = icon(), statsIcon = icon(), stopListIcon = icon(), syncIcon = icon(), themesIcon = icon();
    public static final ImageIcon treeIcon = icon(), upIcon = icon(), visIcon = icon(), wizardIcon = icon(), xlsIcon = icon(), zipIcon = icon();
}

/*
 * Builds a panel whose centre is a grey desktop pane with a palette-style internal frame on top of
 * it, holding a column of same-sized command buttons. The constructor creates the desktop first
 * and then calls addIntFrameMenu. That method places the palette near the bottom-right using
 * GuiUtils.screenSize, styles every button the same way, wires each one to a listener and adds the
 * palette to the desktop. The six window-layout listeners receive this panel; the other listeners
 * are built without arguments.
 */
package app.pelrerel.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.ColorUIResource;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.UiResources;

public class pnl1 extends JPanel {
    private static final long serialVersionUID = 1L;

    /**
     * Assigned in the constructor before addIntFrameMenu runs, because that method adds the
     * palette to it and needs it to be non-null. It is public, so listeners handed this panel can
     * reach it.
     */
    public JDesktopPane desktop;

    /**
     * The initial 375 holds only until addIntFrameMenu replaces it with a value derived from the
     * screen width.
     */
    public int PALETTE_X = 375;

    /**
     * The initial 40 holds only until addIntFrameMenu replaces it with a value derived from the
     * screen height.
     */
    public int PALETTE_Y = 40;
    
	public static Logger yxL;
	
    /**
     * The position formula in addIntFrameMenu repeats this width as the literal 200, so changing
     * only this field shifts the palette's right edge.
     */
    public final int PALETTE_WIDTH = 200;

    /**
     * The position formula in addIntFrameMenu repeats this height as the literal 300, so changing
     * only this field shifts the palette's bottom edge.
     */
    public final int PALETTE_HEIGHT = 300;

    /**
     * Instance initialisers run before the constructor body, so this value and fixedButtonSize are
     * ready when the constructor calls addIntFrameMenu. Every palette row takes the height of the
     * shared refresh-button size.
     */
    final int rowHeight = (int) UiResources.refreshButtonSize.getHeight();

    /**
     * The width of 200 equals PALETTE_WIDTH, so each button spans the palette. Because each button
     * gets this size as its minimum, preferred and maximum, BoxLayout cannot stretch or shrink it.
     */
    final Dimension fixedButtonSize = new Dimension(200, rowHeight);


    /**
     * Sets up the desktop in the CENTER of a BorderLayout so it fills the panel, and then adds the
     * palette. The verbose flag only controls the START and END trace lines.
     */
    public pnl1() {
        if (FileUtils.verbose) {
            System.out.println("[pnl1  --  preparePnl1] START");
        }

        desktop = new JDesktopPane();

        this.setLayout(new BorderLayout());

        this.setBorder(new TitledBorder(""));
        desktop.setBackground(new ColorUIResource(204, 204, 204));

        this.add(desktop, BorderLayout.CENTER);
        // FocusOnShowListener receives this panel and is registered as a component listener, so it
        // is notified of show, hide, move and resize events.
        this.addComponentListener(new FocusOnShowListener(this));

        // This call must stay after desktop is assigned, since the palette is added to it.
        addIntFrameMenu();

        if (FileUtils.verbose) {
            System.out.println("[pnl1  --  preparePnl1] END");
        }

    }

    /**
     * Each call creates and adds another palette and overwrites PALETTE_X and PALETTE_Y, so the
     * constructor is expected to be the only caller.
     */
    public void addIntFrameMenu() {

        // an internal frame acting as palette
        JInternalFrame jif = new JInternalFrame();
        // Look-and-feels such as Metal read this client property and draw the frame in their
        // palette style, with a slimmer title bar.
        jif.putClientProperty("JInternalFrame.isPalette", Boolean.TRUE);
        
        Dimension screenSize = GuiUtils.screenSize;
        // For a 1920x1080 screen this gives X = 1920 - 200 - 40 = 1680 and Y = 1080 - 300 - 160 =
        // 620. The 200x300 palette then ends at 1880 across and 920 down.
        PALETTE_X = screenSize.width - 200 - 40;
        PALETTE_Y = screenSize.height - 300 - 160;
        jif.setBounds(PALETTE_X, PALETTE_Y, PALETTE_WIDTH, PALETTE_HEIGHT);

               // prepare the buttons
        JPanel panelMenuCmd = new JPanel();
        // Y_AXIS stacks the buttons top to bottom in the order they are added to this panel
        // further down.
        panelMenuCmd.setLayout(new BoxLayout(panelMenuCmd, BoxLayout.Y_AXIS));
        // The labels are padded with spaces to the same length, and all buttons later get a
        // monospaced font, so every label is equally wide and the centred text lines up in a
        // column.
        JButton btnMenuCmdCascadeFrames = new JButton("Cascade  All               ");
        JButton btnMenuCmdTileFramesVertically = new JButton("Tile     All (Vertically)  ");
        JButton btnMenuCmdTileFramesHorizontally = new JButton("Tile     All (Horizontally)");
        JButton btnMenuCmdMinimizeFrames = new JButton("Minimize All               ");
        JButton btnMenuCmdRestoreFrames = new JButton("Maximize All               ");
        JButton btnMenuCmdCloseFrames = new JButton("Close    All               ");
        JButton btnMenuCmdOpenObject = new JButton("Load Results from Disc     ");
        JButton btnMenuCmdOpenDesktop = new JButton("Load Desktop from Disc     ");
        JButton btnMenuCmdStoreDesktop = new JButton("Save Desktop on   Disc     ");
        JButton btnIndexing = new JButton("Index Files and Directories");
        JButton btnHealthCheck = new JButton("Health Check               ");
        JButton btnBackupRestoreMI = new JButton("Backup/Restore Manual Index");
        JButton btnShowTokens = new JButton("Display a File's tokens    ");

        // The <html><pre> wrapper makes Swing render the tooltip as HTML with spacing kept, and
        // <br> breaks lines.
        btnMenuCmdOpenObject.setToolTipText("<html><pre>Load previously stored results from disc</html>");
        btnMenuCmdOpenDesktop.setToolTipText("<html><pre>Load previously stored desktop from disc</html>");
        btnMenuCmdStoreDesktop.setToolTipText("<html><pre>Save all currently open result-tables on disc</html>");
        btnIndexing.setToolTipText("<html><pre>Indicate the files and/or directories you wish to index</html>");
        btnHealthCheck.setToolTipText("<html><pre>Indicate the directories you wish to health check</html>");
        btnBackupRestoreMI.setToolTipText(
                "<html><pre>Backup  all manual indices of the active lanera library into a manindx_xxxxx.dat file<br>Restore all manual indices from any manindx_xxxxx.dat file</html>");
        btnShowTokens.setToolTipText("<html><pre>Display's a given file's tokens and offsets.</html>");

        // set button sizes
        btnMenuCmdCascadeFrames.setMargin(UiResources.zeroInsets);
        btnMenuCmdCascadeFrames.setMinimumSize(fixedButtonSize);
        btnMenuCmdCascadeFrames.setPreferredSize(fixedButtonSize);
        btnMenuCmdCascadeFrames.setMaximumSize(fixedButtonSize);
        btnMenuCmdTileFramesVertically.setMargin(UiResources.zeroInsets);
        btnMenuCmdTileFramesVertically.setMinimumSize(fixedButtonSize);
        btnMenuCmdTileFramesVertically.setPreferredSize(fixedButtonSize);
        btnMenuCmdTileFramesVertically.setMaximumSize(fixedButtonSize);
        btnMenuCmdTileFramesHorizontally.setMargin(UiResources.zeroInsets);
        btnMenuCmdTileFramesHorizontally.setMinimumSize(fixedButtonSize);
        btnMenuCmdTileFramesHorizontally.setPreferredSize(fixedButtonSize);
        btnMenuCmdTileFramesHorizontally.setMaximumSize(fixedButtonSize);
        btnMenuCmdMinimizeFrames.setMargin(UiResources.zeroInsets);
        btnMenuCmdMinimizeFrames.setMinimumSize(fixedButtonSize);
        btnMenuCmdMinimizeFrames.setPreferredSize(fixedButtonSize);
        btnMenuCmdMinimizeFrames.setMaximumSize(fixedButtonSize);
        btnMenuCmdRestoreFrames.setMargin(UiResources.zeroInsets);
        btnMenuCmdRestoreFrames.setMinimumSize(fixedButtonSize);
        btnMenuCmdRestoreFrames.setPreferredSize(fixedButtonSize);
        btnMenuCmdRestoreFrames.setMaximumSize(fixedButtonSize);
        btnMenuCmdCloseFrames.setMargin(UiResources.zeroInsets);
        btnMenuCmdCloseFrames.setMinimumSize(fixedButtonSize);
        btnMenuCmdCloseFrames.setPreferredSize(fixedButtonSize);
        btnMenuCmdCloseFrames.setMaximumSize(fixedButtonSize);
        btnMenuCmdOpenObject.setMargin(UiResources.zeroInsets);
        btnMenuCmdOpenObject.setMinimumSize(fixedButtonSize);
        btnMenuCmdOpenObject.setPreferredSize(fixedButtonSize);
        btnMenuCmdOpenObject.setMaximumSize(fixedButtonSize);
        btnMenuCmdOpenDesktop.setMargin(UiResources.zeroInsets);
        btnMenuCmdOpenDesktop.setMinimumSize(fixedButtonSize);
        btnMenuCmdOpenDesktop.setPreferredSize(fixedButtonSize);
        btnMenuCmdOpenDesktop.setMaximumSize(fixedButtonSize);
        btnMenuCmdStoreDesktop.setMargin(UiResources.zeroInsets);
        btnMenuCmdStoreDesktop.setMinimumSize(fixedButtonSize);
        btnMenuCmdStoreDesktop.setPreferredSize(fixedButtonSize);
        btnMenuCmdStoreDesktop.setMaximumSize(fixedButtonSize);
        btnIndexing.setMargin(UiResources.zeroInsets);
        btnIndexing.setMinimumSize(fixedButtonSize);
        btnIndexing.setPreferredSize(fixedButtonSize);
        btnIndexing.setMaximumSize(fixedButtonSize);
        btnHealthCheck.setMargin(UiResources.zeroInsets);
        btnHealthCheck.setMinimumSize(fixedButtonSize);
        btnHealthCheck.setPreferredSize(fixedButtonSize);
        btnHealthCheck.setMaximumSize(fixedButtonSize);
        btnBackupRestoreMI.setMargin(UiResources.zeroInsets);
        btnBackupRestoreMI.setMinimumSize(fixedButtonSize);
        btnBackupRestoreMI.setPreferredSize(fixedButtonSize);
        btnBackupRestoreMI.setMaximumSize(fixedButtonSize);
        btnShowTokens.setMargin(UiResources.zeroInsets);
        btnShowTokens.setMinimumSize(fixedButtonSize);
        btnShowTokens.setPreferredSize(fixedButtonSize);
        btnShowTokens.setMaximumSize(fixedButtonSize);

        // now set all fonts
        btnMenuCmdCascadeFrames.setFont(UiResources.monospacedFont12);
        btnMenuCmdTileFramesVertically.setFont(UiResources.monospacedFont12);
        btnMenuCmdTileFramesHorizontally.setFont(UiResources.monospacedFont12);
        btnMenuCmdMinimizeFrames.setFont(UiResources.monospacedFont12);
        btnMenuCmdRestoreFrames.setFont(UiResources.monospacedFont12);
        btnMenuCmdCloseFrames.setFont(UiResources.monospacedFont12);
        btnMenuCmdOpenObject.setFont(UiResources.monospacedFont12);
        btnMenuCmdOpenDesktop.setFont(UiResources.monospacedFont12);
        btnMenuCmdStoreDesktop.setFont(UiResources.monospacedFont12);
        btnIndexing.setFont(UiResources.monospacedFont12);
        btnHealthCheck.setFont(UiResources.monospacedFont12);
        btnBackupRestoreMI.setFont(UiResources.monospacedFont12);
        btnShowTokens.setFont(UiResources.monospacedFont12);

        // The add order here sets the top-to-bottom order of the buttons on the palette.
        btnMenuCmdCascadeFrames.addActionListener(new CascadeFramesListener4(this));
        panelMenuCmd.add(btnMenuCmdCascadeFrames);
        btnMenuCmdTileFramesVertically.addActionListener(new TileVerticalListener4(this));
        panelMenuCmd.add(btnMenuCmdTileFramesVertically);
        btnMenuCmdTileFramesHorizontally.addActionListener(new TileHorizontalListener3(this));
        panelMenuCmd.add(btnMenuCmdTileFramesHorizontally);
        btnMenuCmdMinimizeFrames.addActionListener(new MinimizeFramesListener(this));
        panelMenuCmd.add(btnMenuCmdMinimizeFrames);
        btnMenuCmdRestoreFrames.addActionListener(new RestoreFramesListener(this));
        panelMenuCmd.add(btnMenuCmdRestoreFrames);
        btnMenuCmdCloseFrames.addActionListener(new CloseFramesListener(this));
        panelMenuCmd.add(btnMenuCmdCloseFrames);
        btnMenuCmdOpenObject.addActionListener(new OpenObjectListener());
        panelMenuCmd.add(btnMenuCmdOpenObject);
        btnMenuCmdOpenDesktop.addActionListener(new LoadDesktopListener());
        panelMenuCmd.add(btnMenuCmdOpenDesktop);
        btnMenuCmdStoreDesktop.addActionListener(new StoreDesktopListener());
        panelMenuCmd.add(btnMenuCmdStoreDesktop);
        btnIndexing.addActionListener(new Button2ClickListener());
        panelMenuCmd.add(btnIndexing);
        btnHealthCheck.addActionListener(new Button16ClickListener());
        panelMenuCmd.add(btnHealthCheck);
        btnBackupRestoreMI.addActionListener(new Button34ClickListener());
        panelMenuCmd.add(btnBackupRestoreMI);
        btnShowTokens.addActionListener(new Button33ClickListener());
        panelMenuCmd.add(btnShowTokens);

        // BorderLayout CENTER lets the button column fill the palette's content pane.
        jif.getContentPane().setLayout(new BorderLayout());
        jif.getContentPane().add(panelMenuCmd, BorderLayout.CENTER);

        // positioning is relative to the JDesktopPane the frame is added to
        desktop.add(jif, internalFrames.INTFRAME_MENU_LAYER);
        // An internal frame is not visible until shown. validate then lays out the desktop with
        // the new child.
        jif.show();
        desktop.validate();

    }

}

/*
 * Builds a panel whose centre is a JDesktopPane, created in the constructor, which the other
 * methods fill with internal frames. addIntFrameMenu puts a palette frame of eight buttons on that
 * desktop. addDefaultDesktop and addNewDesktop each add a maximized frame holding a new
 * yxThemesPanel and return that panel. Only addDefaultDesktop makes its frame non-closable, marks
 * it true under "MASTERvsNONMASTER" and stores it in masterDesktop. Seven of the button listeners
 * get this panel, so they can reach its public desktop and masterDesktop fields.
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
import javax.swing.plaf.basic.BasicInternalFrameUI;

import app.pelrerel.FileUtils;
import app.pelrerel.UiResources;
import yx.pelrerel.actions.yxLoadTheme;

public class pnl3 extends JPanel{
    public JDesktopPane desktop;
    private static final long serialVersionUID = 116L;
    public yxThemesPanel thPnl;
    public JInternalFrame masterDesktop;

    /**
     * Palette buttons take the refresh button's height. Their width is 200, the same as
     * PALETTE_WIDTH, so each button spans the palette.
     */
    final int frameHeight = (int)UiResources.refreshButtonSize.getHeight();
    final Dimension buttonSize = new Dimension(200, frameHeight);    

    public pnl3(){
        if(FileUtils.verbose){System.out.println("[pnl3  --  pnl3] START");}
        desktop = new JDesktopPane();
        this.setLayout(new BorderLayout());
        this.setBorder(new TitledBorder(""));
        desktop.setBackground(new ColorUIResource(204, 204, 204));
        this.add(desktop, BorderLayout.CENTER);
        // The listener gets this panel, so it can respond when the panel is shown.
        this.addComponentListener(new FocusOnShowListener3(this));
        if(FileUtils.verbose){System.out.println("[pnl3  --  pnl3] END");}
    }

    /**
     * These starting coordinates are replaced on each addIntFrameMenu call, so code reading them
     * first sees 375 and 40.
     */
    public int PALETTE_X = 375;
	public int PALETTE_Y = 40;
	public final int PALETTE_WIDTH = 200;
	public final int PALETTE_HEIGHT = 189;
    /**
     * Needs the desktop from the constructor. Each call adds one more palette frame.
     */
    public void addIntFrameMenu(){
        JInternalFrame intFrame = new JInternalFrame();
        intFrame.putClientProperty("JInternalFrame.isPalette", Boolean.TRUE);

        // place the palette near the bottom right corner of the screen
        Dimension screen = GuiUtils.screenSize;
        // Position comes from the screen size, not the desktop's size. For a 1920x1080 screen, X =
        // 1920-200-40 = 1680 and Y = 1080-189-160 = 731.
        PALETTE_X = screen.width - PALETTE_WIDTH - 40;
        PALETTE_Y = screen.height - PALETTE_HEIGHT - 160;
        intFrame.setBounds(PALETTE_X, PALETTE_Y, PALETTE_WIDTH, PALETTE_HEIGHT);

        JPanel intPanel = new JPanel();
        intPanel.setLayout(new BoxLayout(intPanel, BoxLayout.Y_AXIS));
        // Labels are padded with spaces and drawn in a monospaced font, so the button texts line
        // up in the column.
        JButton b1 = new JButton("Cascade  All               ");
        JButton b2 = new JButton("Tile     All (Vertically)  ");
        JButton b3 = new JButton("Tile     All (Horizontally)");
        JButton b4 = new JButton("Minimize All               ");
        JButton b5 = new JButton("Maximize All               ");
        JButton b6 = new JButton("Close    All               ");
        JButton b7 = new JButton("Create New Desktop         ");
        yxLoadTheme load = new yxLoadTheme();
        // The button takes its initial action from yxLoadTheme, and the label set below replaces
        // the action's text.
        JButton b8 = new JButton(load);
        b8.setText("Load Desktop from disc     ");
        b7.setToolTipText("<html><pre>"+"Click here to create a new Desktop"+"</html>");
        b8.setToolTipText("<html><pre>"+"Click here to create load a Desktop into a new Theme"+"</html>");

        // Minimum, preferred and maximum size are all the same, so the Y_AXIS BoxLayout can't
        // stretch or shrink any button. Eight buttons stack at frameHeight each.
        b1.setMargin(UiResources.zeroInsets);
        b1.setMinimumSize(buttonSize);
        b1.setPreferredSize(buttonSize);
        b1.setMaximumSize(buttonSize);
        b2.setMargin(UiResources.zeroInsets);
        b2.setMinimumSize(buttonSize);
        b2.setPreferredSize(buttonSize);
        b2.setMaximumSize(buttonSize);
        b3.setMargin(UiResources.zeroInsets);
        b3.setMinimumSize(buttonSize);
        b3.setPreferredSize(buttonSize);
        b3.setMaximumSize(buttonSize);
        b4.setMargin(UiResources.zeroInsets);
        b4.setMinimumSize(buttonSize);
        b4.setPreferredSize(buttonSize);
        b4.setMaximumSize(buttonSize);
        b5.setMargin(UiResources.zeroInsets);
        b5.setMinimumSize(buttonSize);
        b5.setPreferredSize(buttonSize);
        b5.setMaximumSize(buttonSize);
        b6.setMargin(UiResources.zeroInsets);
        b6.setMinimumSize(buttonSize);
        b6.setPreferredSize(buttonSize);
        b6.setMaximumSize(buttonSize);
        b7.setMargin(UiResources.zeroInsets);
        b7.setMinimumSize(buttonSize);
        b7.setPreferredSize(buttonSize);
        b7.setMaximumSize(buttonSize);
        b8.setMargin(UiResources.zeroInsets);
        b8.setMinimumSize(buttonSize);
        b8.setPreferredSize(buttonSize);
        b8.setMaximumSize(buttonSize);
        
        b1.setFont(UiResources.monospacedFont12);
        b2.setFont(UiResources.monospacedFont12);
        b3.setFont(UiResources.monospacedFont12);
        b4.setFont(UiResources.monospacedFont12);
        b5.setFont(UiResources.monospacedFont12);
        b6.setFont(UiResources.monospacedFont12);
        b7.setFont(UiResources.monospacedFont12);
        b8.setFont(UiResources.monospacedFont12);
        
        // Each listener gets this panel rather than the desktop, so it reads the panel's fields
        // when it runs.
        b1.addActionListener(new CascadeFramesListener3(this));
        intPanel.add(b1);
        b2.addActionListener(new TileVerticalListener3(this));
        intPanel.add(b2);
        b3.addActionListener(new TileHorizontalListener4(this));
        intPanel.add(b3);
        b4.addActionListener(new MinimizeFramesListener2(this));
        intPanel.add(b4);
        b5.addActionListener(new RestoreAllFramesListener(this));
        intPanel.add(b5);
        b6.addActionListener(new CloseFramesExceptMasterListener(this));
        intPanel.add(b6);
        b7.addActionListener(new DesktopAddListener(this));
        intPanel.add(b7);
        // This button now has two listeners, the action passed to its constructor and this one,
        // and both run on a click. Only this listener gets the button rather than the panel.
        b8.addActionListener(new ThemeDialogActionListener(b8));
        intPanel.add(b8);

        intFrame.getContentPane().setLayout(new BorderLayout());
        intFrame.getContentPane().add(intPanel, BorderLayout.CENTER);
        // The frame goes onto the layer constant from internalFrames, while desktop frames use
        // yxThemesPanel.INTFRAME_LAYER, so the two kinds keep separate z-layers.
        desktop.add(intFrame, internalFrames.INTFRAME_MENU_LAYER);
        intFrame.show();
        desktop.validate();
    }

    /**
     * Adds the master frame, which can't be closed but can be minimized, maximized and resized.
     */
    public yxThemesPanel addDefaultDesktop(){        
        JInternalFrame frame = new JInternalFrame();
        frame.setClosable(false);
        frame.setMaximizable(true);
        frame.setIconifiable(true);
        frame.setResizable(true);
        yxThemesPanel newDesktopPanel = new yxThemesPanel(true);
        newDesktopPanel.putClientProperty("MASTERvsNONMASTER", true);

        frame.setContentPane(newDesktopPanel);
        frame.setTitle("Master Desktop");
        frame.setFrameIcon(UiResources.themesIcon);
        ((BasicInternalFrameUI)frame.getUI()).getNorthPane().setToolTipText("<html><pre>"+"Master Desktop"+"</html>");
        frame.getDesktopIcon().setToolTipText("<html><pre>"+"Master Desktop"+"</html>");
        desktop.add(frame, yxThemesPanel.INTFRAME_LAYER);
        frame.show();
        // A second call replaces this reference, so only the last master frame is kept here.
        masterDesktop = frame;
        // Deiconify runs before maximize, so a frame that somehow starts iconified is restored
        // first and then fills the desktop.
        desktop.getDesktopManager().deiconifyFrame(frame);        
        desktop.getDesktopManager().maximizeFrame(frame);
        desktop.validate();
        return newDesktopPanel;
    }

    /**
     * Adds a closable desktop frame marked false, with no title or icon. Only the returned panel
     * is kept, and the frame itself isn't stored in any field.
     */
    public yxThemesPanel addNewDesktop(){
        JInternalFrame frame = new JInternalFrame();
        frame.setClosable(true);
        frame.setMaximizable(true);
        frame.setIconifiable(true);
        frame.setResizable(true);
        yxThemesPanel newDesktopPanel = new yxThemesPanel(false);
        newDesktopPanel.putClientProperty("MASTERvsNONMASTER", false);
        
        frame.setContentPane(newDesktopPanel);
        desktop.add(frame, yxThemesPanel.INTFRAME_LAYER);
        frame.show();
        desktop.getDesktopManager().deiconifyFrame(frame);
        desktop.getDesktopManager().maximizeFrame(frame);
        desktop.validate();
        return newDesktopPanel;
    }
}

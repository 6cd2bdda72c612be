/*
 * Builds a Swing calculator and function plotter: a drawing area on top, and below it an input
 * area, a log area, a grid of labelled keys and a combo box of previously entered expressions.
 * Every key reports to actionPerformed, which picks the action by the key's label text. Most keys
 * only queue a text fragment for the input through postCommand. The =, memory and base-conversion
 * keys evaluate at once through ExpressionEvaluator or BigMath. Expressions entered with =, DEF or
 * F(X) are recorded by addFunction in both the combo box and the yxFunc properties, which
 * loadFunctions fills from config/yx_calculator.ini and saveUserFunctions writes back. PLOT starts
 * a thread in run() that samples the defined function between x_min and x_max, draws points onto
 * the visible panel and into an off-screen image, and paintComponent later repaints from that
 * image.
 */
package yx.pelrerel.yxmath;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import app.pelrerel.AppConfig;
import app.pelrerel.FileUtils;
import app.pelrerel.UiResources;
import app.pelrerel.gui.DialogHelper;
import app.pelrerel.gui.sortedComboBoxModel;
import app.pelrerel.gui.yxIconButton;
import app.pelrerel.lanera.PropertyLoader;
import app.pelrerel.util.Colors;
import app.pelrerel.yxIxanosMain;

/**
 * The panel is its own action listener for all keys and its own key listener for the input area.
 * It is also the Runnable for both the idle runner thread and the plot drawer thread; run() tells
 * them apart by comparing the current thread with the runner and drawer fields.
 */
public class yxCalculator
 extends JPanel
 implements ActionListener,
            KeyListener, Runnable
//----------------------------------------------------------------------------
{
    private static final long serialVersionUID = 118L;

    /**
     * Set only when addFunction records a new expression; saveUserFunctions writes the ini file
     * only while this is true.
     */
    private boolean changed = false;

    /**
     * A single evaluator shared by actionPerformed on the event thread and by the drawer thread,
     * which calls evaluate once per plot sample; setPrecision changes its state between calls.
     */
    public final ExpressionEvaluator yx_calc = new ExpressionEvaluator();

    /**
     * Idle thread created by start(). Its loop in run() continues only while runner still refers
     * to it, so stop() ends it by setting runner to null.
     */
    Thread runner;
    boolean running;

    /**
     * Thread doing the current plot; PLOT creates a new one on every press. drawing is set before
     * the thread starts so its first pass plots, and run() clears it at the start of that pass so
     * each thread plots once.
     */
    Thread drawer;
    boolean drawing = false;

    /**
     * Function sampled by run(), with the variable written as X in braces. DEF sets it and EDIT
     * shows it; because it starts non-empty, PLOT works before any DEF.
     */
    String defFX = "SIN{X}/X";
    /**
     * Memory register, kept as the text of the last memory result; empty means cleared, so M+ on
     * empty memory evaluates a leading "+" followed by the input.
     */
    private String defMEM = "";

    /**
     * Outer panel with a null layout: its two children are placed with absolute bounds, the
     * drawing panel at the top and the key panel underneath.
     */
    final JPanel ppanel = new JPanel();

    /**
     * Drawing area, created in buildLayout as an anonymous subclass whose painting copies img1,
     * the off-screen plot image, instead of replotting.
     */
    JPanel dpanel;

    /**
     * Key panel using JPanel's default FlowLayout, so components show up in the order they are
     * added and wrap when a row is full.
     */
    final JPanel bpanel = new JPanel();

    /**
     * Length of inp_btn; the set-up loop visits indices 0 to BUTTONS-1 and calls methods on each
     * slot, so every index below this count must be assigned before that loop.
     */
    final int BUTTONS = 66;

    final int BUTTONWIDTH = 60;
    final int BUTTONHEIGHT= 20;

    /**
     * Keys indexed in screen order, left to right and row by row.
     */
    final JButton[] inp_btn    = new JButton[BUTTONS];
    /**
     * Holds the expression being edited. Key fragments are inserted at the caret, and several
     * actions replace the whole text with a result.
     */
    final JTextArea yx_inp     = new JTextArea("");
    final JScrollPane yx_inp_SP= new JScrollPane(yx_inp);
    /**
     * List of expressions recorded by addFunction or read from the ini file; choosing one is
     * handled by FunctionSelectListener, not by actionPerformed.
     */
    public final JComboBox funcCombo   = new JComboBox();
    final yxIconButton yxOpen  = new yxIconButton(UiResources.openIcon, null);
    final yxIconButton yxConv  = new yxIconButton(UiResources.calcIcon, null);
    /**
     * Read-only history of expressions evaluated with =, newest first because each one is inserted
     * at offset 0.
     */
    final JTextArea logArea    = new JTextArea();
    final JScrollPane yx_inp_LG= new JScrollPane(logArea);

    /**
     * Recorded expressions stored as keys with empty values. It stays null when the ini file
     * cannot be loaded; addFunction then still updates the combo box, but nothing reaches the
     * properties.
     */
    Properties yxFunc = null;

    /**
     * Precision text handed to the evaluator before each =, D2H, D2O and D2B, so an edit takes
     * effect on the next such press.
     */
    public JTextField inp_prec = new JTextField("20");

    final String HLPSTRING = "YX_FunctionPlotterHelp.html";

    /**
     * Plot range in X, -3600 to 3600 by default (180*20). XMIN and XMAX only accept values that
     * keep x_min strictly below x_max.
     */
    double x_min =-1*180*20;
    double x_max =   180*20;
    /**
     * Y range of the last plot, set in run() as a symmetric pair with y_min equal to -y_max, from
     * either a coarse pre-scan or y_manual_max.
     */
    double y_min;
    double y_max;
    /**
     * Manual Y limit from YMAX. 0.0 selects automatic scaling by pre-scan; any other value skips
     * the pre-scan.
     */
    double y_manual_max = 0.0;
    /**
     * Pixel bounds of the plotting area inside the drawing panel, fixed in buildLayout from the
     * 760x652 outer size.
     */
    double effx_min, effx_max, effy_min, effy_max;
    /**
     * Number of plot points, kept above 1 by SAMP; run() also uses a fifth of it for the pre-scan.
     */
    int samples  = 2000;
    /**
     * Per-sample step, in X units for step and in pixels for eff_step; run() recomputes both for
     * the pre-scan and again for the plot.
     */
    double step  = 1;
    double eff_step ;
    /**
     * Current point in pixels (effx, effy) and in function units (curx, cury); written only by
     * run().
     */
    double effx, effy;
    double curx, cury;

    /**
     * Graphics and image of the off-screen copy of the plot, recreated on every plot at the panel
     * size minus 5 pixels in each dimension.
     */
    Graphics   gr1;
    Image      img1;

    /**
     * Symbols the SYMB key inserts in turn, in this order.
     */
    private final String[] auxStrArr = {"{", "}", "(", ")", "X",  "#", "&","?","!","PI","2.718281828459045"};
    /**
     * Index into auxStrArr of the symbol the next SYMB press will insert; wraps to 0 after the
     * last entry.
     */
    private int auxStr = 0;

    /**
     * Graphics of the visible drawing panel, so points appear while the plot is still running;
     * bkgr and dsize hold the panel's colour and size, read at the start of each plot.
     */
    Graphics gr2;
    Color    bkgr;
    Dimension dsize;

    //------------------------------------------------------------------------

    /**
     *  Class Constructor.
     */
    //========================================================================
    public yxCalculator()
    //========================================================================
    {
        // The order matters: loadFunctions adds entries to funcCombo, which buildLayout must first
        // set up with its model and listener.
        buildLayout();
        loadFunctions();
    }
    //========================================================================

    //========================================================================
    private void buildLayout()
    //========================================================================
    {
        // Any exception while building stops the rest of the layout and is only printed, leaving a
        // partly built panel.
        try
        {

            int border = 0;

            // set Size of ppanel and plotter
            //-----------------------------------
            ppanel.setSize(760,652);


            // With a null layout, a child that is not given bounds stays at size zero and never
            // shows, so dpanel and bpanel both get explicit bounds below.
            ppanel.setLayout(null);

            // Plot area in pixels from the 760x652 outer size: X runs from 38 to 729.6 and Y from
            // 3.26 to 286.88. These come from the constant size, not from dpanel's actual bounds.
            effx_min = 760*0.05;
            effx_max = 760*0.96;
            effy_min = 652*0.005;
            effy_max = 652*0.44;

            // Layout
            //--------------------------------------------------------------------

            dpanel = new JPanel(true)
            {
                private static final long serialVersionUID = 122L;
                // Repaints the drawing panel by copying the off-screen plot image at offset 1,1,
                // so a finished plot survives being covered and uncovered.
                public void paintComponent(Graphics g)
                {
                     super.paintComponent(g);
                     g.drawImage(img1, 1, 1, dpanel);
                }
            };

            dpanel.setBounds(7, 6, 744, 286);
            dpanel.setBackground(new Color(0xfc, 0xeb, 0xd6));
            dpanel.setBorder(BorderFactory.createEtchedBorder());
            dpanel.setLayout(null);

            yx_inp.setForeground(Color.red);
            yx_inp.addKeyListener(this);

            // The input area and the log area both get this fixed 710x65 size; at that width each
            // one fills a FlowLayout row by itself.
            Dimension ispd = new Dimension(710,65);

            yx_inp.setEditable(true);
            yx_inp.setLineWrap(true);

            yx_inp_SP.setBorder(BorderFactory.createEtchedBorder());
            yx_inp_SP.setMinimumSize(ispd);
            yx_inp_SP.setMaximumSize(ispd);
            yx_inp_SP.setPreferredSize(ispd);
            bpanel.add(yx_inp_SP);

            logArea.setEditable(false);

            yx_inp_LG.setBorder(BorderFactory.createEtchedBorder());
            yx_inp_LG.setMinimumSize(ispd);
            yx_inp_LG.setMaximumSize(ispd);
            yx_inp_LG.setPreferredSize(ispd);
            bpanel.add(yx_inp_LG);


            //==============================================================

            Dimension hdbtnpd = new Dimension(BUTTONWIDTH, BUTTONHEIGHT);

            // A button's label is also its action command, and actionPerformed matches it exactly,
            // padding spaces included, so changing a label here means changing the matching test
            // there too.
            inp_btn[0] = new JButton(" SIN");
            inp_btn[0].setForeground( Colors.functionColor   );
            inp_btn[0].setToolTipText("<html><pre>Adds the [SIN] Function to the Input Display<BR>Argument is always assumed in degrees</html>");
            inp_btn[1] = new JButton(" COS");
            inp_btn[1].setForeground( Colors.functionColor   );
            inp_btn[1].setToolTipText("<html><pre>Adds the [COS] Function to the Input Display<BR>Argument is always assumed in degrees</html>");
            inp_btn[2] = new JButton(" TAN");
            inp_btn[2].setForeground( Colors.functionColor   );
            inp_btn[2].setToolTipText("<html><pre>Adds the [TAN] Function to the Input Display<BR>Argument is always assumed in degrees</html>");
            inp_btn[3] = new JButton(" COT");
            inp_btn[3].setForeground( Colors.functionColor   );
            inp_btn[3].setToolTipText("<html><pre>Adds the [COT] Function to the Input Display<BR>Argument is always assumed in degrees</html>");
            inp_btn[4] = new JButton(" X! ");
            inp_btn[4].setToolTipText("Calculates the factorial of X");
            inp_btn[5] = new JButton(" 1/X");
            inp_btn[5].setToolTipText("Raises its argument to the power of (-1)");
            inp_btn[6] = new JButton("SYMB");
            inp_btn[6].setForeground( Colors.symbolColor   );
            inp_btn[6].setToolTipText("<html><pre>Adds selected characters to the input<br><br>Symbols are: {,},(,),x,#,&,?,!,PI,E </html>");
            inp_btn[7] = new JButton(" MC ");
            inp_btn[7].setForeground( Color.blue );
            inp_btn[7].setToolTipText("Clears the Memory contents");

            inp_btn[8] = new JButton(" MR ");
            inp_btn[8].setForeground( Color.blue );
            inp_btn[8].setToolTipText("Displays Memory contents");
            inp_btn[9] = new JButton(" M- ");
            inp_btn[9].setForeground( Color.blue );
            inp_btn[9].setToolTipText("Subtracts current value from Memory");
            inp_btn[10]= new JButton(" M+ ");
            inp_btn[10].setForeground( Color.blue );
            inp_btn[10].setToolTipText("Adds current value to Memory");
            inp_btn[11] = new JButton(" ASN");
            inp_btn[11].setForeground( Colors.functionColor   );
            inp_btn[11].setToolTipText("<html><pre>Adds the [ASIN] Function to the Input Display<BR>Result is always returned in degrees</html>");
            inp_btn[12] = new JButton(" ACS");
            inp_btn[12].setForeground( Colors.functionColor   );
            inp_btn[12].setToolTipText("<html><pre>Adds the [ACOS] Function to the Input Display<BR>Result is always returned in degrees</html>");
            inp_btn[13] = new JButton(" ATN");
            inp_btn[13].setForeground( Colors.functionColor   );
            inp_btn[13].setToolTipText("<html><pre>Adds the [ATAN] Function to the Input Display<BR>Result is always returned in degrees</html>");
            inp_btn[14] = new JButton(" ACT");
            inp_btn[14].setForeground( Colors.functionColor   );
            inp_btn[14].setToolTipText("<html><pre>Adds the [ACOT] Function to the Input Display<BR>Result is always returned in degrees</html>");
            inp_btn[15] = new JButton(" PI ");
            inp_btn[15].setToolTipText("Adds the [PI] Constant to the Input Display");
            inp_btn[16] = new JButton(" E  ");
            inp_btn[16].setToolTipText("Adds [E] the base of natural Logarithms");
            inp_btn[17] = new JButton(" SCI");
            inp_btn[17].setToolTipText("Displays a number in a scientific notation");
            inp_btn[18] = new JButton(" /  ");
            inp_btn[18].setForeground( Color.blue );
            inp_btn[19] = new JButton(" AC ");
            inp_btn[19].setForeground( Color.blue );
            inp_btn[19].setToolTipText("Clears the Input Display");
            // Alt plus the given letter presses the button; the later mnemonics on AC, XMIN, XMAX,
            // SAMP, PLOT, DEF, F(X) and EDIT work the same way.
            inp_btn[19].setMnemonic('a');
            inp_btn[20] = new JButton(" =  ");
            inp_btn[20].setForeground( Color.blue );
            inp_btn[20].setToolTipText("Calculates any Formula entered in the input Field!");
            inp_btn[21] = new JButton("HELP");
            inp_btn[21].setForeground( Color.magenta );
            inp_btn[21].setToolTipText("Opens a new Browser Window with user-info");

            inp_btn[22] = new JButton(" DEG");
            inp_btn[22].setForeground( Colors.angleColor );
            inp_btn[22].setToolTipText("Converts x Radians to Degrees");
            inp_btn[23] = new JButton(" RAD");
            inp_btn[23].setForeground( Colors.angleColor );
            inp_btn[23].setToolTipText("Converts x Degrees to Radians");
            inp_btn[24] = new JButton(" D2O");
            inp_btn[24].setForeground( Colors.conversionColor   );
            inp_btn[24].setToolTipText("<html><pre>Converts DEC to OCT<br><br>Function call: D2O{X}</html>");
            inp_btn[25] = new JButton(" O2D");
            inp_btn[25].setForeground( Colors.conversionColor   );
            inp_btn[25].setToolTipText("<html><pre>Converts OCT to DEC<br><br>Appending '&' to a number converts it from octal to decimal.</html>");
            inp_btn[26] = new JButton(" LOG");
            inp_btn[26].setToolTipText("Decimal Logarithms. (Logarithm of [b] with Base=[10])");
            inp_btn[27] = new JButton(" E^X");
            inp_btn[27].setToolTipText("Calculates [e] raised to a given power");
            inp_btn[28] = new JButton(" LN ");
            inp_btn[28].setToolTipText("Natural Logarithms. (Logarithm of [b] with Base=[e])");
            inp_btn[29] = new JButton(" *  ");
            inp_btn[29].setForeground( Color.blue );
            inp_btn[30] = new JButton(" 9  ");
            inp_btn[30].setForeground( Color.blue );
            inp_btn[31] = new JButton(" 8  ");
            inp_btn[31].setForeground( Color.blue );
            inp_btn[32] = new JButton(" 7  ");
            inp_btn[32].setForeground( Color.blue );

            inp_btn[33] = new JButton(" D2H");
            inp_btn[33].setForeground( Colors.conversionColor   );
            inp_btn[33].setToolTipText("<html><pre>Converts DEC to HEX<br><br>Function call: D2H{X}</html>");
            inp_btn[34] = new JButton(" H2D");
            inp_btn[34].setForeground( Colors.conversionColor   );
            inp_btn[34].setToolTipText("<html><pre>Converts HEX to DEC.<br><br>Appending '#' to a number converts it from hex to decimal.<br><br>WARNING: Non HEX Characters are considered zeros!!</html>");
            inp_btn[35] = new JButton(" D2B");
            inp_btn[35].setForeground( Colors.conversionColor   );
            inp_btn[35].setToolTipText("<html><pre>Converts DEC to BIN<br><br>Function call: D2B{X}</html>");
            inp_btn[36] = new JButton(" B2D");
            inp_btn[36].setForeground( Colors.conversionColor   );
            inp_btn[36].setToolTipText("<html><pre>Converts BIN to DEC<br><br>Appending '?' to a number converts it from binary to decimal.</html>");
            inp_btn[37] = new JButton(" FLR");
            inp_btn[37].setToolTipText("Calculates the largest integer value that is not greater than x");
            inp_btn[38] = new JButton(" CEL");
            inp_btn[38].setToolTipText("Calculates the smallest integer value that is not less than x");
            inp_btn[39] = new JButton("FRAC");
            inp_btn[39].setToolTipText("Calculates the decimal part of its argument");
            inp_btn[40] = new JButton(" -  ");
            inp_btn[40].setForeground( Color.blue );
            inp_btn[41] = new JButton(" 6  ");
            inp_btn[41].setForeground( Color.blue );
            inp_btn[42] = new JButton(" 5  ");
            inp_btn[42].setForeground( Color.blue );
            inp_btn[43] = new JButton(" 4  ");
            inp_btn[43].setForeground( Color.blue );

            inp_btn[44] = new JButton("XMIN");
            inp_btn[44].setForeground( Color.red );
            inp_btn[44].setToolTipText("<html><pre>Defines the Fucntion's plotting minimum<br><br>NOTE: Angles are considered in degrees!</html>");
            inp_btn[44].setMnemonic('n');
            inp_btn[45] = new JButton("XMAX");
            inp_btn[45].setForeground( Color.red );
            inp_btn[45].setToolTipText("<html><pre>Defines the Function's plotting maximum<br><br>NOTE: Angles are considered in degrees!</html>");
            inp_btn[45].setMnemonic('x');
            inp_btn[46] = new JButton("SAMP");
            inp_btn[46].setForeground( Color.red );
            inp_btn[46].setToolTipText("Defines the number of plotting points");
            inp_btn[46].setMnemonic('s');
            inp_btn[47] = new JButton("YMAX");
            inp_btn[47].setForeground( Color.red );
            inp_btn[47].setToolTipText("Allows manual setting of ymax");
            inp_btn[48] = new JButton(" RND");
            inp_btn[48].setToolTipText("Rounds a [double] to a [long]");
            inp_btn[49] = new JButton(" |X|");
            inp_btn[49].setToolTipText("Adds the [absolut] Function to the Input Display");
            inp_btn[50] = new JButton(" INT");
            inp_btn[50].setToolTipText("Calculates the integer part of its argument");
            inp_btn[51] = new JButton(" +  ");
            inp_btn[51].setForeground( Color.blue );
            inp_btn[52] = new JButton(" 3  ");
            inp_btn[52].setForeground( Color.blue );
            inp_btn[53] = new JButton(" 2  ");
            inp_btn[53].setForeground( Color.blue );
            inp_btn[54] = new JButton(" 1  ");
            inp_btn[54].setForeground( Color.blue );

            inp_btn[55] = new JButton("PLOT");
            inp_btn[55].setForeground( Color.red );
            inp_btn[55].setToolTipText("Plots the Function you entered!");
            inp_btn[55].setMnemonic('p');
            inp_btn[56] = new JButton("DEF ");
            inp_btn[56].setForeground( Color.red );
            inp_btn[56].setToolTipText("Allows entering a Funtion Definition");
            inp_btn[56].setMnemonic('d');
            inp_btn[57] = new JButton("F(X)");
            inp_btn[57].setForeground( Color.red );
            inp_btn[57].setToolTipText("Calculates the Function's value for a given input. Make sure the Input Textfield is a valid Function!");
            inp_btn[57].setMnemonic('m');
            inp_btn[58] = new JButton("EDIT");
            inp_btn[58].setForeground( Color.red );
            inp_btn[58].setToolTipText("Displays the Function's Definition");
            inp_btn[58].setMnemonic('e');
            inp_btn[59] = new JButton(" SQR");
            inp_btn[59].setToolTipText("Calculates the square root X^(1/2)");
            inp_btn[60] = new JButton("RAND");
            inp_btn[60].setToolTipText("Returns a random double in [0,X)");
            inp_btn[61] = new JButton("TRIG");
            inp_btn[61].setToolTipText("<html><pre>Maps a given angle to [0,2PI]<BR><BR>NOTE: Angle is expected in degrees.</html>");
            inp_btn[62] = new JButton(" ^  ");
            inp_btn[62].setForeground( Color.blue );
            inp_btn[62].setToolTipText("The Power Operator");
            inp_btn[63] = new JButton(" %  ");
            inp_btn[63].setForeground( Color.blue );
            inp_btn[63].setToolTipText("The Modulo Operator");
            inp_btn[64] = new JButton(" .  ");
            inp_btn[64].setForeground( Color.blue );
            inp_btn[65] = new JButton(" 0  ");
            inp_btn[65].setForeground( Color.blue );

            //==============================================================
            Font inpFont = UiResources.monospacedBoldFont11;

            Insets butins = UiResources.zeroInsets;

            // Every key gets the shared font, zero margin, a fixed 60x20 size and this panel as
            // listener. With FlowLayout's default 5-pixel gaps, eleven keys take 11*60+12*5 = 720
            // pixels, which fits the 744-pixel key panel, while twelve would need 785. The keys
            // therefore wrap into six rows of eleven, matching the index groups 0-10, 11-21 and so
            // on.
            for( int t = 0; t < BUTTONS; t++)
            {
                inp_btn[t].setFont(inpFont);
                inp_btn[t].setMargin(butins);
                inp_btn[t].setMinimumSize(hdbtnpd);
                inp_btn[t].setMaximumSize(hdbtnpd);
                inp_btn[t].setPreferredSize(hdbtnpd);
                inp_btn[t].addActionListener(this);
                bpanel.add( inp_btn[t] );
            }

            Dimension v2hdpd = new Dimension(590, BUTTONHEIGHT);
            funcCombo.setMinimumSize(v2hdpd);
            funcCombo.setMaximumSize(v2hdpd);
            funcCombo.setPreferredSize(v2hdpd);
            funcCombo.setBackground(Color.white);
            funcCombo.setForeground(Color.blue);
            funcCombo.setFont(new Font("Serif", Font.PLAIN, 11));
            funcCombo.setMaximumRowCount(20);
            funcCombo.setToolTipText("Keeps a log of all Function Definitions or Expression you've entered");
            // Entries are only added after setModel below, through loadFunctions and addFunction,
            // so every entry goes into the sortedComboBoxModel.
            funcCombo.addActionListener(new FunctionSelectListener(this));

            funcCombo.setModel(new sortedComboBoxModel());

            bpanel.add(funcCombo);

            yxOpen.setToolTipText("Opens the config file of the Calculator.");
            // The open button is handled by SaveConfigListener, not by actionPerformed.
            yxOpen.addActionListener(new SaveConfigListener());
            bpanel.add(yxOpen);

            inp_prec.setToolTipText("Sets the desired arithmetic precision.");
            inp_prec.setMinimumSize(hdbtnpd);
            inp_prec.setMaximumSize(hdbtnpd);
            inp_prec.setPreferredSize(hdbtnpd);
            bpanel.add(inp_prec);

            bpanel.add(yxConv);

            // The conversion button is handled by ConversionsOpener, not by actionPerformed.
            yxConv.addActionListener(new ConversionsOpener());

            // The key panel starts at y=297, five pixels below the drawing panel's bottom edge at
            // 6+286=292, and uses the same x and width.
            bpanel.setBounds(7, 292+border+5, 744, 326);
            bpanel.setBorder(BorderFactory.createEtchedBorder());

            ppanel.add(dpanel);
            ppanel.add(bpanel);

            yx_inp.requestFocusInWindow();

            this.setLayout(new BorderLayout());
            this.add(ppanel, BorderLayout.CENTER);
        }
        catch (Exception ex) { ex.printStackTrace(); }

    }
    //========================================================================


    private synchronized void loadFunctions()
    {
        // Config path built from the run directory; saveUserFunctions builds the same path, so the
        // two must change together.
        String propFile = AppConfig.getRunDir()+ "config/yx_calculator.ini";
        Properties DEFAULT = null;

        yxFunc = PropertyLoader.loadPropFile(propFile,
                                             DEFAULT
                                            );

        // A missing file only shows a warning; yxFunc stays null and the combo box starts empty.
        if (yxFunc == null)
        {
            String errmsg = "The properties file could not be found.\n\n"+
                       AppConfig.getRunDir() +
                       "config/yx_calculator.ini";
            DialogHelper.showMessage(yxIxanosMain.mainWindow,
                                     errmsg,
                                     "Warning"
                                     );
        }
        else
        {
            // Each key of the loaded properties becomes a combo entry and the values are ignored.
            // Keys come out in the hash table's order, not in the file's order.
            if (yxFunc.size() > 0 )
            {
                Enumeration keys;
                String key;

                keys = yxFunc.keys();
                while (keys.hasMoreElements())
                {
                    key = String.valueOf(keys.nextElement());
                    funcCombo.addItem(key);
                }
                // Selects the first entry so the list starts with a selection; only reached when
                // at least one key was added.
                funcCombo.setSelectedIndex(0);
            }
        }

    }


    /**
     *  Saves the functions that the user has entered
     */
    //========================================================================
    public synchronized void saveUserFunctions()
    //========================================================================
    {
        String propFile;

        // Nothing is written unless addFunction has recorded a new expression since construction.
        if (changed==true)
        {
            propFile = AppConfig.getRunDir() + "config/yx_calculator.ini";

            PropertyLoader.savePropFile(yxFunc,
                                     propFile,
                                     "yxUserEnteredFunctions"
                                    );
        }
    }
    //========================================================================

    //========================================================================
    private void enterFunctionOnEdt(String str)
    //========================================================================
    {
        // Callers that are not on the event thread hand the text to CalculatorEvaluateTask through
        // invokeAndWait, which blocks until the task has run. Callers already on the event thread
        // call addFunction directly.
        if (!SwingUtilities.isEventDispatchThread())
        {
            try
            {
                SwingUtilities.invokeAndWait(new CalculatorEvaluateTask(this,
                                                                        str
                                                                        )
                                                                       );
            }
            catch(Exception ex) {ex.printStackTrace(); }
        }
        else { addFunction(str); }
    }
    //========================================================================

    /**
     *  Adds the function to the Function Map
     */
    //========================================================================
    final synchronized void addFunction(final String str)
    //========================================================================
    {
        // Null or blank text is not recorded.
        if (FileUtils.isBlank(str)) { return; }
        int foundID = -1;
        // Normalised before comparing, so spacing and case don't create duplicates: "sin{x} / x"
        // becomes "SIN{X}/X".
        String newFunct = FileUtils.replaceAllOccurrences( str, " ", "" ).toUpperCase();

        if (funcCombo.getItemCount()>0)
        {
            // Linear search over the combo entries by exact string equality with the normalised
            // text.
            for(int pp = 0; pp <= funcCombo.getItemCount()-1; pp++)
            {
                if (funcCombo.getItemAt(pp).toString().equals(newFunct))
                {
                    foundID = pp;
                    break;
                }
            }
        }

        // A new expression is added to the combo box and to the properties with an empty value,
        // marks changed, and is selected. An existing one is only re-selected.
        if (foundID == -1)
        {
            changed = true;
            funcCombo.addItem(newFunct);
            if (yxFunc != null)
            {
                yxFunc.setProperty(newFunct,"");
            }
            funcCombo.setSelectedItem(newFunct);
        }
        else
            funcCombo.setSelectedIndex(foundID);
    }
    //========================================================================

    private void postCommand(String actCmd)
    //========================================================================
    {
        // The fragment is not inserted at once: a CalculatorTextTask carrying this panel and the
        // text is queued to run later on the event thread.
        CalculatorTextTask calcTask=new CalculatorTextTask(this,actCmd);

        SwingUtilities.invokeLater(calcTask);
    }
    //========================================================================

    /**
     *  Replaces the selection (or inserts at the caret) with the given text
     */
    //========================================================================
    final void insertAtCaret(String str)
    //========================================================================
    {
        // Builds the new text as head + str + tail, sets it as a whole, then puts the caret right
        // after the inserted text.
        StringBuffer buffer = new StringBuffer();

        // With a selection, the selected range is replaced. Example: text "1+2*3" with "2"
        // selected and str "4" gives "1+4*3", with the caret at 3.
        if (yx_inp.getSelectedText() != null)
        {
            int startSel = yx_inp.getSelectionStart();
            String head = yx_inp.getText().substring(0, yx_inp.getSelectionStart());
            String tail = yx_inp.getText().substring(yx_inp.getSelectionEnd(),
                                                     yx_inp.getText().length());
            if (FileUtils.hasText(head))
            {
                buffer.append(head);
            }
            buffer.append(str);
            if (FileUtils.hasText(tail))
            {
                buffer.append(tail);
            }
            yx_inp.setText(buffer.toString());
            yx_inp.setCaretPosition(startSel + str.length());
        }
        else
        {
            // Without a selection, the text is split at the caret. Example: text "12", caret 1 and
            // str "+" give "1+2", with the caret at 2.
            int caretPos = yx_inp.getCaretPosition();
            buffer.append(yx_inp.getText().substring(0, caretPos));
            buffer.append(str);
            buffer.append(yx_inp.getText().substring(caretPos, yx_inp.getText().length()));
            yx_inp.setText(buffer.toString());
            yx_inp.setCaretPosition(caretPos + str.length());
        }
        // Focus returns to the input so keyboard typing continues after a click.
        yx_inp.requestFocusInWindow();
    }
    //========================================================================

    //========================================================================
    public void actionPerformed(ActionEvent e)
    //========================================================================
    {
        Object src = e.getSource();

        // Dispatch uses the action command, which for the keys is the label text with its padding
        // spaces. The combo box, open and conversion buttons have their own listeners, so only
        // keys arrive here.
        if (e.getActionCommand().equals("HELP"))
        {
            FileUtils.displayFile( AppConfig.getRunDir() + "helpfiles/", HLPSTRING, "", "", true );
        }

        else if (e.getActionCommand().equals(" MC "))
        {
            // MC empties the memory text.
            defMEM = "";
        }
        else if (e.getActionCommand().equals(" MR "))
        {
            // MR posts the memory text like any other key fragment.
            postCommand(defMEM);
        }
        else if (e.getActionCommand().equals(" M+ "))
        {
            // M+ evaluates memory text, a plus sign and the whole input as one expression; the
            // result becomes the new memory and the input is left unchanged. Example: memory "3"
            // and input "4" evaluate "3+4". The fixed second argument is passed where F(X) passes
            // the variable's value.
            defMEM = yx_calc.evaluate(defMEM+"+"+yx_inp.getText(),
                                      "\u00a7"
                                     );
        }
        else if (e.getActionCommand().equals(" M- "))
        {
            // The input follows the minus sign without brackets, so memory "10" and input "4+1"
            // evaluate "10-4+1".
            defMEM = yx_calc.evaluate(defMEM+"-"+yx_inp.getText(),
                                      "\u00a7"
                                     );
        }

        else if( e.getActionCommand().equals(" =  ") )
        {
            // Upper-cased before it is recorded, logged and evaluated.
            String exp_str = yx_inp.getText().toUpperCase();

            if (FileUtils.hasText( exp_str ))
            {
                // Records the expression, applies the precision field, logs the expression and
                // then replaces the input with the result. Empty input skips all of this; only the
                // verbose print still runs.
                enterFunctionOnEdt( exp_str );

                yx_calc.setPrecision(inp_prec.getText());
                logArea.insert(exp_str+"\n",0);
                yx_inp.setText(yx_calc.evaluate(exp_str,
                                                "\u00a7"
                                               )
                              );
            }
            if (FileUtils.verbose)
            {
                System.out.println("Result=" +
                                   yx_inp.getText()
                               );
            }
        }

        else if( e.getActionCommand().equals(" AC ") )
        {
            yx_inp.setText("");
            yx_inp.requestFocusInWindow();
        }

        else if( e.getActionCommand().equals("SYMB") )
        {
            int startSel;

            // Replaces the selection, or inserts at the caret, with the current symbol.
            if (yx_inp.getSelectedText()!= null)
            {
                startSel=yx_inp.getSelectionStart();
                yx_inp.replaceRange(auxStrArr[auxStr],
                                yx_inp.getSelectionStart(),
                                yx_inp.getSelectionEnd()
                               );
            }
            else
            {
                startSel= yx_inp.getCaretPosition();
                yx_inp.insert(auxStrArr[auxStr],startSel);
            }

            // Selecting the inserted symbol means the next SYMB press replaces it, so repeated
            // presses cycle {, }, (, ), X and so on in place. The index advances on every press
            // and wraps after the eleventh symbol.
            yx_inp.setSelectionStart(startSel);
            yx_inp.setSelectionEnd(startSel+auxStrArr[auxStr].length());
            if (auxStr < auxStrArr.length-1)
            {
                auxStr++;
            }
            else
            {
                auxStr = 0;
            }
            yx_inp.requestFocusInWindow();
        }

        else if( e.getActionCommand().equals(" DEG") )
        {
            // Function keys post a three-letter name with a lowercase x in braces as a text
            // fragment; nothing is evaluated until =.
            postCommand("TOD{x}");
        }
        else if( e.getActionCommand().equals("TRIG") )
        {
            postCommand("TRG{x}");
        }
        else if( e.getActionCommand().equals(" H2D") )
        {
            try
            {
                // H2D upper-cases the input before converting from base 16. If BigMath rejects it
                // with NumberFormatException, a hint is shown and the input is kept.
                yx_inp.setText(
                  BigMath.fromBase(yx_inp.getText().toUpperCase(),
                          Double.valueOf(16)).toString());
            }
            catch(NumberFormatException ex)
            {
                DialogHelper.showMessageSized(yxIxanosMain.mainWindow,
                                         "Input should be a HEX number!",
                                         "HINT",
                                         10,70);
            }
        }
        else if( e.getActionCommand().equals(" D2H") )
        {
            try
            {
                yx_calc.setPrecision(inp_prec.getText());
                // The precision field is applied first, so the conversion uses the precision
                // currently typed there.
                yx_inp.setText(BigMath.toHex(yx_inp.getText(),yx_calc.getPrecision()));
            }
            catch(NumberFormatException ex)
            {
                DialogHelper.showMessageSized(yxIxanosMain.mainWindow,
                                         "Input should be numeric!",
                                         "HINT",
                                         10,70);
            }
        }
        else if( e.getActionCommand().equals(" O2D") )
        {
            try
            {
                // O2D passes the input to base 8 as typed, without upper-casing.
                yx_inp.setText(
                  BigMath.fromBase(yx_inp.getText(),
                               Double.valueOf(8)).toString());
            }
            catch(NumberFormatException ex)
            {
                DialogHelper.showMessageSized(yxIxanosMain.mainWindow,
                                         "Input should be numeric!",
                                         "HINT",
                                         10,70);
            }
        }

        else if( e.getActionCommand().equals(" D2O") )
        {
            try
            {
                yx_calc.setPrecision(inp_prec.getText());
                // Same precision handling as D2H, with octal output.
                yx_inp.setText(BigMath.toOctal(yx_inp.getText(),yx_calc.getPrecision()));
            }
            catch(NumberFormatException ex)
            {
                DialogHelper.showMessageSized(yxIxanosMain.mainWindow,
                                         "Input should be numeric!",
                                         "HINT",
                                         10,70);
            }
        }
        else if( e.getActionCommand().equals(" B2D") )
        {
            try
            {
                // B2D converts the input from base 2 as typed.
                yx_inp.setText(
                  BigMath.fromBase(yx_inp.getText(),
                                    Double.valueOf(2)).toString());
            }
            catch(NumberFormatException ex)
            {
                DialogHelper.showMessageSized(yxIxanosMain.mainWindow,
                                         "Input should be numeric!",
                                         "HINT",
                                         10,70);
            }
        }
        else if( e.getActionCommand().equals(" D2B") )
        {
            try
            {
                yx_calc.setPrecision(inp_prec.getText());
                // Same precision handling as D2H, with binary output.
                yx_inp.setText(BigMath.toBinary(yx_inp.getText(),
                                                yx_calc.getPrecision()));
            }
            catch(NumberFormatException ex)
            {
                DialogHelper.showMessageSized(yxIxanosMain.mainWindow,
                                         "Input should be numeric!",
                                         "HINT",
                                         10,70);
            }
        }
        else if( e.getActionCommand().equals(" RAD") )
            postCommand("TOR{x}");

        else if( e.getActionCommand().equals(" FLR") )
            postCommand("FLR{x}");

        else if( e.getActionCommand().equals("FRAC") )
            postCommand("FRC{x}");

        else if( e.getActionCommand().equals(" INT") )
            postCommand("INT{x}");

        else if( e.getActionCommand().equals(" CEL") )
            postCommand("CEL{x}");

        else if( e.getActionCommand().equals(" SQR") )
            postCommand("SQR{x}");

        else if( e.getActionCommand().equals(" LOG") )
            postCommand("LOG{x}");

        else if( e.getActionCommand().equals(" LN ") )
            postCommand("LNL{x}");

        else if( e.getActionCommand().equals("RAND") )
            postCommand("RAN{x}");

        else if( e.getActionCommand().equals(" RND") )
            postCommand("RND{x}");

        else if( e.getActionCommand().equals(" SCI") )
            postCommand("SCI{x}");

        else if( e.getActionCommand().equals(" E^X") )
            postCommand("EXP{x}");

        else if( e.getActionCommand().equals(" X! ") )
            postCommand("PAR{x}");

        else if( e.getActionCommand().equals(" |X|") )
            postCommand("ABS{x}");

        else if( e.getActionCommand().equals(" SIN") )
            postCommand("SIN{x}");

        else if( e.getActionCommand().equals(" COS") )
            postCommand("COS{x}");

        else if( e.getActionCommand().equals(" TAN") )
            postCommand("TAN{x}");

        else if( e.getActionCommand().equals(" COT") )
            postCommand("COT{x}");

        else if( e.getActionCommand().equals(" ASN") )
            postCommand("ASN{x}");

        else if( e.getActionCommand().equals(" ACS") )
            postCommand("ACS{x}");

        else if( e.getActionCommand().equals(" ATN") )
            postCommand("ATN{x}");

        else if( e.getActionCommand().equals(" ACT") )
            postCommand("ACT{x}");

        else if( e.getActionCommand().equals(" 1/X") )
            postCommand("INV{x}");

        else if( e.getActionCommand().equals(" PI ") )
            postCommand(Double.toString(3.141592653589793));

        else if( e.getActionCommand().equals(" E  ") )
            postCommand(Double.toString(2.718281828459045));

        else if( e.getActionCommand().equals(" +  ") )
            postCommand("+" );

        else if( e.getActionCommand().equals(" -  ") )
            postCommand("-" );

        else if( e.getActionCommand().equals(" *  ") )
            postCommand("*" );

        else if( e.getActionCommand().equals(" /  ") )
            postCommand("/" );

        else if( e.getActionCommand().equals(" .  ") )
            postCommand("." );

        else if( e.getActionCommand().equals(" ^  ") )
            postCommand("^" );

        else if( e.getActionCommand().equals(" %  ") )
            postCommand("%" );

        else if( e.getActionCommand().equals(" 0  ") )
            postCommand("0" );

        else if( e.getActionCommand().equals(" 1  ") )
            postCommand("1" );

        else if( e.getActionCommand().equals(" 2  ") )
            postCommand("2" );

        else if( e.getActionCommand().equals(" 3  ") )
            postCommand("3" );

        else if( e.getActionCommand().equals(" 4  ") )
            postCommand("4" );

        else if( e.getActionCommand().equals(" 5  ") )
            postCommand("5" );

        else if( e.getActionCommand().equals(" 6  ") )
            postCommand("6" );

        else if( e.getActionCommand().equals(" 7  ") )
            postCommand("7" );

        else if( e.getActionCommand().equals(" 8  ") )
            postCommand("8" );

        else if( e.getActionCommand().equals(" 9  ") )
            postCommand("9" );

        else if( e.getActionCommand().equals("DEF ") )
        {
            // DEF replaces defFX with the upper-cased input even when it is empty; an empty defFX
            // makes PLOT show a hint until the next DEF. The input is cleared and the definition
            // recorded; blank text is not recorded.
            defFX = yx_inp.getText().toUpperCase();
            yx_inp.setText("");
            enterFunctionOnEdt(defFX);

        }

        else if( e.getActionCommand().equals("PLOT") )
        {
            // PLOT needs a definition.
            if (defFX.length() == 0)
            {
                DialogHelper.showMessageSized(yxIxanosMain.mainWindow,
                                         "You must enter a Function definition first!",

                                         "HINT",
                                         10,70);
            }
            else
            {
                // Each press creates a new drawer. A plot still running keeps drawing, but it no
                // longer matches drawer, so its thread ends after its current pass.
                drawer = new Thread(this);
                drawing = true;
                drawer.start();
            }
        }

        else if( e.getActionCommand().equals("F(X)") )
        {
            String inS, var;

            // Cancelling the first dialog returns before anything changes.
            if ((inS = DialogHelper.showTextInput(yxIxanosMain.mainWindow,
                                                  "Enter the Function Definition",
                                                  yx_inp.getText(),
                                                  200
                                                 )
                 ) == null
               )
                return;
            else
            {
                // The input is replaced and the expression recorded before the value is asked for,
                // so cancelling the second dialog keeps both.
                yx_inp.setText(inS);
                enterFunctionOnEdt(inS);

                // The text the user types is passed to the evaluator as the value of the
                // function's variable.
                if ((var = DialogHelper.showTextInput(yxIxanosMain.mainWindow,
                                                      "Enter a value for the Function's Variable",
                                                      "",
                                                      350
                                                     )
                    ) == null
                  )
                    return;
                else
                    yx_inp.setText(yx_calc.evaluate(yx_inp.getText(),var));
            }
        }
        else if( e.getActionCommand().equals("YMAX") )
        {
            String inS;

            // Shows the current limit in the input while the dialog is open.
            yx_inp.setText(Double.toString(y_manual_max) );

            if ((inS = DialogHelper.showTextInput(yxIxanosMain.mainWindow,
                                                  "Enter Function's ymax :",
                                                  "" + y_manual_max,
                                                  200
                                                 )
                ) == null
               )
                    return;
            else
            {
                try
                {
                    // Stored as an absolute value, so "-5" gives 5. Unparseable text gives 0.0,
                    // which switches back to automatic scaling.
                    y_manual_max = Math.abs(Double.parseDouble(inS));
                    yx_inp.setText(Double.toString(y_manual_max));
                }

                catch(NumberFormatException ex)
                {
                    y_manual_max = 0.0;
                }
                catch(NullPointerException ex)
                {
                    y_manual_max = 0.0;
                }
            }
        }
        else if( e.getActionCommand().equals("EDIT") )
        {
            yx_inp.setText(defFX);
            yx_inp.requestFocusInWindow();
        }
        else if( e.getActionCommand().equals("XMIN") )
        {
            String inS;

            // Shows the current minimum in the input while the dialog is open.
            yx_inp.setText(Double.toString(x_min) );

            if ((inS = DialogHelper.showTextInput(yxIxanosMain.mainWindow,
                                                  "Enter Function's XMIN :",
                                                  ""+x_min,
                                                  200
                                                 )
                ) == null
               )
               return;
            else
            {
                double newMin;
                try
                {
                    // A value that cannot be parsed shows a hint and returns with x_min unchanged.
                    newMin = Double.parseDouble(inS);
                }
                catch(Exception ex)
                {
                    DialogHelper.showMessageSized(yxIxanosMain.mainWindow,
                                             "Input should be numeric!",
                                             "HINT",
                                             10,70);
                    return;
                }

                // The test is strict, so a minimum equal to the maximum is rejected.
                if (newMin < x_max)
                {
                    x_min = newMin;
                    yx_inp.setText(Double.toString(x_min));
                }
                else
                {
                 DialogHelper.showMessageSized(yxIxanosMain.mainWindow,
                                          "The Function's Minimum must be less than its Maximum!",
                                          "HINT",
                                          10,70);
                }
            }
        }
        else if( e.getActionCommand().equals("XMAX") )
        {
            String inS;

            yx_inp.setText(Double.toString(x_max) );

            if ((inS = DialogHelper.showTextInput(yxIxanosMain.mainWindow,
                                                  "Enter Function's XMAX :",
                                                  ""+x_max,
                                                  200
                                                 )
                ) == null
               )
              return;
            else
            {
                double newMax;
                try
                {
                    newMax = Double.parseDouble(inS);
                }
                catch(Exception ex)
                {
                    DialogHelper.showMessageSized(yxIxanosMain.mainWindow,
                                             "Input should be numeric!",

                                             "HINT",
                                             10,70);
                    return;
                }

                // The test is strict, so a maximum equal to the minimum is rejected.
                if( newMax > x_min)
                {
                    x_max = newMax;
                    yx_inp.setText(Double.toString(x_max));
                }
                else
                {
                    DialogHelper.showMessageSized(yxIxanosMain.mainWindow,
                                             "The Function's Maximum must be greater than its Minimum!",

                                             "HINT",
                                             10,70);
                }

            }
        }
        else if( e.getActionCommand().equals("SAMP") )
        {
            String inS;

            // Shows the current count in the input while the dialog is open.
            yx_inp.setText(Integer.toString(samples) );

            if ((inS = DialogHelper.showTextInput(yxIxanosMain.mainWindow,
                                                  "Enter number of Samples :",
                                                 ""+samples,
                                                 200
                                                 )
                ) == null
               )
            return;
            else
            {
                int newSamples;
                try
                {
                    newSamples = Integer.parseInt(inS);
                }
                catch(Exception ex)
                {
                    DialogHelper.showMessageSized(yxIxanosMain.mainWindow,
                                             "Input should be an Integer!",

                                             "HINT",
                                             10,70);
                    return;
                }

                // Only counts of 2 or more are accepted; 1, 0 and negative values keep the old
                // count.
                if( newSamples > 1 )
                {
                    samples = newSamples;
                    yx_inp.setText(Integer.toString(samples));
                }
                else
                {
                    DialogHelper.showMessageSized(yxIxanosMain.mainWindow,
                                             "The number of samples should be reasonably high!",
                                             "HINT",
                                             10,70);
                }

            }
        }
    }
    //========================================================================

    //========================================================================
    public void keyPressed(KeyEvent ke)
    //========================================================================
    {

        // F12 replaces the whole input with the clipboard text. Content without a string form, or
        // an IO failure, is ignored and the input is kept.
        int kc = ke.getKeyCode();
        if (kc == KeyEvent.VK_F12)
        {

            Clipboard clip = Toolkit.getDefaultToolkit()
                             .getSystemClipboard();

            Transferable contents = clip.getContents(this);

            if (contents != null)
            {
                try
                {
                    String val = (String) contents
                                    .getTransferData(DataFlavor.stringFlavor);
                    yx_inp.setText(val);
                }

                catch (UnsupportedFlavorException ex1){}
                catch (IOException ex1) {}
            }
        }
        else
        {
            kc = ke.getKeyCode();
        }
    }
    //========================================================================

    public void keyReleased(KeyEvent ke) {}
    //========================================================================

    public void keyTyped(KeyEvent ke) {}
    //========================================================================


    //========================================================================

    public void start()
    //========================================================================
    {
        // Starts the idle runner only if none exists.
        if(runner == null)
        {
            running = true;
            runner = new Thread(this);
            runner.start();
        }
    }
    //========================================================================

    //========================================================================

    public void stop()
    //========================================================================
    {
        // Clearing runner makes that thread's loop in run() exit at its next check, within one
        // 1-second sleep.
        if( runner != null )
        {
            running = false;
            runner = null;
        }
    }
    //========================================================================


    //------------------------------------------------------------------------
    public void run()
    //------------------------------------------------------------------------
    {
        // The pre-scan uses one sample in five: with the default 2000 samples it evaluates at 400
        // steps.
        int precision=5;
        Thread this_T;

        this_T = Thread.currentThread();

        // The runner thread only sleeps here until stop() clears runner. After that it reaches the
        // drawer loop, fails that test and ends.
        while(this_T == runner)
        {
            // wait
            //--------
            try{ Thread.sleep(1000); }
            catch(InterruptedException e) { }
        }
        // The drawer thread plots once while drawing is true, then sleeps 5 seconds and checks
        // again. It leaves the loop once drawer no longer refers to it.
        while(this_T == drawer)
        {
            if(drawing)
            {
                // Cleared first, so later passes of the loop don't plot again.
                drawing = false;
                // Takes the panel's current size, graphics and background for this plot.
                dsize = dpanel.getSize();
                gr2 = dpanel.getGraphics();
                bkgr = dpanel.getBackground();

                // The off-screen image is 5 pixels smaller than the panel in each dimension,
                // matching the cleared rectangle below.
                img1 = dpanel.createImage(dsize.width-5, dsize.height-5);
                gr1 = img1.getGraphics();

                 // Clears the visible area before drawing the frame.
                 gr2.setColor(bkgr);
                 gr2.fillRect(3, 3, dsize.width-5, dsize.height-5);


                 // Axes: the horizontal one lies at effy_max/2, about 143 pixels; the vertical one
                 // lies at x=38 and runs from about 3 to 290 pixels.
                 gr2.setColor(Color.blue);
                 gr2.drawString("Y",(int)effx_min+12,(int)effy_min+12);
                 gr2.drawString("X",(int)effx_max-20,(int)(effy_max / 2)+17);
                gr2.drawLine((int)effx_min,
                              (int)(effy_max / 2),
                              (int)effx_max,
                              (int)(effy_max / 2)
                             );
                gr2.drawLine((int)effx_min,
                              (int)effy_min,
                              (int)effx_min,
                              (int)(effy_max + effy_min)
                             );

                 // The visible labels use y_max and y_min as they stand before this pass
                 // recomputes them. The off-screen copy is labelled after the recompute, and later
                 // repaints show that copy.
                 gr2.setColor(Color.red);
                 gr2.drawString(Double.toString(this.y_max),
                                (int)effx_min-27,
                                (int)effy_min+20
                               );

                 gr2.drawString(Double.toString(this.y_min),
                                (int)effx_min-27,
                                (int)effy_max-18
                               );

                 gr2.drawString(Double.toString(this.x_max),
                                (int)effx_max-30,
                                (int)((effy_max-effy_min) / 2 + effy_min)-18
                               );

                  gr2.drawString(Double.toString(this.x_min),
                                (int)effx_min-27,
                                (int)((effy_max-effy_min) / 2 + effy_min)-18
                               );

                 gr2.setColor(Color.blue);

                gr2.setColor(Color.black);

                 // Draws the same background and axes into the off-screen image.
                 gr1.setColor(bkgr);
                 gr1.fillRect(3, 3, dsize.width-5, dsize.height-5);

                 gr1.setColor(Color.blue);
                 gr1.drawString("Y",(int)effx_min+12,(int)effy_min+12);
                 gr1.drawString("X",(int)effx_max-20,(int)(effy_max / 2)+17);
                gr1.drawLine((int)effx_min,
                              (int)(effy_max / 2),
                              (int)effx_max,
                              (int)(effy_max / 2)
                             );
                gr1.drawLine((int)effx_min,
                              (int)effy_min,
                              (int)effx_min,
                              (int)(effy_max + effy_min)
                             );

                 if (samples != 0)
                 // if samples==0 nothing to compute
                 {
                     int loopmax;
                     // Integer division: 2000 samples give 400 pre-scan steps, while 2 to 4
                     // samples give 0, so the pre-scan loop never runs and y_max stays 0.002. In
                     // the manual branch y_max takes y_manual_max; the y_min assignment on that
                     // line comes after the if/else, so in both branches y_min ends as -y_max.
                     loopmax = this.samples/precision;

                     // get maximum value of function from a coarse pre-scan
                     if (this.y_manual_max == 0.0)
                     {
                         // Pre-scan step with the default range: 7200/400 = 18 X units.
                         step  = (x_max-x_min)/loopmax;
                         eff_step = (effx_max - effx_min)/loopmax;

                         curx = 0.0;
                         // These starting values keep y_max positive, so the scaling in the plot
                         // loop never divides by zero, even for a function that is zero
                         // everywhere.
                         y_min = +0.001;
                         y_max = +0.002;
                         // Samples i = 1 to loopmax-1, so x_min and x_max themselves are not
                         // evaluated.
                         for (int i = 1; i < loopmax; i++)
                         {
                             curx  = x_min + i*step;
                             if (curx > x_max)
                                 curx = x_max;
                             // The evaluator returns text; a result that is not a number throws
                             // NumberFormatException, which ends the drawer thread with the plot
                             // unfinished.
                             cury = Double.parseDouble(
                                                    yx_calc.evaluate(defFX,
                                                            Double.toString(curx)));
                             // y_max only grows by less than 10000 at a time, so isolated spikes
                             // are ignored. Example: with y_max at 1, |cury| = 50000 is skipped
                             // while 5000 is taken.
                             if (Math.abs(cury)>y_max &&
                                 (Math.abs(cury)-y_max)<10000)
                                 y_max = Math.abs(cury);
                         }

                         // The scale is symmetric about zero.
                         y_min = -1 * y_max;
                         // A LogUpdater carrying this panel and the pre-scan step count is queued
                         // for the event thread.
                         SwingUtilities.invokeLater(new LogUpdater(this, loopmax));
                     }
                     else y_max = y_manual_max; y_min = -1 * y_max;
                 }

                 // The off-screen labels use the freshly computed range.
                 gr1.setColor(Color.red);
                 gr1.drawString(Double.toString(this.y_max),
                                 (int)effx_min-27,
                                 (int)effy_min+20
                             );

                 gr1.drawString(Double.toString(this.y_min),
                                (int)effx_min-27,
                                (int)effy_max-18
                                );

                 gr1.drawString(Double.toString(this.x_max),
                                (int)effx_max-30,
                                (int)((effy_max-effy_min) / 2+effy_min)-18
                               );

                  gr1.drawString(Double.toString(this.x_min),
                                (int)effx_min-27,
                                (int)((effy_max-effy_min) / 2+effy_min)-18
                              );

                 gr1.setColor(Color.blue);

                gr1.setColor(Color.black);

                // Full-resolution steps with the defaults: 7200/2000 = 3.6 X units and 691.6/2000
                // = 0.3458 pixels per sample.
                step  = (x_max-x_min)/samples;
                eff_step = (effx_max - effx_min)/samples;
                curx = 0;

                // Samples i = 1 to samples-1, skipping both ends of the range, as the pre-scan
                // does.
                for (int i = 1; i < samples; i++)
                {
                     curx  = x_min + i*step;
                     if (curx > x_max)
                         curx = x_max;
                     cury = Double.parseDouble(
                                            yx_calc.evaluate(defFX,
                                                    Double.toString(curx)));

                     effx = effx_min + i*eff_step;
                     // The midline is the centre of the plot area, 3.26 + 141.81 = 145.07 pixels.
                     // Screen Y grows downward, so positive values move up and negative values
                     // down, scaled so that |cury| = y_max lands at 0.9 of the half-height.
                     // Example: cury = y_max gives 145.07 - 127.63 = 17.44.
                     effy = effy_min + (effy_max-effy_min)/2;
                     if (cury < 0)
                         effy += (Math.abs(cury) * ((effy_max-effy_min)/2) /
                                    y_max) * .9;
                     else if (cury > 0)
                         effy -= (Math.abs(cury) * ((effy_max-effy_min)/2) /
                                    y_max) * .9;
                     // Points outside the plot area, that is beyond about 1.11 times y_max, are
                     // not drawn; this clips the spikes the pre-scan ignored.
                     if (effy <= effy_max &&
                         effy >= effy_min)
                     {
                         // A 1x1 full arc draws a single dot, on both the off-screen image and the
                         // visible panel.
                         gr1.drawArc((int)effx,(int)effy,1,1,0,360);
                         gr2.drawArc((int)effx,(int)effy,1,1,0,360);
                     }

                 }
                // Clearing drawer, unless a newer PLOT has already replaced it, makes this thread
                // leave its loop after the sleep below, and the repaint shows the finished
                // off-screen image.
                if (drawer == this_T)
                    drawer = null;
                // The repaint makes paintComponent copy the finished off-screen image onto the
                // panel.
                dpanel.repaint();
            }
            // Sleeps before rechecking; a thread that is no longer the drawer then leaves the loop
            // and ends.
            try{ Thread.sleep(5000); }
            catch(InterruptedException e) { }
        }
    }
    //========================================================================
}

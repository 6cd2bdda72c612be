package app.pelrerel.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.UiResources;
import app.pelrerel.yxIxanosMain;

/**  ..  Dialog used for (any) Notes-capturing.
 *
 */
public class descriptionDialog extends JDialog implements ActionListener
{
    private static final long serialVersionUID = 76L;

    public   JLabel       label_d_1_2           ;// Note to Dialog
    JTextArea             textarea_d_1_2        ;// Description Input
    JScrollPane           sp_textarea_d_1_2     ;// Scroll-Pane for Description Input
    public   JButton      button_d_1_2          ;// Button "Accept"
    public   JButton      button_d_2_2          ;// Button "Cancel"

    Logger                logger                ;

    yxIxanosMain          parent                ;// Main window passed in as parent at instantiation

    private String        description = ""      ;// User input from the dialog's text area

    /**
     * Keeps the field and the text area in step.
     */
    public void   setDescription(String s)
    {
        this.description = s;
        textarea_d_1_2.setText(description);
    }
    /**
     * A blank description is returned as an empty string.
     */
    public String   getDescription() { return (FileUtils.isBlank(description))? "": description; }
 
    /** Initialize the Dialog. Creates the components and adds them to the content
     * pane.  The buttons are added to a panel which is added to the south
     * portion of the dialogs border layout.  The label is added to the north portion,
     * and the text area is added to the center portion.
     * The dialog listens to the two component buttons; a WindowListener and
     * KeyListeners are registered as well.
     */
    public descriptionDialog(JFrame parent, String query, String note1)
    {
        // Modal dialog: showing it blocks the caller until dispose().
        super(parent, query, true);
        // The parent must be a yxIxanosMain; any other JFrame throws a ClassCastException here.
        this.parent = (yxIxanosMain)parent;

        // Define Buttons
        // ~~~~~~~~~~~~~~
        button_d_1_2 = new JButton("Accept");
        button_d_1_2.addActionListener(this);
        button_d_2_2 = new JButton("Cancel");
        button_d_2_2.addActionListener(this);

        //  Define the buttons panel used to position the buttons.
        // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(button_d_1_2);
        buttonPanel.add(Box.createRigidArea(UiResources.gap2Size));
        buttonPanel.add(button_d_2_2);
        buttonPanel.add(Box.createRigidArea(UiResources.gap6Size));

        // Define Description-Area
        // ~~~~~~~~~~~~~~~~~~~~~~~
        label_d_1_2 = new JLabel(note1);
        textarea_d_1_2 = new JTextArea("");
        textarea_d_1_2.setLineWrap(true);
        sp_textarea_d_1_2 = new JScrollPane(textarea_d_1_2);

        //  Build the dialog panel
        // ~~~~~~~~~~~~~~~~~~~~~~~
        Container content = getContentPane();
        content.setFont(UiResources.bookAntiquaFont12);
        content.setLayout(new BorderLayout());
        content.add(label_d_1_2, BorderLayout.NORTH);
        content.add(sp_textarea_d_1_2, BorderLayout.CENTER);
        content.add(buttonPanel, BorderLayout.SOUTH);

        //  Set JDialog Size
        // ~~~~~~~~~~~~~~~~~
        setSize(UiResources.largeWindowSize);

        //  Register the WindowListener.
        // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
        addWindowListener(new DescriptionWindowListener(this));

        // Must run after the content pane is filled, since it only reaches components present now.
        processKeyEvent();
    }

    /** Register the KeyListener.
     */
    public void processKeyEvent()
    {
        // Only direct children of the content pane get a listener: the label, the scroll pane and
        // the button panel. The components nested inside them get none. Takes no arguments, so it
        // overloads Component.processKeyEvent(KeyEvent) rather than overriding it.
        Component cs[] = getContentPane().getComponents();
        int asize = cs.length;
        DescriptionEnterKeyListener keyLsnr = null;

        for(int i=0; i<asize; i++)
        {
            keyLsnr = new DescriptionEnterKeyListener(this);
            cs[i].addKeyListener(keyLsnr);
        }
    }

    /** ActionListener for Button-Clicks
     */
    public void actionPerformed(ActionEvent e)
    {
        // Cancel clears the description.
        if (e.getSource() == button_d_2_2)
        {
            setDescription("");
        }
        else if (e.getSource() == button_d_1_2)
        {
            // Accept with blank text keeps the previous description.
            if(FileUtils.hasText(textarea_d_1_2.getText()) == false) { ; }
            else { setDescription(textarea_d_1_2.getText()); }
        }
        else { return; }

        // Only the two buttons reach here; other sources return with the dialog still open.
        dispose();
    }
}

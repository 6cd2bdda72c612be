/*
 * Converts an amount between units of ten kinds of measurement in a small Swing dialog, and keeps
 * a running log of the conversions. Construction fills the three combo boxes first, then builds
 * and shows a non-modal dialog, and this same object listens to the buttons and the combo boxes.
 * Picking a measurement kind refills both unit lists with the same names. Each combo change or
 * CONVERT click passes the amount text and the three selected indexes to doTheConversion. That
 * method is a fixed table of float factors keyed by kind, source unit index and target unit index,
 * so the item order in the lists must match the table.
 */
package yx.pelrerel.yxmath;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import app.pelrerel.UiResources;
import app.pelrerel.gui.GuiUtils;
import app.pelrerel.yxIxanosMain;

/**
 * The yxConversions class extends JPanel and opens the Metric Conversion
 * tool.
 */

public class yxConversions extends JPanel implements ActionListener,ItemListener{
    private static final long serialVersionUID = 249L;
    /**
     * Item positions 0 to 9 are the type codes that both itemStateChanged and doTheConversion
     * branch on, so reordering the items without changing those branches mixes up conversions.
     */
    JComboBox typeCombo = new JComboBox(); //stores various types of measurement
    /**
     * Its selected index becomes the ix argument of doTheConversion; the list is rebuilt whenever
     * a new type is selected, so the same index names a different unit for each type.
     */
    JComboBox inputTypeCombo = new JComboBox(); //stores various units e.g Meters, KM..
    /**
     * Holds a copy of the input unit list, so an index names the same unit on both sides; its
     * selected index becomes ox.
     */
    JComboBox outputTypeCombo = new JComboBox(); //stores various units

    /**
     * Starts at "1" so the first conversion has a number to work on; its text is parsed as a float
     * on every conversion.
     */
    JTextField inputField = new JTextField("1", 11); //stores the input units to be converted
    /**
     * Made read-only in init; it shows either the float result as text or the parse error message.
     */
    JTextField outputField = new JTextField("1", 11); //stores the converted output
    /**
     * Read-only history; CONVERT appends one line per click and nothing in this class clears it,
     * not even RESET.
     */
    JTextArea logArea = new JTextArea();
    JScrollPane logScrollPane = new JScrollPane(logArea);
    JButton convertButton = new JButton("CONVERT");
    JButton resetButton = new JButton(" RESET");
    JLabel typeLabel = new JLabel("Select Type  :");
    JLabel amountLabel = new JLabel("Enter Amount :");
    JLabel resultLabel = new JLabel("The Result is:");
    JLabel copyrightLabel = new JLabel("(c) www.filetools.example");

  /**
   * Fixed 80 by 20 pixel size pinned on the result field.
   */
  Dimension outputSize = new Dimension (80,20);
  /**
   * Fixed 160 by 20 size shared by the amount field and all three combo boxes; setting minimum,
   * maximum and preferred to the same value keeps BoxLayout from stretching them.
   */
  Dimension inputSize = new Dimension (160,20);

    /**
     * The lists are filled before init registers this object as item listener, so the initial fill
     * raises no conversion and the result field keeps its starting "1".
     */
    public yxConversions() {
    super();
    //fill the type and unit lists
    init_lists();
    //build and show the dialog
    init();
  }

  /**
   * Puts the type list back to the ten kinds and the unit lists to the length units, matching what
   * itemStateChanged builds for index 0. It runs once before any listener is attached and again
   * from RESET, when the listeners are live and each list change raises item events.
   */
  public void init_lists(){

    typeCombo.removeAllItems();

    // The order here fixes the type codes 0 to 9 used by itemStateChanged and doTheConversion.
    typeCombo.addItem("Length");
    typeCombo.addItem("Area");
    typeCombo.addItem("Volume");
    typeCombo.addItem("Weight");
    typeCombo.addItem("Temperature");
    typeCombo.addItem("Time");
    typeCombo.addItem("Speed");
    typeCombo.addItem("Pressure");
    typeCombo.addItem("Energy");
    typeCombo.addItem("Power");

    // The unit lists are cleared after the types are added: on reset, selecting "Length" has
    // already refilled them through itemStateChanged.
    inputTypeCombo.removeAllItems();
    outputTypeCombo.removeAllItems();

    // Same eight length units, in the order of the length rows of doTheConversion, from 0
    // Kilometer to 7 Feet.
    inputTypeCombo.addItem("Kilometer");
    inputTypeCombo.addItem("Meter");
    inputTypeCombo.addItem("Decimeter");
    inputTypeCombo.addItem("Centimeter");
    inputTypeCombo.addItem("Milimeter");
    inputTypeCombo.addItem("Miles");
    inputTypeCombo.addItem("Yards");
    inputTypeCombo.addItem("Feet");

    //init outputcombobox
    outputTypeCombo.addItem("Kilometer");
    outputTypeCombo.addItem("Meter");
    outputTypeCombo.addItem("Decimeter");
    outputTypeCombo.addItem("Centimeter");
    outputTypeCombo.addItem("Milimeter");
    outputTypeCombo.addItem("Miles");
    outputTypeCombo.addItem("Yards");
    outputTypeCombo.addItem("Feet");
  }
  /**
   * Lays out three rows (type, amount with unit, result with unit) above the log, with the notice
   * and buttons at the bottom. It then registers this object on the combos and buttons and shows
   * the dialog.
   */
  public void init(){
      // Non-modal, so setVisible returns at once, the constructor finishes while the dialog stays
      // open, and the main window remains usable.
      JDialog convFrame = new JDialog(yxIxanosMain.mainWindow, "Metric Conversion Tool",false);

    inputField.setMaximumSize(inputSize);
    inputField.setMinimumSize(inputSize);
    inputField.setPreferredSize(inputSize);
    outputField.setMaximumSize(outputSize);
    outputField.setMinimumSize(outputSize);
    outputField.setPreferredSize(outputSize);

    typeCombo.setMaximumSize(inputSize);
    typeCombo.setMinimumSize(inputSize);
    typeCombo.setPreferredSize(inputSize);
    // Ten rows is the size of the longest unit lists (Area and Volume), so those lists drop down
    // in full without scrolling.
    typeCombo.setMaximumRowCount(10);

    inputTypeCombo.setMaximumSize(inputSize);
    inputTypeCombo.setMinimumSize(inputSize);
    inputTypeCombo.setPreferredSize(inputSize);
    inputTypeCombo.setMaximumRowCount(10);


    outputTypeCombo.setMaximumSize(inputSize);
    outputTypeCombo.setMinimumSize(inputSize);
    outputTypeCombo.setPreferredSize(inputSize);
    outputTypeCombo.setMaximumRowCount(10);


    // Display only; its entries come from actionPerformed.
    logArea.setEditable(false);
    logArea.setForeground(Color.blue);
    logScrollPane.setBorder(BorderFactory.createTitledBorder(
            BorderFactory.createEtchedBorder(),
            "Conversion Log", TitledBorder.LEFT, TitledBorder.TOP));

    typeLabel.setFont(UiResources.monospacedBoldFont12);
    amountLabel.setFont(UiResources.monospacedBoldFont12);
    resultLabel.setFont(UiResources.monospacedBoldFont12);
    copyrightLabel.setFont(UiResources.monospacedFont11);

    setBackground(Color.gray);

    // Read-only, so the shown result only changes through doTheConversion or RESET.
    outputField.setEditable(false);
    outputField.setForeground(Color.red);

    // Registered after init_lists has run, so only later list changes reach itemStateChanged: type
    // picks, unit picks and RESET.
    typeCombo.addItemListener(this);
    inputTypeCombo.addItemListener(this);
    outputTypeCombo.addItemListener(this);

    convertButton.setForeground(Color.blue);
    convertButton.setFont(UiResources.monospacedFont12);
    resetButton.setForeground(Color.blue);
    resetButton.setFont(UiResources.monospacedFont12);

    convertButton.addActionListener(this);
    resetButton.addActionListener(this);

    JPanel typePanel = new JPanel();
    typePanel.setLayout(new BoxLayout(typePanel,BoxLayout.X_AXIS));
    typePanel.add(typeLabel);
    typePanel.add(Box.createRigidArea(UiResources.gap4Size));
    typePanel.add(typeCombo);
    typePanel.add(Box.createHorizontalGlue());

    JPanel inputTypePanel = new JPanel();
    inputTypePanel.setLayout(new BoxLayout(inputTypePanel,BoxLayout.X_AXIS));
    inputTypePanel.add(amountLabel);
    inputTypePanel.add(Box.createRigidArea(UiResources.gap4Size));
    inputTypePanel.add(inputField);
    inputTypePanel.add(Box.createRigidArea(UiResources.gap4Size));
    inputTypePanel.add(inputTypeCombo);
    inputTypePanel.add(Box.createHorizontalGlue());

    JPanel outputTypePanel = new JPanel();
    outputTypePanel.setLayout(new BoxLayout(outputTypePanel,BoxLayout.X_AXIS));
    outputTypePanel.add(resultLabel);
    outputTypePanel.add(Box.createRigidArea(UiResources.gap4Size));
    outputTypePanel.add(outputField);
    outputTypePanel.add(Box.createRigidArea(UiResources.gap4Size));
    outputTypePanel.add(outputTypeCombo);
    outputTypePanel.add(Box.createHorizontalGlue());

    // Stacks the three rows vertically with 2 pixel gaps between them.
    JPanel controlPanel = new JPanel();
    controlPanel.setLayout(new BoxLayout(controlPanel,BoxLayout.Y_AXIS));
    controlPanel.add(typePanel);
    controlPanel.add(Box.createRigidArea(new Dimension(0,2)));
    controlPanel.add(inputTypePanel);
    controlPanel.add(Box.createRigidArea(new Dimension(0,2)));
    controlPanel.add(outputTypePanel);


    // Leading glue pushes both buttons to the right edge.
    JPanel convertButtonPanel = new JPanel();
    convertButtonPanel.setLayout(new BoxLayout(convertButtonPanel,BoxLayout.X_AXIS));
    convertButtonPanel.add(Box.createHorizontalGlue());
    convertButtonPanel.add(convertButton);
    convertButtonPanel.add(Box.createRigidArea(UiResources.gap4Size));
    convertButtonPanel.add(resetButton);


    JPanel rootPanel = new JPanel();
    rootPanel.setLayout(new BoxLayout(rootPanel, BoxLayout.Y_AXIS));
    rootPanel.add(copyrightLabel);
    rootPanel.add(Box.createRigidArea(new Dimension(0,2)));
    rootPanel.add(convertButtonPanel);

    // Controls take the top, the log scroll pane fills the centre and takes any spare height, and
    // the notice and buttons sit at the bottom.
    convFrame.setLayout(new BorderLayout());
    convFrame.add(controlPanel,BorderLayout.NORTH);
    convFrame.add(logScrollPane,BorderLayout.CENTER);
    convFrame.add(rootPanel,BorderLayout.SOUTH);
    // Fixed 460 by 340 size; with resizing off, the layout only has to fit the pinned field and
    // combo sizes.
    convFrame.setSize(460,340);
    convFrame.setResizable(false);
    convFrame.addWindowListener(new DialogCloser(convFrame));

    //Center the window on the parent
    GuiUtils.centerOnParent(convFrame);
    // Shown last, after layout and centring, so it first appears at its final place.
    convFrame.setVisible(true);
}

 /**
  * Tells the two buttons apart by comparing the event source with the button fields by identity.
  */
 public void actionPerformed(ActionEvent e) {
     Object source = e.getSource();

     // CONVERT recomputes even though combo changes already do, so an amount typed without
     // touching a combo is converted here.
     if (source == convertButton){
         //convert and write to outputField

         outputField.setText(doTheConversion(inputField.getText(),typeCombo.getSelectedIndex(),
             inputTypeCombo.getSelectedIndex(),outputTypeCombo.getSelectedIndex()));

         // The log line reads the result back from outputField, so a parse error is logged as it
         // is shown; for example "Length : 1 Kilometer = 1000.0 Meter".
         logArea.append(
           typeCombo.getSelectedItem()+ " : "
           + inputField.getText() + " " + inputTypeCombo.getSelectedItem() + " = "
           + outputField.getText() + " " + outputTypeCombo.getSelectedItem()
           + "\n");
     }
     else if (source == resetButton){
         // Both fields are set before init_lists, whose list changes raise item events that
         // convert the new "1" and rewrite the result field.
         inputField.setText("1");
         outputField.setText("1");
         init_lists();
     }
  }

  /**
   * Runs for each selection change of the three combos, including the passing ones raised while
   * lists are emptied and refilled. Those intermediate calls can pass index -1, which
   * doTheConversion treats as no conversion and returns the amount itself.
   */
  public void itemStateChanged(ItemEvent e) {
    //empty the combo lists and put new items depending on the type of conversion
    Object source = e.getSource();
    if ( source == typeCombo){
      // A type change also delivers a DESELECTED event for the old item; filtering on SELECTED
      // refills the lists once per change.
      if (e.getStateChange() == ItemEvent.SELECTED){
        // Emptying the unit lists and adding their first item again each raise item events on
        // them, which re-enter this method and recompute the result with the partly built lists.
        inputTypeCombo.removeAllItems();
        outputTypeCombo.removeAllItems();
        // Each branch's add order defines that type's unit indexes and must match the ix and ox
        // branches of the same type in doTheConversion.
        if (typeCombo.getSelectedIndex()==0 ){//lenghts 0
          inputTypeCombo.addItem("Kilometer");
          inputTypeCombo.addItem("Meter");
          inputTypeCombo.addItem("Decimeter");
          inputTypeCombo.addItem("Centimeter");
          inputTypeCombo.addItem("Milimeter");
          inputTypeCombo.addItem("Miles");
          inputTypeCombo.addItem("Yards");
          inputTypeCombo.addItem("Feet");
        }
        else if (typeCombo.getSelectedIndex()==1){//Areas 1
          inputTypeCombo.addItem("Hectare");
          inputTypeCombo.addItem("Acres");
          inputTypeCombo.addItem("Square Mile");
          inputTypeCombo.addItem("Square Kilometer");
          inputTypeCombo.addItem("Square Meter");
          inputTypeCombo.addItem("Square Decimeter");
          inputTypeCombo.addItem("Square Centimeter");
          inputTypeCombo.addItem("Square Milimeter");
          inputTypeCombo.addItem("Square Yard");
          inputTypeCombo.addItem("Square Feet");
        }
        else if (typeCombo.getSelectedIndex()==2){//Volumes 2
          inputTypeCombo.addItem("Litre");
          inputTypeCombo.addItem("Gallon (UK)");
          inputTypeCombo.addItem("Gallon (US)");
          inputTypeCombo.addItem("Cubic Kilometer");
          inputTypeCombo.addItem("Cubic Meter");
          inputTypeCombo.addItem("Cubic Decimeter");
          inputTypeCombo.addItem("Cubic Centimeter");
          inputTypeCombo.addItem("Cubic Milimeter");
          inputTypeCombo.addItem("Cubic Inches");
          inputTypeCombo.addItem("Cubic Feet");
        }
        else if (typeCombo.getSelectedIndex()==3){//Weights 3
          inputTypeCombo.addItem("Tonne");
          inputTypeCombo.addItem("Kilograms");
          inputTypeCombo.addItem("Grams");
          inputTypeCombo.addItem("Pound");
          inputTypeCombo.addItem("Ounce");
        }
        else if (typeCombo.getSelectedIndex()==4){//Temperatures 4
          inputTypeCombo.addItem("Kelvin");
          inputTypeCombo.addItem("Celsius");
          inputTypeCombo.addItem("Fahrenheit");
          inputTypeCombo.addItem("Reaumur");
        }
        else if (typeCombo.getSelectedIndex()==5){//Times 5
          inputTypeCombo.addItem("Year");
          inputTypeCombo.addItem("Month");
          inputTypeCombo.addItem("Week");
          inputTypeCombo.addItem("Day");
          inputTypeCombo.addItem("Hour");
          inputTypeCombo.addItem("Minute");
          inputTypeCombo.addItem("Second");
        }
        else if (typeCombo.getSelectedIndex()==6){//Speed 6
          inputTypeCombo.addItem("Metres/Second");
          inputTypeCombo.addItem("Kilometres/Hour");
          inputTypeCombo.addItem("Feet/Hour");
          inputTypeCombo.addItem("Knots");
          inputTypeCombo.addItem("Machnumber");
          inputTypeCombo.addItem("Metres/Hour");
          inputTypeCombo.addItem("Miles/Hour");
        }
        else if (typeCombo.getSelectedIndex()==7){//Pressure 7
          inputTypeCombo.addItem("Atmospheres");
          inputTypeCombo.addItem("Bars");
          inputTypeCombo.addItem("Pascals[Pa]");
          inputTypeCombo.addItem("Inches Of Water");
          inputTypeCombo.addItem("Feet Of Water");
          inputTypeCombo.addItem("Newtons/Sq.cm");
        }
        else if (typeCombo.getSelectedIndex()==8){//Energy 8
          inputTypeCombo.addItem("Joules[J]");
          inputTypeCombo.addItem("Btu"); //British Thermal Unit
          inputTypeCombo.addItem("Cal");
          inputTypeCombo.addItem("Ergs");
          inputTypeCombo.addItem("Kilowatthours[Kwh]");
        }
        else if (typeCombo.getSelectedIndex()==9){//Power 9
          inputTypeCombo.addItem("Btu/Hour");
          inputTypeCombo.addItem("Kilocalories/Hour");
          inputTypeCombo.addItem("Kilowatts [Kw]");
          inputTypeCombo.addItem("Megajoules/Hour");
          inputTypeCombo.addItem("Ft Lb-Force/Second");
        }
      //add the inputTypeCombo list to outputTypeCombo
      for(int i=0;i<inputTypeCombo.getItemCount();i++){
        outputTypeCombo.addItem(inputTypeCombo.getItemAt(i));
      }

      inputTypeCombo.repaint();
      outputTypeCombo.repaint();

      }//selected event
    }//typeCombo event

    // Runs for DESELECTED events too. It comes after the type block so the result reflects the
    // refilled lists.
    if (source == typeCombo || source == inputTypeCombo || source == outputTypeCombo){
      //convert and write
      outputField.setText(this.doTheConversion(inputField.getText(),typeCombo.getSelectedIndex(),inputTypeCombo.getSelectedIndex(),outputTypeCombo.getSelectedIndex()));
    }
  }

 /**
  * Parses the amount, then walks nested branches on type, source index ix and target index ox to
  * pick one factor or formula. Because o starts equal to i, any pair with no branch returns the
  * amount itself as a float string; this covers same unit to same unit and out-of-range or -1
  * indexes.
  */
 public String doTheConversion(String input, int type, int ix, int ox){
   //input: input String value of the input amount
   //type: int type of conversion e.g LENGTH, AREA...
   //ix: int number of the input unit
   //ox: int number of the output unit
   float i,o;
   Float si = new Float(0.0f);
   try{
     // Float.valueOf trims surrounding whitespace and accepts forms such as "1e3", "NaN" or a
     // trailing f or d. An empty field or plain letters throw NumberFormatException, which is
     // reported as text instead of a number.
     si = Float.valueOf(input);
   }
   catch(NumberFormatException eex){return "Error:Not a Number";}
   i = si.floatValue();
   // Default result: the identity conversion.
   o = i;
   // Lengths: 0 Kilometer, 1 Meter, 2 Decimeter, 3 Centimeter, 4 Milimeter, 5 Miles, 6 Yards, 7
   // Feet. Each pair multiplies by one factor; for example, 2 Miles to Yards gives 2*1760 =
   // 3520.0.
   if (type==0){ //Lenghts
     if (ix==0){ //From Kilometers
       // Products are single-precision floats, so only about seven significant digits survive. 1
       // km to mm gives 1000000.0, while results of 10^7 or more print in exponent form.
       if (ox==1) o=i*1000f; //To Meters
       else if (ox==2) o=i*10000f; //To Decimeters
       else if (ox==3) o=i*100000f; //To Centimeters
       else if (ox==4) o=i*1000000f ; //To Milimeters
       else if (ox==5) o=i*0.6215f; //To Miles
       else if (ox==6) o=i*1093.6133f; //To Yards
       else if (ox==7) o=i*3280.8398f; //To Feet
     }
     else if (ix==1){//From Meter
       if (ox==0) o=i*.001f;
       else if (ox==2) o=i*10f;
       else if (ox==3) o=i*100f;
       else if (ox==4) o=i*1000f;
       else if (ox==5) o=i*0.000621371f;
       else if (ox==6) o=i*1.0936133f;
       else if (ox==7) o=i*3.28084f;
     }
     else if (ix==2){//From Decimeter
       if (ox==0) o=i*.0001f;
       else if (ox==1) o=i*.1f;
       else if (ox==3) o=i*10f;
       else if (ox==4) o=i*100f;
       else if (ox==5) o=i*.0000621371f;
       else if (ox==6) o=i*.10936f;
       else if (ox==7) o=i*.32808f;
     }
     else if (ix==3){//From Centimeter
       if (ox==0) o=i*0.00001f;
       else if (ox==1) o=i*.01f;
       else if (ox==2) o=i*.1f;
       else if (ox==4) o=i*10f ;
       else if (ox==5) o=i*.0000062137f;
       else if (ox==6) o=i*.010936f;
       else if (ox==7) o=i*.032808f;
     }
     else if (ix==4){//From Milimeter
       if (ox==0) o=i*.000001f;
       else if (ox==1) o=i*.001f;
       else if (ox==2) o=i*.01f;
       else if (ox==3) o=i*.1f ;
       else if (ox==5) o=i*.0000006213f;
       else if (ox==6) o=i*.0010936f;
       else if (ox==7) o=i*.0032808f;
     }
     else if (ix==5){//From Miles
       // Mile rows use 1609 meters per mile; for example, 3 Miles to Feet gives 3*5280 = 15840.0.
       if (ox==0) o=i*1.609f;
       else if (ox==1) o=i*1609.0f;
       else if (ox==2) o=i*16090.0f;
       else if (ox==3) o=i*160900.0f;
       else if (ox==4) o=i*1609000.0f;
       else if (ox==6) o=i*1760.0f;
       else if (ox==7) o=i*5280.0f;
     }
     else if (ix==6){//From Yards
       if (ox==0) o=i*0.0009144f;
       else if (ox==1) o=i*0.9144f;
       else if (ox==2) o=i*9.144f;
       else if (ox==3) o=i*91.44f;
       else if (ox==4) o=i*914.4f;
       else if (ox==5) o=i*0.0005681818f;
       else if (ox==7) o=i*3.0f;
     }
     else if (ix==7){//From Feet
       // Feet factors are the yard factors divided by three; for example, 0.9144 m per yard gives
       // 0.3048 m per foot.
       if (ox==0) o=i*0.0003048f;
       else if (ox==1) o=i*0.3048f;
       else if (ox==2) o=i*3.048f;
       else if (ox==3) o=i*30.48f;
       else if (ox==4) o=i*304.8f;
       else if (ox==5) o=i*0.0001893939f;
       else if (ox==6) o=i*0.33333334f;
     }

   } // End of Lenghts
   else if (type==1){//Areas
     // Areas: 0 Hectare, 1 Acres, 2 Square Mile, 3 Square Kilometer, 4 Square Meter, 5 Square
     // Decimeter, 6 Square Centimeter, 7 Square Milimeter, 8 Square Yard, 9 Square Feet, as listed
     // in itemStateChanged.
     if (ix==0){ //From Hectare
       // Hectare to the metric square units steps by factors of 100. For example, 1 hectare gives
       // 10000.0 square meters and 1.0E10 square milimeters.
       if (ox==1) o=i*2.471f;
       else if (ox==2) o=i*0.00386f;
       else if (ox==3) o=i*0.01f;
       else if (ox==4) o=i*10000.0f;
       else if (ox==5) o=i*1000000.0f;
       else if (ox==6) o=i*100000000.0f;
       else if (ox==7) o=i*10000000000.0f;
       else if (ox==8) o=i*11960.0f;
       else if (ox==9) o=i*107640.0f;
     }
     else if (ix==1){//From Acres
       if (ox==0) o=i*.4047f;
       else if (ox==2) o=i*.00156f;
       else if (ox==3) o=i*0.00405f;
       else if (ox==4) o=i*4047.0f;
       else if (ox==5) o=i*404700f;
       else if (ox==6) o=i*40470000.0f;
       else if (ox==7) o=i*4047000000.0f;
       else if (ox==8) o=i*4840.145f;
       else if (ox==9) o=i*43561.31f;
     }
     else if (ix==2){//From Mile2
       // Large factors are written in exponent form; .259e9f is 259000000 square decimeters per
       // square mile.
       if (ox==0) o=i*259.0f;
       else if (ox==1) o=i*640.0f;
       else if (ox==3) o=i*2.59f;
       else if (ox==4) o=i*2590000.0f;
       else if (ox==5) o=i*.259e9f;
       else if (ox==6) o=i*.259e11f;
       else if (ox==7) o=i*.259e13f;
       else if (ox==8) o=i*3097600.0f;
       else if (ox==9) o=i*27878400.0f;
     }
     else if (ix==3){//From km2
       if (ox==0) o=i*100.0f;
       else if (ox==1) o=i*247.0f;
       else if (ox==2) o=i*.3861f;
       else if (ox==4) o=i*1000000.0f ;
       else if (ox==5) o=i*100000000.0f;
       else if (ox==6) o=i*10000000000.0f;
       else if (ox==7) o=i*1000000000000.0f;
       else if (ox==8) o=i*1196000.0f;
       else if (ox==9) o=i*10764000.0f;
     }
     else if (ix==4){//From m2
       if (ox==0) o=i*.0001f;
       else if (ox==1) o=i*0.000247f;
       else if (ox==2) o=i*0.000000386f;
       else if (ox==3) o=i*0.000001f ;
       else if (ox==5) o=i*100f;
       else if (ox==6) o=i*10000f;
       else if (ox==7) o=i*1000000f;
       else if (ox==8) o=i*1.196f;
       else if (ox==9) o=i*10.764f;
     }
     else if (ix==5){//From dm2
       if (ox==0) o=i*0.000001f;
       else if (ox==1) o=i*0.00000247f;
       else if (ox==2) o=i*0.00000000386f;
       else if (ox==3) o=i*0.00000001f ;
       else if (ox==4) o=i*0.01f;
       else if (ox==6) o=i*100f;
       else if (ox==7) o=i*10000f;
       else if (ox==8) o=i*0.01196f;
       else if (ox==9) o=i*0.10764f;
     }
     else if (ix==6){//From cm2
       if (ox==0) o=i*0.00000001f;
       else if (ox==1) o=i*0.0000000247f;
       else if (ox==2) o=i*0.0000000000386f;
       else if (ox==3) o=i*0.0000000001f ;
       else if (ox==4) o=i*0.0001f;
       else if (ox==5) o=i*0.01f;
       else if (ox==7) o=i*100f;
       else if (ox==8) o=i*0.0001196f;
       else if (ox==9) o=i*0.0010764f;
     }
     else if (ix==7){//From mm2
       // Factors this small still fit a float, and the results print in exponent form; for
       // example, 1 Square Milimeter to Square Kilometer gives 1.0E-12.
       if (ox==0) o=i*0.0000000001f;
       else if (ox==1) o=i*2.47e-10f;
       else if (ox==2) o=i*3.86e-13f;
       else if (ox==3) o=i*0.000000000001f ;
       else if (ox==4) o=i*0.000001f;
       else if (ox==5) o=i*0.0001f;
       else if (ox==6) o=i*0.01f;
       else if (ox==8) o=i*0.000001196f;
       else if (ox==9) o=i*0.000010764f;
     }
     else if (ix==8){//From square yard
       if (ox==0) o=i*0.0000836f;
       else if (ox==1) o=i*0.000207f;
       else if (ox==2) o=i*0.000000323f;
       else if (ox==3) o=i*0.000000836f ;
       else if (ox==4) o=i*0.836f;
       else if (ox==5) o=i*83.6f;
       else if (ox==6) o=i*8360f;
       else if (ox==7) o=i*836000f;
       else if (ox==9) o=i*9.0f;
     }
     else if (ix==9){//From square foot
       if (ox==0) o=i*0.00000929f;
       else if (ox==1) o=i*2.2955275e-05f;
       else if (ox==2) o=i*0.0000000359f;
       else if (ox==3) o=i*9.29e-08f ;
       else if (ox==4) o=i*0.0929f;
       else if (ox==5) o=i*9.29f;
       else if (ox==6) o=i*929f;
       else if (ox==7) o=i*92900f;
       else if (ox==8) o=i*0.111f;
     }

   }//end Ares
   else if (type==2){//Volumes
     // Volumes: 0 Litre, 1 Gallon (UK), 2 Gallon (US), 3 Cubic Kilometer, 4 Cubic Meter, 5 Cubic
     // Decimeter, 6 Cubic Centimeter, 7 Cubic Milimeter, 8 Cubic Inches, 9 Cubic Feet. The Litre
     // row has no branch for Cubic Decimeter, so that pair falls through to the default and
     // returns the amount unchanged, matching one litre per cubic decimeter.
     if (ix==0){ //From Liter
       if (ox==1) o=i*0.22f; //to UK gal
       else if (ox==2) o=i*0.2642f; //to US gal
       else if (ox==3) o=i*0.000000000001f;//to cubic kilometer
       else if (ox==4) o=i*.001f; //to cubic meter
       else if (ox==6) o=i*1000.0f ;//to cubic centimeter
       else if (ox==7) o=i*1000000f; //to cubic milimeter
       else if (ox==8) o=i*61.013f; //to cubic inches
       else if (ox==9) o=i*0.035310734f; //to cubic feet
     }
     else if (ix==1){//From Gallon (u.k.)
       if (ox==0) o= i * 4.545f;
       else if (ox==2) o = i*1.2010806f;
       else if (ox==3) o = i * 4.5455455e-12f;
       else if (ox==4) o = i * .0045455455f;
       else if (ox==5) o = i*4.545f ;
       else if (ox==6) o = i * 4545.0f;
       else if (ox==7) o = i * 4545000f;
       else if (ox==8) o = i * 277.3636f;
       else if (ox==9) o = i * 0.1605f;
     }
     else if (ix==2){//From Gallon(US)
       // The US to UK gallon factor is a double literal, so that product is computed in double and
       // cast back to float.
       if (ox==0) o = i * 3.785f;
       else if (ox==1) o = (float) (i * 0.832583604812);
       else if (ox==3) o = i * 3.785e-12f;
       else if (ox==4) o = i * .003785f;
       else if (ox==5) o = i * 3.785f;
       else if (ox==6) o = i * 3785f;
       else if (ox==7) o = i * 3785000f;
       else if (ox==8) o = i * 230.9335f;
       else if (ox==9) o = i * .13365f;
     }
     else if (ix==3){//From Cubic kilometer
       if (ox==0) o=i*1e12f;
       else if (ox==1) o=i*2.2e11f;
       else if (ox==2) o=i*2.642e11f;
       else if (ox==4) o=i*1e9f;
       else if (ox==5) o=i*1e12f;
       else if (ox==6) o=i*1e15f;
       else if (ox==7) o=i*1e18f;
       else if (ox==8) o=i*6.1013e13f;
       else if (ox==9) o=i*3.5310735e10f;
     }
     else if (ix==4){//From c.meter
         if (ox==0) o=i*1000f;
         else if (ox==1) o=i*220f;
         else if (ox==2) o=i*264.2f;
         else if (ox==3) o=i*0.000000001f;
         else if (ox==5) o=i*1000f;
         else if (ox==6) o=i*1000000f;
         else if (ox==7) o=i*1000000000f;
         else if (ox==8) o=i*61013f;
         else if (ox==9) o=i*35.310734f;
     }
     else if (ix==5){//From c.deci
       // Cubic Decimeter repeats the Litre factors, and with no ox==0 branch it also returns the
       // amount as is when converting to Litre.
       if (ox==1) o=i*0.22f;
       else if (ox==2) o=i*0.2642f;
       else if (ox==3) o=i*1e-12f;
       else if (ox==4) o=i*.001f;
       else if (ox==6) o=i*1000f ;
       else if (ox==7) o=i*1000000f;
       else if (ox==8) o=i*61.013f;
       else if (ox==9) o=i*0.035310734f;
     }
     else if (ix==6){//From c.centi
       if (ox==0) o=i*.001f;
       else if (ox==1) o=i*0.00022f;
       else if (ox==2) o=i*0.0002642f;
       else if (ox==3) o=i*1e-15f ;
       else if (ox==4) o=i*1e-6f;
       else if (ox==5) o=i*.001f;
       else if (ox==7) o=i*1000f;
       else if (ox==8) o=i*.061013f;
       else if (ox==9) o=i*3.5310735e-05f;

     }
     else if (ix==7){//From c.mili
       if (ox==0) o=i*1e-6f;
       else if (ox==1) o=i*2.2e-7f;
       else if (ox==2) o=i*2.642e-7f;
       else if (ox==3) o=i*1e-18f;
       else if (ox==4) o=i*1e-9f;
       else if (ox==5) o=i*1e-6f;
       else if (ox==6) o=i*.001f;
       else if (ox==8) o=i*6.1013e-05f;
       else if (ox==9) o=i*3.5310734e-08f;
     }
     else if (ix==8){//From c.inch
       // Two targets divide by the factor of the reverse conversion instead of multiplying. For
       // example, with 277.3636 cubic inches per UK gallon, 277.3636 cubic inches give 1.0 gallon.
       if (ox==0) o=i*.01639f;
       else if (ox==1) o=i/277.3636f;
       else if (ox==2) o=i*.004330251f;
       else if (ox==3) o=i/6.1013e13f ;
       else if (ox==4) o=i*0.00001639f;
       else if (ox==5) o=i*0.01639f;
       else if (ox==6) o=i*16.39f;
       else if (ox==7) o=i*16390f;
       else if (ox==9) o=i*0.00057880837f;
     }
     else if (ix==9){//From c.feet
       if (ox==0) o=i*28.3168f;
       else if (ox==1) o=i*6.229f;
       else if (ox==2) o=i*7.481f;
       else if (ox==3) o=i*2.83168e-11f;
       else if (ox==4) o=i*0.0283168f;
       else if (ox==5) o=i*28.3168f;
       else if (ox==6) o=i*28316.8f;
       else if (ox==7) o=i*28316800f;
       else if (ox==8) o=i*1727.6876f;
     }
   }//end volumes
   else if (type==3){ //Weights
     // Weights: 0 Tonne, 1 Kilograms, 2 Grams, 3 Pound, 4 Ounce; for example, 2 Kilograms to Grams
     // gives 2000.0.
     if (ix==0){//From Tone
       if (ox==1) o=i*1000f;
       else if (ox==2) o=i*1000000f;
       else if (ox==3) o=i*2204.634f;
       else if (ox==4) o=i*35285.816f;
     }
     else if (ix==1){//From Kgs
       if (ox==0) o=i*0.001f;
       else if (ox==2) o=i*1000f;
       else if (ox==3) o=i*2.2046342f;
       else if (ox==4) o=i*35.3f;
     }
     else if (ix==2){//From Grams
       if (ox==0) o=i*0.000001f;
       else if (ox==1) o=i*0.001f;
       else if (ox==3) o=i*0.0022046342f;
       else if (ox==4) o=i*0.035285816f;
     }
     else if (ix==3){ //From Pound
       if (ox==0) o=i*0.00045359f;
       else if (ox==1) o=i*0.45359f;
       else if (ox==2) o=i*453.59f;
       else if (ox==4) o=i*16.005293f;
     }
     else if (ix==4){//From Ounce
       if (ox==0) o=i*0.00002834f;
       else if (ox==1) o=i*0.02834f;
       else if (ox==2) o=i*28.35f;
       else if (ox==3) o=i*0.062479332f;
     }
   }//end weights
   else if (type==4){//Temperatures
     // Temperatures: 0 Kelvin, 1 Celsius, 2 Fahrenheit, 3 Reaumur. These are offset formulas
     // rather than plain factors, each going through a Celsius value. For example, 100 Celsius to
     // Fahrenheit is 100*1.8+32 = 212.0, and 300 Kelvin to Celsius is 300-273.15, about 26.85.
     if (ix==0){//From K
       if (ox==1) o=i-273.15f;
       else if (ox==2) o=(i-273.15f)*1.8f+32f;
       else if (ox==3) o=(i-273.15f)*.8f;
     }
     else if (ix==1){//From Celsius
       if (ox==0) o=i+273.15f;
       else if (ox==2) o=(i*1.8f+32f);
       else if (ox==3) o=(i*.8f);
     }
     else if (ix==2){//From F
       // 0.5555556 is 5/9 in float, and 0.44444445 is 5/9 times 0.8, the Fahrenheit to Reaumur
       // step.
       if (ox==0) o=(i-32f)*0.5555556f+273.15f;
       else if (ox==1) o=(i-32f)*0.5555556f;
       else if (ox==3) o=(i-32f)*0.44444445f;
     }
     else if (ix==3){//From R
      // One Reaumur degree is 1.25 Celsius degrees, and 2.25 is 1.25 times 1.8 for Fahrenheit.
      if (ox==0) o=(i*1.25f+273.15f);
       else if (ox==1) o=(i*1.25f);
       else if (ox==2) o=(i*2.25f+32f);
     }
   }
   else if (type==5){//From Times
     // Time factors use fixed lengths per unit rather than calendar rules; a year is 52 weeks or
     // 365 days, while the month rows assume a month of 4 weeks or 31 days, so conversions in
     // opposite directions need not be inverses.
     if (ix==0){//From years
       // Times: 0 Year, 1 Month, 2 Week, 3 Day, 4 Hour, 5 Minute, 6 Second. The hour, minute and
       // second factors follow from 365 days a year and 31 days a month; for example, 8760 is
       // 365*24 and 744 is 31*24.
       if (ox==1) o=i*12f;
       else if (ox==2) o=i*52f;
       else if (ox==3) o=i*365f;
       else if (ox==4) o=i*8760f;
       else if (ox==5) o=i*525600f;
       else if (ox==6) o=i*31536000f;
     }
     else if (ix==1){//From months
       if (ox==0) o=i/12f;
       else if (ox==2) o=i*4f;
       else if (ox==3) o=i*31f;
       else if (ox==4) o=i*744f;
       else if (ox==5) o=i*44640f;
       else if (ox==6) o=i*2678400f;
     }
     else if (ix==2){//From weeks
       if (ox==0) o=i/52f;
       else if (ox==1) o=i/4f;
       else if (ox==3) o=i*7f;
       else if (ox==4) o=i*168f;
       else if (ox==5) o=i*10080f;
       else if (ox==6) o=i*604800f;
     }
     else if (ix==3){//From days
       if (ox==0) o=i/365f;
       else if (ox==1) o=i/31f;
       else if (ox==2) o=i/7f;
       else if (ox==4) o=i*24f;
       else if (ox==5) o=i*1440f;
       else if (ox==6) o=i*86400f;
     }
     else if (ix==4){//From hours
       // Reverse rows divide by the same constants the forward rows multiply by; for example, 36
       // hours to days gives 36/24 = 1.5.
       if (ox==0) o=i/8760f;
       else if (ox==1) o=i/744f;
       else if (ox==2) o=i/168f;
       else if (ox==3) o=i/24f;
       else if (ox==5) o=i*60f;
       else if (ox==6) o=i*3600f;
     }
     else if (ix==5){//From minutes
       if (ox==0) o=i/525600f;
       else if (ox==1) o=i/44640f;
       else if (ox==2) o=i/10080f;
       else if (ox==3) o=i/1440f;
       else if (ox==4) o=i/60f ;
       else if (ox==6) o=i*60f;
     }
     else if (ix==6){//From seconds
       if (ox==0) o=i/31536000f;
       else if (ox==1) o=i/2678400f;
       else if (ox==2) o=i/604800f;
       else if (ox==3) o=i/86400f;
       else if (ox==4) o=i/3600f;
       else if (ox==5) o=i/60f ;
     }


   }
   else if (type==6){//From speed
     // Speeds: 0 Metres/Second, 1 Kilometres/Hour, 2 Feet/Hour, 3 Knots, 4 Machnumber, 5
     // Metres/Hour, 6 Miles/Hour. Factors are rounded to about three digits; for example, 10 m/s
     // to km/h gives 36.0.
     if (ix==0){//From m/s
       if (ox==1) o=i*3.6f;
       else if (ox==2) o=i*11811f;
       else if (ox==3) o=i*1.94f;
       else if (ox==4) o=i*0.00302f;
       else if (ox==5) o=i*3600f;
       else if (ox==6) o=i*2.24f;
     }
     else if (ix==1){//From km/h
       if (ox==0) o=i*0.278f;
       else if (ox==2) o=i*3280.83f;
       else if (ox==3) o=i*0.54f;
       else if (ox==4) o=i*0.000838f;
       else if (ox==5) o=i*1000f;
       else if (ox==6) o=i*0.621f;
     }
     else if (ix==2){//From feet/h
       if (ox==0) o=i*0.0000847f;
       else if (ox==1) o=i*0.000305f;
       else if (ox==3) o=i*0.000165f;
       else if (ox==4) o=i*0.000000255f;
       else if (ox==5) o=i*0.305f;
       else if (ox==6) o=i*0.000189f;
     }
     else if (ix==3){//From knots
       if (ox==0) o=i*0.514f;
       else if (ox==1) o=i*1.85f;
       else if (ox==2) o=i*6080.0f;
       else if (ox==4) o=i*0.00155f;
       else if (ox==5) o=i*1850f;
       else if (ox==6) o=i*1.15f;
     }
     else if (ix==4){//From mach
       // Mach rows take Mach 1 as 332 m/s. The feet per hour factor is an int literal, promoted to
       // float for the multiply.
       if (ox==0) o=i*332f;
       else if (ox==1) o=i*1190f;
       else if (ox==2) o=i*3920000;
       else if (ox==3) o=i*644f;
       else if (ox==5) o=i*1190000f;
       else if (ox==6) o=i*742f;
     }
     else if (ix==5){//From m/h
       if (ox==0) o=i*0.000278f;
       else if (ox==1) o=i*0.001f;
       else if (ox==2) o=i*3.28f;
       else if (ox==3) o=i*0.00054f;
       else if (ox==4) o=i*0.000000838f;
       else if (ox==6) o=i*0.000621f;
     }
     else if (ix==6){//From miles/h
       if (ox==0) o=i*0.447f;
       else if (ox==1) o=i*1.61f;
       else if (ox==2) o=i*5280f;
       else if (ox==3) o=i*0.869f;
       else if (ox==4) o=i*0.00135f;
       else if (ox==5) o=i*1610f;
     }
   }
   else if (type==7){//From Pressure
     // Pressures: 0 Atmospheres, 1 Bars, 2 Pascals[Pa], 3 Inches Of Water, 4 Feet Of Water, 5
     // Newtons/Sq.cm; for example, 2 Bars to Pascals gives 200000.0.
     if (ix==0){//From ATM
       if (ox==1) o=i*1.01f;
       else if (ox==2) o=i*101000f;
       else if (ox==3) o=i*407f;
       else if (ox==4) o=i*33.9f;
       else if (ox==5) o=i*10.1f;
     }
     else if (ix==1){//From bar
       if (ox==0) o=i*0.987f;
       else if (ox==2) o=i*100000f;
       else if (ox==3) o=i*401f;
       else if (ox==4) o=i*33.5f;
       else if (ox==5) o=i*10f;
     }
     else if (ix==2){//From p
       if (ox==0) o=i*0.00000987f;
       else if (ox==1) o=i*0.00001f;
       else if (ox==3) o=i*0.00401f;
       else if (ox==4) o=i*0.000335f;
       else if (ox==5) o=i*0.0001f;
     }
     else if (ix==3){//From Inches
       if (ox==0) o=i*0.00246f;
       else if (ox==1) o=i*0.00249f;
       else if (ox==2) o=i*249f;
       else if (ox==4) o=i*0.0833f;
       else if (ox==5) o=i*0.0249f;
     }
     else if (ix==4){//From feet
       if (ox==0) o=i*0.0295f;
       else if (ox==1) o=i*0.0299f;
       else if (ox==2) o=i*2990f;
       else if (ox==3) o=i*12f;
       else if (ox==5) o=i*0.299f;
     }
     else if (ix==5){//From N/cm2
       if (ox==0) o=i*0.0987f;
       else if (ox==1) o=i*0.1f;
       else if (ox==2) o=i*10000f;
       else if (ox==3) o=i*40.1f;
       else if (ox==4) o=i*3.35f;
     }
   }
   else if (type==8){
     // Energy: 0 Joules[J], 1 Btu, 2 Cal, 3 Ergs, 4 Kilowatthours[Kwh]; for example, 2
     // Kilowatthours to Joules gives 7200000.0.
     if (ix==0){//From j
         if (ox==1) o=i*0.000948f;
         else if (ox==2) o=i*0.239f;
         else if (ox==3) o=i*10000000f;
         else if (ox==4) o=i*0.000000278f;
     }
     else if (ix==1){//From btu
         if (ox==0) o=i*1060f;
         else if (ox==2) o=i*252f;
         else if (ox==3) o=i*10600000000f;
         else if (ox==4) o=i*0.000293f;
     }
     else if (ix==2){//From cal
         if (ox==0) o=i*4.19f;
         else if (ox==1) o=i*0.00397f;
         else if (ox==3) o=i*41900000f;
         else if (ox==4) o=i*0.00000116f;
     }
     else if (ix==3){//From erg
         if (ox==0) o=i*0.0000001f;
         else if (ox==1) o=i*0.0000000000948f;
         else if (ox==2) o=i*0.0000000239f;
         else if (ox==4) o=i*2.78e-14f;
     }
     else if (ix==4){//From kwh
         if (ox==0) o=i*3600000f;
         else if (ox==1) o=i*3410f;
         else if (ox==2) o=i*860000f;
         else if (ox==3) o=i*3.6e13f;
     }
   }
   else if (type==9){
     // Power: 0 Btu/Hour, 1 Kilocalories/Hour, 2 Kilowatts [Kw], 3 Megajoules/Hour, 4 Ft
     // Lb-Force/Second; for example, 2 Kilowatts to Megajoules/Hour gives 7.2.
     if (ix==0){//From btu/h
         if (ox==1) o=i*0.252f;
         else if (ox==2) o=i*0.000293f;
         else if (ox==3) o=i*0.00106f;
         else if (ox==4) o=i*0.216f;
     }
     else if (ix==1){//From kcal/h
         if (ox==0) o=i*3.97f;
         else if (ox==2) o=i*0.00116f;
         else if (ox==3) o=i*0.00419f;
         else if (ox==4) o=i*0.858f;
     }
     else if (ix==2){//From kw
         if (ox==0) o=i*3410f;
         else if (ox==1) o=i*860f;
         else if (ox==3) o=i*3.6f;
         else if (ox==4) o=i*738f;
     }
     else if (ix==3){//From mj/h
         if (ox==0) o=i*948f;
         else if (ox==1) o=i*239f;
         else if (ox==2) o=i*0.278f;
         else if (ox==4) o=i*205f;
     }
     else if (ix==4){//From ftlb/s
         if (ox==0) o=i*4.63f;
         else if (ox==1) o=i*1.17f;
         else if (ox==2) o=i*0.00136f;
         else if (ox==3) o=i*0.00488f;
     }
   }
   // String.valueOf keeps a trailing .0 for whole values and switches to exponent form outside
   // 10^-3 to 10^7, as in 1.0 or 1.0E12. An amount that overflows float, such as 1e30 cubic
   // kilometers to cubic milimeters, gives "Infinity", and a "NaN" input comes back as "NaN".
   return String.valueOf(o);
  } //end of doTheConversion


  /**
   * Building the object is enough, because the constructor shows the dialog; the local is not used
   * afterwards.
   */
  public static void main(String[] args) {
    yxConversions iconv = new yxConversions();
  }
}

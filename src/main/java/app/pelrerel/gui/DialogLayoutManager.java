package app.pelrerel.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import app.pelrerel.UiResources;

/**
 * Fixed-pixel layout for a dialog with exactly ten children in a set order. The child at index 0
 * through 9 must match the component commented below.
 */
final class DialogLayoutManager implements LayoutManager {
	
	public DialogLayoutManager() {
	}

	public final void addLayoutComponent(String name, Component comp) {
	}
	
	public final void removeLayoutComponent(Component comp) {
	}

	public final Dimension preferredLayoutSize(Container target) {
		// Returns a new Dimension on each call, so callers never share one object.
		Dimension dim = new Dimension();

		// Left & Right Insets
		Insets insets_A = target.getInsets();

		// Width
		int width = 699;

		// The 699 width covers 8 + 120 + 536 + 24 = 688 plus a margin, and the insets are added on
		// top.
		dim.width  = width + insets_A.left + insets_A.right;

		// Height
		int height = 114;

		dim.height = height + insets_A.top + insets_A.bottom;
		
		return dim;
	}	

	public final Dimension minimumLayoutSize(Container target) {
		// Returns a new zero-size Dimension on each call.
		Dimension dim = new Dimension();
		return dim;
	}	

	public final void layoutContainer(Container target) {
		
		// Left & Right
		Insets insets_A = target.getInsets();

		// Size Constants
		int constant_C01;
		
		// ############################################
		// # Constants : Vertical Size of Components  #
		// ############################################
		constant_C01 = 24;

		// ##############################################
		// # Constants : Horizontal Size of Components  #
		// ##############################################
		int _00_01_width = 120;
		int _01_01_width = 536;
		int _01_02_width = 24;
		int _01_03_width = 96;
		int _01_04_width = 96;
		int _01_05_width = 24;
		int _01_06_width = 192;
		int _01_07_width = 160;
		
		// NOTE Start with top-left Compoment in the first row.
		//      Leave 8 units from the left border (so add 8 to left Insets).
		//      Leave 8 units from the top border  (so add 8 to top  Insets).

		// ####################################
		// # AppIcon                          #
		// # Cell Size   :        120 x 24    #
		// ####################################
		Component appIcon_d = target.getComponent(0);
		// Row y-offsets are top+8, top+32 and top+56 (8 + 24*2), so each row is 24 units tall.
		if (appIcon_d.isVisible()) appIcon_d.setBounds(insets_A.left+8, insets_A.top+8, _00_01_width, constant_C01);

		// #################
		// # paddingLeft_c #
		// #################
		Component paddingLeft_c = target.getComponent(1);
		if (paddingLeft_c.isVisible()) paddingLeft_c.setBounds(insets_A.left+8, insets_A.top+32, _00_01_width, constant_C01);

		// #################
		// # textFieldSrc  #
		// #################
		Component textFieldSrc = target.getComponent(2);
		// The text fields start at x = 8 + 120 = 128, to the right of the label column.
		if (textFieldSrc.isVisible()) textFieldSrc.setBounds(insets_A.left + (8+_00_01_width), insets_A.top+8, _01_01_width, constant_C01);

		// #################
		// # textFieldTrg  #
		// #################
		Component textFieldTrg = target.getComponent(3);
		if (textFieldTrg.isVisible()) textFieldTrg.setBounds(insets_A.left + (8+_00_01_width), insets_A.top+32, _01_01_width, constant_C01);

		// ##################
		// # button_d_2_Tok #
		// ##################
		Component button_d_2_Tok = target.getComponent(4);
		// Placed at x = 8 + 120 + 536 = 664, right after the text field on row 2.
		if (button_d_2_Tok.isVisible()) button_d_2_Tok.setBounds(insets_A.left + (8+(_00_01_width+_01_01_width)), insets_A.top+32, _01_02_width, constant_C01);

		// ##################
		// # button_d_3_Tug #
		// ##################
		Component button_d_3_Tug = target.getComponent(5);
		// The third-row buttons use absolute x values 496 and 592 (496 + 96), which end at 688,
		// the edge of the text-field column.
		if (button_d_3_Tug.isVisible()) button_d_3_Tug.setBounds(insets_A.left+496, insets_A.top+32+constant_C01, _01_03_width, constant_C01);
		
		// ##################
		// # button_d_3_Sug #
		// ##################
		Component button_d_3_Sug = target.getComponent(6);
		if (button_d_3_Sug.isVisible()) button_d_3_Sug.setBounds(insets_A.left+592, insets_A.top+32+constant_C01, _01_04_width, constant_C01);

		// ##################
		// # button_d_3_Tok #
		// ##################
		Component button_d_3_Tok = target.getComponent(7);
		if (button_d_3_Tok.isVisible()) button_d_3_Tok.setBounds(insets_A.left+8+(_00_01_width+_01_01_width), insets_A.top+8, _01_05_width, constant_C01);
		
		// ###################
		// # checkbox_d_3_2  #
		// ###################
		Component checkbox_d_3_2 = target.getComponent(8);
		if (checkbox_d_3_2.isVisible()) checkbox_d_3_2.setBounds(insets_A.left+8+_00_01_width, insets_A.top+8+(constant_C01*2), _01_06_width, constant_C01);

		// ###################
		// # checkbox_d_3_3  #
		// ###################
		Component checkbox_d_3_3 = target.getComponent(9);
		// x 328 is 128 + 192 + 8, leaving an 8-unit gap after checkbox_d_3_2.
		if (checkbox_d_3_3.isVisible()) checkbox_d_3_3.setBounds(insets_A.left+328, insets_A.top+8+(constant_C01*2), _01_07_width, constant_C01);
		
	}
}

/*
 * Bundles a Properties object with two Swing combo boxes; the constructor stores all three
 * references exactly as passed.
 */
package yx.pelrerel.types;

import java.util.Properties;

import javax.swing.JComboBox;

public final class PropsTwoCombos{
	public Properties props;
	public JComboBox firstCombo;
	public JComboBox secondCombo;
	public PropsTwoCombos(Properties prop, JComboBox firstJcb, JComboBox secondJcb	){
		props=null;
		firstCombo=null;
		secondCombo=null;
		props=prop;
		firstCombo=firstJcb;
		secondCombo=secondJcb;

	}	
}

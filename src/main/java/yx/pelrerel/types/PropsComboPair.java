/*
 * Bundles a Properties object with one Swing combo box, both stored as given.
 */
package yx.pelrerel.types;

import java.util.Properties;

import javax.swing.JComboBox;

public final class PropsComboPair{
	public Properties props;
	public JComboBox combo;
	public PropsComboPair(Properties prop, JComboBox jcb	){
		props=null;
		combo=null;
		props=prop;
		combo=jcb;

	}	
}

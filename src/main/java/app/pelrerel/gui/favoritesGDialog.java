/*
 * Modal dialog for choosing a favorites group from an editable combo or typing a new one; the
 * combo is filled with the distinct, sorted group names in AppConfig.favorites. setLabel changes
 * the prompt text. The combo, OK and Cancel all go through actionPerformed, which keeps grp
 * current, and OK and Cancel both dispose the dialog. Callers read getGroup and cancelled after it
 * closes.
 */
package app.pelrerel.gui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

import app.pelrerel.AppConfig;
import app.pelrerel.FileUtils;
import app.pelrerel.UiResources;
import app.pelrerel.util.FavoritesConfigList;
import app.pelrerel.yxIxanosMain;

public class favoritesGDialog extends JDialog implements ActionListener {
	private static final long serialVersionUID = 81L;
	JLabel groupsLabel;
	public JComboBox combo_d_1_1;
	JButton cancelButton,okButton;
	/**
	 * Chosen group; blank or null reads back as "Default".
	 */
	private String grp="Default";
	/**
	 * Last combo selection seen, used to skip repeated reports of the same item.
	 */
	private Object oldItem;
        /**
         * Set true only by Cancel.
         */
        public boolean cancelled=false;
        yxIxanosMain parent;

	
	public void setGroup(String srcGrp){ grp=srcGrp; }
	public String getGroup(){
		if(FileUtils.isBlank(grp)) return "Default";

		return grp;
	}
	/**
	 * A null or blank label restores the default prompt.
	 */
	public void setLabel(String lbl)
	{
		groupsLabel.setText(FileUtils.isBlank(lbl)?
                "Favorites Group :":
                lbl);
	}
	/**
	 * The second argument becomes the title and the dialog is always modal; parent2 must be a
	 * yxIxanosMain, since it is cast.
	 */
	public favoritesGDialog(JFrame parent2,String modality)
	{
		super(parent2,modality,true);
		parent=(yxIxanosMain)parent2;
		FixedSizeLayout fixedSizeLayout=new FixedSizeLayout();
		
		getContentPane().setFont(UiResources.bookAntiquaFont12);
		getContentPane().setLayout(fixedSizeLayout);
		groupsLabel=new JLabel("Favorites Group :");
		getContentPane().add(groupsLabel);
		cancelButton=new JButton("Cancel");
		cancelButton.addActionListener(this);  
		getContentPane().add(cancelButton);
		okButton=new JButton("OK");
		okButton.addActionListener(this);  
		getContentPane().add(okButton);

		combo_d_1_1=new JComboBox();
		combo_d_1_1.setEditable(true);
		combo_d_1_1.addActionListener(this);
                
                // Walk the keys and look up each stored value, because the group name is parsed
                // from the value; a blank name counts as "Default".
                Enumeration en=AppConfig.favorites.keys();
                String favorite,value,group;
                Vector groups=new Vector();
                
                while(en.hasMoreElements())
                {
                    favorite=String.valueOf(en.nextElement());
                    value=AppConfig.favorites.getProperty(favorite);
                    FavoritesConfigList.getComment(value);
                    if(FileUtils.isBlank(group=
                            FavoritesConfigList.getGroupName(value)))
                        group="Default";
                    if(!groups.contains(group)) groups.addElement(group);
                }
                Object[] sortedObjects=groups.toArray();
                // Natural String order puts uppercase first, so "work", "Default" and "Music"
                // become "Default", "Music", "work".
                Arrays.sort(sortedObjects);
                
                Vector v1=new Vector();
                for(int i1=0;i1<sortedObjects.length;i1++)
                {
                    v1.add(""+sortedObjects[i1]);
                }
                DefaultComboBoxModel dm=new DefaultComboBoxModel(v1);
                combo_d_1_1.setModel(dm);

                // The combo model holds its own vector v1, so clearing these only drops the
                // temporary references.
                groups.removeAllElements();
                if(sortedObjects!=null&&
                    sortedObjects.length>0)
                {
                            for(int i1=sortedObjects.length-1;i1>-1;i1--)
                            {
                                sortedObjects[i1]=null;
                            }
                }

	   	getContentPane().add(combo_d_1_1);

		setSize(getPreferredSize());
	        addWindowListener(new FavoritesCloseAdapter(this));
                // Must follow all the add calls, because only components present now receive the
                // Enter-key listener.
                processKeyEvent();
	}
        public void processKeyEvent()
        {
                Component[] components=getContentPane().getComponents();
                for(int i=0;i<components.length;i++)
                {
                    components[i].addKeyListener(
                            new FavoritesEnterKeyAdapter2(this));
                }

        }
	 @Override
	 public void actionPerformed(ActionEvent e) 
	 {

		 if(e.getSource() == cancelButton)
		 {
			 // Cancel stores an empty group, so getGroup still returns "Default"; only cancelled
			 // tells a cancel apart from choosing "Default".
			 setGroup("");
                         cancelled=true;
			 dispose();
			 return;
		 }

		 if(e.getSource() == okButton)
		 {
			// A null editor item stores "Default"; otherwise the model's selected item is taken.
			if(combo_d_1_1.getEditor().getItem()==null)
                        {
                            setGroup("Default");
                        }else
                        {
                            setGroup("" + combo_d_1_1.getModel().
                                    getSelectedItem());
                        }
			dispose();
			return;
		 }
		
                 if (e.getSource() == combo_d_1_1)
                 {
                    // The combo fires on selection and on committed edits; the current item is
                    // stored as the group straight away.
                    Object src = combo_d_1_1.getModel().getSelectedItem();
                    setGroup("" + src);
                    
                    // isEq is true when the same item is reported again, for example "Music" right
                    // after "Music".
                    boolean isEq=src.equals(oldItem);
                    oldItem = src;

                     // An edit stores the model's selection again, while a change stores the item
                     // only when it differs from the last one.
                     if ("comboBoxEdited".equals(e.getActionCommand()))
                     {
                         setGroup("" + combo_d_1_1.getModel().getSelectedItem());

                     } else if ("comboBoxChanged".equals(e.getActionCommand()))
                     {
                         if(!isEq)
                         {
                            setGroup("" +src);
                         }
                    }
                 }

         }	
	
}

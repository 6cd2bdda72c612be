/*
 * Rewrites the leading root of favorite paths held by the components of the panel's dlg. A
 * twoEntries dialog asks for an old and a new root; each CircleAttributes component whose favorite
 * starts with the old root, ignoring case, gets that prefix replaced by the new root. The number
 * of changed favorites is then shown in a result message.
 */
package app.pelrerel.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.pelrerel.FileUtils;
import app.pelrerel.yxIxanosMain;

/**
 * This is the ActionListener responsible for transforming
 * the roots of the existing shortcuts
 */
final class TransformShortcutsListener implements ActionListener
{
	/**
	 * Taken from yxThemesPanel's assertion status, so the type check in the loop only runs when
	 * assertions are enabled for that class.
	 */
	private static boolean assertionsDisabled = !yxThemesPanel.class.desiredAssertionStatus();
	private yxThemesPanel panel = null;
	
	TransformShortcutsListener(yxThemesPanel panelArg) { panel = panelArg; }
	
	
	public final void actionPerformed(ActionEvent ae)
	{
		//-- Get the Prefixes
		String iniStr1 = "";
		String iniStr2 = null;
		
		twoEntries dlg01;
		
		//-- Launch the Dialog
		GuiUtils.centerOnParent(
				(Container) (dlg01 = new twoEntries(yxIxanosMain.mainWindow,"Select the Root to transform : ", iniStr1,
						null,
						1, 1, false)));
		
		dlg01.setResizable(false);		
		dlg01.setVisible(true);

		//-- Get the Result
		iniStr1 = dlg01.getFile01();
		// Both values are read back from the dialog once it has been shown.
		iniStr2 = dlg01.getFile02();
		
		// A blank value in either field counts as a cancel: the main buttons are enabled again and
		// no favorite is changed.
		if (FileUtils.isBlank(iniStr1) || FileUtils.isBlank(iniStr2))
		{
			yxIxanosMain.enableButtons();
			if (FileUtils.verbose) System.out.println("[yxThemesPanel  --  actionPerformed] END [Cancelled by User]");
			return;
		}
		
		
		int lCtr = 0;
		int i = 0;
		String lMem = "";
		Component lObj = null;
		CircleAttributes objAtr = null;

		// getComponents is called on every pass, so each step reads the container's current
		// components.
		while ( i < panel.dlg.getComponents().length ) {
		  //-- retrieve the Components (Favorites)
		  lObj = panel.dlg.getComponents()[i];

		  //-- Verbose/Logging
		  if (FileUtils.verbose) System.out.println("...processing Component [" + i + "]=" + ((lObj==null) ? "null" : lObj.getName()) + " HASH=" + lObj.hashCode());

		  //-- Verification (only when assertions are enabled for yxThemesPanel)
		  if (!assertionsDisabled && !(lObj instanceof yxCircle) && !(lObj instanceof yxRectangle))
		  {
			  // With assertions on, any component other than yxCircle or yxRectangle stops the
			  // run, keeping favorites already rewritten.
			  throw new AssertionError("[Transformations]: Unexpected Object -type found");
		  }
		  if (lObj instanceof CircleAttributes)
		  {
			  objAtr = (CircleAttributes) lObj;
			  lMem = objAtr.getFavorite();
			  if (FileUtils.hasText(lMem))
			  {
				  lObj = null;
				  
				  //-- Process (case insensitive)
				  if (lMem.toLowerCase().startsWith(iniStr1.toLowerCase()))
				  {
					  lCtr++;
					  // Example: old root "/home/a", new root "/mnt/b", favorite "/HOME/a/f.txt"
					  // becomes "/mnt/b/f.txt"; the tail is cut at the old root's length and keeps
					  // its own case.
					  objAtr.setFavorite(iniStr2 + lMem.substring(iniStr1.length()));
				  }
			  }
		  }
		  i++;
		}// end <while>

		//-- Prepare the MULTILINE INFO DISPLAY...
		String builder = "\n [" + lCtr + "] shortcuts have been transformed. " + "\n\n" +
		                 " from:" + "\n\n" +
		                 " [" + iniStr1 + "]\n\n" +
		                 " to:" + "\n\n" +
		                 " [" + iniStr2 + "]";
		
		// The count covers only rewritten favorites; components with no favorite text or no
		// matching prefix are not counted.
		DialogHelper.showMessage(yxIxanosMain.mainWindow, builder, "RESULTS");
	}
}

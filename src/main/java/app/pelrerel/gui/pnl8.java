/*
 * Shows the help pages in a read-only HTML pane inside a titled scroll pane, starting at
 * helpfiles/hlp/index.html under the application's run directory. The pane uses HTMLEditorKit2,
 * whose documents load synchronously, so setPage returns only once a page is read. The panel
 * listens to its own pane: activated links navigate, frame links go to the document, and entering
 * or leaving a link only logs in debug mode. Any load error is printed and the panel is still
 * built, just without the page.
 */
package app.pelrerel.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

import app.pelrerel.AppConfig;
import app.pelrerel.FileUtils;
import app.pelrerel.UiResources;

/**
 * Help browser 
 *
 */
public class pnl8 extends JPanel implements HyperlinkListener
{
	private static final long serialVersionUID = 8L;
	
	JEditorPane editorPane_1_8 = null;
	JScrollPane sp_textPane_1_8 = null;
	
	
	public pnl8()
	{
	    super();

		if (FileUtils.debugMode)
		{
			System.out.println("[pnl8  --  preparePnl8] START");
		}
		
		String url = "";

		try
		{
			editorPane_1_8 = new JEditorPane();
			// Nothing is inserted between the run directory and the path, so getRunDir must end
			// with a separator; e.g. /opt/app/ yields file:/opt/app/helpfiles/hlp/index.html.
			url = "file:" + AppConfig.getRunDir() + "helpfiles/hlp/index.html";
			
			URL page = new URL(url);
			
			editorPane_1_8.setEditable(false);			
	        JEditorPane.registerEditorKitForContentType("text/html", "HTMLEditorKit2");
	        
	        // The kit must be set before setPage, since the pane builds the text/html document
	        // through this kit.
	        editorPane_1_8.setEditorKitForContentType(
	                "text/html", new HTMLEditorKit2(this));
	        
	        editorPane_1_8.addHyperlinkListener(this);

	        if (FileUtils.debugMode)
	        {
	        	System.out.println("...reading the page from URL");
	        }
			editorPane_1_8.setPage(page);
			
		}
		catch (Exception e)
		{
			// A bad URL or unreadable file lands here; the scroll pane below still wraps the
			// editor pane, which then stays empty.
			if (FileUtils.debugMode)
			{
				System.out.println("[pnl8  --  preparePnl8] ERROR 01");
			}
			e.printStackTrace();
		}		
		
		sp_textPane_1_8 = new JScrollPane();
		sp_textPane_1_8.getViewport().add(editorPane_1_8);
		
		// Default border :: etched, lowered
		Border empty = BorderFactory.createEtchedBorder();
		sp_textPane_1_8.setBorder(BorderFactory.createTitledBorder(empty, "Help Screen", TitledBorder.LEFT, TitledBorder.CENTER));	
		
		editorPane_1_8.setBackground(Color.WHITE);
		editorPane_1_8.setForeground(Color.BLACK);


		this.setLayout(new BorderLayout());
		this.setFont(UiResources.bookAntiquaFont12);
		this.setBorder(new TitledBorder(""));
		this.add(sp_textPane_1_8, BorderLayout.CENTER);

		if (FileUtils.debugMode)
		{
			System.out.println("[pnl8  --  preparePnl8] END");
		}
	}

	@Override
	public void hyperlinkUpdate(HyperlinkEvent event)
	{
		if (FileUtils.debugMode)
		{
			System.out.println("@@@ HYPERLINK EVENT:" + event);
		}
		
		if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
		{
			if (FileUtils.debugMode)
			{
				System.out.println("@@@ HYPERLINK EVENT: ACTIVATED");
			}
	          
			// Frame-targeted links are handed to the document; other activated links load the
			// linked page.
			if (event instanceof HTMLFrameHyperlinkEvent)
			{	    		  
				((HTMLDocument)editorPane_1_8.getDocument()).processHTMLFrameHyperlinkEvent(
	            	(HTMLFrameHyperlinkEvent)event);
			}
			else
			{
				try
				{
					// A failed link load only prints the trace; the exception goes no further.
					editorPane_1_8.setPage(event.getURL());
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		else if (event.getEventType() == HyperlinkEvent.EventType.ENTERED)
		{
			if (FileUtils.debugMode)
			{
				System.out.println("@@@ HYPERLINK EVENT: ENTERED");
			}
		}
		else if (event.getEventType() == HyperlinkEvent.EventType.EXITED)
		{
			if (FileUtils.debugMode)
			{
				System.out.println("@@@ HYPERLINK EVENT: EXITED");
			}
		}
	}
}

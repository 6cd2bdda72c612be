/*
 * Editor kit whose documents get a negative asynchronous load priority, which makes
 * JEditorPane.setPage read the whole page on the calling thread before returning instead of in the
 * background.
 */
package app.pelrerel.gui;

import javax.swing.text.Document;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

public class HTMLEditorKit2 extends HTMLEditorKit
{
	private static final long serialVersionUID = 898989898L;
	
	final pnl8 helpPanel;
	
	public HTMLEditorKit2(pnl8 helpPnl)
	{
		super();
		helpPanel = helpPnl;
	}

    @Override
    public Document createDefaultDocument() {
      HTMLDocument doc = (HTMLDocument) super.createDefaultDocument();
      // load the document synchronously
      doc.setAsynchronousLoadPriority(-1);

      return doc;
    }
  }

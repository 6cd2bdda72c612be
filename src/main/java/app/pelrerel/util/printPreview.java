/*
 * Renders each page of the Printable once, at full page size, into an off-screen image, stopping
 * at five pages or at the first index the Printable reports missing. Each image goes into a
 * PagePreview, which keeps the full-size source and draws a scaled copy, so rescaling never calls
 * the Printable again. PreviewContainer arranges the pages in a grid whose column count follows
 * the width of its parent, the scroll pane's viewport.
 */
package app.pelrerel.util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.border.MatteBorder;

import app.pelrerel.UiResources;

/**
 * A window showing the first pages of a Printable on the default page, with Print, Close and a
 * scale box. PageUp/PageDown page through the preview.
 */
public class printPreview extends JFrame {

	private static final long serialVersionUID = 2340L;

	/** At most this many pages are drawn into the preview. */
	private static final int MAX_PAGES = 5;

	/** The PageFormat orientation used for the preview and for printing. */
	int m_orientation;
	JComboBox m_cbScale;
	PreviewContainer m_preview;

	public printPreview(Printable target, String title, int orientation) {
		super(title);
		m_orientation = orientation;
		setSize(UiResources.largeWindowSize);

		JToolBar tb = new JToolBar();
		JButton bt = new JButton("Print");
		bt.addActionListener(new PrintPreviewPrintListener(this, target));
		tb.add(bt);
		bt = new JButton("Close");
		bt.addActionListener(new PrintPreviewCloseListener(this));
		tb.add(bt);
		tb.addSeparator();
		// Editable, so a scale can be typed as well as picked; the 50 % preselected here matches
		// the scale the pages are first drawn at.
		m_cbScale = new JComboBox(new String[] { "10 %", "25 %", "50 %", "75 %", "100 %" });
		m_cbScale.setSelectedItem("50 %");
		m_cbScale.setEditable(true);
		m_cbScale.setMaximumSize(m_cbScale.getPreferredSize());
		m_cbScale.addActionListener(new PrintPreviewScaleListener(this));
		tb.add(m_cbScale);
		getContentPane().add(tb, BorderLayout.NORTH);

		m_preview = new PreviewContainer();
		PageFormat pf = PrinterJob.getPrinterJob().defaultPage();
		// Orientation is set before width and height are read, so they come out already swapped
		// for landscape.
		pf.setOrientation(orientation);
		int w = (int) pf.getWidth();
		int h = (int) pf.getHeight();
		try {
			// The size check skips drawing when the page has no area, since BufferedImage rejects
			// a zero width or height.
			for (int pageIndex = 0; w > 0 && h > 0 && pageIndex < MAX_PAGES; pageIndex++) {
				BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
				Graphics g = img.getGraphics();
				// A new TYPE_INT_RGB image starts black, so it is painted white first.
				g.setColor(Color.WHITE);
				g.fillRect(0, 0, w, h);
				int result = target.print(g, pf, pageIndex);
				g.dispose();
				// The image drawn for the first missing index is dropped.
				if (result != Printable.PAGE_EXISTS) break;
				PagePreview pp = new PagePreview(img);
				pp.setScaledSize(50);
				m_preview.add(pp);
			}
		} catch (PrinterException e) {
			e.printStackTrace();
		}

		// The scroll pane makes the viewport the container's parent, whose width columns reads.
		getContentPane().add(new JScrollPane(m_preview), BorderLayout.CENTER);
		// The listeners give the focus to the preview's third ancestor, the content pane.
		PreviewPageKeyListener keys = new PreviewPageKeyListener();
		keys.setContainer(m_preview);
		getContentPane().addKeyListener(keys);
		addWindowFocusListener(new PrintPreviewFocusListener(this));
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setVisible(true);
	}

	/**
	 * One page drawn at full size once, shown scaled.
	 */
	static class PagePreview extends JPanel {

		private static final long serialVersionUID = 2341L;
		private BufferedImage m_source;
		private BufferedImage m_img;

		PagePreview(BufferedImage source) {
			m_source = source;
			setBackground(Color.WHITE);
			setBorder(new MatteBorder(1, 1, 2, 2, Color.BLACK));
		}

		/** Scales the page to the given percent of its full size. */
		void setScaledSize(int scale) {
			// setScaledSize must run before the page is sized or painted, as m_img is set only
			// here. Integer percent: a 612-pixel width at 25 gives 153; Math.max keeps each side
			// at least one pixel.
			int w = Math.max(1, m_source.getWidth() * scale / 100);
			int h = Math.max(1, m_source.getHeight() * scale / 100);
			BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = img.createGraphics();
			g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
			g.drawImage(m_source, 0, 0, w, h, null);
			g.dispose();
			m_img = img;
		}

		public Dimension getPreferredSize() {
			Insets ins = getInsets();
			return new Dimension(m_img.getWidth() + ins.left + ins.right, m_img.getHeight() + ins.top + ins.bottom);
		}

		public Dimension getMaximumSize() {
			return getPreferredSize();
		}

		public Dimension getMinimumSize() {
			return getPreferredSize();
		}

		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			g.drawImage(m_img, getInsets().left, getInsets().top, this);
		}
	}

	/**
	 * Lays the pages out in rows, as many per row as the viewport width holds.
	 */
	static class PreviewContainer extends JPanel {

		private static final long serialVersionUID = 2342L;
		private static final int H_GAP = 16;
		private static final int V_GAP = 10;

		private int columns(Dimension page) {
			// A 700-wide viewport and 309-wide pages give (700 - 16) / (309 + 16) = 2 columns; at
			// least one column even when the viewport is narrower than a page.
			return Math.max((getParent().getWidth() - H_GAP) / (page.width + H_GAP), 1);
		}

		public Dimension getPreferredSize() {
			int n = getComponentCount();
			Insets ins = getInsets();
			if (n == 0) return new Dimension(H_GAP + ins.left + ins.right, V_GAP + ins.top + ins.bottom);
			Dimension page = getComponent(0).getPreferredSize();
			int nCol = columns(page);
			// Rounds up: five pages in two columns need three rows.
			int nRow = (n + nCol - 1) / nCol;
			return new Dimension(nCol * (page.width + H_GAP) + H_GAP + ins.left + ins.right,
					nRow * (page.height + V_GAP) + V_GAP + ins.top + ins.bottom);
		}

		public Dimension getMaximumSize() {
			return getPreferredSize();
		}

		public Dimension getMinimumSize() {
			return getPreferredSize();
		}

		public void doLayout() {
			int n = getComponentCount();
			if (n == 0) return;
			Insets ins = getInsets();
			// Every page takes the first page's size, as all were drawn from the same PageFormat.
			Dimension page = getComponent(0).getPreferredSize();
			int nCol = columns(page);
			for (int i = 0; i < n; i++) {
				Component comp = getComponent(i);
				// Page i goes to column i % nCol and row i / nCol, each cell a gap after the last.
				comp.setBounds(ins.left + H_GAP + (i % nCol) * (page.width + H_GAP),
						ins.top + V_GAP + (i / nCol) * (page.height + V_GAP), page.width, page.height);
			}
		}
	}
}

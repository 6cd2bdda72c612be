/*
 * Static wrappers around JOptionPane that can be called from any thread. On the event dispatch
 * thread each one shows its dialog directly. Otherwise it hands a task to
 * SwingUtilities.invokeAndWait, blocks until that task finishes and reads the answer from a
 * one-element array. When invokeAndWait fails, the error is printed and the caller gets the
 * array's initial value: null for text or -99 for option indexes. Message text goes into a
 * read-only monospaced text area inside a scroll pane.
 */
package app.pelrerel.gui;

import java.awt.Container;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import app.pelrerel.UiResources;

public final class DialogHelper
{
    /**
     * Returns the chosen entry of options as a string, or null when the user cancels or the
     * hand-off fails.
     */
    public static String showInput(Container container, String message, String title, Object[] options)
    {
        if (SwingUtilities.isEventDispatchThread())
        {
            return showInputDialog(container, message, title, options);
        }
        
        // The answer comes back through this array because the dialog runs on another thread, and
        // it stays null unless the task fills it.
        String[] selectedValue = new String[1];
        
        try 
        {
            SwingUtilities.invokeAndWait(new StringArrayDialogTask(selectedValue, container, message, title, options));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        return selectedValue[0];
    }
    
    static String showInputDialog(Container container, String message, String title, Object[] options)
    {
        String selectedValue = null;
        Object tempValue;
        
        // options[0] is preselected, so options must hold at least one entry, and the user picks
        // from options rather than typing free text.
        tempValue = JOptionPane.showInputDialog(container, message, title, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
        
        // A null return means the dialog was cancelled or closed.
        if (tempValue != null)
          selectedValue = String.valueOf(tempValue);
        
        return selectedValue;
    }
    
    private static int showTextOptions(Container container, String message, String title, int rows, int columns, Object[] options)
    {
        if (SwingUtilities.isEventDispatchThread())
        {
            return showSizedIntDialog(container, message, title, 15, columns, options);
        }
        else
        {
            int[] result = new int[1];
            // -99 lies outside what showOptionDialog can return (an option index, or -1 when
            // closed), so it marks a call that produced no answer.
            result[0] = -99;
         
            try 
            {
                SwingUtilities.invokeAndWait(new SizedIntDialogTask(result, container, message, title, columns, options));
            }
             catch (Exception e)
             {
                 e.printStackTrace();
             }
 
            return result[0];
        }
    }
    
    /**
     * Returns 0 for OK, 1 for CANCEL, -1 if the dialog is closed without a choice, or -99 if the
     * hand-off fails.
     */
    public static int showOkCancelWidth(Container container, String message, String title, int width)
    {
                Object[] options = {"OK", "CANCEL"};
                return showTextOptions(container, message, title, 15, width, options);
    }
    
    public static int showOkCancel(Container container, String message, String title)
    {
                return showOkCancelWidth(container, message, title, 80);
    }
    
    static int showSizedIntDialog(Container c, String m, String t, int rows, int cols, Object[] options)
    {
        JTextArea area = new JTextArea();
        area.setEditable(false);
        area.setText(m);
        // Moving the caret to 0 keeps the view scrolled to the first line of the message.
        area.setCaretPosition(0);
        // The row count is capped by the message's own line count. A 3-line message gets 3 rows,
        // while a 40-line message gets the given maximum and scrolls.
        area.setRows(Math.min(rows, area.getLineCount()));
        area.setColumns(cols);
        area.setFont(UiResources.monospacedFont12);
        JScrollPane scroller = new JScrollPane(area);
        
        // Because explicit options are given, the buttons come from options and the result is the
        // index of the pressed button, or -1 when the dialog is closed. options[0] is the default
        // button.
        return JOptionPane.showOptionDialog(c, scroller, t, JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
    }
    
    public static int showTextOptionsSized(Container container, String message, String title, int width, Object[] options)
    {
        if (SwingUtilities.isEventDispatchThread())
        {   
        	// On the dispatch thread the text area is fixed at 15 rows by 80 columns.
        	return showIntDialog(container, message, title, 15, 80, options);
        }
        else
        {
            int[] result = new int[1];
            result[0] = -99;
         
            try 
            {
                SwingUtilities.invokeAndWait(new DefaultSizeIntDialogTask(result, container, message, title, options));
            }
             catch (Exception e)
             {
                 e.printStackTrace();
             }
 
            return result[0];
        }
    }
    
    static int showIntDialog(Container container, String message, String title, int rows, int columns, Object[] options)
    {
        JTextArea area = new JTextArea();
        area.setEditable(false);
        area.setText(message);
        area.setCaretPosition(0);
        area.setRows(Math.min(rows, area.getLineCount()));
        area.setColumns(columns);
        area.setFont(UiResources.monospacedFont12);
        JScrollPane scroller = new JScrollPane(area);
        
        return JOptionPane.showOptionDialog(container, scroller, title, JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
    }
    
    /**
     * Returns the typed text, or null if the user cancels or the hand-off fails.
     */
    public static String showTextInput(Container container, String message, String title, int width)
    {
        if (SwingUtilities.isEventDispatchThread())
        {   
        	return showTextInputNow(container, message, title, width);
        }
        
        String[] result = new String[1];
        
        try 
        {
            SwingUtilities.invokeAndWait(new DialogResultTask(result, container, message, title, width));
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        }
        
        return result[0];
    }
    
    public static String showTextInputDefault(Container container, String message, String title)
    {
    	return showTextInput(container, message, title, 500);
    }
    
    static String showTextInputNow(Container container, String message, String title, int width)
    {
    	JLabel label = new JLabel(message);
		// The font is set before the preferred size is read, so the measured height matches the
		// monospaced font.
		label.setFont(UiResources.monospacedFont12);
		label.setBorder(BorderFactory.createEmptyBorder());
		
		//...fixing the label to the given width and its preferred height
		int h2 = (int) label.getPreferredSize().getHeight();
		// Setting the minimum, preferred and maximum size to the same value pins the label at
		// width pixels and its measured height, for example 500 wide from showTextInputDefault.
		Dimension dimension = new Dimension(width, h2);
		label.setMinimumSize(dimension);
		label.setPreferredSize(dimension);
		label.setMaximumSize(dimension);
		
		JScrollPane scroller = new JScrollPane(label);
		// The scroll pane holding the label is passed as the message, and the returned string is
		// the content of the text field.
		return JOptionPane.showInputDialog(container, scroller, title);
    }
    
    public static int showOptionsSized(Container container, String message, String title, int width, Object[] options)
    {
        if (SwingUtilities.isEventDispatchThread())
        {   
        	return showOptionDialog(container, message, title, 15, 80, options);
        }
        else
        {
            int[] result = new int[1];
            result[0] = -99;
         
            try 
            {
                SwingUtilities.invokeAndWait(new DefaultSizeOptionDialogTask(result, container, message, title, options));
            }
             catch (Exception e)
             {
                 e.printStackTrace();
             }
 
            return result[0];
        }
    }
    
    /**
     * Returns 0 for YES, 1 for NO, -1 when the dialog is closed, or -99 if the hand-off fails.
     */
    public static int showYesNo(Container container, String message, String title)
    {
        Object[] options = {"YES", "NO"};
        return showOptionsSized(container, message, title, 15, options);
    }

    public static int showYesNoDefault(Container container, String message, String title)
    {
        return showYesNo(container, message, title);
    }
    
    static int showOptionDialog(Container c, String m, String t, int rows, int cols, Object[] options)
    {
        JTextArea area = new JTextArea();
        area.setEditable(false);
        area.setText(m);
        area.setCaretPosition(0);
        area.setRows(Math.min(rows, area.getLineCount()));
        area.setColumns(cols);
        area.setFont(UiResources.monospacedFont12);
        JScrollPane scroller = new JScrollPane(area);
        
        return JOptionPane.showOptionDialog(c, scroller, t, JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
    }
    
    /**
     * Blocks until the message dialog is dismissed, whichever thread calls it.
     */
    public static void showMessageSized(Container container, String message, String title, int rows, int width)
    {
        if (SwingUtilities.isEventDispatchThread())
        {
            showMessageDialog(container, message, title, rows, width);
        }
        else
        {
            try 
            {
                SwingUtilities.invokeAndWait(new VoidDialogTask(container, message, title, rows, width));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    public static void showMessage(Container container, String message, String title)
    {
        showMessageSized(container, message, title, 15, 80);
    }
    
    static void showMessageDialog(Container c, String m, String ttl, int rows, int cols)
    {
        JTextArea area = new JTextArea();
        area.setEditable(false);
        area.setText(m);
        area.setCaretPosition(0);
        area.setRows(Math.min(rows, area.getLineCount()));
        area.setColumns(cols);
        area.setFont(UiResources.monospacedFont12);
        JScrollPane scroller = new JScrollPane(area);
        
        // PLAIN_MESSAGE shows the dialog without an icon.
        JOptionPane.showMessageDialog(c, scroller, ttl, JOptionPane.PLAIN_MESSAGE);
    }
}

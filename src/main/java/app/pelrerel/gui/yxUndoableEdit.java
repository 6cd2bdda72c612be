/*
 * Holds one SQL text change as a before/after pair. doUndo returns the text as it was before the
 * change and doRedo the text after it, leaving the caller to load either into the editor; the
 * stored strings are not changed after construction.
 */
package app.pelrerel.gui;

import javax.swing.undo.AbstractUndoableEdit;

class yxUndoableEdit extends AbstractUndoableEdit
{
    private static final long serialVersionUID = 6234597L;

    final pnl4 editor;

    private String oldSql;

    private String newSql;

    public yxUndoableEdit(pnl4 editor, String old, String newSql1)
    {
        super();
        this.editor = editor;
        this.oldSql = old;
        this.newSql = newSql1;
    }

    public boolean canRedo()
    {
        return true;
    } // end of method

    public boolean canUndo()
    {
        return true;
    } // end of method

    public String getPresentationName()
    {
        return "SQL Statement Change";
    } // end of method

    public String doRedo()
    {
        return this.newSql;
    }

    public String doUndo()
    {
        return this.oldSql;
    }

}

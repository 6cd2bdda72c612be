/*
 * Keeps a separate linear undo history for each SQL section of a pnl4 editor. Each section has a
 * list of yxUndoableEdit entries and a cursor offset pointing at the last applied edit, so -1
 * means nothing to undo and size-1 means nothing to redo. addEdit records changes, while undo and
 * redo move the cursor of the editor's current section and load the stored SQL into the text pane.
 * The section methods keep both arrays aligned with the editor's section list. initialize must run
 * before any other call because the arrays start out null, and changes report undo/redo counts
 * back to pnl4.
 */
package app.pelrerel.gui;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.undo.AbstractUndoableEdit;

import app.pelrerel.FileUtils;

public class yxUndoManager extends AbstractUndoableEdit
{
    private static final long serialVersionUID = 6234595L;

    /**
     * Supplies the file name, section list and current section index, and receives text reloads
     * and counter updates.
     */
    final pnl4 editor;

    /**
     * One edit list per section, indexed like editor.sqlSections; edits[k] holds yxUndoableEdit
     * entries, oldest first.
     */
    protected Vector[] edits;

    /**
     * Per section, the index in edits[k] of the last applied edit. The undo count is offset+1 and
     * the redo count is size-1-offset; for example, size 3 and offset 1 give 2 undos and 1 redo.
     */
    protected int[] queueOffsets;

    /**
     * Number of sections both arrays are sized for; the assertions expect it to match
     * editor.sqlSections.size().
     */
    private int sections = 0;

    private String fileName;

    public yxUndoManager(pnl4 editor)
    {
        super();
        this.editor = editor;
    }
    
    /**
     * Rebuilds empty histories sized to the editor's current sections and captures its file name.
     * Every cursor starts at -1 and both counters are shown as 0.
     */
    public void initialize()
    {
        if (FileUtils.verbose) System.out.println("...running Undo Initialization");

        this.fileName = editor.getFilename();
        this.sections = editor.sqlSections.size();
        
        assert sections > 0 : "00 incorrect number of sections [sections in class:" + this.sections + "][sections on UI:" + editor.sqlSections.size() + "]";
        
        // With assertions disabled, an editor with no sections still gets one empty history, so
        // index 0 stays valid.
        if (sections == 0) sections = 1;
        this.edits = new Vector[sections];
        
        this.queueOffsets = new int[sections];
        for (int i=0; i<sections; i++)
        {
            this.edits[i] = new Vector<yxUndoableEdit>();
            this.queueOffsets[i] = -1;
        }

        // Manage undo/redo counters:
        pnl4.updateUndoRedoCounts(editor,"0","0");
    }

    /**
     * Drops every section's history, then creates empty ones again through initialize, so the
     * section count is re-read from the editor.
     */
    public synchronized void discardAllEdits()
    {
    	synchronized (this.edits)
    	{
        	if (this.edits != null && this.edits.length > 0)
        	{
        		for (int i=0; i<this.edits.length;i++)
        		{
        			if (this.edits[i] != null)
        			{
        				this.edits[i].removeAllElements();
        				this.edits[i] = null;
        			}
        		}
        		this.edits = null;
        	}
    	}
    	this.queueOffsets = null;
    	initialize();
    }

    /**
     * Appends num empty histories after the existing ones, for sections added at the end of the
     * editor. A num of zero or less changes nothing, and the counters reset to 0 only when
     * something was added.
     */
    public synchronized void increaseNumberOfSections(int num)
    {
        if (FileUtils.verbose) System.out.println("01 [num:" + num + "]");
        if (FileUtils.verbose) System.out.println("01 [sections:" + this.sections + "]");
        if (FileUtils.verbose) System.out.println("01 [sections on UI:" + editor.sqlSections.size() + "]");
        if (FileUtils.verbose) System.out.println("01 [edits.length:" + this.edits.length + "]");
        if (FileUtils.verbose) System.out.println("01 [queueOffsets.length:" + this.queueOffsets.length + "]");

        assert (this.sections == editor.sqlSections.size()) : "01 incorrect number of sections [sections in class:" + this.sections + "][sections on UI:" + editor.sqlSections.size() + "]";

        if (num > 0)
        {
            // Arrays.copyOf keeps the existing entries and pads with null and 0, which the loop
            // below replaces with new lists and -1 cursors.
            this.edits = Arrays.copyOf(this.edits, this.edits.length + num);
            this.queueOffsets = Arrays.copyOf(this.queueOffsets, this.queueOffsets.length + num);

            for (int i=0; i<num; i++)
            {
                // Indexing starts at the old section count, so this loop must run before sections
                // is increased.
                this.edits[this.sections + i] = new Vector<yxUndoableEdit>();
                this.queueOffsets[this.sections + i] = -1;
            }
            
            this.sections += num;

            // Manage undo/redo counters:
            pnl4.updateUndoRedoCounts(editor,"0","0");
        }
    }

    /**
     * Deletes the history at position num and closes the gap, so later sections keep lining up
     * with the editor's list. An index out of range is ignored.
     */
    public synchronized void removeSection(int num)
    {
        if (FileUtils.verbose) System.out.println("02 [num:" + num + "]");
        if (FileUtils.verbose) System.out.println("02 [sections:" + this.sections + "]");
        if (FileUtils.verbose) System.out.println("02 [sections on UI:" + editor.sqlSections.size() + "]");
        if (FileUtils.verbose) System.out.println("02 [edits.length:" + this.edits.length + "]");
        if (FileUtils.verbose) System.out.println("02 [queueOffsets.length:" + this.queueOffsets.length + "]");

        if (num < 0 || num >= this.sections) return;

        //==========================================================
        // Case 1: num is smaller than the last section -----------
        // Shift all the sections to the left.
        //==========================================================
        if (num < this.sections-1)
        {
            // Each later history and cursor moves one slot left. For example, removing 1 of 4
            // copies slot 2 to 1 and slot 3 to 2, leaving slot 3 duplicated until it is cleared
            // below.
            for (int i=num; i<this.sections-1; i++)
            {
                this.edits[i] = this.edits[i+1];
                this.queueOffsets[i] = this.queueOffsets[i+1];
            }
        }

        // The last slot is cleared here and then trimmed away by the copies below, which shrink
        // both arrays by one.
        this.edits[this.sections-1] = null;
        this.queueOffsets[this.sections-1] = -1;


        this.edits = Arrays.copyOf(this.edits, this.sections - 1);
        this.queueOffsets = Arrays.copyOf(this.queueOffsets, this.sections - 1);
        
        // Now decrease the number of sections by one:
        this.sections--;

        assert (this.sections == editor.sqlSections.size()) : "02 incorrect number of sections [sections in class:" + this.sections + "][sections on UI:" + editor.sqlSections.size() + "]";

        // After the first section is removed, the counters show 0 rather than any remaining
        // section's counts.
        if (num == 0)
        {
            pnl4.updateUndoRedoCounts(editor,"0","0");
            return;
        }

        // Chooses which remaining section's counts to display: num itself if it is below the new
        // last index, otherwise the new last index. For example, removing 2 of 3 leaves 2 sections
        // and shows index 1.
        int indx = (num < this.sections-1) ? num : this.sections-1;
        String u = "" + (editor.undoMgr.queueOffsets[indx] + 1);
        String r = "" + (editor.undoMgr.edits[indx].size() - 1 - editor.undoMgr.queueOffsets[indx]);
        if (FileUtils.verbose) System.out.println("num=" + num + " indx=" + indx + " u=" + u + " r=" + r);
        pnl4.updateUndoRedoCounts(editor,u,r);
    } // end of method

    /**
     * Exchanges the histories and cursors of two sections, for sections moved in the editor.
     * Out-of-range indexes are ignored and the counters are left as they are.
     */
    public synchronized void swapSections(int num1, int num2)
    {
        if (FileUtils.verbose) System.out.println("03 [num1:" + num1 + "]");
        if (FileUtils.verbose) System.out.println("03 [num2:" + num2 + "]");
        if (FileUtils.verbose) System.out.println("03 [sections:" + this.sections + "]");
        if (FileUtils.verbose) System.out.println("03 [sections on UI:" + editor.sqlSections.size() + "]");
        if (FileUtils.verbose) System.out.println("03 [edits.length:" + this.edits.length + "]");
        if (FileUtils.verbose) System.out.println("03 [queueOffsets.length:" + this.queueOffsets.length + "]");

        assert (this.sections == editor.sqlSections.size()) : "03 incorrect number of sections [sections in class:" + this.sections + "][sections on UI:" + editor.sqlSections.size() + "]";

        if (num1 < 0 || num2 < 0 || num1 >= this.sections || num2 >= this.sections) return;

        Vector tmpEditArr = this.edits[num1];
        int tmpOffset = this.queueOffsets[num1];
        this.edits[num1] = this.edits[num2];
        this.queueOffsets[num1] = this.queueOffsets[num2];

        this.edits[num2] = tmpEditArr;
        this.queueOffsets[num2] = tmpOffset;
        
        return;
    } // end of method

    /**
     * Only updates the name printed in verbose messages; the histories are kept.
     */
    public void renameFilename(String fname)
    {
        this.fileName = fname;
    }
    
    /**
     * Records e as the new last applied edit of section index and always returns true. Any edits
     * that were undone in that section are discarded, so redo is no longer possible after a new
     * change.
     */
    public synchronized boolean addEdit(int index, yxUndoableEdit e)
    {
        assert (this.sections == editor.sqlSections.size()) : "04 incorrect number of sections [sections in class:" + this.sections + "][sections on UI:" + editor.sqlSections.size() + "]";

        synchronized (this.edits)
        {
            this.queueOffsets[index]++;
            if (FileUtils.verbose) System.out.println("addEdit              : [Filename=" + this.fileName + "][SectionIndex=" + index + "][offset=" + this.queueOffsets[index] + "]");
            // When the cursor has reached the end of the list, the new edit is appended.
            if (this.queueOffsets[index] == this.edits[index].size())
            {
                this.edits[index].addElement(e);
            }
            else if (this.queueOffsets[index] <= this.edits[index].size() - 1)
            {
                // When the cursor is inside the list, the new edit overwrites the slot at the new
                // cursor and every later entry is removed. For example, size 4 and cursor 1 give
                // cursor 2; slot 2 is replaced and one entry removed, leaving size 3 with counters
                // 3 and 0.
                this.edits[index].set(this.queueOffsets[index], e);
                int itemsToRemove = this.edits[index].size() - 1 - this.queueOffsets[index];
                if (FileUtils.verbose) System.out.println("undo added at: [sectionIndx" + index + "][sections" + this.sections
                        + "][queue offset:" + this.queueOffsets[index] + "]"
                        + "[queue size=" + this.edits[index].size() + "][number of items to remove:" + itemsToRemove + "]");
                for (int i=0; i<itemsToRemove; i++)
                {
                    if (FileUtils.verbose) System.out.println("removing old undo at offset: [i=" + i + "][count=" + itemsToRemove + "]["
                                        + (this.queueOffsets[index] + 1) + "]");
                    // Removing at cursor+1 each time works because later entries shift left after
                    // each removal.
                    this.edits[index].remove(this.queueOffsets[index] + 1);
                }
            }
            
            String u = "" + (this.queueOffsets[index] + 1);
            String r = "" + (this.edits[index].size() - 1 - this.queueOffsets[index]);

            // Manage undo/redo counters:
            pnl4.updateUndoRedoCounts(editor,u,r);
            
            return true;
        }
    } // end of method

// ============================== E  V  E  N  T    M  A  N  A  G  E  R ==============================

    public boolean canRedo()
    {
        // Returns true whatever the history state; the per-section checks are in
        // getNextRedoableEdit and getNextUndoableEdit.
        return true;
    } // end of method

    public boolean canUndo()
    {
        return true;
    } // end of method

    public void die()
    {
        return;
    } // end of method

    public boolean isSignificant()
    {
        return true;
    } // end of method

    public String getPresentationName()
    {
        // Fixed texts, not derived from any stored edit.
        return "yx dummy getPresentationName";
    } // end of method

    public String getRedoPresentationName()
    {
        return "yx dummy getRedoPresentationName";
    } // end of method

    public String getUndoPresentationName()
    {
        return "yx dummy getUndoPresentationName";
    } // end of method

    public String toString()
    {
        return super.toString();
    } // end of method

    /**
     * Re-applies the next edit of the editor's current section. The cursor moves forward one
     * place, that edit's new SQL is loaded into the text pane and marked as edited, and the
     * counters are refreshed. With nothing to redo, it only logs when verbose.
     */
    public synchronized void redo()
    {
        assert (this.sections == editor.sqlSections.size()) : "05 incorrect number of sections [sections in class:" + this.sections + "][sections on UI:" + editor.sqlSections.size() + "]";
    	int sectionIndex = editor.getSectionIndex();
        yxUndoableEdit s;
        if ((s = getNextRedoableEdit(sectionIndex)) != null)
        {
            assert (sectionIndex > -1) : "30 Wrong Section index : [indx:" + sectionIndex + "][sections=" + this.sections + "]";
            assert (this.queueOffsets[sectionIndex] > -2) : "31 Wrong Queue-offset  : [indx:" + sectionIndex + "][sections=" + this.sections + "][offsets=" + this.queueOffsets[sectionIndex] + "]";

            if (FileUtils.verbose) System.out.println("redo is being called : [Filename=" + this.fileName + "][SectionIndex=" + sectionIndex + "][queue offset=" + this.queueOffsets[sectionIndex] + "]");
            // The cursor moves before the text is loaded, so the counters below already describe
            // the new position; for example, with size 3, cursor 0 becomes 1, showing 2 undos and
            // 1 redo.
            this.queueOffsets[sectionIndex]++;
            String aString = s.doRedo();

            // Load the SQL into the Jtext.Document
            editor.reformatTextPane(editor.textpane_1_4, aString);
            editor.setSqlWasEdited(true);

            // Manage undo/redo counters:
            String u = "" + (this.queueOffsets[sectionIndex] + 1);
            String r = "" + (this.edits[sectionIndex].size() - 1 - this.queueOffsets[sectionIndex]);
            pnl4.updateUndoRedoCounts(editor,u,r);

        }
        else // Nothing left to redo
        {
            if (FileUtils.verbose) System.out.println("redo is null         : NULL");
        }
    } // end of method

    /**
     * Reverts the current section's last applied edit: the cursor steps back one place and that
     * edit's old SQL is loaded. At cursor -1 nothing happens apart from a verbose log.
     */
    public synchronized void undo()
    {
        assert (this.sections == editor.sqlSections.size()) : "06 incorrect number of sections [sections in class:" + this.sections + "][sections on UI:" + editor.sqlSections.size() + "]";
    	int sectionIndex = editor.getSectionIndex();
        yxUndoableEdit s;
        if ((s = getNextUndoableEdit(sectionIndex)) != null)
        {
            assert (sectionIndex > -1) : "20 Wrong Section index : [indx:" + sectionIndex + "][sections=" + this.sections + "]";
            assert (this.queueOffsets[sectionIndex] > -1) : "21 Wrong Queue-offset  : [indx:" + sectionIndex + "][sections=" + this.sections + "][offsets=" + this.queueOffsets[sectionIndex] + "]";

            if (FileUtils.verbose) System.out.println("undo is being called : [Filename=" + this.fileName + "][SectionIndex=" + sectionIndex + "][queue offset=" + this.queueOffsets[sectionIndex] + "]");
            // The edit was fetched before the decrement, so the one at the old cursor is reverted;
            // cursor 0 becomes -1, giving 0 undos.
            this.queueOffsets[sectionIndex]--;
            String aString = s.doUndo();

            // Load the SQL into the Jtext.Document
            editor.reformatTextPane(editor.textpane_1_4, aString);
            editor.setSqlWasEdited(true);

            // Manage undo/redo counters:
            String u = "" + (this.queueOffsets[sectionIndex] + 1);
            String r = "" + (this.edits[sectionIndex].size() - 1 - this.queueOffsets[sectionIndex]);
            pnl4.updateUndoRedoCounts(editor,u,r);
            
        }
        else // Queue offset is -1
        {
            if (FileUtils.verbose) System.out.println("undo is null         : NULL");
        }
    } // end of method

    /**
     * Returns the edit at section i's cursor, which undo would revert, or null when the cursor is
     * -1. It changes nothing; the asserts expect a cursor from -1 to size-1.
     */
    public yxUndoableEdit getNextUndoableEdit(int i)
    {
    	if (FileUtils.verbose) System.out.println("check undo section [" + i + "]");
        assert (this.sections == editor.sqlSections.size()) : "07 incorrect number of sections [sections in class:" + this.sections + "][sections on UI:" + editor.sqlSections.size() + "]";
        assert (i > -1) : "00 Wrong Section index : [indx:" + i + "][sections=" + this.sections + "]";
        assert (i < this.sections) : "01 Wrong Section index : [indx:" + i + "][sections=" + this.sections + "]";
        assert (this.queueOffsets[i] > -2) : "02 Wrong Section index : [indx:" + i + "][sections=" + this.sections + "][Vector size:" + this.edits[i].size() + "][offset:" + this.queueOffsets[i] + "]";
        assert (this.queueOffsets[i] < this.edits[i].size()) : "03 Wrong Section index : [indx:" + i + "][sections=" + this.sections + "][Vector size:" + this.edits[i].size() + "][offset:" + this.queueOffsets[i] + "]";

        if (this.queueOffsets[i] == -1) // Undo all
        {
            return null;
        }
        yxUndoableEdit u = (yxUndoableEdit) (yxUndoableEdit) this.edits[i].get(this.queueOffsets[i]);
        if (FileUtils.verbose) System.out.println("checking undo        : [section=" + i + "][offset=" + this.queueOffsets[i] + "][queuesize=" + this.edits[i].size() + "][sections=" + this.sections + "][Filename=" + this.fileName + "][u=" + u.toString() + "]");
        return u;
    } // end of method

    /**
     * Same check for the section currently selected in the editor.
     */
    public yxUndoableEdit getNextUndoableEdit()
    {
        return getNextUndoableEdit(editor.getSectionIndex());
    } // end of method

    /**
     * Returns the edit just after section i's cursor, which redo would re-apply, or null when the
     * cursor is at the last entry or the list is empty.
     */
    public yxUndoableEdit getNextRedoableEdit(int i)
    {
    	if (FileUtils.verbose) System.out.println("check redo section [" + i + "]");
        assert (this.sections == editor.sqlSections.size()) : "08 incorrect number of sections [sections in class:" + this.sections + "][sections on UI:" + editor.sqlSections.size() + "]";
        assert (i > -1) : "10 Wrong Section index : [indx:" + i + "][sections:" + this.sections + "]";
        assert (i < this.sections) : "11 Wrong Section index : [indx:" + i + "][sections:" + this.sections + "]";
        assert (this.queueOffsets[i] > -2) : "12 Wrong Section index : [indx:" + i + "][sections=" + this.sections + "][Vector size:" + this.edits[i].size() + "][offset:" + this.queueOffsets[i] + "]";
        assert (this.queueOffsets[i] < this.edits[i].size()) : "13 Wrong Section index : [indx:" + i + "][sections=" + this.sections + "][Vector size:" + this.edits[i].size() + "][offset:" + this.queueOffsets[i] + "]";

        // With size 3, a redo candidate exists only for cursors -1, 0 and 1.
        if (this.queueOffsets[i] + 1 >= this.edits[i].size()) return null;

        yxUndoableEdit r = (yxUndoableEdit) (yxUndoableEdit) this.edits[i].get(this.queueOffsets[i] + 1);
        if (FileUtils.verbose) System.out.println("checking redo        : [section=" + i + "][offset=" + this.queueOffsets[i] + "][queuesize=" + this.edits[i].size() + "][sections=" + this.sections + "][Filename=" + this.fileName + "][u=" + r.toString() + "]");
        return r;
    } // end of method

    /**
     * Same check for the section currently selected in the editor.
     */
    public yxUndoableEdit getNextRedoableEdit()
    {
        return getNextRedoableEdit(editor.getSectionIndex());
    } // end of method

}

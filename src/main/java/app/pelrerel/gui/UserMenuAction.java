package app.pelrerel.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.table.TableModel;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;

/**
 * An item of a dynamic SQL menu (a block of a *.mnu file): runs its SQL through a
 * SqlExecutionWorker, which asks for the binds still open.
 */
final class UserMenuAction extends AbstractAction
{
	private static final long serialVersionUID = 4624426L;

	final pnl4 owner;
	final String title;
	final String sqlDialect;    // [TYPE] of the block, lower case
	final String description;   // [COMMENT] of the block
	final String sql;           // with the binds of [BINDS] already replaced
	TableModel bindValues;      // answers for the open binds (bind, value); null when cancelled

	UserMenuAction(pnl4 owner, String title, String sqlDialect, String description, String sql)
	{
		// The title passed to super becomes the action's NAME, which is the menu text.
		super(title);
		this.owner = owner;
		this.title = title;
		this.sqlDialect = sqlDialect;
		this.description = description;
		this.sql = sql;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		Logger.log(5, "[pnl4  --  populateUserMenus]", "START", "", "[" + title + "]");
		// Cleared on every click, so answers left from an earlier run never reach the new worker.
		bindValues = null;
		// The worker gets this action itself, so every field must be set before execute is called.
		new SqlExecutionWorker(this, FileUtils.now()).execute();
	}
}

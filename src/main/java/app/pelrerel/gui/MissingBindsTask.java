/*
 * Runnable that shows pnl4's prompt for bind variable values, passing through the variable array
 * and three strings, and stores the answer in the owning worker's context.bindValues, overwriting
 * any earlier value.
 */
package app.pelrerel.gui;

/**
 * Asks user for the values that will replace the bind variables 
 *
 */
final class MissingBindsTask implements Runnable
{
	private String [] values = null;
	private String first = null;
	private String second = null;
	private String third = null;
	private SqlExecutionWorker holder = null;
	
	MissingBindsTask(SqlExecutionWorker owner, String [] varArray, String str1, String str2, String str3)
	{
		holder = owner;
		values = varArray;
		first = str1;
		second = str2;
		third = str3; 
	}
	
	@Override
	public final void run()
	{
		holder.context.bindValues = pnl4.getUserInputForMissingBinds(values, first, second, third);
	};	
	
}

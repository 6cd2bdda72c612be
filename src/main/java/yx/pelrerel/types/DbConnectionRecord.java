package yx.pelrerel.types;

import java.sql.Connection;

public final class DbConnectionRecord{
	public long id; 						//-- this is the unique id of that connection		
	public ParamRecord params;
	public Connection connection;
	public String label;
	public StringBuilder buffer; 			//-- a buffer to store connection specific messages ...
	public int state; 						//-- {ok=0, busy=1, closed=-1, anything else is invalid}

	public DbConnectionRecord(
		ParamRecord param, Connection conn, String label, int state, long id){

		this.params = param;
		this.connection=conn;
		this.label=label;
		this.state = state;
		this.id = id;
		this.buffer= new StringBuilder();
	}

	public final String toString(){
		// params.describe() is called before the null check further down, so a null param throws
		// here.
		return 
				"[" + (state == 0 ? "OK" : state == 1 ? "BUSY" : 
					state == -1 ? "CLOSED" : "INVALID" ) +"]" + "\n" +
				
				"[" + params.describe() + "]" + "\n" +
				
				(params == null ? "[]" : "["+this.id +"]"   ) + "\n" +
				"\n" ;

	}
}

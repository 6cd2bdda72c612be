package yx.pelrerel.types;

/**
 * The answer of the count dialog: whether it was confirmed and the option chosen (1, 2, 3 or -1).
 */
public final class CountChoice{
	public boolean accepted;
	public int option;
	/**
	 * Nothing is checked: any int is stored as given.
	 */
	public CountChoice(boolean acc, int opt){
		accepted=acc;
		option=opt;
	}
}

package yx.pelrerel.types;

/**
 * A pair of strings: a favorite's comment and the favorite itself, or the text before and after a
 * split. The first is shown in lists; the second is read as key, favorite, path or value.
 */
public final class FavoriteEntry{
	public String label;
	public String before;
	public String value;
	public String key;
	public String favorite;
	public String path;
	public String after;
	public FavoriteEntry(String first, String second){
		// The aliases get the argument values once; assigning one later leaves the others and
		// toString unchanged.
		label=before=first;
		value=key=favorite=path=after=second;
	}
	public final String toString(){
		return label;
	}
}

/*
 * Pairs a words map with a caller-given seek position; toString prints the position, then NULL,
 * EMPTY or the map's contents.
 */
package app.pelrerel.lanera;

import java.util.HashMap;

public final class SeekPoint2 {

	public HashMap words = null;
	public long seekPointPos = -1;
	
	public SeekPoint2(HashMap words, long seekPointPos) {
		this.words = words;
		this.seekPointPos = seekPointPos;
	}
	
	@Override
	public final String toString(){
		return "[ PARENT's SEEKPOINT: " + this.seekPointPos + "]" + (this.words == null ? "[NULL]" : this.words.isEmpty() ? "[EMPTY]" : HashMapUtils.contentsToString(this.words));
	}
}

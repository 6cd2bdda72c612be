/*
 * Pairs a parent seek position, -1 by default, with a float size; toString prints both followed by
 * a fixed [NULL] marker.
 */
package app.pelrerel.lanera;

public final class SeekPoint {

	public long parentSeekPoint = -1L;
	public float size = 0f;

	public SeekPoint(long p, float s) {
		super();
		parentSeekPoint = p;
		size = s;
	}

	@Override
	public final String toString() {
		return new StringBuilder().append("[ PARENT's SEEKPOINT: ").append(parentSeekPoint).append("]")
				.append("[ SIZE = ").append(size).append("]").append("[NULL]").toString();
	}
}

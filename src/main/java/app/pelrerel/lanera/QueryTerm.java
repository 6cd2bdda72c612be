package app.pelrerel.lanera;

/**
 * One term of a parsed query: the field searched, its text, its boost and its kind (queryType 0
 * term, 1 phrase, 2 prefix, 3 suffix, 4 wildcard).
 */
public final class QueryTerm {

	public String field = null;
	public String text = null;
	/**
	 * The constructor overwrites each of these defaults, so a constructed term never shows them.
	 */
	public float boost = 1f;
	public int queryType = 0;

	public QueryTerm(final String field, final String text, final float boost, final int queryType) {
		this.field = field;
		this.text = text;
		this.boost = boost;
		this.queryType = queryType;
	}
}

package app.pelrerel.gui;

/**
 * One run of the text of a yxBatchDocument: the offsets nStart (inclusive) to nEnd (exclusive) and
 * the style type nType (0 plain, 1 SQL keyword, 2 product command, 3 comment, 4 end of line,
 * 5 quoted).
 */
final class TokenSegment
{
	final int nStart;
	/**
	 * Because nEnd is exclusive, the length is nEnd - nStart; 4 to 10 covers 6 characters.
	 */
	final int nEnd;
	final int nType;

	TokenSegment(int nStart, int nEnd, int nType)
	{
		this.nStart = nStart;
		this.nEnd = nEnd;
		this.nType = nType;
	}
}

/*
 * Stores the seven arguments of one log call in fields and passes them unchanged to
 * Logger.writeEntry when the thread or executor that receives this Runnable runs it.
 */
package app.pelrerel;

/**
 * Holds the arguments of one log call so that Logger.writeEntry can run later on another thread.
 */
final class DeferredLogTask implements Runnable {

	private int logLevel = 0;
	private String location = "";
	private String kind = "";
	private String message = "";
	private String detail = "";
	private String extra = "";
	private String extraMore = "";

	DeferredLogTask(int logLevelIn, String locationIn, String kindIn, String messageIn, String detailIn,
			String extraIn, String extraMoreIn) {

		this.logLevel = logLevelIn;
		this.location = locationIn;
		this.kind = kindIn;
		this.message = messageIn;
		this.detail = detailIn;
		this.extra = extraIn;
		this.extraMore = extraMoreIn;

	}

	@Override
	public final void run() {
		// The fields are set only in the constructor, so each run writes the same entry again.
		Logger.writeEntry(this.logLevel, this.location, this.kind, this.message, this.detail, this.extra,
				this.extraMore);
	}
}

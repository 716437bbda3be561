// Stand-in for ExoPlayer's track format: plain data (id, label, MIME type, selection flags,
// language) for the audio renditions and side-loaded text tracks the stand-in player lists. It
// decodes and shows nothing.
package com.google.android.exoplayer2;

public final class f1 {
	public final String id;
	public final String label;
	public final String sampleMimeType;
	/** Bit 1 is "default". */
	public final int selectionFlags;
	public final String language;

	public f1(String id, String label, String sampleMimeType, int selectionFlags, String language) {
		this.id = id;
		this.label = label;
		this.sampleMimeType = sampleMimeType;
		this.selectionFlags = selectionFlags;
		this.language = language;
	}

	/** A text track format. */
	public static f1 d(String id, String sampleMimeType, int selectionFlags, String language) {
		return new f1(id, null, sampleMimeType, selectionFlags, language);
	}

	@Override
	public String toString() {
		return "Format(" + id + ", " + label + ", " + sampleMimeType + ", " + language + ")";
	}
}

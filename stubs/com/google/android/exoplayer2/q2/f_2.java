// Stand-in for ExoPlayer's default track selector. It decodes and shows nothing. It holds the
// audio renditions of the loaded item (given by the stand-in player) and which one is selected:
// the one chosen with selectAudioFormat while it is still offered, else the first in the preferred
// audio language (parameters f_2.d, set by J or by a choice), else the default one, else the first.
package com.google.android.exoplayer2.q2;

import android.content.Context;

import com.google.android.exoplayer2.f1;
import com.google.android.exoplayer2.source.w0;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class f_2 {
	/** Parameters: the preferred audio language (null for none). */
	public static final class d {
		public final String preferredAudioLanguage;

		d(String preferredAudioLanguage) {
			this.preferredAudioLanguage = preferredAudioLanguage;
		}
	}

	/** Parameters builder. */
	public static final class e_2 {
		public e_2(Context context) {
		}

		public d a() {
			return new d(null);
		}
	}

	private d parameters = new d(null);
	private List<f1> audioFormats = Collections.emptyList();
	private List<f1> otherFormats = Collections.emptyList();
	private f1 chosen;
	private f1 selected;

	public f_2(Context context) {
	}

	public f_2(Context context, com.google.android.exoplayer2.q2.d.b trackSelectionFactory) {
	}

	/** Sets the parameters. */
	public void J(d parameters) {
		this.parameters = parameters;
		chosen = null;
		selected = pick();
	}

	/** The audio renditions of the loaded item. */
	public List<f1> getAudioFormats() {
		return audioFormats;
	}

	/** The selected audio rendition, or null when there is none. */
	public f1 getSelectedAudioFormat() {
		return selected;
	}

	/** Selects an audio rendition; its language becomes the preferred audio language. */
	public void selectAudioFormat(f1 format) {
		parameters = new d(format.language);
		chosen = format;
		selected = pick();
	}

	/** Used by the stand-in player when an item has loaded: takes its tracks, returns the selection. */
	public l select(w0 trackGroups) {
		List<f1> audio = new ArrayList<>();
		List<f1> other = new ArrayList<>();
		for (f1 format : trackGroups.formats) {
			String mime = format.sampleMimeType;
			(mime != null && mime.startsWith("audio/") ? audio : other).add(format);
		}
		audioFormats = Collections.unmodifiableList(audio);
		otherFormats = other;
		selected = pick();
		List<f1> selection = new ArrayList<>(otherFormats);
		if (selected != null) selection.add(0, selected);
		return new l(selection);
	}

	private f1 pick() {
		for (f1 f : audioFormats) {
			if (chosen != null && Objects.equals(f.id, chosen.id) && Objects.equals(f.label, chosen.label)) return f;
		}
		for (f1 f : audioFormats) {
			if (parameters.preferredAudioLanguage != null && parameters.preferredAudioLanguage.equals(f.language)) return f;
		}
		for (f1 f : audioFormats) {
			if ((f.selectionFlags & 1) != 0) return f;
		}
		return audioFormats.isEmpty() ? null : audioFormats.get(0);
	}
}

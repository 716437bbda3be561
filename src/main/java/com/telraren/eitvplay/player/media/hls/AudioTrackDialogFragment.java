/*
 * Builds a single-choice dialog from the list that trackSelector.getAudioFormats returns, with the
 * entry equal to getSelectedAudioFormat checked. Picking a row passes that format to
 * selectAudioFormat and closes the dialog. newInstance stores the selector and the dismiss
 * listener straight on the fragment, so onCreateDialog relies on them having been set there.
 * isAvailable reports whether there is anything to list. onDismiss hands every dismissal, whether
 * by a pick or not, on to the stored listener.
 */
package com.telraren.eitvplay.player.media.hls;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.exoplayer2.f1;
import com.google.android.exoplayer2.q2.f_2;
import com.telraren.amazonsat.R;
import com.telraren.eitvcloudapi.model.instance.Instance;

import java.util.List;

/**
 * Lists the audio tracks the track selector holds; picking one selects it.
 */
public class AudioTrackDialogFragment extends DialogFragment {

	private f_2 trackSelector;
	private DialogInterface.OnDismissListener dismissListener;
	private Instance instance;

	/**
	 * False for a null selector or an empty format list, so a dialog with no rows can be avoided.
	 */
	public static boolean isAvailable(f_2 trackSelector) {
		return trackSelector != null && !trackSelector.getAudioFormats().isEmpty();
	}

	public static AudioTrackDialogFragment newInstance(f_2 trackSelector, DialogInterface.OnDismissListener dismissListener) {
		AudioTrackDialogFragment dialog = new AudioTrackDialogFragment();
		dialog.trackSelector = trackSelector;
		dialog.dismissListener = dismissListener;
		return dialog;
	}

	public void setInstance(Instance instance) {
		this.instance = instance;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final List<f1> formats = trackSelector.getAudioFormats();
		String[] labels = new String[formats.size()];
		// indexOf gives -1 when the selected format is not in the list, and setSingleChoiceItems
		// then shows no row checked.
		int checked = formats.indexOf(trackSelector.getSelectedAudioFormat());
		for (int i = 0; i < labels.length; i++) {
			f1 format = formats.get(i);
			// A format without a label is shown by its language.
			labels[i] = format.label != null ? format.label : format.language;
		}
		return new AlertDialog.Builder(requireActivity())
				.setTitle(R.string.audio_tracks)
				.setSingleChoiceItems(labels, checked, (dialog, which) -> {
					// which is the row index, and it matches formats because labels were filled in
					// the same order.
					trackSelector.selectAudioFormat(formats.get(which));
					dismiss();
				})
				.create();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (dismissListener != null) {
			dismissListener.onDismiss(dialog);
		}
	}
}

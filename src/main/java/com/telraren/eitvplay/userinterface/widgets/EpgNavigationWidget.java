/*
 * Horizontal bar with a previous button, the current guide entry's name and a next button, all
 * built in the constructor. setEpgGuide and setCurrentIndex set the title and enable the buttons
 * for the index. Clicks go through step, which moves the index by one inside the guide's bounds
 * and only then tells the listener. setIsMultiEpgEnabled shows or removes both buttons, and
 * applyTheme colours the bar from the instance when theming is on.
 */
package com.telraren.eitvplay.userinterface.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telraren.amazonsat.R;
import com.telraren.eitvcloudapi.model.Guide;
import com.telraren.eitvcloudapi.model.Program;
import com.telraren.eitvcloudapi.model.instance.Instance;
import com.telraren.eitvplay.player.media.EpgNavigationListener;
import com.telraren.eitvplay.util.PlayerUtils;

/**
 * Shows the guide's entry at the current index, with buttons stepping back and forth through the
 * guide; each step is reported to the listener.
 */
public class EpgNavigationWidget extends LinearLayout {

    private final Button previousButton;
    private final Button nextButton;
    private final TextView titleText;
    private Guide guide;
    private int currentIndex;
    private EpgNavigationListener listener;

    public EpgNavigationWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        previousButton = new Button(context);
        previousButton.setText(R.string.epg_previous);
        titleText = new TextView(context);
        titleText.setGravity(Gravity.CENTER);
        nextButton = new Button(context);
        nextButton.setText(R.string.epg_next);
        addView(previousButton);
        // Width 0 with weight 1 lets the title take all the space the buttons leave.
        addView(titleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(nextButton);
        previousButton.setOnClickListener(view -> step(-1));
        nextButton.setOnClickListener(view -> step(1));
    }

    private void step(int delta) {
        // Steps with no guide or outside 0..size-1 are ignored, so the listener only gets valid
        // indexes: with 3 programs at index 0, previous does nothing and next moves to 1.
        if (guide != null && currentIndex + delta >= 0 && currentIndex + delta < guide.programs.size()) {
            setCurrentIndex(currentIndex + delta);
            if (listener != null) {
                // Called after setCurrentIndex, so the title already shows the new entry when the
                // listener runs.
                listener.setEpgIndex(currentIndex);
            }
        }
    }

    public void applyTheme(Instance instance) {
        if (instance != null && PlayerUtils.isInstanceThemeEnabled()) {
            setBackgroundColor(Color.parseColor(instance.instanceInfo.color_primary_bg));
            titleText.setTextColor(Color.parseColor(instance.instanceInfo.color_primary_font));
        }
    }

    /** With more than one entry to step through, the step buttons show. */
    public void setIsMultiEpgEnabled(boolean enabled) {
        // GONE takes the buttons out of the layout, so the weighted title spreads over the whole
        // bar.
        previousButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
        nextButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setEpgNavigationClickListener(EpgNavigationListener listener) {
        this.listener = listener;
    }

    public void setEpgGuide(Guide guide) {
        this.guide = guide;
        // Keeps the current index, so the title shows the new guide's entry at that position, or
        // clears if the new guide is shorter.
        setCurrentIndex(currentIndex);
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
        // An out-of-range index is still stored; only the title is cleared, and the buttons keep
        // their last enabled state.
        if (guide == null || index < 0 || index >= guide.programs.size()) {
            titleText.setText("");
            return;
        }
        Program program = guide.programs.get(index);
        titleText.setText(program.name);
        // With 3 programs, index 0 disables previous, index 2 disables next, and index 1 enables
        // both.
        previousButton.setEnabled(index > 0);
        nextButton.setEnabled(index < guide.programs.size() - 1);
    }
}

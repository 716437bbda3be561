/*
 * The expanded cast controller screen, built in code rather than a layout. It shows the device
 * name that EitvCastController reports and a button that ends the cast session and closes the
 * screen.
 */
package com.telraren.eitvplay.player.cast;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telraren.amazonsat.R;

/**
 * The expanded cast controls that the cast notification opens: the device played to, and a button
 * ending the session.
 */
public class EitvExpandedControllerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView device = new TextView(this);
        // Shows the broadcasting_to string, a colon, then the device name.
        device.setText(String.format("%s: %s", getString(R.string.broadcasting_to),
                EitvCastController.getInstance().getDeviceName()));
        Button stop = new Button(this);
        stop.setText(R.string.stop_casting);
        stop.setOnClickListener(view -> {
            // Ends the session before finish, so the session is gone by the time the screen
            // closes.
            EitvCastController.getInstance().endSession();
            finish();
        });
        layout.addView(device);
        layout.addView(stop);
        setContentView(layout);
    }
}

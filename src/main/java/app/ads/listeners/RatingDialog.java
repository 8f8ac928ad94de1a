/*
 * Non-cancelable dialog that asks the user to rate the app and reports which of its three buttons
 * was pressed. Each button's listener calls sendResult with that button's view id. sendResult
 * writes the id into arg1 of the Message given at construction, sends the Message to its target
 * handler and dismisses the dialog. All handling of the choice happens in that handler.
 */
package app.ads.listeners;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RatingBar;

import com.branenia.BooyahVpn.R;

public class RatingDialog extends Dialog {
    public RatingBar ratingBar;
    /**
     * Must have a target handler, since sendResult calls sendToTarget on it.
     */
    public Message message;

    public View.OnClickListener submitListener
            = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            RatingDialog.sendResult(RatingDialog.this, R.id.button_submit);
        }
    };

    public View.OnClickListener shareListener
            = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            RatingDialog.sendResult(RatingDialog.this, R.id.button_share);
        }
    };

    public View.OnClickListener cancelListener
            = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            RatingDialog.sendResult(RatingDialog.this, R.id.button_cancel);
        }
    };

    public RatingDialog(Context context, Message message) {

        super(context);

        setContentView(R.layout.rating_dialog);
        // A transparent window background lets the layout's own background show, and MATCH_PARENT
        // width stretches the dialog across the screen.
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches do not close the dialog, so it ends only through one of
        // the buttons.
        setCancelable(false);
        ratingBar = findViewById(R.id.ratingBar);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
            }
        });

        Button button = findViewById(R.id.button_submit);
        button.setOnClickListener(submitListener);

        button = findViewById(R.id.button_cancel);
        button.setOnClickListener(cancelListener);

        button = findViewById(R.id.button_share);
        button.setOnClickListener(shareListener);

        // Assigned after the listeners are attached; that works because the listeners read it only
        // when a button is clicked.
        this.message = message;
    }

    /**
     * which is a button view id such as R.id.button_submit, and the receiving handler switches on
     * it.
     */
    public static void sendResult(RatingDialog dialog, int which) {
        Message message = dialog.message;
        message.arg1 = which;
        message.sendToTarget();
        dialog.dismiss();
    }

}

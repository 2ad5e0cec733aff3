package unnamed;

import android.os.CountDownTimer;
import android.widget.TextView;

/** The wait before another SMS code: the send button counts the seconds down and is off meanwhile. */
public final class SmsCountDownTimer {
    private final TextView view;
    private final CharSequence text;
    private final CountDownTimer timer;

    public SmsCountDownTimer(TextView view, int seconds) {
        this.view = view;
        // Keeps the button's label to put back when the wait ends or is stopped.
        this.text = view.getText();
        timer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so the label never shows 0s while time remains: 59001 ms shows 60s.
                view.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // A natural end restores the button just as a manual stop does.
                stopCountDown();
            }
        };
    }

    public void startCountDown() {
        view.setEnabled(false);
        timer.start();
    }

    public void stopCountDown() {
        timer.cancel();
        view.setEnabled(true);
        view.setText(text);
    }
}

package nortaren.com.ui.component;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nortaren.com.R;

/**
 * The composer: the microphone while the box is empty, the send button once there is text, and a
 * recording that lasts while the microphone is held.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioRecordViewTest {

    @Test
    public void holdingTheMicrophoneRecordsAndTextOffersSend() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AudioRecordView view = new AudioRecordView(activity);
        View mic = view.findViewById(R.id.imageViewAudio);
        List<String> events = new ArrayList<>();
        view.setRecordingListener(new AudioRecordView.RecordingListener() {
            @Override
            public void onRecordingStarted() {
                events.add("started");
            }

            @Override
            public void onRecordingCompleted() {
                events.add("completed");
            }
        });

        view.getMessageView().setText("merhaba");
        assertEquals(View.VISIBLE, view.getSendView().getVisibility());
        assertEquals(View.GONE, mic.getVisibility());
        view.getMessageView().setText("");
        assertEquals(View.GONE, view.getSendView().getVisibility());
        assertEquals(View.VISIBLE, mic.getVisibility());

        long now = SystemClock.uptimeMillis();
        mic.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(View.VISIBLE, view.findViewById(R.id.recordingTime).getVisibility());
        mic.dispatchTouchEvent(MotionEvent.obtain(now, now + 2000, MotionEvent.ACTION_UP, 0, 0, 0));

        assertEquals(List.of("started", "completed"), events);
        assertEquals(View.VISIBLE, view.getMessageView().getVisibility());
    }
}

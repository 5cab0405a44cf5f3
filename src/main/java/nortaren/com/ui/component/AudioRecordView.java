package nortaren.com.ui.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import nortaren.com.R;

/**
 * The message composer of the chat room and the story pages. Its first child is the input bar:
 * the text box, a send button that shows once there is text, a microphone that records while it
 * is held, and the attachment, coin, gift and super-like buttons, which the host screen wires up.
 */
public class AudioRecordView extends FrameLayout {

    /**
     * Told when the microphone is pressed and when it is let go; the host records in between.
     */
    public interface RecordingListener {

        void onRecordingStarted();

        void onRecordingCompleted();
    }

    private EditText mMessageView;
    private View mSendView;
    private View mAudioView;
    private View mAttachmentView;
    private TextView mCoinBuyButton;
    private View mReelSuperLike;
    private View mGiftSend;
    private TextView mRecordingTime;

    private RecordingListener mRecordingListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mRecordingStartedAt;
    private boolean mRecording;

    private final Runnable mTimeUpdater = new Runnable() {
        @Override
        public void run() {
            showRecordingTime();
            mHandler.postDelayed(this, 1000);
        }
    };

    public AudioRecordView(Context context) {
        super(context);
        init(context);
    }

    public AudioRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AudioRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_audio_record, this, true);

        mMessageView = findViewById(R.id.editTextMessage);
        mSendView = findViewById(R.id.imageViewSend);
        mAudioView = findViewById(R.id.imageViewAudio);
        mAttachmentView = findViewById(R.id.imageViewAttachment);
        mCoinBuyButton = findViewById(R.id.coinBuyButton);
        mReelSuperLike = findViewById(R.id.reelSuperLike);
        mGiftSend = findViewById(R.id.giftSend);
        mRecordingTime = findViewById(R.id.recordingTime);

        // An empty box offers the microphone, a typed text the send button.
        mMessageView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean empty = s.toString().trim().isEmpty();
                mSendView.setVisibility(empty ? View.GONE : View.VISIBLE);
                mAudioView.setVisibility(empty ? View.VISIBLE : View.GONE);
            }
        });

        // Recording lasts as long as the microphone is held down.
        mAudioView.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    startRecording();
                    return true;
                case MotionEvent.ACTION_UP:
                    v.performClick();
                    stopRecording();
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    stopRecording();
                    return true;
                default:
                    return false;
            }
        });
    }

    public void setRecordingListener(RecordingListener recordingListener) {
        mRecordingListener = recordingListener;
    }

    private void startRecording() {
        if (mRecording) {
            return;
        }
        mRecording = true;
        mRecordingStartedAt = SystemClock.elapsedRealtime();
        mMessageView.setVisibility(View.INVISIBLE);
        mRecordingTime.setVisibility(View.VISIBLE);
        mAudioView.setSelected(true);
        mHandler.post(mTimeUpdater);
        if (mRecordingListener != null) {
            mRecordingListener.onRecordingStarted();
        }
    }

    private void stopRecording() {
        if (!mRecording) {
            return;
        }
        mRecording = false;
        mHandler.removeCallbacks(mTimeUpdater);
        mRecordingTime.setVisibility(View.GONE);
        mMessageView.setVisibility(View.VISIBLE);
        mAudioView.setSelected(false);
        if (mRecordingListener != null) {
            mRecordingListener.onRecordingCompleted();
        }
    }

    /**
     * Shows the time held so far as minutes and seconds, e.g. "0:07".
     */
    private void showRecordingTime() {
        long seconds = (SystemClock.elapsedRealtime() - mRecordingStartedAt) / 1000;
        mRecordingTime.setText(getContext().getString(R.string.chatroom_recording_time, seconds / 60, seconds % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTimeUpdater);
        super.onDetachedFromWindow();
    }

    public EditText getMessageView() {
        return mMessageView;
    }

    public View getSendView() {
        return mSendView;
    }

    public View getAttachmentView() {
        return mAttachmentView;
    }

    /**
     * Shows the coin balance; a tap opens the coin store in the chat room.
     */
    public TextView getCoinBuyButton() {
        return mCoinBuyButton;
    }

    /**
     * Hidden unless the host shows it (the story pages do).
     */
    public View getReelSuperLike() {
        return mReelSuperLike;
    }

    public View getGiftSend() {
        return mGiftSend;
    }
}

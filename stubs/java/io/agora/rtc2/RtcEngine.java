/*
 * Stand-in for the Agora RTC SDK 4.x engine (io.agora.rtc:full-sdk; native-only, not here). Holds
 * only what the app's call screens call. It connects nobody: joining a channel is answered as the
 * SDK answers a successful join, and no other user ever joins.
 */
package io.agora.rtc2;

import android.content.Context;

import io.agora.rtc2.video.VideoCanvas;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The engine of one call: created once with the app id and the event handler, it joins and leaves
 * a channel; the microphone, speaker and video switches are taken and change nothing, since nobody
 * is connected. Events reach the handler on the engine's own thread, as the SDK's do.
 */
public class RtcEngine {

    private static RtcEngine sInstance;

    private final IRtcEngineEventHandler mHandler;
    private final ExecutorService mCallbacks = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "rtc-engine-callbacks");
        thread.setDaemon(true);
        return thread;
    });

    private String mChannelId;
    private String mToken;

    private RtcEngine(IRtcEngineEventHandler handler) {
        mHandler = handler;
    }

    /**
     * The engine of the process, made on the first call; later calls return the same one until
     * destroy().
     */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (sInstance == null) {
            sInstance = new RtcEngine(handler);
        }
        return sInstance;
    }

    /**
     * Releases the engine; create() makes a new one.
     */
    public static synchronized void destroy() {
        if (sInstance != null) {
            sInstance.mCallbacks.shutdown();
            sInstance = null;
        }
    }

    public int enableVideo() {
        return 0;
    }

    /**
     * Binds a view to the remote user's video; nothing is drawn, since nobody sends any.
     */
    public int setupRemoteVideo(VideoCanvas remote) {
        return 0;
    }

    /**
     * Joins the channel with the token the backend issued for it; the handler then gets
     * onJoinChannelSuccess with the local uid (optionalUid, or 1 when it is 0). Returns 0, or -2
     * (invalid argument) for a missing channel id.
     */
    public int joinChannel(String token, String channelId, String optionalInfo, int optionalUid) {
        if (channelId == null || channelId.isEmpty()) {
            return -2;
        }
        mToken = token;
        mChannelId = channelId;
        int uid = optionalUid != 0 ? optionalUid : 1;
        mCallbacks.execute(() -> mHandler.onJoinChannelSuccess(channelId, uid, 0));
        return 0;
    }

    public int leaveChannel() {
        mChannelId = null;
        mToken = null;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        return 0;
    }

    /**
     * Not in the SDK: the channel joined and not left yet, or null.
     */
    public String getChannelId() {
        return mChannelId;
    }

    /**
     * Not in the SDK: the token the channel was joined with, or null.
     */
    public String getToken() {
        return mToken;
    }
}

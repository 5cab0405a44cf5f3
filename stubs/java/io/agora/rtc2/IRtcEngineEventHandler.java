/*
 * Stand-in for the Agora RTC SDK 4.x event handler (io.agora.rtc:full-sdk; native-only, not here).
 * Holds only the callbacks the app's call screens override.
 */
package io.agora.rtc2;

/**
 * Receives the engine's events; every callback does nothing unless overridden.
 */
public abstract class IRtcEngineEventHandler {

    /**
     * The local user joined the channel with this uid.
     */
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    /**
     * A remote user joined the channel.
     */
    public void onUserJoined(int uid, int elapsed) {
    }

    /**
     * A remote user left the channel or dropped out.
     */
    public void onUserOffline(int uid, int reason) {
    }
}

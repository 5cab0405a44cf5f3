/*
 * Keeps one process-wide Socket.IO client for messaging: it builds the socket to
 * AppConstants.SOCKET_URL, logs transport and reconnection activity, and relays the server's
 * updateMessages, updateChat and conversationUpdate events to listeners registered per event name.
 * The subscribe methods store the user, room and peer IDs before emitting. When the socket is not
 * connected yet, they call connect() instead, and the CONNECT handler replays the stored IDs
 * through resubscribeIfNeeded. Connection state is a flag set by the connect, error and disconnect
 * callbacks, cross-checked against the socket itself. Listener sets are guarded by the instance
 * lock and copied before dispatch.
 */
package nortaren.com.service.internal.socket;

import io.socket.client.IO;
import io.socket.client.Manager;
import io.socket.client.Socket;
import io.socket.engineio.client.Transport;

import java.net.URI;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import nortaren.com.utils.AppConstants;
import nortaren.com.utils.DebugLog;
import nortaren.com.utils.TrustManager;

/**
 * Socket.IO iletisim yonetici sinifi
 * Socket baglanti, subscribe ve eventleri yonetir
 */
public class SocketManager {

    private static final String TAG = "SOCKET_DEBUG";
    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls still build only
     * one socket.
     */
    private static SocketManager instance;

    private Socket mSocket;
    /**
     * Written only by the socket's connect, connect-error and disconnect callbacks and by
     * disconnect(); isConnected() also asks the socket itself before reporting true.
     */
    private boolean isConnected = false;
    /**
     * Stored subscription targets that resubscribeIfNeeded replays after each connect;
     * currentRoomId is derived from the user and peer IDs by generateRoomId.
     */
    private String currentUserId;
    private String currentRoomId;
    private String currentOtherUserId;

    /**
     * Maps an event name to its listeners; a HashSet, so registering the same listener twice keeps
     * one entry. Guarded by the instance lock in the add, remove and copy paths.
     */
    private final Map<String, Set<SocketEventListener>> eventListeners = new HashMap<>();
    private ConnectionListener connectionListener;

    /**
     * Receives the Socket.IO argument array of the event exactly as the socket delivered it.
     */
    public interface SocketEventListener {
        void onEvent(Object... args);
    }

    /**
     * Told of connect, connect-error and disconnect; onError and onDisconnected receive args[0] as
     * text, or a fallback string when there is no argument.
     */
    public interface ConnectionListener {
        void onConnected();
        void onDisconnected(String reason);
        void onError(String error);
    }

    public static synchronized SocketManager getInstance() {
        if (instance == null) {
            instance = new SocketManager();
        }
        return instance;
    }

    /**
     * Builds and wires the socket but does not connect; a caller must call connect() or a
     * subscribe method.
     */
    private SocketManager() {
        initSocket();
    }

    /**
     * On a TLS setup failure mSocket stays null and only an error is logged; connect() retries
     * initialisation the next time it is called.
     */
    private void initSocket() {
        try {
            mSocket = IO.socket(
                    URI.create(AppConstants.SOCKET_URL),
                    TrustManager.getOptionWithTrustManager()
            );
            setupBaseListeners();
            DebugLog.d(TAG, "SocketManager: Socket initialized for " + AppConstants.SOCKET_URL);
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            DebugLog.e(TAG, "SocketManager: Failed to initialize socket: " + e.getMessage());
        }
    }

    private void setupBaseListeners() {
        // Manager-level listeners (transport lifecycle & reconnection)
        try {
            // The Manager listeners sit in their own try, so a failure here still lets the
            // socket-level listeners below be registered.
            Manager manager = mSocket.io();

            // Transport aktif oldugunda ayrica open log'la
            manager.on(Manager.EVENT_TRANSPORT, args -> {
                try {
                    Transport transport = (Transport) args[0];
                    DebugLog.d(TAG, "SocketManager: Transport kuruldu: " + transport.name);
                    // Logs a second time once the transport actually opens, separating its
                    // creation from an active connection.
                    transport.on(Transport.EVENT_OPEN, a ->
                        DebugLog.d(TAG, "SocketManager: Transport OPEN (aktif): " + transport.name));
                } catch (Throwable t) {
                    DebugLog.e(TAG, "SocketManager: transport log hatasi: " + t.getMessage());
                }
            });

            manager.on(Manager.EVENT_RECONNECT_ATTEMPT, args ->
                DebugLog.w(TAG, "SocketManager: reconnect denemesi #" + (args.length > 0 ? args[0] : "")));

            manager.on(Manager.EVENT_RECONNECT, args ->
                DebugLog.d(TAG, "SocketManager: reconnect BASARILI"));

            manager.on(Manager.EVENT_RECONNECT_FAILED, args ->
                DebugLog.e(TAG, "SocketManager: reconnect TAMAMEN BASARISIZ"));
        } catch (Throwable t) {
            DebugLog.e(TAG, "SocketManager: Manager listener kurulamadi: " + t.getMessage());
        }

        // Connection events
        mSocket.on(Socket.EVENT_CONNECT, args -> {
            // The flag is set before resubscribing because the subscribe methods check
            // isConnected(); while it is still false they would call connect() and return without
            // emitting.
            isConnected = true;
            DebugLog.d(TAG, "SocketManager: *** CONNECTED *** Socket ID: " + mSocket.id());
            resubscribeIfNeeded();
            if (connectionListener != null) {
                connectionListener.onConnected();
            }
        });

        mSocket.on(Socket.EVENT_CONNECT_ERROR, args -> {
            isConnected = false;
            // Any first argument is turned into text with toString() for the log and onError; with
            // none, "Unknown error" is used.
            String error = args.length > 0 && args[0] != null ? args[0].toString() : "Unknown error";
            DebugLog.e(TAG, "SocketManager: *** CONNECTION ERROR *** " + error);
            if (connectionListener != null) {
                connectionListener.onError(error);
            }
        });

        mSocket.on(Socket.EVENT_DISCONNECT, args -> {
            isConnected = false;
            String reason = args.length > 0 && args[0] != null ? args[0].toString() : "unknown";
            DebugLog.w(TAG, "SocketManager: *** DISCONNECTED *** reason=" + reason);
            if (connectionListener != null) {
                connectionListener.onDisconnected(reason);
            }
        });

        mSocket.on("updateMessages", args -> {
            // Each server event logs at most the first 200 characters of its payload (a
            // 500-character payload logs characters 0 to 199), then forwards the untouched args to
            // listeners.
            DebugLog.d(TAG, "SocketManager: << updateMessages >> args.length=" + args.length
                + (args.length > 0 && args[0] != null ? ", data=" + args[0].toString().substring(0, Math.min(args[0].toString().length(), 200)) : ""));
            // The count is only for the log; dispatch itself happens in notifyListeners.
            int listenerCount = eventListeners.containsKey("updateMessages") ? eventListeners.get("updateMessages").size() : 0;
            DebugLog.d(TAG, "SocketManager: notifying " + listenerCount + " updateMessages listeners");
            notifyListeners("updateMessages", args);
        });

        mSocket.on("updateChat", args -> {
            DebugLog.d(TAG, "SocketManager: << updateChat >> args.length=" + args.length
                + (args.length > 0 && args[0] != null ? ", data=" + args[0].toString().substring(0, Math.min(args[0].toString().length(), 200)) : ""));
            int listenerCount = eventListeners.containsKey("updateChat") ? eventListeners.get("updateChat").size() : 0;
            DebugLog.d(TAG, "SocketManager: notifying " + listenerCount + " updateChat listeners");
            notifyListeners("updateChat", args);
        });

        mSocket.on("conversationUpdate", args -> {
            DebugLog.d(TAG, "SocketManager: << conversationUpdate >> "
                + (args.length > 0 && args[0] != null ? args[0].toString().substring(0, Math.min(args[0].toString().length(), 200)) : "null"));
            int listenerCount = eventListeners.containsKey("conversationUpdate") ? eventListeners.get("conversationUpdate").size() : 0;
            DebugLog.d(TAG, "SocketManager: notifying " + listenerCount + " conversationUpdate listeners");
            notifyListeners("conversationUpdate", args);
        });

    }

    /**
     * Called from the CONNECT handler. A stored user ID re-sends subscribeMessageList, and a
     * stored room and peer also re-send subscribeChatRoom. After subscribeChatRoom both are
     * replayed; after disconnect() or unsubscribeChatRoom only the message list is.
     */
    private void resubscribeIfNeeded() {
        DebugLog.d(TAG, "SocketManager: resubscribeIfNeeded - userId=" + currentUserId + ", roomId=" + currentRoomId + ", otherUserId=" + currentOtherUserId);
        if (currentUserId != null) {
            DebugLog.d(TAG, "SocketManager: re-subscribing to MessageList");
            subscribeMessageList(currentUserId);
        }
        if (currentRoomId != null && currentOtherUserId != null) {
            DebugLog.d(TAG, "SocketManager: re-subscribing to ChatRoom");
            subscribeChatRoom(currentUserId, currentOtherUserId);
        }
    }

    /**
     * Socket baglantisini baslat
     */
    public void connect() {
        // Recovers from a failed initSocket; if it fails again, mSocket is still null and nothing
        // is connected.
        if (mSocket == null) {
            initSocket();
        }
        if (!isConnected && mSocket != null) {
            DebugLog.d(TAG, "SocketManager: Connecting...");
            mSocket.connect();
        } else if (isConnected) {
            DebugLog.d(TAG, "SocketManager: Already connected");
        }
    }

    /**
     * Socket baglantisini kes
     */
    public void disconnect() {
        if (mSocket != null) {
            DebugLog.d(TAG, "SocketManager: Disconnecting...");
            // Sunucudaki abonelikleri birakmak icin "unsubscribe" gonder
            if (isConnected) {
                // Only sent while connected; the socket is then closed and the flag cleared here,
                // ahead of the DISCONNECT callback.
                mSocket.emit("unsubscribe", "");
            }
            mSocket.disconnect();
            isConnected = false;
            // currentUserId is kept, so the next connect re-subscribes only the message list, not
            // the room. Nothing is reset when the socket was never initialised.
            currentRoomId = null;
            currentOtherUserId = null;
        }
    }

    /**
     * Baglanti durumunu kontrol et
     */
    public boolean isConnected() {
        // All three must hold: the callback-maintained flag, an initialised socket, and the
        // socket's own connected state.
        return isConnected && mSocket != null && mSocket.connected();
    }

    /**
     * Konusma listesi icin subscribe ol
     * @param userId Kullanici ID
     */
    public void subscribeMessageList(String userId) {
        // Stored before the connection check so the CONNECT handler can replay this subscription
        // once connect() succeeds; in that case nothing is emitted now.
        currentUserId = userId;

        if (!isConnected()) {
            DebugLog.w(TAG, "SocketManager: Not connected, will subscribe after connection");
            connect();
            return;
        }

        JSONObject req = new JSONObject();
        try {
            req.put("FROM_ID", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DebugLog.d(TAG, "SocketManager: subscribeMessageList: " + req.toString());
        // The payload is a JSON object whose FROM_ID is the given user ID.
        mSocket.emit("subscribeMessageList", req);
    }

    /**
     * Belirli bir sohbet odasina subscribe ol
     * @param fromId Kullanici ID
     * @param toId Diger kullanici ID
     */
    public void subscribeChatRoom(String fromId, String toId) {
        // All three are stored before the connection check so resubscribeIfNeeded can replay the
        // room after connecting; for example fromId "42" and toId "7" store room "7_42".
        currentUserId = fromId;
        currentOtherUserId = toId;
        currentRoomId = generateRoomId(fromId, toId);

        if (!isConnected()) {
            DebugLog.w(TAG, "SocketManager: Not connected, will subscribe after connection");
            connect();
            return;
        }

        JSONObject req = new JSONObject();
        try {
            req.put("ROOM_ID", currentRoomId);
            req.put("FROM_ID", fromId);
            req.put("TO_ID", toId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DebugLog.d(TAG, "SocketManager: subscribeChatRoom: " + req.toString());
        // The server receives ROOM_ID, FROM_ID and TO_ID in one JSON object.
        mSocket.emit("subscribeChatRoom", req);
    }

    /**
     * Sohbet odasindan cik.
     * Oda bilgilerini sifirlar ve bagliysa konusma listesine yeniden abone olur.
     */
    public void unsubscribeChatRoom() {
        DebugLog.d(TAG, "SocketManager: unsubscribeChatRoom - was roomId=" + currentRoomId + ", otherUserId=" + currentOtherUserId);

        // Sadece room bilgilerini sifirla
        currentRoomId = null;
        // currentUserId is kept; when not connected nothing is emitted here, and the next connect
        // replays only the message-list subscription.
        currentOtherUserId = null;

        // Konusma listesine geri don
        if (isConnected() && currentUserId != null) {
            DebugLog.d(TAG, "SocketManager: falling back to MessageList subscription for userId=" + currentUserId);
            subscribeMessageList(currentUserId);
        }
    }

    /**
     * Mesaj gonder
     * @param fromId Gonderen kullanici ID
     * @param toId Alan kullanici ID
     * @param message Mesaj icerigi
     */
    public void sendMessage(String fromId, String toId, String message) {
        // A message sent while disconnected is dropped with only a log entry; it is not queued or
        // retried.
        if (!isConnected()) {
            DebugLog.e(TAG, "SocketManager: Cannot send message - not connected");
            return;
        }

        // Derived by the same rule as subscribeChatRoom, so the same pair yields the same ROOM_ID
        // in both requests.
        String roomId = generateRoomId(fromId, toId);
        // Device local time in year.month.day hour:minute:second form on a 24-hour clock; a new
        // formatter is built on each call.
        String dateTime = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault()).format(new Date());

        JSONObject req = new JSONObject();
        try {
            req.put("ROOM_ID", roomId);
            req.put("FROM_ID", fromId);
            req.put("TO_ID", toId);
            req.put("MESSAGE", message);
            req.put("CREATION_DATE", dateTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DebugLog.d(TAG, "SocketManager: newMessage: " + req.toString());
        mSocket.emit("newMessage", req);
    }

    /**
     * Event listener ekle
     * @param event Event adi (updateMessages, updateChat, conversationUpdate)
     * @param listener Listener
     */
    public synchronized void addEventListener(String event, SocketEventListener listener) {
        // The set for an event is created on first registration and is never removed from the map,
        // even when emptied.
        if (!eventListeners.containsKey(event)) {
            eventListeners.put(event, new HashSet<SocketEventListener>());
        }
        // add returns false for a listener already registered for this event, judged by the
        // listener's equals.
        boolean added = eventListeners.get(event).add(listener);
        DebugLog.d(TAG, "SocketManager: addEventListener('" + event + "') added=" + added + ", totalListeners=" + eventListeners.get(event).size());
    }

    /**
     * Event listener kaldir
     * @param event Event adi
     * @param listener Listener
     */
    public synchronized void removeEventListener(String event, SocketEventListener listener) {
        if (eventListeners.containsKey(event)) {
            // Removing a listener that was never registered only logs removed=false.
            boolean removed = eventListeners.get(event).remove(listener);
            DebugLog.d(TAG, "SocketManager: removeEventListener('" + event + "') removed=" + removed + ", remainingListeners=" + eventListeners.get(event).size());
        } else {
            DebugLog.w(TAG, "SocketManager: removeEventListener('" + event + "') - no listeners registered for this event");
        }
    }

    /**
     * Tum listener'lari kaldir
     * @param event Event adi
     */
    public synchronized void removeAllEventListeners(String event) {
        // The emptied set stays in the map, so later events for this name log "no listeners to
        // notify" rather than "event not registered".
        if (eventListeners.containsKey(event)) {
            int count = eventListeners.get(event).size();
            eventListeners.get(event).clear();
            DebugLog.d(TAG, "SocketManager: removeAllEventListeners('" + event + "') cleared " + count + " listeners");
        }
    }

    /**
     * Listener'lari bildir
     */
    private void notifyListeners(String event, Object[] args) {
        Set<SocketEventListener> listeners;
        // The set is copied under the lock and the listeners are called outside it, so a slow
        // listener does not block add or remove calls from other threads.
        synchronized (this) {
            listeners = eventListeners.containsKey(event) ? new HashSet<>(eventListeners.get(event)) : null;
        }
        if (listeners != null) {
            if (listeners.isEmpty()) {
                DebugLog.w(TAG, "SocketManager: notifyListeners('" + event + "') - no listeners to notify!");
            }
            // A copy of the set is iterated, so a listener may add or remove listeners for the
            // same event from inside onEvent.
            for (SocketEventListener listener : listeners) {
                listener.onEvent(args);
            }
        } else {
            // Events with no set at all are dropped; an event gets a set only after
            // addEventListener has been called for it.
            DebugLog.w(TAG, "SocketManager: notifyListeners('" + event + "') - event not registered, message dropped!");
        }
    }

    /**
     * Baglanti listener'i ayarla
     */
    public void setConnectionListener(ConnectionListener listener) {
        // Replaces any earlier listener; passing null turns the callbacks off, since every call
        // site checks for null.
        this.connectionListener = listener;
    }

    /**
     * Room ID olustur
     */
    private String generateRoomId(String fromId, String toId) {
        // Kucuk ID once gelecek sekilde
        try {
            // Numeric IDs are ordered so both users get the same room: ("42","7") and ("7","42")
            // both give "7_42", and ("007","42") also gives "7_42" because the parsed values are
            // printed. Equal IDs such as ("5","5") give "5_5".
            int from = Integer.parseInt(fromId);
            int to = Integer.parseInt(toId);
            if (to > from) {
                return from + "_" + to;
            } else {
                return to + "_" + from;
            }
        } catch (NumberFormatException e) {
            // If either ID is not an int, the raw strings are joined in call order, so ("a","b")
            // gives "a_b" but ("b","a") gives "b_a".
            return fromId + "_" + toId;
        }
    }

    /**
     * Mevcut kullanici ID'sini getir
     */
    public String getCurrentUserId() {
        // Stays set after disconnect() and unsubscribeChatRoom; null until a subscribe method has
        // been called.
        return currentUserId;
    }

    /**
     * Mevcut oda ID'sini getir
     */
    public String getCurrentRoomId() {
        // Null before any subscribeChatRoom, and again after disconnect() or unsubscribeChatRoom.
        return currentRoomId;
    }
}

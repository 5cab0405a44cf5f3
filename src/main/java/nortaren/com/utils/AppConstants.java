package nortaren.com.utils;

/**
 * App-wide constants: the preference file, picker mime types, coin costs and the addresses the app
 * talks to.
 */
public final class AppConstants {

    /**
     * Name of the app's SharedPreferences file. NotificationReceivedHandler and MainActivity open
     * the same file by this literal.
     */
    public static final String PREF_NAME = "civarda_pref_1";

    /**
     * Image types the gallery picker offers.
     */
    public static final String[] GALLERY_MIME_TYPES = {"image/png", "image/jpg", "image/jpeg"};

    /**
     * Coins spent to open another user's social account (WhatsApp, Facebook, Instagram).
     */
    public static final int SOCIAL_COST = 50;

    /**
     * Coins spent to boost a story.
     */
    public static final int STORY_COST = 100;

    /**
     * Coins needed to start a video or voice call.
     */
    public static final int VIDEO_AND_VOICE_CALL_COST = 10;

    /**
     * Java system property that, when set (e.g. "http://127.0.0.1:8080"), replaces the scheme,
     * host and port of every address below; paths stay. Read once, when this class is loaded.
     */
    public static final String HOST_PROPERTY = "nortaren.host";

    /**
     * Base URL of the REST API (Retrofit).
     */
    public static final String API_BASE_URL = host("https://www.api-host.example/backend/v3.1/start/");

    /**
     * Socket.IO server of the chat.
     */
    public static final String SOCKET_URL = host("https://chat.example");

    // Media addresses: an uploaded file name is appended to these.
    public static final String CDN_IMAGE_URL = host("https://cdn.example/upload/images/");
    public static final String MEDIA_IMAGE_URL = host("https://media.example/upload/images/");
    public static final String MEDIA_VIDEO_URL = host("https://media.example/upload/video/");
    public static final String MEDIA_VOICE_URL = host("https://media.example/upload/voice/");
    public static final String IMAGES_IMAGE_URL = host("https://images.example/upload/images/");
    public static final String IMAGES_APP_IMAGE_URL = host("https://images.app.example/upload/images/");
    public static final String APP_IMAGE_URL = host("https://www.app.example/upload/images/");
    public static final String APP_HOST_IMAGE_URL = host("https://www.app-host.example/upload/images/");
    public static final String MEDIA_HOST_IMAGE_URL = host("https://www.media-host.example/upload/images/");
    public static final String MEDIA_HOST_VIDEO_URL = host("https://www.media-host.example/upload/video/");
    public static final String PHOTOHOST_IMAGE_URL = host("https://www.photohost.example/upload/images/");

    private AppConstants() {
    }

    /**
     * Returns url unchanged, or, when the host property is set, the property's value followed by
     * url's path: "https://media.example/upload/images/" becomes
     * "http://127.0.0.1:8080/upload/images/".
     */
    private static String host(String url) {
        String override = System.getProperty(HOST_PROPERTY);
        if (override == null || override.isEmpty()) {
            return url;
        }
        if (override.endsWith("/")) {
            override = override.substring(0, override.length() - 1);
        }
        int pathStart = url.indexOf('/', url.indexOf("://") + 3);
        return pathStart < 0 ? override : override + url.substring(pathStart);
    }
}

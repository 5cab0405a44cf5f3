package nortaren.com.data.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import nortaren.com.data.network.ApiHeader.ProtectedApiHeader;

/**
 * Puts the session of the current user on every REST request as headers. The header object is
 * read on each request, so a token refreshed or cleared in place applies to the next call.
 */
public class ApiServiceInterceptor implements Interceptor {

    public static final String HEADER_USER_ID = "X-User-Id";
    public static final String HEADER_ACCESS_TOKEN = "X-Access-Token";
    public static final String HEADER_REFRESH_TOKEN = "X-Refresh-Token";
    public static final String HEADER_ANONYMOUS_USER_ID = "X-Anonymous-User-Id";

    private final ProtectedApiHeader mProtectedApiHeader;

    public ApiServiceInterceptor(ProtectedApiHeader protectedApiHeader) {
        mProtectedApiHeader = protectedApiHeader;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        putHeader(builder, HEADER_USER_ID, mProtectedApiHeader.getUserId());
        putHeader(builder, HEADER_ACCESS_TOKEN, mProtectedApiHeader.getAccessToken());
        putHeader(builder, HEADER_REFRESH_TOKEN, mProtectedApiHeader.getRefreshToken());
        putHeader(builder, HEADER_ANONYMOUS_USER_ID, mProtectedApiHeader.getAnonymousUserId());
        return chain.proceed(builder.build());
    }

    /**
     * OkHttp refuses a null header value, so a value not set yet (before the first session) is
     * left out; an empty one, as after a logout, is sent empty.
     */
    private void putHeader(Request.Builder builder, String name, String value) {
        if (value != null) {
            builder.header(name, value);
        }
    }
}

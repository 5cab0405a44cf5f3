package nortaren.com.data.network;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holds the values the REST client sends with every request. The data manager updates them in
 * place after a login, a token refresh or a logout, and ApiServiceInterceptor reads them again on
 * each request.
 */
@Singleton
public class ApiHeader {

    private ProtectedApiHeader mProtectedApiHeader;
    private PublicApiHeader mPublicApiHeader;

    @Inject
    public ApiHeader(PublicApiHeader publicApiHeader, ProtectedApiHeader protectedApiHeader) {
        mPublicApiHeader = publicApiHeader;
        mProtectedApiHeader = protectedApiHeader;
    }

    public ProtectedApiHeader getProtectedApiHeader() {
        return mProtectedApiHeader;
    }

    public PublicApiHeader getPublicApiHeader() {
        return mPublicApiHeader;
    }

    /**
     * The basic authorization value set through the data manager. Only the protected header is put
     * on requests (see ApiServiceInterceptor).
     */
    public static final class PublicApiHeader {

        private String mAuthorization;

        @Inject
        public PublicApiHeader() {
        }

        public void setAuthorization(String authorization) {
            mAuthorization = authorization;
        }
    }

    /**
     * The session of the current user: access and refresh token, user id and the anonymous id
     * issued when the token was first created. A value may be null before the first session and
     * is "" after a logout.
     */
    public static final class ProtectedApiHeader {

        private String mAccessToken;
        private String mRefreshToken;
        private String mUserId;
        private String mAnonymousUserId;

        public ProtectedApiHeader(String accessToken, String refreshToken, String userId, String anonymousUserId) {
            mAccessToken = accessToken;
            mRefreshToken = refreshToken;
            mUserId = userId;
            mAnonymousUserId = anonymousUserId;
        }

        public String getAccessToken() {
            return mAccessToken;
        }

        public void setAccessToken(String accessToken) {
            mAccessToken = accessToken;
        }

        public String getRefreshToken() {
            return mRefreshToken;
        }

        public void setRefreshToken(String refreshToken) {
            mRefreshToken = refreshToken;
        }

        public String getUserId() {
            return mUserId;
        }

        public void setUserId(String userId) {
            mUserId = userId;
        }

        public String getAnonymousUserId() {
            return mAnonymousUserId;
        }

        public void setAnonymousUserId(String anonymousUserId) {
            mAnonymousUserId = anonymousUserId;
        }
    }
}

package nortaren.com.utils;

import io.socket.client.IO;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * Socket.IO client options whose HTTP and WebSocket transports use a TLS context built on the
 * platform's trusted certificates.
 */
public final class TrustManager {

    private TrustManager() {
    }

    /**
     * Options for IO.socket: one OkHttp client serves both polling and WebSocket.
     */
    public static IO.Options getOptionWithTrustManager() throws NoSuchAlgorithmException, KeyManagementException {
        X509TrustManager trustManager = platformTrustManager();
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, new javax.net.ssl.TrustManager[]{trustManager}, null);

        OkHttpClient client = new OkHttpClient.Builder()
                .sslSocketFactory(sslContext.getSocketFactory(), trustManager)
                .build();

        IO.Options options = new IO.Options();
        options.callFactory = client;
        options.webSocketFactory = client;
        return options;
    }

    /**
     * The platform's X509 trust manager (its default certificate store).
     */
    private static X509TrustManager platformTrustManager() throws NoSuchAlgorithmException, KeyManagementException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        try {
            factory.init((KeyStore) null);
        } catch (KeyStoreException e) {
            throw new KeyManagementException(e);
        }
        for (javax.net.ssl.TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new KeyManagementException("No X509TrustManager");
    }
}

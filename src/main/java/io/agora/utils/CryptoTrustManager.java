package io.agora.utils;

import android.net.http.X509TrustManagerExtensions;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.BrowserCompatHostnameVerifier;
import org.apache.http.conn.ssl.X509HostnameVerifier;

/**
 * TrustManager Implementation for Android crypto verification (ssl).
 */
class CryptoTrustManager implements X509TrustManager {

    /**
     * Cert chain.
     */
    private List<X509Certificate> certs_ = new ArrayList<>();
    /**
     * Host name for verify.
     * null if no verify.
     */
    private String host_name_;
    /**
     * User custom CAs.
     */
    private Map<String, String> user_cas_;
    private List<X509Certificate> user_root_certs_ = new ArrayList<>();

    /**
     * System x509 trust manage.
     */
    private X509TrustManager system_x509_tm_;
    /**
     * Host verifier.
     */
    private X509HostnameVerifier host_verifier_;

    /**
     * Client certificates are never trusted.
     */
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        throw new CertificateException();
    }

    /**
     * Call system check.
     */
    private void checkServerTrustedInternal(X509Certificate[] chain) throws CertificateException {
        // The platform check also receives host_name_, which is null when SetHostName was never
        // called. The "RSA" auth type is passed no matter what the caller gave.
        X509TrustManagerExtensions xt = new X509TrustManagerExtensions(system_x509_tm_);
        xt.checkServerTrusted(chain, "RSA", host_name_);
    }

    /**
     * If host verifier set, do host check.
     */
    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        if (chain.length == 0) {
            throw new CertificateException();
        }

        // Check host.
        if (host_verifier_ != null) {
            try {
                // chain[0] is the leaf certificate. Any verifier failure is rethrown as a bare
                // CertificateException, so callers see a single exception type.
                host_verifier_.verify(host_name_, chain[0]);
            } catch (Exception e) {
                throw new CertificateException();
            }
        }

        // Call system check.
        if (system_x509_tm_ == null) {
            throw new CertificateException();
        }

        checkServerTrustedInternal(chain);
    }

    public void AddUserRootCerts(String[] user_cas) {
        CryptoCertStore cert_store = new CryptoCertStore();
        // PEM strings that fail to import are skipped silently, so an empty or fully invalid array
        // adds nothing.
        for (String user_ca_pem : user_cas) {
            CryptoCertification cert = cert_store.ImportCertFromPemString(user_ca_pem);
            if (cert == null) {
                continue;
            }
            user_root_certs_.add(cert.Get());
        }
    }

    /**
     * Override default function and have no issuers.
     */
    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

    /**
     * Append cert to the chain.
     */
    void AppendPemCert(final String cert) {
        // Evaluate passes certs_ in append order, so the leaf certificate should be appended
        // first. An unparseable PEM is dropped silently.
        CryptoCertStore cert_store = new CryptoCertStore();
        CryptoCertification c = cert_store.ImportCertFromPemString(cert);
        if (c == null) {
            return;
        }

        certs_.add(c.Get());
    }

    /**
     * Run verify with all certs.
     */
    boolean Evaluate() {
        try {
            // Convert certs to array.
            final X509Certificate[] certs = new X509Certificate[certs_.size()];
            certs_.toArray(certs);

            // Evaluate.
            if (system_x509_tm_ == null) {
                return false;
            }

            // Only the system check runs here; the host verifier is not used. Any failure,
            // including an untrusted chain, becomes false.
            checkServerTrustedInternal(certs);
            return true;

        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Do init.
     */
    public boolean Initialize() {
        // Initialize reads host_name_, user_cas_ and the roots from AddUserRootCerts, so
        // SetHostName, SetUserCAs and AddUserRootCerts must be called first. A host name set
        // later never gets a verifier.
        try {
            // Host name verifier.
            if (host_name_ != null) {
                host_verifier_ = new BrowserCompatHostnameVerifier();
            }

            KeyStore ks = null;

            // Key store.
            if (user_cas_ != null && !user_cas_.isEmpty()) {
                ks = KeyStore.getInstance("AndroidKeyStore");
                ks.load(null);

                CryptoCertStore cert_store = new CryptoCertStore();
                for (Map.Entry<String, String> cert : user_cas_.entrySet()) {
                    CryptoCertification c = cert_store.ImportCertFromPemString(cert.getValue());
                    if (c == null) {
                        continue;
                    }

                    // Each map key becomes the entry's alias.
                    ks.setCertificateEntry(cert.getKey(), c.Get());
                }
            }

            // User root certs join the same key store.
            for (int i = 0; i < user_root_certs_.size(); i++) {
                if (ks == null) {
                    ks = KeyStore.getInstance("AndroidKeyStore");
                    ks.load(null);
                }
                ks.setCertificateEntry("user_root_cert_" + i, user_root_certs_.get(i));
            }

            // TrustManager.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            factory.init(ks);

            // Get x509 trust manager.
            for (TrustManager tm : factory.getTrustManagers()) {
                // Only the first X509 trust manager is kept. If none exists, this still returns
                // true and later checks fail.
                if (tm instanceof X509TrustManager) {
                    system_x509_tm_ = (X509TrustManager) tm;
                    break;
                }
            }

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void SetHostName(String host_name) {
        host_name_ = host_name;
    }

    public void SetUserCAs(Map<String, String> user_cas) {
        user_cas_ = user_cas;
    }
}

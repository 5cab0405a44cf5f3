package nortaren.com.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The field encryption of the REST protocol. The key is the SHA-256 hash of the UTF-8 bytes of
 * the user's secret key (AES-256). A value is encrypted with AES/CBC/PKCS5Padding under a fresh
 * random 16-byte IV and sent as Base64 (no line breaks) of IV followed by the cipher text. Text is
 * UTF-8 on both sides.
 *
 * <p>Nothing is thrown: a null key or value, or a value that does not decrypt (wrong key, not
 * Base64, too short, bad padding), gives an AesCipher whose getData() is null.
 */
public class AesCipher {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    private final String mData;

    private AesCipher(String data) {
        mData = data;
    }

    /**
     * The encrypted or decrypted text, or null when the operation failed.
     */
    public String getData() {
        return mData;
    }

    public static AesCipher encrypt(String secretKey, String plainText) {
        if (secretKey == null || plainText == null) {
            return new AesCipher(null);
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);

            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keyOf(secretKey), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));

            byte[] out = new byte[IV_LENGTH + encrypted.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
            return new AesCipher(Base64.encodeToString(out, Base64.NO_WRAP));
        } catch (Exception e) {
            return new AesCipher(null);
        }
    }

    public static AesCipher decrypt(String secretKey, String encryptedText) {
        if (secretKey == null || encryptedText == null) {
            return new AesCipher(null);
        }
        try {
            byte[] in = Base64.decode(encryptedText, Base64.NO_WRAP);
            if (in.length <= IV_LENGTH) {
                return new AesCipher(null);
            }

            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keyOf(secretKey),
                    new IvParameterSpec(Arrays.copyOfRange(in, 0, IV_LENGTH)));
            byte[] plain = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
            return new AesCipher(new String(plain, StandardCharsets.UTF_8));
        } catch (Exception e) {
            return new AesCipher(null);
        }
    }

    /**
     * AES-256 key: SHA-256 of the secret key's UTF-8 bytes.
     */
    private static SecretKeySpec keyOf(String secretKey) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(secretKey.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(hash, "AES");
    }
}

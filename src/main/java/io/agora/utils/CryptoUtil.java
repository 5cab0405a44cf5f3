/*
 * Static crypto helpers that work on ByteBuffers: a cached check for elliptic-curve support,
 * Base64 conversion, filling with secure random bytes, and PBKDF2 key derivation built on a named
 * HMAC. Each buffer argument is read or written from its position up to its limit, and its
 * position is advanced. KeyDerivation checks its buffers and copies them into arrays.
 * pbkdf2GenerateDerivedKey then computes whole HMAC-sized blocks, each produced by pbkdf2F, and
 * KeyDerivation copies only as many bytes as the output buffer can take.
 */
package io.agora.utils;

import android.util.Base64;

import io.agora.base.internal.Logging;

import java.nio.ByteBuffer;
import java.security.AlgorithmParameters;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;

import javax.crypto.Mac;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

    /**
     * Null until the first checkCryptoSupport call; after that it holds the cached answer, so
     * later calls skip the check.
     */
    private static Boolean mSystemCryptoSupport = null;

    public static boolean checkCryptoSupport() {
        // Support means the provider can set up secp256r1 curve parameters and offers an EC key
        // factory; any exception along the way records false instead.
        if (mSystemCryptoSupport == null) {
            try {
                AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC");
                parameters.init(new ECGenParameterSpec("secp256r1"));
                ECParameterSpec ecParameters = parameters.getParameterSpec(ECParameterSpec.class);
                // Check key factory "EC".
                KeyFactory.getInstance("EC");

                mSystemCryptoSupport = Boolean.TRUE;
            } catch (Exception e) {
                mSystemCryptoSupport = Boolean.FALSE;
            }
        }

        return mSystemCryptoSupport.booleanValue();
    }

    public static byte[] Base64Decode(String input) {
        // Line breaks, both CRLF and LF, are stripped first so that text wrapped across several
        // lines decodes as one string.
        String format_input = input.replace("\r\n", "").replace("\n", "");
        return Base64.decode(format_input, Base64.DEFAULT);
    }

    public static String Base64Encode(ByteBuffer buff) {
        byte[] d = new byte[buff.remaining()];
        buff.get(d);

        // NO_WRAP keeps the result on a single line with no trailing newline.
        return Base64.encodeToString(d, Base64.NO_WRAP);
    }

    public static void GeneratorRandom(ByteBuffer buff) {
        SecureRandom random = new SecureRandom();
        // Exactly the buffer's remaining bytes are generated, so the buffer ends up full and its
        // position reaches its limit.
        byte[] d = new byte[buff.remaining()];
        random.nextBytes(d);

        buff.put(d);
    }

    /**
     * The derived length is the output buffer's remaining space. The method returns false for a
     * null or empty salt or output buffer, and for any exception, which is logged; on true, out
     * has advanced by the derived length.
     */
    public static boolean KeyDerivation(String hmacAlg, ByteBuffer password, ByteBuffer salt, int iter, ByteBuffer out) {
        if (salt == null || !salt.hasRemaining()) {
            return false;
        }

        if (out == null || !out.hasRemaining()) {
            return false;
        }

        try {
            byte[] salt_basic = new byte[salt.remaining()];
            salt.get(salt_basic);

            byte[] password_basic = null;
            if (password != null && password.hasRemaining()) {
                password_basic = new byte[password.remaining()];
                password.get(password_basic);
            }

            byte[] key = pbkdf2GenerateDerivedKey(hmacAlg, password_basic, salt_basic, iter, out.remaining());

            // Blocks are whole HMAC lengths, so the key may be longer than needed. For example,
            // with 32-byte blocks and 40 bytes requested, 64 bytes are computed and only the first
            // 40 are written.
            out.put(key, 0, Math.min(key.length, out.remaining()));
            return true;
        } catch (Exception e) {
            Logging.e("KDF", "KDF fail with exception " + e.getMessage());
            return false;
        }
    }

    /**
     * Builds one output block: the first value is the HMAC of the salt followed by the 4-byte
     * block index, each later value is the HMAC of the previous one, and all of them are XORed
     * into out at outOff. state carries the current value; the Mac keeps its key after doFinal, so
     * it is reused without being set up again.
     */
    private static void pbkdf2F(Mac prf, byte[] state, byte[] salt, int iterationCount, byte[] iBuf, byte[] out, int outOff) throws ShortBufferException {
        // An iteration count of 0 is rejected; the exception reaches KeyDerivation's catch, which
        // returns false.
        if (iterationCount == 0) {
            throw new IllegalArgumentException("iteration count must be at least 1.");
        } else {
            if (salt != null) {
                prf.update(salt, 0, salt.length);
            }

            prf.update(iBuf, 0, iBuf.length);
            prf.doFinal(state, 0);
            System.arraycopy(state, 0, out, outOff, state.length);

            for (int count = 1; count < iterationCount; ++count) {
                prf.update(state, 0, state.length);
                prf.doFinal(state, 0);

                for (int j = 0; j != state.length; ++j) {
                    out[outOff + j] ^= state[j];
                }
            }
        }
    }

    private static byte[] pbkdf2GenerateDerivedKey(String hmacAlg, byte[] key, byte[] salt, int iterationCount, int dkLen) throws NoSuchAlgorithmException, InvalidKeyException, ShortBufferException {
        Mac prf = Mac.getInstance(hmacAlg);
        prf.init(new SecretKeySpec(key, hmacAlg));
        byte[] state = new byte[prf.getMacLength()];
        int hLen = prf.getMacLength();
        // Ceiling division: a dkLen of 40 with an hLen of 32 gives (40 + 31) / 32 = 2 blocks.
        int l = (dkLen + hLen - 1) / hLen;
        byte[] iBuf = new byte[4];
        byte[] out = new byte[l * hLen];
        int outOff = 0;

        for (int i = 1; i <= l; ++i) {
            // Increment the big-endian block counter.
            for (int pos = 3; ++iBuf[pos] == 0; --pos) {
                ;
            }

            pbkdf2F(prf, state, salt, iterationCount, iBuf, out, outOff);
            outOff += hLen;
        }

        return out;
    }
}

package nortaren.com.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

/**
 * The field encryption of the wire protocol: a value comes back under the same secret key and not
 * under another one.
 */
public class AesCipherTest {

    private static final String KEY = "user-secret-key-17";

    @Test
    public void roundTripGivesTheTextBack() {
        String plain = "Merhaba, İstanbul! 42";

        String encrypted = AesCipher.encrypt(KEY, plain).getData();

        assertNotNull(encrypted);
        assertNotEquals(plain, encrypted);
        assertEquals(plain, AesCipher.decrypt(KEY, encrypted).getData());
    }

    @Test
    public void wrongKeyDoesNotGiveTheTextBack() {
        String plain = "Merhaba, İstanbul! 42";

        String encrypted = AesCipher.encrypt(KEY, plain).getData();

        assertNotEquals(plain, AesCipher.decrypt("another-users-key", encrypted).getData());
    }
}

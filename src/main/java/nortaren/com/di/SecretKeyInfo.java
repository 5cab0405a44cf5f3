package nortaren.com.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Marks the stored AES secret key.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface SecretKeyInfo {
}

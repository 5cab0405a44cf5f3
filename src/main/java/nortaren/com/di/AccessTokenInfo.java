package nortaren.com.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Marks the stored access token the protected API header starts with.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface AccessTokenInfo {
}

package nortaren.com.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Marks the stored anonymous user id the protected API header starts with.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface AnonymousUserIdInfo {
}

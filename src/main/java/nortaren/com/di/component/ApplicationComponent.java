package nortaren.com.di.component;

import dagger.Component;

import javax.inject.Singleton;

import nortaren.com.data.DataManager;
import nortaren.com.di.module.ApplicationModule;

/**
 * The application-wide graph. It hands the single DataManager to the activity components and to
 * the application.
 */
@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {

    DataManager getDataManager();
}

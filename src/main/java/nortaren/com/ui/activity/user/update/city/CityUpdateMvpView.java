package nortaren.com.ui.activity.user.update.city;

import nortaren.com.ui.base.BaseMvpView;

/**
 * What the city update presenter tells its screen.
 */
public interface CityUpdateMvpView extends BaseMvpView {

    /**
     * The stored city, to edit.
     */
    void onLoadData(String city);
}

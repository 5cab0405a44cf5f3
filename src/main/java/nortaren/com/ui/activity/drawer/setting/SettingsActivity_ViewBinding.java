/*
 * ButterKnife binding for the settings activity: the constructor finds each view by id in a source
 * view, checks its type and stores it in the activity's field, and unbind sets those fields back
 * to null. The instance remembers its target only until unbind, so a second unbind fails rather
 * than running again.
 */
package nortaren.com.ui.activity.drawer.setting;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

import nortaren.com.R;

public class SettingsActivity_ViewBinding implements Unbinder {
    private SettingsActivity target;

    public SettingsActivity_ViewBinding(SettingsActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted field
        // description goes into that error message.
        target.toolbarCloseButton = Utils.findRequiredViewAsType(source, R.id.toolbarCloseButton, "field 'toolbarCloseButton'", ImageView.class);
        target.test_notification = Utils.findRequiredViewAsType(source, R.id.test_notification, "field 'test_notification'", MaterialButton.class);
        target.settingVoice = Utils.findRequiredViewAsType(source, R.id.settingVoice, "field 'settingVoice'", SwitchCompat.class);
        target.settingVibration = Utils.findRequiredViewAsType(source, R.id.settingVibration, "field 'settingVibration'", SwitchCompat.class);
        target.settingVisitors = Utils.findRequiredViewAsType(source, R.id.settingVisitors, "field 'settingVisitors'", SwitchCompat.class);
        target.settingKisses = Utils.findRequiredViewAsType(source, R.id.settingKisses, "field 'settingKisses'", SwitchCompat.class);
        target.settingFriendship = Utils.findRequiredViewAsType(source, R.id.settingFriendship, "field 'settingFriendship'", SwitchCompat.class);
        target.settingMessages = Utils.findRequiredViewAsType(source, R.id.settingMessages, "field 'settingMessages'", SwitchCompat.class);
        target.settingLoveGame = Utils.findRequiredViewAsType(source, R.id.settingLoveGame, "field 'settingLoveGame'", SwitchCompat.class);
    }

    @Override
    public void unbind() {
        SettingsActivity target = this.target;
        // A repeated unbind throws here, because the first call has already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields, so this binding holds no reference to
        // the activity once unbind finishes.
        this.target = null;

        target.toolbarCloseButton = null;
        target.test_notification = null;
        target.settingVoice = null;
        target.settingVibration = null;
        target.settingVisitors = null;
        target.settingKisses = null;
        target.settingFriendship = null;
        target.settingMessages = null;
        target.settingLoveGame = null;
    }
}

/*
 * Connects the three views of the outgoing call layout, the reject button, user name and profile
 * picture, to the CallVoiceActivity fields, and nulls them on unbind. A lookup throws when an id
 * is missing or has the wrong class. A second unbind throws IllegalStateException.
 */
package nortaren.com.ui.activity.call.voice.call;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nortaren.com.R;

public class CallVoiceActivity_ViewBinding implements Unbinder {
    private CallVoiceActivity target;

    public CallVoiceActivity_ViewBinding(CallVoiceActivity target) {
        // The decor view is searched, so setContentView must run first, as it does in
        // CallVoiceActivity.onCreate.
        this(target, target.getWindow().getDecorView());
    }

    public CallVoiceActivity_ViewBinding(CallVoiceActivity target, View source) {
        this.target = target;

        target.rejectCall = Utils.findRequiredViewAsType(source, R.id.rejectCall, "field 'rejectCall'", ImageView.class);
        target.userNameTxt = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userNameTxt'", TextView.class);
        target.userProfile = Utils.findRequiredViewAsType(source, R.id.userProfile, "field 'userProfile'", ImageView.class);
    }

    @Override
    public void unbind() {
        CallVoiceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rejectCall = null;
        target.userNameTxt = null;
        target.userProfile = null;
    }
}

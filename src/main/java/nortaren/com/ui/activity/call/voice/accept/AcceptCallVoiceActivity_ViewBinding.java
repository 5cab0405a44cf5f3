/*
 * Connects the widget fields of an accept-call voice screen to views found by resource id, and
 * clears those fields again on unbind. The one-argument constructor searches the activity's window
 * decor view. The two-argument constructor searches whatever root view it is given. Both assign
 * the same fourteen fields on the target. unbind drops the binding's reference to the activity
 * first and then nulls each field it set, so it works once per binding.
 */
package nortaren.com.ui.activity.call.voice.accept;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import nortaren.com.R;

public class AcceptCallVoiceActivity_ViewBinding implements Unbinder {

    private AcceptCallVoiceActivity target;

    public AcceptCallVoiceActivity_ViewBinding(AcceptCallVoiceActivity target) {
        // The decor view is searched here, so the activity's content layout must already be set,
        // or the required lookups below find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    public AcceptCallVoiceActivity_ViewBinding(AcceptCallVoiceActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class. A layout that drops or retypes one of these views fails at bind time
        // instead of leaving a null field.
        target.rejectCall = Utils.findRequiredViewAsType(source, R.id.rejectCall, "field 'rejectCall'", ImageView.class);
        target.progress_txt = Utils.findRequiredViewAsType(source, R.id.progress_txt, "field 'progress_txt'", TextView.class);
        target.connectionTime = Utils.findRequiredViewAsType(source, R.id.connection_time, "field 'connectionTime'", TextView.class);
        target.giftButton = Utils.findRequiredViewAsType(source, R.id.giftButton, "field 'giftButton'", FloatingActionButton.class);
        target.profileImageView = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'profileImageView'", ImageView.class);
        target.spentCoinsText = Utils.findRequiredViewAsType(source, R.id.spentCoinsText, "field 'spentCoinsText'", TextView.class);
        // lowBalanceWarning is bound with the untyped lookup, so the layout may use any View
        // subclass for it.
        target.lowBalanceWarning = Utils.findRequiredView(source, R.id.lowBalanceWarning, "field 'lowBalanceWarning'");
        target.lowBalanceTitle = Utils.findRequiredViewAsType(source, R.id.lowBalanceTitle, "field 'lowBalanceTitle'", TextView.class);
        target.loadCoinsButton = Utils.findRequiredViewAsType(source, R.id.loadCoinsButton, "field 'loadCoinsButton'", TextView.class);
        target.userNameTxt = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userNameTxt'", TextView.class);
        target.muteButton = Utils.findRequiredViewAsType(source, R.id.muteButton, "field 'muteButton'", ImageView.class);
        target.speakerButton = Utils.findRequiredViewAsType(source, R.id.speakerButton, "field 'speakerButton'", ImageView.class);
        target.cameraButton = Utils.findRequiredViewAsType(source, R.id.cameraButton, "field 'cameraButton'", ImageView.class);
        target.minimizeButton = Utils.findRequiredViewAsType(source, R.id.call_minimize, "field 'minimizeButton'", ImageView.class);

    }

    @Override
    public void unbind() {
        AcceptCallVoiceActivity target = this.target;
        // A second unbind on the same binding ends here with an exception, because the first call
        // already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields, so this binding stops keeping the
        // activity reachable.
        this.target = null;

        target.rejectCall = null;
        target.progress_txt = null;
        target.connectionTime = null;
        target.giftButton = null;
        target.profileImageView = null;
        target.spentCoinsText = null;
        target.lowBalanceWarning = null;
        target.lowBalanceTitle = null;
        target.loadCoinsButton = null;
        target.userNameTxt = null;
        target.muteButton = null;
        target.speakerButton = null;
        target.cameraButton = null;
        target.minimizeButton = null;

    }
}

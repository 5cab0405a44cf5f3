package nortaren.com.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import nortaren.com.R;
import nortaren.com.data.prefs.AppPreferencesHelper;
import nortaren.com.utils.AesCipher;
import nortaren.com.utils.AppConstants;

/**
 * Base of the app's list rows: binding by position, reset of a reused row, decryption of server
 * fields and a confirm dialog.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Resets what a previous bind left on this reused row.
     */
    protected abstract void clear();

    /**
     * Subclasses call this first, then fill the row for position.
     */
    public void onBind(int position) {
        clear();
    }

    /**
     * Decrypts a server field with the secret key stored for the session.
     */
    public String decodeData(Activity activity, String encrypted) {
        String secretKey = activity.getSharedPreferences(AppConstants.PREF_NAME, Context.MODE_PRIVATE)
                .getString(AppPreferencesHelper.PREF_KEY_SECRET_KEY, null);
        return AesCipher.decrypt(secretKey, encrypted).getData();
    }

    /**
     * Asks the user with the given message; listener runs when the user confirms.
     */
    public void showAlertDialog(DialogInterface.OnClickListener listener, @StringRes int message) {
        new AlertDialog.Builder(itemView.getContext())
                .setMessage(message)
                .setPositiveButton(R.string.okay_text, listener)
                .setNegativeButton(R.string.cancel_text, null)
                .show();
    }
}

/*
 * Shows a non-cancelable, full-width dialog offering a discounted product, with the old price
 * drawn struck through. The buy button dismisses the dialog and then calls
 * DiscountedProductDialogCallBack.onChangeDialog. The close icon only dismisses. The callback is
 * read when the button is tapped, so setOnClickInAppBuy can be called at any time before that tap.
 */
package nortaren.com.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;

import nortaren.com.R;

public class DiscountedProductDialog extends Dialog implements View.OnClickListener {

    public Activity activity;
    public Dialog dialog;

    private MaterialButton inAppBuy;
    private DiscountedProductDialogCallBack discountedProductDialogCallBack;
    private ImageView toolbarCloseButton;
    private TextView oldPrice;


    /**
     * Keeps the host activity in the public field in addition to passing it to Dialog as the
     * context.
     */
    public DiscountedProductDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Only stores the listener. onCreate does not read it; the buy button's click handler reads it
     * at tap time.
     */
    public void setOnClickInAppBuy(DiscountedProductDialogCallBack discountedProductDialogCallBack) {
        this.discountedProductDialogCallBack = discountedProductDialogCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Android requires window features to be requested before content is added, so this call
        // has to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_discounted_product);
        // Width fills the screen and height wraps the layout. The transparent window background
        // lets the layout's own background show instead of the default dialog frame.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and taps outside are ignored, so the buy button and the close icon are the
        // only ways out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        toolbarCloseButton = findViewById(R.id.toolbarCloseButton);
        oldPrice = findViewById(R.id.oldPrice);
        inAppBuy = findViewById(R.id.in_app_buy);

        // Strike through the old price
        oldPrice.setPaintFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        //buttons functions
        inAppBuy.setOnClickListener(view -> {
            // The dialog is closed first, so whatever the callback opens appears after this dialog
            // is gone.
            dismiss();
            discountedProductDialogCallBack.onChangeDialog();
        });

        toolbarCloseButton.setOnClickListener(view -> dismiss());
    }

    /**
     * Hides the soft keyboard for the view that currently has focus in this dialog. It does
     * nothing when no view is focused.
     */
    public void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Lets the caller react to the buy button.
     */
    public interface DiscountedProductDialogCallBack {
        void onChangeDialog();
    }

}

/*
 * Stand-in for ActionSheets (khoiron14; JitPack com.github.khoiron14:ActionSheets, not served here).
 * Holds only what the app calls.
 */
package com.khoiron.actionsheets;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

/**
 * A bottom sheet listing a title, the given items and a cancel row. A click on an item closes the
 * sheet and reports the item's text and position.
 */
public class ActionSheet {

    /** Receives the clicked item. */
    public interface ActionSheetCallBack {
        void data(String data, int position);
    }

    private final Context mContext;
    private final ArrayList<String> mData;
    private String mTitle = "";
    private String mCancelTitle = "";
    private int mColorTitle = 0xFF757575;
    private int mColorCancel = 0xFF212121;
    private int mColorData = 0xFF212121;
    private float mSizeTitle = 13f;
    private float mSizeCancel = 16f;
    private float mSizeData = 16f;

    public ActionSheet(Context context, ArrayList<String> data) {
        mContext = context;
        mData = data;
    }

    public ActionSheet setTitle(String title) {
        mTitle = title;
        return this;
    }

    public ActionSheet setCancelTitle(String cancelTitle) {
        mCancelTitle = cancelTitle;
        return this;
    }

    public ActionSheet setColorTitle(int color) {
        mColorTitle = color;
        return this;
    }

    public ActionSheet setColorTitleCancel(int color) {
        mColorCancel = color;
        return this;
    }

    public ActionSheet setColorData(int color) {
        mColorData = color;
        return this;
    }

    /** Text sizes are in sp. */
    public ActionSheet setSizeTextTitle(float size) {
        mSizeTitle = size;
        return this;
    }

    public ActionSheet setSizeTextCancel(float size) {
        mSizeCancel = size;
        return this;
    }

    public ActionSheet setSizeTextData(float size) {
        mSizeData = size;
        return this;
    }

    /** Builds and shows the sheet; callBack gets the clicked item. */
    public void create(ActionSheetCallBack callBack) {
        BottomSheetDialog dialog = new BottomSheetDialog(mContext);
        LinearLayout list = new LinearLayout(mContext);
        list.setOrientation(LinearLayout.VERTICAL);
        if (mTitle != null && !mTitle.isEmpty()) {
            list.addView(row(mTitle, mColorTitle, mSizeTitle));
        }
        for (int i = 0; i < mData.size(); i++) {
            final int position = i;
            TextView item = row(mData.get(i), mColorData, mSizeData);
            item.setOnClickListener(v -> {
                dialog.dismiss();
                callBack.data(mData.get(position), position);
            });
            list.addView(item);
        }
        TextView cancel = row(mCancelTitle, mColorCancel, mSizeCancel);
        cancel.setOnClickListener(v -> dialog.cancel());
        list.addView(cancel);
        dialog.setContentView(list);
        dialog.show();
    }

    private TextView row(String text, int color, float size) {
        TextView row = new TextView(mContext);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                mContext.getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER);
        row.setText(text);
        row.setTextColor(color);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return row;
    }
}

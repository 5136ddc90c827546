/*
 * Builds the dialog in code. The Builder setters can be chained in any order and store the texts
 * and listeners. create() lays out a white vertical column of title, message, protocol link and
 * button, in that order. The protocol text is one clickable span that calls the protocol listener
 * with 0, and the button closes the dialog before calling its own listener. Texts that were never
 * set stay null and show empty.
 */
package com.ixberia.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a title, a message, a protocol link and one button. Only the button closes it.
 */
public class InfoDialog extends Dialog {

    /**
     * The only call made here passes 0.
     */
    public interface MyOnClickListener {
        void onClick(int i);
    }

    /**
     * Private, so a dialog is only made through Builder.create.
     */
    private InfoDialog(Activity activity) {
        super(activity);
    }

    /**
     * Each setter returns this for chaining. create() can be called more than once and makes a new
     * dialog each time from the current fields.
     */
    public static class Builder {
        private final Activity mActivity;
        private String mTitle;
        private String mContent;
        private String mProtocol;
        private MyOnClickListener mProtocolListener;
        private String mButtonText;
        private View.OnClickListener mButtonListener;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(String content, String protocol) {
            mContent = content;
            mProtocol = protocol;
            return this;
        }

        public Builder setProtocolClick(MyOnClickListener listener) {
            mProtocolListener = listener;
            return this;
        }

        public Builder setButton(String text, View.OnClickListener listener) {
            mButtonText = text;
            mButtonListener = listener;
            return this;
        }

        public InfoDialog create() {
            final InfoDialog dialog = new InfoDialog(mActivity);
            // 16 dp, used for the column's border and as the gap above the message and around the
            // protocol line.
            int padding = dp2px(16);
            LinearLayout layout = new LinearLayout(mActivity);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setPadding(padding, padding, padding, padding);
            layout.setBackgroundColor(Color.WHITE);

            TextView title = new TextView(mActivity);
            title.setText(mTitle);
            title.setTextColor(Color.BLACK);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            title.setGravity(Gravity.CENTER);
            layout.addView(title);

            TextView message = new TextView(mActivity);
            message.setText(mContent);
            message.setTextColor(Color.DKGRAY);
            message.setPadding(0, padding, 0, 0);
            layout.addView(message);

            TextView protocol = new TextView(mActivity);
            // A null protocol becomes an empty string, which gives a zero-length span that cannot
            // be tapped.
            SpannableString link = new SpannableString(mProtocol == null ? "" : mProtocol);
            link.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (mProtocolListener != null) {
                        mProtocolListener.onClick(0);
                    }
                }
            }, 0, link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            protocol.setText(link);
            protocol.setLinkTextColor(Color.rgb(0, 102, 204));
            // A ClickableSpan only receives taps when its TextView has LinkMovementMethod.
            protocol.setMovementMethod(LinkMovementMethod.getInstance());
            protocol.setPadding(0, padding, 0, padding);
            layout.addView(protocol);

            Button button = new Button(mActivity);
            button.setText(mButtonText);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed first, so it is closed even if the listener throws.
                    dialog.dismiss();
                    if (mButtonListener != null) {
                        mButtonListener.onClick(v);
                    }
                }
            });
            layout.addView(button);

            dialog.setContentView(layout);
            // The privacy answer must reach Unity, so back and outside touches do not close it.
            dialog.setCancelable(false);
            return dialog;
        }

        /**
         * Converts dp to pixels and truncates: 16 dp is 24 px at density 1.5, and 21 px at density
         * 1.33 (21.28).
         */
        private int dp2px(int dpVal) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal,
                    mActivity.getResources().getDisplayMetrics());
        }
    }
}

// Stand-in for AppCompat's AlertDialog: a framework AlertDialog, and a Builder that records the values and applies
// them in create().
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class AlertDialog extends android.app.AlertDialog {
    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title, message, positiveText, negativeText;
        private CharSequence[] items;
        private int iconId, viewId;
        private Drawable icon;
        private View view;
        private DialogInterface.OnClickListener positiveListener, negativeListener, itemsListener;
        private DialogInterface.OnCancelListener cancelListener;
        private DialogInterface.OnDismissListener dismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int titleId) {
            return setTitle(context.getText(titleId));
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(int messageId) {
            return setMessage(context.getText(messageId));
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setIcon(int iconId) {
            this.iconId = iconId;
            return this;
        }

        public Builder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        /** The layout is inflated in create(), with the dialog's context. */
        public Builder setView(int layoutResId) {
            viewId = layoutResId;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getText(textId), listener);
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getText(textId), listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder setItems(int itemsId, DialogInterface.OnClickListener listener) {
            return setItems(context.getResources().getTextArray(itemsId), listener);
        }

        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            this.items = items;
            itemsListener = listener;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            cancelListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            dismissListener = listener;
            return this;
        }

        /**
         * Items become a list view; a row click reports its position to the listener and dismisses the dialog.
         */
        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
            Context dialogContext = dialog.getContext();
            if (title != null) dialog.setTitle(title);
            if (iconId != 0) dialog.setIcon(iconId);
            if (icon != null) dialog.setIcon(icon);
            if (message != null) dialog.setMessage(message);
            // A layout id always wins over a View, whatever order the two setView calls came in.
            // In AppCompat the later setView call replaces the earlier one.
            View content = viewId != 0 ? LayoutInflater.from(dialogContext).inflate(viewId, null) : view;
            if (items != null) {
                ListView list = new ListView(dialogContext);
                list.setAdapter(new ArrayAdapter<>(dialogContext, android.R.layout.select_dialog_item, items));
                list.setOnItemClickListener((parent, row, position, id) -> {
                    itemsListener.onClick(dialog, position);
                    dialog.dismiss();
                });
                // The item list takes the place of any view given through setView. AppCompat shows
                // a custom view and an item list together.
                content = list;
            }
            if (content != null) dialog.setView(content);
            if (positiveText != null) dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            if (negativeText != null) dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            dialog.setOnCancelListener(cancelListener);
            dialog.setOnDismissListener(dismissListener);
            return dialog;
        }
    }
}

/*
 * Lists the options in a plain tappable ListView inside a bottom dialog, where the AndroidPicker
 * class uses a scrolling wheel. The up/down keys move the highlighted option, clamping at the ends
 * when cycling is disabled and wrapping otherwise.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Stand-in for AndroidPicker's OptionPicker: a bottom dialog listing the options; the user taps
 * one (shown in the focus colour) and "确定" hands it to the listener.
 */
public class OptionPicker {
    private final Activity activity;
    private final String[] options;
    private OnOptionPickListener listener;
    private int selected;
    private boolean cycleDisable, lineVisible = true, shadowVisible = true;
    private int textSize = 16, submitTextColor = Color.BLACK, backgroundColor = Color.WHITE;
    private int focusColor = Color.BLACK, normalColor = Color.GRAY;
    private CharSequence cancelText = "取消";

    public OptionPicker(Activity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    /** With cycling on, the up/down keys wrap past the last option to the first and back. */
    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setLineVisible(boolean lineVisible) {
        this.lineVisible = lineVisible;
    }

    public void setShadowVisible(boolean shadowVisible) {
        this.shadowVisible = shadowVisible;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setSubmitTextColor(int color) {
        this.submitTextColor = color;
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void setTextColor(int focusColor, int normalColor) {
        this.focusColor = focusColor;
        this.normalColor = normalColor;
    }

    public void setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(12);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(backgroundColor);

        LinearLayout bar = new LinearLayout(activity);
        TextView cancel = new TextView(activity);
        cancel.setText(cancelText);
        cancel.setPadding(pad, pad, pad, pad);
        TextView submit = new TextView(activity);
        submit.setText("确定");
        submit.setTextColor(submitTextColor);
        submit.setPadding(pad, pad, pad, pad);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        final ListView list = new ListView(activity);
        if (lineVisible) {
            list.setDivider(new ColorDrawable(normalColor));
            list.setDividerHeight(1);
        } else {
            list.setDivider(null);
        }
        final BaseAdapter adapter = new BaseAdapter() {
            public int getCount() { return options.length; }
            public Object getItem(int position) { return options[position]; }
            public long getItemId(int position) { return position; }
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = convertView != null ? (TextView) convertView : new TextView(activity);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(0, dp(8), 0, dp(8));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                tv.setText(options[position]);
                tv.setTextColor(position == selected ? focusColor : normalColor);
                return tv;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selected = position;
                adapter.notifyDataSetChanged();
            }
        });
        list.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
                int step = keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? 1 : keyCode == KeyEvent.KEYCODE_DPAD_UP ? -1 : 0;
                if (step == 0) return false;
                int n = options.length, next = selected + step;
                selected = cycleDisable ? Math.max(0, Math.min(n - 1, next)) : (next + n) % n;
                adapter.notifyDataSetChanged();
                list.setSelection(selected);
                return true;
            }
        });
        root.addView(list);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null && options.length > 0) {
                    listener.onOptionPicked(selected, options[selected]);
                }
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!shadowVisible) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        dialog.show();
    }

    private int dp(int v) {
        return (int) (v * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnOptionPickListener {
        void onOptionPicked(int position, String option);
    }
}

/*
 * Inflates a fixed page with a title and body text from string resources. The body scrolls within
 * its own TextView through ScrollingMovementMethod, so its height must be bounded by the layout.
 * inflate gets false because the fragment manager adds the view to the container.
 */
package com.cynetra.app.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennovo.yujs.R;

/**
 * 新手必看的「运营模式」页: a static page of text.
 */
public class OperationModeFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_operation_mode, container, false);
        ((TextView) view.findViewById(R.id.operation_mode_title)).setText(R.string.operation_mode_title);
        TextView text = (TextView) view.findViewById(R.id.operation_mode_text);
        text.setText(R.string.operation_mode_text);
        text.setMovementMethod(ScrollingMovementMethod.getInstance());
        return view;
    }
}

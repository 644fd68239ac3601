/*
 * Inflates a fixed page whose title and body text come from string resources.
 * ScrollingMovementMethod lets the body scroll inside its own TextView, provided the layout bounds
 * its height. inflate gets false because the fragment manager attaches the returned view itself.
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
 * 平台介绍的「优势」页: a static page of text.
 */
public class AdvantageFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_advantage, container, false);
        ((TextView) view.findViewById(R.id.advantage_title)).setText(R.string.advantage_title);
        TextView text = (TextView) view.findViewById(R.id.advantage_text);
        text.setText(R.string.advantage_text);
        text.setMovementMethod(ScrollingMovementMethod.getInstance());
        return view;
    }
}

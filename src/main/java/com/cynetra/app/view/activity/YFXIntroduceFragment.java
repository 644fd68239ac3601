/*
 * Inflates a fixed introduction layout and fills its title and body from string resources.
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
 * 新手必看的「平台简介」页: a static page of text.
 */
public class YFXIntroduceFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_yfx_introduce, container, false);
        ((TextView) view.findViewById(R.id.yfx_introduce_title)).setText(R.string.yfx_introduce_title);
        TextView text = (TextView) view.findViewById(R.id.yfx_introduce_text);
        text.setText(R.string.yfx_introduce_text);
        // A TextView scrolls only with a movement method, so without this a body taller than the
        // view would be cut off.
        text.setMovementMethod(ScrollingMovementMethod.getInstance());
        return view;
    }
}

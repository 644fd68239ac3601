/*
 * Base fragment that gives subclasses a helper to build, show and return a loading dialog tied to
 * the host activity.
 */
package com.cynetra.app.view.activity;

import android.support.v4.app.Fragment;

import com.cynetra.app.view.customerview.ShapeLoadingDialog;

public class BaseFragment extends Fragment {
    protected ShapeLoadingDialog creatProgressDialog() {
        ShapeLoadingDialog mProgressDialog;
        mProgressDialog = new ShapeLoadingDialog(getActivity());
        mProgressDialog.setLoadingText("加载中..");
        mProgressDialog.show();
        return mProgressDialog;
    }
}

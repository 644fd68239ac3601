package com.cynetra.app.view.refreshlayout.adapters;

/**
 * this is a plus interface for android.databinding.BindingAdapter
 * */
@SuppressWarnings({"unused"})
public @interface BindingAdapter {
}

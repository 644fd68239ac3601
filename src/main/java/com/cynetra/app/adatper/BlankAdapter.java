/*
 * Always presents exactly one placeholder row from item_blank, optionally replacing its text with
 * a string given at construction.
 */
package com.cynetra.app.adatper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennovo.yujs.R;

/**
 * 空白页
 */
public class BlankAdapter extends RecyclerView.Adapter<BlankAdapter.RecyclerViewHolder> {

    private Context context;
    private String text;

    /**
     * Without text, the row keeps whatever text the layout itself defines.
     */
    public BlankAdapter(Context context) {
        this.context = context;
    }

    public BlankAdapter(Context context, String text) {
        this.context = context;
        this.text = text;
    }


    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_blank, parent, false));
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        // Only overrides the layout text when a string was supplied; an empty string still
        // replaces it.
        if (text != null) {
            holder.kongkongruye.setText("" + text);
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at one row whatever the data, so the placeholder always appears.
        return 1;
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView kongkongruye;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            kongkongruye = (TextView) itemView.findViewById(R.id.kongkongruye);
        }
    }
}

package com.bartoszlipinski.recyclerviewheader;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Stand-in for RecyclerViewHeader: a layout laid over the top of a RecyclerView; it keeps room for
 * itself above the first item and scrolls away with the list.
 */
public class RecyclerViewHeader extends RelativeLayout {
    private RecyclerView recyclerView;
    private boolean alreadyAligned;

    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Attaches this header to the list. headerAlreadyAligned says the layout already puts the
     * header's top at the list's top; otherwise the header is moved there.
     */
    public void attachTo(final RecyclerView recyclerView, boolean headerAlreadyAligned) {
        this.recyclerView = recyclerView;
        this.alreadyAligned = headerAlreadyAligned;
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = getHeight();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                follow();
            }
        });
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                if (b - t != ob - ot) {
                    RecyclerViewHeader.this.recyclerView.invalidateItemDecorations();
                }
                follow();
            }
        });
    }

    private void follow() {
        int base = alreadyAligned ? 0 : recyclerView.getTop() - getTop();
        setTranslationY(base - recyclerView.computeVerticalScrollOffset());
    }
}

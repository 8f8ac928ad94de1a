// Stand-in for the InfiniteBannerView library: no paging or auto-scroll; it shows the adapter's page at
// the init position (modulo the page count).
package com.github.infinitebanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class InfiniteBannerView extends FrameLayout {
    public PageAdapter adapter;
    public e_2 pageTransformer;
    public int initPosition;

    public InfiniteBannerView(Context context) {
        super(context);
    }

    public InfiniteBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PageAdapter adapter) {
        this.adapter = adapter;
        showPage();
    }

    /** Kept only; the stand-in never animates pages. */
    public void setPageTransformer(e_2 transformer) {
        pageTransformer = transformer;
    }

    public void setInitPosition(int position) {
        initPosition = position;
        showPage();
    }

    private void showPage() {
        if (adapter == null) {
            return;
        }
        removeAllViews();
        int count = adapter.getCount();
        if (count > 0) {
            int position = ((initPosition % count) + count) % count;
            addView(adapter.getView(this, position));
        }
    }

    public abstract static class PageAdapter {
        public abstract int getCount();

        public abstract View getView(ViewGroup parent, int position);
    }

    /** Page transformer marker; it has no methods. */
    public interface e_2 {
    }
}

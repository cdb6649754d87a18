// Stand-in for recyclerview-v7's RecyclerView, which no registry here serves: a LinearLayout
// that shows one row per adapter item, bound by the adapter, and shows them anew on notifyDataSetChanged.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    private Adapter mAdapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /**
     * Decorations are ignored here; the real RecyclerView keeps them and applies their offsets and
     * drawing.
     */
    public void addItemDecoration(ItemDecoration decor) {
    }

    public void setLayoutManager(LinearLayoutManager layout) {
        setOrientation(layout.mOrientation);
    }

    public void setAdapter(Adapter adapter) {
        this.mAdapter = adapter;
        adapter.mRecyclerView = this;
        showRows();
    }

    @SuppressWarnings("unchecked")
    void showRows() {
        removeAllViews();
        // Unlike the real RecyclerView, which binds only visible rows and reuses holders, this
        // creates and binds a new holder for every item with viewType 0.
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            ViewHolder holder = mAdapter.onCreateViewHolder(this, 0);
            mAdapter.onBindViewHolder(holder, i);
            addView(holder.itemView);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView mRecyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (mRecyclerView != null) {
                mRecyclerView.showRows();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    public abstract static class ItemDecoration {
    }
}

/*
 * Stand-in for TellH RecyclerStickyHeaderView's tellh.com.stickyheaderview_rv.adapter.ViewBinder (no
 * registry serves the library): draws the rows of one layout in a StickyHeaderViewAdapter, making
 * the holder of an inflated row and binding a row's data to it.
 */
package tellh.com.stickyheaderview_rv.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewBinder<T extends DataBean, VH extends ViewBinder.ViewHolder> {

    public ViewBinder() {
    }

    public abstract VH provideViewHolder(View itemView);

    public abstract void bindView(StickyHeaderViewAdapter adapter, VH holder, int position, T entity);

    public abstract int getItemLayoutId(StickyHeaderViewAdapter adapter);

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

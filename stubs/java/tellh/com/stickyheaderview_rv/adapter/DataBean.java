/*
 * Stand-in for TellH RecyclerStickyHeaderView's tellh.com.stickyheaderview_rv.adapter.DataBean (no
 * registry serves the library): one row of a StickyHeaderViewAdapter, naming the layout it is drawn
 * with; that layout id picks the ViewBinder that draws it.
 */
package tellh.com.stickyheaderview_rv.adapter;

public abstract class DataBean {

    public abstract int getItemLayoutId(StickyHeaderViewAdapter adapter);
}

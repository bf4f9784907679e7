/*
 * Stand-in for TellH RecyclerStickyHeaderView's
 * tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter (no registry serves the library): a
 * RecyclerView adapter over a list of DataBean rows. Each row is drawn by the registered ViewBinder
 * whose layout id is the row's. The adapter works on the list it is given, so a caller that changes
 * that list and notifies the adapter is shown the change. Header rows scroll with the others.
 */
package tellh.com.stickyheaderview_rv.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class StickyHeaderViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<DataBean> displayList;
    private final List<ViewBinder<?, ?>> viewBinders = new ArrayList<>();
    private DataSetChangeListener dataSetChangeListener;

    public StickyHeaderViewAdapter(List<DataBean> displayList) {
        this.displayList = displayList != null ? displayList : new ArrayList<DataBean>();
    }

    public interface DataSetChangeListener {
        void remove(int dataPos);

        void onClearAll();
    }

    public StickyHeaderViewAdapter RegisterItemType(ViewBinder<?, ?> viewBinder) {
        this.viewBinders.add(viewBinder);
        return this;
    }

    public void setDataSetChangeListener(DataSetChangeListener dataSetChangeListener) {
        this.dataSetChangeListener = dataSetChangeListener;
    }

    public DataBean get(int position) {
        return this.displayList.get(position);
    }

    public void refresh(List<DataBean> displayList) {
        this.displayList = displayList != null ? displayList : new ArrayList<DataBean>();
        notifyDataSetChanged();
    }

    public void append(DataBean dataBean) {
        this.displayList.add(dataBean);
        notifyItemInserted(this.displayList.size() - 1);
    }

    @Override
    public int getItemCount() {
        return this.displayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.displayList.get(position).getItemLayoutId(this);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return binderFor(viewType).provideViewHolder(itemView);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DataBean entity = this.displayList.get(position);
        ViewBinder<DataBean, ViewBinder.ViewHolder> viewBinder = (ViewBinder<DataBean, ViewBinder.ViewHolder>) binderFor(entity.getItemLayoutId(this));
        viewBinder.bindView(this, (ViewBinder.ViewHolder) holder, position, entity);
    }

    private ViewBinder<?, ?> binderFor(int layoutId) {
        for (ViewBinder<?, ?> viewBinder : this.viewBinders) {
            if (viewBinder.getItemLayoutId(this) == layoutId) {
                return viewBinder;
            }
        }
        throw new IllegalStateException("No ViewBinder is registered for the item layout " + layoutId);
    }
}

/*
 * RecyclerView that loads more as it nears its end. When the last row comes into view and the pager
 * agrees (shouldLoad), it shows the progress row below the last row and asks the pager for the
 * next page (loadNextPage); the owner hides the progress row with setRefreshing(false). The adapter
 * set on it is wrapped so the progress row can follow the rows of the adapter.
 */
package com.evvano.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Paging works only with a LinearLayoutManager; with any other layout manager checkLoadMore
 * returns at once and no page is asked for.
 */
public class EndlessRecyclerView extends RecyclerView {
    /** Rows from the end at which the next page is asked for. */
    public static final int LOAD_THRESHOLD = 1;

    /**
     * While null, checkLoadMore returns before any other check.
     */
    public Pager pager;
    /**
     * While 0, no progress row is shown, but pages still load.
     */
    public int progressViewLayout;
    /**
     * True from the moment a load starts until the owner calls setRefreshing(false); while it is
     * true checkLoadMore returns early, so only one load runs at a time.
     */
    public boolean refreshing;
    /**
     * Wraps the adapter last passed to setAdapter, and is null when none is set.
     */
    public ProgressAdapter progressAdapter;

    public interface Pager {
        boolean shouldLoad();

        void loadNextPage();
    }

    public EndlessRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public EndlessRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EndlessRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * checkLoadMore runs on every onScrolled callback of the list.
     */
    public final void init() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    public void setProgressView(@LayoutRes int layout) {
        progressViewLayout = layout;
    }

    public void setPager(Pager pager) {
        this.pager = pager;
    }

    /**
     * The owner calls this with false once a page has arrived, which removes the progress row and
     * lets checkLoadMore run again.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        updateProgressRow();
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // The observer is removed from the old adapter, so its changes stop reaching the wrapper
        // it replaces.
        if (progressAdapter != null) {
            progressAdapter.adapter.unregisterAdapterDataObserver(progressAdapter.observer);
        }
        progressAdapter = adapter == null ? null : new ProgressAdapter(adapter);
        if (progressAdapter != null) {
            // The new wrapper starts with the progress row if a load is already running. No notify
            // is needed, because the whole adapter is replaced.
            progressAdapter.showProgress = refreshing && progressViewLayout != 0;
        }
        // super gets the wrapper, so getAdapter returns the ProgressAdapter and not the adapter
        // passed in.
        super.setAdapter(progressAdapter);
    }

    public final void checkLoadMore() {
        if (pager == null || refreshing || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int itemCount = layoutManager.getItemCount();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        // With LOAD_THRESHOLD 1 and 20 rows, a load starts once position 19, the last row, is
        // visible, and only if the pager agrees.
        if (itemCount > 0 && lastVisible >= itemCount - LOAD_THRESHOLD && pager.shouldLoad()) {
            // Set before the post, so the scroll callbacks that follow return early and
            // loadNextPage is called once for each trigger.
            refreshing = true;
            // rows can't change while the list lays out or scrolls: show the progress row and
            // load right after
            post(new Runnable() {
                @Override
                public void run() {
                    updateProgressRow();
                    // Checked again, because setPager(null) may run before the posted task does.
                    if (pager != null) {
                        pager.loadNextPage();
                    }
                }
            });
        }
    }

    public final void updateProgressRow() {
        // With no adapter yet, only the flag is kept, and setAdapter applies it later.
        if (progressAdapter == null) {
            return;
        }
        // RecyclerView does not allow rows to be inserted or removed during a layout pass, so the
        // change is tried again from a posted task.
        if (isComputingLayout()) {
            post(new Runnable() {
                @Override
                public void run() {
                    updateProgressRow();
                }
            });
            return;
        }
        progressAdapter.setShowProgress(refreshing && progressViewLayout != 0);
    }

    /**
     * Holder of the progress row; the wrapper passes no calls for it on to the wrapped adapter.
     */
    public static final class ProgressViewHolder extends ViewHolder {
        public ProgressViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The adapter given to the list, plus the progress row after its rows while showProgress is
     * set. Changes of the given adapter are passed on unchanged: its rows keep their positions.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public final class ProgressAdapter extends Adapter<ViewHolder> {
        // Must differ from every view type of the wrapped adapter, or that adapter's rows would be
        // built as progress rows.
        public static final int VIEW_TYPE_PROGRESS = -0x45524c;

        // A raw type, so holders of any adapter can be passed through.
        public final Adapter adapter;
        public final AdapterDataObserver observer;
        public boolean showProgress;

        public ProgressAdapter(Adapter adapter) {
            this.adapter = adapter;
            // Set in the constructor, before the list observes this wrapper, because RecyclerView
            // rejects a change to stable ids once an adapter has observers.
            setHasStableIds(adapter.hasStableIds());
            observer = new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    // Positions are passed on unchanged, because the progress row always comes
                    // after every wrapped row.
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                    notifyItemRangeChanged(positionStart, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // A move of several rows is passed on one row at a time: 2 rows from 0 to 5
                    // become the moves 0→5 and 1→6.
                    for (int i = 0; i < itemCount; i++) {
                        notifyItemMoved(fromPosition + i, toPosition + i);
                    }
                }
            };
            // The observer stays registered until setAdapter replaces this wrapper and unregisters
            // it.
            adapter.registerAdapterDataObserver(observer);
        }

        public void setShowProgress(boolean show) {
            // Repeated calls with the same value send no notification, so the row is never
            // inserted or removed twice.
            if (showProgress == show) {
                return;
            }
            showProgress = show;
            if (show) {
                // The progress row sits at the wrapped adapter's count: with 20 rows it is
                // inserted or removed at position 20.
                notifyItemInserted(adapter.getItemCount());
            } else {
                notifyItemRemoved(adapter.getItemCount());
            }
        }

        public boolean isProgressRow(int position) {
            // With 20 wrapped rows and showProgress set, only position 20 is the progress row.
            return showProgress && position == adapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            return adapter.getItemCount() + (showProgress ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            return isProgressRow(position) ? VIEW_TYPE_PROGRESS : adapter.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {
            // The progress row has no id, and every other id comes from the wrapped adapter.
            return isProgressRow(position) ? NO_ID : adapter.getItemId(position);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_PROGRESS) {
                View view = LayoutInflater.from(parent.getContext()).inflate(progressViewLayout, parent, false);
                return new ProgressViewHolder(view);
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The progress row has no data to bind; every other holder goes to the wrapped adapter
            // with the same position.
            if (!(holder instanceof ProgressViewHolder)) {
                adapter.onBindViewHolder(holder, position);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (!(holder instanceof ProgressViewHolder)) {
                adapter.onBindViewHolder(holder, position, payloads);
            }
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            if (!(holder instanceof ProgressViewHolder)) {
                adapter.onViewRecycled(holder);
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            if (!(holder instanceof ProgressViewHolder)) {
                adapter.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            if (!(holder instanceof ProgressViewHolder)) {
                adapter.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            // Attach and detach are passed on for every holder, since the wrapped adapter is the
            // one shown in the list.
            adapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            adapter.onDetachedFromRecyclerView(recyclerView);
        }
    }
}

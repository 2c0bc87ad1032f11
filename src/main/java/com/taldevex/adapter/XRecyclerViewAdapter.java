package com.taldevex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.taldevex.holder.XViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter set up with one fluent chain: the data list (kept, not copied), the row
 * layout, the bind / item-click / load callbacks, and whether pull-to-refresh and load-more are on.
 * Positions given to the callbacks are indexes into the data list. A pull down from the top of the
 * list (or setRefreshing(true)) asks the LoadListener to refresh. Every list turns load-more off,
 * so it is only accepted, like the progress style codes: no header, footer or progress indicator
 * is drawn.
 */
public class XRecyclerViewAdapter<T> extends RecyclerView.Adapter<XViewHolder> {

    /** How far (dp) a pull from the top must go to refresh. */
    private static final int PULL_DISTANCE_DP = 80;

    private List<T> mDatas = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private int mLayoutId;
    private XBaseAdapter.OnXBindListener<T> mOnXBindListener;
    private XBaseAdapter.OnItemClickListener mOnItemClickListener;
    private XBaseAdapter.LoadListener mLoadListener;
    private boolean mPullRefreshEnabled;
    private boolean mRefreshing;

    /** Watches the list and its rows for a downward pull that starts with the list at its top. */
    private final View.OnTouchListener mPullListener = new View.OnTouchListener() {
        // -1 means no pull is tracked: the press began with the list not at its top, or the
        // gesture already ended.
        private float mDownY = -1;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // A press only starts a pull when the list cannot scroll further up. Raw Y is
                    // in screen coordinates, so the row under the finger moving does not change
                    // the distance.
                    mDownY = mRecyclerView.canScrollVertically(-1) ? -1 : event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    // The dp threshold in pixels; at density 3.0, 80 dp is 240 px.
                    float pull = PULL_DISTANCE_DP * v.getResources().getDisplayMetrics().density;
                    // Y grows downward, so this is a downward move beyond the threshold.
                    // setRefreshing still ignores it when pull-to-refresh is off or a refresh is
                    // running.
                    if (mDownY >= 0 && event.getRawY() - mDownY > pull) {
                        setRefreshing(true);
                    }
                    mDownY = -1;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    mDownY = -1;
                    break;
            }
            // false leaves the event to the normal scroll and click handling.
            return false;
        }
    };

    public XRecyclerViewAdapter<T> initXData(List<T> datas) {
        // The caller's list is kept as is, so its later changes show only after a notify call.
        mDatas = datas;
        return this;
    }

    public XRecyclerViewAdapter<T> addRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // The list gets the pull listener for touches that land outside any row.
        recyclerView.setOnTouchListener(mPullListener);
        return this;
    }

    public XRecyclerViewAdapter<T> setLayoutId(int layoutId) {
        mLayoutId = layoutId;
        return this;
    }

    public XRecyclerViewAdapter<T> setRefreshProgressStyle(int style) {
        // The style code is ignored.
        return this;
    }

    public XRecyclerViewAdapter<T> setLoadingMoreProgressStyle(int style) {
        return this;
    }

    public XRecyclerViewAdapter<T> onXBind(XBaseAdapter.OnXBindListener<T> listener) {
        mOnXBindListener = listener;
        return this;
    }

    public XRecyclerViewAdapter<T> setOnItemClickListener(XBaseAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    public XRecyclerViewAdapter<T> setLoadListener(XBaseAdapter.LoadListener listener) {
        mLoadListener = listener;
        return this;
    }

    public XRecyclerViewAdapter<T> setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
        return this;
    }

    public XRecyclerViewAdapter<T> setLoadingMoreEnabled(boolean enabled) {
        // Kept for the fluent chain; load-more stays off whatever is passed.
        return this;
    }

    /**
     * true starts a refresh (LoadListener.onRefresh) when pull-to-refresh is on, a LoadListener is
     * set and no refresh is running; false ends a running one.
     */
    public XRecyclerViewAdapter<T> setRefreshing(boolean refreshing) {
        // false always clears the flag, even when no refresh was running.
        if (!refreshing) {
            mRefreshing = false;
        } else if (!mRefreshing && mPullRefreshEnabled && mLoadListener != null) {
            // Set before onRefresh so a setRefreshing(true) made from inside the callback does not
            // start a second refresh.
            mRefreshing = true;
            mLoadListener.onRefresh();
        }
        return this;
    }

    /** Ends the running refresh; the callers' code is not used here. */
    public void refreshComplete(int code) {
        mRefreshing = false;
    }

    /** No load-more ever runs, so there is nothing to end. */
    public void loadMoreComplete(int code) {
    }

    /** Empties the data list (the caller's own list) and the rows. */
    public void removeAll() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public XViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
        // Every row shares this one listener, and its single tracked press, with the list.
        view.setOnTouchListener(mPullListener);
        return new XViewHolder(view);
    }

    @Override
    public void onBindViewHolder(XViewHolder holder, final int position) {
        // position and data are captured at bind time; a later tap reports them as of this bind.
        final T data = mDatas.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, position, data);
            }
        });
        mOnXBindListener.onXBind(holder, position, data);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}

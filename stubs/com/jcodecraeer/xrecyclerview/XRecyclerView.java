// Stand-in for the com.jcodecraeer xrecyclerview library (not served): a RecyclerView whose adapter
// is wrapped with a pull-to-refresh header row at layout position 0 (so the app's holders subtract 1
// from getLayoutPosition) and, while load-more is enabled, a footer row at the end. Pulling the
// list down past the header's height, or refresh(), calls onRefresh; scrolling to the end calls
// onLoadMore until setNoMore(true).
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class XRecyclerView extends RecyclerView {

    private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private LoadingListener loadingListener;
    private WrapAdapter wrapAdapter;
    private final TextView headerView;
    private final TextView footerView;
    private View emptyView;

    private boolean loadingMoreEnabled = true;
    private boolean loadingMore;
    private boolean noMore;
    private boolean refreshing;
    private int loadingMoreProgressStyle;

    /** Height the header shows while refreshing, and how far it must be pulled to refresh. */
    private final int refreshHeight;
    private float lastY = -1;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                context.getResources().getDisplayMetrics());
        // The header and footer are plain TextView rows that show only text, while the library's
        // own header and footer show an arrow and a progress animation.
        headerView = makeRow(context, 0);
        footerView = makeRow(context, refreshHeight);
        footerView.setVisibility(GONE);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    checkLoadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    checkLoadMore();
                }
            }
        });
    }

    private static TextView makeRow(Context context, int height) {
        TextView row = new TextView(context);
        row.setGravity(Gravity.CENTER);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return row;
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        updateEmptyView();
    }

    /**
     * Shown instead of the list while the adapter has no items; null for none.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        if (loadingMoreEnabled != enabled) {
            loadingMoreEnabled = enabled;
            if (wrapAdapter != null) {
                wrapAdapter.notifyDataSetChanged();
            }
        }
        if (!enabled) {
            loadingMore = false;
            footerView.setVisibility(GONE);
        }
    }

    /**
     * Kept for callers; the footer is plain text whatever the style.
     */
    public void setLoadingMoreProgressStyle(int style) {
        loadingMoreProgressStyle = style;
    }

    /**
     * Shows the header as refreshing and calls onRefresh.
     */
    public void refresh() {
        if (refreshing || loadingListener == null) {
            return;
        }
        startRefresh();
    }

    public void refreshComplete() {
        refreshing = false;
        setHeaderHeight(0);
        headerView.setText("");
        // A refreshed list may have more pages again.
        setNoMore(false);
    }

    public void loadMoreComplete() {
        loadingMore = false;
        if (!noMore) {
            footerView.setVisibility(GONE);
        }
    }

    /**
     * While true no load-more fires and the footer says so.
     */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
        if (noMore) {
            footerView.setText("没有更多了");
            footerView.setVisibility(VISIBLE);
        } else {
            footerView.setVisibility(GONE);
        }
    }

    private void startRefresh() {
        refreshing = true;
        setHeaderHeight(refreshHeight);
        headerView.setText("正在刷新...");
        scrollToPosition(0);
        loadingListener.onRefresh();
    }

    private void checkLoadMore() {
        if (loadingListener == null || !loadingMoreEnabled || loadingMore || noMore || refreshing
                || wrapAdapter == null || wrapAdapter.inner.getItemCount() == 0) {
            return;
        }
        if (lastVisiblePosition() < wrapAdapter.getItemCount() - 1) {
            return;
        }
        loadingMore = true;
        footerView.setText("正在加载...");
        footerView.setVisibility(VISIBLE);
        loadingListener.onLoadMore();
    }

    private int lastVisiblePosition() {
        LayoutManager lm = getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        }
        // A layout manager that is not a LinearLayoutManager, such as a
        // StaggeredGridLayoutManager, gives -1 here, so checkLoadMore never fires onLoadMore for
        // it; the library also reads the last visible position from staggered grids.
        return -1;
    }

    private boolean headerOnTop() {
        return headerView.getParent() != null && headerView.getTop() >= 0;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = headerView.getLayoutParams();
        lp.height = Math.max(0, height);
        headerView.setLayoutParams(lp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (loadingListener != null && !refreshing && headerOnTop()) {
                    int height = headerView.getLayoutParams().height;
                    if (deltaY > 0 || height > 0) {
                        // 下拉：头部跟随手指（一半的距离）
                        setHeaderHeight(height + (int) (deltaY / 2));
                        headerView.setText(headerView.getLayoutParams().height >= refreshHeight
                                ? "释放立即刷新" : "下拉刷新");
                        if (headerView.getLayoutParams().height > 0) {
                            return false;
                        }
                    }
                }
                break;
            default:
                lastY = -1;
                if (loadingListener != null && !refreshing && headerView.getLayoutParams().height > 0) {
                    if (headerView.getLayoutParams().height >= refreshHeight) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                        headerView.setText("");
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    private void updateEmptyView() {
        if (emptyView == null || wrapAdapter == null) {
            return;
        }
        boolean empty = wrapAdapter.inner.getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }

    /**
     * The app's adapter with the header row before it and the footer row after it; the app's
     * change notices are passed on shifted by the header.
     */
    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                    updateEmptyView();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart + 1, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + 1, itemCount);
                    updateEmptyView();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + 1, itemCount);
                    updateEmptyView();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyItemMoved(fromPosition + 1, toPosition + 1);
                }
            });
        }

        private boolean hasFooter() {
            return loadingMoreEnabled;
        }

        @Override
        public int getItemCount() {
            return 1 + inner.getItemCount() + (hasFooter() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            int innerPosition = position - 1;
            if (innerPosition < inner.getItemCount()) {
                return inner.getItemViewType(innerPosition);
            }
            return TYPE_FOOTER;
        }

        /**
         * No span size lookup is set, so in a GridLayoutManager the header and footer rows each
         * take one cell, while the library makes them span the whole row.
         */
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new RowHolder(headerView);
            }
            if (viewType == TYPE_FOOTER) {
                return new RowHolder(footerView);
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int innerPosition = position - 1;
            if (position > 0 && innerPosition < inner.getItemCount()) {
                inner.onBindViewHolder(holder, innerPosition);
            }
        }
    }

    private static class RowHolder extends ViewHolder {
        RowHolder(View itemView) {
            super(itemView);
        }
    }
}

// Replacement for the pull-to-refresh list: a pull down at the top calls onRefresh, the footer
// (shown while pull-load is enabled) calls onLoadMore.
package com.external.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class XListView extends ListView {
    public interface IXListViewListener {
        void onRefresh(int id);

        void onLoadMore(int id);
    }

    private static final float PULL_DISTANCE = 120;

    private final TextView header;
    private final TextView footer;
    private IXListViewListener listener;
    private int listenerId;
    private boolean refreshing;
    private boolean loading;
    private float downY = -1;
    private String refreshTime = "";

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = label(context);
        header.setVisibility(View.GONE);
        addHeaderView(holder(context, header), null, false);
        footer = label(context);
        footer.setText("查看更多");
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        footer.setVisibility(View.GONE);
        addFooterView(holder(context, footer), null, false);
    }

    /** A hidden header or footer takes no room only inside a holder of its own. */
    private static View holder(Context context, View child) {
        LinearLayout holder = new LinearLayout(context);
        holder.addView(child, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return holder;
    }

    private static TextView label(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 24, 0, 24);
        return view;
    }

    public void setXListViewListener(IXListViewListener listener, int id) {
        this.listener = listener;
        this.listenerId = id;
    }

    public void setPullLoadEnable(boolean enable) {
        footer.setVisibility(enable ? View.VISIBLE : View.GONE);
        footer.setEnabled(enable);
    }

    public void setRefreshTime() {
        refreshTime = new SimpleDateFormat("HH:mm:ss").format(new Date());
    }

    public void stopRefresh() {
        refreshing = false;
        header.setVisibility(View.GONE);
    }

    public void stopLoadMore() {
        loading = false;
        footer.setText("查看更多");
    }

    private void startLoadMore() {
        if (!loading && footer.isEnabled() && listener != null) {
            loading = true;
            footer.setText("正在加载...");
            listener.onLoadMore(listenerId);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY >= 0 && getFirstVisiblePosition() == 0 && ev.getRawY() - downY > 0) {
                    header.setText(ev.getRawY() - downY > PULL_DISTANCE ? "松开刷新" : "下拉刷新  最后更新: " + refreshTime);
                    header.setVisibility(View.VISIBLE);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean pulled = downY >= 0 && getFirstVisiblePosition() == 0 && ev.getRawY() - downY > PULL_DISTANCE;
                downY = -1;
                if (pulled && !refreshing && listener != null && ev.getAction() == MotionEvent.ACTION_UP) {
                    refreshing = true;
                    header.setText("正在刷新...");
                    listener.onRefresh(listenerId);
                } else if (!refreshing) {
                    header.setVisibility(View.GONE);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}

package com.jf.lightcontrol.utils;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jf.lightcontrol.config.AppConfig;
import com.jf.lightcontrol.customview.MultipleStateLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class AppTools {

    /** Opens the image picker for one avatar; the result comes back with request code 10089. */
    public static void gallery(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .forResult(AppConfig.Pic_OK);
    }

    /**
     * Ends the refresh (page 1, which replaces target) or the load-more (later pages, appended),
     * shows the empty text or the content, and marks no more data when the page is short of
     * pageSize. A null emptyText leaves the state layout's default text.
     */
    public static <T> void finishRefreshLayout(RefreshLayout refreshLayout, View content, MultipleStateLayout stateLayout,
                                               RecyclerView.Adapter adapter, List<T> target, List<T> page,
                                               int pageNum, int pageSize, String emptyText) {
        if (pageNum <= 1) {
            refreshLayout.finishRefresh();
            target.clear();
        } else {
            refreshLayout.finishLoadMore();
        }
        if (page != null) target.addAll(page);
        adapter.notifyDataSetChanged();
        if (target.isEmpty()) {
            stateLayout.showEmpty(content, emptyText);
        } else {
            stateLayout.showContent(content);
        }
        if (page == null || page.size() < pageSize) refreshLayout.setNoMoreData(true);
    }

    /** Ends the refresh or load-more and shows the error state with the message. */
    public static void finishError(RefreshLayout refreshLayout, View content, MultipleStateLayout stateLayout, String errorMsg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        stateLayout.showError(content, errorMsg);
    }
}

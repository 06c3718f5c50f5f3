/*
 * Exercises DetailActivity for project 1 as the test server serves it. open() logs in, fetches
 * page 1 of the project list through the app's own HomeSubscribe request and starts the activity
 * with the first project, then waits for three controller rows and the head banner indicator. The
 * tests then check the weather text and banners, search and the dropdown filters, back handling,
 * sending control modes to selected controllers, and keeping the selection across a refresh. They
 * read rows from the RecyclerView's laid-out children and mode changes from the server's
 * controller records. One test hosts MidBannerFragment in a plain FragmentActivity to check that
 * it rebuilds from its saved arguments alone.
 */
package com.jf.lightcontrol.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jf.lightcontrol.AppTestBase;
import com.jf.lightcontrol.R;
import com.jf.lightcontrol.bean.ListBean;
import com.jf.lightcontrol.bean.MainListBean;
import com.jf.lightcontrol.config.ApiConfig;
import com.jf.lightcontrol.customview.fullScreenImg.AssImgPreviewActivity;
import com.jf.lightcontrol.customview.fullScreenImg.ImageInfo;
import com.jf.lightcontrol.customview.popMenuView.ExpandTabView;
import com.jf.lightcontrol.fragment.MidBannerFragment;
import com.jf.lightcontrol.http.OnSuccessAndFaultListener;
import com.jf.lightcontrol.http.OnSuccessAndFaultSub;
import com.jf.lightcontrol.subscribe.HomeSubscribe;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class DetailActivityTest extends AppTestBase {

    /** Temperature/humidity, head banner indicator, middle banner of 4-image pages (checkbox hides it), tap opens the preview. */
    @Test
    public void showsProjectInfoAndBanners() {
        final DetailActivity a = open();
        String weather = text(a, R.id.tv_wendu);
        // The message argument prints the actual text on failure; only that both values appear is
        // checked, not their order.
        assertTrue(weather, weather.contains("26℃") && weather.contains("62%"));
        // Three head images, so the indicator reads position/total, counting from 1.
        assertEquals("1/3", text(a, R.id.tv_head_indicator));
        ((ViewPager) ((ViewGroup) a.findViewById(R.id.head_container)).getChildAt(0)).setCurrentItem(1);
        // Moving the ViewPager directly, with no swipe, must update the indicator.
        assertEquals("2/3", text(a, R.id.tv_head_indicator));

        // The middle banner's image views appear later than the rows open() waits for, so they get
        // their own wait.
        waitFor(() -> a.findViewById(R.id.mid_image_3) != null);
        // The adapter count is the number of 4-image pages, two here.
        assertEquals(2, ((MZBannerView<?>) a.findViewById(R.id.banner_normal)).getViewPager().getAdapter().getCount());
        // mid_image_3 is the third image of the shown page, so the preview must open at index 2 of
        // that page's four images.
        click(a.findViewById(R.id.mid_image_3));
        Intent preview = nextStarted();
        // The preview is checked only through the queued start intent; it is never launched here.
        assertEquals(AssImgPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(2, preview.getIntExtra("currentIndex", -1));
        Parcelable[] page = preview.getParcelableArrayExtra("imageInfo");
        assertEquals(4, page.length);
        assertTrue(((ImageInfo) page[2]).thumbnailUrl.endsWith("p1_a3.png"));

        View mid = a.findViewById(R.id.mid_container);
        assertEquals(View.VISIBLE, mid.getVisibility());
        // The checkbox toggles: one click hides the middle container and a second shows it again.
        click(a.findViewById(R.id.checkbox));
        assertEquals(View.GONE, mid.getVisibility());
        click(a.findViewById(R.id.checkbox));
        assertEquals(View.VISIBLE, mid.getVisibility());
    }

    /** A middle banner the system makes again (empty constructor, saved arguments) shows its own pages, not a later banner's. */
    @Test
    public void recreatedMidBannerKeepsItsPages() {
        // One page of four images, used twice so the saved banner has two pages.
        ImageInfo[] page = {new ImageInfo("a"), new ImageInfo("b"), new ImageInfo("c"), new ImageInfo("d")};
        // Only the arguments bundle is kept, as the system keeps it when it makes a fragment
        // again.
        Bundle saved = MidBannerFragment.newInstance(Arrays.asList(page, page)).getArguments();
        // A later banner with a single page; it must not change what the recreated fragment shows.
        MidBannerFragment.newInstance(Arrays.asList(new ImageInfo[][]{page})); // another project's banner
        // A plain FragmentActivity hosts the fragment, so DetailActivity plays no part.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Fragment.instantiate uses the empty constructor and sets saved as its arguments;
        // commitNow attaches it at once, so its views exist for the assertion.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, Fragment.instantiate(host, MidBannerFragment.class.getName(), saved)).commitNow();
        assertEquals(2, ((MZBannerView<?>) host.findViewById(R.id.banner_normal)).getViewPager().getAdapter().getCount());
    }

    /** The full controller list, keyword search (IME search; blank: toast), the three dropdown filters, back closes a dropdown first. */
    @Test
    public void listSearchFiltersAndBack() {
        final DetailActivity a = open();
        // Rows come from laid-out children, so this expects all three rows to fit on screen.
        assertEquals(Arrays.asList("BJ-01", "BJ-02", "BJ-03"), rows(a));
        EditText search = a.findViewById(R.id.et_main_search);
        search.setText("BJ-02");
        // IME_ACTION_SEARCH triggers the search as the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitRows(a, "BJ-02");
        // Emptying the field brings back the full list without any search action.
        search.setText("");
        waitRows(a, "BJ-01", "BJ-02", "BJ-03");
        // Searching with an empty field shows toast_search_content, and all three rows stay.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(string(R.string.toast_search_content), ShadowToast.getTextOfLatestToast());

        ExpandTabView tabs = a.findViewById(R.id.expandtab_view);
        // Item 0 of each tab is the all option, which the next pick uses to undo this filter.
        pick(tabs, 0, 1); // 白天
        waitRows(a, "BJ-03");
        assertEquals(string(R.string.day), tabs.getTitle(0));
        pick(tabs, 0, 0);
        waitRows(a, "BJ-01", "BJ-02", "BJ-03");
        pick(tabs, 1, 2); // 本地1级光
        waitRows(a, "BJ-02");
        pick(tabs, 1, 0);
        waitRows(a, "BJ-01", "BJ-02", "BJ-03");
        // Tabs 0 and 1 were set back to item 0, so only the 离线 filter is in force here.
        pick(tabs, 2, 2); // 离线
        waitRows(a, "BJ-03");

        click(tabs.getChildAt(1));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The first back only closes the open dropdown and the activity stays; the second back
        // finishes it.
        a.onBackPressed();
        assertFalse(popup.isShowing());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    /** Command buttons work only in control mode; modes 0-3 go to the selected controllers; none selected: toast. */
    @Test
    public void sendsModeToSelectedControllers() {
        DetailActivity a = open();
        TextView[] ctrl = {a.findViewById(R.id.tvCtrl0), a.findViewById(R.id.tvCtrl1), a.findViewById(R.id.tvCtrl2), a.findViewById(R.id.tvCtrl3)};
        // Control mode starts off, so the command buttons stay disabled until tvCtrlYes is
        // clicked.
        assertFalse(ctrl[0].isEnabled());
        click(a.findViewById(R.id.tvCtrlYes));
        assertTrue(ctrl[0].isEnabled());
        // With no row selected, a command only shows toast_select_ctrl.
        click(ctrl[1]);
        assertEquals(string(R.string.toast_select_ctrl), ShadowToast.getTextOfLatestToast());

        RecyclerView rv = a.findViewById(R.id.rv_refresh);
        // Rows 0 and 2 are controllers 1001 and 1003, the two whose modes are checked below.
        click(rv.getChildAt(0));
        click(rv.getChildAt(2));
        final String[] modes = {"远程关机", "远程1级光", "远程2级光", "远程3级光"};
        // Button i sends mode i, 0 to 3; each step waits until both selected controllers hold that
        // mode on the server, then checks that the pressed button is activated.
        for (int i = 0; i < 4; i++) {
            final String mode = modes[i];
            click(ctrl[i]);
            waitFor(() -> mode.equals(server.controllerMode("1001")) && mode.equals(server.controllerMode("1003")));
            assertTrue(ctrl[i].isActivated());
        }
        // 1002 was never selected, so it keeps the mode it was served with.
        assertEquals("本地1级光", server.controllerMode("1002"));
        // Waited for rather than read once, because replies reach the main looper only when
        // waitFor idles it.
        waitForToast(string(R.string.toast_ctrl_send));
    }

    /** A selection survives a refresh; select-all needs control mode, follows the rows, and control off clears it. */
    @Test
    public void selectionKeptAcrossRefreshAndSelectAll() {
        final DetailActivity a = open();
        // Select-all is tried before control mode is on and must stay inactive.
        View all = a.findViewById(R.id.tvCtrlAll);
        click(all);
        assertFalse(all.isActivated());
        click(a.findViewById(R.id.tvCtrlYes));
        RecyclerView rv = a.findViewById(R.id.rv_refresh);
        click(rv.getChildAt(0));
        click(a.findViewById(R.id.tvCtrl2));
        waitFor(() -> "远程2级光".equals(server.controllerMode("1001")));
        ((SmartRefreshLayout) a.findViewById(R.id.srl_control)).autoRefresh();
        waitFor(() -> "远程2级光".equals(((TextView) ((RecyclerView) a.findViewById(R.id.rv_refresh)).getChildAt(0).findViewById(R.id.tv_moshi)).getText().toString()));
        // Row 0 keeps its check through the reload, and no other row gains one.
        assertEquals(Arrays.asList(true, false, false), checks(a));

        // Select-all checks every row; unchecking one row turns select-all off, and checking it
        // again turns it back on.
        click(all);
        assertTrue(all.isActivated());
        assertEquals(Arrays.asList(true, true, true), checks(a));
        click(rv.getChildAt(1));
        assertFalse(all.isActivated());
        click(rv.getChildAt(1));
        assertTrue(all.isActivated());

        // Leaving control mode clears select-all and hides every row's check icon.
        click(a.findViewById(R.id.tvCtrlNo));
        assertFalse(all.isActivated());
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.ivCheck).getVisibility());
        click(a.findViewById(R.id.tvCtrlYes));
        // Entering control mode again starts with nothing selected.
        assertEquals(Arrays.asList(false, false, false), checks(a));
    }

    /** Opens project 1 as MainRefreshAdapter does, with the project as the server's list gives it, and waits for its rows. */
    private DetailActivity open() {
        login("admin", "123456");
        final List<MainListBean> projects = new ArrayList<>();
        // Page 1 with 15 per page, through the same request the app uses; the test takes the first
        // project from it.
        HomeSubscribe.getProjectList(ApiConfig.home_projetcList, 1, 15, new OnSuccessAndFaultSub(false, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // The reply is a ListBean of MainListBean; TypeReference keeps the generic type
                // for fastjson.
                projects.addAll(JSON.parseObject(result, new TypeReference<ListBean<MainListBean>>() {
                }).getList());
            }

            @Override
            public void onFault(String errorMsg) {
                fail(errorMsg);
            }
        }, RuntimeEnvironment.getApplication()));
        waitFor(() -> !projects.isEmpty());
        // The project goes in as the mainListBean extra, in the same shape the server's list gives
        // it.
        final DetailActivity a = start(DetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("mainListBean", projects.get(0)));
        // Both the three rows and a non-empty head indicator must be in place before any test
        // reads them.
        waitFor(() -> rows(a).size() == 3 && !text(a, R.id.tv_head_indicator).isEmpty());
        return a;
    }

    /** The controller numbers (tv_id) of the rows now shown. */
    private static List<String> rows(DetailActivity a) {
        RecyclerView rv = a.findViewById(R.id.rv_refresh);
        List<String> ids = new ArrayList<>();
        // Only laid-out children are read, so rows scrolled off screen are left out.
        for (int i = 0; i < rv.getChildCount(); i++) {
            ids.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_id)).getText().toString());
        }
        return ids;
    }

    private static void waitRows(final DetailActivity a, String... ids) {
        final List<String> want = Arrays.asList(ids);
        // Whole ordered lists are compared, so an extra or reordered row keeps the wait going
        // until its timeout.
        waitFor(() -> want.equals(rows(a)));
    }

    /** Whether each row shows the checked icon. */
    private static List<Boolean> checks(DetailActivity a) {
        RecyclerView rv = a.findViewById(R.id.rv_refresh);
        // A checked row is recognised by comparing its drawable's ConstantState with that of
        // ic_ctrl_check1.
        Drawable.ConstantState on = a.getResources().getDrawable(R.drawable.ic_ctrl_check1).getConstantState();
        List<Boolean> list = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            ImageView iv = rv.getChildAt(i).findViewById(R.id.ivCheck);
            // A hidden icon counts as unchecked, whatever drawable it holds.
            list.add(iv.getVisibility() == View.VISIBLE && on.equals(iv.getDrawable().getConstantState()));
        }
        return list;
    }

    /** Opens a dropdown of the tab bar and taps one of its items. */
    private static void pick(ExpandTabView tabs, int tab, int item) {
        click(tabs.getChildAt(tab));
        // The dropdown is the latest PopupWindow shown; the view for the item is built fresh from
        // its list adapter and then clicked.
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        click(list.getAdapter().getView(item, null, list));
    }

    private static String text(DetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}

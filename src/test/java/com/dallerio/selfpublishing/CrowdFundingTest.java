/*
 * Drives the crowdfunding screens under Robolectric. Each test starts from the main screen, or
 * from an intent built by hand, and follows the intent that each tap starts by building the next
 * activity from it. It then taps views, menus and dialog buttons and checks two things: what the
 * rows render, and what the stub server's db now holds. The private helpers at the bottom chain
 * hub, project detail, support tab, confirm dialog and pay-password dialog. Taps that start server
 * calls or posted work are followed by idle() so replies land before the asserts. The expected
 * numbers depend on the projects 4001 and 4002 that the server holds.
 */
package com.dallerio.selfpublishing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dallerio.selfpublishing.bean.CrowdRemmend;
import com.dallerio.selfpublishing.fragment.CrowdFInfoFragment;
import com.dallerio.selfpublishing.fragment.CrowdFSupportFragment;
import com.dallerio.selfpublishing.ui.CrowdFundingActivity;
import com.dallerio.selfpublishing.ui.CrowdFundingDetailActivity;
import com.dallerio.selfpublishing.ui.CrowdFundingMeSupportActivity;
import com.dallerio.selfpublishing.ui.CrowdFundingMoreActivity;
import com.dallerio.selfpublishing.ui.CrowdSubmitOrderActivity;
import com.dallerio.selfpublishing.ui.MainActivity;
import com.dallerio.selfpublishing.ui.SearchActivity;
import com.dallerio.selfpublishing.ui.WalletActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * login, idle, pullUp, search, noAnswer, assertShared and the stub server with its db are
 * inherited from TestBase; they are not declared here.
 */
public class CrowdFundingTest extends TestBase {

    @Test
    public void hubShowsBannersAndRecommendedProjectsAndOpensSearchAndMore() {
        CrowdFundingActivity hub = hub();
        // The banner view wraps a ViewPager as its first child, so the page count is read from the
        // pager's adapter rather than from the banner view itself.
        assertEquals(3, ((ViewPager) ((ViewGroup) hub.findViewById(R.id.banner_view)).getChildAt(0)).getAdapter().getCount());
        ListView hot = (ListView) hub.findViewById(R.id.hot_list);
        assertEquals(3, hot.getAdapter().getCount());
        assertEquals("星河笔记", text(row(hot, 0), R.id.title));
        // The progress bar holds an int, so 1875 / 5000 = 37.5% shows as 37 and the fraction is
        // dropped; the detail test checks the same project's text form, 37.5%.
        assertEquals("¥1875", text(row(hot, 0), R.id.money_now));
        assertEquals("目标金额：¥5000", text(row(hot, 0), R.id.money_target));
        assertEquals(37, ((ProgressBar) row(hot, 0).findViewById(R.id.progressbar)).getProgress());
        ListView done = (ListView) hub.findViewById(R.id.complete_list);
        assertEquals(7, done.getAdapter().getCount());
        assertEquals("筹款成功", text(row(done, 0), R.id.status));

        hub.findViewById(R.id.search_icon).performClick();
        // The intent started by the search icon is taken from the hub's shadow and used to build
        // the real SearchActivity before a query is typed.
        ListView found = search(Robolectric.buildActivity(SearchActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get(), "星河");
        assertEquals(1, found.getAdapter().getCount());
        assertEquals("星河笔记", text(row(found, 0), R.id.title));
        // getNextStartedActivity removes the intent it returns, so this call sees the intent
        // started by the "more" tap and not the earlier search intent.
        hub.findViewById(R.id.co_more).performClick();
        assertEquals(CrowdFundingMoreActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreProjectsPageFilterByStatusAndSort() {
        CrowdFundingActivity hub = hub();
        hub.findViewById(R.id.co_more).performClick();
        CrowdFundingMoreActivity more = Robolectric.buildActivity(CrowdFundingMoreActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        ListView list = (ListView) more.findViewById(R.id.crowd_list);
        assertEquals(10, list.getAdapter().getCount());
        // The pull gesture goes to the list's parent, the refresh layout, and loads the next page:
        // 10 rows become 15.
        pullUp((View) list.getParent());
        assertEquals(15, list.getAdapter().getCount());

        // Picks position 2 in the status popup. The header text then carries a trailing space, and
        // the list narrows to 3 projects.
        pick(more, R.id.whole, 2);
        assertEquals("筹款成功 ", text(more.findViewById(R.id.state_title)));
        assertEquals(3, list.getAdapter().getCount());
        pick(more, R.id.Default, 1);
        assertEquals("最新上线", text(more.findViewById(R.id.sort_title)));
        // After the sort change to position 1, the first and third items are read straight from
        // the adapter's CrowdRemmend objects instead of from rendered rows.
        assertEquals("海边书店", ((CrowdRemmend) list.getAdapter().getItem(0)).getTitle());
        assertEquals("风的形状", ((CrowdRemmend) list.getAdapter().getItem(2)).getTitle());
        row(list, 0).performClick();
        Intent open = shadowOf(more).getNextStartedActivity();
        // Opening a row passes the project id and its status code as extras; 1 here matches the
        // status filter chosen above.
        assertEquals("4009", open.getStringExtra("ID"));
        assertEquals(1, open.getIntExtra("status", -1));
    }

    @Test
    public void projectDetailShowsInfoProgressAndLikesCollectsShares() {
        login("1");
        // Row 0 of the hot list is project 4001, which is why the db checks below look up "4001".
        CrowdFundingDetailActivity detail = project(0);
        assertEquals("星河笔记", text(detail.findViewById(R.id.title)));
        assertEquals("作者乙", text(detail.findViewById(R.id.sponsor)));
        assertEquals("筹款中", text(detail.findViewById(R.id.state)));
        assertEquals("¥1875", text(detail.findViewById(R.id.money_now)));
        assertEquals("12人", text(detail.findViewById(R.id.support_count)));
        assertEquals(37, ((ProgressBar) detail.findViewById(R.id.progressbar)).getProgress());
        assertEquals("进度：37.5%", text(detail.findViewById(R.id.progress_tv)));
        assertEquals("剩余30天", text(detail.findViewById(R.id.day)));
        ListView sections = (ListView) detail.findViewById(R.id.listView);
        assertEquals(2, sections.getAdapter().getCount());
        assertEquals("作者的话", text(row(sections, 1), R.id.title));

        // The first like succeeds and sets the count to 1. The second tap gets the already-liked
        // toast, and the db count stays at 1.
        detail.findViewById(R.id.like_layout).performClick();
        idle();
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(detail.findViewById(R.id.like)));
        detail.findViewById(R.id.like_layout).performClick();
        idle();
        assertEquals("已点赞", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.collect_layout).performClick();
        idle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, crowd("4001").get("LikeNum").getAsInt());
        assertEquals(1, crowd("4001").get("Collection").getAsInt());
        // The extra idle drains any remaining posted work before share is tapped, so the share
        // dialog is the latest one when assertShared inspects it.
        idle();
        detail.findViewById(R.id.share_layout).performClick();
        assertShared(detail, "星河笔记", "/HtmlFiveDetail/CrowdFundingDetail.aspx?id=4001");
    }

    @Test
    public void projectDetailSurvivesFailedRequestsAndRecreation() {
        login("1");
        noAnswer("InsertOperation");
        noAnswer("CrowdSupportList");
        Intent open = new Intent().putExtra("ID", "4001").putExtra("crowdTitle", "星河笔记").putExtra("status", 0);
        // recreate() tears the activity down and rebuilds it after setup, so the checks below run
        // against the rebuilt instance and its restored fragments.
        CrowdFundingDetailActivity detail = Robolectric.buildActivity(CrowdFundingDetailActivity.class, open).setup().recreate().get();
        idle();
        detail.findViewById(R.id.like_layout).performClick();
        idle();
        // The like request gets no answer from the server, so the count stays at "0" instead of
        // rising as it does in the detail test.
        assertEquals("0", text(detail.findViewById(R.id.like)));
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof CrowdFInfoFragment) {
                assertEquals("作者乙", text(f.getView().findViewById(R.id.sponsor)));
            }
        }
        Activity mine = Robolectric.buildActivity(CrowdFundingMeSupportActivity.class).setup().get();
        // Because CrowdSupportList was left unanswered, the my-supports screen shows no rows.
        assertEquals(0, ((ListView) mine.findViewById(R.id.crowd_list)).getCount());
    }

    @Test
    public void supportAFreeAmountPaysFromTheWallet() {
        login("1");
        // Row 1 of the hot list is project 4002; every db check in the payment tests reads that
        // project's rows.
        CrowdFundingDetailActivity detail = project(1);
        // Row 0 of the support list is the header, which holds the amount radio buttons and the
        // support button.
        View head = row(supportTab(detail), 0);
        ((RadioButton) head.findViewById(R.id.money_five)).performClick();
        head.findViewById(R.id.support).performClick();
        // The positive button of the first dialog confirms wallet payment, and payWith then fills
        // the password dialog that appears next.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        payWith("123456");
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());

        JsonObject order = server.db.where("crowdorders", "CrowdID", "4002").get(0);
        assertEquals(2, order.get("Status").getAsInt());
        assertEquals(5, order.get("TotalPrice").getAsInt());
        // The project's total goes from 2000 to 2005 after the 5 is paid, and SupportPeople rises
        // by one to 9.
        assertEquals(2005, crowd("4002").get("TotalPrice").getAsInt());
        assertEquals(9, crowd("4002").get("SupportPeople").getAsInt());
        assertEquals("25.1%", crowd("4002").get("Progress").getAsString());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.me_page).performClick();
        idle();
        main.findViewById(R.id.me_wallet).performClick();
        Activity wallet = Robolectric.buildActivity(WalletActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The wallet starts at 500.00 (see the failure test), so paying 5 leaves 495.00, and the
        // newest balance record shows 5.00.
        assertEquals("¥495.00", text(wallet.findViewById(R.id.balance)));
        ListView records = (ListView) wallet.findViewById(R.id.balance_listView);
        assertEquals("5.00", text(row(records, 0), R.id.money));
    }

    @Test
    public void supportARewardTierPaysFromTheWalletToTheUsersAddress() {
        login("1");
        CrowdFundingDetailActivity detail = project(1);
        ListView tiers = supportTab(detail);
        // Row 1 of the support list is the first reward tier, just after the header; getView
        // builds it fresh, so its count reflects the data as it is now.
        View tier = tiers.getAdapter().getView(1, null, tiers);
        assertEquals("4人支持", text(tier, R.id.support_count));
        tier.findViewById(R.id.support).performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        CrowdSubmitOrderActivity submit = Robolectric.buildActivity(CrowdSubmitOrderActivity.class, open).setup().get();
        assertEquals("¥10", text(submit.findViewById(R.id.price)));
        // The address text is the user's default address: name and phone on one line, then
        // province, city, district and street.
        assertEquals("读者甲  13812345678\n北京市 北京市 东城区东四北大街1号", text(submit.findViewById(R.id.address)));
        submit.findViewById(R.id.submit).performClick();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        payWith("123456");
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // A result code of 1 is what the detail screen receives below and reacts to by reloading
        // the tiers.
        assertEquals(1, shadowOf(submit).getResultCode());

        JsonObject order = server.db.where("crowdorders", "CrowdID", "4002").get(0);
        assertEquals("4106", order.get("RewardId").getAsString());
        assertEquals("701", order.get("AddressID").getAsString());
        assertEquals(2, order.get("Status").getAsInt());
        // Robolectric does not pass the result back by itself, so the submit screen's result code
        // and intent are handed to the detail screen explicitly.
        shadowOf(detail).receiveResult(open, shadowOf(submit).getResultCode(), shadowOf(submit).getResultIntent());
        idle();
        // A fresh getView shows the tier's supporter count went from 4 to 5 after the reload.
        assertEquals("5人支持", text(tiers.getAdapter().getView(1, null, tiers), R.id.support_count));
    }

    @Test
    public void wrongPayPasswordShortBalanceAndAlipayLeaveTheOrderUnpaid() throws Exception {
        login("1");
        View head = row(supportTab(project(1)), 0);
        head.findViewById(R.id.support).performClick();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        // A wrong password leaves the first order at Status 0 and the wallet unchanged.
        payWith("654321");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());

        EditText other = (EditText) head.findViewById(R.id.money_other);
        long t = SystemClock.uptimeMillis();
        // A down event reaches the custom-amount field before its text is set, so the field's
        // touch handling runs as it would for a real tap.
        other.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        other.setText("600");
        head.findViewById(R.id.support).performClick();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        payWith("123456");
        // 600 exceeds the 500.00 balance, so payment is refused while the second order stays
        // unpaid.
        assertEquals("钱包余额不足以支付", ShadowToast.getTextOfLatestToast());

        head.findViewById(R.id.support).performClick();
        AlertDialog ways = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the payment-method list is picked instead of the wallet. That path hands off
        // to Alipay code running on another thread.
        ways.getListView().performItemClick(null, 1, 1);
        click(ways, DialogInterface.BUTTON_POSITIVE);
        // Waits up to 500 × 10 ms = 5 s until no thread's stack mentions PayAlipayUtil, so its
        // result is posted before idle() runs.
        for (int i = 0; i < 500 && Thread.getAllStackTraces().values().stream().anyMatch(s -> Arrays.toString(s).contains("PayAlipayUtil")); i++) {
            Thread.sleep(10);
        }
        idle();
        // Choosing Alipay must not open the wallet password dialog, and in this environment the
        // attempt ends with the payment-failed toast.
        assertNotEquals("请输入支付密码", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        // Each of the three attempts created its own order before payment, and all three remain at
        // Status 0.
        assertEquals(3, server.db.where("crowdorders", "CrowdID", "4002").size());
        for (JsonObject order : server.db.where("crowdorders", "CrowdID", "4002")) {
            assertEquals(0, order.get("Status").getAsInt());
        }
        // The third order, from the Alipay attempt, still carries the 600 typed in for the second
        // attempt.
        assertEquals(600, server.db.where("crowdorders", "CrowdID", "4002").get(2).get("TotalPrice").getAsInt());
        assertEquals("500.00", server.db.find("wallets", "UserID", "1").get("Amount").getAsString());
        assertEquals(2000, crowd("4002").get("TotalPrice").getAsInt());
    }

    @Test
    public void mySupportedProjectsListsPaidSupportsAndOpensTheProject() {
        login("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.me_page).performClick();
        idle();
        main.findViewById(R.id.me_crowd_funding).performClick();
        Activity mine = Robolectric.buildActivity(CrowdFundingMeSupportActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = (ListView) mine.findViewById(R.id.crowd_list);
        // Only the user's paid supports are listed, two here; the first row renders the 5 paid and
        // the paid state.
        assertEquals(2, list.getAdapter().getCount());
        View first = row(list, 0);
        assertEquals("星河笔记", text(first, R.id.title));
        assertEquals("筹款中", text(first, R.id.status));
        assertEquals("¥5", text(first, R.id.support_money));
        assertEquals("已支付", text(first, R.id.order_state));
        assertEquals("风的形状", text(row(list, 1), R.id.title));
        first.performClick();
        Intent open = shadowOf(mine).getNextStartedActivity();
        assertEquals(CrowdFundingDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("4001", open.getStringExtra("ID"));
        // Status 0 here is the in-progress state shown on the row, passed on to the detail screen.
        assertEquals(0, open.getIntExtra("status", -1));
    }

    private static CrowdFundingActivity hub() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_crowd_funding).performClick();
        // The hub is built from the intent that the main screen's crowdfunding entry started, so
        // it receives the same extras a real launch would.
        return Robolectric.buildActivity(CrowdFundingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Opens the project in the given row of the hub's hot list. */
    private static CrowdFundingDetailActivity project(int position) {
        CrowdFundingActivity hub = hub();
        // The tap on the row is what starts the detail intent; the detail activity is then built
        // from that intent.
        row((ListView) hub.findViewById(R.id.hot_list), position).performClick();
        return Robolectric.buildActivity(CrowdFundingDetailActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
    }

    /** Switches to the support tab; gives its list: the header (amounts, support button), then the reward tiers. */
    private static ListView supportTab(CrowdFundingDetailActivity detail) {
        detail.findViewById(R.id.crowd_support).performClick();
        // idle() lets the tab switch's fragment transaction run, so the support fragment and its
        // view exist before the search.
        idle();
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof CrowdFSupportFragment) {
                return (ListView) f.getView().findViewById(R.id.listView);
            }
        }
        // Fails the test outright when no CrowdFSupportFragment is attached, instead of returning
        // null.
        throw new AssertionError("no support tab");
    }

    /** Confirms wallet payment in the pay password dialog. */
    private static void payWith(String password) {
        // The password dialog must be the newest AlertDialog, so this is called right after the
        // confirm dialog's positive button.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.pay_pass)).setText(password);
        click(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    private static void click(AlertDialog dialog, int button) {
        // idle() after the tap runs the work the button posts, such as server calls and the next
        // dialog, before the caller asserts.
        dialog.getButton(button).performClick();
        idle();
    }

    private static void pick(Activity activity, int menu, int position) {
        activity.findViewById(menu).performClick();
        // The menu items sit in the application's latest popup window, not in the activity's view
        // tree, so they are found through the application's shadow.
        ListView items = (ListView) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.classify_list);
        // The real row view is passed along with the position and id, in case the listener reads
        // the clicked view.
        items.performItemClick(row(items, position), position, position);
        idle();
    }


    private static JsonObject crowd(String id) {
        // Looks up the project row by ID in the server's "crowds" table, so checks see the values
        // the server stored rather than what the screen shows.
        return server.db.find("crowds", "ID", id);
    }

    private static View row(AdapterView<?> list, int position) {
        // Passing a null convertView builds a new row on every call, so values read after a data
        // change are current.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    private static String text(View view) {
        // The cast throws when the id resolves to a view that is not a TextView, and findViewById
        // returning null makes it throw as well.
        return ((TextView) view).getText().toString();
    }
}

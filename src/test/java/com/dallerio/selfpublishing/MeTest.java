/*
 * Robolectric tests for the "me" page of MainActivity and the screens its entries start: wallet,
 * pay records, system messages, bookshelf, collections and the rest. Each test builds activities,
 * clicks views and flushes pending work with idle(). It then reads TextViews and ListView rows and
 * compares them with the data the test server holds. The helpers chain these steps: mePage builds
 * MainActivity and switches to the me tab, and open clicks an entry and passes to started, which
 * checks the recorded Intent's target class and builds that activity from the same Intent. Every
 * test but the logged-out one calls login("1") first.
 */
package com.dallerio.selfpublishing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dallerio.selfpublishing.fragment.MePageFragment;
import com.dallerio.selfpublishing.ui.ActionDetailActivity;
import com.dallerio.selfpublishing.ui.ActionMeActivity;
import com.dallerio.selfpublishing.ui.AdministrationShortWorkActivity;
import com.dallerio.selfpublishing.ui.BookShelfActivity;
import com.dallerio.selfpublishing.ui.CollectActivity;
import com.dallerio.selfpublishing.ui.CrowdFundingMeSupportActivity;
import com.dallerio.selfpublishing.ui.MainActivity;
import com.dallerio.selfpublishing.ui.MessageDetailsActivity;
import com.dallerio.selfpublishing.ui.PayRecordActivity;
import com.dallerio.selfpublishing.ui.PayRecordDetailActivity;
import com.dallerio.selfpublishing.ui.PublishBookDetailActivity;
import com.dallerio.selfpublishing.ui.PublishMeTaskActivity;
import com.dallerio.selfpublishing.ui.ReadLongActivity;
import com.dallerio.selfpublishing.ui.SystemMessageActivity;
import com.dallerio.selfpublishing.ui.WalletActivity;
import com.dallerio.selfpublishing.util.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * login, pullUp, online, noAnswer, idle and the server field are not declared here, so they come
 * from TestBase.
 */
public class MeTest extends TestBase {

    @Test
    public void walletShowsBalanceCouponsAndLatestRecords() {
        login("1");
        WalletActivity wallet = open(mePage(), R.id.me_wallet, WalletActivity.class);
        assertEquals("reader@example.com", text(wallet, R.id.name));
        assertEquals("¥500.00", text(wallet, R.id.balance));
        assertEquals("¥20", text(wallet, R.id.coupon));
        ListView balance = wallet.findViewById(R.id.balance_listView);
        // The wallet list shows 3 balance rows, while the full record screen below shows 10 on its
        // first page and 12 after loading more.
        assertEquals(3, balance.getCount());
        // record joins type, money and time with single spaces, so row 0 reads type "订阅", money
        // "65.00" and its time.
        assertEquals("订阅 65.00 2016-04-12 09:11:00", record(balance, 0));
        assertEquals("充值 55.00 2016-04-10 09:09:00", record(balance, 2));
        ListView coupon = wallet.findViewById(R.id.coupon_listView);
        assertEquals(3, coupon.getCount());
        assertEquals("收入 7.00 2016-05-03 09:00:00", record(coupon, 0));
    }

    @Test
    public void payRecordsLoadMoreAndShowDetails() {
        login("1");
        WalletActivity wallet = open(mePage(), R.id.me_wallet, WalletActivity.class);
        PayRecordActivity records = open(wallet, R.id.balance_more, PayRecordActivity.class);
        ListView list = records.findViewById(R.id.listView);
        // The first page holds 10 rows; one pull-up appends the remaining 2, so index 11 is the
        // last and earliest-dated record.
        assertEquals(10, list.getCount());
        pullUp(records.findViewById(R.id.x_refresh_view));
        assertEquals(12, list.getCount());
        assertEquals("充值 10.00 2016-04-01 09:00:00", record(list, 11));
        // Row 0 is the same record the wallet showed first; its detail adds running and order
        // numbers and a "元" suffix on the amount.
        PayRecordDetailActivity detail = openRow(records, list, 0, PayRecordDetailActivity.class);
        assertEquals("订阅", text(detail, R.id.type));
        assertEquals("LS201604012", text(detail, R.id.running_number));
        assertEquals("DD201604012", text(detail, R.id.order_number));
        assertEquals("65.00元", text(detail, R.id.money));
        assertEquals("2016-04-12 09:11:00", text(detail, R.id.time));
        assertEquals("订阅章节", text(detail, R.id.details));

        // Switching to coupon records reuses the same ListView, which now holds 3 rows.
        click(records, R.id.coupon_record);
        assertEquals(3, list.getCount());
        detail = openRow(records, list, 2, PayRecordDetailActivity.class);
        assertEquals("收入", text(detail, R.id.type));
        // Coupon details hide the running-number block, retitle the amount and drop the "元"
        // suffix, as "5.00" against "65.00元" above.
        assertEquals(View.GONE, detail.findViewById(R.id.running_number_layout).getVisibility());
        assertEquals("数额：", text(detail, R.id.money_title));
        assertEquals("5.00", text(detail, R.id.money));
        // With no answer for the detail-list request, switching back to balance records empties
        // the list instead of keeping the coupon rows.
        noAnswer("WallertDetailList");
        click(records, R.id.balance_record);
        assertEquals(0, list.getCount());
        // Even when the user-info request gets no answer, opening the me page keeps the UserID
        // stored by login.
        noAnswer("GetInfo");
        mePage();
        assertEquals("1", SharedPreferencesUtils.getShareData("UserID"));
    }

    @Test
    public void systemMessagesLoadMoreAndShowDetail() {
        login("1");
        SystemMessageActivity messages = open(mePage(), R.id.message_center, SystemMessageActivity.class);
        ListView list = messages.findViewById(R.id.listView);
        assertEquals(10, list.getCount());
        // Messages are numbered downward, so row 0 is "系统通知 12" and row 11, after loading more, is
        // "系统通知 1".
        assertEquals("系统通知 12", rowText(list, 0, R.id.title));
        assertEquals("2016-03-12  08:30", rowText(list, 0, R.id.time));
        pullUp(messages.findViewById(R.id.x_refresh_view));
        assertEquals(12, list.getCount());
        // Clicking position 11 opens the oldest message; the detail shows its time with one space
        // where the list row has two.
        list.performItemClick(null, 11, 11);
        MessageDetailsActivity detail = started(messages, MessageDetailsActivity.class);
        assertEquals("系统通知 1", text(detail, R.id.message));
        assertEquals("2016-03-01 08:30", text(detail, R.id.time));
    }

    @Test
    public void loadMoreStopsAtTheEnd() {
        login("1");
        // recordType 1 opens the coupon list, which has only 3 rows, so a pull-up adds nothing.
        PayRecordActivity records = Robolectric.buildActivity(PayRecordActivity.class,
                new Intent().putExtra("recordType", 1)).setup().get();
        pullUp(records.findViewById(R.id.x_refresh_view));
        assertEquals(3, ((ListView) records.findViewById(R.id.listView)).getCount());
        SystemMessageActivity messages = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        // Three pull-ups past 12 messages still leave 12: once the last page is shown, further
        // pulls load nothing.
        for (int i = 0; i < 3; i++) {
            pullUp(messages.findViewById(R.id.x_refresh_view));
        }
        assertEquals(12, ((ListView) messages.findViewById(R.id.listView)).getCount());
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        for (int tab : new int[]{R.id.collect_action, R.id.collect_publish, R.id.collect_works}) {
            ListView list = tab(collect, tab);
            assertEquals(10, list.getCount());
            // The pull target is the list's parent; the first pull adds one item and the second
            // adds none, so each collection kind holds 11 items.
            pullUp((View) list.getParent());
            pullUp((View) list.getParent());
            assertEquals(11, list.getCount());
        }
    }

    @Test
    public void aPullWhileOfflineLeavesTheNextPullToLoad() {
        login("1");
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        for (int tab : new int[]{R.id.collect_publish, R.id.collect_works}) {
            ListView list = tab(collect, tab);
            // Going offline before the pull gives the network-unavailable toast; the next pull,
            // back online, still loads the 11th item.
            online(collect, false);
            pullUp((View) list.getParent());
            assertEquals("网络连接不可用", ShadowToast.getTextOfLatestToast());
            online(collect, true);
            pullUp((View) list.getParent());
            assertEquals(11, list.getCount());
        }
        for (Class<? extends Activity> screen : Arrays.asList(PayRecordActivity.class, CrowdFundingMeSupportActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            online(activity, false);
            pullUp(activity.findViewById(R.id.x_refresh_view));
            // The toast is cleared before the second offline pull, so the assertion proves a
            // failed pull does not stop the next pull from being handled.
            ShadowToast.reset();
            pullUp(activity.findViewById(R.id.x_refresh_view));
            assertEquals("网络连接不可用", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void bookshelfListsSubscribedWorksAndOpensOneToRead() {
        login("1");
        BookShelfActivity shelf = open(mePage(), R.id.me_bookshelf, BookShelfActivity.class);
        ListView list = shelf.findViewById(R.id.listView);
        assertEquals(2, list.getCount());
        assertEquals("青石巷", rowText(list, 0, R.id.title));
        assertEquals("已完结", rowText(list, 0, R.id.series));
        assertEquals("星河远行", rowText(list, 1, R.id.title));
        assertEquals("连载中", rowText(list, 1, R.id.series));
        list.performItemClick(null, 0, 0);
        ReadLongActivity reader = started(shelf, ReadLongActivity.class);
        // Row 0 of the shelf passes worksID "102" to the reader, which opens at its first chapter.
        assertEquals("102", reader.getIntent().getStringExtra("worksID"));
        assertEquals("第1章", text(reader, R.id.chapter_name));
    }

    @Test
    public void collectionsOfEachKindOpenTheirItems() {
        login("1");
        CollectActivity collect = open(mePage(), R.id.me_collect, CollectActivity.class);
        // tab selects each kind in turn within the same CollectActivity, so later tabs are read
        // after earlier ones were shown.
        ListView actions = tab(collect, R.id.collect_action);
        assertEquals("新书试读：第8期", rowText(actions, 0, R.id.title));
        actions.performItemClick(null, 0, 0);
        ActionDetailActivity action = started(collect, ActionDetailActivity.class);
        assertEquals("新书试读：第8期", text(action, R.id.title));
        ListView books = tab(collect, R.id.collect_publish);
        assertEquals("长夜", rowText(books, 0, R.id.title));
        books.performItemClick(null, 0, 0);
        assertEquals("长夜", text(started(collect, PublishBookDetailActivity.class), R.id.title));
        ListView works = tab(collect, R.id.collect_works);
        assertEquals("旧照片", rowText(works, 0, R.id.title));
        works.performItemClick(null, 0, 0);
        assertEquals("旧照片", text(started(collect, AdministrationShortWorkActivity.class), R.id.title));
    }

    @Test
    public void deletedCollectionsLeaveTheListsAndOtherKinds() {
        login("1");
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        // Each case holds the first title, the title that moves up after deleting it, and the
        // RelativeID of the operations row the deletion removes.
        String[][] cases = {{"新书试读：第8期", "新书试读：第7期", "3011"}, {"长夜", "晨光", "5011"}, {"旧照片", "风筝", "212"}};
        int[] tabs = {R.id.collect_action, R.id.collect_publish, R.id.collect_works};
        // Counted once before the loop so each pass can check the running total.
        int before = server.db.rows("operations").size();
        for (int i = 0; i < tabs.length; i++) {
            ListView list = tab(collect, tabs[i]);
            assertEquals(cases[i][0], rowText(list, 0, R.id.title));
            // A long click on row 0 opens the confirm dialog, and its positive button sends the
            // removal.
            list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals("移除收藏成功", ShadowToast.getTextOfLatestToast());
            // The list still shows 10 rows after the removal, with the former second item now
            // first.
            assertEquals(10, list.getCount());
            assertEquals(cases[i][1], rowText(list, 0, R.id.title));
            assertNull(server.db.find("operations", "RelativeID", cases[i][2]));
            // Each deletion removes one operations row, so after pass i the table has shrunk by
            // i+1: before-3 after the works tab.
            assertEquals(before - 1 - i, server.db.rows("operations").size());
        }
    }

    @Test
    public void otherEntriesOpenTheirScreens() {
        login("1");
        MainActivity main = mePage();
        open(main, R.id.me_action, ActionMeActivity.class);
        open(main, R.id.me_crowd_funding, CrowdFundingMeSupportActivity.class);
        open(main, R.id.me_publish, PublishMeTaskActivity.class);
    }

    @Test
    public void entriesWhileLoggedOutAskForLogin() {
        // No login here, so every entry must refuse to start a screen.
        MainActivity main = mePage();
        for (int id : new int[]{R.id.message_center, R.id.me_wallet, R.id.me_bookshelf, R.id.me_collect,
                R.id.me_action, R.id.me_crowd_funding, R.id.me_publish}) {
            // Cleared on each pass so a toast left from the previous entry cannot satisfy the
            // assertion.
            ShadowToast.reset();
            meView(id).performClick();
            idle();
            assertEquals("未登录账号，请先登录！", ShadowToast.getTextOfLatestToast());
            // A null next Intent means the click started no activity.
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    private MainActivity mePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switches MainActivity to the me tab so that the MePageFragment views exist.
        click(main, R.id.me_page);
        return main;
    }

    private static View meView(int id) {
        // The entries live in the fragment's view, which open reaches through this helper when the
        // host is MainActivity.
        return MePageFragment.getInstance().getView().findViewById(id);
    }

    /** Clicks the entry (on the me page when the host is MainActivity) and builds the screen it starts. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        (from instanceof MainActivity ? meView(id) : from.findViewById(id)).performClick();
        // Runs the click's pending work before the started Intent is read.
        idle();
        return started(from, screen);
    }

    private static <T extends Activity> T started(Activity from, Class<T> screen) {
        // Pops the oldest recorded start, so each call consumes one; if nothing started, intent is
        // null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Built from the very Intent, so extras such as worksID reach the new screen.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Taps the row as a user does (the adapter's own click listener) and builds the screen it starts. */
    private static <T extends Activity> T openRow(Activity from, ListView list, int position, Class<T> screen) {
        // The row is built off screen and never attached to the list; only the row's own listener
        // runs, not the ListView's item click.
        list.getAdapter().getView(position, null, list).performClick();
        return started(from, screen);
    }

    /** Selects the collection tab and answers its list. */
    private static ListView tab(CollectActivity collect, int id) {
        click(collect, id);
        // Tabs are fragments shown and hidden in place, so the first one not hidden is the
        // selected tab; the test fails if every one is hidden.
        for (Fragment f : collect.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                return f.getView().findViewById(R.id.listView);
            }
        }
        throw new AssertionError("no tab shown");
    }


    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String rowText(ListView list, int position, int id) {
        // Each call builds a fresh row from the adapter, so the text reflects the current data,
        // not a recycled view.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private static String record(ListView list, int position) {
        // For balance row 2 this yields "充值 55.00 2016-04-10 09:09:00".
        return rowText(list, position, R.id.type) + " " + rowText(list, position, R.id.money) + " " + rowText(list, position, R.id.time);
    }
}

/*
 * Drives the events screens under Robolectric. Each test taps through the hub, the lists, a detail
 * screen and the follow-up screens, and checks both what the rows render and the rows the stub
 * server's db holds. follow() checks the class of the activity a tap started and builds it from
 * that intent; detail() and voting() build screens from hand-made intents instead. A few tests
 * make the server fail or stay silent for one method, then call server.reset() so later calls are
 * answered again. Results from child screens are passed back by hand with receiveResult before the
 * detail screen is checked again.
 */
package com.dallerio.selfpublishing;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dallerio.selfpublishing.ui.ActionActivity;
import com.dallerio.selfpublishing.ui.ActionApplyActivity;
import com.dallerio.selfpublishing.ui.ActionDetailActivity;
import com.dallerio.selfpublishing.ui.ActionListActivity;
import com.dallerio.selfpublishing.ui.ActionMeActivity;
import com.dallerio.selfpublishing.ui.CollectActivity;
import com.dallerio.selfpublishing.ui.CommentActivity;
import com.dallerio.selfpublishing.ui.FreeGrabBookActivity;
import com.dallerio.selfpublishing.ui.MainActivity;
import com.dallerio.selfpublishing.ui.SearchActivity;
import com.dallerio.selfpublishing.ui.VotingListActivity;
import com.dallerio.selfpublishing.ui.WebViewContentActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Events: hub and lists, detail, sign-up, free books and try-read reports, voting, my events. */
public class EventsTest extends TestBase {

    /**
     * The hub list shows the new-book-read type by default; tapping the vote_draw button replaces
     * its contents with that type's events.
     */
    @Test
    public void hubShowsBannersFirstEventsOfEachTypeAndSearches() {
        ActionActivity hub = hub();
        ViewPager banners = (ViewPager) ((ViewGroup) hub.findViewById(R.id.banner_view)).getChildAt(0);
        assertEquals(3, banners.getAdapter().getCount());
        ListView list = hub.findViewById(R.id.listView);
        assertEquals(Arrays.asList("新书试读：春日诗集", "新书试读：城市笔记", "新书试读：山海手记", "新书试读：未来之书", "新书试读：第2期"),
                titles(list));
        click(hub, R.id.vote_draw);
        assertEquals(Arrays.asList("年度最受欢迎作品投票", "封面设计投票", "读者抽奖"), titles(list));
        click(hub, R.id.search_icon);
        // The search screen is built from the intent the search icon started, and the query
        // matches two titles.
        assertEquals(Arrays.asList("春季征文大赛", "秋季征文大赛"), titles(search(follow(hub, SearchActivity.class), "征文")));
    }

    @Test
    public void listPagesAndSwitchesTypeInItsPopup() {
        ActionActivity hub = hub();
        click(hub, R.id.more);
        ActionListActivity screen = follow(hub, ActionListActivity.class);
        ListView list = screen.findViewById(R.id.action_list);
        assertEquals(10, list.getAdapter().getCount());
        pullUp((View) list.getParent());
        // The first page holds 10 events and the pull-up adds 2 more; index 11 is therefore the
        // last event of the second page.
        assertEquals(12, list.getAdapter().getCount());
        assertEquals("新书试读：第9期", titles(list).get(11));
        click(screen, R.id.top_pop_menu);
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.classify_list);
        // Position 4 of the type popup is passed with a null view; the title bar then shows that
        // type and the list reloads with its four events.
        menu.performItemClick(null, 4, 4);
        idle();
        assertEquals("线下活动", text(screen, R.id.top_title_classify));
        assertEquals(Arrays.asList("作者见面会报名", "写作工作坊报名", "出版讲座报名", "平台周年庆宣传"), titles(list));
    }

    @Test
    public void detailShowsPagesAndCountsLikesCollectsAndShares() {
        login("2");
        // The hub's type button is chosen first, then row 0 of the list, which is event 3001 (the
        // db lookup below reads "3001").
        ActionDetailActivity detail = fromHub(R.id.new_book_read, 0);
        assertEquals("新书试读：春日诗集", text(detail, R.id.title));
        assertEquals("2016-05-01至2099-12-31", text(detail, R.id.time));
        assertEquals("全国", text(detail, R.id.place));
        assertEquals("121", text(detail, R.id.browse));
        // The short description is loaded into the WebView with loadDataWithBaseURL; the test only
        // checks that the data starts as an HTML document.
        assertTrue(loaded(detail.findViewById(R.id.webview)).startsWith("<html><head>"));
        click(detail, R.id.more_detail);
        WebViewContentActivity page = follow(detail, WebViewContentActivity.class);
        assertEquals("活动详情", text(page, R.id.title));
        assertTrue(loaded(page.findViewById(R.id.webview)).contains("第25节"));

        click(detail, R.id.like_layout);
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // For user 2, one like raises the count to 9, and the db's SupportCount agrees.
        assertEquals("9", text(detail, R.id.like));
        click(detail, R.id.like_layout);
        assertEquals("已点赞", ShadowToast.getTextOfLatestToast());
        click(detail, R.id.collect_layout);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        JsonObject event = server.db.find("actions", "ID", "3001");
        assertEquals(9, event.get("SupportCount").getAsInt());
        assertEquals(1, event.get("CollectionCount").getAsInt());
        click(detail, R.id.share_layout);
        assertShared(detail, "新书试读：春日诗集", "/HtmlFiveDetail/ActivityDetail.aspx?id=3001");

        // Once the collect succeeds, the collected-items screen lists this event.
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        assertEquals(Arrays.asList("新书试读：春日诗集"), titles(collect.findViewById(R.id.listView)));
    }

    @Test
    public void tryReadReportsAreListedAndTheUserStateDecidesTheReportButton() {
        login("1");
        // Row 2 of the new-book-read list is an event that has ended; its review and report tabs
        // are filled by the server.
        ActionDetailActivity ended = fromHub(R.id.new_book_read, 2);
        click(ended, R.id.review);
        // shown() returns the fragment added last, here the review tab's, and its WebView receives
        // the review HTML.
        assertEquals("<p>新书试读：山海手记：活动回顾。</p>", loaded(shown(ended).findViewById(R.id.webview)));
        click(ended, R.id.report);
        ListView reports = shown(ended).findViewById(R.id.listView);
        assertEquals(2, reports.getAdapter().getCount());
        View first = reports.getAdapter().getView(0, null, reports);
        assertEquals("作者乙", text(first, R.id.comment_name));
        assertEquals("2016-05-03", text(first, R.id.comment_time));
        click(ended, R.id.operation);
        // User 1 has already written a report for this event, so the operation button shows a
        // toast and starts nothing.
        assertEquals("已填写试读报告成功", ShadowToast.getTextOfLatestToast());

        ActionDetailActivity approved = detail("3002", 0);
        click(approved, R.id.report);
        click(approved, R.id.operation);
        Intent write = shadowOf(approved).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), write.getComponent().getClassName());
        // For user 1 on 3002, the operation button opens CommentActivity with state 1 and the
        // event id.
        assertEquals(1, write.getIntExtra("state", -1));
        assertEquals("3002", write.getStringExtra("actionID"));

        login("2");
        ActionDetailActivity pending = detail("3002", 0);
        click(pending, R.id.report);
        click(pending, R.id.operation);
        // User 2 on the same event is refused because that user's free-book request was not
        // approved, and a logged-out user is sent to log in.
        assertEquals("免费抢书未通过，不可填写试读报告", ShadowToast.getTextOfLatestToast());
        login("");
        click(detail("3001", 0), R.id.operation);
        assertEquals("未登录账号，请先登录！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void freeBookApplicationIsStoredAndTheDetailShowsIt() {
        login("1");
        ActionDetailActivity detail = fromHub(R.id.new_book_read, 0);
        click(detail, R.id.operation);
        Intent grabIntent = shadowOf(detail).getNextStartedActivity();
        FreeGrabBookActivity grab = Robolectric.buildActivity(FreeGrabBookActivity.class, grabIntent).setup().get();
        assertEquals("新书试读：春日诗集", text(grab, R.id.title));
        type(grab, R.id.username, "读者甲");
        type(grab, R.id.phone, "13812345678");
        type(grab, R.id.address, "某街道1号");
        click(grab, R.id.submit);
        // Name, phone and street are filled, but no region has been picked yet, so submit fails
        // with the empty-field toast.
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        click(grab, R.id.address_layout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("北京市", text(grab, R.id.province));
        click(grab, R.id.submit);
        assertEquals("免费抢书成功", ShadowToast.getTextOfLatestToast());
        JsonObject row = server.db.where("tryreads", "ActivityID", "3001").get(0);
        assertEquals("1", row.get("UserID").getAsString());
        // The stored row holds the full region text and the code of the region picked in the
        // dialog.
        assertEquals("北京市 市辖区 东城区", row.get("Area").getAsString());
        assertEquals("110101", row.get("AreaCode").getAsString());
        // The free-book screen's result is handed back to the detail screen by hand; after the
        // reload, the operation shows the already-grabbed toast.
        shadowOf(detail).receiveResult(grabIntent, shadowOf(grab).getResultCode(), shadowOf(grab).getResultIntent());
        idle();
        click(detail, R.id.operation);
        assertEquals("已免费抢书成功", ShadowToast.getTextOfLatestToast());
        // null confirms that the second operation tap started no new screen.
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void signUpIsStoredCountedAndListedInMyEvents() {
        login("1");
        // Row 1 of the offline-events list is event 3021, which is still open for sign-up.
        ActionDetailActivity detail = fromHub(R.id.offline_action, 1);
        assertEquals("报名中", text(detail, R.id.state));
        click(detail, R.id.operation);
        Intent applyIntent = shadowOf(detail).getNextStartedActivity();
        ActionApplyActivity apply = Robolectric.buildActivity(ActionApplyActivity.class, applyIntent).setup().get();
        fill(apply, "读者甲", "13812345678");
        // DatePicker months start at 0, so the month 4 set in fill() is shown as "05".
        assertEquals("05", text(apply, R.id.month));
        click(apply, R.id.apply_btn);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        JsonObject row = server.db.where("enrolls", "ActivityID", "3021").get(0);
        // The birthday chosen in fill() is stored as 1990-05-01, and Sex 1 results from tapping
        // the male button.
        assertEquals("1990-05-01", row.get("Birthday").getAsString());
        assertEquals(1, row.get("Sex").getAsInt());
        shadowOf(detail).receiveResult(applyIntent, shadowOf(apply).getResultCode(), shadowOf(apply).getResultIntent());
        idle();
        // After the result is delivered, the detail screen reloads and shows a sign-up count of 1.
        assertEquals("1", text(detail, R.id.apply));
        click(detail, R.id.operation);
        assertEquals("已报名成功", ShadowToast.getTextOfLatestToast());
        ActionMeActivity mine = Robolectric.buildActivity(ActionMeActivity.class).setup().get();
        assertEquals("写作工作坊报名", titles(mine.findViewById(R.id.action_list)).get(0));
    }

    @Test
    public void signUpChecksAndASecondSignUp() {
        login("1");
        // Tab 4 matches the popup position of the offline events; 3021 is opened directly, without
        // the hub.
        ActionDetailActivity detail = detail("3021", 4);
        click(detail, R.id.operation);
        Intent applyIntent = shadowOf(detail).getNextStartedActivity();
        ActionApplyActivity apply = Robolectric.buildActivity(ActionApplyActivity.class, applyIntent).setup().get();
        click(apply, R.id.apply_btn);
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        fill(apply, "甲", "13812345678");
        click(apply, R.id.apply_btn);
        // Validation runs in order: empty fields first, then a name length of 2 to 10, then a
        // phone of exactly 11 digits.
        assertEquals("姓名的长度应为2到10", ShadowToast.getTextOfLatestToast());
        type(apply, R.id.username, "读者甲");
        type(apply, R.id.phone, "1381234567");
        click(apply, R.id.apply_btn);
        assertEquals("手机号应为11位数字", ShadowToast.getTextOfLatestToast());
        // None of the failed checks reached the server, so no enroll row exists yet.
        assertTrue(server.db.where("enrolls", "ActivityID", "3021").isEmpty());
        type(apply, R.id.phone, "13812345678");
        click(apply, R.id.apply_btn);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());

        // A second apply screen built from the same intent does not know of the first sign-up, so
        // the server's refusal is what keeps the counts at 1.
        ActionApplyActivity again = Robolectric.buildActivity(ActionApplyActivity.class, applyIntent).setup().get();
        fill(again, "读者甲", "13812345678");
        click(again, R.id.apply_btn);
        assertEquals("报名失败", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.db.where("enrolls", "ActivityID", "3021").size());
        assertEquals(1, server.db.find("actions", "ID", "3021").get("EnrollCount").getAsInt());
        // 3020 already holds a sign-up by this user, and 3022 has ended; each produces its own
        // toast and starts nothing.
        click(detail("3020", 4), R.id.operation);
        assertEquals("已报名成功", ShadowToast.getTextOfLatestToast());
        click(detail("3022", 4), R.id.operation);
        assertEquals("活动已结束", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void voteCountsAndTheListShowsTheNewCount() {
        login("1");
        ActionDetailActivity detail = fromHub(R.id.vote_draw, 0);
        assertEquals("投票", text(detail, R.id.operation));
        click(detail, R.id.operation);
        VotingListActivity voting = follow(detail, VotingListActivity.class);
        ListView list = voting.findViewById(R.id.listView);
        assertEquals(10, list.getAdapter().getCount());
        // Row 1 is vote item 3202. Voting raises it from 11 to 12 votes, marks only that row as
        // voted, and stores the count in the db.
        assertEquals("11票", text(row(list, 1), R.id.count));
        click(row(list, 1).findViewById(R.id.vote));
        assertEquals("投票成功", ShadowToast.getTextOfLatestToast());
        assertEquals("12票", text(row(list, 1), R.id.count));
        assertEquals("已投票", text(row(list, 1), R.id.vote));
        assertEquals("投票", text(row(list, 0), R.id.vote));
        assertEquals(12, server.db.find("votes", "ID", "3202").get("VoteCount").getAsInt());
    }

    @Test
    public void secondVoteIsRefused() {
        login("2");
        // Two screens for the same vote event are opened at the same time; the stale one keeps the
        // state it had before this user voted.
        VotingListActivity voting = voting("3017", "进行中");
        VotingListActivity stale = voting("3017", "进行中");
        ListView list = voting.findViewById(R.id.listView);
        // User 2 has already voted for item 3201, so tapping it again leaves its count at 12.
        assertEquals("已投票", text(row(list, 0), R.id.vote));
        click(row(list, 0).findViewById(R.id.vote));
        assertEquals(12, server.db.find("votes", "ID", "3201").get("VoteCount").getAsInt());
        click(row(list, 1).findViewById(R.id.vote));
        assertEquals("投票成功", ShadowToast.getTextOfLatestToast());
        ListView staleList = stale.findViewById(R.id.listView);
        // The stale screen still offers a vote for 3202, but the server refuses it, and 3202 stays
        // at the 12 from the vote just cast.
        click(row(staleList, 1).findViewById(R.id.vote));
        assertEquals("投票失败", ShadowToast.getTextOfLatestToast());
        assertEquals(12, server.db.find("votes", "ID", "3202").get("VoteCount").getAsInt());
        ListView ended = voting("3018", "已结束").findViewById(R.id.listView);
        assertEquals("已结束", text(row(ended, 0), R.id.vote));
        click(row(ended, 0).findViewById(R.id.vote));
        // Tapping on the ended event records nothing; the two records are the earlier 3201 vote
        // and the new 3202 vote.
        assertEquals(2, server.db.where("voterecords", "UserID", "2").size());
    }

    @Test
    public void detailThatFailsToLoadSurvivesItsTaps() throws Exception {
        login("1");
        ActionDetailActivity missing = detail("9999", 0);
        // No event 9999 exists; each tap on the detail screen must neither crash nor start a
        // screen.
        for (int id : new int[]{R.id.like_layout, R.id.collect_layout, R.id.details, R.id.review, R.id.report, R.id.comment, R.id.operation}) {
            click(missing, id);
        }
        assertEquals(null, shadowOf(missing).getNextStartedActivity());
        noAnswer("GetActivityDetails");
        // With no answer to the detail request, the title is left empty.
        assertEquals("", text(detail("3021", 4), R.id.title));
        // reset() makes the server answer every method again, so only GetTryReadList is silenced
        // for the rest of the test.
        server.reset();
        noAnswer("GetTryReadList");
        ActionDetailActivity ended = detail("3002", 0);
        click(ended, R.id.report);
        assertEquals(0, ((ListView) shown(ended).findViewById(R.id.listView)).getAdapter().getCount());
    }

    @Test
    public void unknownStateAfterALateLoginLetsTheUserGrabReportAndSignUp() {
        // These screens are opened before login, so their user state is unknown. Once the user
        // logs in, each operation button goes on to its own screen.
        ActionDetailActivity open = detail("3001", 0);
        ActionDetailActivity ended = detail("3002", 0);
        ActionDetailActivity signUp = detail("3021", 4);
        login("1");
        click(open, R.id.operation);
        assertEquals(FreeGrabBookActivity.class.getName(), shadowOf(open).getNextStartedActivity().getComponent().getClassName());
        click(ended, R.id.report);
        click(ended, R.id.operation);
        assertEquals(CommentActivity.class.getName(), shadowOf(ended).getNextStartedActivity().getComponent().getClassName());
        click(signUp, R.id.operation);
        assertEquals(ActionApplyActivity.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listsRetryAFailedPageAndAnOfflinePull() throws Exception {
        login("1");
        ActionListActivity screen = Robolectric.buildActivity(ActionListActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.action_list);
        // While offline, the pull-up loads nothing. A failing server reply comes next, and neither
        // outcome may move the page past the data it already has.
        online(screen, false);
        pullUp((View) list.getParent());
        online(screen, true);
        server.method("GetActivityList", r -> Result.fail("0"));
        pullUp((View) list.getParent());
        server.reset();
        pullUp((View) list.getParent());
        // Once the server answers again, a single pull still lands on the second page: index 11
        // holds the last event.
        assertEquals("新书试读：第9期", titles(list).get(11));
        server.method("GetActivityList", r -> Result.fail("0"));
        click(screen, R.id.top_pop_menu);
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.classify_list);
        menu.performItemClick(null, 4, 4);
        idle();
        // The type switch clears the old rows before its request fails, so the list shows none
        // instead of the previous type's events.
        assertEquals(0, list.getCount());

        server.method("GetJoinActivityList", r -> Result.fail("0"));
        ActionMeActivity mine = Robolectric.buildActivity(ActionMeActivity.class).setup().get();
        ListView joined = mine.findViewById(R.id.action_list);
        online(mine, false);
        pullUp((View) joined.getParent());
        online(mine, true);
        server.reset();
        pullUp((View) joined.getParent());
        // The first load of my events failed and the offline pull did nothing; the pull after the
        // reset shows the user's 3 events.
        assertEquals(3, joined.getAdapter().getCount());

        login("2");
        ListView votes = voting("3017", "进行中").findViewById(R.id.listView);
        server.method("GetVoteList", r -> Result.fail("0"));
        pullUp((View) votes.getParent());
        server.reset();
        pullUp((View) votes.getParent());
        // After one failing pull, the next pull loads all 12 vote items.
        assertEquals(12, votes.getAdapter().getCount());
        server.method("GetVoteList", r -> Result.fail("0"));
        click(row(votes, 1).findViewById(R.id.vote));
        assertEquals("投票成功", ShadowToast.getTextOfLatestToast());
        // Voting succeeds even though the list reload fails, and the ListView's count still
        // matches its adapter.
        assertEquals(votes.getAdapter().getCount(), votes.getCount());
    }

    @Test
    public void myEventsListWhatIJoinedAndOpenIt() {
        login("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.me_page);
        click(main, R.id.me_action);
        ActionMeActivity mine = follow(main, ActionMeActivity.class);
        ListView list = mine.findViewById(R.id.action_list);
        // User 1 has joined these three events; they are listed in this order, with the offline
        // sign-up first.
        assertEquals(Arrays.asList("作者见面会报名", "新书试读：山海手记", "新书试读：城市笔记"), titles(list));
        assertEquals("报名中", text(row(list, 0), R.id.state));
        click(row(list, 0));
        ActionDetailActivity detail = follow(mine, ActionDetailActivity.class);
        assertEquals("作者见面会报名", text(detail, R.id.title));
        assertEquals("报名", text(detail, R.id.operation));
    }

    private static ActionActivity hub() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_action);
        // follow() asserts the started intent targets ActionActivity before building it.
        return follow(main, ActionActivity.class);
    }

    /** Opens the event at the position of the hub's list after choosing the hub's type button. */
    private static ActionDetailActivity fromHub(int typeButton, int position) {
        ActionActivity hub = hub();
        click(hub, typeButton);
        // The hub's list is filled only after the type button's tap and idle(), so the row
        // reflects the chosen type.
        click(row(hub.findViewById(R.id.listView), position));
        return follow(hub, ActionDetailActivity.class);
    }

    private static ActionDetailActivity detail(String id, int tab) {
        // currentClassifyID is the tab index the detail screen is opened with: 0 for
        // new-book-read, 4 for offline events.
        Intent intent = new Intent().putExtra("currentClassifyID", tab).putExtra("actionID", id);
        return Robolectric.buildActivity(ActionDetailActivity.class, intent).setup().get();
    }

    private static VotingListActivity voting(String id, String state) {
        // The state text passed to the vote list decides whether its vote buttons are live or show
        // the ended label.
        Intent intent = new Intent().putExtra("actionID", id).putExtra("actionState", state);
        return Robolectric.buildActivity(VotingListActivity.class, intent).setup().get();
    }

    private static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // Taking the next intent also removes it, so successive follow() calls on the same screen
        // see each started screen in turn.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Fills the sign-up form: name, phone, male, birthday 1990-05-01 picked in its dialog. */
    private static void fill(ActionApplyActivity apply, String name, String phone) {
        type(apply, R.id.username, name);
        type(apply, R.id.phone, phone);
        click(apply, R.id.male);
        click(apply, R.id.birthday_layout);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so 4 is May and the form stores 1990-05-01.
        picker.updateDate(1990, 4, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The view of the fragment the detail screen shows now. */
    private static View shown(ActionDetailActivity detail) {
        List<Fragment> fragments = detail.getSupportFragmentManager().getFragments();
        // Assumes the fragment added last is the one on screen; the tab tests tap a tab first so
        // that this holds.
        return fragments.get(fragments.size() - 1).getView();
    }


    private static View row(ListView list, int position) {
        // A null convertView builds a fresh row each call, so votes and counts read after an
        // update are current.
        return list.getAdapter().getView(position, null, list);
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Reads the title view of each adapter row, from 0 up to the adapter's count.
            titles.add(text(row(list, i), R.id.title));
        }
        return titles;
    }

    private static String loaded(WebView web) {
        // Returns the data of the most recent loadDataWithBaseURL on this WebView; earlier loads
        // are not kept.
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private static String text(Activity activity, int id) {
        // The search runs from the window's decor view, so any view in the activity's window can
        // be found.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        // Throws if the id is not a TextView in the tree, either as a ClassCastException or when
        // findViewById returns null.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        // Resolves the id in the activity and taps it through the view overload, which then runs
        // idle().
        click(activity.findViewById(id));
    }

    private static void click(View view) {
        view.performClick();
        // idle() lets posted work and server replies run before the caller asserts.
        idle();
    }
}

/*
 * Robolectric tests for the original-works hub reached from MainActivity and the screens it leads
 * to: long and short works lists, the top list, news stories and articles, search and a web page.
 * hub() and fromMain build MainActivity and walk entries with follow. follow clicks a view, lets
 * open check the started Intent's target, then builds the activity the Intent names. Rows are read
 * after populateItems lays out the list's children. choose drives the popup menus for category,
 * sort order and board. noAnswer, online, pullUp and server.reset steer the test server and the
 * network between steps.
 */
package com.dallerio.selfpublishing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dallerio.selfpublishing.ui.AdministrationShortWorkActivity;
import com.dallerio.selfpublishing.ui.LongShortWorksActivity;
import com.dallerio.selfpublishing.ui.MainActivity;
import com.dallerio.selfpublishing.ui.NewsContentActivity;
import com.dallerio.selfpublishing.ui.OriginalLetterActivity;
import com.dallerio.selfpublishing.ui.OriginalStoryActivity;
import com.dallerio.selfpublishing.ui.SearchActivity;
import com.dallerio.selfpublishing.ui.TopListActivity;
import com.dallerio.selfpublishing.ui.WebViewActivity;
import com.dallerio.selfpublishing.ui.WorksInfoActivity;
import com.dallerio.selfpublishing.util.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OriginalWorksTest extends TestBase {

    @Test
    public void hubShowsBannersPreviewsAuthorsAndOpensItsEntries() throws Exception {
        OriginalLetterActivity hub = hub();
        // The banner's pager is the first child of banner_view; its adapter holds 3 pages.
        ViewPager banner = (ViewPager) ((ViewGroup) hub.findViewById(R.id.banner_view)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        ListView longList = hub.findViewById(R.id.long_works_list);
        ListView shortList = hub.findViewById(R.id.short_works_list);
        assertEquals(5, longList.getCount());
        assertEquals("月光笔记", title(longList, 1));
        assertEquals(5, shortList.getCount());
        assertEquals("旧照片", title(shortList, 1));
        RecyclerView authors = hub.findViewById(R.id.author_recycler_view);
        assertEquals(2, authors.getAdapter().getItemCount());
        // Each author card is searched through all its texts, so the name may sit in any nested
        // TextView.
        assertTrue(texts(authors.getChildAt(0)).contains("writer"));
        banner.getChildAt(0).performClick();
        // Clicking the first banner page starts a screen whose "Title" extra comes from that
        // banner.
        assertEquals("栏目1 推荐1", shadowOf(hub).getNextStartedActivity().getStringExtra("Title"));

        // The same LongShortWorksActivity serves both lists, told apart by the "type" extra: 0 for
        // long works, 1 for short.
        assertEquals(0, open(hub, R.id.long_works, LongShortWorksActivity.class).getIntExtra("type", -1));
        assertEquals(1, open(hub, R.id.short_works, LongShortWorksActivity.class).getIntExtra("type", -1));
        open(hub, R.id.billboard, TopListActivity.class);
        assertEquals(1, open(hub, R.id.original_story, OriginalStoryActivity.class).getIntExtra("newsType", -1));
        Intent welfare = open(hub, R.id.author_welfare, WebViewActivity.class);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, welfare).setup().get();
        assertEquals("作者福利计划", ((TextView) page.findViewById(R.id.title)).getText().toString());
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(Constants.SERVER + "/Welfare.html", url);
        // The loaded URL is opened with java.net.URL, so the server must serve the page; only the
        // presence of an "<html" tag is checked.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<html"));
        }
    }

    @Test
    public void newsListPagesAndOpensAnArticle() {
        OriginalStoryActivity news = follow(hub(), R.id.original_story, OriginalStoryActivity.class);
        ListView list = news.findViewById(R.id.search_list);
        assertEquals(10, list.getCount());
        // Stories are numbered downward, so row 0 is story 12 and row 11, after one pull-up, is
        // story 1.
        assertEquals("原创故事 12：写作者的一天", title(list, 0));
        pullUp(news.findViewById(R.id.x_refresh_view));
        assertEquals(12, list.getCount());
        assertEquals("原创故事 1：写作者的一天", title(list, 11));

        shadowOf(list).performItemClick(11);
        Intent intent = shadowOf(news).getNextStartedActivity();
        assertEquals(NewsContentActivity.class.getName(), intent.getComponent().getClassName());
        NewsContentActivity article = Robolectric.buildActivity(NewsContentActivity.class, intent).setup().get();
        idle();
        assertEquals("原创故事 1：写作者的一天", ((TextView) article.findViewById(R.id.title)).getText().toString());
        // The web view gets the story body as data, not a URL; row 11's article is the news row
        // with ID 301.
        assertEquals(server.db.find("news", "ID", "301").get("N_Content").getAsString(),
                shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void failedOrOfflineLoadsLeaveTheScreensUsable() {
        OriginalStoryActivity news = follow(hub(), R.id.original_story, OriginalStoryActivity.class);
        // An offline pull must not block the next one: back online, a single pull still reaches
        // all 12 stories.
        online(news, false);
        pullUp(news.findViewById(R.id.x_refresh_view));
        online(news, true);
        pullUp(news.findViewById(R.id.x_refresh_view));
        assertEquals(12, ((ListView) news.findViewById(R.id.search_list)).getCount());
        noAnswer("SelectBillList");
        Robolectric.buildActivity(TopListActivity.class).setup();
        idle();
        // With no answer for the board request, the top list shows the failure toast instead of
        // rows.
        assertEquals("获取失败", ShadowToast.getTextOfLatestToast());
        noAnswer("GetBanner");
        // A missing banner answer does not stop the hub from listing its 5 long works.
        assertEquals(5, ((ListView) hub().findViewById(R.id.long_works_list)).getCount());
        noAnswer("CategoryArticle");
        hub();
        assertEquals("获取失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingAScreenWhileItLoadsClosesItsDialogs() {
        // Destroyed right after create, while its first load is still pending.
        Robolectric.buildActivity(OriginalLetterActivity.class).create().destroy();
        Robolectric.buildActivity(LongShortWorksActivity.class).create().start().pause().stop().destroy();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Every dialog shown after the first must be closed once both screens are gone.
        for (Dialog dialog : shown.subList(1, shown.size())) {
            assertFalse(dialog.isShowing());
        }
        // Runs the pending responses after the screens are destroyed; the test passes only if that
        // throws nothing.
        idle();
    }

    @Test
    public void topListShowsTheChosenBoardInRankOrderAndOpensAWork() {
        TopListActivity top = follow(hub(), R.id.billboard, TopListActivity.class);
        ListView list = top.findViewById(R.id.search_list);
        assertEquals(10, list.getCount());
        assertEquals("山海之间", title(list, 0));
        assertEquals("云上书院", title(list, 1));

        // Board 1 is a smaller board of 3 works; each row shows its rank, starting from "1".
        choose(top, R.id.top_pop_menu, 1);
        assertEquals("VIP月点击榜", ((TextView) top.findViewById(R.id.top_title_classify)).getText().toString());
        assertEquals(3, list.getCount());
        assertEquals("长风破浪", title(list, 0));
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.number)).getText().toString());
        assertEquals("103", clickRow(top, list, 0, WorksInfoActivity.class).getStringExtra("worksID"));

        // Board 2 ranks short works, so a row opens AdministrationShortWorkActivity instead of
        // WorksInfoActivity.
        choose(top, R.id.top_pop_menu, 2);
        assertEquals("旧照片", title(list, 0));
        assertEquals("212", clickRow(top, list, 0, AdministrationShortWorkActivity.class).getStringExtra("worksID"));
    }

    @Test
    public void worksByCategoryPageAndOpenSearch() throws Exception {
        LongShortWorksActivity works = follow(hub(), R.id.long_works, LongShortWorksActivity.class);
        ListView list = works.findViewById(R.id.long_short_list);
        assertEquals(10, list.getCount());
        assertEquals("月光笔记", title(list, 0));
        // A pull with no answer keeps the first 10 rows; after server.reset the next pull adds the
        // remaining 3, giving 13.
        noAnswer("CategoryArticle");
        pullUp(works.findViewById(R.id.x_refresh_view));
        assertEquals(10, list.getCount());
        server.reset();
        pullUp(works.findViewById(R.id.x_refresh_view));
        assertEquals(13, list.getCount());
        assertEquals("星河远行", title(list, 12));
        assertEquals("101", clickRow(works, list, 12, WorksInfoActivity.class).getStringExtra("worksID"));

        Intent search = open(works, R.id.search_icon, SearchActivity.class);
        // Searching from the long-works list passes searchType 1 and ycType 0.
        assertEquals(1, search.getIntExtra("searchType", -1));
        assertEquals(0, search.getIntExtra("ycType", -1));
    }

    @Test
    public void worksListFiltersByCategoryAndSorts() {
        LongShortWorksActivity works = follow(hub(), R.id.long_works, LongShortWorksActivity.class);
        ListView list = works.findViewById(R.id.long_short_list);
        // Category 1 narrows the long works to 3; sort 1 then reorders the same three.
        choose(works, R.id.works_classify, 1);
        assertEquals("玄幻奇幻", ((TextView) works.findViewById(R.id.works_classify_title)).getText().toString());
        assertEquals(3, list.getCount());
        assertEquals("云上书院", title(list, 0));
        choose(works, R.id.sort_way, 1);
        assertEquals("点击", ((TextView) works.findViewById(R.id.sort_way_title)).getText().toString());
        assertEquals("山海之间", title(list, 0));
        assertEquals("云上书院", title(list, 1));
        assertEquals("星河远行", title(list, 2));

        LongShortWorksActivity shorts = follow(hub(), R.id.short_works, LongShortWorksActivity.class);
        ListView shortList = shorts.findViewById(R.id.long_short_list);
        assertEquals(10, shortList.getCount());
        choose(shorts, R.id.works_classify, 2);
        assertEquals(3, shortList.getCount());
        assertEquals("清晨", title(shortList, 0));
        // Row 1 of short category 2 opens the short-work screen with worksID "206".
        assertEquals("206", clickRow(shorts, shortList, 1, AdministrationShortWorkActivity.class).getStringExtra("worksID"));
    }

    @Test
    public void searchFindsWorksEventsCrowdfundingAndPublishingFromTheirScreens() {
        SearchActivity longSearch = follow(follow(hub(), R.id.long_works, LongShortWorksActivity.class), R.id.search_icon, SearchActivity.class);
        ListView list = search(longSearch, "星河");
        assertEquals(1, list.getCount());
        assertEquals("星河远行", title(list, 0));

        SearchActivity shortSearch = follow(follow(hub(), R.id.short_works, LongShortWorksActivity.class), R.id.search_icon, SearchActivity.class);
        // A one-character keyword matches 4 short works, with "故乡的河" first.
        list = search(shortSearch, "的");
        assertEquals(4, list.getCount());
        assertEquals("故乡的河", title(list, 0));

        // Event and crowdfunding rows are checked through all their texts, since their layouts
        // need not use R.id.title.
        assertTrue(row(search(fromMain(R.id.main_action, R.id.search_icon), "新书推荐会"), 0).contains("新书推荐会：北京站"));
        assertTrue(row(search(fromMain(R.id.main_crowd_funding, R.id.search_icon), "青石巷"), 0).contains("青石巷"));
        list = search(fromMain(R.id.main_publish, R.id.search_icon), "书");
        assertEquals(3, list.getCount());
    }

    @Test
    public void listsEndAfterTheirLastPage() {
        OriginalStoryActivity news = follow(hub(), R.id.original_story, OriginalStoryActivity.class);
        pullUp(news.findViewById(R.id.x_refresh_view));
        pullUp(news.findViewById(R.id.x_refresh_view));
        // Two pulls after 12 stories still leave 12.
        assertEquals(12, ((ListView) news.findViewById(R.id.search_list)).getCount());

        LongShortWorksActivity works = follow(hub(), R.id.short_works, LongShortWorksActivity.class);
        pullUp(works.findViewById(R.id.x_refresh_view));
        pullUp(works.findViewById(R.id.x_refresh_view));
        // The short works list also stops at 12 after two pulls.
        assertEquals(12, ((ListView) works.findViewById(R.id.long_short_list)).getCount());

        SearchActivity search = fromMain(R.id.main_action, R.id.search_icon);
        ListView list = search(search, "新书试读");
        assertEquals(10, list.getCount());
        pullUp(search.findViewById(R.id.x_refresh_view));
        assertEquals(12, list.getCount());
        ShadowToast.reset();
        pullUp(search.findViewById(R.id.x_refresh_view));
        // A pull past the last page adds nothing and shows no toast.
        assertEquals(12, list.getCount());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyOrUnmatchedKeywordFindsNothing() {
        SearchActivity search = fromMain(R.id.main_crowd_funding, R.id.search_icon);
        ListView list = search(search, "  ");
        // A keyword of spaces counts as empty: the search is refused with a toast and the list
        // stays empty.
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getCount());
        search(search, "无此项目");
        // A keyword with no match leaves the list empty and shows the no-data toast.
        assertEquals("未搜索到相关数据", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getCount());
    }

    private static OriginalLetterActivity hub() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets MainActivity's startup work finish before the hub entry is clicked.
        idle();
        return follow(main, R.id.main_original, OriginalLetterActivity.class);
    }

    private static SearchActivity fromMain(int hubEntry, int searchIcon) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Passing Activity.class skips the target check, so whatever screen the hub entry starts
        // is followed to its search icon.
        return follow(follow(main, hubEntry, Activity.class), searchIcon, SearchActivity.class);
    }

    /** Clicks the view and answers the intent that it started, checking its target. */
    private static Intent open(Activity from, int id, Class<?> target) {
        from.findViewById(id).performClick();
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Activity.class works as a wildcard here; any other target must match the started
        // component exactly.
        if (target != Activity.class) {
            assertEquals(target.getName(), intent.getComponent().getClassName());
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T follow(Activity from, int id, Class<T> target) {
        Intent intent = open(from, id, target);
        try {
            // Builds the class the Intent names rather than target, which lets follow work with
            // the Activity.class wildcard.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            // A missing class fails the test as an unchecked error, so callers need no throws
            // clause.
            throw new IllegalStateException(e);
        }
    }

    /** Opens the popup behind the view and picks its item at position. */
    private static void choose(Activity activity, int id, int position) {
        activity.findViewById(id).performClick();
        idle();
        // Takes the newest popup shown in the application, which the click just opened.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        shadowOf((ListView) content.findViewById(R.id.classify_list)).performItemClick(position);
        idle();
    }

    private static Intent clickRow(Activity activity, ListView list, int position, Class<?> target) {
        // Lays out the adapter's rows as children, so getChildAt(position) finds the row; without
        // it the list has no children.
        shadowOf(list).populateItems();
        // Clicks the laid-out child view, so the row's own listener starts the screen.
        list.getChildAt(position).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String title(ListView list, int position) {
        shadowOf(list).populateItems();
        return ((TextView) list.getChildAt(position).findViewById(R.id.title)).getText().toString();
    }

    /** All texts that the row shows. */
    private static String row(ListView list, int position) {
        shadowOf(list).populateItems();
        return texts(list.getChildAt(position));
    }

    private static String texts(View view) {
        // Walks depth first, adding each TextView's text followed by a space; a row with texts "A"
        // then "B" yields "A B ".
        StringBuilder s = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + " " : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            s.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return s.toString();
    }
}

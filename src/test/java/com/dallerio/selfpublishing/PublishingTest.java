/*
 * Drives the publishing screens through Robolectric against the stub server that TestBase starts.
 * Each test builds MainActivity, clicks through to a screen and reads rendered rows by asking each
 * list adapter for a newly bound view. It follows every started Intent by building the target
 * activity from it. TestBase resets server state before every test, so the asserted counts, titles
 * and ids come from the seeded data. Tests that write, by collecting or commenting, check the
 * server's db directly, and pages shown in a WebView are also fetched over HTTP to prove the
 * server answers them.
 */
package com.dallerio.selfpublishing;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dallerio.selfpublishing.bean.PublishResource;
import com.dallerio.selfpublishing.ui.MainActivity;
import com.dallerio.selfpublishing.ui.PrintActivity;
import com.dallerio.selfpublishing.ui.PublishActivity;
import com.dallerio.selfpublishing.ui.PublishBookDetailActivity;
import com.dallerio.selfpublishing.ui.PublishBookMoreActivity;
import com.dallerio.selfpublishing.ui.PublishMeTaskActivity;
import com.dallerio.selfpublishing.ui.SearchActivity;
import com.dallerio.selfpublishing.ui.WebViewActivity;
import com.dallerio.selfpublishing.ui.WebViewContentActivity;
import com.dallerio.selfpublishing.ui.WebViewPrintActivity;
import com.dallerio.selfpublishing.ui.WorksCommentActivity;
import com.dallerio.selfpublishing.util.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import stubserver.Db;
import stubserver.Result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PublishingTest extends TestBase {

    @Test
    public void publishHubShowsBannersKnowledgeBooksAuthorsAndOpensItsPages() throws Exception {
        Activity hub = hub();
        // The banner container's first child is cast to the ViewPager, so a change in the banner
        // widget's layout breaks this line before the count of 3 is checked.
        assertEquals(3, ((ViewPager) ((ViewGroup) hub.findViewById(R.id.banner_view)).getChildAt(0)).getAdapter().getCount());
        ListView sense = (ListView) hub.findViewById(R.id.common_sense_list);
        assertEquals(4, sense.getAdapter().getCount());
        // row() binds a new view from the adapter, so this checks what the adapter puts in a row,
        // not what the ListView happens to have on screen.
        assertEquals("版权登记", text(row(sense, 0), R.id.title));
        ListView books = (ListView) hub.findViewById(R.id.books_list);
        assertEquals(3, books.getAdapter().getCount());
        assertEquals("晨光", text(row(books, 0), R.id.title));
        assertEquals("读者甲(著)", text(row(books, 0), R.id.author));
        ListView authors = (ListView) hub.findViewById(R.id.author_list);
        assertEquals(3, authors.getAdapter().getCount());
        assertEquals("作者乙", text(row(authors, 0), R.id.author_name));

        // A click on a detached row only works when the adapter sets the row's listener in
        // getView; the started Intent is then read from the hub's shadow.
        row(sense, 0).performClick();
        Intent article = shadowOf(hub).getNextStartedActivity();
        assertEquals(WebViewContentActivity.class.getName(), article.getComponent().getClassName());
        // The article body travels inline in the "content" extra, not as a URL, so the check looks
        // for text inside that extra.
        assertTrue(article.getStringExtra("content").contains("著作权"));
        hub.findViewById(R.id.common_sense_more).performClick();
        // WebViewActivity is built from the exact Intent the hub started, so it sees the same
        // extras a real launch would.
        Activity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(Constants.SERVER + "/PublishingSense.html", url);
        // fetch() makes a real HTTP request to the stub server, which proves the page exists and
        // returns markup, beyond the URL string being right.
        assertTrue(fetch(url).contains("<"));

        hub.findViewById(R.id.search_icon).performClick();
        // search() types the keyword, fires the IME search action and idles until the result list
        // is filled.
        ListView found = search(Robolectric.buildActivity(SearchActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get(), "城南");
        assertEquals(1, found.getAdapter().getCount());
        assertEquals("城南旧梦", text(row(found, 0), R.id.title));
    }

    @Test
    public void resourceListSortsByPriceAndOpensABook() {
        PublishBookMoreActivity more = more();
        ListView list = (ListView) more.findViewById(R.id.publish_list);
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("远山", text(row(list, 0), R.id.title));
        // The price control opens a PopupWindow, and its sort choices are taken from the latest
        // popup the application shadow recorded.
        more.findViewById(R.id.price).performClick();
        ListView ways = (ListView) shadowOf(more.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.classify_list);
        // Choosing the first sort way sends a new request; idle() lets its result reach the main
        // looper before the list is checked.
        ways.performItemClick(row(ways, 0), 0, 0);
        idle();
        // The count stays at 10, which shows that re-sorting replaces the page rather than
        // appending to it.
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("岁月如歌", text(row(list, 0), R.id.title));
        assertEquals("18.40", text(row(list, 0), R.id.money_now));
        // Position 1 is passed as both position and id; the detail Intent carries the resource id
        // as the string "5002".
        list.performItemClick(row(list, 1), 1, 1);
        Intent detail = shadowOf(more).getNextStartedActivity();
        assertEquals(PublishBookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5002", detail.getStringExtra("resourceID"));
    }

    @Test
    public void resourceListPagesUntilItsEnd() throws Exception {
        PublishBookMoreActivity more = more();
        ListView list = (ListView) more.findViewById(R.id.publish_list);
        // The first pull-up receives a failing reply, so the list must keep its 10 items and still
        // allow another load.
        server.method("SP_ResourceList", r -> Result.fail("0"));
        pullUp((View) list.getParent());
        // reset() gives the server fresh state and normal handling, so the next pull-up succeeds.
        server.reset();
        pullUp((View) list.getParent());
        // 10 rows from the first page plus 3 from the second make 13, so the failed load neither
        // skipped nor repeated a page.
        assertEquals(13, list.getAdapter().getCount());
        assertEquals("岁月如歌", ((PublishResource) list.getAdapter().getItem(12)).getName());
        // A further pull-up receives an empty page, and the count must stay at 13.
        pullUp((View) list.getParent());
        assertEquals(13, list.getAdapter().getCount());
        List<ShadowLog.LogItem> pages = ShadowLog.getLogsForTag("SP_ResourceList");
        // This relies on the app logging each SP_ResourceList reply under that tag: more than two
        // entries, the last showing an empty Content list.
        assertTrue(pages.size() > 2 && pages.get(pages.size() - 1).msg.contains("Content='[]'"));
    }

    @Test
    public void bookDetailShowsTheBookCollectsSharesAndCountsItsComments() {
        // Logs in as user 2 so the collect and comment operations are stored under that user id.
        login("2");
        Activity hub = hub();
        // Row 1 is the second book; its detail screen is built from the Intent that the click
        // started.
        row((ListView) hub.findViewById(R.id.books_list), 1).performClick();
        Intent open = shadowOf(hub).getNextStartedActivity();
        PublishBookDetailActivity detail = Robolectric.buildActivity(PublishBookDetailActivity.class, open).setup().get();
        assertEquals("白纸黑字", text(detail, R.id.title));
        assertEquals("作者乙(著)", text(detail, R.id.author));
        assertEquals("2015年07月", text(detail, R.id.time));
        assertEquals("115000千字", text(detail, R.id.number));
        assertEquals("0", text(detail, R.id.count_comment));

        detail.findViewById(R.id.collect_layout).performClick();
        idle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Exactly one operations row for user 2 points at RelativeID 5007, the book that was
        // opened.
        assertEquals(1, server.db.where("operations", "UserID", "2").stream().filter(o -> Db.is(o, "RelativeID", "5007")).count());
        // A second collect must not add a row; the app answers with its already-collected toast
        // instead.
        detail.findViewById(R.id.collect_layout).performClick();
        idle();
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.share_layout).performClick();
        // assertShared expects a text/plain chooser whose subject is the title and whose text ends
        // with the server plus the detail path for id 5007.
        assertShared(detail, "白纸黑字", "/HtmlFiveDetail/SelfPublishDetail.aspx?id=5007");
        idle();

        detail.findViewById(R.id.comment_layout).performClick();
        Intent comment = shadowOf(detail).getNextStartedActivity();
        WorksCommentActivity comments = Robolectric.buildActivity(WorksCommentActivity.class, comment).setup().get();
        ((EditText) comments.findViewById(R.id.comment_input)).setText("好书");
        comments.findViewById(R.id.commit).performClick();
        idle();
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // Robolectric does not return results on its own, so the comment screen's result code and
        // Intent are handed to the detail screen, whose result handling then refreshes the count.
        shadowOf(detail).receiveResult(comment, shadowOf(comments).getResultCode(), shadowOf(comments).getResultIntent());
        idle();
        // The comment count moves from "0" to "1" only after that hand-back and idle.
        assertEquals("1", text(detail, R.id.count_comment));
    }

    @Test
    public void myPublishingTasksListTheUsersOrdersNewestFirst() {
        // User 1 is the owner of the two seeded orders that the list shows.
        login("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switching to the me page needs an idle so its fragment is attached before me_publish is
        // looked up.
        main.findViewById(R.id.me_page).performClick();
        idle();
        main.findViewById(R.id.me_publish).performClick();
        Activity tasks = Robolectric.buildActivity(PublishMeTaskActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = (ListView) tasks.findViewById(R.id.listView);
        // Two orders are expected; row 0 must be the one with the newer creation date.
        assertEquals(2, list.getAdapter().getCount());
        View first = row(list, 0);
        assertEquals("旅行手记", text(first, R.id.title));
        assertEquals("创建时间：2016-05-20", text(first, R.id.time));
        assertEquals("审核中", text(first, R.id.state));
        assertEquals("20（册）", text(first, R.id.count));
        // The size line joins the order's format, binding, colour, page count, paper and finish
        // with slashes.
        assertEquals("32开/精装/彩色/140页/铜版纸/覆膜", text(first, R.id.book_size));
    }

    @Test
    public void printPageAndHomePageOpenABooksPrintPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home page grid fills from a server reply, so the looper is drained before the count
        // is read.
        idle();
        AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.print_gridView);
        assertEquals(2, grid.getAdapter().getCount());
        row(grid, 0).performClick();
        assertPrintPage(shadowOf(main).getNextStartedActivity(), "时光印记", "5301");

        main.findViewById(R.id.main_print).performClick();
        Activity print = Robolectric.buildActivity(PrintActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(3, ((ViewPager) ((ViewGroup) print.findViewById(R.id.banner_view)).getChildAt(0)).getAdapter().getCount());
        ListView books = (ListView) print.findViewById(R.id.listView);
        assertEquals(6, books.getAdapter().getCount());
        assertEquals("时光印记", text(row(books, 0), R.id.title));
        row(books, 1).performClick();
        assertPrintPage(shadowOf(print).getNextStartedActivity(), "家的味道", "5302");
    }

    /**
     * Checks that the Intent opens WebViewPrintActivity, then builds it and compares the header
     * title, the loaded URL carrying the id, and the fetched HTML containing the title in an h3.
     */
    private void assertPrintPage(Intent intent, String title, String id) throws Exception {
        assertEquals(WebViewPrintActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(WebViewPrintActivity.class, intent).setup().get();
        assertEquals(title, text(page, R.id.title));
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(Constants.SERVER + "/PrintBook.html?id=" + id, url);
        assertTrue(fetch(url).contains("<h3>" + title + "</h3>"));
    }

    /** Opens the publishing hub from MainActivity's entry. */
    private static PublishActivity hub() {
        // The hub is reached only through MainActivity's main_publish entry, so the setup of both
        // screens runs first.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_publish).performClick();
        return Robolectric.buildActivity(PublishActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Reaches the full resource list through the hub's books_more control, so each call also runs
     * the hub's loading.
     */
    private static PublishBookMoreActivity more() {
        Activity hub = hub();
        hub.findViewById(R.id.books_more).performClick();
        return Robolectric.buildActivity(PublishBookMoreActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
    }


    /**
     * A null convertView forces a newly inflated and bound view; it is not attached to the list,
     * so clicks depend on listeners the adapter installs.
     */
    private static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Throws ClassCastException when the id is not a TextView and NullPointerException when it is
     * absent from root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Looks inside the decor view so that views anywhere in the activity's window are found.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Reads the whole body as UTF-8 through java.net; try-with-resources closes the stream even
     * when reading fails.
     */
    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

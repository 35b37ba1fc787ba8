/*
 * Exercises the reading flows: opening a work from the click ranking, its detail and catalogue,
 * subscribing to chapters, and the long-form reader's paging, catalogue jumps, VIP cut-off, font
 * size and background. Screens are reached as a user would reach them, with each next activity
 * built from the Intent the previous one started. The reader is driven by synthetic touches on its
 * page and by the popup menu that a tap opens; that popup is reached by reflection. Catalogue
 * picks travel back to the reader as hand-delivered activity results. TestBase resets server state
 * before each test, so chapter ids, prices and counts refer to the seeded data.
 */
package com.dallerio.selfpublishing;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallerio.selfpublishing.bean.Works;
import com.dallerio.selfpublishing.ui.CatalogReaderActivity;
import com.dallerio.selfpublishing.ui.ReadLongActivity;
import com.dallerio.selfpublishing.ui.TopListActivity;
import com.dallerio.selfpublishing.ui.WorksInfoActivity;
import com.dallerio.selfpublishing.util.SharedPreferencesUtils;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stubserver.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReadingTest extends TestBase {

    @Test
    public void workInfoShowsDetailAndCatalogAndCountsEachViewer() {
        // The stored NetIP identifies the viewer, and the click count is expected to rise only
        // once per distinct address.
        SharedPreferencesUtils.putShareData("NetIP", "10.0.0.1");
        WorksInfoActivity info = openWork("长风破浪");
        assertEquals("长风破浪", text(info, R.id.title));
        assertEquals("作者乙", text(info, R.id.author));
        assertEquals("历史军事", text(info, R.id.category_name));
        assertEquals("已完结", text(info, R.id.serialized_status));
        // "点击 175" is the count after this first view from 10.0.0.1.
        assertEquals("点击 175", text(info, R.id.click));
        ExpandableListView catalog = (ExpandableListView) info.findViewById(R.id.catalog_list);
        ExpandableListAdapter adapter = catalog.getExpandableListAdapter();
        assertEquals(2, adapter.getGroupCount());
        // Group 1 is the second volume, read through the adapter's group view.
        assertEquals("第二卷 VIP", ((TextView) adapter.getGroupView(1, false, null, catalog).findViewById(R.id.volume)).getText());
        assertEquals("第4章", ((TextView) adapter.getChildView(1, 1, true, null, catalog).findViewById(R.id.chapter)).getText());
        // Opening the work again from the same address leaves the count at 175.
        assertEquals("点击 175", text(openWork("长风破浪"), R.id.click));
        SharedPreferencesUtils.putShareData("NetIP", "10.0.0.2");
        // A new address raises the count from 175 to 176.
        assertEquals("点击 176", text(openWork("长风破浪"), R.id.click));
        // The detail request now throws on the server, so the app receives no answer and must show
        // its failure toast instead of crashing.
        noAnswer("GetCompositionDetail");
        openWork("长风破浪");
        assertEquals("获取失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void subscribingMarksChosenChaptersPaid() {
        login("1");
        WorksInfoActivity info = openWork("长风破浪");
        ExpandableListView chapters = subscribeDialog(info);
        // The clicks at flat positions 1 and 2 choose two entries in the dialog's chapter list
        // before the confirm button sends the order.
        chapters.performItemClick(null, 1, 1);
        chapters.performItemClick(null, 2, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());
        // The wallet balance stored for user 1 after the charge must read "499.50".
        assertEquals("499.50", Db.text(server.db.find("wallets", "UserID", "1"), "Amount"));
        // Chapter 2112 must have exactly one subscription row, so a chapter is not stored twice.
        assertEquals(1, server.db.where("subscriptions", "ChapterID", "2112").size());
        // Reopening the dialog rebuilds its list from the server, so the states below show what
        // was saved.
        chapters = subscribeDialog(info);
        chapters.expandGroup(1);
        // In the second volume, child 0 now shows as subscribed and child 1 still shows as not
        // subscribed.
        assertEquals("已订阅", childState(chapters, 1, 0));
        assertEquals("未订阅", childState(chapters, 1, 1));
    }

    @Test
    public void readerPagesThroughChaptersAndJumpsFromCatalog() {
        login("1");
        ReadLongActivity reader = read("青石巷");
        assertEquals("第1章", text(reader, R.id.chapter_name));
        // page() reads the HTML last passed to loadDataWithBaseURL, so this checks the chapter
        // body itself, up to its third paragraph.
        assertTrue(page(reader).contains("青石巷 第1章 第3段"));
        menu(reader).findViewById(R.id.next_layout).performClick();
        idle();
        assertEquals("第2章", text(reader, R.id.chapter_name));
        menu(reader).findViewById(R.id.previous_layout).performClick();
        idle();
        assertEquals("第1章", text(reader, R.id.chapter_name));
        // Dragging up by 200 pixels loads the next chapter, and dragging down loads the previous
        // one, the same as the menu buttons.
        pull(reader, -200);
        assertEquals("第2章", text(reader, R.id.chapter_name));
        pull(reader, 200);
        assertEquals("第1章", text(reader, R.id.chapter_name));
        CatalogReaderActivity catalog = openCatalog(reader);
        ExpandableListView list = (ExpandableListView) catalog.findViewById(R.id.catalog_list);
        list.expandGroup(1);
        assertEquals("已订阅", childState(list, 1, 0));
        assertEquals("未订阅", childState(list, 1, 1));
        // Picking group 1, child 0 jumps to chapter 3, and the body check confirms its text was
        // loaded.
        pick(reader, catalog, 1, 0);
        assertEquals("第3章", text(reader, R.id.chapter_name));
        assertTrue(page(reader).contains("青石巷 第3章 第3段"));
        // Next after the jump lands on chapter 4, so the jump also moved the reader's position
        // used by paging.
        menu(reader).findViewById(R.id.next_layout).performClick();
        idle();
        assertEquals("第4章", text(reader, R.id.chapter_name));
    }

    @Test
    public void readerKeepsItsPlaceWhenAChapterFailsAndOpensPastAnEmptyFirstVolume() throws Exception {
        ReadLongActivity reader = read("青石巷");
        // With chapter loading failing, a tap on next must leave the reader on chapter 1.
        noAnswer("GetChapterInfo");
        menu(reader).findViewById(R.id.next_layout).performClick();
        idle();
        server.reset();
        // After reset the same tap reaches chapter 2, which proves the failed attempt did not
        // advance the position.
        menu(reader).findViewById(R.id.next_layout).performClick();
        idle();
        assertEquals("第2章", text(reader, R.id.chapter_name));
        // Removes every chapter of part 1103 from the db, so reopening must begin at chapter 3 in
        // the next volume.
        server.db.rows("chapters").removeIf(c -> Db.is(c, "PartID", "1103"));
        assertEquals("第3章", text(read("青石巷"), R.id.chapter_name));
    }

    @Test
    public void readerChangesFontSizeAndBackground() throws Exception {
        ReadLongActivity reader = read("青石巷");
        WebSettings settings = ((WebView) reader.findViewById(R.id.webview)).getSettings();
        View menu = menu(reader);
        menu.findViewById(R.id.font_layout).performClick();
        menu.findViewById(R.id.font_down).performClick();
        // One tap down gives SMALLER; if each tap moves one level, two taps up then give SMALLER →
        // NORMAL → LARGER.
        assertEquals(WebSettings.TextSize.SMALLER, settings.getTextSize());
        menu.findViewById(R.id.font_up).performClick();
        menu.findViewById(R.id.font_up).performClick();
        assertEquals(WebSettings.TextSize.LARGER, settings.getTextSize());
        menu.findViewById(R.id.background_layout).performClick();
        ImageView background = (ImageView) reader.findViewById(R.id.read_bg);
        int[] buttons = {R.id.bg_paper, R.id.bg_ink, R.id.bg_white, R.id.bg_color};
        int[] drawables = {R.drawable.bg_paper, R.drawable.bg_ink, R.drawable.bg_white, R.drawable.bg_color};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            // The image loader decodes the background asynchronously, so this polls up to 50 times
            // at 100 ms, about five seconds, idling each time until a BitmapDrawable appears.
            for (int wait = 0; wait < 50 && !(background.getDrawable() instanceof BitmapDrawable); wait++) {
                Thread.sleep(100);
                idle();
            }
            Bitmap shown = ((BitmapDrawable) background.getDrawable()).getBitmap();
            String uri = "drawable://" + drawables[i] + "_";
            MemoryCache cache = ImageLoader.getInstance().getMemoryCache();
            // Memory-cache keys begin with the image URI and an underscore; the shown bitmap must
            // be the very cached instance for that drawable, which ties each button to its own
            // background.
            assertTrue(cache.keys().stream().anyMatch(k -> k.startsWith(uri) && cache.get(k) == shown));
        }
    }

    @Test
    public void unpaidChapterIsFlaggedAndCutShort() {
        login("1");
        ReadLongActivity reader = read("青石巷");
        // Group 1, child 1 is chapter 4, which user 1 has not subscribed.
        pick(reader, openCatalog(reader), 1, 1);
        assertEquals("第4章", text(reader, R.id.chapter_name));
        assertEquals("这是VIP章节啦，需要订阅后才能进行阅读哦！", ShadowToast.getTextOfLatestToast());
        // Only the first paragraph of the unpaid chapter is rendered; the second must be missing.
        assertTrue(page(reader).contains("第4章 第1段") && !page(reader).contains("第4章 第2段"));
        // After the stored user id changes away from user 1, even chapter 3, which user 1 had
        // subscribed, draws the VIP notice.
        login("");
        reader = read("青石巷");
        pick(reader, openCatalog(reader), 1, 0);
        assertEquals("这是VIP章节啦，需要订阅后才能进行阅读哦！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void catalogEndsStopAtFirstAndLastChapter() {
        ReadLongActivity reader = read("青石巷");
        menu(reader).findViewById(R.id.previous_layout).performClick();
        idle();
        // Previous on the first chapter shows the first-chapter toast and leaves chapter 1 in
        // place.
        assertEquals("已经是第一章", ShadowToast.getTextOfLatestToast());
        assertEquals("第1章", text(reader, R.id.chapter_name));
        // Jumps to the last chapter so the next tap can check the other end.
        pick(reader, openCatalog(reader), 1, 1);
        menu(reader).findViewById(R.id.next_layout).performClick();
        idle();
        assertEquals("已经是最后一章", ShadowToast.getTextOfLatestToast());
        assertEquals("第4章", text(reader, R.id.chapter_name));
        // A pull down from chapter 4 still moves back to chapter 3 after the end was reached.
        pull(reader, 200);
        assertEquals("第3章", text(reader, R.id.chapter_name));
    }

    /** Opens the work from the click ranking, as a reader taps its row. */
    private WorksInfoActivity openWork(String title) {
        // Clicks every ranking row whose title matches; getNextStartedActivity returns the first
        // Intent started, and a title with no match leaves it null, so the build below fails.
        TopListActivity top = Robolectric.buildActivity(TopListActivity.class).setup().get();
        idle();
        ListView list = (ListView) top.findViewById(R.id.search_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(((Works) list.getAdapter().getItem(i)).getTitle())) {
                list.getAdapter().getView(i, null, list).performClick();
            }
        }
        Intent intent = shadowOf(top).getNextStartedActivity();
        WorksInfoActivity info = Robolectric.buildActivity(WorksInfoActivity.class, intent).setup().get();
        idle();
        return info;
    }

    /**
     * Opens the work, taps read and idles so the first chapter has loaded before the reader is
     * returned.
     */
    private ReadLongActivity read(String title) {
        WorksInfoActivity info = openWork(title);
        info.findViewById(R.id.read).performClick();
        ReadLongActivity reader = Robolectric.buildActivity(ReadLongActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        idle();
        return reader;
    }

    /**
     * The first idle lets the detail finish loading before subscribe is tapped; the dialog's
     * custom view is the chapter list.
     */
    private ExpandableListView subscribeDialog(WorksInfoActivity info) {
        idle();
        info.findViewById(R.id.subscribe).performClick();
        idle();
        return (ExpandableListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
    }

    /**
     * Builds a new child view so the state label reflects the adapter's current data.
     */
    private static String childState(ExpandableListView list, int group, int child) {
        return ((TextView) list.getExpandableListAdapter().getChildView(group, child, false, null, list).findViewById(R.id.state)).getText().toString();
    }

    /** Taps the page, which opens the reading menu, and answers the menu's views. */
    private static View menu(ReadLongActivity reader) {
        // Down and up at the same time and point count as a tap; the popup is read from the
        // private popupWindow field, so renaming that field makes this helper fail with an
        // AssertionError.
        View page = reader.findViewById(R.id.webview);
        long now = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 20, 20, 0));
        try {
            Field popup = ReadLongActivity.class.getDeclaredField("popupWindow");
            popup.setAccessible(true);
            PopupWindow window = (PopupWindow) popup.get(reader);
            assertTrue(window.isShowing());
            return window.getContentView();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Drags the page by dy: down (dy > 0) pulls to refresh, up loads more. */
    private static void pull(ReadLongActivity reader, int dy) {
        // Only down and up events are sent, 300 pixels from the top and dy apart, with the same
        // timestamp; idle() then delivers the load the drag started.
        View refresh = reader.findViewById(R.id.x_refresh_view);
        long now = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, 300 + dy, 0));
        idle();
    }

    /**
     * The catalogue is built from the Intent that the menu's catalog entry started, so it carries
     * the reader's extras.
     */
    private static CatalogReaderActivity openCatalog(ReadLongActivity reader) {
        menu(reader).findViewById(R.id.catalog_layout).performClick();
        return Robolectric.buildActivity(CatalogReaderActivity.class, shadowOf(reader).getNextStartedActivity()).setup().get();
    }

    /** Taps a chapter in the reader's catalogue and hands its result back to the reader. */
    private static void pick(ReadLongActivity reader, CatalogReaderActivity catalog, int group, int child) {
        ExpandableListView list = (ExpandableListView) catalog.findViewById(R.id.catalog_list);
        list.expandGroup(group);
        // The group must be expanded for the child to have a flat position; the packed (group,
        // child) position is converted to that row, and child is passed as the id.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), child);
        // A pick must finish the catalogue; its result is then handed to the reader by hand,
        // because Robolectric does not deliver it.
        assertTrue(catalog.isFinishing());
        shadowOf(reader).receiveResult(catalog.getIntent(), shadowOf(catalog).getResultCode(), shadowOf(catalog).getResultIntent());
        idle();
    }

    private static String page(ReadLongActivity reader) {
        return shadowOf((WebView) reader.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Unlike PublishingTest's helper, this looks the view up directly in the activity.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

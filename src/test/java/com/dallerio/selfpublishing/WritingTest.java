/*
 * Drives the writing screens through Robolectric as a user would, checking each result through
 * toasts, shown list rows and rows of server.db. Most tests log in as user "2", open the my-works
 * screen from MainActivity, and click views, dialogs and swipe menus. Robolectric does not start
 * child screens on its own, so a test takes the next started Intent from the caller's shadow and
 * builds that activity from it. When the child finishes, returnResult hands its result code and
 * Intent back to the caller. The helpers call idle() after every action before anything is read.
 * list finds the one swipe-menu ListView that is shown, and rows lays it out by hand so that its
 * row views exist to be read.
 */
package com.dallerio.selfpublishing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dallerio.selfpublishing.ui.AdministrationLongWorkActivity;
import com.dallerio.selfpublishing.ui.AdministrationShortWorkActivity;
import com.dallerio.selfpublishing.ui.ChoiceLabelActivity;
import com.dallerio.selfpublishing.ui.LongWorkActivity;
import com.dallerio.selfpublishing.ui.MainActivity;
import com.dallerio.selfpublishing.ui.PublishedWorkActivity;
import com.dallerio.selfpublishing.ui.ReadActivity;
import com.dallerio.selfpublishing.ui.ShortWorkActivity;
import com.dallerio.selfpublishing.ui.VolumeManagementActivity;
import com.dallerio.selfpublishing.ui.WorksCommentActivity;
import com.dallerio.selfpublishing.ui.WorksContentActivity;
import com.dallerio.selfpublishing.ui.WorksIntroductionActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WritingTest extends TestBase {

    @Test
    public void myWorksListTheUsersWorksAndDeleteMovesAShortWorkToTheRecycleBin() {
        PublishedWorkActivity works = myWorks();
        List<String> longRows = rows(list(works));
        // The long-works tab is the one shown first; 12 rows are expected for user 2, with 沙漠之心 at
        // the top.
        assertEquals(12, longRows.size());
        assertEquals("沙漠之心", longRows.get(0));
        click(works, R.id.drafts);
        // The drafts tab opens on its first segment, which holds no rows for this user.
        assertEquals(0, rows(list(works)).size());
        click(works, R.id.short_works);
        assertEquals(11, rows(list(works)).size());
        // 修改 is checked only through the Intent it starts; the next menu call then deletes the
        // same row, work 211.
        menu(list(works), 0, "修改");
        Intent edit = shadowOf(works).getNextStartedActivity();
        assertEquals(ShortWorkActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("211", edit.getStringExtra("worksID"));
        // Deleting here is soft: the row stays in works with DeleteStatus 1, and so it turns up in
        // the recycle bin at the end of the test.
        menu(list(works), 0, "删除");
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.db.find("works", "ID", "211").get("DeleteStatus").getAsInt());
        assertFalse(rows(list(works)).contains("风筝"));
        click(works, R.id.drafts);
        // Segment 1 of the drafts tab lists the remaining short draft; the deleted work is not
        // among them.
        segment(works, 1);
        assertEquals(Arrays.asList("未完成的草稿"), rows(list(works)));
        click(works, R.id.recycle_bin);
        segment(works, 1);
        assertTrue(rows(list(works)).containsAll(Arrays.asList("风筝", "删掉的片段")));
    }

    @Test
    public void recycleBinRestoresAWorkAndDeletesOneForGood() {
        // Work 201 is marked deleted straight in the db before the screen loads, so the bin holds
        // a second short work to delete for good.
        server.db.find("works", "ID", "201").addProperty("DeleteStatus", 1);
        PublishedWorkActivity works = myWorks();
        click(works, R.id.recycle_bin);
        segment(works, 1);
        List<String> binned = rows(list(works));
        // Row order follows the server's answer, so the row is found by its title rather than by a
        // fixed index.
        menu(list(works), binned.indexOf("删掉的片段"), "恢复");
        assertTrue(ShadowToast.showedToast("操作成功"));
        segment(works, 1);
        assertEquals(Arrays.asList("春日散记"), rows(list(works)));
        menu(list(works), 0, "彻底删除");
        // 彻底删除 removes the row from works entirely, unlike 删除, which only sets DeleteStatus.
        assertNull(server.db.find("works", "ID", "201"));
        segment(works, 1);
        assertEquals(0, rows(list(works)).size());
        click(works, R.id.short_works);
        // The restored work is back among the short works.
        assertTrue(rows(list(works)).contains("删掉的片段"));
    }

    @Test
    public void writeShortWorkPublishesItToMyWorks() {
        PublishedWorkActivity works = myWorks();
        click(works, R.id.new_short_works);
        Intent started = shadowOf(works).getNextStartedActivity();
        // The Intent sent by the button is reused, so the writer gets whatever extras
        // PublishedWorkActivity put in it.
        ShortWorkActivity write = Robolectric.buildActivity(ShortWorkActivity.class, started).setup().get();
        ((EditText) write.findViewById(R.id.title)).setText("晚风");
        // Category item 1 is 诗歌, which is stored as Art_ClassID 22 and checked at the end.
        category(write, 1);
        assertEquals("诗歌", text(write, R.id.classify));
        // Labels at positions 0 and 4 come back joined by a comma.
        labels(write);
        assertEquals("都市,校园", text(write, R.id.label));
        click(write, R.id.status_layout);
        AlertDialog status = ShadowAlertDialog.getLatestAlertDialog();
        ((RadioButton) status.findViewById(R.id.nonexclusive)).performClick();
        // The dialog is cancelled after non-exclusive is ticked, so the stored AuthorizationStatus
        // stays 0.
        status.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        click(write, R.id.short_works_content);
        Intent contentIntent = shadowOf(write).getNextStartedActivity();
        WorksContentActivity content = Robolectric.buildActivity(WorksContentActivity.class, contentIntent).setup().get();
        ((EditText) content.findViewById(R.id.content)).setText("晚风吹过小城。");
        click(content, R.id.save);
        // The content reaches the writer only through the activity result handed back here.
        returnResult(write, contentIntent, content);
        click(write, R.id.save_works);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        // The works screen gets the writer's result before the short list is read, and the new
        // work is expected at the top of that list.
        returnResult(works, started, write);
        click(works, R.id.short_works);
        assertEquals("晚风", rows(list(works)).get(0));
        JsonObject stored = server.db.find("works", "Title", "晚风");
        // UserID 2 comes from login("2") in myWorks.
        assertEquals("2", stored.get("UserID").getAsString());
        assertEquals("22", stored.get("Art_ClassID").getAsString());
        assertEquals(0, stored.get("AuthorizationStatus").getAsInt());
        assertEquals("晚风吹过小城。", stored.get("Content").getAsString());
    }

    @Test
    public void emptyFieldsStopShortAndLongWorkSaves() {
        // No works screen is used here; the writers are built without an Intent, straight after
        // login.
        login("2");
        // The row count is kept so the end of the test can check that no refused save stored
        // anything.
        int count = server.db.rows("works").size();
        ShortWorkActivity write = Robolectric.buildActivity(ShortWorkActivity.class).setup().get();
        // Both fraft_works and save_works are tried, and each stops on the first empty field in
        // this order: title, category, label, content.
        click(write, R.id.fraft_works);
        assertEquals("请填写作品标题", ShadowToast.getTextOfLatestToast());
        ((EditText) write.findViewById(R.id.title)).setText("晚风");
        // Ticking an item and then cancelling must leave no category, so the next save still stops
        // on it.
        cancelledCategory(write);
        click(write, R.id.save_works);
        assertEquals("请选择作品分类", ShadowToast.getTextOfLatestToast());
        category(write, 0);
        click(write, R.id.save_works);
        assertEquals("请选择作品标签", ShadowToast.getTextOfLatestToast());
        labels(write);
        // With title, category and labels set, only the content is missing.
        click(write, R.id.fraft_works);
        assertEquals("请填写作品内容", ShadowToast.getTextOfLatestToast());
        LongWorkActivity longWork = Robolectric.buildActivity(LongWorkActivity.class).setup().get();
        click(longWork, R.id.save_works);
        assertEquals("请填写作品标题", ShadowToast.getTextOfLatestToast());
        ((EditText) longWork.findViewById(R.id.title)).setText("远山");
        cancelledCategory(longWork);
        click(longWork, R.id.save_works);
        assertEquals("请选择作品分类", ShadowToast.getTextOfLatestToast());
        category(longWork, 0);
        click(longWork, R.id.save_works);
        // A long work asks for an introduction in place of labels and content.
        assertEquals("请选择作品简介", ShadowToast.getTextOfLatestToast());
        assertEquals(count, server.db.rows("works").size());
        // GetCompositionCategory now answers an empty list, so opening the category picker gives
        // the 暂无分类 toast.
        server.method("GetCompositionCategory", r -> Result.ok(new ArrayList<>()));
        click(write, R.id.classify_layout);
        assertEquals("暂无分类", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void createLongWorkWithCoverAuthorisationAndIntroduction() throws Exception {
        PublishedWorkActivity works = myWorks();
        click(works, R.id.new_long_works);
        Intent started = shadowOf(works).getNextStartedActivity();
        LongWorkActivity write = Robolectric.buildActivity(LongWorkActivity.class, started).setup().get();
        // Item 0 of the cover dialog starts a picker; the test answers it with an image Uri, then
        // answers the crop Intent that follows with a 64 by 64 bitmap in the data extra.
        click(write, R.id.cover_layout);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(write).getNextStartedActivity();
        shadowOf(write).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        Intent crop = shadowOf(write).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(write).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)));
        // The upload runs after the crop result arrives, so idle must run before the 上传成功 toast is
        // checked.
        idle();
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // coverPath is the key the server stored the upload under, and the same value must end up
        // in the work's CoverPath.
        String cover = write.coverPath;
        assertTrue(server.files.containsKey(cover));
        ((EditText) write.findViewById(R.id.title)).setText("远山");
        // Category item 2 is stored as Art_ClassID 13.
        category(write, 2);
        click(write, R.id.introduction_layout);
        Intent introIntent = shadowOf(write).getNextStartedActivity();
        WorksIntroductionActivity intro = Robolectric.buildActivity(WorksIntroductionActivity.class, introIntent).setup().get();
        ((EditText) intro.findViewById(R.id.introduction)).setText("一座山的故事。");
        click(intro, R.id.save);
        returnResult(write, introIntent, intro);
        click(write, R.id.status_layout);
        AlertDialog status = ShadowAlertDialog.getLatestAlertDialog();
        ((RadioButton) status.findViewById(R.id.nonexclusive)).performClick();
        // Ticking non-exclusive swaps the dialog's prompt to the non-exclusive text.
        assertEquals(write.getString(R.string.nonexclusive_accredit_content), ((TextView) status.findViewById(R.id.prompt)).getText().toString());
        // Confirming this time, unlike in the short-work test, gives AuthorizationStatus 1 and the
        // 非独家授权 label.
        status.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("非独家授权", text(write, R.id.status));
        click(write, R.id.save_works);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        returnResult(works, started, write);
        // The long tab is the default, so the new long work is read without switching tabs.
        assertEquals("远山", rows(list(works)).get(0));
        JsonObject stored = server.db.find("works", "Title", "远山");
        assertEquals("2", stored.get("UserID").getAsString());
        assertEquals(cover, stored.get("CoverPath").getAsString());
        assertEquals(1, stored.get("AuthorizationStatus").getAsInt());
        assertEquals("13", stored.get("Art_ClassID").getAsString());
        assertEquals("一座山的故事。", stored.get("Introduction").getAsString());
    }

    @Test
    public void manageShortWorkShowsDetailReadsItAndTakesComments() {
        PublishedWorkActivity works = myWorks();
        click(works, R.id.short_works);
        // A click on row 0 opens the management screen for work 211, 风筝.
        list(works).performItemClick(null, 0, 0);
        Intent opened = shadowOf(works).getNextStartedActivity();
        assertEquals("211", opened.getStringExtra("worksID"));
        AdministrationShortWorkActivity manage = Robolectric.buildActivity(AdministrationShortWorkActivity.class, opened).setup().get();
        assertEquals("风筝", text(manage, R.id.title));
        assertEquals("短篇小说", text(manage, R.id.category_name));
        assertEquals("13", text(manage, R.id.like));
        assertEquals("0", text(manage, R.id.count_comment));
        click(manage, R.id.read);
        ReadActivity read = Robolectric.buildActivity(ReadActivity.class, shadowOf(manage).getNextStartedActivity()).setup().get();
        // ReadActivity shows the title, a full-width colon, and then the content.
        assertEquals("风筝：生活里的细小片段，写下来便成了记忆。", text(read, R.id.content));
        click(manage, R.id.comment_layout);
        Intent commentIntent = shadowOf(manage).getNextStartedActivity();
        WorksCommentActivity comments = Robolectric.buildActivity(WorksCommentActivity.class, commentIntent).setup().get();
        assertEquals(0, ((ListView) comments.findViewById(R.id.comment_list)).getAdapter().getCount());
        ((EditText) comments.findViewById(R.id.comment_input)).setText("喜欢这篇");
        click(comments, R.id.commit);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        click(comments, R.id.return_icon);
        // Handing the comments screen's result back updates the shown count from 0 to 1.
        returnResult(manage, commentIntent, comments);
        assertEquals("1", text(manage, R.id.count_comment));
        // No work has id 999, so neither read nor comment may start another screen.
        AdministrationShortWorkActivity missing = Robolectric.buildActivity(AdministrationShortWorkActivity.class,
                new Intent().putExtra("worksID", "999")).setup().get();
        click(missing, R.id.read);
        click(missing, R.id.comment_layout);
        assertNull(shadowOf(missing).getNextStartedActivity());
    }

    @Test
    public void manageLongWorkAddsChapterRenamesAndDeletesVolume() {
        PublishedWorkActivity works = myWorks();
        int row = rows(list(works)).indexOf("江湖旧梦");
        menu(list(works), row, "添加新章节");
        // The chapter dialog's view holds the title field first and the content field second.
        ViewGroup form = (ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        ((EditText) form.getChildAt(0)).setText("第3章 重逢");
        ((EditText) form.getChildAt(1)).setText("多年以后，他们又在渡口相遇。");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // Adding a chapter moves the work to the top of the long list.
        assertEquals("江湖旧梦", rows(list(works)).get(0));
        list(works).performItemClick(null, 0, 0);
        Intent opened = shadowOf(works).getNextStartedActivity();
        // The controller is kept so that the screen can be paused and resumed after the rename.
        ActivityController<AdministrationLongWorkActivity> controller = Robolectric.buildActivity(AdministrationLongWorkActivity.class, opened).setup();
        AdministrationLongWorkActivity manage = controller.get();
        assertEquals("江湖旧梦", text(manage, R.id.title));
        // The list shows the volume row followed by its chapters, including the one just added.
        assertEquals(Arrays.asList("第一卷", "第1章", "第2章", "第3章 重逢"), rows((ListView) manage.findViewById(R.id.listView)));
        click(manage, R.id.volume);
        VolumeManagementActivity volumes = Robolectric.buildActivity(VolumeManagementActivity.class, shadowOf(manage).getNextStartedActivity()).setup().get();
        ListView volumeList = (ListView) volumes.findViewById(R.id.listView);
        assertEquals(Arrays.asList("第一卷"), rows(volumeList));
        // num1 counts the volume's chapters: the 2 already there plus the new one gives 3章.
        assertEquals("3章", ((TextView) volumeList.getChildAt(0).findViewById(R.id.num1)).getText().toString());
        menu(volumeList, 0, "修改");
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(rename).getView()).setText("第一卷 江湖");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("第一卷 江湖", rows(volumeList).get(0));
        // The rename is checked again on the management screen after it is paused and resumed.
        controller.pause().resume();
        idle();
        assertEquals("第一卷 江湖", rows((ListView) manage.findViewById(R.id.listView)).get(0));
        menu(volumeList, 0, "删除");
        assertEquals(0, volumeList.getAdapter().getCount());
        // Deleting the volume also removes its chapters, so none are left for article 110.
        assertTrue(server.db.where("chapters", "ArticleID", "110").isEmpty());
    }

    /**
     * Logs in as user 2, taps the works entry on MainActivity and builds PublishedWorkActivity
     * from the Intent that started, so it opens as it would from the main screen.
     */
    private PublishedWorkActivity myWorks() {
        login("2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_works);
        return Robolectric.buildActivity(PublishedWorkActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Each click is followed by idle, so that whatever the click posted has run before the caller
     * reads the screen.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The shown management list of my works (the one of the tab and segment in view). */
    private static ListView list(AppCompatActivity activity) {
        // The loop appends each fragment's child fragments to the same list while walking it, so
        // nested fragments at any depth are searched, breadth first.
        List<Fragment> fragments = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            fragments.addAll(fragment.getChildFragmentManager().getFragments());
            View list = fragment.getView() == null ? null : fragment.getView().findViewById(R.id.swipe_menu);
            // isShown is true only when the view and all its ancestors are visible, which singles
            // out the list of the tab and segment on screen among fragments that each hold a
            // swipe_menu.
            if (list != null && list.isShown()) {
                return (ListView) list;
            }
        }
        throw new AssertionError("no list shown");
    }

    /**
     * Only top-level fragments are searched, unlike in list; if no segment control is shown,
     * nothing is clicked and the call returns quietly.
     */
    private static void segment(PublishedWorkActivity activity, int position) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            View segments = fragment.getView() == null ? null : fragment.getView().findViewById(R.id.segment_control_view);
            if (segments != null && segments.isShown()) {
                ((ViewGroup) segments).getChildAt(position).performClick();
                idle();
                return;
            }
        }
    }

    /** The first text of each of the list's rows, as laid out. */
    private static List<String> rows(ListView list) {
        // Runs idle first, so that adapter changes reach the list before layout.
        idle();
        // Views are measured and laid out here by hand, because ListView makes child views only
        // for rows that fit; 4000 px of height leaves room for the rows these tests read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(firstText(list.getChildAt(i)));
        }
        return texts;
    }

    /**
     * Depth-first search that returns the text of the first TextView found, or null when the view
     * holds none.
     */
    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = firstText(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    /** Swipes the row open to the left and taps its menu button with this title. */
    private static void menu(ListView list, int position, String title) {
        // Lays the list out so that the row's bounds are known.
        rows(list);
        // Child indexes count from the first visible row, so the adapter position is shifted by
        // getFirstVisiblePosition.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A drag across the row's middle from x 400 to x 100, 300 px in two steps, is the leftward
        // swipe that opens the row's menu.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 300, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, y, 0));
        // Lays the list out again so that the opened row shows its menu buttons.
        rows(list);
        ViewGroup opened = (ViewGroup) list.getChildAt(position - list.getFirstVisiblePosition());
        // Child 0 of the opened row is skipped; the buttons from child 1 on are matched by their
        // title text.
        for (int i = 1; i < opened.getChildCount(); i++) {
            if (title.equals(((TextView) opened.getChildAt(i)).getText().toString())) {
                opened.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /** Picks the category at this place in the category dialog. */
    /** Taps a category in the dialog, then cancels it. */
    private static void cancelledCategory(Activity activity) {
        // Item 1 is ticked and then the negative button is pressed.
        click(activity, R.id.classify_layout);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(1);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
    }

    /**
     * Ticks item which and confirms with the positive button; for example, 1 gives 诗歌 (Art_ClassID
     * 22) and 2 gives Art_ClassID 13.
     */
    private static void category(Activity activity, int which) {
        click(activity, R.id.classify_layout);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(which);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Chooses the first and fifth label in ChoiceLabelActivity and hands the result back. */
    private static void labels(ShortWorkActivity activity) {
        click(activity, R.id.label_layout);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ChoiceLabelActivity choice = Robolectric.buildActivity(ChoiceLabelActivity.class, intent).setup().get();
        ListView labels = (ListView) choice.findViewById(R.id.listView);
        // Positions 0 and 4 come back as 都市,校园 in the label field.
        labels.setItemChecked(0, true);
        labels.setItemChecked(4, true);
        click(choice, R.id.save);
        returnResult(activity, intent, choice);
    }

    /**
     * Checks that the child finished itself, then feeds its result code and Intent to the caller,
     * paired with the Intent the caller started.
     */
    private static void returnResult(Activity caller, Intent started, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(caller).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }
}

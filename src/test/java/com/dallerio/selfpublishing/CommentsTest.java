/*
 * Robolectric tests of commenting, replying and reporting on events, crowdfunding projects, books
 * and short works, checked against the stub server's database. Detail screens are built from
 * Intents with extras. A child screen the detail started (comment, works comment, reply, report)
 * is built from the Intent taken from the parent's shadow, and its result is handed back through
 * receiveResult the way Android returns results. Every click helper idles afterwards so server
 * answers arrive before assertions. Rows are read by building fresh views from the list adapters.
 */
package com.dallerio.selfpublishing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dallerio.selfpublishing.ui.ActionDetailActivity;
import com.dallerio.selfpublishing.ui.AdministrationShortWorkActivity;
import com.dallerio.selfpublishing.ui.CommentActivity;
import com.dallerio.selfpublishing.ui.CrowdFundingDetailActivity;
import com.dallerio.selfpublishing.ui.PublishBookDetailActivity;
import com.dallerio.selfpublishing.ui.ReplyActivity;
import com.dallerio.selfpublishing.ui.ReportActivity;
import com.dallerio.selfpublishing.ui.WorksCommentActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommentsTest extends TestBase {

    @Test
    public void commentOnEventShowsFirstInItsList() {
        login("1");
        // Blanks this field in the stub database before the screen loads it, so the event opens
        // with empty mobile details.
        server.db.find("actions", "ID", "3001").addProperty("DetailsInfosMobile", "");
        ActionDetailActivity detail = openEvent();
        // The comment button starts CommentActivity, which comment picks up from the detail's
        // shadow.
        click(detail.findViewById(R.id.comment));
        comment(detail, "活动办得好");
        assertEquals("活动办得好", text(row(detail, 0), R.id.comment_content));
    }

    @Test
    public void commentOnCrowdProjectShowsFirstInItsList() {
        login("1");
        CrowdFundingDetailActivity detail = Robolectric.buildActivity(CrowdFundingDetailActivity.class, new Intent()
                .putExtra("ID", "4001").putExtra("crowdTitle", "星河笔记").putExtra("status", 0)).setup().get();
        // The comments tab is chosen first, so comment_list is the list on show.
        click(detail.findViewById(R.id.crowd_comment));
        click(detail.findViewById(R.id.comment));
        comment(detail, "支持出版");
        assertEquals("支持出版", text(row(detail, 0), R.id.comment_content));
        // After the new comment the list holds 10 entries.
        assertEquals(10, ((ListView) detail.findViewById(R.id.comment_list)).getAdapter().getCount());
    }

    @Test
    public void commentOnBookAndOnShortWorkShowsInListAndRaisesCount() {
        // Logged in as a different user from most tests.
        login("2");
        PublishBookDetailActivity book = Robolectric.buildActivity(PublishBookDetailActivity.class,
                new Intent().putExtra("resourceID", "5001")).setup().get();
        commentOnWork(book, "好书");
        // The count is read from the content root, because the field lives in the screen's own
        // layout.
        assertEquals("1", text(book.findViewById(android.R.id.content), R.id.count_comment));
        AdministrationShortWorkActivity work = Robolectric.buildActivity(AdministrationShortWorkActivity.class,
                new Intent().putExtra("worksID", "201")).setup().get();
        // The short work starts at 11 comments and must reach 12.
        assertEquals("11", text(work.findViewById(android.R.id.content), R.id.count_comment));
        commentOnWork(work, "写得好");
        assertEquals("12", text(work.findViewById(android.R.id.content), R.id.count_comment));
    }

    @Test
    public void replyShowsUnderCommentAndRaisesAnswerCount() {
        login("1");
        ActionDetailActivity detail = openEvent();
        ListView list = detail.findViewById(R.id.comment_list);
        // The first comment starts with 2 replies, and the last assertion expects 3.
        assertEquals("2", text(row(detail, 0), R.id.reply_count));
        list.performItemClick(row(detail, 0), 0, 0);
        Intent started = shadowOf(detail).getNextStartedActivity();
        // With CreateDate removed before the reply screen loads, that reply's time text must be
        // empty.
        server.db.find("replies", "ID", "901").remove("CreateDate");
        ReplyActivity reply = Robolectric.buildActivity(ReplyActivity.class, started).setup().get();
        assertEquals("作者乙", ((TextView) reply.findViewById(R.id.comment_user)).getText().toString());
        ListView replies = reply.findViewById(R.id.reply_list);
        assertEquals("", text(replies.getAdapter().getView(0, null, replies), R.id.comment_time));
        // A reply row is labelled as the replier, then the reply word, then the person replied to.
        assertEquals("作者乙 回复 读者甲", text(replies.getAdapter().getView(1, null, replies), R.id.comment_name));
        ((EditText) reply.findViewById(R.id.reply_content)).setText("我也喜欢");
        click(reply.findViewById(R.id.commit));
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, replies.getAdapter().getCount());
        View mine = replies.getAdapter().getView(2, null, replies);
        assertEquals("读者甲 回复 作者乙", text(mine, R.id.comment_name));
        assertEquals("我也喜欢", text(mine, R.id.comment_content));
        // The reply screen's result is handed back so the detail list reloads its reply count.
        shadowOf(detail).receiveResult(started, shadowOf(reply).getResultCode(), shadowOf(reply).getResultIntent());
        idle();
        assertEquals("3", text(row(detail, 0), R.id.reply_count));
    }

    @Test
    public void reportOffersReasonsNeedsOneAndIsStored() {
        login("1");
        ReportActivity report = openReport(openEvent());
        // Submitting before a type is chosen is refused.
        click(report.findViewById(R.id.report_commit));
        assertEquals("请选择举报类型", ShadowToast.getTextOfLatestToast());
        click(report.findViewById(R.id.type_layout));
        AlertDialog types = ShadowAlertDialog.getLatestAlertDialog();
        assertArrayEquals(new String[]{"侵权抄袭 ", "低俗色情", "暴力血腥", "违规涉政", "欺诈广告", "嘲讽恶搞", "其他举报"},
                shadowOf(types).getItems());
        // Item 2 is chosen and then cancelled, so the choice must be dropped and submission
        // refused again.
        shadowOf(types).clickOnItem(2);
        click(types.getButton(DialogInterface.BUTTON_NEGATIVE));
        click(report.findViewById(R.id.report_commit));
        assertEquals("请选择举报类型", ShadowToast.getTextOfLatestToast());
        click(report.findViewById(R.id.type_layout));
        types = ShadowAlertDialog.getLatestAlertDialog();
        // Item 4 is chosen and confirmed, and its text shows in the type field.
        shadowOf(types).clickOnItem(4);
        click(types.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("欺诈广告", ((TextView) report.findViewById(R.id.report_type_tv)).getText().toString());
        ((EditText) report.findViewById(R.id.report_content_tv)).setText("发广告");
        click(report.findViewById(R.id.report_commit));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertTrue(report.isFinishing());
        JsonObject stored = server.db.rows("reports").get(0);
        // Joined into one string so that user, reported item, type index 4, text and model type
        // are checked in one assertion.
        assertEquals("1 822 4 发广告 3", stored.get("UserID").getAsString() + " " + stored.get("RelativeID").getAsString() + " "
                + stored.get("Type") + " " + stored.get("Infos").getAsString() + " " + stored.get("ModelType"));
    }

    @Test
    public void emptyCommentIsRefusedAndRepeatedReportIsTold() {
        login("1");
        ActionDetailActivity detail = openEvent();
        click(detail.findViewById(R.id.comment));
        CommentActivity comment = Robolectric.buildActivity(CommentActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ((EditText) comment.findViewById(R.id.comment_content)).setText("  ");
        click(comment.findViewById(R.id.commit));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        WorksCommentActivity works = Robolectric.buildActivity(WorksCommentActivity.class, new Intent()
                .putExtra("worksID", "5001").putExtra("type", 0).putExtra("workType", 2)).setup().get();
        click(works.findViewById(R.id.commit));
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        // The comment table keeps its seeded 33 rows, so neither empty submission was stored.
        assertEquals(33, server.db.rows("comments").size());

        // The same comment is reported twice: the first report is stored and the second is
        // refused, and both attempts close the screen.
        for (String toast : new String[]{"举报成功", "48小时内已举报过"}) {
            ReportActivity report = openReport(detail);
            click(report.findViewById(R.id.type_layout));
            // The type dialog is confirmed without picking an item, and the first submission still
            // succeeds.
            click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
            click(report.findViewById(R.id.report_commit));
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
            assertTrue(report.isFinishing());
        }
        // Only the first report was stored.
        assertEquals(1, server.db.rows("reports").size());
    }

    private static ActionDetailActivity openEvent() {
        ActionDetailActivity detail = Robolectric.buildActivity(ActionDetailActivity.class, new Intent()
                .putExtra("actionID", "3001").putExtra("currentClassifyID", 0)).setup().get();
        // Idles again after setup so the event and its comments have loaded.
        idle();
        return detail;
    }

    /** Writes the comment in the CommentActivity that the caller started and hands its result back. */
    private static void comment(Activity caller, String content) {
        // Taken from the caller's shadow, and reused below as the request when the result is
        // delivered.
        Intent started = shadowOf(caller).getNextStartedActivity();
        CommentActivity comment = Robolectric.buildActivity(CommentActivity.class, started).setup().get();
        ((EditText) comment.findViewById(R.id.comment_content)).setText(content);
        click(comment.findViewById(R.id.commit));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(comment.isFinishing());
        shadowOf(caller).receiveResult(started, shadowOf(comment).getResultCode(), shadowOf(comment).getResultIntent());
        idle();
    }

    /** Opens the caller's comments, writes one, sees it first there and hands the result back. */
    private static void commentOnWork(Activity caller, String content) {
        click(caller.findViewById(R.id.comment_layout));
        Intent started = shadowOf(caller).getNextStartedActivity();
        WorksCommentActivity works = Robolectric.buildActivity(WorksCommentActivity.class, started).setup().get();
        ((EditText) works.findViewById(R.id.comment_input)).setText(content);
        click(works.findViewById(R.id.commit));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The new comment must be the first row of the works list.
        assertEquals(content, text(row(works, 0), R.id.comment_content));
        shadowOf(caller).receiveResult(started, shadowOf(works).getResultCode(), shadowOf(works).getResultIntent());
        idle();
    }

    /** Long-presses the event's first comment and confirms, as the user reports it. */
    private static ReportActivity openReport(ActionDetailActivity detail) {
        ListView list = detail.findViewById(R.id.comment_list);
        // The long-click listener is called directly with the first row; confirming the dialog
        // that follows starts ReportActivity.
        list.getOnItemLongClickListener().onItemLongClick(list, row(detail, 0), 0, 0);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        return Robolectric.buildActivity(ReportActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static View row(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.comment_list);
        // A fresh view is built on each call, so it shows the adapter's current data.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}

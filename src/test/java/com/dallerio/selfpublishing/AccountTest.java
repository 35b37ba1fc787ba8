/*
 * Robolectric tests that drive the account screens by typing and clicking, then check toasts, the
 * stored UserID, layout visibility and rows in the stub server's database. Navigation is
 * simulated. open clicks an entry, stores the Intent it started in the shared started field and
 * builds the target screen from that Intent. back checks the child's result code and delivers its
 * result to the parent with that same Intent. Because started holds only the latest launch, a test
 * that opens nested screens must restore the parent's Intent before passing results further up.
 * click and back both idle afterwards, so posted work finishes before any assertion.
 */
package com.dallerio.selfpublishing;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dallerio.selfpublishing.fragment.MePageFragment;
import com.dallerio.selfpublishing.ui.AddressInfoActivity;
import com.dallerio.selfpublishing.ui.AddressManagementActivity;
import com.dallerio.selfpublishing.ui.EditPersonalInfoActivity;
import com.dallerio.selfpublishing.ui.ForgetPasswordActivity;
import com.dallerio.selfpublishing.ui.LoginActivity;
import com.dallerio.selfpublishing.ui.MainActivity;
import com.dallerio.selfpublishing.ui.PersonalCenterActivity;
import com.dallerio.selfpublishing.ui.PersonalChangePasswordActivity;
import com.dallerio.selfpublishing.ui.RegisterActivity;
import com.dallerio.selfpublishing.util.SharedPreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.Result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends TestBase {
    /**
     * Intent of the most recently opened screen; back passes it to receiveResult, so it must
     * belong to the child being closed.
     */
    private Intent started;

    @Test
    public void loginFromMePageShowsHeader() {
        MainActivity main = mePage();
        // Before login the me page shows the login entry instead of the user header.
        assertEquals(View.VISIBLE, main.findViewById(R.id.login_layout).getVisibility());
        LoginActivity login = open(main, R.id.login_layout, LoginActivity.class);
        login(login, "reader@example.com", "abc12345");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // A successful login stores the account's ID under UserID; the other tests read the empty
        // string as logged out.
        assertEquals("1", SharedPreferencesUtils.getShareData("UserID"));
        assertTrue(login.isFinishing());
        // back asserts that the login screen finished with result code 1 before delivering it.
        back(login, main, 1);
        assertEquals(View.VISIBLE, main.findViewById(R.id.user_info_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.login_layout).getVisibility());
        // me reads the fragment's own view, so this checks the header filled in after the result
        // arrived.
        assertEquals("读者甲", me(R.id.title));
        assertEquals("喜欢读书的普通读者。", me(R.id.description));
    }

    @Test
    public void loginChecksAndServerAnswers() {
        // Built directly rather than through open, because no result is passed back in this test.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String[][] cases = {{"", "abc12345", "邮箱名不能为空"}, {"Reader@", "abc12345", "您输入的格式有误，请输入正确的邮箱号。"},
                {"reader@example.com", "", "密码不能为空"}, {"reader@example.com", "abc12", "您输入的密度长度有误，请输入6-25个字符"},
                {"reader@example.com", "abc123456", "密码错误"},
                {"disabled@example.com", "abc12345", "您的账号因违反网站规定，已被停用。如有疑惑请致电平台管理员：000-00000000"},
                {"nobody@example.com", "abc12345", "邮箱不存在"}, {"inactive@example.com", "abc12345", "您的账号未激活，请24小时之内进入邮箱进行激活"}};
        // Every case reuses the same screen and checks only the latest toast; no case may succeed,
        // since a success would store an ID and finish the screen, and both are checked after the
        // loop.
        for (String[] c : cases) {
            login(login, c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        assertEquals("", SharedPreferencesUtils.getShareData("UserID"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void registeredAccountLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login screen stays open while registering, so the same instance is used for the
        // login below.
        RegisterActivity register = open(login, R.id.register_in, RegisterActivity.class);
        register(register, "new.user@example.com", "新用户", "pass1234", "pass1234");
        assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());
        assertTrue(register.isFinishing());
        login(login, "new.user@example.com", "pass1234");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The new ID is assigned by the stub server, so it is read from its database rather than
        // written as a literal.
        JsonObject user = server.db.find("users", "Email", "new.user@example.com");
        assertEquals(user.get("ID").getAsString(), SharedPreferencesUtils.getShareData("UserID"));
        assertEquals("新用户", user.get("Name").getAsString());
    }

    @Test
    public void registerChecks() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String[][] cases = {{"", "新用户", "pass1234", "pass1234", "邮箱名不能为空"},
                {"new@x", "新用户", "pass1234", "pass1234", "您输入的格式有误，请输入正确的邮箱号。"},
                {"new@example.com", "新", "pass1234", "pass1234", "昵称的长度应为2到10"},
                {"new@example.com", "新用户", "", "", "密码不能为空"},
                {"new@example.com", "新用户", "pass1", "pass1", "您输入的密码长度有误，请输入6-25个字符"},
                {"new@example.com", "新用户", "pass1234", "pass4321", "两次输入的密码不一致"},
                {"reader@example.com", "新用户", "pass1234", "pass1234", "该邮箱已被注册"}};
        // Only the last case uses an already registered address, so a row for the other address
        // would mean an earlier case slipped through.
        for (String[] c : cases) {
            register(register, c[0], c[1], c[2], c[3]);
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        // Proves that no rejected case created the account.
        assertNull(server.db.find("users", "Email", "new@example.com"));
    }

    @Test
    public void forgottenPasswordAsksForMail() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ForgetPasswordActivity forget = open(login, R.id.forget_password, ForgetPasswordActivity.class);
        String[][] cases = {{"", "邮箱名不能为空"}, {"reader", "您输入的格式有误，请输入正确的邮箱号。"},
                {"nobody@example.com", "邮箱不存在"}, {"reader@example.com", "重置密码邮件已发送，请查收邮箱"}};
        // Only the last case succeeds; it finishes the screen and records one mail, and both are
        // checked after the loop.
        for (String[] c : cases) {
            type(forget, R.id.email, c[0]);
            click(forget, R.id.submit);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(forget.isFinishing());
        assertEquals("reader@example.com", server.db.rows("mails").get(0).get("To").getAsString());
    }

    @Test
    public void personalCentreShowsProfileAndLogsOut() {
        login("1");
        MainActivity main = mePage();
        PersonalCenterActivity centre = open(main, R.id.details, PersonalCenterActivity.class);
        assertEquals("读者甲", text(centre, R.id.username));
        assertEquals("reader@example.com", text(centre, R.id.email));
        // The phone number is shown masked, with its middle four digits replaced.
        assertEquals("138****5678", text(centre, R.id.phone));
        assertEquals("男", text(centre, R.id.sex));
        assertEquals("1990-05-01", text(centre, R.id.birthday));
        click(centre, R.id.logout_account);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("", SharedPreferencesUtils.getShareData("UserID"));
        // The centre must finish with result code 2 after logout; main then switches back to the
        // login entry.
        back(centre, main, 2);
        assertEquals(View.VISIBLE, main.findViewById(R.id.login_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.user_info_layout).getVisibility());
    }

    @Test
    public void editedProfileShowsInCentre() {
        login("1");
        MainActivity main = mePage();
        PersonalCenterActivity centre = open(main, R.id.details, PersonalCenterActivity.class);
        EditPersonalInfoActivity edit = open(centre, R.id.edit_info, EditPersonalInfoActivity.class);
        // Ten digits is one short, so the save is refused before the other edits are made.
        type(edit, R.id.phone, "1381234567");
        click(edit, R.id.save);
        assertEquals("手机号应为11位数字", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.username, "读者新名");
        edit.findViewById(R.id.female).performClick();
        click(edit, R.id.birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 1 here is February and the centre later shows
        // 2000-02-03.
        picker.updateDate(2000, 1, 3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        type(edit, R.id.phone, "13900001111");
        type(edit, R.id.detail, "新的简介");
        click(edit, R.id.save);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // This result code makes the centre reload the profile, which the assertions below read.
        back(edit, centre, PersonalCenterActivity.RELOAD_USER_INFO);
        assertEquals("读者新名", text(centre, R.id.username));
        assertEquals("女", text(centre, R.id.sex));
        assertEquals("2000-02-03", text(centre, R.id.birthday));
        assertEquals("139****1111", text(centre, R.id.phone));
        assertEquals("新的简介", text(centre, R.id.detail));
        // The me page header changes too, without another result being delivered to main.
        assertEquals("读者新名", me(R.id.title));
    }

    @Test
    public void changedPasswordLogsOutAndOnlyNewOneLogsIn() throws Exception {
        login("1");
        MainActivity main = mePage();
        PersonalCenterActivity centre = open(main, R.id.details, PersonalCenterActivity.class);
        // Saved because opening the password screen overwrites started, and the centre's result
        // must reach main with the Intent that started the centre.
        Intent toCentre = started;
        PersonalChangePasswordActivity change = open(centre, R.id.pwd_manage, PersonalChangePasswordActivity.class);
        // The cases run in order and only the last succeeds, so the password actually changes only
        // at the end.
        String[][] cases = {{"abc12345", "", "", "不能为空"}, {"abc12345", "new12345", "new54321", "两次输入的密码不一致"},
                {"abc12345", "new12", "new12", "您输入的密度长度有误，请输入6-25个字符"},
                {"wrong123", "new12345", "new12345", "原密码不正确"}, {"abc12345", "new12345", "new12345", "修改登录密码成功"}};
        // First the stub server's LoginPasswordEdit handler is replaced with one returning
        // Result.fail(null), to check the generic error toast; reset restores the normal handlers
        // before the cases run.
        server.method("LoginPasswordEdit", r -> Result.fail(null));
        type(change, R.id.old_pwd, "abc12345");
        type(change, R.id.new_pwd, "new12345");
        type(change, R.id.repeat_pwd, "new12345");
        click(change, R.id.save);
        assertEquals("接口内部错误", ShadowToast.getTextOfLatestToast());
        server.reset();
        for (String[] c : cases) {
            type(change, R.id.old_pwd, c[0]);
            type(change, R.id.new_pwd, c[1]);
            type(change, R.id.repeat_pwd, c[2]);
            click(change, R.id.save);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // A successful password change also clears the stored UserID.
        assertEquals("", SharedPreferencesUtils.getShareData("UserID"));
        back(change, centre, PersonalCenterActivity.CHANGE_PASSWORD);
        started = toCentre;
        // After the centre returns code 2, main starts LoginActivity; that Intent is taken from
        // main and used to build the login screen.
        back(centre, main, 2);
        assertEquals(View.VISIBLE, main.findViewById(R.id.login_layout).getVisibility());
        started = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        login(login, "reader@example.com", "abc12345");
        // The old password no longer works and the new one does, so the change reached the server.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        login(login, "reader@example.com", "new12345");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addressesAreListedAddedAndEdited() {
        login("1");
        MainActivity main = mePage();
        PersonalCenterActivity centre = open(main, R.id.details, PersonalCenterActivity.class);
        AddressManagementActivity list = open(centre, R.id.address_manage, AddressManagementActivity.class);
        // Row 0 is the default address seeded in the stub data.
        assertEquals("[默认] 北京市 北京市 东城区东四北大街1号", row(list, 0, android.R.id.text2));
        AddressInfoActivity add = open(list, R.id.add_address, AddressInfoActivity.class);
        assertEquals("新增收货地址", text(add, R.id.title));
        type(add, R.id.consignee, "张三");
        type(add, R.id.phone, "13800000000");
        type(add, R.id.street, "人民路2号");
        click(add, R.id.area_layout);
        AlertDialog areaDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's custom frame holds a layout whose three children are the province, city and
        // district pickers, in that order.
        ViewGroup picker = (ViewGroup) ((ViewGroup) areaDialog.findViewById(android.R.id.custom)).getChildAt(0);
        String[] area = {"山东省", "济南市", "历下区"};
        for (int i = 0; i < area.length; i++) {
            NumberPicker column = (NumberPicker) picker.getChildAt(i);
            // Each column's index is found by name in its displayed values; indexOf would give -1
            // if the name were missing.
            int value = Arrays.asList(column.getDisplayedValues()).indexOf(area[i]);
            column.setValue(value);
            // NumberPicker.setValue does not notify the listener, so it is called by hand;
            // otherwise the next column would still show the values of the previous choice when it
            // is searched.
            if (shadowOf(column).getOnValueChangeListener() != null) {
                shadowOf(column).getOnValueChangeListener().onValueChange(column, 0, value);
            }
        }
        areaDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        click(add, R.id.save);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        back(add, list, 1);
        // The new address is appended after the default one, giving two rows.
        assertEquals(2, ((ListView) list.findViewById(R.id.listView)).getCount());
        assertEquals("张三  13800000000", row(list, 1, android.R.id.text1));
        assertEquals("山东省 济南市 历下区人民路2号", row(list, 1, android.R.id.text2));
        assertEquals("370102", server.db.find("addresses", "Name", "张三").get("AreaCode").getAsString());

        ListView listView = list.findViewById(R.id.listView);
        // Clicking row 0 opens the default address for editing; the Intent is read directly
        // because open needs a view ID to click.
        listView.performItemClick(listView.getChildAt(0), 0, 0);
        started = shadowOf(list).getNextStartedActivity();
        AddressInfoActivity edit = Robolectric.buildActivity(AddressInfoActivity.class, started).setup().get();
        assertEquals("编辑收货地址", text(edit, R.id.title));
        type(edit, R.id.street, "东四北大街9号");
        click(edit, R.id.save);
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        back(edit, list, 1);
        // The edit changed only row 0; row 1 keeps the address added above.
        assertEquals("[默认] 北京市 北京市 东城区东四北大街9号", row(list, 0, android.R.id.text2));
        assertEquals("山东省 济南市 历下区人民路2号", row(list, 1, android.R.id.text2));
    }

    @Test
    public void addressChecks() {
        login("1");
        // Built with the title and type extras the add screen is given, without going through the
        // list.
        Intent intent = new Intent().putExtra("titleName", "新增收货地址").putExtra("type", 0);
        AddressInfoActivity add = Robolectric.buildActivity(AddressInfoActivity.class, intent).setup().get();
        // The area dialog is confirmed with its initial selection, so only the consignee and phone
        // checks can fail.
        click(add, R.id.area_layout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The last two cases cover a phone number that is too short and one of the right length
        // containing a letter.
        String[][] cases = {{"", "13800000000", "人民路2号", "不能为空"}, {"张", "13800000000", "人民路2号", "收货人的长度应为2到10"},
                {"张三", "1380000000", "人民路2号", "手机号应为11位数字"}, {"张三", "1380000000a", "人民路2号", "手机号应为11位数字"}};
        for (String[] c : cases) {
            type(add, R.id.consignee, c[0]);
            type(add, R.id.phone, c[1]);
            type(add, R.id.street, c[2]);
            click(add, R.id.save);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // Only the one seeded address remains, so none of the cases saved a row.
        assertEquals(1, server.db.rows("addresses").size());
        assertFalse(add.isFinishing());
    }

    /**
     * A fresh MainActivity switched to the me tab.
     */
    private MainActivity mePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.me_page);
        return main;
    }

    /** Clicks the entry and builds the screen it starts, with the intent it was given. */
    private <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        click(from, id);
        started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** Hands the finished screen's result to the screen that started it. */
    private void back(Activity child, Activity parent, int code) {
        // Fails if the child finished with another result code, before anything is delivered.
        assertEquals(code, shadowOf(child).getResultCode());
        shadowOf(parent).receiveResult(started, code, shadowOf(child).getResultIntent());
        idle();
    }

    private void login(LoginActivity login, String email, String password) {
        type(login, R.id.login_user, email);
        type(login, R.id.login_pass, password);
        click(login, R.id.login_btn);
    }

    private void register(RegisterActivity register, String email, String name, String password, String repeat) {
        type(register, R.id.email, email);
        type(register, R.id.name, name);
        type(register, R.id.new_pwd, password);
        type(register, R.id.repeat_pwd, repeat);
        click(register, R.id.register_btn);
    }

    /**
     * Sets the text without idling; only click and back idle.
     */
    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String me(int id) {
        // Reads from the view of the fragment instance that MePageFragment.getInstance returns,
        // not from a particular activity.
        return ((TextView) MePageFragment.getInstance().getView().findViewById(id)).getText().toString();
    }

    private static String row(Activity a, int position, int id) {
        ListView listView = a.findViewById(R.id.listView);
        // Builds a fresh row from the adapter with no convertView, so rows are read even when the
        // list has not been laid out.
        return ((TextView) listView.getAdapter().getView(position, null, listView).findViewById(id)).getText().toString();
    }
}

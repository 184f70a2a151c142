/*
 * Drives the sample-inspection program end to end under ProgramRunner, with its own package name.
 * The jobs covered are reaching home, applying as an officer, verifying a code, signing in daily,
 * claiming task rewards, viewing rights and editing the profile. Each job signs a user in through
 * Api, routes to the home through SampleRouterProxy and taps views. next then takes the intent the
 * app started and builds that screen. Replies that come later are awaited with Api.waitFor. Checks
 * read both the views and the lists in Api.state(), such as "sample"/"officers". row and find look
 * views up by their exact shown text.
 */
package com.galtetra.sampleinspect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galtetra.contentcontroller.webview.WebViewActivity;
import com.galtetra.daddylabbaselibrary.router.SampleRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;
import com.galtetra.host.Api;
import com.galtetra.host.Tap;
import com.galtetra.host.ProgramRunner;
import com.galtetra.sampleinspect.activity.ChooseIndustryActivity;
import com.galtetra.sampleinspect.activity.EditUserInfoActivity;
import com.galtetra.sampleinspect.activity.FactoryInspectActivity;
import com.galtetra.sampleinspect.activity.MyRightActivity;
import com.galtetra.sampleinspect.activity.SampleMainActivity;
import com.galtetra.sampleinspect.activity.SampleMainIntroActivity;
import com.galtetra.sampleinspect.activity.SampleVeryCodeDialog;
import com.galtetra.ugccontroller.activity.TopicDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import apiserver.State;

/**
 * The sample-inspection program (the manifest's package com.galtetra.sampleinspect, whose home
 * AppRouter.openAppHome picks by that name): its jobs through its own screens, opened as the program
 * opens them (launcher, SampleRouterProxy's routes, clicks), with the API stand-in answering.
 */
@RunWith(ProgramRunner.class)
@ProgramRunner.Program(value = "sampleinspect", packageName = "com.galtetra.sampleinspect")
public class SampleProgramTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The screen the app starts next: it must be the given one; it is then shown. */
    private static <T extends Activity> T next(Class<T> screen) {
        // A one-element array lets the lambda store the intent it finds, since a lambda can only
        // capture effectively final locals.
        Intent[] started = new Intent[1];
        // getNextStartedActivity consumes the intent it returns, so successive calls to next take
        // the app's starts one by one, in order.
        Api.waitFor("a screen started", () -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        // Fails at once when some other screen was started, instead of building the wrong
        // activity.
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, started[0]).setup().get();
    }

    /** The program's home, as AppRouter.openAppHome opens it for a signed-in user. */
    private static ToolsActivity home(long userId) {
        // The id picks the data in Api's state: in these tests user 1 has no officer row yet, and
        // user 2 is an officer with a profile, tasks and rights.
        Api.signIn(userId);
        SampleRouterProxy.goSampleToolsPage();
        // ToolsActivity here is the program's own class in this package, not the library's
        // launcher ToolsActivity of the same simple name.
        return next(ToolsActivity.class);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.findViewById(id));
    }

    private static JSONObject officer(long userId) {
        // For a user without an officer row the code test expects null here.
        return State.find(Api.state().list("sample", "officers"), "user_id", userId);
    }

    /** The shown dialog's title and subtitle, then a click on its button. */
    private static String dialogSays(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The subtitle is optional; when present it is joined after one space, e.g. "签到成功" and "+5
        // 经验值   +1 积分" give the string asserted by the sign-in test.
        String said = text(dialog.findViewById(R.id.tv_title))
                + (dialog.findViewById(R.id.tv_sub_title) == null ? "" : " " + text(dialog.findViewById(R.id.tv_sub_title)));
        // The text is read before the tap because the button may dismiss the dialog.
        Tap.tap(dialog.findViewById(button));
        return said;
    }

    /** The row of a list whose view holds the text, the list laid out in full first. */
    private static View row(RecyclerView list, String text) {
        // An exact 1080 by 20000 pixel size makes the RecyclerView lay out every item as a child;
        // at a normal height only the first rows would exist, and a row further down would never
        // be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // Only laid-out children are searched, and the whole row is returned so that callers can
        // look up its sub-views by id.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The view under the root that shows the text, or null. */
    private static View find(View view, String text) {
        // Whole-text equality, so "积分：120" does not match a search for "120"; the search is depth
        // first and returns the first match in child order.
        if (view instanceof TextView && text.equals(text(view))) {
            return view;
        }
        // Testing instanceof in the loop condition ends the recursion at leaf views without a
        // separate branch.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether the dialog shown last is showing and shows the text. */
    private static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // False while no dialog has been shown; the decor view is searched so that the text can
        // sit in any view of the dialog.
        return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null;
    }

    @Test
    public void startReachesTheSampleHome() {
        // ProgramRunner installs the app under the package name declared on this class.
        assertEquals("com.galtetra.sampleinspect", app().getPackageName());
        // a returning, signed-in user: no consent page, no guest login
        PrefsHelper.getInstance(app(), "GalteTra").put("firstOpen", "false");
        Api.signIn(2);

        // The launcher is resolved from the manifest, so the test checks the declared entry point
        // rather than assuming one.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        ResolveInfo launcher = app().getPackageManager().resolveActivity(main, 0);
        assertNotNull("no launcher activity", launcher);
        assertEquals(com.galtetra.daddylabbaselibrary.activity.ToolsActivity.class.getName(), launcher.activityInfo.name);
        // Only the launcher is built here; the screens it starts are followed below.
        Robolectric.buildActivity(com.galtetra.daddylabbaselibrary.activity.ToolsActivity.class, main).setup();

        // follow each started screen (launcher, splash) until the home opens
        Activity[] shown = new Activity[1];
        // Each poll takes at most one started intent and builds that screen, so a chain such as
        // launcher, then splash, then home is followed one step per poll until the newest screen
        // is the program's home.
        Api.waitFor("the sample home", () -> {
            Intent started = shadowOf(app()).getNextStartedActivity();
            if (started != null) {
                try {
                    // The class is loaded by name because the started screen is not known in
                    // advance.
                    shown[0] = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                            .asSubclass(Activity.class), started).setup().get();
                } catch (ClassNotFoundException e) {
                    // The lambda cannot throw a checked exception, so a missing class fails the
                    // test as an AssertionError.
                    throw new AssertionError(e);
                }
            }
            return shown[0] instanceof ToolsActivity;
        });
        assertEquals("抽检官介绍", text(shown[0], R.id.btn_00));
        assertEquals("粉丝抽检官", text(shown[0], R.id.btn_0));
        assertEquals("验厂任务", text(shown[0], R.id.btn_1));
        assertEquals("完善抽检官资料", text(shown[0], R.id.btn_2));
    }

    @Test
    public void aUserAppliesToBecomeAnOfficer() {
        // not an officer yet: the officers' entry leads to the introduction
        Tap.tap(home(1).findViewById(R.id.btn_0));
        SampleMainIntroActivity intro = next(SampleMainIntroActivity.class);

        Tap.tap(intro.findViewById(R.id.tv_be_checker));
        // The first application makes user 1 an officer of grade 1.
        Api.waitFor("the welcome dialog", () -> dialogShows("恭喜您成为抽检官"));
        assertEquals(1, officer(1).getIntValue("grade"));

        // applying again is refused by the stand-in, whose message the screen shows
        Tap.tap(intro.findViewById(R.id.tv_be_checker));
        Api.waitFor("the refusal", () -> "您已经是抽检官了".equals(ShadowToast.getTextOfLatestToast()));
        // Even after the refusal the intro starts the main page, and that start has to be consumed
        // before the dialog's button starts another.
        next(SampleMainActivity.class);

        // The welcome dialog from the first application is still the latest dialog, so its button
        // is tapped only now.
        assertEquals("恭喜您成为抽检官", dialogSays(R.id.tv_sure));
        next(SampleMainActivity.class);
        assertTrue(intro.isFinishing());
    }

    @Test
    public void anExclusiveCodeIsCheckedByTheStandIn() {
        Tap.tap(home(1).findViewById(R.id.btn_00));
        SampleMainIntroActivity intro = next(SampleMainIntroActivity.class);
        Tap.tap(intro.findViewById(R.id.tv_verify_Checker));
        // The code dialog is a fragment tagged "verycode", so it is found through the fragment
        // manager rather than through ShadowDialog.
        Api.waitFor("the code dialog", () -> intro.getSupportFragmentManager().findFragmentByTag("verycode") != null);
        SampleVeryCodeDialog dialog = (SampleVeryCodeDialog) intro.getSupportFragmentManager().findFragmentByTag("verycode");
        EditText code = dialog.getView().findViewById(R.id.edt_code);
        View sure = dialog.getView().findViewById(R.id.tv_sure);
        View wrong = dialog.getView().findViewById(R.id.tv_error_tips);

        // an empty code is refused before any request
        Tap.tap(sure);
        assertEquals("专属代码不能为空", ShadowToast.getTextOfLatestToast());
        // The empty-code refusal leaves the wrong-code tip hidden.
        assertEquals(View.GONE, wrong.getVisibility());

        code.setText("NOSUCH99");
        Tap.tap(sure);
        Api.waitFor("the wrong-code tip", () -> wrong.getVisibility() == View.VISIBLE);
        // An unknown code creates no officer row for the user.
        assertNull(officer(1));

        code.setText("FANS2026");
        Tap.tap(sure);
        Api.waitFor("the welcome dialog", () -> dialogShows("恭喜您验证成功"));
        // A valid code is marked as used by the user who entered it.
        assertEquals(1L, State.find(Api.state().list("sample", "codes"), "code", "FANS2026").getLongValue("used_by"));
        assertEquals(1, officer(1).getIntValue("grade"));
        assertEquals("恭喜您验证成功", dialogSays(R.id.tv_sure));
        next(SampleMainActivity.class);
    }

    @Test
    public void anOfficerSignsInAndReceivesATaskReward() {
        Tap.tap(home(2).findViewById(R.id.btn_0));
        SampleMainActivity main = next(SampleMainActivity.class);
        RecyclerView tasks = main.findViewById(R.id.rv_job);
        // row lays the list out again on each poll, so rows that were bound after the first layout
        // are found.
        Api.waitFor("the profile header and the tasks", () -> row(tasks, "豆豆爸爸") != null && row(tasks, "东北大米工厂验厂") != null);
        View header = row(tasks, "豆豆爸爸");
        // User 2's header shows 120 points and 40 of 200 experience before any reward.
        assertEquals("积分：120", text(header.findViewById(R.id.tv_integral)));
        assertEquals("40/200", text(header.findViewById(R.id.tv_experience)));

        View signIn = row(tasks, "每日签到").findViewById(R.id.tv_job_get);
        assertEquals("去签到", text(signIn));
        Tap.tap(signIn);
        Api.waitFor("the sign-in reward", () -> dialogShows("签到成功"));
        assertEquals("签到成功 +5 经验值   +1 积分", dialogSays(R.id.tv_success));
        Api.waitFor("the signed-in row", () -> row(tasks, "已签到") != null);

        View profileTask = row(tasks, "完善抽检官资料").findViewById(R.id.tv_job_get);
        assertEquals("领取奖励", text(profileTask));
        Tap.tap(profileTask);
        Api.waitFor("the task reward", () -> dialogShows("完善抽检官资料成功"));
        assertEquals("完善抽检官资料成功 +20 经验值   +10 积分", dialogSays(R.id.tv_success));
        // Experience goes 40 + 5 for signing in + 20 for the task = 65 of 200.
        Api.waitFor("the header's new experience", () -> row(tasks, "65/200") != null);
        // Points go 120 + 1 + 10 = 131.
        assertEquals("积分：131", text(header.findViewById(R.id.tv_integral)));
        Api.waitFor("the task done", () -> find(row(tasks, "完善抽检官资料"), "已完成") != null);

        // The sign-in is recorded under today's date as LocalDate's ISO string, e.g. "2024-05-01"
        // form.
        assertNotNull(State.find(Api.state().list("sample", "signins"), "day", LocalDate.now().toString()));
        assertNotNull(State.find(Api.state().list("sample", "rewards"), "source", "PERSONAL_INFO_TASK"));
    }

    @Test
    public void anOfficerAppliesForATaskAndClaimsItsReward() {
        Tap.tap(home(2).findViewById(R.id.btn_1));
        FactoryInspectActivity task = next(FactoryInspectActivity.class);
        // getTaskInfo stays null until the task's detail has loaded.
        Api.waitFor("the task's detail", () -> task.getTaskInfo() != null);
        assertNotNull(find(task.getWindow().getDecorView(), "东北大米工厂验厂"));
        assertNotNull(find(task.getWindow().getDecorView(), "当前状态：报名中"));
        assertEquals("报名任务", text(task, R.id.tv_btn2));

        Tap.tap(task.findViewById(R.id.fl_btn2));
        TextView applyReward = task.findViewById(R.id.tv_btn4);
        // Both the label and the visibility are awaited, because the button is shown only after
        // applying.
        Api.waitFor("the applied task", () -> "领取报名奖励".equals(text(applyReward)) && applyReward.isShown());
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());

        Tap.tap(applyReward);
        Api.waitFor("the apply reward", () -> dialogShows("领取报名奖励成功"));
        assertEquals("领取报名奖励成功 +20 经验值   +0 积分", dialogSays(R.id.tv_success));
        Api.waitFor("the reward marked received", () -> "已领取报名奖励".equals(text(applyReward)));
        // Once the reward has been received the button is disabled, so it cannot be claimed twice.
        assertFalse(applyReward.isEnabled());

        JSONArray applications = Api.state().list("sample", "applications");
        // The newest application, the one just made, ends with apply_status 2 after its reward is
        // claimed.
        assertEquals(2, applications.getJSONObject(applications.size() - 1).getIntValue("apply_status"));
        // 40 experience at the start, as the header test shows, plus the 20 from the apply reward
        // gives 60.
        assertEquals(60, officer(2).getIntValue("current"));

        // the task's discussion opens its community topic
        Tap.tap(task.findViewById(R.id.fl_discuss_area));
        TopicDetailActivity topic = next(TopicDetailActivity.class);
        Api.waitFor("the task's topic", () -> "好物测评".equals(text(topic, R.id.tv_topic_name)));
    }

    @Test
    public void anOfficerSeesTheirRights() {
        Tap.tap(home(2).findViewById(R.id.btn_0));
        SampleMainActivity main = next(SampleMainActivity.class);
        RecyclerView tasks = main.findViewById(R.id.rv_job);
        Api.waitFor("the profile header", () -> row(tasks, "豆豆爸爸") != null);
        // The rights link sits inside the header row, so it is looked up within that row.
        Tap.tap(row(tasks, "豆豆爸爸").findViewById(R.id.lin_my_rights));
        MyRightActivity rights = next(MyRightActivity.class);
        RecyclerView list = rights.findViewById(R.id.rv_rights);
        Api.waitFor("the rights", () -> row(list, "东北大米年卡") != null);
        assertNotNull(row(list, "兑换码：RICE-2026-0002"));
        assertNotNull(row(list, "无门槛代金券 20 元"));

        // 去兑换 opens where the right is exchanged
        Tap.tap(row(list, "东北大米年卡").findViewById(R.id.tv_exchange));
        // The exchange page is not built; only its intent and the url extra are checked.
        Intent exchange = shadowOf(app()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), exchange.getComponent().getClassName());
        assertEquals("https://ec.apphost.example/h5/mall/goods?id=1", exchange.getStringExtra("url"));
    }

    @Test
    public void anOfficerEditsTheirInfoWithTheSmsCodeAndAnIndustry() {
        Tap.tap(home(2).findViewById(R.id.btn_2));
        EditUserInfoActivity form = next(EditUserInfoActivity.class);
        // The form loads the saved profile later, so the test waits for its industry.
        Api.waitFor("the saved profile", () -> find(form.findViewById(R.id.rl_industry), "教育") != null);
        TextView industry = (TextView) find(form.findViewById(R.id.rl_industry), "教育");
        // The phone field is found by its loaded number, since the test has no id for it.
        EditText phone = (EditText) find(form.getWindow().getDecorView(), "13800000002");
        EditText code = form.findViewById(R.id.edt_check_num);

        Tap.tap(form.findViewById(R.id.rl_industry));
        // The industry chooser is started for a result, and the chooser is built from exactly that
        // intent.
        Intent choose = shadowOf(form).getNextStartedActivityForResult().intent;
        ChooseIndustryActivity industries = Robolectric.buildActivity(ChooseIndustryActivity.class, choose).setup().get();
        RecyclerView list = industries.findViewById(R.id.industry_recycleview);
        Api.waitFor("the industries", () -> row(list, "医疗") != null);
        Tap.tap(row(list, "医疗"));
        assertTrue(industries.isFinishing());
        // Robolectric does not link the two activities, so the chooser's result intent is handed
        // to the form by hand.
        shadowOf(form).receiveResult(choose, Activity.RESULT_OK, shadowOf(industries).getResultIntent());
        assertEquals("医疗", text(industry));
        // A changed industry enables the finish button.
        assertTrue(form.findViewById(R.id.tv_finish).isEnabled());

        // a new phone: the stand-in sends it a code
        phone.setText("13900000009");
        Tap.tap(form.findViewById(R.id.tv_get_check_num));
        // Api's state keeps the code it sent for each phone number.
        Api.waitFor("the code sent", () -> Api.state().smsCode("13900000009") != null);
        String sent = Api.state().smsCode("13900000009");

        // a wrong code: the stand-in's refusal is shown, nothing is saved
        code.setText(String.format("%04d", (Integer.parseInt(sent) + 1) % 10000));
        Tap.tap(form.findViewById(R.id.tv_finish));
        Api.waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject profile = State.find(Api.state().list("sample", "profiles"), "user_id", 2);
        // After the refusal the saved profile still holds the old industry.
        assertEquals("教育", profile.getString("industry"));

        code.setText(sent);
        long guard = SystemClock.elapsedRealtime() + 500; // the app's click guard takes one click a half second
        Api.waitFor("the click guard", () -> SystemClock.elapsedRealtime() >= guard);
        Tap.tap(form.findViewById(R.id.tv_finish));
        Api.waitFor("the saved form", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.isFinishing());
        // profile was fetched before the save; these asserts rely on the state updating that same
        // object.
        assertEquals("医疗", profile.getString("industry"));
        assertEquals("13900000009", profile.getString("mobile"));
    }

    @Test
    public void anOfficerRetypesTheirProfessionAndSavesWithACode() {
        Tap.tap(home(2).findViewById(R.id.btn_2));
        EditUserInfoActivity form = next(EditUserInfoActivity.class);
        Api.waitFor("the saved profile", () -> find(form.getWindow().getDecorView(), "教师") != null);
        EditText profession = (EditText) find(form.getWindow().getDecorView(), "教师");
        // Clearing before typing fires the field's change once per step, as a user deleting and
        // retyping would.
        profession.setText("");
        profession.setText("医生");
        // a full code counts as a change (the phone is unchanged, so the stand-in does not check it)
        ((EditText) form.findViewById(R.id.edt_check_num)).setText("1234");
        assertTrue(form.findViewById(R.id.tv_finish).isEnabled());
        Tap.tap(form.findViewById(R.id.tv_finish));
        Api.waitFor("the saved form", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The profile is looked up again, so this reads what the save stored for user 2.
        assertEquals("医生", State.find(Api.state().list("sample", "profiles"), "user_id", 2).getString("profession"));
    }
}

package com.galtetra.sampleinspect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galtetra.daddylabbaselibrary.activity.LoginNewActivity;
import com.galtetra.daddylabbaselibrary.router.SampleRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.sampleinspect.activity.ChooseIndustryActivity;
import com.galtetra.sampleinspect.activity.EditUserInfoActivity;
import com.galtetra.sampleinspect.activity.FactoryInspectActivity;
import com.galtetra.sampleinspect.activity.MyRightActivity;
import com.galtetra.sampleinspect.activity.SampleMainActivity;
import com.galtetra.sampleinspect.activity.SampleMainIntroActivity;
import com.galtetra.sampleinspect.activity.SampleVeryCodeDialog;
import com.galtetra.sampleinspect.widget.IndustryAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The sample-inspection screens, each opened the way the program opens it: through
 * SampleRouterProxy's ARouter routes. Requests fail here (no network); the screens must still
 * show, and the forms must refuse empty fields before any request.
 */
@RunWith(RobolectricTestRunner.class)
public class SampleScreensTest {

    @Before
    public void signedOut() {
        // CacheManager and its preferences are process-wide singletons: drop what an earlier test stored
        CacheManager.getInstance().removePersistent("TOKEN");
        CacheManager.getInstance().removePersistent("SAMPLE");
        CacheManager.getInstance().clear();
    }

    private static void signIn(boolean sampler) {
        CacheManager.getInstance().putPersistent("TOKEN", "token");
        if (sampler) {
            CacheManager.getInstance().putPersistent("SAMPLE", 1);
        }
    }

    private static <T extends Activity> T open(Class<T> screen, Runnable route) {
        route.run();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void mainPageShowsTheIntroUntilSignedIn() {
        SampleMainIntroActivity intro = open(SampleMainIntroActivity.class, SampleRouterProxy::goSampleMainPage);
        View beChecker = intro.findViewById(R.id.tv_be_checker);
        assertEquals(View.VISIBLE, beChecker.getVisibility());

        // without a token, applying leads to login, before any request
        beChecker.performClick();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginNewActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void mainPageOfASamplerListsTasksUnderTheProfileHeader() {
        signIn(true);
        SampleMainActivity main = open(SampleMainActivity.class, SampleRouterProxy::goSampleMainPage);
        RecyclerView tasks = main.findViewById(R.id.rv_job);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) tasks.getAdapter()).getHeaderLayoutCount());
    }

    @Test
    public void factoryInspectionOpensTheRoutedTask() {
        FactoryInspectActivity task = open(FactoryInspectActivity.class, () -> SampleRouterProxy.goFactoryInspectPage(8));
        assertEquals(8, task.getId());
        RecyclerView checkers = task.findViewById(R.id.sample_factory_checkers);
        assertEquals(5, ((GridLayoutManager) checkers.getLayoutManager()).getSpanCount());
    }

    @Test
    public void myRightsOpensItsList() {
        signIn(true);
        MyRightActivity rights = open(MyRightActivity.class, SampleRouterProxy::goMyRightPage);
        RecyclerView list = rights.findViewById(R.id.rv_rights);
        assertNotNull(list.getAdapter());
    }

    @Test
    public void editUserInfoRefusesAnEmptyPhoneAndOpensIndustryChoice() {
        signIn(true);
        EditUserInfoActivity form = open(EditUserInfoActivity.class, SampleRouterProxy::goEditUserInfoPage);
        assertFalse(form.findViewById(R.id.tv_finish).isEnabled());

        // the phone field is empty: no code is requested and no countdown starts
        TextView getCode = form.findViewById(R.id.tv_get_check_num);
        String label = getCode.getText().toString();
        getCode.performClick();
        assertEquals("输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(label, getCode.getText().toString());

        // the industry row opens the industry choice for a result
        form.findViewById(R.id.rl_industry).performClick();
        Intent choose = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(ChooseIndustryActivity.class.getName(), choose.getComponent().getClassName());
        ChooseIndustryActivity industries = Robolectric.buildActivity(ChooseIndustryActivity.class, choose).setup().get();
        RecyclerView list = industries.findViewById(R.id.industry_recycleview);
        assertTrue(list.getAdapter() instanceof IndustryAdapter);
    }

    @Test
    public void verificationCodeDialogRefusesAnEmptyCode() {
        signIn(false);
        SampleMainIntroActivity intro = open(SampleMainIntroActivity.class, SampleRouterProxy::goSampleMainIntroPage);
        intro.findViewById(R.id.tv_verify_Checker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SampleVeryCodeDialog dialog = (SampleVeryCodeDialog) intro.getSupportFragmentManager().findFragmentByTag("verycode");
        assertTrue(dialog.getDialog().isShowing());

        dialog.getView().findViewById(R.id.tv_sure).performClick();
        assertEquals("专属代码不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.tv_error_tips).getVisibility());
        assertTrue(dialog.getDialog().isShowing());
    }
}

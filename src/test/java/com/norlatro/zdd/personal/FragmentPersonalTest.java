/*
 * These tests drive the personal tab of MainActivity under Robolectric. Each test seeds the "user"
 * and "im_user" preferences through start, which rebuilds the application and the activity. The
 * test then taps views and checks the labels shown, the intent of the next started activity,
 * dialogs, toasts and the preferences left behind. Before each test an AppServer listens on the
 * port of the api_url resource, so requests from the screen reach it, and it is stopped after the
 * test. Tests that need a failed request stop it early. Answers come back on other threads, so
 * tap, open and toast idle the main looper, and open and toast then poll through await.
 */
package com.norlatro.zdd.personal;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import appserver.AppServer;

import cn.jpush.android.api.JPushInterface;

import com.edu.eduapp.function.other.WebViewActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.norlatro.zdd.AlumniCircle.infoCenterActivity;
import com.norlatro.zdd.MyApplication;
import com.norlatro.zdd.R;
import com.norlatro.zdd.helper.LoginHelper;
import com.norlatro.zdd.login.idsLoginActivity;
import com.norlatro.zdd.personal.MyLicensePlate.LicensePlateActivity;
import com.norlatro.zdd.personal.about_us.AboutUsActivity;
import com.norlatro.zdd.personal.account_and_security.AccountAndSecurityActivity;
import com.norlatro.zdd.personal.mylnvoice.MyInvoiceActivity;
import com.norlatro.zdd.personal.personal_info.PersonalInfoActivity;
import com.norlatro.zdd.personal.personal_info.PersonalInfoTeacherActivity;
import com.norlatro.zdd.qrcode.ActivityMyQrCode;
import com.norlatro.zdd.service.WebViewTest;
import com.norlatro.zdd.ui.MainActivity;
import com.norlatro.zdd.util.Contents;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FragmentPersonalTest {

    /**
     * JUnit makes a new instance for each test, so app and user refer to the application
     * Robolectric set up for that test.
     */
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    /**
     * This is the same "user" file the screen reads, so an edit made here mid-test is seen by the
     * next tap without a restart.
     */
    private final SharedPreferences user = app.getSharedPreferences("user", 0);
    private MainActivity activity;
    private HttpServer server;

    /** Stores a signed-in user as the sign-in SDK leaves it, then starts the app. */
    private void start(int identitatId, String studentId, String bjmc) {
        // identitatId picks the layout: the tests use 1101 for the student rows (学号/班级) and 1201
        // for the staff rows (工号/部门). commit() writes synchronously, so the values are stored
        // before onCreate reads them.
        user.edit().putString("userName", "张三").putInt("identitatId", identitatId).putInt("identitat", 1)
                .putString("studentId", studentId).putString("BJMC", bjmc).putString("GH", "T01").putString("DWMC", "信息学院")
                .putString("account", "zhangsan").putInt("type", 1).putString("userId", "42").putString("XQM", "01")
                .putString("YQH", "01").putString("NJH", "2020").putString("BJDM", "R1").putString("SFZJH", "110101200001010011")
                .putString("KSH", "20110101").commit();
        // These are the userId, telephone and access_token that the logout test expects the server
        // to receive.
        app.getSharedPreferences("im_user", 0).edit().putString("userId", "42")
                .putString("telephone", "13800000000").putString("access_token", "token-1").commit();
        // Robolectric has already run onCreate once with empty preferences, so it is run again to
        // pick up the seeded user; a second start in the same test repeats this.
        app.onCreate();
        // setup() drives the activity to resumed and visible, and idling the looper then runs work
        // posted during creation, so the fragment's views are filled before any assertion.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
    }

    private String text(int id) {
        TextView view = activity.findViewById(id);
        return view.getText().toString();
    }

    /**
     * Idling after the click runs work the handler posted to the main looper; results that depend
     * on a server answer still need await.
     */
    private void tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Idles the main looper until the answer of the app's server has come back. */
    private void await(BooleanSupplier done) throws InterruptedException {
        // This polls at most 100 times, 50 ms apart, so it gives up after about 5 seconds without
        // failing; the assertion that follows is what reports the timeout.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
    }

    private Intent open(int id) throws InterruptedException {
        tap(id);
        // peek leaves the intent queued and getNext removes it, so a second open in the same test
        // sees only the intent started after the first.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    private String toast(int id) throws InterruptedException {
        // Without the reset, a toast left from an earlier call would satisfy await at once, before
        // this tap's toast is shown.
        ShadowToast.reset();
        tap(id);
        await(() -> ShadowToast.shownToastCount() > 0);
        return ShadowToast.getTextOfLatestToast();
    }

    private static View content(Activity screen) {
        // The first child of android.R.id.content is the root of the layout passed to
        // setContentView; the callers expect that root to be the single view they check.
        return ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    private void assertOpens(int id, Class<?> screen) throws InterruptedException {
        assertEquals(screen.getName(), open(id).getComponent().getClassName());
    }

    @Before
    public void startServer() throws IOException {
        // The port comes from api_url so the server listens where the app sends requests;
        // Uri.getPort gives -1 when the URL names no port, and binding then fails.
        server = AppServer.start(Uri.parse(app.getString(R.string.api_url)).getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void startShowsStoredStudentAndTitleBarPast20px() {
        start(1101, "2020001", "软件1班");
        assertEquals("张三", text(R.id.tv_personal_name));
        assertNotNull(((ImageView) activity.findViewById(R.id.iv_personal_head)).getDrawable());
        assertEquals("学号", text(R.id.accountType));
        assertEquals("2020001", text(R.id.studentNumber));
        assertEquals("班级", text(R.id.identityType));
        assertEquals("软件1班", text(R.id.identity));
        assertEquals(View.GONE, activity.findViewById(R.id.teacher).getVisibility());

        NestedScrollView scrollView = activity.findViewById(R.id.scrollView);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.title).getVisibility());
        // The assertions follow scrollTo with no idle, so the scroll listener must react within
        // the call. An offset of 20 shows the title and divider, and 19 hides them again: the
        // title becomes INVISIBLE but the divider becomes GONE.
        scrollView.scrollTo(0, 20);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.title).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.line).getVisibility());
        scrollView.scrollTo(0, 19);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.title).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.line).getVisibility());
    }

    @Test
    public void staffShowsWorkerNumberUnlessStudentIdAndHintsWhenEmpty() {
        // With empty studentId and BJMC, a staff user shows GH ("T01") as the number, and both
        // rows carry the 暂无 hints; the hints are checked whatever text the rows hold.
        start(1201, "", "");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.teacher).getVisibility());
        assertEquals("工号", text(R.id.accountType));
        assertEquals("部门", text(R.id.identityType));
        assertEquals("T01", text(R.id.studentNumber));
        assertEquals("暂无工号", ((TextView) activity.findViewById(R.id.studentNumber)).getHint().toString());
        assertEquals("暂无部门", ((TextView) activity.findViewById(R.id.identity)).getHint().toString());

        // A second start reseeds the preferences and builds a new MainActivity; once studentId and
        // BJMC are present, the staff layout shows them instead of GH and DWMC.
        start(1201, "S9", "进修班");
        assertEquals("S9", text(R.id.studentNumber));
        assertEquals("进修班", text(R.id.identity));
    }

    @Test
    public void myInvoiceOpens() throws InterruptedException {
        start(1201, "", "");
        assertOpens(R.id.MyInvoice, MyInvoiceActivity.class);
    }

    @Test
    public void myLicensePlateOpens() throws InterruptedException {
        start(1201, "", "");
        assertOpens(R.id.MyLicensePlate, LicensePlateActivity.class);
    }

    @Test
    public void personalInfoOpensByIdentity() throws InterruptedException {
        start(1101, "", "");
        assertOpens(R.id.iv_personal_head, PersonalInfoActivity.class);
        // identitat is changed without a restart, and the next tap opens the teacher screen, so
        // the choice between the two info screens is made at click time.
        user.edit().putInt("identitat", 2).commit();
        assertOpens(R.id.tv_push_management, PersonalInfoTeacherActivity.class);
    }

    @Test
    public void myQrCodeShowsUserId() throws Exception {
        start(1101, "", "");
        Intent intent = open(R.id.iv_title_right);
        ActivityMyQrCode qr = Robolectric.buildActivity(ActivityMyQrCode.class, intent).setup().get();
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) content(qr)).getDrawable()).getBitmap();
        // zxing's RGBLuminanceSource takes ARGB ints, so the bitmap's pixels are copied out first.
        // decode throws when it finds no code, which fails the test. The expected text carries the
        // seeded userId 42.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        assertEquals("{ID:42,TYPE:0}", new QRCodeReader().decode(binary).getText());
    }

    private File cacheFile() throws IOException {
        File file = new File(app.getCacheDir(), "img/a.bin");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 3072 zero bytes under the cache dir's img folder are what the dialog is expected to
            // report as 3KB (3072 / 1024 = 3).
            out.write(new byte[3072]);
        }
        return file;
    }

    private void answerDialog(int button) {
        // The cast requires the screen to have shown an android.app.AlertDialog, the latest dialog
        // Robolectric recorded.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void cleanCacheAsksWithSizeAndEmptiesOnConfirm() throws IOException {
        start(1101, "", "");
        File file = cacheFile();
        tap(R.id.tv_clean_cache);
        assertEquals("确定要清除3KB缓存?", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        // This is asserted with no await, so the positive button deletes the cache and shows its
        // toast on the main looper.
        assertFalse(file.exists());
        assertEquals("成功清理缓存~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cleanCacheCancelKeepsCache() throws IOException {
        start(1101, "", "");
        File file = cacheFile();
        tap(R.id.tv_clean_cache);
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(file.exists());
    }

    @Test
    public void logoutKeepsAccountAndTypeClearsTheRestTellsServerAndOpensLogin() throws InterruptedException {
        start(1101, "", "");
        tap(R.id.tv_logout);
        answerDialog(DialogInterface.BUTTON_POSITIVE);

        // IdsLogOutUtil.sendLogOut calls its listener at once, so the logOutAction log line is
        // present right after the dialog answer.
        assertTrue(ShadowLog.getLogsForTag("FragmentPersonal").stream().anyMatch(log -> log.msg.startsWith("logOutAction")));
        assertTrue(JPushInterface.isPushStopped(app));
        assertTrue(activity.isFinishing());
        // Logout keeps account and type in "user" but removes the other keys, such as userName;
        // the cached head entry for user 42 in the default preferences survives.
        assertEquals("zhangsan", user.getString("account", null));
        assertEquals(1, user.getInt("type", 0));
        assertFalse(user.contains("userName"));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getString("head_cache42", "").isEmpty());
        assertTrue(app.getSharedPreferences("im_user", 0).getAll().isEmpty());
        // The logout request reaches the server on another thread. logouts is static and nothing
        // shown clears it, so get(0) assumes this is the first logout the server class has
        // recorded.
        await(() -> !AppServer.logouts.isEmpty());
        Map<String, String> sent = AppServer.logouts.get(0);
        // The telephone arrives as this fixed 32-character value rather than the stored number;
        // appId equals the package name, and areaCode is "86" although no area code was seeded.
        assertEquals("5daad257487f1b493114181a22e37eb5", sent.get("telephone"));
        assertEquals("42", sent.get("userId"));
        assertEquals("token-1", sent.get("access_token"));
        assertEquals("com.norlatro.zdd", sent.get("appId"));
        assertEquals("86", sent.get("areaCode"));
        assertEquals(LoginHelper.ACTION_LOGOUT, shadowOf(app).getBroadcastIntents().get(0).getAction());
        assertTrue(Contents.isLoginOut);
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(idsLoginActivity.class.getName(), login.getComponent().getClassName());
        // The started intent is replayed to build the login screen, whose single field is expected
        // to hold the kept account.
        idsLoginActivity screen = Robolectric.buildActivity(idsLoginActivity.class, login).setup().get();
        assertEquals("zhangsan", ((EditText) content(screen)).getText().toString());
    }

    @Test
    public void aboutUsOpens() throws InterruptedException {
        start(1101, "", "");
        assertOpens(R.id.tv_about_itfer, AboutUsActivity.class);
    }

    @Test
    public void helpAndFeedbackOpensServersLinkInWebView() throws InterruptedException {
        start(1101, "", "");
        Intent web = open(R.id.tv_help_and_feedback);
        assertEquals(WebViewTest.class.getName(), web.getComponent().getClassName());
        assertEquals(app.getString(R.string.api_url) + "help", web.getStringExtra("url"));
        assertEquals("帮助与反馈", web.getStringExtra("name"));
    }

    @Test
    public void accountAndSecurityOpensWithServersEntry() throws InterruptedException {
        start(1101, "", "");
        Intent account = open(R.id.tv_account_and_security);
        assertEquals(AccountAndSecurityActivity.class.getName(), account.getComponent().getClassName());
        // These values equal the AppServer entry whose isShow and opendtype are both 1; the
        // server's opendtype field reaches the screen as the openType extra.
        assertEquals(1, account.getIntExtra("isShow", 0));
        assertEquals(app.getString(R.string.api_url) + "password", account.getStringExtra("url"));
        assertEquals(1, account.getIntExtra("openType", 0));
        // No fragment tagged "dialog" may remain once the answer has been handled.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    public void accountAndSecurityWithoutAnswerOrNetworkGivesIsShow2Only() throws InterruptedException {
        start(1101, "", "");
        // With the server stopped, the screen still opens, but it falls back to isShow 2 and
        // passes no url.
        server.stop(0);
        Intent account = open(R.id.tv_account_and_security);
        assertEquals(2, account.getIntExtra("isShow", 0));
        assertFalse(account.hasExtra("url"));

        // Without an active network it opens the same way and passes no openType; this second open
        // sees only the new intent, because the first was consumed.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        account = open(R.id.tv_account_and_security);
        assertEquals(2, account.getIntExtra("isShow", 0));
        assertFalse(account.hasExtra("openType"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    private View passwordEntry(Intent handed) {
        return content(Robolectric.buildActivity(AccountAndSecurityActivity.class, handed).setup().get());
    }

    @Test
    public void passwordEntryShowsForIsShow1AndOpensInAppForOpenType1ElseInBrowser() {
        // putExtra changes handed itself, so each later call keeps the url and earlier extras: the
        // second passes openType 2, and the third passes isShow 2 with openType still 2.
        Intent handed = new Intent(app, AccountAndSecurityActivity.class).putExtra("isShow", 1).putExtra("url", "https://portal.example/pw");
        passwordEntry(handed.putExtra("openType", 1)).performClick();
        assertEquals(WebViewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        passwordEntry(handed.putExtra("openType", 2)).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(View.GONE, passwordEntry(handed.putExtra("isShow", 2)).getVisibility());
    }

    @Test
    public void alumniCircleOpensInfoCenterForCompleteIdentity() throws InterruptedException {
        start(1101, "2020001", "软件1班");
        Intent circle = open(R.id.myAlumniCircle);
        assertEquals(infoCenterActivity.class.getName(), circle.getComponent().getClassName());
        assertEquals("42", circle.getStringExtra("userId"));
    }

    @Test
    public void alumniCircleToastsOnIncompleteOtherStatusAndNoServer() throws InterruptedException {
        start(1101, "2020001", "");
        // An empty BJMC leaves a student identity incomplete, which AppServer's saveInfo requires
        // to be filled when XH is sent.
        assertEquals("请前往校园圈页面初始化校园圈信息！", toast(R.id.myAlumniCircle));
        // Removing userId yields the server-error toast rather than the incompleteness one, and
        // stopping the server yields the connection-failure toast; toast resets the count each
        // time, so the three do not mix.
        user.edit().remove("userId").commit();
        assertEquals("服务器异常！", toast(R.id.myAlumniCircle));
        server.stop(0);
        assertEquals("连接服务器失败！", toast(R.id.myAlumniCircle));
    }
}

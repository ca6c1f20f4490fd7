/*
 * Builds the personal tab: it shows the logged-in user's name, avatar and either student or staff
 * details read through LoginUtils, and sends taps on the menu rows to other activities, dialogs or
 * network calls. onCreateView binds the views, takes the shared Volley queue and config from
 * MyApplication, creates the AboutUsPresenter and then calls initView; the click handlers rely on
 * all of these being set first. Two network paths are used: Retrofit callbacks for the alumni
 * circle and password-tips queries, and a Volley request filed under this fragment's hash key for
 * logout. The presenter reports back through the AboutUsInterface methods, and setLink opens a web
 * view.
 */
package com.norlatro.zdd.personal;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.norlatro.zdd.AlumniCircle.bean.getPasswordBody;
import com.norlatro.zdd.AlumniCircle.bean.initAlumniBean;
import com.norlatro.zdd.AlumniCircle.http.AlumnihttpHelper;
import com.norlatro.zdd.AlumniCircle.infoCenterActivity;
import com.norlatro.zdd.AppConfig;
import com.norlatro.zdd.MyApplication;
import com.norlatro.zdd.R;
import com.norlatro.zdd.bean.loginPasswordBean;
import com.norlatro.zdd.dialog.WringDialog;
import com.norlatro.zdd.dialog.loadingDialog;
import com.norlatro.zdd.helper.LoginHelper;
import com.norlatro.zdd.login.idsLoginActivity;
import com.norlatro.zdd.network.MyHttpResult;
import com.norlatro.zdd.personal.CaculateCache.MyDataCleanManager;
import com.norlatro.zdd.personal.MyLicensePlate.LicensePlateActivity;
import com.norlatro.zdd.personal.about_us.AboutUsActivity;
import com.norlatro.zdd.personal.about_us.AboutUsInterface;
import com.norlatro.zdd.personal.about_us.AboutUsPresenter;
import com.norlatro.zdd.personal.account_and_security.AccountAndSecurityActivity;
import com.norlatro.zdd.personal.http.personalHttp;
import com.norlatro.zdd.personal.mylnvoice.MyInvoiceActivity;
import com.norlatro.zdd.personal.personal_info.PersonalInfoActivity;
import com.norlatro.zdd.personal.personal_info.PersonalInfoTeacherActivity;
import com.norlatro.zdd.qrcode.ActivityMyQrCode;
import com.norlatro.zdd.service.WebViewTest;
import com.norlatro.zdd.service.WebViewTestX5;
import com.norlatro.zdd.sp.UserSp;
import com.norlatro.zdd.ui.MainActivity;
import com.norlatro.zdd.util.CircleImageView;
import com.norlatro.zdd.util.Contents;
import com.norlatro.zdd.util.DataCleanManager;
import com.norlatro.zdd.util.GlideUtils;
import com.norlatro.zdd.util.LoginUtils;
import com.norlatro.zdd.util.Md5Util;
import com.norlatro.zdd.util.PreferenceUtils;
import com.norlatro.zdd.util.RetrofitNetUtils;
import com.norlatro.zdd.util.SystemUtil;
import com.norlatro.zdd.util.TimeUtils;
import com.norlatro.zdd.util.Utils;
import com.norlatro.zdd.volley.FastVolley;
import com.norlatro.zdd.volley.ObjectResult;
import com.norlatro.zdd.volley.StringJsonObjectRequest;
import com.norlatro.zdd.zxing.encode.CodeCreator;
import com.google.zxing.WriterException;
import com.wisedu.idsauthsdk.IdsLogOutUtil;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentPersonal extends Fragment implements AboutUsInterface {

    private static final String TAG = "FragmentPersonal";
    /**
     * Passed with the stored token to IdsLogOutUtil.sendLogOut when the user confirms logout.
     */
    private static final String oauthAppId = "YOUR_OAUTH_APP_ID";
    private static final String oauthUrl = "http://authserver.example/authserver";
    /**
     * ButterKnife fills these views in onCreateView, so they are null until bind has run.
     */
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tv_personal_name)
    TextView tvName;
    @Bind(R.id.iv_personal_head)
    CircleImageView ivAva;
    @Bind(R.id.line)
    LinearLayout line;

    @Bind(R.id.studentNumber)
    TextView studentNumber;
    @Bind(R.id.scrollView)
    NestedScrollView scrollView;
    @Bind(R.id.accountType)
    TextView accountType;
    @Bind(R.id.identity)
    TextView identity;
    @Bind(R.id.identityType)
    TextView identityType;

 
    /**
     * Hidden for the two student identity ids checked in initView and shown for every other
     * identity.
     */
    @Bind(R.id.teacher)
    LinearLayout teacher;

    /**
     * Supplies the USER_LOGOUT address that logout() posts to.
     */
    public AppConfig mConfig;

	/**
	 * Handle on the "user" preferences file, which the logout confirmation clears as a whole.
	 */
	SharedPreferences sharedPreferences;
 
    private FastVolley mFastVolley;

    /**
     * Key under which this fragment's Volley requests are filed; see where it is built in
     * onCreateView.
     */
    private String HASHCODE;
    private AboutUsPresenter aboutUsPresenter;
    /**
     * Created in getPasswordTips and dismissed in intentAccount, so intentAccount expects
     * getPasswordTips to have run first.
     */
    private loadingDialog dialog;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each step is wrapped on its own so that a failure in one does not stop the other;
        // getCurrentFocus returns null when no view has focus, and the resulting exception is only
        // logged.
        try {
            // 防止软键盘弹出覆盖视图
            this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e) {
            Log.d(TAG, "onCreateView: " + e.toString());
        }
        try {
            ((InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Log.d(TAG, "onCreateView: " + e.toString());
        }
        View contentView = inflater.inflate(R.layout.fragment_personal, container, false);
        ButterKnife.bind(this, contentView);
        mFastVolley = MyApplication.getInstance().getFastVolley();
        mConfig = MyApplication.getInstance().getConfig();
        // Hex form of the object hash plus "@", e.g. a hash of 255 gives "ff@".
        HASHCODE = Integer.toHexString(hashCode()) + "@";
        sharedPreferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        aboutUsPresenter = new AboutUsPresenter(getContext(), this);
        initView();
        return contentView;
    }

    /**
     * Chooses labels and values by identity id: the two ids in the check get student labels, and
     * every other id gets staff labels and the teacher section.
     */
    private void initView() {
        title.setVisibility(View.INVISIBLE);
        line.setVisibility(View.GONE);
        tvName.setText(LoginUtils.getUserName(getActivity()));
        GlideUtils.getheadPortrait(ivAva, getContext());

        // For example, id 1101 shows the student-number and class labels and hides the teacher
        // layout, while 1201 falls to the staff branch.
        if (LoginUtils.getIdentitatId(getActivity()) == 1102 || LoginUtils.getIdentitatId(getActivity()) == 1101) {
            accountType.setText(R.string.studentNumber);
            identityType.setText(R.string.classT);
            teacher.setVisibility(View.GONE);
            // When the stored value is empty the field keeps whatever text the layout gives it.
            if (!TextUtils.isEmpty(LoginUtils.getStudentId(getActivity()))) {
                studentNumber.setText(LoginUtils.getStudentId(getActivity()));
            }
            if (!TextUtils.isEmpty(LoginUtils.getBJMC(getActivity()))) {
                identity.setText(LoginUtils.getBJMC(getActivity()));
            }
            //教师类型
        } else {
            teacher.setVisibility(View.VISIBLE);
            accountType.setText(R.string.workerNumber);
            identityType.setText(R.string.department);

            // Staff number and unit name are written first; the checks below then replace them
            // with the stored student id and class name whenever those are not empty.
            studentNumber.setText(LoginUtils.getGH(getActivity()));
            identity.setText(LoginUtils.getDWMC(getActivity()));



            if (!TextUtils.isEmpty(LoginUtils.getStudentId(getActivity()))) {
                studentNumber.setText(LoginUtils.getStudentId(getActivity()));
            } else {
                // A hint shows only while the field has no text, so it appears only if the staff
                // number set above was empty too.
                studentNumber.setHint(R.string.noWorkerNumber);
            }
            if (!TextUtils.isEmpty(LoginUtils.getBJMC(getActivity()))) {
                identity.setText(LoginUtils.getBJMC(getActivity()));
            } else {
                identity.setHint(R.string.noIdentity);
            }

        }


        // 监听我的滑动
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 滑动超过20时显示标题栏
                if (scrollY >= 20) {
                    title.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                } else {
                    title.setVisibility(View.INVISIBLE);
                    line.setVisibility(View.GONE);
                }
            }
        });

    }


    /**
     * Single handler for all the menu rows listed here; each case either starts an activity, opens
     * a dialog or starts a network request.
     */
    @OnClick({R.id.myAlumniCircle, R.id.tv_account_and_security, R.id.tv_push_management, R.id.tv_help_and_feedback,
            R.id.tv_about_itfer, R.id.tv_clean_cache, R.id.tv_logout, R.id.iv_personal_head,R.id.iv_title_right,
    R.id.MyInvoice,R.id.MyLicensePlate})
    void onclick(View view) {

        switch (view.getId()) {



            case R.id.MyInvoice:
                Intent invoice = new Intent(getContext(), MyInvoiceActivity.class);
                startActivity(invoice);
                break;
            case R.id.MyLicensePlate:
                Intent car = new Intent(getContext(), LicensePlateActivity.class);
                startActivity(car);
                break;

            // Both the avatar and the push management row lead to the same personal info screen.
            case R.id.iv_personal_head:
                toPersonalInfo();
                break;
            case R.id.tv_push_management:
                toPersonalInfo();
                break;
            case R.id.iv_title_right:
                //我的二维码
                try {
                    // With user id "42" the encoded text is "{ID:42,TYPE:0}"; the bitmap is turned
                    // into PNG bytes so it can travel as an Intent extra, and the target screen
                    // gets type 1.
                    Bitmap bitmap = CodeCreator.createQRCode("{ID:" + MyApplication.getInstance().mLoginUser.getUserId() + ",TYPE:0}");
                    Intent intent = new Intent(getActivity(), ActivityMyQrCode.class);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] bitmapByte = baos.toByteArray();
                    intent.putExtra("bitmap", bitmapByte);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } catch (WriterException e) {
                    Log.d(TAG, "onClick: " + e.toString());
                }
                break;
            case R.id.tv_clean_cache:
                //弹出

                String cacheSize = "OKB";
                // If working out the size throws, the dialog still opens and shows the default
                // text.
                try {
                    cacheSize = MyDataCleanManager.getTotalCacheSize(getActivity());
                } catch (Exception e) {
                    Log.d(TAG, "onclick: " + e.toString());
                }


                // The confirm listener is set right after show; cache is cleared only when the
                // user confirms, and dismissing the dialog leaves it intact.
                WringDialog wringDialog = new WringDialog();
                Bundle bundle = new Bundle();
                bundle.putString("text", "确定要清除" + cacheSize + "缓存?");
                wringDialog.setArguments(bundle);
                wringDialog.show(getFragmentManager(), "dailog");

                wringDialog.setSureOnClickeLisenter(new WringDialog.sureOnClickeLisenter() {
                    @Override
                    public void onClick() {
                        DataCleanManager.clearAllCache(getActivity());
                        Utils.showShortToast(getActivity(), "成功清理缓存~");
                    }
                });
                break;
            case R.id.tv_logout:
                showNormalDialog();
                break;
            case R.id.tv_about_itfer:
                Intent aboutUs = new Intent(getActivity(), AboutUsActivity.class);
                getActivity().startActivity(aboutUs);
                break;
            case R.id.tv_help_and_feedback:
                // The presenter looks up the link for key "10004" and hands the result to setLink.
                aboutUsPresenter.getLink("10004");
                break;
            case R.id.tv_account_and_security:
                //账号安全
                getPasswordTips();
                break;
	
            case R.id.myAlumniCircle:
                initAlumniCircle();
                break;
        }
    }

    /**
     * 提交校友圈身份信息，成功后进入校友圈
     */
    private void initAlumniCircle() {

        // Common fields are always sent; login type 1 adds the student fields, type 2 adds the
        // staff fields, and any other type sends only the common ones.
        Map<String, String> map = new HashMap<>();
        map.put("XQM", LoginUtils.getXQM(getContext()));
        map.put("ICON", LoginUtils.getIcon(getContext()));
        map.put("IDENTITY", LoginUtils.getIdentitatId(getContext()) + "");
        map.put("USER_ID", LoginUtils.getUserId(getContext()));
        map.put("XM", LoginUtils.getUserName(getContext()));
        map.put("XBM", LoginUtils.getXBM(getContext()) + "");
        if (LoginUtils.getType(getContext()) == 1) {
            map.put("XH", LoginUtils.getStudentId(getContext()));
            map.put("YQH", LoginUtils.getYHQ(getContext()));
            map.put("NJH", LoginUtils.getNJH(getContext()));
            map.put("BJDM", LoginUtils.getBJDM(getContext()));
            map.put("SFZJH", LoginUtils.getIdCard(getContext()));
            map.put("KSH", LoginUtils.getKSH(getContext()));
            map.put("BJMC", LoginUtils.getBJMC(getContext()));
        } else if (LoginUtils.getType(getContext()) == 2) {

            map.put("GH", LoginUtils.getGH(getContext()));
            map.put("SF", LoginUtils.getIdentityName(getContext()));
            map.put("DWH", LoginUtils.getDWH(getContext()));
            map.put("DWMC", LoginUtils.getDWMC(getContext()));
        }
        // Status 1000 opens the info center with the user id, 1002 asks the user to set up the
        // circle first, and any other status or an empty body shows a server error; transport
        // failures go to RetrofitNetUtils.isNet.
        AlumnihttpHelper.getInstance().saveInfo(map).enqueue(new Callback<MyHttpResult<initAlumniBean>>() {
            @Override
            public void onResponse(Call<MyHttpResult<initAlumniBean>> call, Response<MyHttpResult<initAlumniBean>> response) {
                if (response.body() != null) {
                    if (response.body().getStatus() == 1000) {
                        Intent intent = new Intent(getContext(), infoCenterActivity.class);
                        intent.putExtra("userId", LoginUtils.getUserId(getContext()));
                        startActivity(intent);
                    } else if (response.body().getStatus() == 1002) {
                        showToast("请前往校园圈页面初始化校园圈信息！");
                    } else {
                        showToast("服务器异常！");
                    }
                } else {
                    showToast("服务器异常！");
                }

            }

            @Override
            public void onFailure(Call<MyHttpResult<initAlumniBean>> call, Throwable t) {
                RetrofitNetUtils.isNet(t, getContext());
            }
        });

    }

    /**
     * 跳转到个人信息
     */
    private void toPersonalInfo() {
        // This check uses getIdentitat, not the getIdentitatId value that initView reads; only
        // value 1 opens the student screen.
        if (LoginUtils.getIdentitat(getActivity()) == 1) {
            Intent intent = new Intent(getActivity(), PersonalInfoActivity.class);
            getActivity().startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), PersonalInfoTeacherActivity.class);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        // Reloading here lets an avatar changed on the personal info screen show on return.
        super.onResume();
        //从缓存刷新头像
        GlideUtils.getheadPortrait(ivAva, getContext());
    }

    /**
     * Set each time showNormalDialog runs and read later by its confirm listener.
     */
    private String token = "";
    IdsLogOutUtil idsLogOutUtil;

    /**
     * Opens a confirm dialog; only the positive button runs the logout sequence, and the negative
     * button does nothing beyond closing it.
     */
    public void showNormalDialog() {
        idsLogOutUtil = new IdsLogOutUtil();
        token = LoginUtils.getJzToken(getContext());

        final AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(getActivity());
        normalDialog.setTitle("提示");
        normalDialog.setMessage("确定退出登录吗?");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The single sign-on logout runs asynchronously and its result is only
                        // logged; the steps below do not wait for it.
                        idsLogOutUtil.sendLogOut(oauthUrl, oauthAppId, token, new IdsLogOutUtil.OnLogOutListener() {
                            @Override
                            public void logOutAction(String result) {
                                Log.e(TAG, "logOutAction: 登出！！！！！ " +result);
                            }
                        });
                        if (!JPushInterface.isPushStopped(MyApplication.getInstance())) {
                            JPushInterface.stopPush(MyApplication.getInstance());
                        }

                        MyApplication.getInstance().exitAllActivity();
                        // Account and login type are read before the editor clears the user
                        // preferences, then handed to LoginUtils.saveNumber after the clear.
                        String number = LoginUtils.getAccount(getContext());

                        int loginType = LoginUtils.getType(getContext());
                        SharedPreferences.Editor localEditor = sharedPreferences.edit();
                        localEditor.clear().commit();

                        LoginUtils.saveNumber(getContext(), number, loginType);
                        LoginUtils.saveIsFirst(getContext(), true);
                        // Resets static state on MainActivity and Contents so the next session
                        // starts from default values.
                        MainActivity.countLocation = 1;
                        Contents.clearAllData();
                        MainActivity.rightStatus = 0;

                        //登出时记录头像缓存时间
                        String logoutTime = "" + TimeUtils.sk_time_current_time();
                        PreferenceUtils.putString(MyApplication.getContext(),
                                "head_cache" + LoginUtils.getIM_ACCOUNT(getContext()), logoutTime);

                        // logout() reads the user and access token from MyApplication, so it runs
                        // before UserSp.clearUserInfo and the logout broadcast.
                        logout();

                        UserSp.getInstance(getContext()).clearUserInfo();
                        LoginHelper.broadcastLogout(getContext());
                        Contents.isLoginOut = true;

                        // The login screen is opened last, after local state has been reset.
                        Intent intent = new Intent(getActivity(), idsLoginActivity.class);
                        startActivity(intent);
                    }
                });
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        // 显示
        normalDialog.show();
    }

    /**
     * 登出接口
     */
    private void logout() {

        // The phone number is sent as an MD5 hash and the area code is fixed at "86".
        HashMap<String, String> params = new HashMap<String, String>();
        String telephone = MyApplication.getInstance().mLoginUser.getTelephone();
        params.put("telephone", Md5Util.toMD5(telephone));
        params.put("userId", MyApplication.getInstance().mLoginUser.getUserId());
        params.put("access_token", MyApplication.getInstance().mAccessToken);
        params.put("appId", AppConfig.sPackageName);
        params.put("areaCode", "86");

        // Both listeners are empty, so success and error are ignored and logout goes on locally
        // either way.
        StringJsonObjectRequest<String> myReq = new StringJsonObjectRequest<String>(
                mConfig.USER_LOGOUT, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }, new StringJsonObjectRequest.Listener<String>() {

            @Override
            public void onResponse(ObjectResult<String> result) {


            }
        }, String.class, params);
        // Tagged with the hosting activity's component name.
        myReq.setTag(getActivity().getComponentName());
        addDefaultRequest(myReq);

    }

    /**
     * Queues the request under HASHCODE, so every request added here is filed with this fragment's
     * key.
     */
    public void addDefaultRequest(Request<?> req) {
        mFastVolley.addDefaultRequest(HASHCODE, req);
    }

    @Override
    public void showToast(String toast) {
        Utils.showShortToast(getContext(), toast);
    }

    /**
     * No action needed here for this interface callback.
     */
    @Override
    public void goDown(String json) {

    }

    /**
     * No action needed here for this interface callback.
     */
    @Override
    public void goDownForce(String json) {

    }

    /**
     * Opens the help page: when Utils.compareLevel returns false it uses the X5 web view,
     * otherwise the plain one; both get the same url and name extras.
     */
    @Override
    public void setLink(String link, String helpName) {
        if (!Utils.compareLevel()) {
            Intent intent = new Intent(getActivity(), WebViewTestX5.class);
            intent.putExtra("url", link);
            intent.putExtra("name", helpName);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), WebViewTest.class);
            intent.putExtra("url", link);
            intent.putExtra("name", helpName);
            startActivity(intent);
        }
    }


    /**
     * Shows a loading dialog, then queries with a body built from 2 when the device has a network;
     * every outcome ends in intentAccount, which dismisses the dialog.
     */
    public void getPasswordTips() {
        Bundle bundle = new Bundle();
        bundle.putString("content", getString(R.string.wait));
        dialog = new loadingDialog();
        dialog.setArguments(bundle);
        dialog.show(getFragmentManager(), "dialog");

        if (SystemUtil.hasNet(getContext())) {

            personalHttp.getInstance().isShowPassword(new getPasswordBody(2)).enqueue(new Callback<MyHttpResult<List<loginPasswordBean>>>() {
                @Override
                public void onResponse(Call<MyHttpResult<List<loginPasswordBean>>> call, Response<MyHttpResult<List<loginPasswordBean>>> response) {
                    if (response.body() != null) {
                        // Only status 1 uses server data, taking the first element of the result
                        // list; other statuses, an empty body, a failed call or no network all
                        // pass null.
                        if (response.body().getStatus() == 1) {
                            intentAccount(response.body().getResult().get(0));
                        } else {
                            intentAccount(null);
                        }
                    } else {
                        intentAccount(null);
                    }
                }

                @Override
                public void onFailure(Call<MyHttpResult<List<loginPasswordBean>>> call, Throwable t) {
                    intentAccount(null);
                }
            });
        } else {
            intentAccount(null);

        }


    }

    /**
     * With a bean the screen gets its isShow, url and open type; with null it gets only isShow set
     * to 2.
     */
    private void intentAccount(loginPasswordBean bean) {
        dialog.dismiss();
        Intent intent = new Intent(getActivity(), AccountAndSecurityActivity.class);
        if (bean != null) {
            intent.putExtra("isShow", bean.getIsShow());
            intent.putExtra("url", bean.getUrl());
            intent.putExtra("openType", bean.getOpendtype());
        } else {
            intent.putExtra("isShow", 2);

        }
        startActivity(intent);
    }
}

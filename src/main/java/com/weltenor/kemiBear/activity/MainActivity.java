/*
 * Runs the app's main screen: a three-tab bottom toolbar that swaps fragments inside
 * R.id.fl_content, a check of the stored login cookie against the server, and a back key that
 * needs a second press to go to the home screen. setContent must run before initData, because
 * initData reads the cookie and the myApplication instance that setContent fills in. Each tab
 * switch opens one FragmentTransaction in ft. It hides every tab fragment created so far, then
 * adds or shows the chosen one, and commits. Fragments are created the first time their tab is
 * chosen and are then reused.
 */
package com.weltenor.kemiBear.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jauker.widget.BadgeView;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.app.MyApplication;
import com.weltenor.kemiBear.base.BaseActivity;
import com.weltenor.kemiBear.base.BaseSharedPreferences;
import com.weltenor.kemiBear.bean.DefaultBean;
import com.weltenor.kemiBear.fragment.Fragment0;
import com.weltenor.kemiBear.fragment.Fragment2;
import com.weltenor.kemiBear.fragment.Fragment3;
import com.weltenor.kemiBear.http.HttpGetDate;
import com.weltenor.kemiBear.updateapp.UpdateAppUtil;
import com.loopj.android.http.RequestParams;
import com.socks.library.KLog;

import java.util.Iterator;
import java.util.List;

import org.apache.http.entity.ByteArrayEntity;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ll_main_toolbar_menu_0, ll_main_toolbar_menu_1, ll_main_toolbar_menu_2;
    private ImageView image_main_toolbar_menu_0, image_main_toolbar_menu_1, image_main_toolbar_menu_2;

    private FragmentManager fm = getSupportFragmentManager();
    /**
     * The transaction being built for the current tab switch. The fragmentXSelected helpers and
     * setSelected only queue work on it, so they must be called between beginTransaction and
     * commit.
     */
    private FragmentTransaction ft;
    private Fragment0 fragment0;
    private Fragment3 fragment3;
    private Fragment2 fragment2;

    /**
     * Time in milliseconds of the last back press that showed the hint. Starting at 0 makes the
     * first press always show the hint.
     */
    private long exitTime = 0;
    private MyApplication myApplication;
    private BadgeView mBadgeView;
    /**
     * Read from the "type" intent extra: 1 opens the second tab, and any other value, including a
     * missing extra, opens the first tab.
     */
    private int type = 0;
    private boolean isActive = false;
    /**
     * Empty means no cookie is stored, and initData then skips the token check.
     */
    private String cookie = "";

    private Context context;
    private BaseSharedPreferences mBaseSharedPreferences;
    private DefaultBean mDefaultBean;

    @Override
    public void setContent() {

        setContentView(R.layout.activity_main);

        // A new instance created here and passed to the constructor of each tab fragment.
        myApplication = new MyApplication();
        context = this;
        mBaseSharedPreferences = new BaseSharedPreferences(getActivity(), BaseSharedPreferences.UserInfo);
        // Defaults to "" when UserInfo holds no cookie.
        cookie = mBaseSharedPreferences.mSharedPreferences.getString(BaseSharedPreferences.COOKIE, "");
    }

    @Override
    public void initData() {
        initView();
        // Opened before a tab is picked so that fragment0Selected or fragment1Selected can add the
        // first fragment. It is committed just below.
        ft = fm.beginTransaction();
        type = getIntent().getIntExtra("type", 0);
        // Type 1 selects the menu_1 tab, which shows fragment3. Otherwise the first tab is shown
        // and the update check also runs, so the check happens only when the screen opens on the
        // first tab.
        if (type == 1) {
            ll_main_toolbar_menu_1.setSelected(true);
            image_main_toolbar_menu_1.setSelected(true);
            fragment1Selected();
        } else {
            ll_main_toolbar_menu_0.setSelected(true);
            image_main_toolbar_menu_0.setSelected(true);
            fragment0Selected();
            UpdateAppUtil.updateApp(this); //判断版本更新


        }
        ft.commit();
        // When the flag is set, a 20 by 20 BadgeView is attached to the third tab's icon with
        // fixed margins, and its text colour comes from R.color.transparent.
        if (MyApplication.isVissRedIcon) {
            mBadgeView = new BadgeView(this);
            ViewGroup.LayoutParams lp = mBadgeView.getLayoutParams();
            lp.width = 20;
            lp.height = 20;
            mBadgeView.setLayoutParams(lp);
            mBadgeView.setTargetView(image_main_toolbar_menu_2);
            mBadgeView.setBadgeMargin(15, 0, 0, 20);
            mBadgeView.setTextColor(getResources().getColor(R.color.transparent));
            mBadgeView.setVisibility(View.VISIBLE);
        }

        // The token check runs only when a cookie is stored. It sends a null entity and empty
        // params with the cookie and the "tokenStatus" tag.
        if (cookie.length() != 0) {
            RequestParams params = new RequestParams();
            ByteArrayEntity entity = null;
            HttpGetDate.getInstance().tokenStatus(getActivity(), entity, cookie, "get", params, new HttpGetDate.OnHttpDataListener() {
                @Override
                public void getHttpData(int httpCode, Object myobObject, String method) {
                    // The listener matches on the tag passed as the last argument, so it handles
                    // only the tokenStatus reply, and only when the HTTP code is successful.
                    if (method.equals("tokenStatus")) {
                        if (httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                            KLog.json(myobObject.toString());

                            mDefaultBean = new Gson().fromJson(myobObject.toString(), DefaultBean.class);

                            // A server code of "0" removes the cookie and the cached profile and
                            // flag keys from UserInfo. Any other code leaves them as they are.
                            if (mDefaultBean.getCode().equals("0")) {
                                mBaseSharedPreferences = new BaseSharedPreferences(getActivity(), BaseSharedPreferences.UserInfo);
                                mBaseSharedPreferences.openEditor();
                                mBaseSharedPreferences.editor.remove(BaseSharedPreferences.COOKIE);
                                mBaseSharedPreferences.editor.remove("headImageUrl");
                                mBaseSharedPreferences.editor.remove("username");
                                mBaseSharedPreferences.editor.remove("mobile");
                                mBaseSharedPreferences.editor.remove("gender");
                                mBaseSharedPreferences.editor.remove("myHome");
                                mBaseSharedPreferences.editor.remove("isFirst");
                                mBaseSharedPreferences.editor.remove("isContainTask");
                                mBaseSharedPreferences.editor.remove("isTicket");
                                mBaseSharedPreferences.closeEditor();
                            }

                        }
                    }
                }
            }, "tokenStatus");
        }
    }

    @Override
    public void initUI() {

    }

    /**
     * Looks up the toolbar views. It must run before initEvent and before any tab is selected,
     * since both use these fields. On API 11 and above it also sets the hide-navigation flag
     * through the first tab's layout.
     */
    public void initView() {
        ll_main_toolbar_menu_0 = (LinearLayout) findViewById(R.id.ll_main_toolbar_menu_0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

            ll_main_toolbar_menu_0.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        ll_main_toolbar_menu_1 = (LinearLayout) findViewById(R.id.ll_main_toolbar_menu_1);
        ll_main_toolbar_menu_2 = (LinearLayout) findViewById(R.id.ll_main_toolbar_menu_2);
        image_main_toolbar_menu_0 = (ImageView) findViewById(R.id.image_main_toolbar_menu_0);
        image_main_toolbar_menu_1 = (ImageView) findViewById(R.id.image_main_toolbar_menu_1);
        image_main_toolbar_menu_2 = (ImageView) findViewById(R.id.image_main_toolbar_menu_2);
    }

    @Override
    public void initEvent() {
        ll_main_toolbar_menu_0.setOnClickListener(this);
        ll_main_toolbar_menu_1.setOnClickListener(this);
        ll_main_toolbar_menu_2.setOnClickListener(this);
    }

    /**
     * Example: tapping the third tab after fragment0 and fragment3 exist clears all six selected
     * states, hides both fragments, then adds fragment2 on this first visit, all in one committed
     * transaction. A view id outside the three cases still commits the hides.
     */
    @Override
    public void onClick(View v) {
        ft = fm.beginTransaction();
        setSelected();
        switch (v.getId()) {
            case R.id.ll_main_toolbar_menu_0:
                ll_main_toolbar_menu_0.setSelected(true);
                image_main_toolbar_menu_0.setSelected(true);
                fragment0Selected();
                break;
            case R.id.ll_main_toolbar_menu_1:
                ll_main_toolbar_menu_1.setSelected(true);
                image_main_toolbar_menu_1.setSelected(true);
                fragment1Selected();
                break;
            case R.id.ll_main_toolbar_menu_2:
                ll_main_toolbar_menu_2.setSelected(true);
                image_main_toolbar_menu_2.setSelected(true);
                fragment2Selected();
                break;
        }
        ft.commit();
    }

    /**
     * Resets every toolbar item to unselected and queues a hide for each fragment already created.
     * It needs ft to be begun first.
     */
    private void setSelected() {
        ll_main_toolbar_menu_0.setSelected(false);
        ll_main_toolbar_menu_1.setSelected(false);
        ll_main_toolbar_menu_2.setSelected(false);
        image_main_toolbar_menu_0.setSelected(false);
        image_main_toolbar_menu_1.setSelected(false);
        image_main_toolbar_menu_2.setSelected(false);

        if (fragment0 != null) {
            ft.hide(fragment0);
        }
        if (fragment3 != null) {
            ft.hide(fragment3);
        }
        if (fragment2 != null) {
            ft.hide(fragment2);
        }
    }

    /**
     * The first call creates the fragment and adds it to fl_content, and later calls only show it.
     * The same instance stays live across tab switches.
     */
    private void fragment0Selected() {
        if (fragment0 == null) {
            fragment0 = new Fragment0(myApplication, MainActivity.this, context);
            ft.add(R.id.fl_content, fragment0);
        } else {
            ft.show(fragment0);
        }
    }

    /**
     * Serves the menu_1 tab, but it creates and shows fragment3.
     */
    private void fragment1Selected() {
        if (fragment3 == null) {
            fragment3 = new Fragment3(myApplication, MainActivity.this, context);
            ft.add(R.id.fl_content, fragment3);
        } else {
            ft.show(fragment3);
        }
    }


    private void fragment2Selected() {
        if (fragment2 == null) {
            fragment2 = new Fragment2(myApplication, MainActivity.this, context);
            ft.add(R.id.fl_content, fragment2);
        } else {
            ft.show(fragment2);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a press counts, so holding the key does not trigger twice.
        // Example: a press at 10000 ms shows the hint and stores 10000. A press at 11500 ms is
        // 1500 ms later, which is not above 2000, so it launches the home screen instead of
        // finishing this activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                String msg1 = "再按一次返回键回到桌面";

                Toast.makeText(this, msg1, Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
            }
            // Back presses are consumed here, and other keys go to the default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // initData builds the tabs anew on every create, so the fragment manager keeps no copies
        // of them to restore.
        outState.remove("android:support:fragments");
    }

    @Override
    protected void onStop() {
        super.onStop();

        // isActive is cleared only when no foreground process carries this package name. It is set
        // again on the next onResume.
        if (!isAppOnForeground()) {
            isActive = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isActive) {
            isActive = true;
        }
    }

    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device

        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        // A null list, or no process that has both this package name and foreground importance,
        // gives false.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        Iterator<ActivityManager.RunningAppProcessInfo> iterator = appProcesses.iterator();
        while (iterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo appProcess = iterator.next();
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }
}

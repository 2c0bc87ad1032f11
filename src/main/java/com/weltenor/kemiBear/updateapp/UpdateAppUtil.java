/*
 * Checks whether a newer build of the app is available. It asks the server for the latest version
 * through HttpGetDate, parses the JSON reply into UpdateAppBean with Gson, and compares its
 * version code with the installed package's versionCode. When the server's code is higher, it sets
 * a shared flag on MyApplication and shows a confirm dialog whose confirm action starts a download
 * through DownloadAppUtils. Results arrive through callbacks, so updateApp returns before any
 * dialog appears.
 */
package com.weltenor.kemiBear.updateapp;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.weltenor.kemiBear.app.MyApplication;
import com.weltenor.kemiBear.bean.UpdateAppBean;
import com.weltenor.kemiBear.customview.ConfirmDialog;
import com.weltenor.kemiBear.customview.feature.Callback;
import com.weltenor.kemiBear.http.HttpGetDate;
import com.weltenor.kemiBear.utils.DBLog;
import com.loopj.android.http.RequestParams;
import com.socks.library.KLog;

import org.apache.http.entity.ByteArrayEntity;

public class UpdateAppUtil {
    /**
     * 获取版本号
     */
    public static int getAPPLocalVersion(Context ctx) {
        // This stays 0 if the package lookup fails, so updateApp treats the install as older than
        // any positive server code.
        int currentVersionCode=0;
        PackageManager manager = ctx.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(ctx.getPackageName(), 0);
            String appVersionName = info.versionName; // 版本名
            currentVersionCode = info.versionCode; // 版本号
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return currentVersionCode;
    }
    public interface VersionCallBack {
        void callBack(int versionCode,String apkUrl,String versionName);
    }
    /**
     * 获取服务器版本
     */
    public static void getAPPServerVersion(final Context activity , final VersionCallBack callBack){
        RequestParams mParamActivity = new RequestParams();
        ByteArrayEntity entity = null;
        // The request sends an empty string, a null entity and empty params. The reply comes back
        // through the listener, tagged "selectVersion".
        HttpGetDate.getInstance().selectVersion(activity, "", entity, "post", mParamActivity, new HttpGetDate.OnHttpDataListener() {
            @Override
            public void getHttpData(int responseCode, Object myobObject, String type) {
                // Only replies tagged "selectVersion" that carry the success code are handled. Any
                // other code produces neither a callback nor a toast.
                if (type.equals("selectVersion")) {
                    if (responseCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                        Gson gson=new Gson();
                        UpdateAppBean mUpdateAppBean = gson.fromJson(myobObject.toString(), UpdateAppBean.class);
                        // A code of "1" means a version payload is present. Its version code
                        // arrives as a string and is parsed to int. Any other code shows the
                        // server's message as a toast.
                        if (mUpdateAppBean.getCode().equals("1")){
                            callBack.callBack(Integer.parseInt(mUpdateAppBean.getResult().getVersionCode()),mUpdateAppBean.getResult().getUploadUrl(),mUpdateAppBean.getResult().getVersionName());
                        }else {
                            DBLog.showToast(mUpdateAppBean.getMes(),activity);
                        }
                    }
                }
            }
        },"selectVersion");
    }

    /**
     * 应用更新提示
     */
    public static void updateApp(final Context context){
        getAPPServerVersion(context, new VersionCallBack() {
            @Override
            public void callBack(int versionCode,final String apkurl,final String versionName) {
                // For example, a server code of 12 against a local 11 shows the dialog, while a
                // server code of 0 or 11 does nothing.
                if (versionCode>0&&versionCode>getAPPLocalVersion(context)){
                    // The flag is set whenever a newer version is found, before and independent of
                    // the user's answer.
                    MyApplication.isVissRedIcon=true;
                    ConfirmDialog dialog=new ConfirmDialog(context, new Callback() {
                        @Override
                        public void callback() {
                            String apkPath = apkurl;
                            KLog.i(apkPath);
                            // The APK is saved as "kmBear.apk", and the last argument is a title
                            // built from the server's version name.
                            DownloadAppUtils.downloadForAutoInstall(context,apkPath,"kmBear.apk","科米熊V"+versionName);
                        }
                    });
                    dialog.setContent("发现新版本:V"+versionName+"\n是否下载更新?");
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
        });
    }
}

/*
 * Shares one ShareBean, taken from the launching intent's "data" extra, to WeChat chat, WeChat
 * timeline, Weibo, QQ or Qzone. setContent widens the window and creates the three SDK clients.
 * initData reads the bean and downloads its icon on a worker thread, handing the bitmap to the
 * main thread through a Handler. onViewClicked builds the chosen platform's request from the bean
 * and that bitmap. Weibo answers through onNewIntent into onResponse, and QQ answers through
 * onActivityResult into ShareListener; both show a toast and close the screen with goBackbottom.
 */
package com.weltenor.kemiBear.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.app.ActivityUtils;
import com.weltenor.kemiBear.base.BaseActivity;
import com.weltenor.kemiBear.bean.ShareBean;
import com.weltenor.kemiBear.utils.DBLog;
import com.lidroid.xutils.util.LogUtils;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.socks.library.KLog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends BaseActivity implements IWeiboHandler.Response{

    @BindView(R.id.share_weixin)
    LinearLayout mShareWeixin;
    @BindView(R.id.share_friend)
    LinearLayout mShareFriend;
    @BindView(R.id.share_sina)
    LinearLayout mShareSina;
    @BindView(R.id.share_qq)
    LinearLayout mShareQq;
    @BindView(R.id.share_qzone)
    LinearLayout mShareQzone;
    @BindView(R.id.cancel)
    Button mCancel;
    @BindView(R.id.ll)
    LinearLayout mLl;
    @BindView(R.id.no_app)
    TextView mNoApp;
    @BindView(R.id.activity_share)
    RelativeLayout mActivityShare;
    private Tencent mTencent;
    private IWeiboShareAPI mWeiboShareAPI;
    /**
     * The same id both creates and registers the WeChat client, so the two calls must agree.
     */
    private static final String appid = "YOUR_WECHAT_APP_ID";
    private IWXAPI iwxapi; //微信分享
    private ShareListener shareListener; //qq分享
    private ShareBean mShareBean;
    /**
     * Shared between the download and the click handler, but written only on the main thread by
     * handle, so the click code never sees a half-set value.
     */
    private Bitmap bmp;

    /**
     * The image is loaded off the UI thread and handed over here, so bmp stays null until message
     * 0 arrives. A share tapped before then, or after a failed download, goes without a thumbnail.
     */
    private Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // A failed download posts a null obj, which leaves bmp null exactly as if
                    // nothing had loaded.
                    bmp = (Bitmap) msg.obj;
                    break;
            }
        }
    };

    @Override
    public void setContent() {
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);

        WindowManager manager = getWindowManager();
        Display d = manager.getDefaultDisplay(); // 获取屏幕宽、高度
        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Multiplying by 1 keeps the display width unchanged, so the window spans the full screen
        // width.
        lp.width = d.getWidth() * 1; // 设置宽度
        getWindow().setAttributes(lp);

        iwxapi = WXAPIFactory.createWXAPI(this, appid);
        iwxapi.registerApp(appid);

        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);

        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        mWeiboShareAPI.registerApp();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The Weibo client returns its result by relaunching this activity with a new intent;
        // handleWeiboResponse reads it and calls onResponse on this.
        mWeiboShareAPI.handleWeiboResponse(intent, this);
    }

    @Override
    public void initData() {
        // The caller must put a ShareBean under "data"; without it, mShareBean is null and the
        // toString call below throws.
        mShareBean = getIntent().getParcelableExtra("data");
        KLog.i("------->"+mShareBean.toString());
        //下载图片
        new Thread(new Runnable() {
            @Override
            public void run() {
                // With no icon no message is posted, bmp stays null, and the WeChat and Weibo
                // shares go out without a thumbnail.
                if (mShareBean.getIcon() != null) {
                    // Kept in a local that shadows the field, so the worker thread never writes
                    // bmp directly; the handler does that on the main thread.
                    Bitmap bmp = GetLocalOrNetBitmap("http://image.share-app.example/" + mShareBean.getIcon());
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = bmp;
                    // handle was created on the main thread when the activity was built, so
                    // handleMessage runs there.
                    handle.sendMessage(msg);
                }
            }
        }).start();
    }

    @Override
    public void initUI() {

    }

    /**
     * 空白点退出
     */
    @Override
    public void initEvent() {
        // Tapping the root layout around the panel closes the screen the same way cancel does.
        mActivityShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.goBackbottom(ShareActivity.this);
            }
        });
    }

    /**
     * 返回按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reacting only to the first key-down keeps a held back key from firing repeatedly, and
        // returning true replaces the default finish with goBackbottom.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            ActivityUtils.goBackbottom(ShareActivity.this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.share_weixin, R.id.share_friend, R.id.share_sina, R.id.share_qq, R.id.share_qzone, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share_weixin:
                // When WeChat is missing, the option list is swapped for the no-app text and the
                // screen stays open; the else branch restores the list if an earlier check hid it.
                if (!iwxapi.isWXAppInstalled()) {
                    mLl.setVisibility(View.GONE);
                    mNoApp.setVisibility(View.VISIBLE);
                    return;
                } else {
                    mLl.setVisibility(View.VISIBLE);
                    mNoApp.setVisibility(View.GONE);
                }
                WXWebpageObject webpageObject = new WXWebpageObject();
                webpageObject.webpageUrl = mShareBean.getUrl();
                WXMediaMessage msg = new WXMediaMessage(webpageObject);
                msg.description = mShareBean.getDetail();
                msg.title = mShareBean.getTitle();
                // The thumbnail is a 120×120 filtered copy of the icon, or null when no bitmap has
                // arrived.
                msg.setThumbImage(bmp == null ? null : Bitmap.createScaledBitmap(bmp, 120, 120, true));
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The tag plus the current milliseconds gives each request its own id, such as
                // "webpageObject" followed by the millisecond count.
                req.transaction = buildTransaction("webpageObject");
                req.message = msg;
                // WXSceneSession targets a chat; the next branch uses WXSceneTimeline for the
                // timeline.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                iwxapi.sendReq(req);
                // The activity closes right after handing off the request; no WeChat result is
                // awaited here.
                finish();
                break;
            case R.id.share_friend:
                if (!iwxapi.isWXAppInstalled()) {
                    mLl.setVisibility(View.GONE);
                    mNoApp.setVisibility(View.VISIBLE);
                    return;
                } else {
                    mLl.setVisibility(View.VISIBLE);
                    mNoApp.setVisibility(View.GONE);
                }
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = mShareBean.getUrl();
                WXMediaMessage wxMediaMessage = new WXMediaMessage(webpage);
                wxMediaMessage.description = mShareBean.getDetail();
                wxMediaMessage.title = mShareBean.getTitle();
                wxMediaMessage.setThumbImage(bmp == null ? null : Bitmap.createScaledBitmap(bmp, 120, 120, true));
                SendMessageToWX.Req circlereq = new SendMessageToWX.Req();
                circlereq.transaction = buildTransaction("webpage");
                circlereq.message = wxMediaMessage;
                circlereq.scene = SendMessageToWX.Req.WXSceneTimeline;
                iwxapi.sendReq(circlereq);
                finish();

                break;
            case R.id.share_sina:
                WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                ImageObject imageObject = new ImageObject();
                imageObject.setImageObject(bmp == null ? null : Bitmap.createScaledBitmap(bmp,400, 400, false));

                TextObject textobj = new TextObject();
                // Title and detail are joined by one space, so "A" and "B" become "A B".
                textobj.text = mShareBean.getTitle()+" "+mShareBean.getDetail();
                WebpageObject webpageObject1 = new WebpageObject();
                webpageObject1.setThumbImage(bmp == null ? null : Bitmap.createScaledBitmap(bmp, 120, 120, true));
                webpageObject1.title = mShareBean.getTitle();
                webpageObject1.description = mShareBean.getDetail();
                webpageObject1.actionUrl =mShareBean.getUrl();
                webpageObject1.defaultText = mShareBean.getTitle();
                webpageObject1.schema =   mShareBean.getId();
                webpageObject1.identify = mShareBean.getTitle();



                weiboMessage.mediaObject = webpageObject1;
                weiboMessage.textObject = textobj;

                SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
                request.transaction = String.valueOf(System.currentTimeMillis());
                request.multiMessage = weiboMessage;
                // This branch has no installed-client check and does not finish; the screen stays
                // open until onResponse closes it.
                mWeiboShareAPI.sendRequest(this,request);


                break;
            case R.id.share_qq:
                if (!isQQClientAvailable(this)) {
                    mLl.setVisibility(View.GONE);
                    mNoApp.setVisibility(View.VISIBLE);
                    return;
                } else {
                    mLl.setVisibility(View.VISIBLE);
                    mNoApp.setVisibility(View.GONE);
                }
                Bundle params = new Bundle();
                params.putInt("req_type", 1);
                params.putString("title", mShareBean.getTitle());//必填
                params.putString("summary", mShareBean.getDetail());//选填
                params.putString("targetUrl", mShareBean.getUrl());//必填
                // QQ gets the icon as a URL rather than bmp, so this share does not wait on the
                // download.
                params.putString("imageUrl", "http://image.share-app.example/" + mShareBean.getIcon());//图片地址
                shareListener = new ShareListener();
                mTencent.shareToQQ(this, params, shareListener);

                break;
            case R.id.share_qzone:
                if (!isQQClientAvailable(this)) {
                    mLl.setVisibility(View.GONE);
                    mNoApp.setVisibility(View.VISIBLE);
                    return;
                }
                Bundle param = new Bundle();
                ArrayList<String> imgs = new ArrayList<String>();
                // Qzone takes a list of image URLs; here it holds just the icon's URL.
                imgs.add(0, "http://image.share-app.example/" + mShareBean.getIcon());
                param.putString("req_type", "audio_url");
                param.putString("title", mShareBean.getTitle());
                param.putString("summary", mShareBean.getDetail());
                param.putString("targetUrl", mShareBean.getUrl());
                param.putStringArrayList("imageUrl", imgs);
                shareListener = new ShareListener();
                mTencent.shareToQzone(this, param, shareListener);
                break;

            case R.id.cancel:
                ActivityUtils.goBackbottom(ShareActivity.this);
                break;
        }
    }

    /**
     * Opens the URL, copies the whole body into memory and decodes it. It returns null on any
     * IOException or when the bytes are not a decodable image. Because it does network I/O, it is
     * called from the worker thread in initData.
     */
    public static Bitmap GetLocalOrNetBitmap(String path) {
        Bitmap bitmap = null;
        InputStream in = null;
        BufferedOutputStream out = null;
        try {
            in = new BufferedInputStream(new URL(path).openStream(), 1024);
            final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
            out = new BufferedOutputStream(dataStream, 1024);
            copy(in, out);
            // The flush pushes the last buffered bytes (up to 1024) into dataStream; without it,
            // toByteArray could miss the tail of the image.
            out.flush();
            byte[] data = dataStream.toByteArray();
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] b = new byte[1024];
        int read;
        // read returns -1 only at end of stream, so the loop copies every byte in chunks of up to
        // 1024.
        while ((read = in.read(b)) != -1) {
            out.write(b, 0, read);
        }
    }


    private String buildTransaction(final String type) {
        // A null type yields just the millisecond count; otherwise the count is appended to the
        // type.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        // Scans every installed package, logging each name, and matches either QQ package name
        // regardless of case.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                LogUtils.e("pn = " + pn);
                if (pn.equalsIgnoreCase("com.tencent.qqlite") || pn.equalsIgnoreCase("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }



    @Override
    public void onResponse(BaseResponse baseResponse) {
        // Codes 0, 1 and 2 each show their toast and close the screen; any other code, or a null
        // response, leaves the screen open.
        if(baseResponse!= null){
            switch (baseResponse.errCode) {
                case 0:
                    DBLog.showToast("分享成功",this);
                    ActivityUtils.goBackbottom(ShareActivity.this);
                    break;
                case 1:
                    DBLog.showToast("分享取消",this);
                    ActivityUtils.goBackbottom(ShareActivity.this);
                    break;
                case 2:
                    DBLog.showToast("分享出错",this);
                    ActivityUtils.goBackbottom(ShareActivity.this);
                    break;
            }
        }
    }



    /**
     * Every outcome of a QQ or Qzone share shows a toast and then closes the screen.
     */
    private class ShareListener implements IUiListener {
        @Override
        public void onCancel() {
            DBLog.showToast("分享取消",ShareActivity.this);
            ActivityUtils.goBackbottom(ShareActivity.this);
        }

        @Override
        public void onComplete(Object arg0) {
            DBLog.showToast("分享成功",ShareActivity.this);
            ActivityUtils.goBackbottom(ShareActivity.this);

        }

        @Override
        public void onError(UiError arg0) {
            DBLog.showToast("分享出错",ShareActivity.this);
            ActivityUtils.goBackbottom(ShareActivity.this);
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareListener myListener =new ShareListener();
        // The QQ client reports back through onActivityResult; a fresh listener here gives the
        // same toast-and-close handling whether or not the shareListener field is set.
        Tencent.onActivityResultData(requestCode, resultCode, data, myListener);
    }
}

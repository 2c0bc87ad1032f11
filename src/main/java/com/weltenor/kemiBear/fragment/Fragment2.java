package com.weltenor.kemiBear.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jauker.widget.BadgeView;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.activity.AboutUsActivity;
import com.weltenor.kemiBear.activity.LinkmanActivity;
import com.weltenor.kemiBear.activity.LoginActivity;
import com.weltenor.kemiBear.activity.MyActivityActivity;
import com.weltenor.kemiBear.activity.MyCollectActivity;
import com.weltenor.kemiBear.activity.MyCommentActivity;
import com.weltenor.kemiBear.activity.MyMessageActivity;
import com.weltenor.kemiBear.activity.MyTaskActivity;
import com.weltenor.kemiBear.activity.SuggestionActivity;
import com.weltenor.kemiBear.activity.UserInfoActivity;
import com.weltenor.kemiBear.app.ActivityUtils;
import com.weltenor.kemiBear.app.MyApplication;
import com.weltenor.kemiBear.base.BaseFragment;
import com.weltenor.kemiBear.base.BaseSharedPreferences;
import com.weltenor.kemiBear.bean.MessageNumberBean;
import com.weltenor.kemiBear.http.HttpGetDate;
import com.weltenor.kemiBear.utils.DBLog;
import com.weltenor.kemiBear.views.CircleImageView;
import com.loopj.android.http.RequestParams;
import com.socks.library.KLog;

/**
 * 描述  $我的
 */

public class Fragment2 extends BaseFragment{

    @BindView(R.id.go_login)
    Button mGoLogin;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.go_editor)
    Button mGoEditor;
    @BindView(R.id.my_activity)
    LinearLayout mMyActivity;
    @BindView(R.id.linkman)
    LinearLayout mLinkman;
    @BindView(R.id.my_collect)
    LinearLayout mMyCollect;
    @BindView(R.id.my_comment)
    LinearLayout mMyComment;
    @BindView(R.id.my_message)
    LinearLayout mMyMessage;
    @BindView(R.id.opinion)
    LinearLayout mOpinion;
    @BindView(R.id.about_us)
    LinearLayout mAboutUs;
    @BindView(R.id.my_icon)
    CircleImageView mMyIcon;
    private String cookie = "";
    private String name;
    private String gender;
    private String mobile;
    private BaseSharedPreferences mBaseSharedPreferences;
    @BindView(R.id.my_task)
    LinearLayout mMyTask;
    @BindView(R.id.sex)
    ImageView mSex;
    @BindView(R.id.ll_name)
    LinearLayout mLlName;
    private String headImageUrl;
    @BindView(R.id.no_pay)
    TextView mNoPay;
    @BindView(R.id.no_sign)
    TextView mNoSign;
    @BindView(R.id.no_evaluate)
    TextView mNoEvaluate;
    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.refund)
    TextView mRefund;
    private BadgeView mBadgeView,mBadgeView1;
    private String myHome;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    private MessageNumberBean mMessageNumberBean;

    public Fragment2(MyApplication application, Activity activity, Context mContext) {
        super(application, activity, mContext);
    }

    /** Used by the system when it restores the fragment. */
    public Fragment2() {
        this(null, null, null);
    }

    @Override
    public void setContent() {
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_fragment2, null);
        ButterKnife.bind(this, mView);
        mBaseSharedPreferences=new BaseSharedPreferences(getActivity(),BaseSharedPreferences.UserInfo);
        name = mBaseSharedPreferences.mSharedPreferences.getString("username", "");
        cookie = mBaseSharedPreferences.mSharedPreferences.getString(BaseSharedPreferences.COOKIE, "");
        headImageUrl=mBaseSharedPreferences.mSharedPreferences.getString("headImageUrl","");
        myHome=mBaseSharedPreferences.mSharedPreferences.getString("myHome","");
        mobile=mBaseSharedPreferences.mSharedPreferences.getString("mobile","");
        gender=mBaseSharedPreferences.mSharedPreferences.getString("gender","");
        mBadgeView1 = new BadgeView(getActivity());

    }
    /**初始化数据*/
    @Override
    public void initData() {

        if(cookie.length()!=0) {
            RequestParams mParamActivity=new RequestParams();
            HttpGetDate.getInstance().newNotiCount(getActivity(), cookie, null, "get", mParamActivity, new HttpGetDate.OnHttpDataListener() {
                @Override
                public void getHttpData(int httpCode, Object myobObject, String method) {
                    if (method.equals("newNotiCount") && httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                        KLog.json(myobObject.toString());
                        Gson gson = new Gson();
                        mMessageNumberBean = gson.fromJson(myobObject.toString(), MessageNumberBean.class);
                        if(mMessageNumberBean.getCode().equals("1")) {
                            if(mMessageNumberBean.getResult().getContentCount() > 0) {
                                ViewGroup.LayoutParams lp = mBadgeView1.getLayoutParams();
                                lp.width = 20;
                                lp.height = 20;
                                mBadgeView1.setLayoutParams(lp);
                                mBadgeView1.setTargetView(mTvMessage);
                                mBadgeView1.setBadgeGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                                mBadgeView1.setTextColor(mBadgeView1.getResources().getColor(R.color.transparent));
                                mBadgeView1.setVisibility(View.VISIBLE);
                            }else{
                                mBadgeView1.setVisibility(View.GONE);
                            }
                        }else {
                            DBLog.showToast(mMessageNumberBean.getMes(),getActivity());
                        }
                    }
                }
            },"newNotiCount");
        }

    }

    @Override
    public void initUI() {

        if (cookie.length() != 0) {
            mGoLogin.setVisibility(View.GONE);
            mGoEditor.setVisibility(View.VISIBLE);
            mUserName.setVisibility(View.VISIBLE);
            mLlName.setVisibility(View.VISIBLE);

            mUserName.setText( name + " ");
            MyApplication.getInstance().showImage("http://image.app.example/" + headImageUrl, mMyIcon);

            if (gender.equals("男")) {
                mSex.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.boy));
            } else {
                mSex.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.girl));
            }

            //完善个人基本信息
            if (name.length() == 0 || gender.length() == 0 || mobile.length() == 0 || myHome.length() == 0) {
                mGoEditor.setVisibility(View.VISIBLE);
            } else {
                mGoEditor.setVisibility(View.GONE);
            }

        } else {
            mGoLogin.setVisibility(View.VISIBLE);
            mGoEditor.setVisibility(View.GONE);
            mUserName.setVisibility(View.GONE);
            mLlName.setVisibility(View.GONE);
            mSex.setVisibility(View.GONE);
        }

        //红点提示
        if (MyApplication.isVissRedIcon){
            mBadgeView = new BadgeView(getActivity());
            ViewGroup.LayoutParams lp = mBadgeView.getLayoutParams();
            lp.width = 20;
            lp.height = 20;
            mBadgeView.setLayoutParams(lp);
            mBadgeView.setTargetView(mAboutUs);
            mBadgeView.setBadgeMargin(0, 20, 25, 15);
            mBadgeView.setTextColor(getResources().getColor(R.color.transparent));
            mBadgeView.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void initEvent() {
        mMyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!cookie.isEmpty()) {
                    ActivityUtils.next(getActivity(), UserInfoActivity.class);
                } else {
                    ActivityUtils.next(getActivity(), LoginActivity.class);
                }
            }
        });

        mMyTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cookie.isEmpty()) {
                    ActivityUtils.next(getActivity(), LoginActivity.class);
                } else{
                    ActivityUtils.next(getActivity(),MyTaskActivity.class);
                }
            }
        });

        mNoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cookie.isEmpty())
                    ActivityUtils.next(getActivity(),LoginActivity.class);
                else {
                    Bundle bundle=new Bundle();
                    bundle.putInt("page",0);
                    ActivityUtils.next(getActivity(), MyActivityActivity.class,bundle);
                }

            }
        });

        mNoSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cookie.isEmpty())
                    ActivityUtils.next(getActivity(),LoginActivity.class);
                else{
                    Bundle bundle=new Bundle();
                    bundle.putInt("page",1);
                    ActivityUtils.next(getActivity(), MyActivityActivity.class,bundle);
                }

            }
        });

        mNoEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cookie.isEmpty())
                    ActivityUtils.next(getActivity(),LoginActivity.class);
                else{
                    Bundle bundle=new Bundle();
                    bundle.putInt("page",2);
                    ActivityUtils.next(getActivity(), MyActivityActivity.class,bundle);
                }

            }
        });

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cookie.isEmpty())
                    ActivityUtils.next(getActivity(),LoginActivity.class);
                else{
                    Bundle bundle=new Bundle();
                    bundle.putInt("page",3);
                    ActivityUtils.next(getActivity(), MyActivityActivity.class,bundle);
                }

            }
        });

        mRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cookie.isEmpty())
                    ActivityUtils.next(getActivity(),LoginActivity.class);
                else{
                    Bundle bundle=new Bundle();
                    bundle.putInt("page",4);
                    ActivityUtils.next(getActivity(), MyActivityActivity.class,bundle);
                }
            }
        });

        mMyCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (cookie.isEmpty()){
                    ActivityUtils.next(getActivity(), LoginActivity.class);
                }else {
                    ActivityUtils.next(getActivity(),MyCollectActivity.class);
                }

            }
        });

        mMyComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cookie.isEmpty()){
                    ActivityUtils.next(getActivity(),LoginActivity.class);
                }else {
                    ActivityUtils.next(getActivity(),MyCommentActivity.class);
                }
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick({R.id.go_login, R.id.go_editor, R.id.linkman,  R.id.my_message,  R.id.opinion, R.id.about_us})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_login:
                ActivityUtils.next(getActivity(), LoginActivity.class);
                break;
            case R.id.go_editor:
                ActivityUtils.next(getActivity(), UserInfoActivity.class);
                break;
            case R.id.linkman:
                if (!cookie.isEmpty()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "0");
                    ActivityUtils.next(getActivity(), LinkmanActivity.class, bundle);
                } else {
                    ActivityUtils.next(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.my_message:  //消息

                if (!cookie.isEmpty()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "0");
                    ActivityUtils.next(getActivity(), MyMessageActivity.class, bundle);
                } else {
                    ActivityUtils.next(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.opinion:   //意见反馈
                ActivityUtils.next(getActivity(), SuggestionActivity.class);
                break;
            case R.id.about_us:  //关于我们
                ActivityUtils.next(getActivity(), AboutUsActivity.class);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        mBaseSharedPreferences=new BaseSharedPreferences(getActivity(),BaseSharedPreferences.UserInfo);
        name = mBaseSharedPreferences.mSharedPreferences.getString("username", "");
        KLog.i(name);
        gender=mBaseSharedPreferences.mSharedPreferences.getString("gender","");
        myHome=mBaseSharedPreferences.mSharedPreferences.getString("myHome","");
        mobile=mBaseSharedPreferences.mSharedPreferences.getString("mobile","");
        cookie = mBaseSharedPreferences.mSharedPreferences.getString(BaseSharedPreferences.COOKIE, "");
        headImageUrl=mBaseSharedPreferences.mSharedPreferences.getString("headImageUrl","");

        if (cookie.length() != 0) {
            mGoLogin.setVisibility(View.GONE);
            mGoEditor.setVisibility(View.VISIBLE);
            mUserName.setVisibility(View.VISIBLE);

            mUserName.setText( name + " ");
            mLlName.setVisibility(View.VISIBLE);

            if (gender.length() == 0) {
                mSex.setVisibility(View.GONE);
            } else {
                mSex.setVisibility(View.VISIBLE);
            }

            MyApplication.getInstance().showImage("http://image.app.example/" + headImageUrl, mMyIcon);

            if (gender.equals("男")) {
                mSex.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.boy));
            } else {
                mSex.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.girl));
            }

            //完善个人基本信息
            if (name.length() == 0 || gender.length() == 0 || mobile.length() == 0 || myHome.length() == 0) {
                mGoEditor.setVisibility(View.VISIBLE);
            } else {
                mGoEditor.setVisibility(View.GONE);
            }

        } else {
            mGoLogin.setVisibility(View.VISIBLE);
            mGoEditor.setVisibility(View.GONE);
            mUserName.setVisibility(View.GONE);
            mSex.setVisibility(View.GONE);
            mLlName.setVisibility(View.GONE);
            MyApplication.getInstance().showImage("http://image.app.example/" + headImageUrl, mMyIcon);
        }

        if(cookie.length()!=0) {
            RequestParams mParamActivity=new RequestParams();
            HttpGetDate.getInstance().newNotiCount(getActivity(), cookie, null, "get", mParamActivity, new HttpGetDate.OnHttpDataListener() {
                @Override
                public void getHttpData(int httpCode, Object myobObject, String method) {
                    if (method.equals("newNotiCount") && httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                        KLog.json(myobObject.toString());
                        Gson gson = new Gson();
                        mMessageNumberBean = gson.fromJson(myobObject.toString(), MessageNumberBean.class);
                        if(mMessageNumberBean.getCode().equals("1")) {
                            if(mMessageNumberBean.getResult().getContentCount() > 0) {
                                ViewGroup.LayoutParams lp = mBadgeView1.getLayoutParams();
                                lp.width= 20;
                                lp.height= 20;
                                mBadgeView1.setLayoutParams(lp);
                                mBadgeView1.setTargetView(mTvMessage);
                                mBadgeView1.setBadgeGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                                mBadgeView1.setTextColor(mBadgeView1.getResources().getColor(R.color.transparent));
                                mBadgeView1.setVisibility(View.VISIBLE);
                            }else{
                                mBadgeView1.setVisibility(View.GONE);
                            }
                        }else {
                            DBLog.showToast(mMessageNumberBean.getMes(),getActivity());
                        }
                    }
                }
            },"newNotiCount");
        }
    }
}

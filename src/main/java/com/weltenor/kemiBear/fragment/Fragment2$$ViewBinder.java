package com.weltenor.kemiBear.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.views.CircleImageView;

public class Fragment2$$ViewBinder<T extends Fragment2> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = (View) finder.findRequiredView(source, R.id.go_login, "field 'mGoLogin' and method 'onClick'");
        target.mGoLogin = (Button) finder.castView(view, R.id.go_login, "field 'mGoLogin'");
        unbinder.goLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
        target.mUserName = (TextView) finder.castView(view, R.id.user_name, "field 'mUserName'");
        view = (View) finder.findRequiredView(source, R.id.go_editor, "field 'mGoEditor' and method 'onClick'");
        target.mGoEditor = (Button) finder.castView(view, R.id.go_editor, "field 'mGoEditor'");
        unbinder.goEditorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.my_activity, "field 'mMyActivity'");
        target.mMyActivity = (LinearLayout) finder.castView(view, R.id.my_activity, "field 'mMyActivity'");
        view = (View) finder.findRequiredView(source, R.id.linkman, "field 'mLinkman' and method 'onClick'");
        target.mLinkman = (LinearLayout) finder.castView(view, R.id.linkman, "field 'mLinkman'");
        unbinder.linkmanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.my_message, "field 'mMyMessage' and method 'onClick'");
        target.mMyMessage = (LinearLayout) finder.castView(view, R.id.my_message, "field 'mMyMessage'");
        unbinder.myMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.opinion, "field 'mOpinion' and method 'onClick'");
        target.mOpinion = (LinearLayout) finder.castView(view, R.id.opinion, "field 'mOpinion'");
        unbinder.opinionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.about_us, "field 'mAboutUs' and method 'onClick'");
        target.mAboutUs = (LinearLayout) finder.castView(view, R.id.about_us, "field 'mAboutUs'");
        unbinder.aboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.my_icon, "field 'mMyIcon'");
        target.mMyIcon = (CircleImageView) finder.castView(view, R.id.my_icon, "field 'mMyIcon'");
        view = (View) finder.findRequiredView(source, R.id.sex, "field 'mSex'");
        target.mSex = (ImageView) finder.castView(view, R.id.sex, "field 'mSex'");
        view = (View) finder.findRequiredView(source, R.id.ll_name, "field 'mLlName'");
        target.mLlName = (LinearLayout) finder.castView(view, R.id.ll_name, "field 'mLlName'");
        view = (View) finder.findRequiredView(source, R.id.my_task, "field 'mMyTask'");
        target.mMyTask = (LinearLayout) finder.castView(view, R.id.my_task, "field 'mMyTask'");
        view = (View) finder.findRequiredView(source, R.id.no_pay, "field 'mNoPay'");
        target.mNoPay = (TextView) finder.castView(view, R.id.no_pay, "field 'mNoPay'");
        view = (View) finder.findRequiredView(source, R.id.no_sign, "field 'mNoSign'");
        target.mNoSign = (TextView) finder.castView(view, R.id.no_sign, "field 'mNoSign'");
        view = (View) finder.findRequiredView(source, R.id.no_evaluate, "field 'mNoEvaluate'");
        target.mNoEvaluate = (TextView) finder.castView(view, R.id.no_evaluate, "field 'mNoEvaluate'");
        view = (View) finder.findRequiredView(source, R.id.cancel, "field 'mCancel'");
        target.mCancel = (TextView) finder.castView(view, R.id.cancel, "field 'mCancel'");
        view = (View) finder.findRequiredView(source, R.id.refund, "field 'mRefund'");
        target.mRefund = (TextView) finder.castView(view, R.id.refund, "field 'mRefund'");
        view = (View) finder.findRequiredView(source, R.id.my_collect, "field 'mMyCollect'");
        target.mMyCollect = (LinearLayout) finder.castView(view, R.id.my_collect, "field 'mMyCollect'");
        view = (View) finder.findRequiredView(source, R.id.my_comment, "field 'mMyComment'");
        target.mMyComment = (LinearLayout) finder.castView(view, R.id.my_comment, "field 'mMyComment'");
        view = (View) finder.findRequiredView(source, R.id.tv_message, "field 'mTvMessage'");
        target.mTvMessage = (TextView) finder.castView(view, R.id.tv_message, "field 'mTvMessage'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends Fragment2> implements Unbinder {
        private T target;
        View goLoginView;
        View goEditorView;
        View linkmanView;
        View myMessageView;
        View opinionView;
        View aboutUsView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            goLoginView.setOnClickListener(null);
            target.mGoLogin = null;
            target.mUserName = null;
            goEditorView.setOnClickListener(null);
            target.mGoEditor = null;
            target.mMyActivity = null;
            linkmanView.setOnClickListener(null);
            target.mLinkman = null;
            myMessageView.setOnClickListener(null);
            target.mMyMessage = null;
            opinionView.setOnClickListener(null);
            target.mOpinion = null;
            aboutUsView.setOnClickListener(null);
            target.mAboutUs = null;
            target.mMyIcon = null;
            target.mSex = null;
            target.mLlName = null;
            target.mMyTask = null;
            target.mNoPay = null;
            target.mNoSign = null;
            target.mNoEvaluate = null;
            target.mCancel = null;
            target.mRefund = null;
            target.mMyCollect = null;
            target.mMyComment = null;
            target.mTvMessage = null;
        }
    }
}

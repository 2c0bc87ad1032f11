package com.weltenor.kemiBear.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.weltenor.kemiBear.R;

public class Fragment2$$ViewBinder<T extends Fragment2> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.go_login, "field 'mGoLogin' and method 'onClick'");
        target.mGoLogin = finder.castView(view, R.id.go_login, "field 'mGoLogin'");
        unbinder.goLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
        target.mUserName = finder.castView(view, R.id.user_name, "field 'mUserName'");
        view = finder.findRequiredView(source, R.id.go_editor, "field 'mGoEditor' and method 'onClick'");
        target.mGoEditor = finder.castView(view, R.id.go_editor, "field 'mGoEditor'");
        unbinder.goEditorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.my_activity, "field 'mMyActivity'");
        target.mMyActivity = finder.castView(view, R.id.my_activity, "field 'mMyActivity'");
        view = finder.findRequiredView(source, R.id.linkman, "field 'mLinkman' and method 'onClick'");
        target.mLinkman = finder.castView(view, R.id.linkman, "field 'mLinkman'");
        unbinder.linkmanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.my_message, "field 'mMyMessage' and method 'onClick'");
        target.mMyMessage = finder.castView(view, R.id.my_message, "field 'mMyMessage'");
        unbinder.myMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.opinion, "field 'mOpinion' and method 'onClick'");
        target.mOpinion = finder.castView(view, R.id.opinion, "field 'mOpinion'");
        unbinder.opinionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.about_us, "field 'mAboutUs' and method 'onClick'");
        target.mAboutUs = finder.castView(view, R.id.about_us, "field 'mAboutUs'");
        unbinder.aboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.my_icon, "field 'mMyIcon'");
        target.mMyIcon = finder.castView(view, R.id.my_icon, "field 'mMyIcon'");
        view = finder.findRequiredView(source, R.id.sex, "field 'mSex'");
        target.mSex = finder.castView(view, R.id.sex, "field 'mSex'");
        view = finder.findRequiredView(source, R.id.ll_name, "field 'mLlName'");
        target.mLlName = finder.castView(view, R.id.ll_name, "field 'mLlName'");
        view = finder.findRequiredView(source, R.id.my_task, "field 'mMyTask'");
        target.mMyTask = finder.castView(view, R.id.my_task, "field 'mMyTask'");
        view = finder.findRequiredView(source, R.id.no_pay, "field 'mNoPay'");
        target.mNoPay = finder.castView(view, R.id.no_pay, "field 'mNoPay'");
        view = finder.findRequiredView(source, R.id.no_sign, "field 'mNoSign'");
        target.mNoSign = finder.castView(view, R.id.no_sign, "field 'mNoSign'");
        view = finder.findRequiredView(source, R.id.no_evaluate, "field 'mNoEvaluate'");
        target.mNoEvaluate = finder.castView(view, R.id.no_evaluate, "field 'mNoEvaluate'");
        view = finder.findRequiredView(source, R.id.cancel, "field 'mCancel'");
        target.mCancel = finder.castView(view, R.id.cancel, "field 'mCancel'");
        view = finder.findRequiredView(source, R.id.refund, "field 'mRefund'");
        target.mRefund = finder.castView(view, R.id.refund, "field 'mRefund'");
        view = finder.findRequiredView(source, R.id.my_collect, "field 'mMyCollect'");
        target.mMyCollect = finder.castView(view, R.id.my_collect, "field 'mMyCollect'");
        view = finder.findRequiredView(source, R.id.my_comment, "field 'mMyComment'");
        target.mMyComment = finder.castView(view, R.id.my_comment, "field 'mMyComment'");
        view = finder.findRequiredView(source, R.id.tv_message, "field 'mTvMessage'");
        target.mTvMessage = finder.castView(view, R.id.tv_message, "field 'mTvMessage'");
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

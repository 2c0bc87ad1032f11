package com.taldevex;

public final class R {
    public static final class attr {
        public static final int indicator=0x7f010004;
        public static final int indicator_color=0x7f010005;
    }
    public static final class dimen {
        public static final int header_height=0x7f080095;
        public static final int header_iv_marginRight=0x7f080096;
        public static final int header_marginTop=0x7f080097;
        public static final int header_minWidth=0x7f080098;
        public static final int header_paddingTop=0x7f080099;
        public static final int header_switch=0x7f08009a;
        public static final int header_text_size=0x7f08009b;
        /** xml中定义文字和图标的间距
 */
        public static final int textandiconmargin=0x7f0800b7;
    }
    public static final class drawable {
        public static final int ic_loading_rotate=0x7f020090;
        public static final int ic_pull_refresh_arrow=0x7f020091;
        public static final int loading_01=0x7f020097;
        public static final int loading_02=0x7f020098;
        public static final int loading_03=0x7f020099;
        public static final int loading_04=0x7f02009a;
        public static final int loading_05=0x7f02009b;
        public static final int loading_06=0x7f02009c;
        public static final int loading_07=0x7f02009d;
        public static final int loading_08=0x7f02009e;
        public static final int loading_09=0x7f02009f;
        public static final int loading_10=0x7f0200a0;
        public static final int loading_11=0x7f0200a1;
        public static final int loading_12=0x7f0200a2;
        public static final int progressbar=0x7f0200bd;
        public static final int progressloading=0x7f0200be;
    }
    public static final class id {
        public static final int BallBeat=0x7f0c0013;
        public static final int BallClipRotate=0x7f0c0014;
        public static final int BallClipRotateMultiple=0x7f0c0015;
        public static final int BallClipRotatePulse=0x7f0c0016;
        public static final int BallGridBeat=0x7f0c0017;
        public static final int BallGridPulse=0x7f0c0018;
        public static final int BallPulse=0x7f0c0019;
        public static final int BallPulseRise=0x7f0c001a;
        public static final int BallPulseSync=0x7f0c001b;
        public static final int BallRotate=0x7f0c001c;
        public static final int BallScale=0x7f0c001d;
        public static final int BallScaleMultiple=0x7f0c001e;
        public static final int BallScaleRipple=0x7f0c001f;
        public static final int BallScaleRippleMultiple=0x7f0c0020;
        public static final int BallSpinFadeLoader=0x7f0c0021;
        public static final int BallTrianglePath=0x7f0c0022;
        public static final int BallZigZag=0x7f0c0023;
        public static final int BallZigZagDeflect=0x7f0c0024;
        public static final int CubeTransition=0x7f0c0025;
        public static final int LineScale=0x7f0c0026;
        public static final int LineScaleParty=0x7f0c0027;
        public static final int LineScalePulseOut=0x7f0c0028;
        public static final int LineScalePulseOutRapid=0x7f0c0029;
        public static final int LineSpinFadeLoader=0x7f0c002a;
        public static final int Pacman=0x7f0c002b;
        public static final int SemiCircleSpin=0x7f0c002c;
        public static final int SquareSpin=0x7f0c002d;
        public static final int TriangleSkewSpin=0x7f0c002e;
        /** 刷新箭头
 */
        public static final int listview_header_arrow=0x7f0c01b9;
        /** 刷新进度圈圈
 */
        public static final int listview_header_progressbar=0x7f0c01ba;
        /** 刷新状态文字
 */
        public static final int refresh_status_textview=0x7f0c01b8;
        /** 标题根布局
 */
        public static final int rootView=0x7f0c01b7;
    }
    public static final class string {
        public static final int app_name=0x7f07004f;
        public static final int listview_header_hint_normal=0x7f070039;
        public static final int listview_header_hint_release=0x7f07003a;
        public static final int listview_header_last_time=0x7f07003b;
        public static final int listview_loading=0x7f07003c;
        public static final int listview_loading_error=0x7f07003d;
        public static final int listview_loading_success=0x7f07003e;
        public static final int no_more_loading=0x7f07003f;
        public static final int refresh_done=0x7f070040;
        public static final int refresh_error=0x7f070041;
        public static final int refreshing=0x7f070042;
    }
    public static final class layout {
        public static final int listview_header=0x7f040080;
    }
    public static final class styleable {
        /** Attributes that can be used with a AVLoadingIndicatorView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #AVLoadingIndicatorView_indicator com.taldevex:indicator}</code></td><td></td></tr>
           <tr><td><code>{@link #AVLoadingIndicatorView_indicator_color com.taldevex:indicator_color}</code></td><td></td></tr>
           </table>
           @see #AVLoadingIndicatorView_indicator
           @see #AVLoadingIndicatorView_indicator_color
         */
        public static final int[] AVLoadingIndicatorView = {
            0x7f010004, 0x7f010005
        };
        /**
          <p>This symbol is the offset where the {@link com.taldevex.R.attr#indicator}
          attribute's value can be found in the {@link #AVLoadingIndicatorView} array.
          @attr name com.taldevex:indicator
        */
        public static final int AVLoadingIndicatorView_indicator = 0;
        /**
          <p>This symbol is the offset where the {@link com.taldevex.R.attr#indicator_color}
          attribute's value can be found in the {@link #AVLoadingIndicatorView} array.
          @attr name com.taldevex:indicator_color
        */
        public static final int AVLoadingIndicatorView_indicator_color = 1;
    };
}

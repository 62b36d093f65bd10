/*
 * Shows the daily check-in reward as a centred dialog fragment. The caller creates it with
 * newInstance and must call setAwardData before the views are built, which stores the per-day
 * awards and check-in count and parses the icon config into ordinary and noble lists. reportShow
 * sends one sign-up request tagged with this page. The matching Otto response picks today's award,
 * loads it into the lucky panel and starts it spinning. The panel's startAwardAnimation callback
 * then builds one result row per award item and flips the card to reveal them.
 */
package com.lanvalix.md.task;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.sys.link.LinkOpener;

import base.sys.report.AnalyticsAgent;

import com.lanvalix.common.json.JsonWrapper;
import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.Utils;
import com.lanvalix.live.task.request.TaskRequests;
import com.lanvalix.md.base.ui.BaseFragment;
import com.lanvalix.md.task.widget.EasyFlipView;
import com.lanvalix.md.task.widget.LuckyPanelView;
import com.lanvalix.md.task.widget.ResulItemView;
import com.lanvalix.micosocket.live.SignUpListener;
import com.lanvalix.model.pref.data.UserPref;
import com.lanvalix.model.pref.extend.MeExtendPref;
import com.lanvalix.model.vo.task.AwardType;
import com.lanvalix.model.vo.task.NDayAwardItem;
import com.lanvalix.model.vo.task.SingleAwardItem;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import lib.basement.R;

/**
 * 签到弹窗
 */
public class DailySignInDialog extends BaseFragment  implements View.OnClickListener,LuckyPanelView.LuckyPanelListener {

    private TextView daysText;
    private LuckyPanelView luckyPanel;
    private EasyFlipView flipView;
    private LinearLayout rewardContainer;
    private ImageButton closeButton;
    private Button okButton;

    /**
     * Per-day award configs, looked up by day count minus one; while null, every sign-up response
     * is treated as a miss.
     */
    private List<NDayAwardItem> awardItems;
    private NDayAwardItem todayAward;
    private int  checkedDays;
    private String awardJson;
    /**
     * Each list holds seven icon entries read from keys "1" to "7", so list index 3 is key "4";
     * they stay null if parsing fails first.
     */
    private List<String> ordinaryAwardIcons;
    private List<String> nobleAwardIcons;

    /**
     * Keeps reportShow to a single sign-up request; reset to false when a response is rejected, so
     * the next reportShow retries.
     */
    private boolean awardRequested;
    private String source;

    /**
     * Keeps the source in the arguments bundle so onCreate can read it back; it labels the
     * analytics event and goes out with the sign-up request.
     */
    public static DailySignInDialog newInstance(String source) {
        DailySignInDialog frag = new DailySignInDialog();
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AnswerDialogStyle);
        // getArguments is non-null only when the fragment was built through newInstance.
        source = getArguments().getString("source");
        AnalyticsAgent.onEventWithLabel("k_checkin_show", source);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window exists by onStart, so sizing it to wrap content and centring it is
        // done here.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = WindowManager.LayoutParams.WRAP_CONTENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.CENTER;
        window.setAttributes(p);
    }

    @Override
    public void onClick(View v) {
        // Only the OK and close buttons register this listener, and both just dismiss.
        if(v.getId()==R.id.btn_daily_signin_ok | v.getId()==R.id.btn_daily_signin_close){
            dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_daily_signin_dialog;
    }

    @Override
    public void initViews(View rootView) {
        // Outside taps are ignored, so the buttons are the on-screen way out.
        getDialog().setCanceledOnTouchOutside(false);

        daysText = (TextView) rootView.findViewById(R.id.tv_daily_signin_days);
        luckyPanel=(LuckyPanelView)rootView.findViewById(R.id.lpv_daily_signin);
        luckyPanel.setLuckyPanelListener(this);
        flipView=(EasyFlipView)rootView.findViewById(R.id.easy_flip_view);
        closeButton=(ImageButton)rootView.findViewById(R.id.btn_daily_signin_close);
        rewardContainer=(LinearLayout)rootView.findViewById(R.id.ll_daily_signin_container);
        okButton=(Button)rootView.findViewById(R.id.btn_daily_signin_ok);
        okButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // Reads checkedDays and the icon lists, so setAwardData must already have run; otherwise
        // it shows 0 and hands null lists to the panel.
        updateDaysText();
    }

    @Override
    public void reportShow() {
        if(!awardRequested){
            TaskRequests.signUp(getPageTag(),source);
            awardRequested = true;
        }
    }

    @Override
    public void startAwardAnimation() {
        populateRewards();
        flipView.flip();
    }

    @Override
    public void show(FragmentManager fm) {
        super.show(fm);
        // Stores the time the dialog was shown in UserPref, after the show call.
        UserPref.setDailySignInTask(System.currentTimeMillis());
        Ln.i("DailySignInDialog", "showSignInDialog setDailySignInTask");
    }

    @Subscribe
    public void onSC2SSignUpRsp(SignUpListener.SignUpRsp result) {
        // Accepts only replies to this page's request with a body, and only once awards are set;
        // any other reply re-arms reportShow.
        if (!Utils.isNull(result) && result.isSenderEqualTo(getPageTag()) && !Utils.isNull(result.rsp) && !Utils.isNull(awardItems)) {
            // The server's running day count picks the award: days 3 gives index 2. An
            // out-of-range index does nothing and leaves awardRequested true.
            int index=result.rsp.days-1;
            if(index>=0&&index<awardItems.size()) {
                todayAward=awardItems.get(index);
                if(Utils.isNotNull(todayAward)){
                    List<SingleAwardItem> singleAwardItemList=todayAward.award_items;
                    luckyPanel.setupLuckyData(singleAwardItemList,ordinaryAwardIcons,nobleAwardIcons);
                    // A repeated response refreshes the panel data but does not restart a spin
                    // already running.
                    if(!luckyPanel.isRolling()){
                        luckyPanel.startRolling();
                    }
                }
                // Runs for any in-range index, even when that day's entry is null.
                LinkOpener.refreshUserAssets(getPageTag());
            }
        } else {
            awardRequested = false;
        }
    }

    /**
     * Formats the check-in count into the string resource and colours its first occurrence: with 5
     * days, the span covers the one character where "5" is first found.
     */
    private void updateDaysText(){
        String days = String.valueOf(checkedDays);

        String template = String.format(getResources().getString(R.string.string_daily_signin_task_checked_days), days);
        int spanIndex = template.indexOf(days);

        SpannableString ss = new SpannableString(template);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FFD900"));
        ss.setSpan(span, spanIndex, spanIndex+days.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        daysText.setText(ss);

        // Pushes the icon lists into the panel here, so it has them before any spin.
        luckyPanel.setAwardIcons(ordinaryAwardIcons,nobleAwardIcons);
    }

    /**
     * Only stores the data; views that already exist are not updated, so call this before the
     * dialog is shown.
     */
    public void setAwardData(List<NDayAwardItem> awardItems,int checkedDays, String awardJson){
        this.awardItems=awardItems;
        this.awardJson=awardJson;
        this.checkedDays=checkedDays;
        parseAwardIcons(this.awardJson);
    }

    /**
     * Expects an object with "ordinary_user" and "noble_user" nodes keyed "1" to "7". Any
     * throwable is logged and swallowed, so a failure in the noble half can leave the ordinary
     * list set and the noble list null.
     */
    private void parseAwardIcons(String pics_cfg){
        try{
            JsonWrapper awardPicsJson= new JsonWrapper(pics_cfg);

            JsonWrapper ordPicSObj=awardPicsJson.getNode("ordinary_user");
            String ord1=ordPicSObj.get("1");
            String ord2=ordPicSObj.get("2");
            String ord3=ordPicSObj.get("3");
            String ord4=ordPicSObj.get("4");
            String ord5=ordPicSObj.get("5");
            String ord6=ordPicSObj.get("6");
            String ord7=ordPicSObj.get("7");
            ordinaryAwardIcons=new ArrayList<String>();
            ordinaryAwardIcons.add(ord1);
            ordinaryAwardIcons.add(ord2);
            ordinaryAwardIcons.add(ord3);
            ordinaryAwardIcons.add(ord4);
            ordinaryAwardIcons.add(ord5);
            ordinaryAwardIcons.add(ord6);
            ordinaryAwardIcons.add(ord7);

            JsonWrapper nobPicSObj=awardPicsJson.getNode("noble_user");
            String nob1=nobPicSObj.get("1");
            String nob2=nobPicSObj.get("2");
            String nob3=nobPicSObj.get("3");
            String nob4=nobPicSObj.get("4");
            String nob5=nobPicSObj.get("5");
            String nob6=nobPicSObj.get("6");
            String nob7=nobPicSObj.get("7");
            nobleAwardIcons=new ArrayList<String>();
            nobleAwardIcons.add(nob1);
            nobleAwardIcons.add(nob2);
            nobleAwardIcons.add(nob3);
            nobleAwardIcons.add(nob4);
            nobleAwardIcons.add(nob5);
            nobleAwardIcons.add(nob6);
            nobleAwardIcons.add(nob7);
        }catch (Throwable e){
            Ln.e(e);
        }
    }

    /**
     * Hides the close button so OK is left as the exit. It adds one row for each non-null award
     * item, picking the icon by type and amount.
     */
    private void populateRewards(){
        if(Utils.isNotNull(todayAward)&&Utils.isNotNull(getContext())){
            closeButton.setVisibility(View.GONE);
            List<SingleAwardItem> singleAwardItems=todayAward.award_items;
            for (int i=0;i<singleAwardItems.size();i++){
                SingleAwardItem singleAwardItem=singleAwardItems.get(i);
                ResulItemView resulItemView = new ResulItemView(getContext());
                if(!Utils.isNull(singleAwardItem)){
                    if(singleAwardItem.award_type == AwardType.K_Exp.code){
                        // Amounts up to a threshold get the plain icon and larger ones the "more"
                        // icon: 80 for experience, so 100 XP shows the larger icon; 3 for gold; 50
                        // for silver.
                        if(singleAwardItem.num<=80) {
                            resulItemView.setupResultView(R.drawable.daily_checkin_xp, singleAwardItem.num);
                        }  else {
                            resulItemView.setupResultView(R.drawable.ic_checkin_xp_more, singleAwardItem.num);
                        }
                    } else if(singleAwardItem.award_type == AwardType.K_GoldCoin.code ){
                        if(singleAwardItem.num<=3) {
                            resulItemView.setupResultView(R.drawable.ic_checkin_coin, singleAwardItem.num);
                        } else {
                            resulItemView.setupResultView(R.drawable.ic_checkin_coin_more, singleAwardItem.num);
                        }
                    } else if(singleAwardItem.award_type == AwardType.K_SilverCoin.code){
                        if(singleAwardItem.num<=50) {
                            resulItemView.setupResultView(R.drawable.ic_checkin_coin_sliver, singleAwardItem.num);
                        } else {
                            resulItemView.setupResultView(R.drawable.ic_checkin_coin_sliver_more, singleAwardItem.num);
                        }
                    } else if(singleAwardItem.award_type == AwardType.K_SignUpGift.code){
                        // A non-zero noble title code picks the noble icon set. The sign-up gift
                        // uses entry 3, which is key "4".
                        if(MeExtendPref.getUserNobleTitle().code != 0) {
                            resulItemView.setupResultView(nobleAwardIcons.get(3), singleAwardItem.num);
                        } else {
                            resulItemView.setupResultView(ordinaryAwardIcons.get(3), singleAwardItem.num);
                        }
                    } else if(singleAwardItem.award_type == AwardType.K_DynamicGift.code){
                        // Only noble users get a setup here, using noble entry 4 (key "5"). Other
                        // users, like unmatched award types, still get a row added below without
                        // setup.
                        if(MeExtendPref.getUserNobleTitle().code != 0) {
                            resulItemView.setupResultView(nobleAwardIcons.get(4),singleAwardItem.num);
                        }
                    } else if(singleAwardItem.award_type == AwardType.K_NormalBarrage.code){
                        resulItemView.setupResultView(R.drawable.ic_checkin_comments_flying,singleAwardItem.num);
                    } else if(singleAwardItem.award_type == AwardType.K_ColorfulBarrage.code){
                        resulItemView.setupResultView(R.drawable.ic_checkin_comments_super,singleAwardItem.num);
                    } else if(singleAwardItem.award_type == AwardType.K_TheRich.code){
                        resulItemView.setupResultView(R.drawable.ic_checkin_aristocracy,singleAwardItem.num);
                    }
                    rewardContainer.addView(resulItemView);
                }
            }
        }
    }
}

/*
 * Shows one store's red-packet page. It reads sId, uId and useCounts from the launching Intent,
 * posts sId and uId to the store-detail endpoint, then fills the header from the store object and
 * the list below with the user's records for other stores. The package button walks a small state:
 * type 0 means grab and type 1 means use. A successful getRedPack moves it from 0 to 1, and a
 * successful updateUserRedRecord then disables the button. A one-time guide popup dims the window
 * on the first visit recorded in preferences.
 */
package com.obbemex.passByPuYang;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbemex.passByPuYang.bean.GetRedPackBean;
import com.obbemex.passByPuYang.bean.GetStoreDetailAndRedRecordBean;
import com.obbemex.passByPuYang.bean.UpdateUserRedRecordBean;
import com.obbemex.passByPuYang.callback.GenericsCallback;
import com.obbemex.passByPuYang.callback.JsonGenericsSerializator;
import com.obbemex.passByPuYang.utils.BaseActivity;
import com.obbemex.passByPuYang.utils.BaseInteface;
import com.obbemex.passByPuYang.utils.LoadingDialog;
import com.obbemex.passByPuYang.utils.MyPopupwindow;
import com.obbemex.passByPuYang.utils.MyPublic;
import com.obbemex.passByPuYang.utils.NoSrollListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ThirdActivity extends BaseActivity implements BaseInteface {

    @BindView(R.id.third_listview_show)
    NoSrollListView thirdListviewShow;
    @BindView(R.id.third_view_touch)
    View view;
    @BindView(R.id.third_relate_return)
    RelativeLayout thirdRelateReturn;
    @BindView(R.id.third_text_package)
    TextView thirdTextPackage;
    @BindView(R.id.third_image_package)
    ImageView thirdImagePackage;
    @BindView(R.id.third_image_headImg)
    ImageView thirdImageHeadImg;
    @BindView(R.id.third_text_type)
    TextView thirdTextType;
    @BindView(R.id.third_text_time)
    TextView thirdTextTime;
    @BindView(R.id.third_text_web)
    TextView thirdTextWeb;
    @BindView(R.id.third_text_title)
    TextView thirdTextTitle;
    @BindView(R.id.third_scorll)
    LinearLayout thirdScorll;
    @BindView(R.id.third_text_time_1)
    TextView thirdTextTime1;
    /**
     * Same instance as this; it is assigned in onCreate before initDatas because makePop and
     * LoadingDialog are built from it.
     */
    private ThirdActivity act;
    private String sId;
    private String uId;
    private LoadingDialog dialog;
    /**
     * The server's record list. getData replaces the empty list, changType scans it for the
     * current store, and setDown strips that store. The result backs both ThirdAdapter and the
     * positions used by the item-click handler.
     */
    List<GetStoreDetailAndRedRecordBean.DataBean.RecordBean> down;
    /**
     * 0 offers grabbing and 1 offers using. changType or a successful getRedPack sets it to 1, and
     * nothing here sets it back to 0.
     */
    private int type = 0;
    private MyPopupwindow pop;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Taken from the Intent. Only 0 lets the package button act; values above 0 also grey the
     * button out.
     */
    private int useCounts;
    private Animation animation;
    private String startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, since binding looks the views up in
        // the inflated layout and fails on any missing one.
        setContentView(R.layout.activity_third);
        ButterKnife.bind(this);
        MyPublic.initSystemBar(this,R.color.green);
        act=this;
        initViews();
        initDatas();
        initViewOper();
    }

    @Override
    public void initViews() {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    @Override
    public void initDatas() {
        // makePop runs first so its 100 ms timer starts before the network request is sent.
        makePop();
        dialog=new LoadingDialog(act);
        // The dialog stays up until getData's request answers, in onResponse or onError.
        dialog.show();
        Intent intent=getIntent();
        sId = intent.getStringExtra("sId");
        uId = intent.getStringExtra("uId");
        // A missing extra yields 999, so the button is greyed and disabled; the item-click path
        // below always passes 0.
        useCounts = intent.getIntExtra("useCounts",999);
        Log.i("useCountsuseCounts","useCounts  "+useCounts);
        if(useCounts>0){
            thirdTextPackage.setText("红包已使用");
            thirdImagePackage.setVisibility(View.GONE);
            thirdTextPackage.setBackgroundResource(R.drawable.gray_corner_bg);
            thirdTextPackage.setEnabled(false);
            thirdTextPackage.setClickable(false);
        }

        // Starts empty; getData's success handler replaces it with the server's records.
        down = new ArrayList<>();
        getData();
    }
    /**
     * Sets type to 1 when any record belongs to the current sId, which means the user already
     * holds this store's packet; with no match, type keeps its value. For example, sId "7" with
     * records for stores "3" and "7" stops at the second and sets type 1. The labels are refreshed
     * either way.
     */
    private void changType() {
        //判断是否在当前店铺已经领取过一个
        Log.i("xxxxx","xxxxx  "+sId);
        for(int i = 0;i<down.size();i++){
            Log.i("xxxxx","xxxxx  "+i+"    "+down.get(i).getStore().getSId());

            if(sId.equals(down.get(i).getStore().getSId())){
                type=1;
                break;
            }
        }
        changeTextview();
    }

    /**
     * For type 1 both time labels are hidden, and thirdTextTime still receives the started text,
     * the same text the click handler compares against.
     */
    private void changeTextview() {
        if(type==0){
            thirdTextPackage.setText("点击抢红包");
            thirdImagePackage.setVisibility(View.GONE);
        }else{
            thirdTextPackage.setText("点击使用红包");
            thirdImagePackage.setVisibility(View.VISIBLE);
            thirdTextTime1.setVisibility(View.GONE);
            thirdTextTime.setText("已经开抢");
            thirdTextTime.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViewOper() {
        thirdRelateReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        thirdTextPackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only useCounts 0 allows any action; type then picks grabbing or using.
                if(useCounts==0){
                    if(type==0){
                        // Grabbing is gated by the time label's text rather than a timestamp.
                        // setUp writes the started text only once the current second has reached
                        // the start time, and a formatted date otherwise.
                        if("已经开抢".equals(thirdTextTime.getText().toString().trim())){
                            getRedPack();
                        }else{
                            Toast.makeText(act, "抱歉,此红包还未开抢", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        updateUserRedRecord();
                    }
                }
            }
        });

        thirdListviewShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes down as filtered by setDown, which is the list given to
                // ThirdAdapter, so rows and records line up.
                GetStoreDetailAndRedRecordBean.DataBean.RecordBean bean = down.get(position);
                // Opens the chosen store in a new ThirdActivity with useCounts 0, so its button is
                // active, and finishes this one so only one store page stays on the back stack.
                Intent intent =new Intent(act,ThirdActivity.class);
                intent.putExtra("sId",bean.getStore().getSId());
                intent.putExtra("uId",uId);
                intent.putExtra("useCounts",0);
                startActivity(intent);
                finish();
            }
        });
    }

    private void getData() {
        Log.i("asdasd",""+sId+"   "+uId);
        OkHttpUtils.post()
                .url("http://api.example/PasserBy/app/getStoreDetailAndRedRecord.do")
                .addParams("sId",sId)
                .addParams("uId",uId)
                .build()
                .execute(new GenericsCallback<GetStoreDetailAndRedRecordBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onResponse(GetStoreDetailAndRedRecordBean response, int id) {
                        super.onResponse(response, id);
                        dialog.dismiss();
                        String responseState = response.getResponseState();
                        // Only state "0" fills the page; any other state just closes the dialog
                        // and leaves the views empty.
                        if("0".equals(responseState)){
                            //成功
                            startTime = response.getData().getStore().getStartTime()+"";
                            thirdTextTitle.setText(response.getData().getStore().getTitle());
                            down = response.getData().getRecord();
                            // changType runs only for useCounts 0, so a used packet keeps its
                            // greyed button. It must run before setDown, which removes the very
                            // records it looks for.
                            if(useCounts==0){
                                changType();
                            }

                            // setUp runs after changType, so for type 1 with a start time still
                            // ahead it rewrites the hidden label with a date; the use branch does
                            // not read that label.
                            GetStoreDetailAndRedRecordBean.DataBean.StoreBean up = response.getData().getStore();
                            setUp(up);
                            setDown();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        dialog.dismiss();
                        Toast.makeText(act, "请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /*填充buttom*/
    private void setDown() {
        // Removes every record of the current store in place. i advances only when nothing was
        // removed, because remove shifts the next element into slot i. For example, stores [7,7,3]
        // with sId 7 go to [7,3], then [3], then i reaches 1 and the loop ends.
        for(int i = 0;i<down.size();){
            if(sId.equals(down.get(i).getStore().getSId())){
                down.remove(i);
            }else{
                i++;
            }
        }
        for(int i = 0;i<down.size();){
            if(sId.equals(down.get(i).getStore().getSId())){
                down.remove(i);
            }else{
                i++;
            }
        }
        // The adapter receives the same list object that the item-click handler indexes.
        thirdListviewShow.setAdapter(new ThirdAdapter(ThirdActivity.this,down));
    }
    /*填充头部数据*/
    private void setUp(GetStoreDetailAndRedRecordBean.DataBean.StoreBean up) {
        MyPublic.showImage(thirdImageHeadImg,up.getHeadImg());
        thirdTextType.setText(up.getType());
        // Both sides are in seconds. This local startTime shadows the field: the Intent's
        // startTime extra is used when present, and the store's start time otherwise.
        long now = System.currentTimeMillis()/1000;
        long startTime = getIntent().getLongExtra("startTime", up.getStartTime());
        if (now>=startTime) {
            thirdTextTime1.setVisibility(View.GONE);
            thirdTextTime.setText("已经开抢");
        }else {
            // Appending "000" turns the seconds value into a millisecond string for stampToDate,
            // so 1500000000 becomes "1500000000000".
            thirdTextTime.setText(MyPublic.stampToDate(startTime+"000"));
        }

        // setFlags replaces all paint flags with the underline flag, so anti-aliasing is switched
        // back on in the next line.
        thirdTextWeb.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
        thirdTextWeb.getPaint().setAntiAlias(true);
        thirdTextWeb.setText(up.getUrl());

    }

    /**
     * Wired through ThirdActivity_ViewBinding; it opens WebActivity with the URL text that setUp
     * put in the label.
     */
    @OnClick(R.id.third_text_web)
    public void onViewClicked() {
        String url = thirdTextWeb.getText().toString().trim();
        Intent intent =new Intent(act,WebActivity.class);
        intent.putExtra("url",url);
        startActivity(intent);
    }


    /*领取红包方法*/
    private void getRedPack(){
        // Shows no loading dialog. On state "0" it shows the package image with the gone animation
        // and sets type to 1, so the next click goes to updateUserRedRecord. Any other state
        // toasts the server's message.
        OkHttpUtils.post()
                .url("http://api.example/PasserBy/app/getRedPack.do")
                .addParams("sId",sId)
                .addParams("uId",uId)
                .build()
                .execute(new GenericsCallback<GetRedPackBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onResponse(GetRedPackBean response, int id) {
                        super.onResponse(response, id);
                        String responseState = response.getResponseState();
                        String msg = response.getMsg();
                        if("0".equals(responseState)){
                            //领取完毕
                            //动画
                            animation = AnimationUtils.loadAnimation(act, R.anim.my_anim_gone);
                            thirdImagePackage.setVisibility(View.VISIBLE);
                            thirdImagePackage.startAnimation(animation);
                            thirdTextPackage.setText("点击使用红包");
                            thirdTextTime1.setVisibility(View.GONE);
                            thirdTextTime.setText("已经开抢");
                            thirdTextTime.setVisibility(View.GONE);
                            type = 1;
                        }else{
                            Toast.makeText(act, ""+msg, Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        Toast.makeText(act, "请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /*使用红包方法*/
    private void updateUserRedRecord() {
        // On state "0" it plays the animation, greys and disables the button and hides the image.
        // Nothing here enables the button again, so the page's flow ends there. Any other state
        // toasts the server's message.
        OkHttpUtils.post()
                .url("http://api.example/PasserBy/app/updateUserRedRecord.do")
                .addParams("sId",sId)
                .addParams("uId",uId)
                .build()
                .execute(new GenericsCallback<UpdateUserRedRecordBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onResponse(UpdateUserRedRecordBean response, int id) {
                        super.onResponse(response, id);
                        String responseState = response.getResponseState();
                        String msg = response.getMsg();
                        if("0".equals(responseState)){
                            //使用没毛病
                            //动画
                            animation = AnimationUtils.loadAnimation(act, R.anim.my_anim);
                            thirdImagePackage.startAnimation(animation);
                            thirdTextPackage.setBackgroundResource(R.drawable.gray_corner_bg);
                            thirdTextPackage.setEnabled(false);
                            thirdTextPackage.setClickable(false);
                            thirdTextPackage.setText("谢谢您的使用");

                            thirdImagePackage.setVisibility(View.GONE);


                        }else{
                            Toast.makeText(act, ""+msg, Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        Toast.makeText(act, "请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The stored flag is read once here and captured by the timer, so the popup decision is fixed
     * when the page is created.
     */
    private void makePop() {
        pop = new MyPopupwindow(act);
        sp = getSharedPreferences("third_first", MODE_PRIVATE);
        editor = sp.edit();
        final String first = sp.getString("first", "yes");
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing the popup restores full window opacity after the dimming below.
                WindowManager.LayoutParams params = act.getWindow().getAttributes();
                params.alpha = 1f;
                act.getWindow().setAttributes(params);
            }
        });
        // A one-shot 100 ms timer whose onTick does nothing. onFinish shows the popup after
        // onCreate has returned rather than during it.
        CountDownTimer cd = new CountDownTimer(100,100){
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                // The popup shows only while the flag is "yes", which is also the default when it
                // is absent. It then stores "no" with a synchronous commit, so later visits skip
                // it.
                if(first.equals("yes")){
                    pop.showAtLocation(thirdRelateReturn,Gravity.CENTER,0,0);
                    WindowManager.LayoutParams params = act.getWindow().getAttributes();
                    //设置背景颜色变暗
                    params.alpha = 0.4f;
                    act.getWindow().setAttributes(params);
                    editor.putString("first","no");
                    editor.commit();
                }
            }
        };
        cd.start();
    }
}

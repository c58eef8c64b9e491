/*
 * Shows one maternity-nurse reservation order and lets the user edit it before confirming.
 * onCreate reads the order id, serial and an edit flag from the launching Intent, then starts
 * HttpSearchOrderYueSao; onFinish stores the returned Order_YueSao and initData fills the avatars,
 * dates and requirement text. The update button toggles the shared isupdate flag between read-only
 * and edit modes, re-wiring click listeners and rebuilding the avatar strip each time. In edit
 * mode, removing a nurse, adding one or confirming the booking each sends a request or opens
 * another screen, and onFinish routes each response by its request class.
 */
package com.solderio.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderio.beijing.R;
import com.solderio.common.activity.MainContentActivity;
import com.solderio.common.app.AppManager;
import com.solderio.common.datapicker.LightThemeActivity;
import com.solderio.common.http.ApiClient;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.common.utils.StringUtils;
import com.solderio.common.wediget.CircularImage;
import com.solderio.login.domain.User;
import com.solderio.login.utils.UserUtils;
import com.solderio.order.domain.Order_YueSao;
import com.solderio.order.http.HttpSearchOrderYueSao;
import com.solderio.yuesao.YueSaoActivity;
import com.solderio.yuesao.YueSaoDetailActivity;
import com.solderio.yuesao.http.HttpGoldVerifyReserve;
import com.solderio.yuesao.http.HttpdeleteGoldReserve;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class OrderYueSaoYuDingActivity extends MainContentActivity implements OnHttpFinishListener {
    /**
     * Order id sent as the first argument of every request here; ordersns is only displayed and
     * passed on when this screen restarts itself.
     */
    private String orderids;
    private String ordersns;
    private TextView ordersn;
    private LinearLayout touxiang_layout;
    private TextView startdate;
    private TextView enddate;
    private EditText content;
    private TextView num;
    
    private RelativeLayout yuding;
    private TextView yuding_text;
    
    /**
     * True while the screen is in edit mode; the update button reads it to decide which way to
     * toggle.
     */
    private boolean isupdate;
    private DisplayImageOptions options;
    private ImageLoader mImageLoader;
    
    private Order_YueSao order_YueSao;
    
    /**
     * Launch flag that makes initData open straight into edit mode once the order has loaded, as
     * happens after a delete or an add.
     */
    private boolean isvisiteupdate;
    
    /**
     * Request codes passed to the date picker, so onActivityResult can tell which field the picked
     * date belongs to.
     */
    private static final int RESULT_SELECTSTARTDATE_CODE  = 1;
    private static final int RESULT_SELECTENDDATE_CODE  = 2;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = inflater.inflate(R.layout.order_yuesao_yuding_activity, null);
        main_content.addView(view);
        title.setText(getString(R.string.yuesaoyuding));
        
        // The inherited update button is the mode toggle and shares the screen-wide click
        // listener.
        btn_update.setVisibility(View.VISIBLE);
        btn_update.setOnClickListener(onClickListener);

        
        // Must run before the views are filled, because ordersns is shown just below and orderids
        // is needed by search().
        initCommomData();
        
        ordersn = (TextView)findViewById(R.id.ordersn);
        touxiang_layout = (LinearLayout)findViewById(R.id.touxiang_layout);
        startdate = (TextView)findViewById(R.id.startdate);
        enddate = (TextView)findViewById(R.id.enddate);
        content = (EditText)findViewById(R.id.content);
        // Starts read-only; the edit-mode branches are what enable typing.
        content.addTextChangedListener(watcher);
        content.setEnabled(false);
        
        num = (TextView)findViewById(R.id.num);
        yuding = (RelativeLayout)findViewById(R.id.yuding);
        yuding_text = (TextView)findViewById(R.id.yuding_text);
        
        mImageLoader = ImageLoader.getInstance();
        options = new DisplayImageOptions.Builder()
        .showStubImage(R.drawable.default_touxiang)
        .showImageForEmptyUri(R.drawable.default_touxiang)
        .showImageOnFail(R.drawable.default_touxiang)
        .cacheInMemory(true).cacheOnDisc(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .imageScaleType(ImageScaleType.EXACTLY)
        .build();
        
        // The order serial is shown right away from the Intent extra, before the search returns.
        ordersn.setText(ordersns);
        
        // All order-dependent views stay empty until the search response reaches onFinish.
        search();
    }
    
    private TextWatcher watcher = new TextWatcher(){

        @Override
        public void afterTextChanged(Editable s) {
            // Keeps the requirement text to at most 200 characters and shows the count, e.g.
            // typing 37 characters shows "37/200".
            if(s.toString().length()>200){
                // Pasting 250 characters keeps the first 200; setText fires this watcher again,
                // and that second pass takes the else branch and shows "200/200" as well.
                content.setText(s.toString().substring(0,200));
                num.setText("200/200");
            }else{
                num.setText(s.toString().length()+"/200");
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
            
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {
        }
        
    };
    
    /**
     * Only runs after a successful search, since every step reads order_YueSao; a null result
     * leaves the views blank.
     */
    private void initData(){
        if(order_YueSao!=null){
            //初始化阿姨头像（未编辑状态）
            inittouxiang();
            
            startdate.setText(order_YueSao.getStart_time());
            enddate.setText(order_YueSao.getEnd_time());
            content.setText(order_YueSao.getRequirement());
            
            //默认进入以后是正在预订的状态，不可编辑，点击修改按钮后才可以彻底编辑
            if(isvisiteupdate){
                // Same steps as entering edit mode from the update button, so both paths leave the
                // screen in the same state.
                isupdate = true;
                startdate.setOnClickListener(onClickListener);
                enddate.setOnClickListener(onClickListener);
                yuding.setOnClickListener(onClickListener);
                content.setEnabled(true);
                btn_update.setText("取消");
                yuding.setBackgroundResource(R.color.fen_red);
                yuding_text.setText("确认预订");
                
                //初始化阿姨头像，从未编辑状态转去编辑状态
                initEditTouxiang();
            }
        }
    }
    
    /**
     * One listener serves the update button, the booking button and both date fields; the date and
     * booking views only get it while in edit mode, so clicks there do nothing in read-only mode.
     */
    View.OnClickListener onClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            User user;
            String mem_id;
            switch(v.getId()){
            case R.id.btn_update:
                // Ignores the toggle until the search has stored an order, because both avatar
                // builders read order_YueSao.
                if(order_YueSao==null){// 订单还没查到
                    break;
                }
                // Entering edit mode: date fields and the booking button become clickable, text is
                // editable and the booking button turns into a confirm button.
                if(!isupdate){
                    isupdate = true;
                    startdate.setOnClickListener(onClickListener);
                    enddate.setOnClickListener(onClickListener);
                    yuding.setOnClickListener(onClickListener);
                    content.setEnabled(true);
                    btn_update.setText("取消");
                    yuding.setBackgroundResource(R.color.fen_red);
                    yuding_text.setText("确认预订");
                    
                    //初始化阿姨头像，从未编辑状态转去编辑状态
                    initEditTouxiang();
                }else{
                    // Leaving edit mode clears those listeners again, but text already typed and
                    // dates already picked stay in the fields.
                    isupdate = false;
                    startdate.setOnClickListener(null);
                    enddate.setOnClickListener(null);
                    yuding.setOnClickListener(null);
                    content.setEnabled(false);
                    btn_update.setText("修改");
                    yuding.setBackgroundResource(R.color.order_yuding_color_gray);
                    yuding_text.setText("预订中");
                    
                    //初始化阿姨头像，从编辑状态转回未编辑状态
                    inittouxiang();
                }
                break;
            case R.id.yuding:
                // The member id is looked up on each confirm click and sent along with the order
                // id.
                user = UserUtils.getUser(appContext, userID);
                mem_id = user.getMem_id();
                
                // The local names shadow the view fields, so the fields are reached through the
                // outer instance.
                String startdate = OrderYueSaoYuDingActivity.this.startdate.getText().toString();
                String enddate = OrderYueSaoYuDingActivity.this.enddate.getText().toString();
                String contents = content.getText().toString();
                
                // Checks run in order, so only the first missing item is reported; the requirement
                // text may be empty.
                if(order_YueSao==null){
                    appContext.showHanderMessage("请选择月嫂");
                }else if("".equals(startdate)){
                    appContext.showHanderMessage("请选择开始时间");
                }else if("".equals(enddate)){
                    appContext.showHanderMessage("请选择结束时间");
                }else{
                    // Arguments go in the order order id, member id, start, end, requirement; the
                    // response is handled in onFinish.
                    new HttpGoldVerifyReserve(context, appContext, userID, OrderYueSaoYuDingActivity.this).execute(orderids,mem_id,startdate,enddate,contents);
                }
               
                break;
            case R.id.startdate:
                selectStartdate();
                break;
            case R.id.enddate:
                selectEnddate();
                break;
            default:break;
            }
        }
        
    };
    
    // 求n天后的时间
    public String updateDate(String baseDate) throws ParseException{
        // Parses a yyyy-MM-dd string and returns the date 26 days later in the same format;
        // Calendar rolls over month ends, so the 10th of a 31-day month becomes the 5th of the
        // next month.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date changeDate = sdf.parse(baseDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(changeDate);
        calendar.add(Calendar.DAY_OF_MONTH, 26);
        String datetime = sdf.format(calendar.getTime());
        return datetime;
    }
    
    //预约中的阿姨图标
    private void inittouxiang(){
        // Cleared first because both mode switches rebuild the strip from scratch.
        touxiang_layout.removeAllViews();
        
        String yuesao1 = order_YueSao.getServer_person1();
        String yuesao2 = order_YueSao.getServer_person2();
        String yuesao3 = order_YueSao.getServer_person3();
        
        View view;
        // Each of the up to three nurse slots with a non-empty id gets a read-only avatar that
        // opens that nurse's details.
        if(!StringUtils.isEmpty(yuesao1)){
            view = inflater.inflate(R.layout.yuesao_yuding_touxiang_unedit, null);
            CircularImage yuesao_touxiang = (CircularImage)view.findViewById(R.id.yuesao_touxiang);
            yuesao_touxiang.setOnClickListener(new OnClick(yuesao1));
            mImageLoader.displayImage(order_YueSao.getHead_pic1(),yuesao_touxiang, options);
            touxiang_layout.addView(view);
        }
        
        if(!StringUtils.isEmpty(yuesao2)){
            view = inflater.inflate(R.layout.yuesao_yuding_touxiang_unedit, null);
            CircularImage yuesao_touxiang = (CircularImage)view.findViewById(R.id.yuesao_touxiang);
            yuesao_touxiang.setOnClickListener(new OnClick(yuesao2));
            mImageLoader.displayImage(order_YueSao.getHead_pic2(),yuesao_touxiang, options);
            touxiang_layout.addView(view);
        }
        
        if(!StringUtils.isEmpty(yuesao3)){
            view = inflater.inflate(R.layout.yuesao_yuding_touxiang_unedit, null);
            CircularImage yuesao_touxiang = (CircularImage)view.findViewById(R.id.yuesao_touxiang);
            yuesao_touxiang.setOnClickListener(new OnClick(yuesao3));
            mImageLoader.displayImage(order_YueSao.getHead_pic3(),yuesao_touxiang, options);
            touxiang_layout.addView(view);
        }
    }
    
    //编辑中的阿姨图标
    private void initEditTouxiang(){
        // Edit-mode strip: filled slots get an avatar with a delete button, and each empty slot
        // gets an add tile, so three tiles are always shown.
        touxiang_layout.removeAllViews();
        
        String yuesao1 = order_YueSao.getServer_person1();
        String yuesao2 = order_YueSao.getServer_person2();
        String yuesao3 = order_YueSao.getServer_person3();
        
        View view;
        if(!StringUtils.isEmpty(yuesao1)){
            view = inflater.inflate(R.layout.yuesao_yuding_touxiang, null);
            CircularImage yuesao_touxiang = (CircularImage)view.findViewById(R.id.yuesao_touxiang);
            yuesao_touxiang.setOnClickListener(new OnClick(yuesao1));
            ImageView delete = (ImageView)view.findViewById(R.id.delete);
            delete.setOnClickListener(new OnClick_delete(yuesao1));
            mImageLoader.displayImage(order_YueSao.getHead_pic1(),yuesao_touxiang, options);
            touxiang_layout.addView(view);
        }
        
        if(!StringUtils.isEmpty(yuesao2)){
            view = inflater.inflate(R.layout.yuesao_yuding_touxiang, null);
            CircularImage yuesao_touxiang = (CircularImage)view.findViewById(R.id.yuesao_touxiang);
            yuesao_touxiang.setOnClickListener(new OnClick(yuesao2));
            ImageView delete = (ImageView)view.findViewById(R.id.delete);
            delete.setOnClickListener(new OnClick_delete(yuesao2));
            mImageLoader.displayImage(order_YueSao.getHead_pic2(),yuesao_touxiang, options);
            touxiang_layout.addView(view);
        }
        
        if(!StringUtils.isEmpty(yuesao3)){
            view = inflater.inflate(R.layout.yuesao_yuding_touxiang, null);
            CircularImage yuesao_touxiang = (CircularImage)view.findViewById(R.id.yuesao_touxiang);
            yuesao_touxiang.setOnClickListener(new OnClick(yuesao3));
            ImageView delete = (ImageView)view.findViewById(R.id.delete);
            delete.setOnClickListener(new OnClick_delete(yuesao3));
            mImageLoader.displayImage(order_YueSao.getHead_pic3(),yuesao_touxiang, options);
            touxiang_layout.addView(view);
        }
        
        
        // Add tiles are appended after all avatars, so with slots 1 and 3 filled the strip shows
        // avatar 1, avatar 3, then one add tile.
        if(StringUtils.isEmpty(yuesao1)){
            view = inflater.inflate(R.layout.yuesao_yuding_add, null);
            ImageView yuesao_touxiang = (ImageView)view.findViewById(R.id.yuesao_touxiang);
            yuesao_touxiang.setOnClickListener(new OnClick_add(order_YueSao));
            touxiang_layout.addView(view);
        }
        
        if(StringUtils.isEmpty(yuesao2)){
            view = inflater.inflate(R.layout.yuesao_yuding_add, null);
            ImageView yuesao_touxiang = (ImageView)view.findViewById(R.id.yuesao_touxiang);
            yuesao_touxiang.setOnClickListener(new OnClick_add(order_YueSao));
            touxiang_layout.addView(view);
        }
        
        if(StringUtils.isEmpty(yuesao3)){
            view = inflater.inflate(R.layout.yuesao_yuding_add, null);
            ImageView yuesao_touxiang = (ImageView)view.findViewById(R.id.yuesao_touxiang);
            yuesao_touxiang.setOnClickListener(new OnClick_add(order_YueSao));
            touxiang_layout.addView(view);
        }
    }
    
    //头像点击事件
    class OnClick implements View.OnClickListener{
        /**
         * The nurse id this avatar stands for, fixed when the strip is built.
         */
        private String gold_id;
        
        public OnClick(String gold_id){
            this.gold_id = gold_id;
        }
        
        @Override
        public void onClick(View v) {
            // The "isVisible" extra is passed as the string "0", not a boolean.
            Intent intent = new Intent(context, YueSaoDetailActivity.class);
            intent.putExtra("gold_id", gold_id);
            intent.putExtra("isVisible", "0");
            startActivity(intent);
        }
        
    }
    
  //加号点击事件，跳转到添加月嫂页面
    class OnClick_add implements View.OnClickListener{
        /**
         * The order is captured when the tile is built and passed on so the next screen can return
         * to this order.
         */
        private Order_YueSao order_YueSao;
        
        public OnClick_add(Order_YueSao order_YueSao){
            this.order_YueSao = order_YueSao;
        }
        
        @Override
        public void onClick(View v) {
            // Closes any YueSaoActivity already open before starting a fresh one, then finishes
            // this screen so a new instance is built on return.
            AppManager.getAppManager().finishActivity(YueSaoActivity.class);
            Intent intent = new Intent(context, YueSaoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("order_YueSao", order_YueSao);
            // Carries the edit flag so the flow comes back in edit mode.
            bundle.putBoolean("isvisiteupdate", true);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }
    
    //删除按钮点击事件，从预订中移除该月嫂
    class OnClick_delete implements View.OnClickListener{
        private String gold_id;
        
        public OnClick_delete(String gold_id){
            this.gold_id = gold_id;
        }
        
        @Override
        public void onClick(View v) {
            User user = UserUtils.getUser(appContext, userID);
            String mem_id =user.getMem_id();
            // The inherited pause flag blocks a second delete while one is in flight; onFinish
            // clears it when the response arrives.
            if(!pause){
                pause = true;
                new HttpdeleteGoldReserve(context, appContext, userID, OrderYueSaoYuDingActivity.this).execute(orderids,mem_id,gold_id);
            }
        }
        
    }
    
    private void initCommomData(){
        // Missing extras give null ids and a false edit flag, so the screen opens read-only.
        Intent intent=getIntent();
        orderids = intent.getStringExtra("orderids");
        ordersns = intent.getStringExtra("ordersns");
        isvisiteupdate = intent.getBooleanExtra("isvisiteupdate", false);
    }

    //选期间
    private void selectStartdate(){
        // Both date fields open the same picker and differ only by request code.
        Intent intent = new Intent(context, LightThemeActivity.class);
        startActivityForResult(intent, RESULT_SELECTSTARTDATE_CODE);
    }
    
    private void selectEnddate(){
        Intent intent = new Intent(context, LightThemeActivity.class);
        startActivityForResult(intent, RESULT_SELECTENDDATE_CODE);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // A cancelled picker leaves both fields unchanged.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
            case RESULT_SELECTSTARTDATE_CODE:// startdate
                if (data != null) {
                    data.getStringExtra("date1");
                    String date2 = data.getStringExtra("date2");
                    // The picker returns its value in "date2", which is shown as the start date.
                    startdate.setText(date2);
                    try {
                        // Picking a start date also overwrites the end date with start plus 26
                        // days; picking an end date afterwards replaces it. If parsing fails the
                        // end date is left as it was.
                        String dateout = updateDate(date2);
                        enddate.setText(dateout);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                
                break;
            case RESULT_SELECTENDDATE_CODE:// enddate
                if (data != null) {
                    data.getStringExtra("date1");
                    String date2 = data.getStringExtra("date2");
                    enddate.setText(date2);
                }
                break;
            default:
                break;
            }
        }
    }
    
    private void search(){
        // The response is delivered to onFinish through this activity as listener.
        new HttpSearchOrderYueSao(context, appContext, userID, this).execute(orderids);
    }

    @Override
    public void tryagain() {
        // Retry from the error view simply repeats the order search.
        search();
    }

    @Override
    public void onFinish(HttpMain http) {
        // Responses are told apart by their request class, since all three requests report to this
        // one method.
        if(http instanceof HttpdeleteGoldReserve){
            // Cleared before checking the outcome so a failed delete can be retried.
            pause = false;
            HttpdeleteGoldReserve httpdeleteGoldReserve = (HttpdeleteGoldReserve)http;
            if(!httpdeleteGoldReserve.isSuccess){
                updateErrorView();
            }else if(httpdeleteGoldReserve.isSuccess){
                // On a successful delete the screen restarts itself with the same ids and the edit
                // flag set, so the order is fetched again and shown in edit mode.
                Intent intent = new Intent(context, OrderYueSaoYuDingActivity.class);
                intent.putExtra("orderids", orderids);
                intent.putExtra("ordersns", ordersns);
                intent.putExtra("isvisiteupdate", true);
                startActivity(intent);
                // Notifies the order data of the change before this instance closes.
                ApiClient.updateOrder(appContext);
                finish();
            }
            
        }else if(http instanceof HttpGoldVerifyReserve){
            HttpGoldVerifyReserve httpGoldVerifyReserve = (HttpGoldVerifyReserve)http;
            // A successful booking refreshes the order data and closes the screen; a failed one
            // leaves the screen as it is, with no error view.
            if(httpGoldVerifyReserve.isSuccess){
                ApiClient.updateOrder(context);
                finish();
            }
        }else if(http instanceof HttpSearchOrderYueSao){
            HttpSearchOrderYueSao httpSearchOrderYueSao = (HttpSearchOrderYueSao)http;
            if(!httpSearchOrderYueSao.isSuccess){
                updateErrorView();
            }else if(httpSearchOrderYueSao.isSuccess){
                // The result is stored before initData runs, because initData and the avatar
                // builders read it from the field.
                order_YueSao = httpSearchOrderYueSao.getResult();
              //初始化预约中的内容
                initData();
                updateSuccessView();
            }
        }
    }
}

/*
 * Shows one chapter of a long work in a WebView and lets the reader move between chapters. On
 * creation it binds views, sets up the pull gestures and the tap menu, then requests the catalog
 * from the server. The nested catalog is flattened into chapterIDs, and the first ID is fetched
 * and shown. currentChapterPosition is the shared cursor: previous, next, the pull gestures and
 * catalog picks each request a neighbouring or chosen ID, and the cursor is reset from that ID's
 * index only after the chapter loads. The popup menu also changes the WebView text size and the
 * background image, and it shows reading progress.
 */
package com.dallerio.selfpublishing.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.bean.Catalog;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.bean.Works;
import com.dallerio.selfpublishing.service.SoapTask;
import com.dallerio.selfpublishing.util.NetUtils;
import com.dallerio.selfpublishing.util.SharedPreferencesUtils;
import com.dallerio.selfpublishing.util.ToolsUtil;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadLongActivity extends AppCompatActivity implements View.OnClickListener{


    /**
     * This is an index into the flat chapterIDs list, not into the nested catalogs.
     */
    private int currentChapterPosition = 0;     //当前章节的position
    /**
     * Level 0 to 4, mapped by changeFontSize to WebView text sizes; the starting value 2 matches
     * the NORMAL size set in onCreate.
     */
    private int currentFontSize = 2;            //当前字体大小
    /**
     * Catalog groups exactly as the server returns them; they are passed whole to the catalog
     * screen and flattened in order into chapterIDs.
     */
    private List<List<Catalog>> catalogs;
    /**
     * Every chapter ID from catalogs, group by group; previous, next and the progress bar all work
     * from indexes into this list.
     */
    private List<String> chapterIDs;
    /**
     * These are panels inside the popup menu, not the activity layout, and each menu rebuild
     * assigns them again.
     */
    private LinearLayout menuBackgroundLayout,menuFontLayout,chapterLayout,menuLayout;
    /**
     * The bar lives in the popup, so it is null until initMenuPopWindow first runs and is replaced
     * on every rebuild.
     */
    private ProgressBar progressBar;

    @Bind(R.id.x_refresh_view) XRefreshView xRefreshView;          //下拉刷新控件
    @Bind(R.id.webview) WebView webview;                           //内容在webview展示
    @Bind(R.id.view_parent) View viewParent;                       //弹出的popupwindow在viewParent下边展示
    @Bind(R.id.read_bg) ImageView readBg;                          //阅读背景图
    @Bind(R.id.chapter_name)TextView chapterName;                 //章节名称
    private WebSettings settings;
    private String worksTitle = ""; //作品名称
    private Works works;//当前作品实体
    /**
     * Wraps each chapter's HTML so every paragraph gets a first-line indent of two characters.
     */
    private String htmlHead = "<html><head><style>p{text-indent:2em;}</style></head><body>";
    private String htmlEnd = "</body></html>";

    /**
     * Touch-down point, compared on touch-up to tell a tap apart from a scroll.
     */
    float x, y;

    //PopUpwindow
    private PopupWindow popupWindow;

    /**
     * Used as the request code when opening the catalog screen, and also as the result code that
     * onActivityResult accepts.
     */
    public static final int CHANGE_CONTENT = 0x01;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_long);
        // This must come before getSettings below, because the bound fields stay null until
        // binding.
        ButterKnife.bind(this);

        settings=webview.getSettings();
        //设置支持缩放
        settings.setSupportZoom(true);
        //设置文字大小
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        initXRefreshView();
        initWebView();

        // The title is read before the menu is built, because initMenuPopWindow copies it into the
        // menu header.
        worksTitle = getIntent().getStringExtra("worksTitle");
        catalogs = new ArrayList<>();
        // Both lists exist before initMenuPopWindow reads chapterIDs.size() and before getCatalog
        // fills them. The menu is built before any chapter can load, because initWorksContent
        // writes to the menu's progressBar.
        chapterIDs = new ArrayList<>();

        //加载PopupWindow
        initMenuPopWindow();

        //加载目录，并默认加载第一章的内容
        getCatalog(getIntent().getStringExtra("worksID"));

    }

    /**
     * 初始化刷新控件
     */
    private void initXRefreshView() {
        // Both pull directions stay enabled, and because auto load-more is off, a chapter change
        // happens only on an explicit pull up.
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.setPullLoadEnable(true);
        // Chapter loading runs in the background, so stopRefresh and stopLoadMore run before the
        // content is replaced. Pulling down goes to the previous chapter and pulling
        // up goes to the next.
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener(){
            @Override
            public void onRefresh() {
                super.onRefresh();
                getPreviousChapterInfo();
                xRefreshView.stopRefresh();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                getNextChapterInfo();
                xRefreshView.stopLoadMore();
            }
        });
    }

    /**
     * webview 阅读长文主内容载体
     */
    private void initWebView() {
        //设置webview背景
        webview.setBackgroundColor(android.R.color.transparent);
        //给webview添加点击事件，当点击屏幕时显示阅读菜单
        webview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        x = event.getX();
                        y = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // A release within 3 pixels of the press on both axes counts as a tap and
                        // opens the menu below viewParent. Any larger movement is treated as
                        // scrolling and opens nothing.
                        if (Math.abs(x - event.getX()) < 3 && Math.abs(y - event.getY()) < 3) {
                            popupWindow.showAsDropDown(viewParent, 0, 0);
                        }
                        break;
                }
                // Returning false leaves the event to the WebView, so scrolling and zooming keep
                // working.
                return false;
            }
        });

    }

    /**
     * 加载 作品里的内容
     * @param chapterID 要加载的章节 ID
     */
    private void initWorksContent(String chapterID){
        // Without a connection nothing changes: the title, content and position stay as they were.
        if(!NetUtils.isNetConnected(ReadLongActivity.this)){
            Toast.makeText(ReadLongActivity.this,"网络连接不可用",Toast.LENGTH_SHORT).show();
            return;
        }
        // A null ID clears the title and page and shows a toast instead of calling the server.
        if (chapterID == null){
            //此章节不存在
            chapterName.setText("");//设置章节标题
            webview.loadDataWithBaseURL(null, "", "text/html",  "UTF-8", null);// 设置内容
            currentChapterPosition = chapterIDs.indexOf(chapterID);
            if (chapterIDs.size() != 0) {
                double progress = ((double)(currentChapterPosition+1))/((double)chapterIDs.size());
                progressBar.setProgress(Integer.parseInt(""+Math.round(progress*100)));
            }
            Toast.makeText(ReadLongActivity.this,"此章节不存在",Toast.LENGTH_SHORT).show();
        }else{
            // The request names the server method GetChapterInfo and sends the chapter ID with the
            // stored user ID; the reply is handled in onPostExecute.
            Map<String,Object> map = new HashMap<>();
            map.put("ChapterID",chapterID);
            map.put("UserID", SharedPreferencesUtils.getShareData("UserID"));
            new SoapTask(this) {
                @Override
                protected void onPostExecute(GeneralResult generalResult) {
                    super.onPostExecute(generalResult);
                    Log.e("GetChapterInfo",String.valueOf(generalResult));
                    // A null or unsuccessful result leaves the current chapter on screen and the
                    // position unchanged.
                    if(generalResult != null && generalResult.isSuccess()){
                        Gson gson = new Gson();
                        // The content field holds JSON for a Works object carrying the chapter
                        // name and its HTML body.
                        works  = gson.fromJson(generalResult.getContent(), Works.class);
                        chapterName.setText(works.getChapterName() == null ?"":works.getChapterName());//设置章节标题
                        webview.loadDataWithBaseURL(null, htmlHead+works.getChapterContent()+htmlEnd, "text/html", "UTF-8", null);//webview加载内容
                        // Resets the scroll so a new chapter opens at its top rather than at the
                        // previous chapter's offset.
                        webview.scrollTo(0, 0);//webview显示位置置顶
                        // The position is found from the loaded ID, so it moves only when a chapter is shown.
                        currentChapterPosition = chapterIDs.indexOf(chapterID);
                        Log.e("currentChapterPosition",currentChapterPosition+"_"+chapterIDs.size());
                        // Progress is the 1-based position over the chapter count, as a percent:
                        // index 3 of 10 chapters gives 4/10, which rounds to 40. The step is
                        // skipped when there are no chapters.
                        if (chapterIDs.size() != 0) {
                            double progress = ((double)(currentChapterPosition+1))/((double)chapterIDs.size());
                            Log.e("progress",""+Math.round(progress*100));
                            // Math.round returns a long; passing it through a string turns it into
                            // the int that setProgress takes.
                            progressBar.setProgress(Integer.parseInt(""+Math.round(progress*100)));
                        }
                        // A remark of 0 only adds a subscription notice; the returned content is
                        // still shown.
                        if (generalResult.getRemark().equals("0")) {
                            Toast.makeText(ReadLongActivity.this,"这是VIP章节啦，需要订阅后才能进行阅读哦！",Toast.LENGTH_SHORT).show();
                        }
                    }
                    System.gc();
                    System.gc();
                }
            }.execute("GetChapterInfo",map);
        }

    }

    /**
     * 初始化 PopupWindow
     */
    private void initMenuPopWindow(){
        //加载menu
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_read_menu,null);
        //初始化View
        ImageView returnIcon = (ImageView)contentView.findViewById(R.id.return_icon);
        final TextView title = (TextView)contentView.findViewById(R.id.title);
        LinearLayout blankLayout = (LinearLayout)contentView.findViewById(R.id.blank_layout);
        // The field is reassigned to this menu's bar, so later progress updates go to the menu
        // built most recently.
        progressBar = (ProgressBar)contentView.findViewById(R.id.progressBar);
        LinearLayout previousLayout = (LinearLayout)contentView.findViewById(R.id.previous_layout);
        LinearLayout nextLayout = (LinearLayout)contentView.findViewById(R.id.next_layout);
        LinearLayout catalogLayout = (LinearLayout)contentView.findViewById(R.id.catalog_layout);
        LinearLayout fontLayout = (LinearLayout)contentView.findViewById(R.id.font_layout);
        LinearLayout backgroundLayout = (LinearLayout)contentView.findViewById(R.id.background_layout);
        menuLayout = (LinearLayout)contentView.findViewById(R.id.menu_layout);
        chapterLayout = (LinearLayout)contentView.findViewById(R.id.chapter_layout);
        menuFontLayout = (LinearLayout)contentView.findViewById(R.id.menu_font_layout);
        menuBackgroundLayout = (LinearLayout)contentView.findViewById(R.id.menu_background_layout);

        progressBar.setVisibility(View.VISIBLE);
        // On the first build chapterIDs is still empty, so the bar keeps its layout value. On
        // rebuilds it shows the current chapter.
        if (chapterIDs.size() != 0) {
            double progress = ((double)(currentChapterPosition+1))/((double)chapterIDs.size());
            progressBar.setProgress(Integer.parseInt(""+Math.round(progress*100)));
        }

        chapterLayout.setVisibility(View.VISIBLE);
        catalogLayout.setVisibility(View.VISIBLE);

        LinearLayout fontUP = (LinearLayout) contentView.findViewById(R.id.font_up);
        LinearLayout fontDOWN = (LinearLayout)contentView.findViewById(R.id.font_down);
        RadioButton bgPaper = (RadioButton)contentView.findViewById(R.id.bg_paper);
        RadioButton bgInk = (RadioButton)contentView.findViewById(R.id.bg_ink);
        RadioButton bgWhite = (RadioButton)contentView.findViewById(R.id.bg_white);
        RadioButton bgColor = (RadioButton)contentView.findViewById(R.id.bg_color);

        //给View加监听器
        returnIcon.setOnClickListener(this);
        // Every menu control shares the activity's onClick, which tells them apart by view ID.
        blankLayout.setOnClickListener(this);
        previousLayout.setOnClickListener(this);
        nextLayout.setOnClickListener(this);
        catalogLayout.setOnClickListener(this);
        fontLayout.setOnClickListener(this);
        backgroundLayout.setOnClickListener(this);
        fontUP.setOnClickListener(this);
        fontDOWN.setOnClickListener(this);
        bgPaper.setOnClickListener(this);
        bgInk.setOnClickListener(this);
        bgWhite.setOnClickListener(this);
        bgColor.setOnClickListener(this);

        title.setText(worksTitle);

        //初始化PopupWindow
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //PopupWindow的设置
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        //设置点击外边可以kill点
        popupWindow.setOutsideTouchable(true);
        //处理popupWindow，显示出bg
        ColorDrawable dw = new ColorDrawable();
        // A non-null background drawable lets outside touches and the back key dismiss the window,
        // and a ColorDrawable with no color keeps that background transparent.
        popupWindow.setBackgroundDrawable(dw);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.return_icon:
                //点击返回图标，关闭页面
                finish();
            case R.id.blank_layout:
                //点击空白，消失PopupMenu
                popupWindow.dismiss();
                // Re-inflating gives a fresh menu, so the font and background panel visibility set
                // below does not carry over. The progress bar is also recomputed for the current
                // chapter.
                initMenuPopWindow();
                break;
            case R.id.catalog_layout:
                //点击目录
                popupWindow.dismiss();
                Intent intent = new Intent(ReadLongActivity.this,CatalogReaderActivity.class);
                // Both list levels are ArrayList instances, the type Gson creates for List, so the
                // cast to Serializable holds.
                intent.putExtra("catalogs", (Serializable) catalogs);
                // The chapter chosen in the catalog comes back through onActivityResult.
                startActivityForResult(intent,CHANGE_CONTENT);
                break;
            case R.id.previous_layout:
                //点击上一章
                getPreviousChapterInfo();
                break;
            case R.id.next_layout:
                //点击下一章
                getNextChapterInfo();
                break;
            case R.id.font_layout:
                //阅读字体设置
                menuLayout.setVisibility(View.GONE);
                menuFontLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.background_layout:
                //阅读背景设置
                menuLayout.setVisibility(View.GONE);
                menuBackgroundLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.font_down:
                //字体变小
                changeFontSize(--currentFontSize);
                break;
            case R.id.font_up:
                //字体变大
                changeFontSize(++currentFontSize);
                break;
            case R.id.bg_paper:
                // Each background choice loads a packaged drawable into readBg through
                // ImageLoader, with display options built from the white color resource.
                ImageLoader.getInstance().displayImage("drawable://2130837851", readBg,  ToolsUtil.getDisplayImageOptions(R.color.white));
                break;
            case R.id.bg_ink:
                ImageLoader.getInstance().displayImage("drawable://2130837756", readBg,  ToolsUtil.getDisplayImageOptions(R.color.white));
                break;
            case R.id.bg_white:
                ImageLoader.getInstance().displayImage("drawable://2130837590", readBg,  ToolsUtil.getDisplayImageOptions(R.color.white));
                break;
            case R.id.bg_color:
                ImageLoader.getInstance().displayImage("drawable://2130837753", readBg,  ToolsUtil.getDisplayImageOptions(R.color.white));
                break;

            default:
                break;
        }
    }


    /**
     * 加载上一章的内容
     */
    private void getPreviousChapterInfo(){
        // With no chapters, or when already at the first one, only a toast is shown and no request
        // is made.
        if (chapterIDs.size() == 0){
            Toast.makeText(ReadLongActivity.this,"该作品没有章节内容",Toast.LENGTH_SHORT).show();
        }else if(currentChapterPosition == 0){
            Toast.makeText(ReadLongActivity.this,"已经是第一章",Toast.LENGTH_SHORT).show();
        }else{
            // The chapter before the current one is loaded; the position moves once it has
            // loaded. The guard above keeps it at 1 or more here.
            initWorksContent(chapterIDs.get(currentChapterPosition - 1));
        }
    }

    /**
     * 加载下一章的内容
     */
    private void getNextChapterInfo(){
        if (chapterIDs.size() == 0){
            Toast.makeText(ReadLongActivity.this,"该作品没有章节内容",Toast.LENGTH_SHORT).show();
        }else if(currentChapterPosition == chapterIDs.size()-1){
            Toast.makeText(ReadLongActivity.this,"已经是最后一章",Toast.LENGTH_SHORT).show();
        }else{
            // Position plus 1 is in range here because the branch above stops at the last index.
            // The cursor moves only once that chapter has loaded.
            initWorksContent(chapterIDs.get(currentChapterPosition + 1));
        }
    }

    /**
     * 改变字体大小
     */
    private void changeFontSize(int fontSize){
        //改变字体
        if (fontSize < 0){
            // Out-of-range requests pin the stored level to 0 or 4. The switch below still uses
            // the raw argument, so such a value falls to the default case and the text size stays
            // as it was. For example, pressing smaller at level 0 passes -1, the level is reset to
            // 0, and nothing changes on screen.
            currentFontSize = 0;
        }else if(fontSize > 4){
            currentFontSize = 4;
        }
        // Levels map in order: 0 smallest, 1 smaller, 2 normal, 3 larger, 4 largest.
        switch (fontSize){
            case 0:
                //最小
                settings.setTextSize(WebSettings.TextSize.SMALLEST);
                break;
            case 1:
                //小
                settings.setTextSize(WebSettings.TextSize.SMALLER);
                break;
            case 2:
                //普通
                settings.setTextSize(WebSettings.TextSize.NORMAL);
                break;
            case 3:
                //大
                settings.setTextSize(WebSettings.TextSize.LARGER);
                break;
            case 4:
                //超大
                settings.setTextSize(WebSettings.TextSize.LARGEST);
                break;
            default:
        }
    }

    /**
     * 获取目录 ,并判断显示目录的结果
     * @param worksID  作品ID
     */
    private void getCatalog(String worksID){
        // When offline the catalog is never loaded, so the lists stay empty and previous and next
        // report that there are no chapters.
        if(!NetUtils.isNetConnected(ReadLongActivity.this)){
            Toast.makeText(ReadLongActivity.this,"网络连接不可用",Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String,Object> map = new HashMap<>();
        map.put("id",worksID);
        // This method's parameter keys are lower-case, unlike the ChapterID and UserID keys used
        // for GetChapterInfo.
        map.put("userid", SharedPreferencesUtils.getShareData("UserID"));
        Gson gson = new Gson();
        new SoapTask(ReadLongActivity.this) {
            @Override
            protected void onPostExecute(GeneralResult generalResult) {
                super.onPostExecute(generalResult);
                Log.e("GetArtCatalogByUserID",String.valueOf(generalResult));
                if (generalResult != null && generalResult.isSuccess()){
                    Type catalogListType = new TypeToken<List<List<Catalog>>>(){}.getType();
                    // addAll appends to whatever the lists already hold; getCatalog is called only
                    // from onCreate, so they start empty.
                    catalogs.addAll(gson.fromJson(generalResult.getContent(),catalogListType));
                    // Flattening walks groups, then chapters, in order: groups [[a,b],[c]] give
                    // chapterIDs [a,b,c].
                    for (int i = 0; i < catalogs.size(); i++) {
                        for (int j = 0; j < catalogs.get(i).size(); j++) {
                            chapterIDs.add(catalogs.get(i).get(j).getChapterID());
                        }
                    }
                    // The first chapter of the first non-empty group is chapterIDs[0], which matches
                    // the starting position 0.
                    if (chapterIDs.size() > 0){
                        initWorksContent(chapterIDs.get(0));
                    }
                }
            }
        }.execute("GetArtCatalogByUserID",map);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code, not the request code, is matched against CHANGE_CONTENT, so the catalog
        // screen has to finish with that code and a ChapterID extra.
        if (resultCode == CHANGE_CONTENT && data != null) {
            Log.e("ChapterID",data.getStringExtra("ChapterID"));
            // initWorksContent sets the position from the chosen ID once it loads, so previous and
            // next carry on from the chapter picked in the catalog.
            initWorksContent(data.getStringExtra("ChapterID"));
        }
    }
}

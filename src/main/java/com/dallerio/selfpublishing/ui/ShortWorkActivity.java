/*
 * Lets the user enter a short work's title, category, labels, content and authorization status,
 * then submit it as a finished work or as a draft. onClick dispatches on the tapped view's id. The
 * category row loads categories in CategoryTask and shows a single-choice dialog. Labels and
 * content come back from child activities through onActivityResult, and the status row opens a
 * dialog on this screen. Both submit buttons run the same four checks and then start an AsyncTask
 * that sends the fields and the worksID intent extra to the InsertArticleShort call; the only
 * difference between them is draftStatus, 0 for save and 1 for draft. categoryType,
 * worksCategorys, worksLabels and worksContent are shared by the dialogs, the result handler and
 * the background tasks, and a category must be loaded and confirmed before either submit can pass
 * its checks.
 */
package com.dallerio.selfpublishing.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.bean.WorksCategory;
import com.dallerio.selfpublishing.service.SoapObjectRequestService;
import com.dallerio.selfpublishing.util.NetUtils;
import com.dallerio.selfpublishing.util.SharedPreferencesUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts with no category (categoryType -1), exclusive status (selectedType 0), and no labels or
 * content.
 */
public class ShortWorkActivity extends AppCompatActivity {

    // 标签
    public static final int WORKS_LABELS = 0;
    // 内容
    public static final int WORKS_CONTENT = 1;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.title)
    EditText title;
    @Bind(R.id.title_layout)
    LinearLayout titleLayout;
    @Bind(R.id.classify)
    TextView classify;
    @Bind(R.id.classify_layout)
    LinearLayout classifyLayout;
    @Bind(R.id.label)
    TextView label;
    @Bind(R.id.label_layout)
    LinearLayout labelLayout;
    @Bind(R.id.short_works_content_tv)
    TextView shortWorksContentTv;
    @Bind(R.id.short_works_content)
    LinearLayout shortWorksContent;
    @Bind(R.id.status)
    TextView status;
    @Bind(R.id.status_layout)
    LinearLayout statusLayout;
    @Bind(R.id.save_works)
    Button saveWorks;
    @Bind(R.id.fraft_works)
    Button fraftWorks;

    private String text = null;
    /**
     * Filled by CategoryTask on its worker thread. categoryType is an index into this list, so the
     * confirm handler and both submit tasks read it.
     */
    private List<WorksCategory> worksCategorys;
    private AlertDialog.Builder alertDialog;
    /**
     * 0 for exclusive and 1 for non-exclusive, set only when the status dialog is confirmed; sent
     * as authorizationStatus.
     */
    private int selectedType = 0;
    /**
     * -1 until a category is confirmed; after that it is a position in worksCategorys, not a
     * category ID. The ID is looked up when submitting.
     */
    private int categoryType = -1;
    /**
     * Labels and content are set only by onActivityResult. The title is read fresh from the
     * EditText each time a submit button is pressed.
     */
    private String worksLabels, worksContent, worksTitle;
    /**
     * Points at the prompt text of the status dialog opened most recently; its radio listener
     * rewrites this text.
     */
    private TextView prompt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_work);
        // Must come after setContentView so the ids resolve in the inflated layout.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Clears the title before the toolbar becomes the action bar, so no title text is shown
        // next to the icon.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Taps on this icon reach onOptionsItemSelected as android.R.id.home.
        toolbar.setNavigationIcon(R.drawable.white_le);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Closes the screen without saving; every other item is passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * title_layout is listed but has no case below, so tapping it falls to default and does
     * nothing.
     */
    @OnClick({R.id.title_layout, R.id.classify_layout, R.id.label_layout, R.id.short_works_content, R.id.status_layout, R.id.save_works, R.id.fraft_works})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.classify_layout:
                if (NetUtils.isNetConnected(this)) {
                    // Fetches the list again on every tap and replaces worksCategorys each time.
                    new CategoryTask().execute();
                } else {
                    Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.label_layout:
                if (NetUtils.isNetConnected(this)) {
                    Intent labelIntent = new Intent(this, ChoiceLabelActivity.class);
                    // Passes on the worksID this screen was started with; getStringExtra gives
                    // null if no such extra was supplied.
                    labelIntent.putExtra("worksID", getIntent().getStringExtra("worksID"));
                    // onActivityResult tells results apart by resultCode, not by this request
                    // code, so ChoiceLabelActivity must finish with result code 0 (WORKS_LABELS)
                    // and a "labels" extra.
                    startActivityForResult(labelIntent, WORKS_LABELS);
                } else {
                    Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.status_layout:
                statusDialog();
                break;
            case R.id.save_works:
                // The checks run in the order title, category, labels, content, and only the first
                // one that fails is shown.
                worksTitle = title.getText().toString().trim();
                if (TextUtils.isEmpty(worksTitle)) {
                    Toast.makeText(this, "请填写作品标题", Toast.LENGTH_SHORT).show();
                } else if (categoryType == -1) {
                    Toast.makeText(this, "请选择作品分类", Toast.LENGTH_SHORT).show();
                } else if (worksLabels == null || worksLabels.equals("")) {
                    Toast.makeText(this, "请选择作品标签", Toast.LENGTH_SHORT).show();
                } else if (worksContent == null || worksContent.equals("")) {
                    Toast.makeText(this, "请填写作品内容", Toast.LENGTH_SHORT).show();
                } else {
                    new SaveAndCreateWorkTask().execute();
                }
                break;
            case R.id.short_works_content:
                Intent intent = new Intent(this, WorksContentActivity.class);
                // WorksContentActivity must finish with result code 1 (WORKS_CONTENT) and a
                // "content" extra for the text to be kept.
                startActivityForResult(intent, WORKS_CONTENT);
                break;
            case R.id.fraft_works:
                // Same checks as save, so a draft also needs a category, labels and content.
                worksTitle = title.getText().toString().trim();
                if (TextUtils.isEmpty(worksTitle)) {
                    Toast.makeText(this, "请填写作品标题", Toast.LENGTH_SHORT).show();
                } else if (categoryType == -1) {
                    Toast.makeText(this, "请选择作品分类", Toast.LENGTH_SHORT).show();
                } else if (worksLabels == null || worksLabels.equals("")) {
                    Toast.makeText(this, "请选择作品标签", Toast.LENGTH_SHORT).show();
                } else if (worksContent == null || worksContent.equals("")) {
                    Toast.makeText(this, "请填写作品内容", Toast.LENGTH_SHORT).show();
                } else {
                    new FraftAndCreateWorkTask().execute();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child that finishes without setting data returns null here, which leaves the fields
        // unchanged.
        if (data != null) {
            switch (resultCode) {
                case WORKS_LABELS:
                    // A missing extra stores null, which the submit checks reject the same way as
                    // an empty string.
                    worksLabels = data.getStringExtra("labels");
                    label.setText(worksLabels);
                    break;
                case WORKS_CONTENT:
                    worksContent = data.getStringExtra("content");
                    shortWorksContentTv.setText(worksContent);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * category lists the names in the same order as worksCategorys, so a chosen position indexes
     * both.
     */
    private void worksCategoryDialog(String[] category) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("选择作品分类");
        Log.e("选择作品分类", category.length + "");
        // Item 0 is drawn as checked, but categoryType changes only when the user confirms.
        final int[] checkedType = {categoryType};
        alertDialog.setSingleChoiceItems(category, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only noted on tap; categoryType takes it on confirm, so a cancel leaves it as it
                // was.
                checkedType[0] = which;
            }
        });
        alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Example: on the first open, categoryType is -1; if the user confirms without
                // tapping, checkedType[0] is still -1, so the lines below pick 0, the item drawn
                // as checked.
                categoryType = checkedType[0];
                // the first item is checked by default
                if (categoryType == -1) {
                    categoryType = 0;
                }
                // The index is in range because the names shown came from this same list.
                WorksCategory worksCategory = worksCategorys.get(categoryType);
                classify.setText(worksCategory.getCategoryName());
            }
        });
        alertDialog.show();
    }

    /**
     * Lets the user choose an exclusive or non-exclusive authorization; selectedType and the label
     * text change only on confirm.
     */
    private void statusDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("选择授权状态");
        LayoutInflater inflaterStatus = LayoutInflater.from(this);
        // Inflated with no parent because the dialog supplies the container through setView.
        View viewStatus = inflaterStatus.inflate(R.layout.dialog_authorization_status, null);
        alertDialog.setView(viewStatus);
        RadioGroup group = (RadioGroup) viewStatus.findViewById(R.id.group);
        prompt = (TextView) viewStatus.findViewById(R.id.prompt);
        RadioButton exBtn = (RadioButton) viewStatus.findViewById(R.id.exclusive);
        RadioButton nonexBtn = (RadioButton) viewStatus.findViewById(R.id.nonexclusive);
        // The radio button and prompt start from the last confirmed choice, not from any
        // unconfirmed one.
        if (selectedType == 0) {
            exBtn.setChecked(true);
            prompt.setText(R.string.exclusive_accredit_content);
        } else {
            nonexBtn.setChecked(true);
            prompt.setText(R.string.nonexclusive_accredit_content);
        }

        // A one-element array, because the anonymous listeners can only capture final locals yet
        // must update the pending choice.
        final int[] checkedType = {selectedType};
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than these two leaves the pending choice and prompt as they
                // were.
                if (checkedId == R.id.exclusive) {
                    checkedType[0] = 0;
                    prompt.setText(R.string.exclusive_accredit_content);
                } else if (checkedId == R.id.nonexclusive) {
                    checkedType[0] = 1;
                    prompt.setText(R.string.nonexclusive_accredit_content);
                }
            }
        });
        alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedType = checkedType[0];
                if (selectedType == 0) {
                    status.setText("独家授权");
                } else {
                    status.setText("非独家授权");
                }
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Sends the work with draftStatus 1. The execute parameters are ignored; every value is read
     * from the activity's fields on the worker thread.
     */
    private class FraftAndCreateWorkTask extends AsyncTask<String, Void, String> {

        SoapObjectRequestService soapObjectRequestService;
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // This form of ProgressDialog.show is not cancelable, so the dialog stays until
            // onPostExecute closes it.
            dialog = ProgressDialog.show(ShortWorkActivity.this, "", "加载中");
        }

        @Override
        protected String doInBackground(String... params) {
            soapObjectRequestService = SoapObjectRequestService.getInstance();
            Map<String, Object> map = new HashMap<>();
            map.put("id", getIntent().getStringExtra("worksID"));
            map.put("userid", SharedPreferencesUtils.getShareData("UserID"));
            map.put("title", worksTitle);
            // Turns the category position into the server's category ID; this depends on
            // categoryType being at least 0, which the submit checks ensure.
            map.put("classid", worksCategorys.get(categoryType).getID());
            map.put("content", worksContent);
            map.put("authorizationStatus", selectedType);
            map.put("draftStatus", 1);
            String result = soapObjectRequestService.soapGetResponseData("InsertArticleShort", map);

            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A null response from the service counts as a failed create.
            Log.e("InsertArticleShort", String.valueOf(s));
            Gson gson = new Gson();
            // Gson returns null for a null string, so a missing response reaches the failure
            // branch rather than throwing here.
            GeneralResult generalResult = gson.fromJson(s, GeneralResult.class);
            if (generalResult != null && generalResult.isSuccess()) {
                Toast.makeText(ShortWorkActivity.this, "创建成功", Toast.LENGTH_SHORT).show();
                // The caller receives result code 0 along with this intent.
                setResult(0, new Intent(ShortWorkActivity.this, PublishedWorkActivity.class));
                finish();
            } else {
                Toast.makeText(ShortWorkActivity.this, "创建失败", Toast.LENGTH_SHORT).show();
            }
            // Runs in both branches, and also after finish(), because finish only schedules the
            // close.
            dialog.cancel();
        }
    }

    /**
     * Mirrors FraftAndCreateWorkTask line for line, so a change to the request fields must be made
     * in both tasks.
     */
    private class SaveAndCreateWorkTask extends AsyncTask<String, Void, String> {

        SoapObjectRequestService soapObjectRequestService;
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = ProgressDialog.show(ShortWorkActivity.this, "", "加载中");
        }

        @Override
        protected String doInBackground(String... params) {
            soapObjectRequestService = SoapObjectRequestService.getInstance();
            Map<String, Object> map = new HashMap<>();
            map.put("id", getIntent().getStringExtra("worksID"));
            map.put("userid", SharedPreferencesUtils.getShareData("UserID"));
            map.put("title", worksTitle);
            map.put("classid", worksCategorys.get(categoryType).getID());
            map.put("content", worksContent);
            map.put("authorizationStatus", selectedType);
            // This 0, against 1 in the draft task, is the only difference between the two
            // requests.
            map.put("draftStatus", 0);
            String result = soapObjectRequestService.soapGetResponseData("InsertArticleShort", map);

            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.e("InsertArticleShort", String.valueOf(s));
            Gson gson = new Gson();
            GeneralResult generalResult = gson.fromJson(s, GeneralResult.class);
            if (generalResult != null && generalResult.isSuccess()) {
                Toast.makeText(ShortWorkActivity.this, "创建成功", Toast.LENGTH_SHORT).show();
                setResult(0, new Intent(ShortWorkActivity.this, PublishedWorkActivity.class));
                finish();
            } else {
                Toast.makeText(ShortWorkActivity.this, "创建失败", Toast.LENGTH_SHORT).show();
            }
            dialog.cancel();
        }
    }

    /**
     * Calls the service, parses the reply and extracts the category names off the main thread,
     * handing back only the names; the full objects are kept in worksCategorys.
     */
    private class CategoryTask extends AsyncTask<String, Void, String[]> {

        SoapObjectRequestService soapObjectRequestService;
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = ProgressDialog.show(ShortWorkActivity.this, "", "加载中");
        }

        @Override
        protected String[] doInBackground(String... params) {
            soapObjectRequestService = SoapObjectRequestService.getInstance();
            Map<String, Object> map = new HashMap<>();
            map.put("type", 1);
            String result = soapObjectRequestService.soapGetResponseData("GetCompositionCategory", map);
            Log.e("GetCompositionCategory", String.valueOf(result));

            Gson gson = new Gson();
            // The reply is a wrapper whose content is itself JSON text, parsed a second time below
            // as the list.
            GeneralResult generalResult = gson.fromJson(result, GeneralResult.class);
            String[] strings = null;
            if (generalResult != null && generalResult.isSuccess()) {
                // The anonymous TypeToken subclass keeps the generic List<WorksCategory> type, so
                // Gson builds WorksCategory objects.
                Type typeList = new TypeToken<List<WorksCategory>>() {
                }.getType();
                // Written from the worker thread; the confirm handler and the submit tasks read it
                // only after this task has finished.
                worksCategorys = gson.fromJson(generalResult.getContent(), typeList);
                List<String> categoryList = new ArrayList<>();
                for (WorksCategory worksCategory : worksCategorys) {
                    categoryList.add(worksCategory.getCategoryName());
                }
                // An empty list yields a zero-length array, which onPostExecute treats like null,
                // showing the "no categories" toast.
                strings = new String[categoryList.size()];
                strings = categoryList.toArray(strings);
            }

            return strings;
        }

        @Override
        protected void onPostExecute(String[] s) {
            super.onPostExecute(s);
            // A null response, a failed result and an empty list all lead to the "no categories"
            // toast instead of the dialog.
            if (s != null && s.length > 0) {
                worksCategoryDialog(s);
            } else {
                Toast.makeText(ShortWorkActivity.this, "暂无分类", Toast.LENGTH_SHORT).show();
            }
            dialog.cancel();
        }
    }
}

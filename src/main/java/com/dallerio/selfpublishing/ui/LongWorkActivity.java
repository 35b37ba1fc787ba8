/*
 * Collects the fields of a new long work and submits them to a SOAP service: title, category,
 * labels, introduction, authorization status and a cover image. CategoryTask fetches the category
 * choices and fills worksCategorys before it shows the choice dialog; categoryType then indexes
 * that list. SaveAndCreateWorkTask reads both, along with the other fields, once Save passes
 * validation. The cover goes through a chain of activity results: gallery or camera, then a crop,
 * then an upload whose returned path lands in coverPath. Labels and the introduction are edited in
 * child screens and come back through onActivityResult.
 */
package com.dallerio.selfpublishing.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.dallerio.selfpublishing.service.UploadImageTask;
import com.dallerio.selfpublishing.util.Constants;
import com.dallerio.selfpublishing.util.NetUtils;
import com.dallerio.selfpublishing.util.SharedPreferencesUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 长篇作品编辑界面
 */
public class LongWorkActivity extends AppCompatActivity {
    //选择方式
    public final static int NONE = 0; //无
    /**
     * Request codes for the cover chain: PHOTOGRAPH and PHOTOZOOM both lead to a crop started with
     * PHOTORESULT. NONE is also the result code that stops onActivityResult and the starting value
     * of selectedType.
     */
    public final static int PHOTOGRAPH = 11;// 拍照
    public final static int PHOTOZOOM = 12; // 缩放
    public final static int PHOTORESULT = 13;// 结果
    public final static String IMAGE_UNSPECIFIED = "image/*";
    /**
     * Request codes for the introduction and label screens; onActivityResult compares the result
     * code against these same values.
     */
    public final static int WORKS_INTRODUCTION = 1; //作品简介
    public final static int WORKS_LABELS = 2;//作品标签

    //标题
    @Bind(R.id.title)
    EditText title;
    //分类
    @Bind(R.id.classify)
    TextView classify;
    //标签
    @Bind(R.id.label)
    TextView label;
    //作品简介
    @Bind(R.id.introduction)
    TextView introduction;
    //授权状态
    @Bind(R.id.status)
    TextView status;
    //作品封面
    @Bind(R.id.cover)
    ImageView cover;

    private TextView prompt; //授权状态提示文字

    //授权选择类型
    private int selectedType = NONE;
    /**
     * Stays null until the introduction screen returns; Save rejects both null and empty.
     */
    private String worksIntroduction; //作品简介
    private String worksTitle; //作品标题
    private String worksLabels;//作品标签
    /**
     * Filled on a background thread by CategoryTask and null until the first successful fetch. Its
     * order matches the dialog items, so an item index is also a list index.
     */
    private List<WorksCategory> worksCategorys;
    /**
     * -1 means no category is chosen yet; any other value is an index into worksCategorys. Save
     * requires it before it sends the category ID.
     */
    private int categoryType = -1;
    /**
     * Empty until a cover upload returns a result, and sent as it stands, so a work saved without
     * a cover carries an empty path.
     */
    public String coverPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView, because it looks the annotated views up in
        // the inflated layout. The toolbar's navigation icon acts as the home item that
        // onOptionsItemSelected handles.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_long_work);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.white_le);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.cover_layout, R.id.classify_layout, R.id.label_layout, R.id.introduction_layout, R.id.status_layout, R.id.save_works})
    public void onClick(View view) {
        // Handles all six containers wired in the binder. The cases that need the server check the
        // network first and only show a toast when it is down.
        switch (view.getId()) {
            case R.id.cover_layout:
                worksCoverDialog();
                break;
            case R.id.classify_layout:
                if (NetUtils.isNetConnected(LongWorkActivity.this)) {
                    new CategoryTask().execute();
                } else {
                    Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.label_layout:
                if (NetUtils.isNetConnected(LongWorkActivity.this)) {
                    Intent intent = new Intent(this, ChoiceLabelActivity.class);
                    // Forwards the worksID this activity was started with; the result comes back
                    // under WORKS_LABELS.
                    intent.putExtra("worksID", getIntent().getStringExtra("worksID"));
                    startActivityForResult(intent, WORKS_LABELS);
                } else {
                    Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.introduction_layout:
                Intent intent1 = new Intent(this, WorksIntroductionActivity.class);
                startActivityForResult(intent1, WORKS_INTRODUCTION);
                break;
            case R.id.status_layout:
                statusDialog();
                break;
            case R.id.save_works:
                // Required fields are checked in this order: title (trimmed), then category, then
                // introduction. Cover, labels and status are optional, since coverPath defaults to
                // empty and selectedType to 0.
                worksTitle = title.getText().toString().trim();
                if (TextUtils.isEmpty(worksTitle)) {
                    Toast.makeText(LongWorkActivity.this, "请填写作品标题", Toast.LENGTH_SHORT).show();
                } else if (categoryType == -1) {
                    Toast.makeText(LongWorkActivity.this, "请选择作品分类", Toast.LENGTH_SHORT).show();
                } else if (worksIntroduction == null || worksIntroduction.equals("")) {
                    Toast.makeText(LongWorkActivity.this, "请选择作品简介", Toast.LENGTH_SHORT).show();
                } else {
                    new SaveAndCreateWorkTask().execute();
                }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The steps run in a fixed order. A result code of 0 (Activity.RESULT_CANCELED) stops
        // everything. The camera case runs before the null check because a capture written through
        // EXTRA_OUTPUT can return no Intent, so the file path is rebuilt and not read from data.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == NONE)
            return;
        if (requestCode == PHOTOGRAPH) {
            // 拍照得到的封面文件
            File picture = new File(Constants.APP_DIR_UPLOAD_COVER, "worksCover.jpg");
            startPhotoZoom(Uri.fromFile(picture));
        }

        if (data == null)
            return;

        // 读取相册缩放图片
        if (requestCode == PHOTOZOOM) {
            startPhotoZoom(data.getData());
        }
        // 处理结果
        if (requestCode == PHOTORESULT) {
            // The crop returns the bitmap itself in the "data" extra. It is compressed as JPEG at
            // quality 75 into memory, and that stream is what the upload task receives.
            Bundle extras = data.getExtras();
            if (extras != null) {
                Bitmap photo = extras.getParcelable("data");
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                photo.compress(Bitmap.CompressFormat.JPEG, 75, stream);
                cover.setImageBitmap(photo);
                // Save reads coverPath at whatever moment it runs, so a save started before this
                // upload finishes sends the earlier value.
                UploadImageTask task = new UploadImageTask(this) {
                    @Override
                    protected void onPostExecute(GeneralResult result) {
                        super.onPostExecute(result);
                        if (result != null) {
                            coverPath = result.getContent();
                        }
                    }
                };
                // coverPath is set when the upload returns; if no result comes back it keeps its
                // previous value.
                task.execute(stream);
            }
        }
        // The branch is picked by the result code the child screen sets, not by requestCode. For
        // example, result code 1 fills the introduction from the "introduction" extra, and 2 fills
        // labels from "labels".
        switch (resultCode) {
            case WORKS_INTRODUCTION:
                worksIntroduction = data.getStringExtra("introduction");
                introduction.setText(worksIntroduction);
                break;
            case WORKS_LABELS:
                worksLabels = data.getStringExtra("labels");
                label.setText(worksLabels);
                break;
            default:
                break;
        }
    }

    //作品封面对话框
    private void worksCoverDialog() {
        String[] items = {"手机相册", "相机拍摄"};
        new AlertDialog.Builder(this)
                .setTitle("选择头像")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Option 0 picks from the gallery and goes straight to cropping through
                        // PHOTOZOOM. Option 1 captures to the fixed cover file, which is read
                        // again under PHOTOGRAPH.
                        Intent intent = new Intent();
                        switch (which) {
                            case 0:
                                intent.setAction(Intent.ACTION_GET_CONTENT);
                                intent.setDataAndType(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        "image/*");
                                startActivityForResult(intent, PHOTOZOOM);
                                break;
                            case 1:
                                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent.putExtra(
                                        MediaStore.EXTRA_OUTPUT,
                                        Uri.fromFile(new File(Constants.APP_DIR_UPLOAD_COVER, "worksCover.jpg")));
                                startActivityForResult(intent, PHOTOGRAPH);
                                break;
                            default:
                                break;
                        }
                    }
                })
                .show();
    }

    //授权状态对话框
    private void statusDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("选择授权状态");
        // The dialog is inflated anew each time, so prompt always points at the latest dialog's
        // prompt view.
        View viewStatus = LayoutInflater.from(this).inflate(R.layout.dialog_authorization_status, null);
        alertDialog.setView(viewStatus);
        RadioGroup radioGroup = (RadioGroup) viewStatus.findViewById(R.id.group);
        prompt = (TextView) viewStatus.findViewById(R.id.prompt);
        RadioButton exBtn = (RadioButton) viewStatus.findViewById(R.id.exclusive);
        RadioButton nonexBtn = (RadioButton) viewStatus.findViewById(R.id.nonexclusive);
        // Opens on the current selectedType: 0, including the starting NONE, checks exclusive, and
        // any other value checks non-exclusive.
        if (selectedType == 0) {
            exBtn.setChecked(true);
            prompt.setText(R.string.exclusive_accredit_content);
        } else {

            nonexBtn.setChecked(true);

            prompt.setText(R.string.nonexclusive_accredit_content);

        }
        // The listener writes selectedType at once, so Cancel only closes the dialog and the new
        // choice still reaches Save. Only the status label waits for the confirm button.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.exclusive) {
                    selectedType = 0;
                    prompt.setText(R.string.exclusive_accredit_content);
                } else if (checkedId == R.id.nonexclusive) {
                    selectedType = 1;
                    prompt.setText(R.string.nonexclusive_accredit_content);
                }
            }
        });
        alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (selectedType == 0) {
                    status.setText("独家授权");
                } else {
                    status.setText("非独家授权");
                }
                dialogInterface.dismiss();
            }
        });
        alertDialog.show();
    }

    //作品分类对话框
    private void worksCategoryDialog(String[] items) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("选择作品分类");
        Log.e("选择作品分类", "" + items.length);
        // The first item is shown checked, but categoryType only changes when the user taps an
        // item and confirms. The positive button covers the untouched case.
        final int[] checkedType = {categoryType};
        // A one-element array is used because the inner listener cannot assign a local variable.
        // Its value is copied into categoryType only on confirm.
        alertDialog.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                checkedType[0] = i;
            }
        });
        alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                categoryType = checkedType[0];
                // 第一项默认选中
                if (categoryType == -1) {
                    categoryType = 0;
                }
                // CategoryTask fills worksCategorys before it builds items, so a dialog index maps
                // straight to a category; for example, item 2 gives worksCategorys.get(2).
                WorksCategory worksCategory = worksCategorys.get(categoryType);
                classify.setText(worksCategory.getCategoryName());
            }
        });
        alertDialog.show();
    }

    /**
     * Asks a crop activity for a square 1:1 image scaled to 64x64. The result comes back under
     * PHOTORESULT.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 64);
        intent.putExtra("outputY", 64);
        // return-data makes the crop put the bitmap in the result's "data" extra, which the
        // PHOTORESULT branch reads.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTORESULT);
    }

    //查询作品分类
    private class CategoryTask extends AsyncTask<String, Void, String[]> {
        SoapObjectRequestService soapObjectRequestService;
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = ProgressDialog.show(LongWorkActivity.this, "", "加载中");

        }

        @Override
        protected String[] doInBackground(String... strings) {
            // Runs off the UI thread. It calls GetCompositionCategory with type 0 and expects a
            // GeneralResult whose content is itself a JSON array of WorksCategory. It stores that
            // list in worksCategorys and returns the names in the same order. A failed result
            // returns null, which onPostExecute turns into a toast.
            soapObjectRequestService = SoapObjectRequestService.getInstance();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("type", 0);
            String json = soapObjectRequestService.soapGetResponseData("GetCompositionCategory", map);
            Log.e("GetCompositionCategory", json);
            Gson gson = new Gson();
            GeneralResult result = gson.fromJson(json, GeneralResult.class);
            String[] categoryNames = null;
            if (result.isSuccess()) {
                // TypeToken keeps the generic List<WorksCategory> type for Gson, which could not
                // otherwise learn the element class.
                Type listType = new TypeToken<List<WorksCategory>>() {
                }.getType();
                worksCategorys = gson.fromJson(result.getContent(), listType);
                List<String> names = new ArrayList<>();
                for (WorksCategory workCategory : worksCategorys) {
                    names.add(workCategory.getCategoryName());
                }
                categoryNames = new String[names.size()];
                categoryNames = names.toArray(categoryNames);
            }
            return categoryNames;
        }

        @Override
        protected void onPostExecute(String[] strings) {
            super.onPostExecute(strings);
            if (strings != null) {
                worksCategoryDialog(strings);
            } else {
                Toast.makeText(LongWorkActivity.this, "暂无分类", Toast.LENGTH_SHORT).show();
            }
            // The progress dialog is cancelled in both branches, after the choice dialog has been
            // shown.
            dialog.cancel();
        }
    }

    //保存并创建作品
    private class SaveAndCreateWorkTask extends AsyncTask<String, Void, String> {
        SoapObjectRequestService soapObjectRequestService;
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = ProgressDialog.show(LongWorkActivity.this, "", "加载中");
        }

        @Override
        protected String doInBackground(String... params) {
            // Sends the worksID from the launching Intent, the stored UserID and the validated
            // fields. categoryType is a valid index here, because Save runs only when it is not -1
            // and it is set only from the loaded list. authorizationStatus carries selectedType as
            // 0 or 1.
            soapObjectRequestService = SoapObjectRequestService.getInstance();
            Map<String, Object> map = new HashMap<>();
            map.put("id", getIntent().getStringExtra("worksID"));
            map.put("userid", SharedPreferencesUtils.getShareData("UserID"));
            Log.e("coverPath",coverPath);
            map.put("coverpath", coverPath);
            map.put("title", worksTitle);
            map.put("classid", worksCategorys.get(categoryType).getID());
            map.put("introduction", worksIntroduction);
            map.put("authorizationStatus", selectedType);
            return soapObjectRequestService.soapGetResponseData("InsertArticleLong", map);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.e("InsertArticleLong", s);
            Gson gson = new Gson();
            GeneralResult result = gson.fromJson(s, GeneralResult.class);
            // On success the screen sets a result for the caller and closes. Otherwise it stays
            // open with the entered values, so the user can retry.
            if (result.isSuccess()) {
                Toast.makeText(LongWorkActivity.this, "创建成功", Toast.LENGTH_SHORT).show();
                setResult(NONE, new Intent(LongWorkActivity.this, PublishedWorkActivity.class));
                finish();
            } else {
                Toast.makeText(LongWorkActivity.this, "创建失败", Toast.LENGTH_SHORT).show();
            }
            dialog.cancel();
        }
    }
}

/*
 * Lets the user report an item. The user picks one of seven categories from a single-choice
 * dialog, may type a description, and submits, which sends the category index with the item and
 * user identifiers through the InsertReport call. The item id and modeltype come from the starting
 * intent. choiceType is the shared state: it stays -1 until a category is confirmed, and
 * submission is blocked while it is -1. The activity closes only after a successful reply.
 */
package com.dallerio.selfpublishing.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.service.SoapTask;
import com.dallerio.selfpublishing.util.NetUtils;
import com.dallerio.selfpublishing.util.SharedPreferencesUtils;
import com.dallerio.selfpublishing.util.ToolsUtil;

import java.util.HashMap;
import java.util.Map;

public class ReportActivity extends AppCompatActivity {
    @Bind(R.id.report_type_tv)
    TextView reportTypeTv;
    @Bind(R.id.report_content_tv)
    EditText reportContentTv;
    /**
     * Dialog rows in order; the chosen position, 0 to 6, is what gets sent as the report type, so
     * reordering the array changes what the server receives.
     */
    private String[] reportType ={"侵权抄袭 ","低俗色情","暴力血腥","违规涉政","欺诈广告","嘲讽恶搞","其他举报"};
    /**
     * Confirmed category index; it changes only when OK is pressed in the type dialog.
     */
    private int choiceType=-1;
    /**
     * The row tapped in the open dialog; copied to choiceType only when OK is pressed.
     */
    private int tappedType=-1;
    /**
     * Sent unchanged with the request; it is 0 when the intent has no such extra.
     */
    private int modeltype=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        modeltype=getIntent().getIntExtra("modeltype",0);
    }

    @OnClick({R.id.return_icon, R.id.type_layout,R.id.report_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_icon:
                ToolsUtil.closeSoftInput(this);
                finish();
                break;
            case R.id.type_layout:
                AlertDialog.Builder alertDialog=new AlertDialog.Builder(this);
                alertDialog.setTitle("选择举报类型");
                // Seeds the pending choice from the confirmed one, so Cancel leaves choiceType as
                // it was and OK without a tap keeps the earlier choice.
                tappedType=choiceType;
                // The list shows item 0 as checked, but tappedType only changes when a row is
                // actually tapped.
                alertDialog.setSingleChoiceItems(reportType, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tappedType=which;
                    }
                });
                alertDialog.setNegativeButton("取消",null);
                alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        choiceType=tappedType;
                        // No earlier choice and no tap falls back to row 0, the row the list shows
                        // as checked, so the label and the sent index agree.
                        if (choiceType==-1){
                            choiceType = 0;
                        }
                        reportTypeTv.setText(reportType[choiceType]);
                        dialog.dismiss();
                    }
                });
                alertDialog.show();
                break;
            case R.id.report_commit://举报
                if (choiceType==-1){
                    Toast.makeText(this, "请选择举报类型", Toast.LENGTH_SHORT).show();
                }else{
                    // relativeid is read from the intent at submit time; getStringExtra gives null
                    // when the extra is absent.
                    report(getIntent().getStringExtra("relativeid"));
                }
                break;
        }
    }

    /**
     * Sends the report in the background; the toast and finish() run when the reply arrives.
     */
    private void report(String relativeid) {
        // Without a connection nothing is sent, and the chosen type and typed text stay on screen
        // for another try.
        if (!NetUtils.isNetConnected(this)) {
            Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
        } else {
            Map<String,Object> map=new HashMap<>();
            map.put("relativeid",relativeid);
            // relativetype is fixed at 1 for every report from this screen, while type carries the
            // 0 to 6 dialog index.
            map.put("relativetype",1);
            map.put("type",choiceType);
            map.put("infos",reportContentTv.getText().toString());
            map.put("modeltype",modeltype);
            map.put("userid",SharedPreferencesUtils.getShareData("UserID"));
            new SoapTask(this) {
                @Override
                protected void onPostExecute(GeneralResult generalResult) {
                    super.onPostExecute(generalResult);
                    Log.e("InsertReport",String.valueOf(generalResult));
                    // A null result or one that is not a success shows a failure toast and keeps
                    // the screen open for resubmitting. A success always closes it: content 1
                    // means the report was accepted, 2 means the item was already reported within
                    // 48 hours, and any other code closes without a message.
                    if (generalResult != null && generalResult.isSuccess()) {
                        if (generalResult.getContent().equals("1")){
                            Toast.makeText(ReportActivity.this, "举报成功", Toast.LENGTH_SHORT).show();
                        }else if (generalResult.getContent().equals("2")){
                            Toast.makeText(ReportActivity.this, "48小时内已举报过", Toast.LENGTH_SHORT).show();
                        }
                        finish();
                    }else  {
                        Toast.makeText(ReportActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }.execute("InsertReport",map);
        }
    }
}

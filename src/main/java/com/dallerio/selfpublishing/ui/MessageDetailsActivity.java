/*
 * Shows one system message passed in the launching Intent under "SystemMessage": its title and a
 * creation time reformatted for display. The return icon closes the screen.
 */
package com.dallerio.selfpublishing.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.bean.SystemMessage;

/**
 * 系统消息详情页面
 */
public class MessageDetailsActivity extends AppCompatActivity {
    //系统消息
    private SystemMessage systemMessage;

    @Bind(R.id.message)
    TextView message; //标题

    @Bind(R.id.time)
    TextView time; //时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_details);
        ButterKnife.bind(this);
        systemMessage = (SystemMessage) getIntent().getSerializableExtra("SystemMessage");
        // Without the extra, both views keep their layout text.
        if(systemMessage!=null) {
            message.setText(systemMessage.getTitle());
            String date = systemMessage.getCreateDate();
            // The timestamp must contain a "T" and a later ":", or substring throws. A value
            // shaped dateTHH:mm:ss shows as "date HH:mm", with everything from the last colon
            // onward dropped.
            String d = date.substring(0, date.indexOf("T"));
            String t = date.substring(date.indexOf("T")+1, date.lastIndexOf(":"));
            time.setText(d+" "+t);
        }
    }
    @OnClick(R.id.return_icon)
    public void onClick() {
        finish();
    }
}

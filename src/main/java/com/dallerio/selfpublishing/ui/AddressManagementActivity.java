/*
 * Shows the user's addresses in a two-line list and opens AddressInfoActivity to add or edit one.
 * initGetAddressList fetches the list through a SoapTask call to GetAddressList with the stored
 * UserID, replaces both the Address list and the parallel row maps, and refreshes the adapter. It
 * runs on create and again whenever the editor answers, so rows mirror the last successful fetch.
 * addresses and data stay index-aligned, which lets a row position pick its Address.
 */
package com.dallerio.selfpublishing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.bean.Address;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.service.SoapTask;
import com.dallerio.selfpublishing.util.NetUtils;
import com.dallerio.selfpublishing.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收货地址管理
 */
public class AddressManagementActivity extends AppCompatActivity {

    /**
     * Request code for both the add and edit launches; onActivityResult ignores it and checks only
     * the result code.
     */
    public static final int EDIT_ADDRESS = 1;

    @Bind(R.id.listView)
    ListView listView;

    private List<Address> addresses = new ArrayList<>();
    /**
     * Row maps for the SimpleAdapter, one per entry in addresses at the same index.
     */
    private List<Map<String, String>> data = new ArrayList<>();
    private SimpleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_management);
        ButterKnife.bind(this);
        // Key NAME fills text1 and ADDRESS fills text2 of the built-in two-line row.
        adapter = new SimpleAdapter(this, data, android.R.layout.simple_list_item_2,
                new String[]{"NAME", "ADDRESS"}, new int[]{android.R.id.text1, android.R.id.text2});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AddressManagementActivity.this, AddressInfoActivity.class);
                intent.putExtra("titleName", "编辑收货地址");
                // type 1 marks an edit and comes with the Address to change; the add path sends
                // type 0 and no address.
                intent.putExtra("type", 1);
                // position indexes addresses directly, which holds because data is rebuilt from
                // addresses in the same order.
                intent.putExtra("address", addresses.get(position));
                startActivityForResult(intent, EDIT_ADDRESS);
            }
        });
        initGetAddressList();
    }

    @OnClick({R.id.return_icon, R.id.add_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_icon:
                finish();
                break;
            case R.id.add_address:
                Intent intent = new Intent(this, AddressInfoActivity.class);
                intent.putExtra("titleName", "新增收货地址");
                intent.putExtra("type", 0);
                startActivityForResult(intent, EDIT_ADDRESS);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AddressInfoActivity answers 1 after a successful add or edit
        if (resultCode == 1) {
            initGetAddressList();
        }
    }

    /**
     * 获取地址列表
     */
    private void initGetAddressList() {
        // Offline, only a toast is shown and the current rows stay.
        if (!NetUtils.isNetConnected(this)) {
            Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userid", SharedPreferencesUtils.getShareData("UserID"));
        new SoapTask(this) {
            @Override
            protected void onPostExecute(GeneralResult result) {
                super.onPostExecute(result);
                Log.e("GetAddressList", String.valueOf(result));
                // On a null or unsuccessful result the previous list stays on screen.
                if (result != null && result.isSuccess()) {
                    List<Address> list = new Gson().fromJson(result.getContent(), new TypeToken<List<Address>>() {
                    }.getType());
                    // Both lists are cleared before refilling so a repeat fetch after an edit does
                    // not duplicate rows.
                    addresses.clear();
                    addresses.addAll(list);
                    data.clear();
                    for (Address address : addresses) {
                        Map<String, String> m = new HashMap<>();
                        // First line: name and phone separated by two spaces.
                        m.put("NAME", address.getName() + "  " + address.getPhone());
                        // An address with IsDefault 1 gets the default prefix; area and address
                        // are joined with no separator.
                        m.put("ADDRESS", (address.getIsDefault() == 1 ? "[默认] " : "") + address.getArea() + address.getAddress());
                        data.add(m);
                    }
                    // Needed because the adapter holds the same data list and redraws only when
                    // notified.
                    adapter.notifyDataSetChanged();
                }
            }
        }.execute("GetAddressList", map);
    }
}

/*
 * Started service that prepares app storage and network state when the app launches. It creates
 * the cover-upload directory. If a network is available, it asks the server for the device's
 * public IP and stores it in shared preferences under "NetIP". It also wipes the image loader's
 * disk cache on a separate thread. It keeps no state of its own.
 */
package com.dallerio.selfpublishing.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.gson.Gson;
import com.dallerio.selfpublishing.bean.NetIP;
import com.dallerio.selfpublishing.util.Constants;
import com.dallerio.selfpublishing.util.FileUtils;
import com.dallerio.selfpublishing.util.HttpAsyncUtil;
import com.dallerio.selfpublishing.util.NetUtils;
import com.dallerio.selfpublishing.util.SharedPreferencesUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class StartAppService extends Service{

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FileUtils.createDirectory(new File(Constants.APP_DIR_UPLOAD_COVER));
        if(NetUtils.isNetConnected(this)){
            // The request is skipped entirely when offline, so "NetIP" keeps whatever value an
            // earlier run stored.
            HttpAsyncUtil.get(Constants.SERVER + "/service/getIpInfo2.php?ip=myip",new XMLJsonHttpResponseHandler(this,false,"","") {
                @Override
                public void dataUI(JSONObject ipInfo) {
                    try {
                        Gson gson=new Gson();
                        // A code of "0" marks success and the IP is read from the nested "data"
                        // JSON. Any other code stores an empty string, so readers see "" rather
                        // than a stale address.
                        if(ipInfo.getString("code").equals("0")){
                            NetIP netIP= gson.fromJson(ipInfo.getString("data"),NetIP.class);
                            Log.e("NetIP",netIP.getIp());
                            SharedPreferencesUtils.putShareData("NetIP",netIP.getIp());
                        }else{
                            SharedPreferencesUtils.putShareData("NetIP","");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        }
       // Deleting the cache tree is file I/O, so it runs on a plain thread to keep it off the main
       // thread during onCreate.
       new Thread(){
           @Override
           public void run() {
               super.run();
               File cacheFile = new File(Environment.getExternalStorageDirectory()+"/SelfPublishing/ImageLoader/Cache");
               FileUtils.deleteFile(cacheFile);
           }
       }.start();

    }
}

/*
 * Loads the detail of one composition through the SOAP "GetCompositionDetail" method on a
 * background thread and returns the parsed GeneralResult. execute must receive two strings, the id
 * first and the ip second. A progress dialog shows while the call runs. On a null or unsuccessful
 * result, a failure toast is shown. Callers override onPostExecute, calling super, to use a
 * successful result.
 */
package com.dallerio.selfpublishing.service;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dallerio.selfpublishing.bean.GeneralResult;

import java.util.HashMap;
import java.util.Map;

public class WorksInfoTask extends AsyncTask<String, Void, GeneralResult> {
    private Context context;
    private ProgressDialog dialog;
    SoapObjectRequestService soapObjectRequestService;

    public WorksInfoTask(Context context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.dialog = ProgressDialog.show(this.context, "", "加载中");
    }

    @Override
    protected GeneralResult doInBackground(String... params) {
        this.soapObjectRequestService = SoapObjectRequestService.getInstance();
        Map<String, Object> requestParams = new HashMap<>();
        // Fewer than two strings passed to execute makes params[1] throw
        // ArrayIndexOutOfBoundsException.
        requestParams.put("id", params[0]);
        requestParams.put("ip", params[1]);
        String content = this.soapObjectRequestService.soapGetResponseData("GetCompositionDetail", requestParams);
        Gson gson = new Gson();
        return gson.fromJson(content, GeneralResult.class);
    }

    @Override
    protected void onPostExecute(GeneralResult generalResult) {
        super.onPostExecute(generalResult);
        // A null result (no content) counts as a failed load.
        Log.e("GetCompositionDetail", String.valueOf(generalResult));
        if (generalResult == null || !generalResult.isSuccess()) {
            Toast.makeText(this.context, "获取失败", Toast.LENGTH_SHORT).show();
        }
        // The dialog is cancelled on every path, success or failure, after the toast.
        this.dialog.cancel();
    }
}

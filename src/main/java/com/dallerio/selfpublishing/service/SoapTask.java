/*
 * Runs one SOAP call on a background thread and turns its JSON reply into a GeneralResult, showing
 * a progress dialog while it runs. Callers pass the SOAP method name and a parameter map to
 * execute, and read the result by overriding onPostExecute. An override must call super so the
 * dialog is dismissed.
 */
package com.dallerio.selfpublishing.service;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.dallerio.selfpublishing.bean.GeneralResult;

import java.util.Map;

public class SoapTask extends AsyncTask<Object, Void, GeneralResult> {

    SoapObjectRequestService soapObjectRequestService;
    private Context context;
    private ProgressDialog dialog;

    public SoapTask(Context context) {
        this.context = context;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = ProgressDialog.show(context, "", "加载中");
    }

    @Override
    protected GeneralResult doInBackground(Object... params) {

        soapObjectRequestService = SoapObjectRequestService.getInstance();
        // params must be exactly (String method name, Map of parameters) in that order. Any other
        // order or type throws ClassCastException when the cast runs.
        String content = soapObjectRequestService.soapGetResponseData((String) params[0], (Map<String, Object>) params[1]);
        // Stays null when the service returns no content, so callers must null-check before using
        // isSuccess.
        GeneralResult generalResult = null;
        if (content != null) {
            Gson gson = new Gson();
            generalResult = gson.fromJson(content, GeneralResult.class);
        }
        return generalResult;
    }

    @Override
    protected void onPostExecute(GeneralResult generalResult) {
        super.onPostExecute(generalResult);
        dialog.cancel();
    }
}

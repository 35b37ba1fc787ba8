/*
 * Uploads one JPEG image through the SOAP "UplodePic" method on a background thread and reports
 * the outcome with a toast. The caller passes a ByteArrayOutputStream holding the encoded image to
 * execute. onPreExecute shows a progress dialog. doInBackground builds the request and parses the
 * JSON reply. onPostExecute shows success or failure and dismisses the dialog.
 */
package com.dallerio.selfpublishing.service;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dallerio.selfpublishing.bean.GeneralResult;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.kobjects.base64.Base64;

public class UploadImageTask extends AsyncTask<ByteArrayOutputStream, Void, GeneralResult> {
    private Context context;
    private ProgressDialog dialog;
    private SoapObjectRequestService soapObjectRequestService;
    public UploadImageTask(Context context){
        this.context=context;
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog=ProgressDialog.show(context,"","上传中");
    }

    @Override
    protected GeneralResult doInBackground(ByteArrayOutputStream... params) {
        soapObjectRequestService = SoapObjectRequestService.getInstance();
        Map<String, Object> uploadParams = new HashMap<>();
        uploadParams.put("extension", "jpeg");
        // The whole buffer is Base64-encoded into text, so the request grows to about 4/3 of the
        // image size. For example, a 300 KB JPEG becomes roughly 400 KB of characters.
        uploadParams.put("ImageBuffer", new String(Base64.encode(params[0].toByteArray())));
        uploadParams.put("type",1);
        String content = soapObjectRequestService.soapGetResponseData("UplodePic",uploadParams);
        Log.e("UplodePic",String.valueOf(content));
        Gson gson=new Gson();
        // Gson returns null for a null reply string, which onPostExecute treats as a failure.
        return gson.fromJson(content,GeneralResult.class);
    }

    @Override
    protected void onPostExecute(GeneralResult generalResult) {
        super.onPostExecute(generalResult);
        // generalResult is null when the response is empty, which counts as a failed upload.
        if(generalResult != null && generalResult.isSuccess()){
            Toast.makeText(context,"上传成功",Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(context,"上传失败",Toast.LENGTH_SHORT).show();
        }
        dialog.cancel();
    }
}

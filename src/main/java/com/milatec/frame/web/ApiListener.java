package com.milatec.frame.web;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.milatec.frame.config.WeApplication;
import com.milatec.frame.tool.AppManager;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callback of ApiTool, always on the main thread. T is the type the answer is parsed into; it is
 * read from the type argument of the anonymous subclass.
 */
public abstract class ApiListener<T> {

    /** The answer's data as text (or the failure's message), set by ApiTool before onError. */
    String rawData;

    /** Answer with code 200. */
    public abstract void onComplete(T data, Call call, Response response);

    /**
     * Failure: codeMessage is "message#code" for a server answer, the exception message for a
     * network failure. Shows the message part, then calls onError(data).
     */
    public void onError(String codeMessage, Call call, Response response) {
        int i = codeMessage.lastIndexOf('#');
        Activity top = AppManager.getInstance().getTopActivity();
        Context context = top != null ? top : WeApplication.getInstance();
        Toast.makeText(context, i < 0 ? codeMessage : codeMessage.substring(0, i), Toast.LENGTH_SHORT).show();
        onError(String.valueOf(rawData));
    }

    /** Failure with the answer's data as text ("false" = login expired); does nothing here. */
    public void onError(String data) {
    }
}

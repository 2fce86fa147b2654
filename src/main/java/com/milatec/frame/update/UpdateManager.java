/*
 * Checks the server for a newer app version and offers it in a dialog on the top activity. The
 * check posts to the update URL with no parameters, and the answer arrives on the main thread.
 * There its version_code is compared with the installed versionCode. A quiet check shows nothing
 * when the app is up to date or the request fails. A check the user asked for also shows the
 * up-to-date toast and the failure toast.
 */
package com.milatec.frame.update;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.milatec.frame.config.WeApplication;
import com.milatec.frame.tool.AppManager;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Asks IUrls.getUpdateUrl() for the newest version (data: version_code, version_name, url,
 * content) and, when it is newer than the installed one, offers to open its download URL.
 */
public class UpdateManager {

    /** userAsked: the user started the check, so "up to date" and errors are shown too. */
    public static void checkUpdate(final boolean userAsked) {
        new ApiTool<>().postApi(WeApplication.getInstance().getUrls().getUpdateUrl(), null,
                new ApiListener<MilaTecResponse<Map<String, String>>>() {
                    @Override
                    public void onComplete(MilaTecResponse<Map<String, String>> data, Call call, Response response) {
                        final Map<String, String> version = data.getData();
                        final Activity top = AppManager.getInstance().getTopActivity();
                        // Needs a version map with a version_code, a top activity to host the
                        // dialog, and a trimmed code above the installed one. For example, "12 "
                        // becomes 12 and beats an installed 11, so the dialog shows. An equal 12
                        // falls through to the else branch.
                        if (version != null && version.get("version_code") != null && top != null
                                && Integer.parseInt(version.get("version_code").trim()) > installedVersion()) {
                            new AlertDialog.Builder(top).setTitle("发现新版本 " + version.get("version_name"))
                                    .setMessage(version.get("content"))
                                    .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The url entry is read when the button is clicked. It
                                            // is handed to whatever app handles ACTION_VIEW for
                                            // that URI.
                                            top.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.get("url"))));
                                        }
                                    })
                                    .setNegativeButton("取消", null).show();
                        } else if (userAsked) {
                            Toast.makeText(WeApplication.getInstance(), "已是最新版本", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(String codeMessage, Call call, Response response) {
                        // The base onError shows the message part as a toast and then calls
                        // onError(data). Skipping it keeps a background check silent.
                        if (userAsked) super.onError(codeMessage, call, response);
                    }
                });
    }

    @SuppressWarnings("deprecation")
    private static int installedVersion() {
        WeApplication app = WeApplication.getInstance();
        try {
            // When the package cannot be found this returns 0, so any positive server code counts
            // as newer.
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}

/*
 * Checks whether a given app package is installed and, when it is not, shows a non-cancelable
 * prompt whose confirm button opens an APK at a fixed path under external storage through an
 * ACTION_VIEW intent with the package-archive type. open drives the check and the dialog; isShow
 * blocks a second dialog while one is pending and is cleared on confirm. The class also builds a
 * service URL from a character array and has a worker thread that fetches JSON from it and hands
 * the content field to a Handler when resultCode is 0.
 */
package com.telsara.gd;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查指定应用是否已安装，未安装时提示安装本地安装包
 */
public class Validate {

    char[] chars = new char[]{'h','t','t','p',':','/','/', 'w','w','w','.','a','p','p','s','.','e','x','a','m','p','l','e','/'};

    String str = new String(chars);


    /**
     * The base address from the character array plus the api path; MyThread fetches from this URL.
     */
    String URL = new StringBuilder(str).append("api/appClent.api").toString();

    private Context mContext;
    public AlertDialog.Builder builder;

    private String gPackageName;
    private String targetPackNames;

    public Validate(Context context) {
        mContext = context;
        builder = new AlertDialog.Builder(mContext);
    }

    /**
     * The single builder is reused by every dialog call, so this clears any view set on it.
     */
    public void onPause() {
        builder.setView(null);
    }

    public boolean isShow = false;

    File path = new File(Environment.getExternalStorageDirectory() + "/nctmp/");
    /**
     * The APK file that the confirm button hands to the installer intent.
     */
    File targetFile = new File(path.getAbsolutePath() + "/game.apk");

    public void open() {
        boolean isHasPackage = checkPackage("cn.niucoo.niucooapp");

        if (!isHasPackage) {
            dialog("  ");
        }
    }

    /**
     * 检查手机上是否安装了指定的软件
     */
    public boolean checkPackage(String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        // getApplicationInfo throws NameNotFoundException for an unknown package, which is the
        // not-installed signal here.
        try {
            mContext.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 弹出对话框提示用户安装程序
     * <p>
     * 弹出对话框的步骤：
     * 1.创建alertDialog的builder.
     * 2.要给builder设置属性, 对话框的内容,样式,按钮
     * 3.通过builder 创建一个对话框
     * 4.对话框show()出来
     */
    protected void dialog(String msgStr) {
        builder.setMessage("");
        builder.setCancelable(false);
        builder.setTitle("提示");

        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogNc, int which) {
                dialogNc.dismiss();
                isShow = false;

                Toast.makeText(mContext, "正在准备，请稍后...", Toast.LENGTH_SHORT).show();

                Intent intent = new Intent();
                // NEW_TASK lets startActivity work when mContext is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(targetFile), "application/vnd.android.package-archive");
                mContext.startActivity(intent);
            }
        });
        // Guards against stacking dialogs when dialog is called again before the user confirms.
        if (!isShow) {
            builder.create().show();
            isShow = true;
        }


    }

    class MyThread extends Thread {
        Handler handler;

        public MyThread(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            super.run();
            JSONObject jObj = JsonUtil.getJSON(URL);
            if (jObj != null) {
                try {

                    String resultCode = jObj.getString("resultCode");
                    // Only resultCode "0" forwards the content; other codes and JSON errors send
                    // nothing to the handler.
                    if (resultCode != null && !"".equals(resultCode) && "0".equals(resultCode)) {
                        Message msg = new Message();

                        Bundle data = new Bundle();
                        data.putString("content", jObj.getString("content"));
                        msg.setData(data);
                        handler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

/*
 * Builds an Android send intent aimed only at the Twitter app and starts it from the current
 * Cocos2d-x context. An existing file is attached with a MIME type looked up from its extension;
 * otherwise the type is plain text.
 */
package org.cocos2dx.cpp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Share {
    public static void twitter(String message,String filePath,String url){
        Context con = Cocos2dxActivity.getContext();
        Intent intent = new Intent(Intent.ACTION_SEND);

        File file = new File(filePath);
        if(file.exists()){
            int idx = file.getName().lastIndexOf('.');
            // The extension is the text after the last dot, lowercased, so "shot.PNG" gives "png";
            // a name without a dot gives an empty extension.
            String ext = (idx >= 0) ? file.getName().substring(idx + 1).toLowerCase() : "";
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            intent.setType(mime);

            Uri uri = Uri.fromFile(file);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
        }else{
            intent.setType("text/plain");
        }

        // The url must be non-null, because isEmpty is called on it directly.
        if(url.isEmpty()){
            intent.putExtra(Intent.EXTRA_TEXT, message);
        }else{
            intent.putExtra(Intent.EXTRA_TEXT, message + " " + url);
        }
        intent.setPackage("com.twitter.android");
        // If the Twitter app is not installed, the stack trace is printed and nothing is shared.
        try {
            con.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }


}

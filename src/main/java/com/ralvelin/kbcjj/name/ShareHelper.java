/*
 * Builds a send intent, either a PNG of a QR code written to the cache or a line of text with a
 * download link, and hands it to one chooser helper that can start from any Context.
 */
package com.ralvelin.kbcjj.name;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.ralvelin.lj.CacheUtils;
import com.ralvelin.lj.util.PublicUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shares the app through the system share sheet: without a download URL, an image of the app's QR code; with
 * one, a link to it.
 */
public final class ShareHelper {
    private ShareHelper() {
    }

    public static void shareDefault(Context context) {
        // The QR code holds the app name, not a link.
        Bitmap qrCode = QrCodeUtils.createQrCode(PublicUtil.getAppName(context), 480, 480, null);
        // Every share overwrites the same cache file.
        File file = new File(new File(context.getCacheDir(), "share"), "share.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            qrCode.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A failed write ends the share quietly, with no chooser shown.
            return;
        }
        // The authority must match a FileProvider declared for this package whose paths cover
        // cache/share, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".share", file);
        // The read-grant flag lets the chosen app open the content URI.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share(context, intent);
    }

    public static void shareWithDownloadUrl(Context context) {
        // The link comes from the cached login config; without one the text is just the app name
        // and a space.
        String url = CacheUtils.getLoginData().getConfig("app_download_url", "");
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, PublicUtil.getAppName(context) + " " + url);
        share(context, intent);
    }

    private static void share(Context context, Intent intent) {
        // NEW_TASK lets a non-activity Context, such as the application, start the chooser.
        context.startActivity(Intent.createChooser(intent, "分享到").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}

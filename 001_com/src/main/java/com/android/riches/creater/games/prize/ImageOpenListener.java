package com.android.riches.creater.games.prize;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.base64.Base64Utils;
import com.android.riches.creater.utils.ImageCache;
import com.android.riches.creater.utils.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

final class ImageOpenListener implements View.OnClickListener {
    final PrizeActivity activity;

    ImageOpenListener(PrizeActivity context) {
        super();
        this.activity = context;
    }

    @Override
    public final void onClick(View v) {
        String fileName = ImageCache.getCachePath(activity.prize.getImage());
        // A null path means the image has not been cached yet, so there is nothing to open and the
        // user is told so.
        if (fileName == null) {
            ToastUtil.show(activity, R.string.nocacheimg, Toast.LENGTH_LONG);
            return;
        }
        try {
            File original = new File(fileName);
            File parent = original.getParentFile();
            File png = new File(parent, Base64Utils.encodeString(original
                    .getName()) + ".png");
            // An existing copy is reused, so repeated taps on the same image skip the copy step.
            if (!png.exists()) {
                png.createNewFile();
                boolean copied = false;
                try {
                    FileOutputStream fos = new FileOutputStream(png);
                    FileInputStream fis = new FileInputStream(original);
                    // The whole file is read into one buffer sized by available() and written out
                    // in a single call.
                    byte[] data = new byte[fis.available()];
                    fis.read(data, 0, data.length);
                    fos.write(data);
                    fos.flush();
                    fos.close();
                    fis.close();
                    copied = true;
                } finally {
                    // If any copy step throws, the partly written file is removed so a later tap
                    // does not find it and open a broken image.
                    if (!copied) {
                        png.delete();
                    }
                }
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, null);
            intent.setDataAndType(Uri.parse("file://" + png.getAbsolutePath()),
                    "image/*");
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.show(activity, R.string.imgerror, Toast.LENGTH_LONG);
            e.printStackTrace();
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
        }
    }
}

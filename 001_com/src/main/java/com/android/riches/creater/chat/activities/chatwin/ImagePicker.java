/*
 * Starts gallery or camera activities for the chat screens and turns their results into a local
 * image file path. pickImage and takePhoto launch the activities with their own request codes. The
 * activity then passes its result to onActivityResult, which returns a path or null. A gallery
 * result is resolved by querying the returned Uri's _data column. A camera result is resolved by
 * scanning the external camera folder for the newest .jpg, not by reading the file name chosen
 * when the photo was requested. Failures are reported with long toasts and yield null.
 */
package com.android.riches.creater.chat.activities.chatwin;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.android.riches.creater.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public final class ImagePicker {

    private Activity activity;
    /**
     * Both request codes must match what onActivityResult switches on, so a result from any other
     * request returns null.
     */
    private final int galleryRequestCode = 1001;
    private final int cameraRequestCode = 1002;
    /**
     * The folder path is fixed when the picker is constructed. The same folder serves as the
     * camera output target, the media-scan source and the place to look for the latest photo.
     */
    private final String cameraDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera";

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
	public static String getPathFromUri(Uri uri, Activity activity) {
        String path = "";
        try {
            // managedQuery ties the cursor to the activity's lifecycle. Only the first row is
            // read.
            Cursor cursor = activity.managedQuery(uri, new String[]{"_data"}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndex("_data");
                path = cursor.getString(column_index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if ("".equals(path) || path == null) {
                String[] selection = {"_data"};
                Cursor cursor = activity.managedQuery(uri, selection, (String) null, (String[]) null, (String) null);
                if (cursor != null && cursor.moveToFirst()) {
                    int column_index = cursor.getColumnIndex("_data");
                    path = cursor.getString(column_index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    // Picks the most recently modified .jpg in the camera folder.
    private String findLatestPhoto() {
        String imgPath;
        File cameraDirFile = new File(cameraDir);
        if (!cameraDirFile.exists()) {
            imgPath = null;
        } else {
            File[] files = cameraDirFile.listFiles();
            if (files == null) {
                imgPath = null;
            } else {
                ArrayList<String> paths = new ArrayList<String>();
                // times1 keeps discovery order and stays index-aligned with paths, while times2 is
                // sorted to find the largest value.
                ArrayList<String> times1 = new ArrayList<String>();
                ArrayList<String> times2 = new ArrayList<String>();
                for (File file : files) {
                    if (file.isFile() && file.getName().endsWith(".jpg")) {
                        String time = String.valueOf(file.lastModified());
                        times1.add(time);
                        times2.add(time);
                        paths.add(file.getAbsolutePath());
                    }
                }
                Collections.sort(times2);
                int len = times2.size();
                if (len > 0) {
                    String lastModify = times2.get(len - 1);
                    // The largest time's position in times1 gives its path. For example, times1
                    // ["300","500"] with paths [a,b] sorts to ["300","500"], so "500" is found at
                    // index 1 and b is returned. When two files share a time, the first one listed
                    // wins.
                    int index = times1.indexOf(lastModify);
                    imgPath = paths.get(index);
                } else {
                    imgPath = null;
                }
                // An empty folder, or one with no .jpg files, shows the chooser toast and returns
                // null.
                if (imgPath == null || imgPath.length() <= 0) {
                    Toast.makeText(activity, R.string.changeimgchooser, Toast.LENGTH_LONG).show();
                    imgPath = null;
                }
            }
        }
        return imgPath;
    }

    /**
     * Converts an activity result into an image path, or null when the request was not OK, unknown
     * or unresolvable. The activity parameter is used for queries and broadcasts, while toasts use
     * the picker's own activity.
     */
    public final String onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        String imgPath;
        if (requestCode == cameraRequestCode) {
            // make the media scanner index the photos in the camera folder
            File cameraPictureDir = new File(cameraDir);
            // The scan runs for every camera result, including cancelled ones, and it runs before
            // the result code is checked.
            File[] files = cameraPictureDir.isDirectory() ? cameraPictureDir.listFiles() : null;
            if (files != null) {
                for (int i=0;i<files.length;i++) {
                	File file = files[i];
                    if (file.isFile() && file.getName().endsWith(".jpg")) {
                        Uri uri = Uri.parse("file://" + file.getAbsolutePath());
                        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    }
                }
            }
        }
        if (resultCode != android.app.Activity.RESULT_OK) {
            imgPath = null;
        } else {
        switch (requestCode) {
            case galleryRequestCode:
                if (data != null) {
                    imgPath = getPathFromUri(data.getData(), activity);
                } else {
                    imgPath = null;
                }
                // A gallery Uri without a usable _data path shows the chooser toast and yields
                // null.
                if (imgPath == null || imgPath.length() <= 0) {
                    Toast.makeText(this.activity, R.string.changeimgchooser, Toast.LENGTH_LONG).show();
                    imgPath = null;
                }
                break;
            case cameraRequestCode:
                // The camera case does not read the output Uri set in takePhoto. It relies on the
                // newest .jpg in the camera folder.
                imgPath = findLatestPhoto();
                break;
            default:
                imgPath = null;
                break;
        } }
        return imgPath;
    }

    public final void pickImage() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            try {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT,(Uri) null);
                intent.setType("image/*");
                this.activity.startActivityForResult(intent, galleryRequestCode);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this.activity, R.string.starterror, Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this.activity, R.string.nosd, Toast.LENGTH_LONG).show();
        }
    }

    @SuppressWarnings("deprecation")
	public final void takePhoto() {
        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                File imgDir = new File(cameraDir);
                if (!imgDir.exists()) {
                    imgDir.mkdirs();
                }
                // The name is a second-resolution timestamp plus .jpg, so two photos taken in the
                // same second get the same file name.
                String fileName = new StringBuilder(String.valueOf(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()))).append(".jpg").toString();
                File to = new File(imgDir, fileName);
                Uri photoUri = Uri.fromFile(to);
                // "output" is the key under which the capture intent receives the target file Uri.
                intent.putExtra("output", photoUri);
                this.activity.startActivityForResult(intent, cameraRequestCode);
            } else {
                Toast.makeText(this.activity, R.string.nosd, Toast.LENGTH_LONG).show();
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.activity, R.string.starterror, Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }
}

/*
 * Receives the 36-character uuid of an image after a successful upload.
 */
package com.android.riches.creater.games.programe;

public interface UploadCallback {
    void onImageUploaded(String imageUuid);
}

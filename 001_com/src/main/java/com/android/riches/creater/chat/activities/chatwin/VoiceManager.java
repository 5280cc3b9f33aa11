/*
 * Handles the chat's voice clips. It downloads and caches remote clips under the app root, fills a
 * row's duration label from the cached copy, and records new clips from the microphone into AMR
 * files. Downloading and the duration lookup are static and run off the UI thread, through
 * showDuration and VoiceClickListener. Recording uses the instance's recorder, flag and last path,
 * so startRecording and stopRecording must be called on the same instance, with start before stop.
 */
package com.android.riches.creater.chat.activities.chatwin;

import android.app.Activity;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;
import android.widget.TextView;

import com.android.riches.creater.idata.AppConfig;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.HttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public final class VoiceManager
{

    /**
     * Non-null only between a successful start and the next stop.
     */
    private MediaRecorder recorder;
    private boolean recording;
    /**
     * Path of the last started recording. It is kept after stop so stopRecording can return it,
     * and cleared at each startRecording.
     */
    private String recordedPath;

    /**
     * The same canonical-path containment test as in MessageLongClickListener. The separator
     * suffix rules out sibling folders that share a prefix, and an IOException counts as outside.
     */
    private static boolean isInsideFolder(File folder, File file)
    {
        try
        {
            String base = folder.getCanonicalPath();
            return file.getCanonicalPath().startsWith(base + File.separator);
        } catch (IOException e)
        {
            return false;
        }
    }

    /**
     * Returns a local path for the audio at url, downloading it into rootPath/chatFile/audio
     * when it is not already there. It returns null when there is no network, storage is not
     * mounted, the name escapes the folder, the status is not 200, the length is unknown or zero,
     * the length does not match, or any exception occurs.
     */
    public static String downloadAudio(Context context, String url)
    {
        // Locks on the url object itself, so only callers passing the very same String instance
        // wait for each other.
        synchronized (url)
        {
            try
            {
                if (HttpUtils.isNetworkAvailable(context)
                  && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
                {
                    String audioDir = (new StringBuilder(String.valueOf(AppConfig.rootPath))).append("/chatFile/audio").toString();
                    // The file name is the text after the last '=', so ...?f=v1.amr is stored as
                    // v1.amr. The folder check below rejects names that resolve elsewhere.
                    File file = new File(audioDir, url.substring(1 + url.lastIndexOf("=")));
                    if (!isInsideFolder(new File(audioDir), file))
                    {
                        return null;
                    }
                    // an already downloaded copy is reused
                    if (file.exists())
                    {
                        return file.getAbsolutePath();
                    }
                    HttpClient httpclient = new DefaultHttpClient();
                    HttpParams hp = httpclient.getParams();
                    // Connection and socket-read timeouts are both 10000 ms, so a stalled server
                    // makes the call fail instead of hanging the worker thread.
                    HttpConnectionParams.setConnectionTimeout(hp, 10000);
                    HttpConnectionParams.setSoTimeout(hp, 10000);

                    HttpResponse response = httpclient.execute(new HttpGet(url));
                    if (response.getStatusLine().getStatusCode() == 200)
                    {
                        File filedir = new File(audioDir);
                        if (!filedir.exists())
                        {
                            filedir.mkdirs();
                        }
                        InputStream weburl = null;
                        FileOutputStream out = null;
                        try
                        {
                            weburl = response.getEntity().getContent();
                            long length = response.getEntity().getContentLength();
                            // An unknown length is reported as a negative number. In that case,
                            // and for zero, nothing is written and the method ends with null.
                            if (length > 0L)
                            {
                                file.createNewFile();
                                out = new FileOutputStream(file);
                                byte buffer[] = new byte[5120];
                                int count;
                                while ((count = weburl.read(buffer)) != -1)
                                {
                                    out.write(buffer, 0, count);
                                    out.flush();
                                }
                                // an incomplete download is discarded
                                if (length != file.length())
                                {
                                    // For example, a Content-Length of 40000 with only 39000 bytes
                                    // written deletes the file, and the method returns null.
                                    file.delete();
                                } else
                                {
                                    return file.getAbsolutePath();
                                }
                            }
                        }
                        catch (MalformedURLException e)
                        {
                            e.printStackTrace();
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                            // A read or write failure deletes the partial file, so a later call
                            // does not reuse it as a cached copy.
                            file.delete();
                        }
                        finally
                        {
                            if (weburl != null)
                            {
                                try
                                {
                                    weburl.close();
                                } catch (IOException e)
                                {
                                    e.printStackTrace();
                                }
                            }
                            if (out != null)
                            {
                                try
                                {
                                    out.close();
                                } catch (IOException e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
            catch (Exception exception)
            {
                // Failures outside the copy, such as from execute or the storage check, are logged
                // and end in null.
                exception.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Fetches the clip at url on a worker thread, as the network may not be used on the UI thread,
     * and then shows its length in timeView as a number followed by a double-prime mark, so 7
     * becomes 7″. The label stays empty without a local copy or a length of more than zero, and is
     * left alone once its row shows another clip.
     */
    static void showDuration(final Activity activity, final TextView timeView, final String url)
    {
        // The tag records which clip the label belongs to; binding the row to another clip
        // replaces it.
        timeView.setTag(url);
        timeView.setText("");
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                String path = downloadAudio(activity, url);
                final int seconds = path == null ? 0 : DeviceUtils.getAudioDuration(path);
                activity.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (seconds > 0 && url.equals(timeView.getTag()))
                        {
                            timeView.setText(new StringBuilder(String.valueOf(seconds)).append("\u2033").toString());
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Stops any running recording first, then creates a temp file in rootPath/voice, named from
     * the current time with an .amr suffix. Returns the file's path once the recorder has started.
     * Returns null if storage is not mounted, the file cannot be created, or prepare or start
     * fails.
     */
    public final String startRecording()
    {
        String path;
        path = null;
        recordedPath = null;
        // Finishes any ongoing recording so two recorders never run at once. The path it returns
        // is null here, because recordedPath was cleared just before.
        stopRecording();
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            File voiceDir = new File(AppConfig.rootPath, "voice");
            if (!voiceDir.exists())
            {
                voiceDir.mkdirs();
            }
            File tempFile = null;
            try {
            // createTempFile adds random characters between the millisecond prefix and .amr, which
            // keeps names unique.
            tempFile = File.createTempFile(String.valueOf(System.currentTimeMillis()), ".amr", voiceDir);
            } catch (IOException e) {
        	e.printStackTrace();
        	tempFile=null;
        	}
        	if(tempFile!=null&&tempFile.exists()){
            recorder = new MediaRecorder();
            // MediaRecorder needs this order: audio source, output format, encoder and output
            // file, then prepare and start.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(tempFile.getAbsolutePath());
            try {
                recorder.prepare();
                recorder.start();
                recordedPath = tempFile.getAbsolutePath();
                recording = true;
            } catch (IllegalStateException illegalstateexception){
            	illegalstateexception.printStackTrace();
            	recorder.release();
            	recorder = null;
            } catch (IOException ioexception) {
            	ioexception.printStackTrace();
            	recorder.release();
            	recorder = null;
            }
            path = recordedPath;
        		}
        	}
        return path;
    }

    /**
     * Stops and releases the recorder if one is running, then resets the state. It returns the
     * last recorded path even when nothing was running, so a second call returns the same path.
     */
    public final String stopRecording()
    {
        if (recording && recorder != null)
        {
            try
            {
                // stop can throw, for example when called right after start with no audio
                // captured. Every Throwable is logged, and the state is reset anyway.
                recorder.stop();
                recorder.release();
            } catch (Exception e) {
            	e.printStackTrace();
            }catch (Error error) {
            	error.printStackTrace();
            } catch (Throwable throwable) {
            	throwable.printStackTrace();
            }
            recorder = null;
            recording = false;
        }
        return recordedPath;
    }

}

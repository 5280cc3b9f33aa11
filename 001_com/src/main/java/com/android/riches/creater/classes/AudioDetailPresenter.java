/*
 * Drives the audio detail screen of a HomeActivity: it binds the screen's views, shows one
 * PlayInfo, and starts, pauses and chains playback through an AudioPlayerManager and an
 * AudioCacheLoader. bindViews must run first, because it fills the activity's view fields, creates
 * player and playbackController and reads the labels bindAudio uses. bindAudio must then set audio
 * before playUrl, loadSubtitle, checkGameTime or playNext, which all read it. Playback starts
 * through startPlayback or recordAndPlay, which run an AuthCheckTask on a new thread; playUrl then
 * hands the URL to the player and posts message 11. PreferenceStore holds each audio's saved
 * position, duration and checkpoint flags, plus the user uuid and the audio model, and these
 * choose the prompts, gates and next item.
 */
package com.android.riches.creater.classes;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.launcher.AppConfig;
import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.base64.Base64Utils;
import com.android.riches.creater.playback.PlaybackController;
import com.android.riches.creater.playback.PlaybackPanel;
import com.android.riches.creater.player.audioPlayer.AudioCacheLoader;
import com.android.riches.creater.player.audioPlayer.AudioPlayerManager;
import com.android.riches.creater.player.audioPlayer.SubtitleParser;
import com.android.riches.creater.share.ShareManager;
import com.android.riches.creater.stats.EventReporter;
import com.android.riches.creater.utils.DefaultImages;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.DialogBuilders;
import com.android.riches.creater.utils.HttpUtils;
import com.android.riches.creater.utils.ImageCache;
import com.android.riches.creater.utils.LogUtils;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ScreenAdapter;
import com.android.riches.creater.utils.StringUtils;
import com.android.riches.creater.utils.ToastUtil;
import com.android.riches.creater.views.ViewSubtitle;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class AudioDetailPresenter {
    //the margin around the game-time checkpoints
    long tolerance = 5000L;
    long shortDelay = 500L;
    long tickInterval = 1000L;

    long lastPosition;
    /**
     * URL that startPlayback replays when the player is active; playUrl returns at once if it is
     * null or empty.
     */
    String pendingUrl;
    boolean started;
    boolean paused;
    public boolean isPlaying;
    /**
     * Created in bindViews around player; playUrl gives it the source keyed by audio number, and
     * stopPlayback stops its caching.
     */
    AudioCacheLoader playbackController;
    public AudioPlayerManager player;
    /**
     * Replaced by a fresh parser on each bindAudio, so loadSubtitle fills the parser of the
     * current audio only.
     */
    SubtitleParser subtitleParser;
    public PlayInfo audio;
    /** Whether the subtitles of the current audio could be loaded. */
    boolean subtitleLoaded;
    /**
     * These three labels are read from resources in bindViews and stay null until then.
     */
    private String timeAllLabel;
    private String timeNowLabel;
    private String noRecordText;
    /**
     * Message codes -1, 11 and 13 are posted or removed here; removing before sending keeps at
     * most one pending copy.
     */
    Handler handler = new PlayerHandler(this);
    /**
     * Every view this presenter touches is stored as a field on this activity, filled by
     * bindViews.
     */
    HomeActivity activity;

    public AudioDetailPresenter(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * The formatted useCacheMode string gets "%." appended, so percent 42 ends in "42%." only if
     * the format itself places the number last; the view is made visible only when hidden.
     */
    void showCachedPercent(int percent) {
        activity.audioCached.setText(activity.getString(R.string.useCacheMode, percent) + "%.");
        if (!activity.audioCached.isShown()) {
            activity.audioCached.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A saved position above 0 asks whether to resume, and both buttons carry the URL to their
     * listeners. Otherwise the audio plays at once and both checkpoint flags are cleared, so
     * checkGameTime can show its dialogs again.
     */
    void promptResumeOrPlay(String url) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        if (PreferenceStore.getCurrentLong(activity, audio.getNumber(), audio.getClassId()) > 0L) {
            AlertDialog.Builder builder = DialogBuilders.newDialogBuilder(activity);
            builder.setIcon(R.drawable.aaa_icon);
            builder.setTitle(R.string.goonlast);
            builder.setPositiveButton(R.string.playlast, new ConfirmPlayListener(this, url))
                    .setNegativeButton(R.string.playzero, new ConfirmDownloadListener(this, url));
            builder.create().show();
        } else {
            playUrl(url, false);
            PreferenceStore.savePassGame(activity, audio.getNumber(), false, false);
        }
    }

    /**
     * sickMode is passed to player.setPaused before play, so callers pick the paused state the
     * player starts in.
     */
    final void playUrl(String url, boolean sickMode) {
        if (url == null || url.length() == 0) {
            return;
        }

        // The host is rewritten before setSource, so the cache loader is keyed to the rewritten
        // URL.
        url = DeviceUtils.replaceServiceHost(url);

        String uuid = audio.getNumber();

        playbackController.setSource(uuid, url);
        // A cached file for this audio number is played instead of the network URL, and a toast
        // tells the user.
        String playUrl = AudioCacheLoader.findCachedFile(uuid);
        if (playUrl != null) {
            ToastUtil.show(activity,R.string.switchplaymode, Toast.LENGTH_LONG);
        } else {
            playUrl = url;
        }

        LogUtils.logLabeled("url", playUrl);
        player.setPaused(sickMode);
        player.play(playUrl, audio);

        handler.removeMessages(11);
        handler.sendEmptyMessage(11);
    }

    /**
     * Returns the parser's result. The cache path is
     * rootDir/subtitle/<classId>/<ZH_CN|ZH_TW|EN>/<number>, with language type 1 or 2 picking
     * Chinese and anything else English. Any exception on the cached path, such as a missing file,
     * falls through to the network fetch.
     */
    boolean loadSubtitle(String url) {
        String Ms_subPath = com.android.riches.creater.idata.AppConfig.rootDir + "/subtitle/" + audio.getClassId();

        switch (DeviceUtils.getLanguageType()){
        case 1:
            Ms_subPath += File.separator + "ZH_CN";
            break;
        case 2:
            Ms_subPath += File.separator + "ZH_TW";
            break;
        default:
            Ms_subPath += File.separator + "EN";
        }

        File subPath = new File(Ms_subPath);

        // Creating the folder here lets the network branch write the cache file later.
        if (!subPath.exists()) {
            subPath.mkdirs();
        }

        String subName = audio.getNumber();

        Ms_subPath += File.separator + subName;

        try {
            // getTempFile deletes the old tmp file, so createNewFile gives an empty one; if it
            // still does not exist, the IOException sends control to the network branch.
            File tmpFile = getTempFile();

            tmpFile.createNewFile();
            if (!tmpFile.exists()) {
                throw new IOException("SDCARD not mounted!");
            }

            // The cache file holds Base64 text, decoded into the temp file and then parsed from
            // there.
            InputStream is = new FileInputStream(Ms_subPath);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(tmpFile);
                Base64Utils.decode(is, fos);
            } finally {
                is.close();
                if (fos != null) {
                    fos.close();
                }
            }

            InputStream fis = new FileInputStream(tmpFile);

            LogUtils.logObject("subtitle from loc");

            is.close();

            LogUtils.logLabeled("subTitle subPath", Ms_subPath);
            return subtitleParser.load(fis, ".ast");
        } catch (Exception e) {
            e.printStackTrace();

            LogUtils.logObject("subtitle from net");

            // The language is appended with "&", so url is expected to carry a query already; type
            // 2 turns "...?id=5" into "...?id=5&lan=ZH_TW".
            switch (DeviceUtils.getLanguageType()) {
                case 1:
                    url += "&lan=ZH_CN";
                    break;
                case 2:
                    url += "&lan=ZH_TW";
                    break;
                default:
                    url += "&lan=EN";
            }

            url = DeviceUtils.replaceServiceHost(url);
            LogUtils.logLabeled("subTitle url", url);

            String subType = ".ast";
            if (url.endsWith(".srt")) {
                subType = ".srt";
            } else if (url.endsWith(".lrc")) {
                subType = ".lrc";
            } else if (url.endsWith(".ast")) {
                subType = ".ast";
            }

            // readFully gives null when the stream is null or a read fails, and then loadSubtitle
            // reports false; an empty body still reaches the parser.
            InputStream is = HttpUtils.openStreamWithRetry(activity, url);
            // Read once into memory, so the same text is both saved and parsed.
            byte[] subBytes = readFully(is);
            if (subBytes == null) {
                return false;
            }
            is = new ByteArrayInputStream(subBytes);

            //save the sub file
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(Ms_subPath);
                    //write the subtitle
                    Base64Utils.encode(is, fos);
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    try {
                        fos.flush();
                        fos.close();
                    } catch (Exception ignored) {
                    }
                }
            }
            // A new stream over the same bytes is needed because encode consumed is.
            return subtitleParser.load(new ByteArrayInputStream(subBytes), subType);
        }
    }

    /**
     * Reads 4096-byte chunks until -1 and closes the stream. Returns null for a null stream or an
     * IOException, and an empty array for an empty stream.
     */
    private static byte[] readFully(InputStream is) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (is != null) {
            try {
                byte[] buffer = new byte[4096];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return is != null ? out.toByteArray() : null;
    }

    /**
     * Needs a non-empty uuid, otherwise only a toast is shown. Example: with model 3 active,
     * tapping 3 stores 0 and tapping 1 stores 1. commit writes synchronously, so
     * updateAudioModelButtons then shows the new model and toasts.
     */
    void switchAudioModel(int model) {
        if (PreferenceStore.getUuid(activity).length() == 0) {
            ToastUtil.show(activity, R.string.aplayre5, Toast.LENGTH_SHORT);
        } else {
            // choosing the active model again switches back to the default model
            int newModel = PreferenceStore.getAudioModel(activity) == model ? 0 : model;
            SharedPreferences.Editor editor = activity.getSharedPreferences("ClassModel", 0).edit();
            editor.putInt("audioModel", newModel);
            editor.commit();
            updateAudioModelButtons(true);
        }
    }

    /**
     * Fires only for a blank uuid (after trimming) once the position passes 600000 ms. It cancels
     * message -1, hides the caching label, pauses and offers register, login or cancel.
     */
    void checkTrialTime() {
        if (PreferenceStore.getUuid(activity).trim().length() <= 0 && player.getPosition() > 600000L) {
            handler.removeMessages(-1);
            hideCaching();
            // startPlayback toggles: it pauses a playing player, but would resume a paused one
            if (activity.playbackPanel.isPlaying()) {
                startPlayback();
            }
            AlertDialog.Builder builder = DialogBuilders.newDialogBuilder(activity);
            builder.setIcon(R.drawable.aaa_icon);
            builder.setTitle(R.string.regtip);
            builder.setMessage(R.string.trytimeused_normal);
            builder.setPositiveButton(R.string.reg, new PrimaryActionListener(this))
                    .setNeutralButton(R.string.login, new SecondaryActionListener(this))
                    .setNegativeButton(R.string.cancel, new TertiaryActionListener(this))
                    .setOnCancelListener(new TertiaryCancelListener(this)).create().show();
        }
    }

    /**
     * Returns rootDir/tmp after deleting any old copy, without creating the file; the caller must
     * create it.
     */
    public static File getTempFile() {
        File dir = new File(com.android.riches.creater.idata.AppConfig.rootDir);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        File tmpFile = new File(dir, "tmp");
        if (tmpFile.exists()) {
            tmpFile.delete();
        }

        return tmpFile;
    }

    /**
     * The subtitle view is 220 high with the detail head shown and 400 with it hidden. Showing the
     * head writes the class info line, and hiding it clears the lines.
     */
    final void setDetailVisible(boolean visible) {
        activity.audioDetailHead.setVisibility(visible ? View.VISIBLE : View.GONE);
        int videoHeight = visible ? 220 : 400;
        if (visible) {
            updateClassInfo();
        } else {
            activity.subtitleView.setLines(new ArrayList());
        }
        ScreenAdapter.setViewSize(activity.subtitleView, 0, videoHeight);
    }


    /**
     * All three buttons are reset to their normal images first, so at most one is highlighted.
     * Model 0 or any other value leaves all normal. Toasts appear only when changed is true, which
     * is why bindViews passes false.
     */
    final void updateAudioModelButtons(boolean changed) {
        activity.sjButton.setBackgroundResource(R.drawable.audio_model_sj);
        activity.xhButton.setBackgroundResource(R.drawable.audio_model_xh);
        activity.sxButton.setBackgroundResource(R.drawable.audio_model_sx);

        switch (PreferenceStore.getAudioModel(activity)) {
            case 1:
                activity.sjButton.setBackgroundResource(R.drawable.audio_model_sj_press);
                if (changed) {
                    ToastUtil.show(activity,R.string.audiomodel_sj, Toast.LENGTH_SHORT);
                }
                break;
            case 2:
                activity.xhButton.setBackgroundResource(R.drawable.audio_model_xh_press);
                if (changed) {
                    ToastUtil.show(activity,R.string.audiomodel_xh, Toast.LENGTH_SHORT);
                }
                break;
            case 3:
                activity.sxButton.setBackgroundResource(R.drawable.audio_model_sx_press);
                if (changed) {
                    ToastUtil.show(activity,R.string.audiomodel_sx, Toast.LENGTH_SHORT);
                }
                break;
            default:
                if (changed) {
                    ToastUtil.show(activity,R.string.audiomodel_def, Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    /**
     * With tolerance 5000 the windows are (1195000, 1205000) and (2395000, 2405000), both open at
     * the ends. Example: at 1200000 with firstShown false, the first flag is saved, playback
     * pauses and the dialog opens. Later ticks in the window find the flag set and do nothing.
     */
    void checkGameTime() {
        long position = player.getPosition();
        // checkpoints at 20 and 40 minutes of playback
        long firstStart = 1200000L - tolerance;
        long firstEnd = 1200000L + tolerance;
        long secondStart = 2400000L - tolerance;
        long secondEnd = 2400000L + tolerance;
        boolean atFirst = firstStart < position && position < firstEnd;
        boolean atSecond = secondStart < position && position < secondEnd;
        String num = audio.getNumber();
        boolean firstShown = PreferenceStore.isPassGame(activity, num, 1);
        boolean secondShown = PreferenceStore.isPassGame(activity, num, 2);
        // Leaving a window clears its flag: between the windows the first flag is reset, and past
        // the second window the second one is. Seeking back into a window shows its dialog again.
        if (position >= firstEnd && position <= secondStart) {
            PreferenceStore.savePassGame(activity, num, false, secondShown);
        } else if (position >= secondEnd) {
            PreferenceStore.savePassGame(activity, num, firstShown, false);
        }
        if (atFirst && !firstShown || atSecond && !secondShown) {
            if (atFirst) {
                // Each save writes both flags, so marking one checkpoint clears the other.
                PreferenceStore.savePassGame(activity, num, true, false);
            }
            if (atSecond) {
                PreferenceStore.savePassGame(activity, num, false, true);
            }
            handler.removeMessages(-1);
            hideCaching();
            // Unlike checkTrialTime, startPlayback is called here without checking the panel's
            // playing state.
            startPlayback();
            AlertDialog.Builder builder = DialogBuilders.newDialogBuilder(activity);
            builder.setIcon(R.drawable.aaa_icon);
            builder.setTitle(R.string.regtip);
            builder.setMessage(R.string.gametime);
            builder.setPositiveButton(R.string.gamein, new ResumeCancelListener(this))
                    .setNegativeButton(R.string.gameback, new RetryClickListener(this))
                    .setOnCancelListener(new RetryCancelListener(this)).create().show();
        }
    }

    /**
     * Writes one line, the formatted number, two spaces and the title; it does nothing while audio
     * is null.
     */
    private void updateClassInfo() {
        if ((this.audio != null)) {
            String label = this.activity.getString(R.string.aclsnum, new Object[]{this.audio.getNumber()}) + "  " + this.audio.getTitle();
            ArrayList info = new ArrayList();
            info.add(label);
            this.activity.subtitleView.setLines(info);
        }
    }

    /**
     * Users whose charged state is "0" are offered only the ad option. Everyone else also gets the
     * charge button.
     */
    void showChargeDialog() {
        // A null userInfo goes to the second dialog, with the charge button.
        if (activity.userInfo != null && "0".equals(activity.userInfo.getChargedState())) {
            AlertDialog.Builder builder = DialogBuilders.newDialogBuilder(activity);
            builder.setIcon(R.drawable.aaa_icon);
            builder.setTitle(R.string.regtip);
            builder.setMessage(R.string.aplayre2a);
            builder.setPositiveButton(R.string.adver, new ShowListListener(this)).setNegativeButton(R.string.cancel, null);
            builder.create().show();
        } else {
            AlertDialog.Builder builder = DialogBuilders.newDialogBuilder(activity);
            builder.setIcon(R.drawable.aaa_icon);
            builder.setTitle(R.string.regtip);
            builder.setMessage(R.string.aplayre2);
            builder.setPositiveButton(R.string.adver, new ShowListListener2(this))
                    .setNeutralButton(R.string.charge, new SetModeListener(this))
                    .setNegativeButton(R.string.cancel, null);
            builder.create().show();
        }
    }

    /**
     * An active player replays pendingUrl through playUrl. Otherwise a blank uuid may start only
     * audio number "1" and gets a toast for any other. Here the uuid is not trimmed, unlike in
     * checkTrialTime.
     */
    final void startPlayback() {
        if (player.isActive()) {
            playUrl(pendingUrl, false);
        } else if ("".equals(PreferenceStore.getUuid(activity))) {
            if ("1".equals(audio.getNumber())) {
                downloadAudio();
            } else {
                ToastUtil.show(activity,R.string.aplayre5, Toast.LENGTH_LONG);
            }
        } else {
            downloadAudio();
        }
    }

    /**
     * Offers only the charge action; cancel just closes the dialog.
     */
    void showRechargeDialog() {
        AlertDialog.Builder builder = DialogBuilders.newDialogBuilder(activity);
        builder.setIcon(R.drawable.aaa_icon);
        builder.setTitle(R.string.regtip);
        builder.setMessage(R.string.aplayre3);
        builder.setPositiveButton(R.string.charge, new SetModeListener2(this)).setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }

    /**
     * AuthCheckTask runs on its own thread, so any view work it does must be posted back to the UI
     * thread.
     */
    private void downloadAudio() {
        ProgressDialogUtils.showWithResId(activity,R.string.priavaing, false);
        new Thread(new AuthCheckTask(this)).start();
    }

    final void hideCaching() {
        activity.audioCaching.setVisibility(View.GONE);
    }

    void showCaching() {
        activity.audioCaching.setVisibility(View.VISIBLE);
    }

    /**
     * Clearing the text too means a later showCachedPercent writes over an empty label.
     */
    void hideCached() {
        activity.audioCached.setVisibility(View.GONE);
        activity.audioCached.setText("");
    }

    void onPlayClicked() {
        EventReporter.onEvent(activity, "\u64ad\u653e");
        startPlayback();
    }

    /**
     * Runs only for a non-empty uuid. Model 0 offers the task screen. Any other model resets the
     * player, finds the current audio's index (0 if not found) and picks the next one.
     */
    void playNext() {
        if (PreferenceStore.getUuid(activity).length() != 0) {
            int model = PreferenceStore.getAudioModel(activity);
            if (model != 0) {
                // The reset happens before choosing, so the player is reset even when nothing
                // follows.
                resetPlayer();
                ArrayList list = activity.classListAdapter.getItems();
                int size = list.size();
                int current = 0;
                for (int i = 0; i < size; i++) {
                    PlayInfo info = (PlayInfo) list.get(i);
                    if (audio.getNumber().equals(info != null ? info.getNumber() : null)) {
                        current = i;
                        break;
                    }
                }
                int next;
                if (model == 1) {
                    // random: any item except the current one
                    ArrayList others = new ArrayList();
                    for (int i = 0; i < size; i++) {
                        if (current != i) {
                            others.add(Integer.valueOf(i));
                        }
                    }
                    int count = others.size();
                    if (count == 0) {
                        next = -1;
                    } else {
                        // Example: with 5 items and current 2, others is [0,1,3,4], and
                        // (int)(4*Math.random()) picks an index 0 to 3.
                        next = (Integer) others.get((int) (count * Math.random()));
                    }
                } else if (model == 2) {
                    next = current;
                } else if (model == 3) {
                    // Example: with 5 items and current 4, next is -1, so playback stops at the
                    // end of the list.
                    next = current + 1 >= size ? -1 : current + 1;
                } else {
                    next = -1;
                }
                if (next != -1) {
                    activity.classListController.openItem(next);
                    // false keeps the saved position; message 13 follows 1500 ms later.
                    recordAndPlay(false);
                    handler.sendEmptyMessageDelayed(13, 1500L);
                }
            } else {
                AlertDialog.Builder builder = DialogBuilders.newDialogBuilder(activity);
                builder.setIcon(R.drawable.aaa_icon);
                builder.setTitle(R.string.playfinish);
                builder.setMessage(R.string.gototask);
                builder.setPositiveButton(R.string.gotonow, new GoToTaskListener(this))
                        .setNegativeButton(R.string.gotolater, null).create().show();
            }
        }
    }

    void showGamesDialog() {
        // Offers the games array with the first entry preselected.
        DialogBuilders.newDialogBuilder(activity).setSingleChoiceItems(R.array.games, 0, new SelectQualityListener(this))
                .setOnCancelListener(new ExitCancelListener(this)).create().show();
    }

    public final void stopPlayback() {
        // The null check allows this to be called before bindViews has created the loader.
        if (playbackController != null) {
            playbackController.stopCaching();
        }
    }

    /**
     * Fills stars 1 to rating and whitens the rest. Example: 3 gives three filled and two white; 0
     * or less gives all white, 5 or more all filled.
     */
    public final void setRating(int rating) {
        ArrayList views = new ArrayList();
        views.add(activity.mclsRate1);
        views.add(activity.mclsRate2);
        views.add(activity.mclsRate3);
        views.add(activity.mclsRate4);
        views.add(activity.mclsRate5);
        for (int i = 0; i < views.size(); ++i) {
            if (i < rating) {
                ((ImageView) views.get(i)).setBackgroundResource(R.drawable.bg_star);
            } else {
                ((ImageView) views.get(i)).setBackgroundResource(R.drawable.bg_star_white);
            }
        }
    }

    public final void bindAudio(PlayInfo audio) {
        if (DeviceUtils.isLandscape(activity)) {
            ToastUtil.show(activity,
                    R.string.tip_land_cansv, Toast.LENGTH_LONG);
        }

        // Seek bar, time texts and the caching label are reset before the new audio is assigned.
        setDetailVisible(true);
        activity.seekBar.setProgress(0);
        activity.seekBar.setSecondaryProgress(0);
        activity.audioTimeNow.setText(activity.getString(R.string.notime));
        activity.audioTimeAll.setText(activity.getString(R.string.notime));
        hideCaching();

        this.audio = audio;
        // A static field is set here, so it holds the class of the most recently bound audio.
        ShareManager.shareType = audio.getClassId();
        subtitleParser = new SubtitleParser();

        ImageCache.setBackgroundOptions(activity.mclsIcon,
                audio.getIconUrl(), DefaultImages.getDefaultProductImage(),
                true, true);

        ImageCache.setBackgroundOptions(activity.direction,
                audio.getDirectionUrl(), DefaultImages.getDefaultProductImage(),
                true, true);

        // 3 is kept when the rating text is not a number; "4.6" is truncated to 4.
        int rating = 3;
        try {
            rating = (int) (Float.valueOf(audio.getRating()).floatValue());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        setRating(rating);

        final String num = audio.getNumber();
        final String title = audio.getTitle();

        activity.mclsNum.setText(activity.getString(R.string.aclsnum, new Object[]{num}));
        activity.mclsTitle.setText(DeviceUtils.convertChinese(title));

        long totalDuration = PreferenceStore.getDuration(activity, num, audio.getClassId());
        String totalTime, currentTime;
        // A duration of 0 means no record, so both time fields show noRecordText.
        if (totalDuration == 0) {
            totalTime = noRecordText;
            currentTime = noRecordText;
        } else {
            totalTime = StringUtils.formatDuration(totalDuration);
            currentTime = StringUtils.formatDuration(PreferenceStore.getCurrentLong(activity, num, audio.getClassId()));
        }

        // The labels come from bindViews; concatenating before it ran would print "null".
        activity.mclsTimeAll.setText(timeAllLabel + totalTime);
        activity.mclsTimeNow.setText(timeNowLabel + currentTime);
        activity.playbackPanel.setRecordVisible(false);

        updateClassInfo();
    }

    /**
     * With newRecord, the saved position of this audio in its class is reset to 0 before
     * downloading.
     */
    public final void recordAndPlay(boolean newRecord) {
        if (newRecord) {
            PreferenceStore.setCurrentLong(activity, audio.getNumber(), 0L, audio.getClassId());
        }

        downloadAudio();
    }

    /**
     * findViewById finds nothing until the activity's content view is set, so this must run after
     * that.
     */
    public final void bindViews() {
        activity.landScrollView = ((ScrollView) activity.findViewById(R.id.sv_audio_details));
        activity.mclsInfos = ((LinearLayout) activity.findViewById(R.id.layout_mcls_infos));
        activity.audioDetailInner = ((LinearLayout) activity.findViewById(R.id.layout_audio_detail_inner));
        activity.audioDetailHead = ((LinearLayout) activity.findViewById(R.id.layout_audio_detail_head));
        activity.mclsIcon = ((ImageView) activity.findViewById(R.id.iv_mcls_icon));
        activity.mclsRate1 = ((ImageView) activity.findViewById(R.id.iv_mcls_rate1));
        activity.mclsRate2 = ((ImageView) activity.findViewById(R.id.iv_mcls_rate2));
        activity.mclsRate3 = ((ImageView) activity.findViewById(R.id.iv_mcls_rate3));
        activity.mclsRate4 = ((ImageView) activity.findViewById(R.id.iv_mcls_rate4));
        activity.mclsRate5 = ((ImageView) activity.findViewById(R.id.iv_mcls_rate5));
        activity.mclsNum = ((TextView) activity.findViewById(R.id.tv_mcls_num));
        activity.mclsTitle = ((TextView) activity.findViewById(R.id.tv_mcls_title));
        activity.mclsTimeAll = ((TextView) activity.findViewById(R.id.tv_mcls_timeall));
        activity.mclsTimeNow = ((TextView) activity.findViewById(R.id.tv_mcls_timenow));
        activity.audioTimeNow = ((TextView) activity.findViewById(R.id.tv_audio_timenow));
        activity.audioTimeAll = ((TextView) activity.findViewById(R.id.tv_audio_timeall));
        activity.audioCached = ((TextView) activity.findViewById(R.id.tv_audio_cached));
        activity.audioCaching = ((TextView) activity.findViewById(R.id.tv_audio_caching));
        activity.direction = ((ImageView) activity.findViewById(R.id.iv_direction));
        activity.playButton = ((Button) activity.findViewById(R.id.iv_audio_play));
        activity.shareButton = ((Button) activity.findViewById(R.id.iv_audio_share));
        activity.taskButton = ((Button) activity.findViewById(R.id.iv_audio_task));
        activity.discussButton = ((Button) activity.findViewById(R.id.iv_audio_discuss));
        activity.wchatButton = ((Button) activity.findViewById(R.id.iv_audio_wchat));
        activity.sjButton = ((Button) activity.findViewById(R.id.btn_audio_sj));
        activity.xhButton = ((Button) activity.findViewById(R.id.btn_audio_xh));
        activity.sxButton = ((Button) activity.findViewById(R.id.btn_audio_sx));
        activity.subtitleView = ((ViewSubtitle) activity.findViewById(R.id.viewSubtitle));
        activity.seekBar = ((SeekBar) activity.findViewById(R.id.seekbar_audio));

        // Text is white when AppConfig.isAppTypeUnset() holds and black otherwise.
        int textColor = AppConfig.isAppTypeUnset() ? Color.WHITE : Color.BLACK;
        activity.mclsNum.setTextColor(textColor);
        activity.mclsTitle.setTextColor(textColor);
        activity.audioTimeNow.setTextColor(textColor);
        activity.audioTimeAll.setTextColor(textColor);
        activity.audioCached.setTextColor(textColor);
        activity.audioCaching.setTextColor(textColor);

        timeAllLabel = activity.getString(R.string.clstimeall);
        timeNowLabel = activity.getString(R.string.clstimenow);
        noRecordText = activity.getString(R.string.clsnorecord);

        // One listener serves all eight buttons, so it must tell them apart by the clicked view.
        ClassClickListener clickListener = new ClassClickListener(this);
        activity.playButton.setOnClickListener(clickListener);
        activity.shareButton.setOnClickListener(clickListener);
        activity.discussButton.setOnClickListener(clickListener);
        activity.wchatButton.setOnClickListener(clickListener);
        activity.taskButton.setOnClickListener(clickListener);
        activity.sjButton.setOnClickListener(clickListener);
        activity.xhButton.setOnClickListener(clickListener);
        activity.sxButton.setOnClickListener(clickListener);
        updateAudioModelButtons(false);

        // The player must exist before the AudioCacheLoader, which takes it in its constructor.
        player = new AudioPlayerManager(activity);
        activity.playbackPanel = new PlaybackPanel(activity);
        activity.playbackController = new PlaybackController(activity);
        playbackController = new AudioCacheLoader(activity, player, new PlaybackProgressListener(this));

        activity.subtitleView.setOnVolumeListener(new VolumeListener(this));
        player.setCompleteListener(new PlaybackStopListener(this));
        player.setProgressListener(new PlaybackCompleteListener(this));
        player.setErrorListener(new PlaybackStartListener(this));
        activity.seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));

        ScreenAdapter.setViewSize(activity.findViewById(R.id.space_oneaudio), 0, 15);
        ScreenAdapter.setViewSize(activity.mclsIcon, 108, 162);
        ScreenAdapter.setViewSize(activity.mclsRate1, 23, 22);
        ScreenAdapter.setViewSize(activity.mclsRate2, 23, 22);
        ScreenAdapter.setViewSize(activity.mclsRate3, 23, 22);
        ScreenAdapter.setViewSize(activity.mclsRate4, 23, 22);
        ScreenAdapter.setViewSize(activity.mclsRate5, 23, 22);

        ScreenAdapter.setViewMargins(activity.mclsIcon, 10, 0, 0, 0);
        ScreenAdapter.setViewMargins(activity.mclsInfos, 25, 0, 0, 0);

        ScreenAdapter.setTextSizeScaled(activity.mclsNum, 25);
        ScreenAdapter.setTextSizeScaled(activity.mclsTitle, 25);

        // 220 matches the height setDetailVisible(true) uses.
        ScreenAdapter.setViewSize(activity.subtitleView, 0, 220);
        ScreenAdapter.setViewSize(activity.direction, 128, 164);

        ScreenAdapter.setViewSquare(activity.playButton, 58);
        ScreenAdapter.setViewSquare(activity.wchatButton, 58);
        ScreenAdapter.setViewSquare(activity.discussButton, 58);
        ScreenAdapter.setViewSquare(activity.shareButton, 58);
        ScreenAdapter.setViewSquare(activity.taskButton, 58);
    }

    /**
     * true sets the label to R.string.pause; isPlayButtonPaused reads this label back, so the
     * label itself holds the state.
     */
    public final void setPlayButtonState(boolean paused) {
        if (paused) {
            activity.playButton.setText(R.string.pause);
        } else {
            activity.playButton.setText(R.string.play);
        }
    }

    /**
     * Pending -1 and 11 messages are removed so no stale tick runs after the reset; progress is
     * saved before the detail view comes back.
     */
    public final void resetPlayer() {
        handler.removeMessages(-1);
        handler.removeMessages(11);

        isPlaying = false;
        player.saveProgress();
        setPlayButtonState(false);
        setDetailVisible(true);
    }

    public final boolean isPlayButtonPaused() {
        return activity.getString(R.string.pause).equals(activity.playButton.getText().toString());
    }
}

package com.android.riches.creater.classes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.android.riches.creater.R;
import com.android.riches.creater.base64.Base64Utils;
import com.android.riches.creater.idata.AppConfig;
import com.android.riches.creater.idata.ServerConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import host.Servers;

/** What the player keeps on the card: the audio (downloaded by byte range) and the subtitles. */
@RunWith(RobolectricTestRunner.class)
public class AudioCacheTest {

	@Rule
	public final Servers servers = new Servers();

	static final String ACCOUNTING = "86aaff1b-cbc3-5d5e-8a18-f6fd45c2d905";

	@Before
	public void card() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		for (File f : new File[] {new File(AppConfig.CACHE_DIR, "1.txt"), new File(AppConfig.CACHE_DIR, "1.tmp_txt"),
				new File(AppConfig.rootDir + "/subtitle/" + ACCOUNTING + "/EN/1")}) {
			f.delete();
		}
	}

	static byte[] served() throws Exception {
		try (InputStream in = new URL(ServerConfig.SERVER_URL + "/media/" + ACCOUNTING + "/1.mp3").openStream()) {
			return in.readAllBytes();
		}
	}

	/** The playing item is downloaded beside the stream, and the player switches to the file. */
	@Test
	public void playingItemIsCachedAndPlayedFromTheCard() throws Exception {
		Screen s = Screen.home("");
		s.tap("理财入门读本", 1500).tap("去听课", 5000);
		File cached = new File(AppConfig.CACHE_DIR, "1.txt");
		assertArrayEquals(served(), Files.readAllBytes(cached.toPath()));
		assertEquals(s.home.getString(R.string.switchplaymode), ShadowToast.getTextOfLatestToast());
		assertTrue(s.home.audioDetailPresenter.player.isActive());
	}

	/** A download stopped halfway goes on from the bytes kept (Range), not from the start. */
	@Test
	public void stoppedDownloadResumesFromItsLength() throws Exception {
		byte[] all = served();
		new File(AppConfig.CACHE_DIR).mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(AppConfig.CACHE_DIR, "1.tmp_txt"))) {
			out.write(Arrays.copyOf(all, 5000));
		}
		Screen s = Screen.home("");
		s.tap("理财入门读本", 1500).tap("去听课", 5000);
		assertArrayEquals(all, Files.readAllBytes(new File(AppConfig.CACHE_DIR, "1.txt").toPath()));
	}

	/** The subtitles fetched are kept Base64-encoded per class, language and item. */
	@Test
	public void subtitlesAreKeptForTheNextPlay() throws Exception {
		Screen s = Screen.home("");
		s.tap("理财入门读本", 1500).tap("去听课", 4000);
		File kept = new File(AppConfig.rootDir + "/subtitle/" + ACCOUNTING + "/EN/1");
		String ast = new String(Base64Utils.decode(new String(Files.readAllBytes(kept.toPath()), StandardCharsets.US_ASCII)), StandardCharsets.UTF_8);
		assertTrue(ast, ast.startsWith("00:00:01:00 记账是理财的第一步。"));
	}
}

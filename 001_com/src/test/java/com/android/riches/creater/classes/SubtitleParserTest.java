package com.android.riches.creater.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.riches.creater.player.audioPlayer.SubtitleParser;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** The three subtitle formats the player reads, followed forward in time and back after a seek. */
public class SubtitleParserTest {

	static InputStream text(String s) {
		return new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8));
	}

	/** The current line (the middle of the window) at each time, the calls going forward. */
	static String[] follow(SubtitleParser p, long... times) {
		String[] out = new String[times.length];
		for (int i = 0; i < times.length; i++) {
			p.getTextAt(times[i]);
			out[i] = (String) p.getDisplayLines().get(4);
		}
		return out;
	}

	@Test
	public void astFramesAreTwentyFifthsOfASecond() {
		SubtitleParser p = new SubtitleParser();
		assertTrue(p.load(text("00:00:01:00 第一句\n00:00:02:20 第二句\n"), ".ast"));
		// the second line starts at 2.8 s, so the first one ends at 2.3 s
		assertEquals("第一句", follow(p, 1500)[0]);
		p.getTextAt(2400);
		assertEquals("第二句", follow(p, 2900)[0]);
		assertEquals("第一句", p.getDisplayLines().get(3));
	}

	@Test
	public void srtCuesKeepTheirOwnEnd() {
		SubtitleParser p = new SubtitleParser();
		assertTrue(p.load(text("1\n00:00:01,000 --> 00:00:02,500\nFirst line\n\n2\n00:00:03,000 --> 00:00:04,000\nSecond line\n"), ".srt"));
		assertEquals("First line", follow(p, 1200)[0]);
		p.getTextAt(3100);
		assertEquals("Second line", follow(p, 3200)[0]);

		// a call that lands inside the next cue drops only the cue that has ended
		assertTrue(p.load(text("1\n00:00:01,000 --> 00:00:02,500\nA\n\n2\n00:00:03,000 --> 00:00:04,000\nB\n\n"
				+ "3\n00:00:05,000 --> 00:00:06,000\nC\n"), ".srt"));
		p.getTextAt(3100);
		assertEquals("B", follow(p, 3200)[0]);
	}

	@Test
	public void lrcLinesAndSeekingBack() {
		SubtitleParser p = new SubtitleParser();
		assertTrue(p.load(text("[00:01.00]第一句\n[00:03.50]第二句\n"), ".lrc"));
		p.getTextAt(3600);
		assertEquals("第二句", follow(p, 3700)[0]);
		// a seek back restores the lines passed
		p.restoreFromBackup();
		assertEquals("第一句", follow(p, 1200)[0]);
	}

	@Test
	public void unknownOrEmptySubtitlesAreRefused() {
		SubtitleParser p = new SubtitleParser();
		assertFalse(p.load(text("00:00:01:00 第一句\n"), ".txt"));
		assertFalse(p.load(text("no times here\n"), ".ast"));
		assertEquals("", p.getTextAt(1000));
	}
}

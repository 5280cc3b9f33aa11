/*
 * Parses SRT, LRC or AST subtitles from a stream into paired lists of time strings and texts, then
 * answers playback-time queries by consuming those lists. load picks the parser by file-name
 * suffix and seeds the display state. getTextAt returns the current cue's text, moves finished
 * cues into passedTexts and fills a nine-line window read through getDisplayLines. Since getTextAt
 * removes cues as it goes, restoreFromBackup rebuilds the lists from the backup copies the parsers
 * filled, so matching restarts at the first cue.
 */
package com.android.riches.creater.player.audioPlayer;

import com.android.riches.creater.utils.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SubtitleParser {
	/**
	 * Every time string the parsers added since the last load or construction; restoreFromBackup
	 * copies from it and getTextAt never removes from it.
	 */
	private ArrayList backupTimes;
	private ArrayList backupTexts;
	/**
	 * Number of lines in the display window, set to 9 here, so the current cue sits at index 4
	 * with four lines on either side.
	 */
	private int windowSize;
	/**
	 * Window text for the caller; load and restoreFromBackup replace it with windowSize empty
	 * strings, and getTextAt then updates it in place.
	 */
	private ArrayList displayLines;
	/**
	 * Texts of consumed cues, in order; it starts with windowSize empty strings so the four lines
	 * above the middle can be read even before any cue has passed.
	 */
	private ArrayList passedTexts;
	private int timeCount;
	private int textCount;
	/**
	 * Holds the whole file name given to load; getTextAt compares it for equality with ".srt",
	 * ".lrc" or ".ast".
	 */
	private String fileExt;
	/**
	 * Working lists still to be matched: index 0 of times and texts is the current or next cue,
	 * and getTextAt removes entries from the front.
	 */
	private ArrayList times;
	private ArrayList texts;

	/**
	 * Leaves the working and display lists null; getTextAt returns "" until load runs, because
	 * fileExt is still null.
	 */
	public SubtitleParser() {
		this.backupTimes = new ArrayList<>();
		this.backupTexts = new ArrayList<>();
		this.windowSize = 9;
	}

	/**
	 * Reads fixed positions of "HH:MM:SS,mmm" into milliseconds, e.g. "00:01:02,345" gives 60000 +
	 * 2000 + 345 = 62345. Non-numeric fields are caught and give 0. The substrings are taken
	 * before the try, so input shorter than 12 characters after trimming throws instead.
	 */
	private static long parseSrtTime(String time) {
		long result = 0L;
		if (time != null) {
			String trimmed = time.trim();
			String hours = trimmed.substring(0, 2);
			String minutes = trimmed.substring(3, 5);
			String seconds = trimmed.substring(6, 8);
			String millis = trimmed.substring(9, 12);
			try {
				int base = Integer.valueOf(hours).intValue() * 3600 * 1000 + Integer.valueOf(minutes).intValue() * 60 * 1000
						+ Integer.valueOf(seconds).intValue() * 1000;
				result = Integer.valueOf(millis).intValue() + base;
			} catch (Exception e) {
			}
		}
		return result;
	}

	/**
	 * Reads "MM:SS.xx" by position with the last field in hundredths, e.g. "01:02.50" gives 60000
	 * + 2000 + 500 = 62500; bad digits give 0.
	 */
	private static long parseLrcTime(String time) {
		long result = 0L;
		if (time != null) {
			String trimmed = time.trim();
			String minutes = trimmed.substring(0, 2);
			String seconds = trimmed.substring(3, 5);
			String hundredths = trimmed.substring(6, 8);
			try {
				int base = Integer.valueOf(minutes).intValue() * 60 * 1000 + Integer.valueOf(seconds).intValue() * 1000;
				result = Integer.valueOf(hundredths).intValue() * 10 + base;
			} catch (Exception e) {
			}
		}
		return result;
	}

	/**
	 * Reads "HH:MM:SS:FF" by position and turns frames into milliseconds, e.g. "00:00:10:05" gives
	 * 10000 + 200 = 10200; bad digits give 0.
	 */
	private static long parseAstTime(String time) {
		long result = 0L;
		if (time != null) {
			String trimmed = time.trim();
			String hours = trimmed.substring(0, 2);
			String minutes = trimmed.substring(3, 5);
			String seconds = trimmed.substring(6, 8);
			String frames = trimmed.substring(9, 11);
			try {
				int base = Integer.valueOf(hours).intValue() * 60 * 60 * 1000 + Integer.valueOf(minutes).intValue() * 60 * 1000
						+ Integer.valueOf(seconds).intValue() * 1000;
				// frames at 25 per second
				result = (int) (Integer.valueOf(frames).intValue() / 25.0F * 1000.0F) + base;
			} catch (Exception e) {
			}
		}
		return result;
	}

	/**
	 * Builds one string in which each timing line is wrapped in the separator and each other kept
	 * line follows a newline. At end of stream it splits that string so times land at even and
	 * texts at odd indices, in both the working and the backup lists. Example: lines "1",
	 * "00:00:01,000 --> 00:00:02,000" and "Hi" yield the time string and the text "\nHi".
	 */
	private void parseSrtStream(InputStream inputStream, String encoding) {
		String separator = "Ysep654";
		// The lists are reset before the null check, so a null stream or unreadable encoding still
		// leaves empty, non-null lists, which load reports as false.
		this.times = new ArrayList();
		this.texts = new ArrayList();
		if (inputStream != null) {
			Pattern numRegex = Pattern.compile("\\d+");
			Pattern timeRegex = Pattern.compile("\\d\\d:\\d\\d:\\d\\d,\\d\\d\\d *--> *\\d\\d:\\d\\d:\\d\\d,\\d\\d\\d");
			Pattern charsRegex = Pattern.compile("\r|\f|\n| *");
			BufferedReader reader;
			try {
				reader = new BufferedReader(new InputStreamReader(inputStream, encoding));
			} catch (UnsupportedEncodingException e) {
				// An unsupported encoding name falls back to GBK; other failures retry the same
				// encoding once, and a second failure leaves reader null so nothing is parsed.
				try {
					reader = new BufferedReader(new InputStreamReader(inputStream, "GBK"));
				} catch (Exception e1) {
					LogUtils.logException(e1);
					reader = null;
				}
			} catch (Exception e) {
				try {
					reader = new BufferedReader(new InputStreamReader(inputStream, encoding));
				} catch (Exception e1) {
					LogUtils.logException(e1);
					reader = null;
				}
			}
			if (reader != null) {
				try {
					StringBuilder content = new StringBuilder();
					while (true) {
						String line = reader.readLine();
						if (line == null) {
							String text = content.toString();
							try {
								// Drops everything up to and including the first separator (7
								// characters), so the split starts with a time; when the text
								// begins with the separator, only that goes.
								if (text.startsWith(separator)) {
									text = text.substring(7, text.length());
								} else {
									int start = text.indexOf(separator) + 7;
									int length = text.length();
									if (start < length && text.length() > start) {
										text = text.substring(start, length);
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							// split drops trailing empty parts, so a final time with no text
							// leaves one more time than text, which getTextAt treats as no usable
							// data.
							String[] parts = text.split("Ysep654");
							for (int index = 0; index < parts.length; index++) {
								if (index % 2 == 0) {
									this.times.add(parts[index]);
									this.backupTimes.add(parts[index]);
								} else {
									this.texts.add(parts[index]);
									this.backupTexts.add(parts[index]);
								}
							}
							break;
						}
						String trimmed = line.trim();
						Matcher timeMatcher = timeRegex.matcher(trimmed);
						Matcher numMatcher = numRegex.matcher(trimmed);
						Matcher charsMatcher = charsRegex.matcher(trimmed);
						if (timeMatcher.matches()) {
							content.append(separator + trimmed + separator);
							continue;
						}
						// Blank lines and all-digit lines such as cue numbers are skipped, so a
						// subtitle line made only of digits is lost too. Kept lines get a leading
						// newline that getTextAt later trims.
						if (!charsMatcher.matches() && !numMatcher.matches() && !timeMatcher.matches()) {
							content.append("\n" + trimmed);
						}
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (StringIndexOutOfBoundsException e) {
					e.printStackTrace();
				} catch (NullPointerException e) {
					e.printStackTrace();
				}

				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Uses the same build-and-split scheme as the SRT parser, but each line supplies its own time:
	 * the first 10 characters are a bracketed tag and the rest is the lyric. For example
	 * "[01:02.50]Hello" adds time "01:02.50" and text "\nHello". Tags with three-digit fractions,
	 * metadata tags and lines under 10 characters are dropped.
	 */
	private void parseLrcStream(InputStream inputStream, String encoding) {
		String separator = "Ysep654";
		this.times = new ArrayList();
		this.texts = new ArrayList();
		if (inputStream != null) {
			Pattern timeRegex = Pattern.compile("\\d\\d:\\d\\d.\\d\\d");
			BufferedReader reader;
			try {
				reader = new BufferedReader(new InputStreamReader(inputStream, encoding));
			} catch (UnsupportedEncodingException e) {
				try {
					reader = new BufferedReader(new InputStreamReader(inputStream, "GBK"));
				} catch (Exception e1) {
					LogUtils.logException(e1);
					reader = null;
				}
			} catch (Exception e) {
				try {
					reader = new BufferedReader(new InputStreamReader(inputStream, encoding));
				} catch (Exception e1) {
					LogUtils.logException(e1);
					reader = null;
				}
			}
			if (reader != null) {
				try {
					StringBuilder content = new StringBuilder();
					while (true) {
						String line = reader.readLine();
						if (line == null) {
							String text = content.toString();
							try {
								if (text.startsWith(separator)) {
									text = text.substring(7, text.length());
								} else {
									int start = text.indexOf(separator) + 7;
									int length = text.length();
									if (start < length && text.length() > start) {
										text = text.substring(start, length);
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							String[] parts = text.split("Ysep654");
							for (int index = 0; index < parts.length; index++) {
								if (index % 2 == 0) {
									this.times.add(parts[index]);
									this.backupTimes.add(parts[index]);
								} else {
									this.texts.add(parts[index]);
									this.backupTexts.add(parts[index]);
								}
							}
							break;
						}
						String trimmed = line.trim();
						if (trimmed.length() >= 10) {
							String timeTag = trimmed.substring(0, 10);
							String lyric = trimmed.substring(10, trimmed.length());
							String timeText = timeTag.replace("[", "").replace("]", "");
							if (timeRegex.matcher(timeText).matches()) {
								content.append(separator + timeText + separator).append("\n" + lyric);
							}
						}
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (StringIndexOutOfBoundsException e) {
					e.printStackTrace();
				} catch (NullPointerException e) {
					e.printStackTrace();
				}

				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Uses the same scheme with an unbracketed 11-character "HH:MM:SS:FF" prefix as the time and
	 * the rest of the line as text, e.g. "00:00:10:05 Hi" adds "00:00:10:05" and "\n Hi"; shorter
	 * or non-matching lines are skipped.
	 */
	private void parseAstStream(InputStream inputStream, String encoding) {
		String separator = "Ysep654";
		this.times = new ArrayList();
		this.texts = new ArrayList();
		if (inputStream != null) {
			Pattern timeRegex = Pattern.compile("\\d\\d:\\d\\d:\\d\\d:\\d\\d");
			BufferedReader reader;
			try {
				reader = new BufferedReader(new InputStreamReader(inputStream, encoding));
			} catch (UnsupportedEncodingException e) {
				try {
					reader = new BufferedReader(new InputStreamReader(inputStream, "GBK"));
				} catch (Exception e1) {
					LogUtils.logException(e1);
					reader = null;
				}
			} catch (Exception e) {
				try {
					reader = new BufferedReader(new InputStreamReader(inputStream, encoding));
				} catch (Exception e1) {
					LogUtils.logException(e1);
					reader = null;
				}
			}
			if (reader != null) {
				try {
					StringBuilder content = new StringBuilder();
					while (true) {
						String line = reader.readLine();
						if (line == null) {
							String text = content.toString();
							try {
								if (text.startsWith(separator)) {
									text = text.substring(7, text.length());
								} else {
									int start = text.indexOf(separator) + 7;
									int length = text.length();
									if (start < length && text.length() > start) {
										text = text.substring(start, length);
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							String[] parts = text.split("Ysep654");
							for (int index = 0; index < parts.length; index++) {
								if (index % 2 == 0) {
									this.times.add(parts[index]);
									this.backupTimes.add(parts[index]);
								} else {
									this.texts.add(parts[index]);
									this.backupTexts.add(parts[index]);
								}
							}
							break;
						}
						String trimmed = line.trim();
						if (trimmed.length() >= 11) {
							String timeText = trimmed.substring(0, 11);
							String subtitle = trimmed.substring(11, trimmed.length());
							if (timeRegex.matcher(timeText).matches()) {
								content.append(separator + timeText + separator).append("\n" + subtitle);
							}
						}
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (StringIndexOutOfBoundsException e) {
					e.printStackTrace();
				} catch (NullPointerException e) {
					e.printStackTrace();
				}

				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Returns the text of the cue active at time, in the parsers' milliseconds. It returns " "
	 * when data is present but no cue is active. It returns "" when fileExt is null, the lists are
	 * missing or empty, or there are more times than texts. A non-blank result also refreshes
	 * displayLines. Because cues are consumed from the front, earlier cues are gone after time
	 * moves backwards until restoreFromBackup refills the lists.
	 */
	public final String getTextAt(long time) {
		String retStr;
		if (this.fileExt == null) {
			retStr = "";
		} else if (this.fileExt.equals(".srt")) {
			retStr = "";
			if (this.times != null && this.texts != null) {
				this.timeCount = this.times.size();
				this.textCount = this.texts.size();
				if (this.timeCount != 0 && this.textCount != 0 && this.timeCount <= this.textCount) {
					if (this.timeCount > 0) {
						// The SRT time string holds both ends, e.g. "00:00:01,000 -->
						// 00:00:02,000" gives start 1000 and end 2000; a string that does not
						// split into two parts leaves no cue active.
						String[] range = ((String) this.times.get(0)).split("-->");
						if (range.length == 2) {
							long start = parseSrtTime(range[0]);
							long end = parseSrtTime(range[1]);
							// Outside the first cue: cues that have already ended are dropped,
							// their text moves to passedTexts, and nothing is shown on this call.
							if (start > time || time > end) {
								while (!this.times.isEmpty() && time > parseSrtTime(((String) this.times.get(0)).split("-->")[1])) {
									this.times.remove(0);
									this.passedTexts.add((String) this.texts.remove(0));
								}
								retStr = "";
							} else {
								retStr = (String) this.texts.get(0);
								// Within the last 100 ms the cue is consumed while its text is
								// still returned, e.g. end 2000 and time 1950; the next call moves
								// on to the following cue.
								if (time >= end - 100L) {
									this.times.remove(0);
									this.passedTexts.add((String) this.texts.remove(0));
								}
							}
						}
					}
					if (!retStr.equals("")) {
						// Fill the display window: passed lines above the middle, current and upcoming lines from the middle on
						int passedCount = this.passedTexts.size();
						int middle = this.windowSize / 2;
						int remaining = this.texts.size();
						String[] lines = new String[this.windowSize];
						for (int k = 0; k < middle; k++) {
							lines[k] = (String) this.passedTexts.get(passedCount - (middle - k));
						}
						for (int k = middle + 1; k < this.windowSize; k++) {
							lines[k] = "";
						}
						lines[middle] = retStr;
						// If the current cue was just consumed, texts[0] is already the next cue,
						// so the middle line shows that cue while retStr stays the returned text.
						if (remaining > 0) {
							lines[middle] = (String) this.texts.get(0);
						}
						while (middle >= 0) {
							if (remaining <= middle) {
								middle--;
								continue;
							}
							int count = middle + 1;
							for (int k = 0; k < count; k++) {
								lines[this.windowSize / 2 + k] = (String) this.texts.get(k);
							}
							break;
						}
						for (int k = 0; k < this.windowSize; k++) {
							// trim strips the leading newline each text got during parsing; set
							// works because load and restoreFromBackup leave displayLines with
							// windowSize entries.
							this.displayLines.set(k, lines[k].trim());
						}
						return retStr;
					}
					// A single space, unlike "", marks that cue data exists but no cue is active
					// at this time.
					retStr = " ";
				}
			}
		} else if (this.fileExt.equals(".lrc")) {
			retStr = "";
			if (this.times != null && this.texts != null) {
				this.timeCount = this.times.size();
				this.textCount = this.texts.size();
				if (this.timeCount != 0 && this.textCount != 0 && this.timeCount <= this.textCount) {
					if (this.timeCount > 0) {
						// Example: start 10000 with the next line at 12000 gives end 11500. A next
						// line at 10200 gives 9700, which is raised in 100 ms steps to 10000. The
						// last line is shown for 4000 ms.
						long start = parseLrcTime((String) this.times.get(0));
						long end;
						if (1 < this.timeCount) {
							// Current line ends shortly before the next one starts, but not before it begins
							for (end = parseLrcTime((String) this.times.get(1)) - 500L; end < start; end += 100L) {
							}
						} else {
							end = 4000L + start;
						}
						if (start > time || time > end) {
							// Skips lines whose successor starts within 500 ms after time, keeping
							// at least one; e.g. time 11600 drops the current line when the next
							// one starts at 12000.
							while (this.times.size() > 1 && time + 500L > parseLrcTime((String) this.times.get(1))) {
								this.times.remove(0);
								this.passedTexts.add((String) this.texts.remove(0));
							}
							retStr = "";
						} else {
							retStr = (String) this.texts.get(0);
							if (time >= end - 100L) {
								this.times.remove(0);
								this.passedTexts.add((String) this.texts.remove(0));
							}
						}
					}
					if (!retStr.equals("")) {
						int passedCount = this.passedTexts.size();
						int middle = this.windowSize / 2;
						int remaining = this.texts.size();
						String[] lines = new String[this.windowSize];
						for (int k = 0; k < middle; k++) {
							lines[k] = (String) this.passedTexts.get(passedCount - (middle - k));
						}
						for (int k = middle + 1; k < this.windowSize; k++) {
							lines[k] = "";
						}
						lines[middle] = retStr;
						if (remaining > 0) {
							lines[middle] = (String) this.texts.get(0);
						}
						while (middle >= 0) {
							if (remaining <= middle) {
								middle--;
								continue;
							}
							int count = middle + 1;
							for (int k = 0; k < count; k++) {
								lines[this.windowSize / 2 + k] = (String) this.texts.get(k);
							}
							break;
						}
						for (int k = 0; k < this.windowSize; k++) {
							this.displayLines.set(k, lines[k].trim());
						}
						return retStr;
					}
					retStr = " ";
				} else {
					retStr = "";
				}
			} else {
				retStr = "";
			}
		} else if (this.fileExt.equals(".ast")) {
			retStr = "";
			if (this.times != null && this.texts != null) {
				this.timeCount = this.times.size();
				this.textCount = this.texts.size();
				if (this.timeCount != 0 && this.textCount != 0 && this.timeCount <= this.textCount) {
					if (this.timeCount > 0) {
						// Same timing rules as the LRC branch, with times read by parseAstTime.
						long start = parseAstTime((String) this.times.get(0));
						long end;
						if (1 < this.timeCount) {
							for (end = parseAstTime((String) this.times.get(1)) - 500L; end < start; end += 100L) {
							}
						} else {
							end = 4000L + start;
						}
						if (start > time || time > end) {
							while (this.times.size() > 1 && time + 500L > parseAstTime((String) this.times.get(1))) {
								this.times.remove(0);
								this.passedTexts.add((String) this.texts.remove(0));
							}
							retStr = "";
						} else {
							retStr = (String) this.texts.get(0);
							if (time >= end - 100L) {
								this.times.remove(0);
								this.passedTexts.add((String) this.texts.remove(0));
							}
						}
					}
					if (!retStr.equals("")) {
						int passedCount = this.passedTexts.size();
						int middle = this.windowSize / 2;
						int remaining = this.texts.size();
						String[] lines = new String[this.windowSize];
						for (int k = 0; k < middle; k++) {
							lines[k] = (String) this.passedTexts.get(passedCount - (middle - k));
						}
						for (int k = middle + 1; k < this.windowSize; k++) {
							lines[k] = "";
						}
						lines[middle] = retStr;
						if (remaining > 0) {
							lines[middle] = (String) this.texts.get(0);
						}
						while (middle >= 0) {
							if (remaining <= middle) {
								middle--;
								continue;
							}
							int count = middle + 1;
							for (int k = 0; k < count; k++) {
								lines[this.windowSize / 2 + k] = (String) this.texts.get(k);
							}
							break;
						}
						for (int k = 0; k < this.windowSize; k++) {
							this.displayLines.set(k, lines[k].trim());
						}
						return retStr;
					}
					retStr = " ";
				} else {
					retStr = "";
				}
			} else {
				retStr = "";
			}
		} else {
			retStr = " ";
		}

		return retStr;
	}
	
	/**
	 * Refills times and texts from the backup lists, pairing only the first min(backupTimes,
	 * backupTexts) entries so the two stay aligned. It resets displayLines and passedTexts to
	 * windowSize blanks, so getTextAt starts again at the first cue.
	 */
	public final synchronized void restoreFromBackup() {
		this.times = new ArrayList();
		this.texts = new ArrayList();
		this.displayLines = new ArrayList();
		this.passedTexts = new ArrayList();
		int i = 0;
		while (i < this.windowSize) {
			this.displayLines.add("");
			this.passedTexts.add("");
			i ++;
		}
		LogUtils.logObject("timesbak :" + backupTimes.size());
		if (backupTimes != null && backupTimes.size() > 0) {
			i = Math.min(backupTimes.size(), backupTexts.size());
			int j = 0;
			while ( j < i) {
				times.add(backupTimes.get(j));
				texts.add(backupTexts.get(j));
				j++;
			}

			LogUtils.logObject("reInit from catch--------");
		}
		LogUtils.logObject("reInit size:" + times.size());
		LogUtils.logObject("reInit size:" + texts.size());
	}
	
	
	/**
	 * Stores fileName in fileExt, clears the working lists and backups, seeds displayLines and
	 * passedTexts, then parses as UTF-8 by suffix. Returns true only when both lists end up
	 * non-empty; an unknown suffix leaves times null and returns false.
	 */
	public final boolean load(InputStream inputStream, String fileName) {
		this.fileExt = fileName;
		this.times = null;
		this.texts = null;
		this.backupTimes = new ArrayList();
		this.backupTexts = new ArrayList();
		this.displayLines = new ArrayList();
		this.passedTexts = new ArrayList();
		int i = 0;
		while (i < this.windowSize) {
			this.displayLines.add("");
			this.passedTexts.add("");
			i++;
		}
		this.timeCount = 0;
		this.textCount = 0;
		if (this.fileExt.endsWith(".srt")) {
			this.parseSrtStream(inputStream, "UTF-8");
		} else if (this.fileExt.endsWith(".lrc")) {
			this.parseLrcStream(inputStream, "UTF-8");
		} else if (this.fileExt.endsWith(".ast")) {
			this.parseAstStream(inputStream, "UTF-8");
		}
		if (times != null) {
			LogUtils.logObject("initData times size:" + times.size());
		}
		if (texts != null) {
			LogUtils.logObject("initData texts size:" + texts.size());
		}
	    if(times != null && texts != null && times.size() > 0 && texts.size() > 0) {
	    	return true;
	    } else {
			return false;
	    }
	}


	/**
	 * Returns the live list rather than a copy, so later getTextAt updates show through until load
	 * or restoreFromBackup replaces it.
	 */
	public final ArrayList getDisplayLines() {
		return this.displayLines;
	}
}

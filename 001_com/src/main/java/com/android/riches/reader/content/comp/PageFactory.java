/*
 * Paginates a plain-text book held in a read-only memory-mapped file and draws one page at a time
 * onto an Android Canvas. Byte offsets drive it: prevOffset marks where the built page starts and
 * readOffset where it ends, and nextPage and prevPage move them and rebuild lines. draw renders
 * those lines with a header (book and chapter names) and a footer (percent read and file path).
 * init must come before setFontSize, open or draw, because it creates the paints and sets the
 * size, and setBook must come before open and draw, which read the BookInfo. A per-chapter page
 * count kept in SharedPreferences lets open replay nextPage to restore the last position.
 */
package com.android.riches.reader.content.comp;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.utils.BitmapRecycler;
import com.android.riches.creater.utils.BitmapUtils;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.ScreenAdapter;
import com.android.riches.reader.model.BookInfo;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.Vector;

public final class PageFactory {
	/** 上下文*/
	private Context context;

    /** 整个书籍的byte[]数据 */
    private MappedByteBuffer buffer = null;
    /** 书籍信息*/
    private BookInfo bookInfo;
    /** 文件总字节数*/
    private int fileLength = 0;
    
	/** 而第二页的开始位置(a)就是第一页的结束位置(b) */
	/** 上一页的位置 */
	private int prevOffset = 0;// 起始位置
	/** 当前页的有效位置 */
	private int readOffset = 0;// 结束位置
	/** 当前页是否是第一页,如果当前页是第一页就话,就不需要在再次向上翻 */
	private boolean isFirstPage;
	/** 是否已经到最后一页 */
	private boolean reachedEnd;
	/** 书籍的页面实际内容(不存现实需要剔除的内容) V=view */
    private Vector lines;
    /** 文字大小*/
    private int fontSize;// 文字的大小(后面会用计算出分页的数量)
	private int lineSpacing;// 行间距
	/**
	 * Body text size in pixels, scaled from fontSize and clamped to 18..40 in setFontSize.
	 */
	private int lineTextSize;
	/**
	 * Header and footer text size in pixels, from fontSize minus 4, scaled and clamped to 15..34.
	 */
	private int infoTextSize;
	/** 水平的缩进(两端贴临容器的部分) */
	private int horizontalPadding;// 分页的两边的空的距离
	/** 垂直的缩进(两端贴临容器的部分) */
	private int topPadding;// 分页的有效的上左右下边距(相对于Widget的适配)
    /** 每页能显示的最大行数 */
	private int linesPerPage;// 每页显示的行数
	/** 文本内容的宽度 */
	private float contentWidth;// 内容的总宽度
	/** 内容的高度 */
	private float contentHeight;// 内容的高度(用于行数的计算)
	/** 内容的画笔信息 */
	private Paint bodyPaint;// Body画笔的对象
	private Paint infoPaint;
	/**
	 * Paint for the book name; setHighlight swaps its colour between titleColor and
	 * highlightColor.
	 */
	private Paint titlePaint;
	/** Canvas画布的宽度 */
	private int width;//画布的宽度
	/** 	Canvas画布的高度 */
	private int height;//画布的高度
	/** 当前页的背景图片 */
	private Bitmap background = null;//图片参数 
	/** 文件字节编码*/
	private String charset = "GBK";//文件的编码属性
    /**
     * Canvas handed to init; open draws the restored page onto it, while callers of draw may pass
     * a different one.
     */
    private Canvas canvas;// 领取的画布
    /** 文本的颜色(前景色 )*/
    private int textColor = Color.BLACK;//文本颜色
    /** 信息文字的颜色 */
    private int infoColor = Color.argb(0xFF, 0x00, 0x10,0x38);//另外一种字体的颜色
    /**文本的颜色 */
    private int titleColor = 0xFF0000FF;
    private int highlightColor = 0xFFFFFF00;
    /** 背景颜色*/ 
    private int bgColor = Color.argb(0xFF, 0xDE, 0xD2,0xBD);//没有背景图的时候显示该颜色
	
	/**
	 * 构造方法,完成相关的参数初始化
	 * 
	 * @param context
	 */
	public PageFactory(Context context) {
		//初始化行数据信息
        this.context = context;
		// lines starts empty, so the first draw builds a page from readOffset 0.
		this.lines = new Vector();
	}

	/**
	 * 初始化相关的参数信息(画布、尺寸、背景图片与画笔)
	 * 
	 * @param width
	 * @param height
	 * @param Canvas
	 * @param background
	 */
	public void init(int width, int height, Canvas Canvas, Bitmap background) {
		this.canvas = Canvas;
		this.width = width;
		this.height = height;
		this.background = background;
		// 底部色彩的画笔对象//init color
		bodyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);// 显示书籍内容的画笔信息
		infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);// 显示信息的画笔
		titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);// 显示书名的画笔
		// 第二种画笔的色彩的初始化
		bodyPaint.setAntiAlias(true);// 设置画笔的参数
		bodyPaint.setTextAlign(Paint.Align.LEFT);// 居左的参数设置
		bodyPaint.setColor(textColor);// 	文本的颜色文本的颜色(前景色 )
		infoPaint.setAntiAlias(true);// 设置画笔的参数
		infoPaint.setTextAlign(Paint.Align.LEFT);// 居左的参数设置
		infoPaint.setColor(infoColor);//另外一种字体的颜色
		titlePaint.setAntiAlias(true);// 设置画笔的参数
		titlePaint.setTextAlign(Paint.Align.LEFT);// 居左的参数设置
		titlePaint.setColor(titleColor);//另外一种字体的颜色
		// setFontSize derives the paddings and rows per page from width and height, so it must
		// follow the assignments above; getFontSize gives 24 here on first use because fontSize is
		// still 0.
		setFontSize(getFontSize());//设置字体(画笔的一些配置操作信息)// 设置文本的默认大小
	}

	public void draw(Canvas canvas) {
		// An empty vector means no page is built yet or reset cleared it; building one also moves
		// readOffset to the end of that page.
		if (lines.size() == 0) {
			lines = buildLines();// initial
		}

		if (lines.size() > 0) {
			// Falls back to the flat bgColor when BitmapRecycler reports the background as
			// recycled.
			if (BitmapRecycler.isBitmapRecycled(background)) {
				canvas.drawColor(bgColor);
			} else {
				canvas.drawBitmap(background, 0, 0, null);
			}

            // compute first line Y
			int y = topPadding + lineTextSize + lineSpacing / 2;
            //compute interval
            int interval = lineSpacing;
            // Baselines step by lineTextSize + lineSpacing; e.g. topPadding 36, text 24 and
            // spacing 6 give a first baseline of 36 + 24 + 3 = 63, then 93, 123 and so on.
            for (Iterator it = lines.iterator(); it.hasNext();) {
            	canvas.drawText(DeviceUtils.convertChinese((String) it.next()), horizontalPadding, y, bodyPaint);
            	
				y = y + lineTextSize + interval;//每次换行加上行间距
            }
        }
		// Header and footer use a 10 dp margin; infoPerSection is the width left after three
		// margins-plus-one, shared by the two items on each row.
		int infoPadding = DeviceUtils.dpToPx(context, 10.0F);
		int infoPerSection = (width - (infoPadding+1)*3);
		// The header baseline sits half a margin plus one text height below the top; the footer
		// baseline sits one margin above the bottom.
		float infoY = infoPadding / 2 + infoTextSize;
		float infoBottomY = this.height - infoPadding;

		String bookName = bookInfo.getBookName();
		bookName = DeviceUtils.convertChinese(bookName);
		int bookNameWidth = BitmapUtils.getTextWidth(titlePaint, bookName);
		canvas.drawText(bookName, infoPadding, infoY, titlePaint);
		// The chapter name appears only when the book name leaves room, and it is trimmed one
		// character at a time until both widths fit in infoPerSection.
		if (bookNameWidth < infoPerSection){
			String chapterName = bookInfo.getChapterName();
			chapterName = DeviceUtils.convertChinese(chapterName);
			boolean chnged = false;
			// 位置按截断前最后一次测得的宽度计算
			int chapterNameWidth;
			while(true) {
				chapterNameWidth = BitmapUtils.getTextWidth(infoPaint, chapterName);
				if((bookNameWidth+chapterNameWidth) > infoPerSection) {
					chapterName = chapterName.substring(0, chapterName.length()-1);
					chnged = true;
				} else {
					break;
				}
			}
			// After trimming, one more character is dropped so the appended ellipsis has room.
			if(chnged && chapterName.length() > 0) {
				chapterName = chapterName.substring(0, chapterName.length()-1);
				if(chapterName.length() > 0) {
					chapterName = chapterName + "...";//截断
				}
			}
			canvas.drawText(chapterName, this.width - (chapterNameWidth + infoPadding), infoY, infoPaint);
		}
					
		// Progress is how far the end of the visible page lies into the file; e.g. readOffset 5120
		// of 20480 bytes gives 0.25, shown as 25.0%.
		float resolution = (readOffset*1.0f)/fileLength;// 0.00%
		DecimalFormat df = new DecimalFormat("#0.0");//格式化小数，不足的补0
		String strPercent = df.format(resolution*100)+"%";//小数点后面的字数按需取
		strPercent = DeviceUtils.convertChinese(strPercent);
		int strPercentWidth = BitmapUtils.getTextWidth(infoPaint, strPercent);
		canvas.drawText(strPercent, this.width - (strPercentWidth + infoPadding), infoBottomY, infoPaint);
		// The file path fills the left of the footer and is trimmed like the chapter name to share
		// the row with the percentage.
		if (strPercentWidth < infoPerSection){
			String fullPath = bookInfo.getFullPath();
			fullPath = DeviceUtils.convertChinese(fullPath);
			boolean chnged = false;
			while(true) {
				int fullPathWidth = BitmapUtils.getTextWidth(infoPaint, fullPath);
				if((strPercentWidth+fullPathWidth) > infoPerSection) {
					fullPath = fullPath.substring(0, fullPath.length()-1);
					chnged = true;
				} else {
					break;
				}
			}
			if(chnged) {
				fullPath = fullPath.substring(0, fullPath.length()-1);
				if(fullPath.length() > 0) {
					fullPath = fullPath + "...";
				}
			}
			canvas.drawText(fullPath, infoPadding, infoBottomY, infoPaint);
		}
                
	}
	
	public void setBook(BookInfo bookInfo) {
		this.bookInfo=bookInfo;
	} 

	/**
	 * 打开书籍文件
	 * 
	 * @throws IOException
	 */
	//打开书籍读取数据。
	public void open(File book) throws IOException {
		long lLen = book.length();
		this.fileLength = (int) lLen;
		RandomAccessFile raf = new RandomAccessFile(book, "r");
		FileChannel chan = raf.getChannel();
		// Maps the whole file read-only; the mapping stays usable after the channel and file are
		// closed below.
		this.buffer = chan.map(FileChannel.MapMode.READ_ONLY, 0, lLen);
		chan.close();
		raf.close();
		reachedEnd = false;
		Context context = this.context;
		String bookName = bookInfo.getChapterName();
		String deviceId = PreferenceStore.getUuid(context);
		// The key is built from getChapterName plus the device id, and nextPage and prevPage build
		// the same key.
		String key = bookName + "_" + deviceId;
		SharedPreferences pref = context.getSharedPreferences(
				"bookPageRecord", Context.MODE_PRIVATE);
		// Replays the stored count without recording and stops early at end of file; a stored 3
		// builds pages one, two and three, leaving the third shown, while 0 builds nothing here
		// and draw then builds the first page.
		int page = pref.getInt(key, 0);
		for (int i = 0; i < page && !reachedEnd; i++) {
			nextPage(false);
		}
		// 绘制当前的文本信息
		draw(canvas);
	}

	/**
	 * 设置书籍显示的文字的大小
	 * 前景色，背景前，上，下缩进参数信息；
	 * @param fontSize
	 */
	public void setFontSize(int fontSize) {
		// The requested size is clamped to 18..40 before scaling, and the scaled pixel size is
		// clamped to the same range again.
		if(fontSize < 18)
			fontSize = 18;
		if(fontSize > 40)
			fontSize = 40;
    	this.fontSize = fontSize;
    	
		lineTextSize = ScreenAdapter.scaleWidth(this.fontSize);
		if(lineTextSize < 18)
			lineTextSize = 18;
		if(lineTextSize > 40)
			lineTextSize = 40;
		
		int infoFontSize = this.fontSize - 4;
		infoTextSize = ScreenAdapter.scaleWidth(infoFontSize);
		if(infoTextSize < 15)
			infoTextSize = 15;
		if(infoTextSize > 34)
			infoTextSize = 34;

		lineSpacing = ScreenAdapter.scaleHeight(5.0F);

		
		// 设置文字的大小
		bodyPaint.setTextSize(lineTextSize);
		infoPaint.setTextSize(infoTextSize);
		titlePaint.setTextSize(infoTextSize);
		// 内容的默认的宽度和高度

		horizontalPadding = ScreenAdapter.scaleArea(15.0F);

		// Top and bottom margins are each 1.5 text heights; e.g. 24 px text gives 36 px.
		this.topPadding = (int) (this.lineTextSize * 1.5F);// 垂直的站位间距1.5倍距离	//上下的空白距离是一样的
		// 内容的宽高度信息(去除缩进后剩余的信息)
		contentWidth = this.width - horizontalPadding * 2;// 内容的 宽度(除去边距的距离信息)
		contentHeight = this.height - topPadding * 2;// 内容的高度(含非最后一梯度的行间距)
		// Floors the usable height over one row pitch; e.g. height 800, text 24, spacing 6: (800 -
		// 72) / 30 = 24.27, so 24 rows.
		linesPerPage = (int) (contentHeight / (lineTextSize + lineSpacing));// 每页能显示的最大的行数
	}

	/**
     * 获取页面的背景
     */
    public Bitmap getBackground() {
        return this.background;
    }

	public int getFontSize() {
		// 0 means no size has been set yet, so 24 serves as the default.
		if (this.fontSize == 0)
			return 24;
		return this.fontSize;
	}

	public float getBodyTextSize() {
		return this.bodyPaint.getTextSize();
	}

	public String getPageText() {
		StringBuilder builder = new StringBuilder();
		for (int i = 0, s = lines.size(); i < s; i++) {
			String line = (String) lines.get(i);
			// A row after the first that begins with a full-width double space or four spaces
			// starts a new paragraph and gets a CRLF before it; wrapped pieces of one paragraph
			// are joined with nothing between them.
			if (i > 0 && (line.startsWith("　　") || line.startsWith("    "))) {
				builder.append("\r\n" + line);
			} else {
				builder.append(line);
			}
		}

		return builder.toString();
	}

	/**
	 * Only the title paint changes; draw must run again for the new colour to show.
	 */
	public void setHighlight(boolean on) {
		int color = on ? highlightColor : titleColor;
		titlePaint.setColor(color);
	}

	public Paint getTitlePaint() {
		return titlePaint;
	}
	
	public BookInfo getBook() {
		return bookInfo;
	}

	/**
	 * 绘制后一页的内容
	 */
	public void nextPage(boolean isRecord) {
		// At end of file only the flag is set; offsets and lines stay put, so the last page
		// remains built.
		if (readOffset >= fileLength) {// 如果读取位置大于文件长度
			reachedEnd = true;// 设置到达结尾
			return;
		}
		reachedEnd = false;
		// When recording, the stored count for the chapter rises by one from a default of 1, and
		// commit writes it synchronously.
		if (isRecord) {
			Context context = this.context;
			String bookName = bookInfo.getChapterName();
			String deviceId = PreferenceStore.getUuid(context);
			String key = bookName + "_" + deviceId;
			SharedPreferences pref = context.getSharedPreferences("bookPageRecord", Context.MODE_PRIVATE);
			int page = pref.getInt(key, 1);
			page = page + 1;
			SharedPreferences.Editor edit = pref.edit();
			edit.putInt(key, page);
			edit.commit();
		}
		lines.clear();// 清空行信息容器处
		// The old end becomes the new start, and buildLines reads forward from readOffset.
		prevOffset = readOffset;// 上一页的位置就是当前页的位置
		lines = buildLines();// 绘制页面的内容
	}

	/**
	 * 绘制前一页的内容
	 */
	public void prevPage(boolean isRecord) {
		// prevOffset 0 means the current page already starts the file, so nothing is rebuilt and
		// isBeginning reports it.
		if (prevOffset <= 0) {// 返回页面的距离到了文件头开始的位置
			prevOffset = 0;
			isFirstPage = true;
			return;
		}
		isFirstPage = false;
		if (isRecord) {
			Context context = this.context;
			String bookName = bookInfo.getChapterName();
			String deviceId = PreferenceStore.getUuid(context);
			String key = bookName + "_" + deviceId;
			SharedPreferences pref = context.getSharedPreferences("bookPageRecord", Context.MODE_PRIVATE);
			int page = pref.getInt(key, 1);
			// The stored count drops by one but never below 1.
			page = page - 1;

			if (page <= 0)
				page = 1;
			SharedPreferences.Editor edit = pref.edit();
			edit.putInt(key, page);
			edit.commit();
		}
		lines.clear();//清空行信息

		//查询需要跳转的前一页的内容(偏移位置)
		computePrevOffset();//读取前一页的行数,并且计算出实际的偏移量
		// computePrevOffset has pointed readOffset at the earlier page's start, so this rebuild
		// reads that page and leaves readOffset at its end.
		lines = buildLines();//构建
	}

	/**
	 * 提取一页的内容信息(过滤需要不显示的内容信息)
	 */
    private Vector buildLines() {
        Vector linesList = new Vector();
        String currentLine = "";
        // Takes whole newline-terminated byte lines from readOffset until a page of wrapped rows
        // exists or the file ends.
        while (linesList.size() < linesPerPage && readOffset < fileLength) {
            byte[] lineByte = readNextLine(readOffset);//从偏移位置开始读取信息
            readOffset += lineByte.length;//跳过到新的位置上了
            try {
				currentLine = new String(lineByte, charset);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			String lineEnd = "";
			// The line ending is stripped but remembered, so its bytes can be counted if unshown
			// text is given back.
			if (currentLine.indexOf("\r\n") != -1) {// windows换行符检测
				lineEnd = "\r\n";
				currentLine = currentLine.replaceAll("\r\n", "");
			} else if (currentLine.indexOf("\n") != -1) {// linux
				lineEnd = "\n";
				currentLine = currentLine.replaceAll("\n", "");
			}
			// An empty source line still takes one row.
			if (currentLine.length() == 0) {
				linesList.add(currentLine);
			}
			while (currentLine.length() > 0) {
				// With measureForwards true, breakText returns how many chars fit in contentWidth;
				// e.g. a 50-char line with 20 fitting per row yields rows of 20, 20 and 10.
				int brkCnt = bodyPaint.breakText(currentLine,true, contentWidth, null);// 画笔断开
				String currentLineNew = currentLine.substring(0, brkCnt);
				linesList.add(currentLineNew);
				currentLine = currentLine.substring(brkCnt);
				if (linesList.size() >= linesPerPage) {
					break;
				}
			}
			// Text that did not fit is given back by subtracting its re-encoded bytes plus the
			// line ending from readOffset, so the next page starts at that text; this relies on
			// re-encoding giving the same byte count as the file holds.
			if (currentLine.length() != 0) {
				try {
					readOffset -= (currentLine + lineEnd)
							.getBytes(charset).length;// 退回未显示内容的字节数(含换行符)
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
		return linesList;
	}

	/**
	 * 读取文本的下一行数据,返回这行的内容的byte数组
	 *
	 * @return 该行的字节数据(含换行符)
	 */
	//////////////////////////////////////////从缓冲得到文本字节////////////////////////////////////////////////////
	private byte[] readNextLine(int startPos) {
        int endPos = startPos;
		// UTF-16LE and UTF-16BE scan two bytes at a time for the newline unit in their byte order;
		// any other charset, the GBK default included, is scanned byte by byte for 0x0A.
		if (charset.equals("UTF-16LE")) {
			// Stops at fileLength - 1 so the second get of each pair stays inside the file.
			while (endPos < fileLength - 1) {
				byte b0 = buffer.get(endPos++);
				byte b1 = buffer.get(endPos++);
				if (b0 == 0x0a && b1 == 0x00) {// 找到换行符,就是一行数据
					break;
				}
			}
		} else if (charset.equals("UTF-16BE")) {
			while (endPos < fileLength - 1) {
				byte b0 = buffer.get(endPos++);
				byte b1 = buffer.get(endPos++);
				if (b0 == 0x00 && b1 == 0x0a) {// 找到换行符,就是一行数据
					break;
				}
			}
		} else {// UTF-8
			while (endPos < fileLength) {
				byte b0 = buffer.get(endPos++);
				if (b0 == 0x0a) {
					break;
				}
			}
		}
        // The bytes include the newline when one was found, so callers add their count straight to
        // the offset.
        int len = endPos - startPos;
        byte[] lineByte = new byte[len];
        for (int i = 0; i < len; i++) {//读取每一个字节从偏移量[buffer]
            lineByte[i] = buffer.get(startPos + i);
        }
        return lineByte;
    }

	/**
	 * 读取startPos之前的一行数据,并不移动读取位置
	 *
	 * @return 该行的字节数据
	 */
	private byte[] readPrevLine(int startPos) {
		// 读取一行,包括换行\n符号
	    int endPos;
		if (charset.equals("UTF-16LE")) {
			// Starts one unit before startPos and ignores a newline found there, since it ends the
			// wanted line; the next newline further back marks the line's start, one unit after
			// it.
			for (endPos = startPos - 2; endPos > 0; endPos--) {
				byte b0 = buffer.get(endPos);
				byte b1 = buffer.get(endPos + 1);
				if (b0 == 0x0a && b1 == 0x00 && endPos != startPos - 2) {// 遇到换行符结束
				    endPos += 2;//跳过前面的信息
					break;
				}
			}

		} else if (charset.equals("UTF-16BE")) {//另外字符识别模式
			for (endPos = startPos - 2; endPos > 0; endPos--) {
				byte b0 = buffer.get(endPos);
				byte b1 = buffer.get(endPos + 1);
				if (b0 == 0x00 && b1 == 0x0a && endPos != startPos - 2) {// 遇到换行符结束
                    endPos += 2;
					break;
				}
			}
		} else {// UTF-8
			for (endPos = startPos - 1; endPos > 0; endPos--) {
				byte b0 = buffer.get(endPos);
				if (b0 == 0x0a && endPos != startPos - 1) {// 遇到换行符
					endPos++;// tail换行
					break;
				}
			}
		}
		// endPos ends at 0 when no earlier newline exists and can go below 0 when startPos is
		// under one UTF-16 unit; either way the line starts at byte 0.
		if (endPos < 0) {
		    endPos = 0;
		}
		int len = startPos - endPos;
		byte[] lineByte = new byte[len];
		for (int i = 0; i < len; i++) {
			lineByte[i] = buffer.get(endPos + i);
		}
		return lineByte;
	}

	// 计算上一页的偏移量
	private void computePrevOffset() {
		Vector linesList = new Vector();

		String str = "";
		if (prevOffset < 0) {// 设置起始位置为0
			prevOffset = 0;
		}
		// 一页的内容不够
		while (linesList.size() < linesPerPage && prevOffset > 0) {
			Vector lines = new Vector();
			byte[] lineByte = readPrevLine(prevOffset);//一个段落的文本字节数(换行符和上一个换行之间的内容)//不需除去缩进的信息。
			
			prevOffset -= lineByte.length;//当其位置打印数据每次位置删除段落文本),即不断移动back。
			try {
				str = new String(lineByte, charset);
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			str = str.replaceAll("\r\n", ""); 
			str = str.replaceAll("\n", "");
			if (str.length() == 0) {
				lines.add(str);
			}
			while (str.length() > 0) {
				int breakCount = bodyPaint.breakText(str,true, contentWidth, null);// 画笔断开
				lines.add(str.substring(0, breakCount));
				str = str.substring(breakCount);// 跳过前面的breakCount个字符数(拷贝剩余的内容)
			}
			// Rows of each earlier line go in front, keeping the collection in file order.
			linesList.addAll(0, lines);
		}
		//获得有效的偏移量
		while (linesList.size() > linesPerPage) {
			try {
				prevOffset += ((String) linesList.get(0)).getBytes(charset).length;// 偏移位置跳过计算所得的总和数据量(移动当前页的页面偏移量)
				linesList.remove(0);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		readOffset = prevOffset;//更新读取偏移量
	}

	/**
	 * 判断是否是第一页
	 * 
	 * @return
	 */
	public boolean isBeginning() {
		return isFirstPage;
	}

	public boolean isEnd() {
		return reachedEnd;
	}

	/**
	 * Returns to the file start; the next draw rebuilds page one because lines is empty, while
	 * isFirstPage and reachedEnd keep their values.
	 */
	public void reset() {
		prevOffset = 0;//整个书籍进行重段打印内容(第一页)
		readOffset = 0;
		if(this.lines != null)
			lines.clear();
	}

	/**
	 * 获取第一行的Y坐标
	 *
	 * @return
	 */
	public int getFirstLineY() {
		// The first row's baseline without the half line spacing that draw adds; PageTouchListener
		// compares tap y against it.
		return lineTextSize + topPadding;
	}

}

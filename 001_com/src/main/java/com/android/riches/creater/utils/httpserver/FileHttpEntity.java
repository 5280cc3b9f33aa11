/*
 * Streams a file's bytes into an HTTP response body in 64 KiB chunks, starting after skipping
 * offset bytes. Any thread can halt every copy in progress through a shared static flag.
 */
package com.android.riches.creater.utils.httpserver;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

import org.apache.http.entity.AbstractHttpEntity;

public final class FileHttpEntity extends AbstractHttpEntity implements
		Cloneable {

    /**
     * All instances share this flag. writeTo sets it true on entry and stopStreaming clears it, so
     * a stop ends each running copy loop after its current chunk.
     */
    private static boolean running;

    public static void stopStreaming()
    {
        running = false;
    }

	protected File file;
    protected int offset;

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public InputStream getContent() throws IOException {
		return new FileInputStream(file);
	}

	public long getContentLength() {
		return file.length();
	}

	public boolean isRepeatable() {
		return true;
	}

	public boolean isStreaming() {
		return false;
	}

	public void writeTo(OutputStream outstream) throws IOException {
		if (outstream == null) {
			throw new IllegalArgumentException("Output stream may not be null");
		}
        System.out.println("file size and skip:"+file.length()+","+offset);
		RandomAccessFile tmp = new RandomAccessFile(file, "r");
		running = true;
        // The FileInputStream built from this descriptor reads from the position that skipBytes
        // leaves, so the copy begins at offset.
        tmp.skipBytes(offset);
        FileDescriptor fd = tmp.getFD();
		InputStream inputstream = new FileInputStream(fd);
		try {
            byte [] bs = new byte[(1 << 16)];
			int n = 0;
            while (running && (n = inputstream.read(bs)) != -1) {

				outstream.write(bs, 0, n);
			}
			outstream.flush();
		} finally {
			inputstream.close();
		}

	}

}

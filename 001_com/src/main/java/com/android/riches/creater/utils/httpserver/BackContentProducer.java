/*
 * Writes a fixed UTF-8 HTML page whose script steps the browser back one history entry, so the web
 * page that called the local server is shown again.
 */
package com.android.riches.creater.utils.httpserver;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import org.apache.http.entity.ContentProducer;

final class BackContentProducer implements ContentProducer {
    final UrlRequestHandler handler;

    BackContentProducer(UrlRequestHandler handler) {
        this.handler = handler;
    }

    public final void writeTo(OutputStream outstream) throws IOException {
        // The writer is flushed but not closed, which leaves the output stream open for the
        // caller.
        OutputStreamWriter writer = new OutputStreamWriter(outstream, "UTF-8");
        StringBuffer sb = new StringBuffer();
        sb.append("<html><head><script>history.go(-1);</script></head><body></body></html>");
        writer.write(sb.toString());
        writer.flush();
    }

}

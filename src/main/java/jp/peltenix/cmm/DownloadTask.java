/*
 * Reads the whole body at the first URL given to execute on a background thread and decodes it as
 * UTF-8; a malformed URL or any I/O failure returns an empty string instead.
 */
package jp.peltenix.cmm;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * URLの本文をUTF-8の文字列として取得する（失敗時は空文字）
 */
public class DownloadTask extends AsyncTask<String, Void, String> {

	@Override
	protected String doInBackground(String... urls) {
		try (InputStream in = new URL(urls[0]).openStream()) {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0; ) { body.write(buf, 0, n); }
			return body.toString("UTF-8");
		} catch (IOException e) {
			return "";
		}
	}
}

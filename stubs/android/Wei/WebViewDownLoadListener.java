// Replaces the maker's helper library android.Wei, which cannot be had: hands WebView downloads on.
package android.Wei;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

public class WebViewDownLoadListener implements DownloadListener {
	private final Context context;

	public WebViewDownLoadListener(Context context) {
		this.context = context;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}

/*
 * Runs image searches by pairing a WebView page with native HTTP fetching. The page loaded at
 * construction sees this object as "android". searchWithType calls the page's getUrl function, and
 * setSearchUrl, which the page can call, starts a background task that downloads the body.
 * deliverResult stores the body for getResponseData and calls the page's parseResponse, and
 * setImages turns reported URL pairs into results for the listener. At most one task is current:
 * starting a new one or calling cancel flags the old one so it never reaches the listener.
 */
package com.ixneren.common.android.net;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixneren.common.StreamUtils;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.Logger2;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * UI-agnostic image search controller.
 * 
 * Usage:
 * 1) Create an instance using {@link ImageSearchController#ImageSearchController(WebView)}
 * 2) Call {@link ImageSearchController#setListener(Listener)}
 * 3) call {@link ImageSearchController#search(String)} to start a search
 * 4) call {@link ImageSearchController#cancel()} to stop a search before it finishes
 * 
 *
 */
public class ImageSearchController {
	
	private static final String CANNED_SEARCH_URLS_WEBPAGE = "https://search-pages.example/current.html";
	
	/**
	 * Body of the last successful fetch, written on the main thread by deliverResult and read by
	 * the page through getResponseData.
	 */
	private String responseData;
	private WebView webView;
	/**
	 * Searches are sent to the page only while this is true.
	 */
	private boolean pageLoaded = false;
	private ImageSearchTask searchTask = null;
	/**
	 * Shared by all tasks of this controller; from the fifth non-200 response on, each one is also
	 * reported to the app logger.
	 */
	private int errorCount = 0;
	private Listener listener;
	
	public interface Listener {
		void onResults(ImageSearchResults results);
		void onError();
	}

	@SuppressLint("SetJavaScriptEnabled")
	public ImageSearchController(WebView webView) {
		this.webView = webView;
		
		//Set up web view
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebClient());
		webView.setWebChromeClient(new ConsoleLogClient());
		// Added before the page is loaded, so the page sees the @JavascriptInterface methods of
		// this object as window.android.
		webView.addJavascriptInterface(this, "android");
		loadSearchPage();
	}
	
	private void loadSearchPage() {
		webView.loadUrl(CANNED_SEARCH_URLS_WEBPAGE);
	}
	
	public void setListener(Listener listener) {
		this.listener = listener;
	}
	
	public enum SearchType {
		Any, 
		Clipart, 
		Photo
	}
	
	@JavascriptInterface
	public void setSearchUrl(String searchUrlsString) {
		// Empty input is ignored, leaving any running task untouched.
		if (searchUrlsString == null || "".equals(searchUrlsString)) {
			return;
		}
		// The first line is the request URL; the lines after it alternate header name and header
		// value.
		final String[] urls = searchUrlsString.split("\n");
		// JavaScript interface calls arrive on a WebView background thread, so the task swap is
		// posted to the main thread, where AsyncTask is started and searchTask is otherwise
		// changed.
		Handler uiHandler = new Handler(Looper.getMainLooper());
		uiHandler.post(new Runnable() {
			
			@Override
			public void run() {
				// Flags any earlier task so a late response from it cannot overwrite this search's
				// results.
				cancel();
				searchTask = new ImageSearchTask();
				searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, urls);
				
			}
		});
	}
	
	@JavascriptInterface
	public String getResponseData() {
		return responseData;
	}

	class WebClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			Logger2.logError("ImageSearchController", "Page started " + url);
			// A load in progress, including a reload from searchWithType, blocks searches until
			// onPageFinished.
			pageLoaded = false;
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			Logger2.logError("ImageSearchController", "Page finished " + url);
			pageLoaded = true;
			super.onPageFinished(view, url);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			Logger2.logError("ImageSearchController", "Page error " + errorCode);
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
		
	}
	
	private class ImageSearchTask extends AsyncTask<String,Void,Void> {
		/**
		 * Checked by fetch between blocking steps and by deliverResult; setting it does not
		 * interrupt a network call already blocking.
		 */
		private boolean cancelled = false;
		
		private int statusCode;
		private String responseBody = null;
		
		@Override
		protected Void doInBackground(String... urls) {
			return fetch(urls);
		}
		
		@Override
		protected void onPostExecute(Void result) {
			deliverResult(result);
		}
		
		/**
		 * Cancels this task, does not invoke the listener afterwards.
		 */
		private void cancel() {
			cancelled = true;
		}
		
		protected Void fetch(String...urls) {
			Logger2.logError("ImageSearchController", "Running imageSearch on " + urls[0]);
			HttpURLConnection urlConnection = null;
			try {
				URL url = new URL(urls[0]);
				urlConnection = (HttpURLConnection) url.openConnection();
				
				// Reads name/value pairs from index 1: for {url, "A", "1", "B"} only header A: 1
				// is set, and the unpaired "B" is skipped.
				for (int i=1; i<urls.length-1; i+=2) {
					Logger2.logError("ImageSearchController", "Using header " + urls[i] + ":" + urls[i+1]);
					urlConnection.setRequestProperty(urls[i], urls[i+1]);
				}
				if (cancelled) {
					return null;
				}
				statusCode = urlConnection.getResponseCode();
				// Any status other than 200 ends the fetch with statusCode -1, which deliverResult
				// turns into listener.onError.
				if (statusCode != 200) {
					errorCount++;
					if (errorCount > 4) {
						IllegalStateException e = new IllegalStateException("Unexpected image search status code " + statusCode + "(" + errorCount + ") " + urls[0]);
						AppLog.getLogger().logException(e);
					}
					urlConnection.disconnect();
					statusCode = -1;
					return null; 
				}
				InputStream in = new BufferedInputStream(urlConnection.getInputStream());
				// A cancel that arrived while waiting for the response is caught here, before the
				// body is read.
				if (cancelled) {
					StreamUtils.closeQuietly(in);
					urlConnection.disconnect();
					return null;
				}
				StringBuilder responseBuilder = new StringBuilder();
				if (in != null) {
					BufferedReader reader = new BufferedReader(new InputStreamReader(in));
				    String line = null;
					try {
						while ((line = reader.readLine()) != null) {
							if (cancelled) {
								return null;
							}
							// Lines are joined with single newlines, so CRLF endings become LF and
							// no trailing newline is kept.
							if (responseBuilder.length() > 0) {
								responseBuilder.append('\n');
							}
							responseBuilder.append(line);
					    }
					} catch (IOException e) {
						Logger2.logError("ImageSearchController", "error: ", e);
						// A read error marks the fetch failed; the partial body is still stored
						// below, but deliverResult ignores it because statusCode is -1.
						statusCode = -1;
					} finally {
				    	StreamUtils.closeQuietly(in);
				        urlConnection.disconnect();
				    }
				}
				responseBody = responseBuilder.toString();
			} catch (Exception e) {
				Logger2.logError("ImageSearchController", "error: ", e);
				statusCode = -1;
				StreamUtils.closeQuietly((InputStream)null);
				if (urlConnection != null) {
					urlConnection.disconnect();
				}
			}
			return null;
		}
		
		protected void deliverResult(Void result) {
			// Clears the current-task slot only if no newer task has replaced this one.
			if (searchTask == this) {
				searchTask = null;
			}
			if (cancelled) {
				return;
			}
			
			if (statusCode == -1) {
				if (listener != null) {
					listener.onError();
				}
			} else {
				responseData = responseBody;
				// The body is not put into the JavaScript URL; the page reads it back through
				// getResponseData.
				webView.loadUrl("javascript:parseResponse()");
			}
		}
	}
		
	@JavascriptInterface
	public void setImages(String string) {
		// A null string still produces an empty result set, which is delivered to the listener.
		ImageSearchResults results = new ImageSearchResults();
		if (string != null) {
			String[] strings = string.split("\n");
			// Lines come in pairs of full-size URL, then thumbnail URL, and a trailing unpaired
			// line is dropped. The thumbnail becomes the result's image URL and the full-size URL
			// its page URL.
			for (int i=0;i<strings.length-1; i+=2) {
				String realUrl = strings[i];
				String thumbUrl = strings[i+1];
				results.addResult(thumbUrl, realUrl, extractHost(realUrl));
			}
		}
		
		// Called from the JavaScript bridge thread, not the main thread, so a listener that
		// touches views must post to the main thread itself.
		if (listener != null) {
			listener.onResults(results);
		}
	}
	
	private static String extractHost(String url) {
		String host = "";
		int hostStart = url.indexOf("//");
		if (hostStart >= 0) {
			hostStart += 2;
			int hostEnd = url.indexOf("/", hostStart);
			if (hostEnd >= 0) {
				host = url.substring(hostStart,hostEnd);
			} else {
				host = url.substring(hostStart);
			}
		} 
		return host;
	}
	
	public boolean search(String query) {
		return searchWithType(query, SearchType.Any);
	}
	
	/**
	 * Launches the search asynchronously. When the search is done the listener receives the results.
	 * If the search page is not loaded yet, it is reloaded and nothing is searched.
	 * @param query the query to search
	 * @param searchType the kind of images to search for
	 * @return true if the search was successfully scheduled
	 */
	public boolean searchWithType(String query, SearchType searchType) {
		// While the page is not loaded, the search is dropped and the page reloaded; the caller
		// gets false and must search again later.
		if (pageLoaded) {
			query = query.trim();
			// Percent-encoding turns quotes and backslashes in the query into escapes, so it can
			// sit inside the double-quoted JavaScript argument.
			query = Uri.encode(query);
			webView.loadUrl("javascript:getUrl(\"" + query + "\",\"" + searchType.toString() + "\")");
			return true;
		} 
		
		loadSearchPage();
		
		return false;
	}
	
    public void cancel() {
    	if (searchTask != null) {
    		// Only flags the task: the background fetch runs until its next check, and its result
    		// is then discarded.
    		searchTask.cancel();
    		searchTask = null;
    	}
    }
	
	private class ConsoleLogClient extends WebChromeClient {
		public boolean onConsoleMessage(ConsoleMessage consoleMessage)
		{
			// Returning true marks the console message as handled.
			Logger2.logError("CONSOLE", String.format("%s @ %d: %s",
		                    consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId()));
		    return true;
		}
	}
	
}

/*
 * Collects image search hits as image URL, page URL and host, normalising both URLs into valid URI
 * form as each hit is added.
 */
package com.ixneren.common.android.net;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ImageSearchResults {
	private ResultStatus status = ResultStatus.SUCCESS;
	public static enum ResultStatus {
		SUCCESS,
		NETWORK_ERROR,
		REQUEST_FAILED,
		REQUEST_INTERRUPTED
	}
	private List<ImageResult> results = new ArrayList<ImageResult>();
	
	public List<ImageResult> getResults() {
		return results;
	}
	
	/**
	 * Package-private, so only code in this package, such as ImageSearchController, can add hits.
	 */
	void addResult(String imageUrl, String pageUrl, String host) {
		imageUrl = normalizeUrl(imageUrl);
		pageUrl = normalizeUrl(pageUrl);
		results.add(new ImageResult(imageUrl, pageUrl, host));
	}
	
	private String normalizeUrl(String url) {
		try {
			URL originalUrl = new URL(url);
			try {
				return new URI(url).toString();
			} catch (URISyntaxException e) {
			}
			URI uri = new URI(originalUrl.getProtocol(), originalUrl.getAuthority(), originalUrl.getPath(), originalUrl.getQuery(), originalUrl.getRef());
			url = uri.toString();
		} catch (MalformedURLException e) {
		} catch (URISyntaxException e) {
		}
		return url;
	}
	
	public static class ImageResult {
		String imageUrl;
		String pageUrl;
		String host;
		
		ImageResult(String imageUrl, String pageUrl, String host) {
			this.imageUrl = imageUrl;
			this.pageUrl = pageUrl;
			this.host = host;
		}
		
		public String getImageUrl() {
			return imageUrl;
		}
		public String getPageUrl() {
			return pageUrl;
		}
	}
}

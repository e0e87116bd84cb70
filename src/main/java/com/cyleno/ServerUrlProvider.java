/*
 * Lazily created singleton that forwards server URL requests to PrefsCache, which it creates from
 * the given context on first use.
 */
package com.cyleno;

import android.content.Context;

public class ServerUrlProvider {

	private ServerUrlProvider(){
	}

	public String getServerUrl(Context context){
		return resolveServerUrl(context);
	}

	private static ServerUrlProvider instance;

	public static ServerUrlProvider getInstance(){
		if (instance == null){
			instance = new ServerUrlProvider();
		}
		return instance;
	}

	private String resolveServerUrl(Context context){
		return PrefsCache.getInstance(context).getServerUrl();
	}
}

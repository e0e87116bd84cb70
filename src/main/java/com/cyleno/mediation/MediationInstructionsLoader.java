/*
 * Downloads the mediation instructions for one slot through CachedResponseFetcher and returns the
 * raw text. The constructor builds the request URL and the cache folder. fetch may clear the cache
 * first, stores the country header from network responses in PrefsCache, and throws when the body
 * fails validation.
 */
package com.cyleno.mediation;

import android.content.Context;

import com.cyleno.PrefsCache;
import com.cyleno.CyleNo;
import com.cyleno.ServerUrlProvider;
import com.cyleno.common.android.ActivityUtils;
import com.cyleno.common.android.AdFlags;
import com.cyleno.common.android.FileUtils;
import com.cyleno.common.android.Logger2;

import java.io.IOException;
import java.util.List;

public class MediationInstructionsLoader {

    private static final String logTag = "f";
    private CachedResponseFetcher loader;
    private final PrefsCache countryStore;

    public MediationInstructionsLoader(Context context, String piqSlotId){
        countryStore = PrefsCache.getInstance(context);
        // The query carries the slot id, the fixed version "v4", the app's version code and
        // package name, and the account id. The cache file names hash the whole URL, so changing
        // any of these uses separate cache files.
        String url = String.format("%s/mi?slotId=%s&mivc=%s&avc=%s&pid=%s&aid=%s", ServerUrlProvider.getInstance().getServerUrl(context), piqSlotId, "v4", ActivityUtils.getVersionCode(context), ActivityUtils.getPackageName(context), CyleNo.getAccountId());
        String cacheFolder = FileUtils.joinPath(context.getCacheDir().getAbsolutePath(), "/piq/mediation_instructions/");

        // Bodies are read with a 1024-byte buffer and count as valid only when the whole string
        // matches MAGIC_PATTERN, because Matcher.matches needs a full match.
        loader = new CachedResponseFetcher(url, cacheFolder, 1024, new CachedResponseFetcher.ResponseValidator() {
            @Override
            public boolean matches(String data) {
                return MediationInstructions.MAGIC_PATTERN.matcher(data).matches();
            }
        });
    }

    public String fetch() throws MediationInstructionsException, IOException {
        if (AdFlags.isAdsDisabledForDevice() || CyleNo.isDebugReloadMediationInstructions()) {
            Logger2.debugMessage("DebugSettings: Clearing cache so we get fresh MI.");
            loader.clearCache();
        }

        CachedResponseFetcher.Response response = loader.fetch();

        // Only network responses carry headers, so a cached body leaves the stored country
        // unchanged. A header with zero values or with several values is also ignored.
        if(response.hasHeaders()){
            final String headerName = "X-piq-country";
            List<String> countryList = response.getHeader(headerName);
            if (countryList != null && countryList.size() == 1) {
                String country = countryList.get(0);
                Logger2.debugMessage("Extracted country information from MI: " + country);
                countryStore.setCountryCode(country);
                countryStore.save();
            }
        }

        String rawResponse = response.getBody();


        if (!response.isValid()) {
            throw new MediationInstructionsException("Failed validation, got: " + rawResponse, true);
        }

        return rawResponse;
    }

    public void clearCache() {
        loader.clearCache();
    }
}

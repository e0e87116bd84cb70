package com.cyleno.mediation;

import com.cyleno.common.android.Proguard;

public enum AdError implements Proguard.Keep
{
	NO_FILL,
	NETWORK_ERROR,
	INVALID_REQUEST,
	INTERNAL_ERROR,
	SERVER_ERROR,
	LOAD_TOO_FREQUENTLY,

	// fallthrough case for any other error
	UNKNOWN
}

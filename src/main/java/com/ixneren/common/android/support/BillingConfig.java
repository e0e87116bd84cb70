package com.ixneren.common.android.support;

/**
 * The app's billing settings: the product that removes ads and the three parts from which the
 * store's public key is recovered (BillingHelper.decrypt / IapHelper.verifySignature). The parts
 * are kept as given.
 */
public class BillingConfig {
	private final String productId;
	private final String keyPart1;
	private final String keyPart2;
	private final String keyPart3;

	public BillingConfig(String productId, String keyPart1, String keyPart2, String keyPart3) {
		this.productId = productId;
		this.keyPart1 = keyPart1;
		this.keyPart2 = keyPart2;
		this.keyPart3 = keyPart3;
	}

	public String getProductId() {
		return productId;
	}

	public String getKeyPart1() {
		return keyPart1;
	}

	public String getKeyPart2() {
		return keyPart2;
	}

	public String getKeyPart3() {
		return keyPart3;
	}
}

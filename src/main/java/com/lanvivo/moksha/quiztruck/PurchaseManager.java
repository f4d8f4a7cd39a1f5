/*
 * Holds the store product ids and a shared static balance holder; getProductsSkuList hands the
 * four ids out in a fixed order.
 */
package com.lanvivo.moksha.quiztruck;

import androidx.lifecycle.MutableLiveData;

import java.util.Arrays;
import java.util.List;

public class PurchaseManager {

	public static final String TAG = "PurchaseManager";

	public final static String PRODUCT_NO_ADS = "product_remove_ads";
	public final static String PRODUCT_10_TIPS = "product_10_tips";
	public final static String PRODUCT_FREE_TIPS = "product_free_tips";
	public final static String PRODUCT_PREMIUM_LEVELS = "product_premium_levels";

	public static MutableLiveData<Integer> balance;

	public static List<String> getProductsSkuList() {
		// Arrays.asList gives a new fixed-size list on each call, so callers can't add or remove
		// entries.
		return Arrays.asList(PRODUCT_NO_ADS, PRODUCT_10_TIPS, PRODUCT_FREE_TIPS, PRODUCT_PREMIUM_LEVELS);
	}
}

/*
 * All of the work is the single requestGift call made from the constructor, and the object keeps
 * no state.
 */
package com.sytalix.vn.utils;

import com.sytalix.vn.base.HttpImageNew;
import com.sytalix.vn.component.Image;

/**
 * Loads the remote avatar at url into image; an empty url or a failed load leaves the built-in
 * avatar it shows.
 */
public class HttpImage {
	public HttpImage(Image image, String url) {
		new HttpImageNew().requestGift(url, image);
	}
}

/*
 * request is the single path. An empty link returns at once, and a link already in the static
 * cache is shown from memory. Otherwise a GET is sent, and on status 200 the bytes are made into a
 * texture on the render thread through postRunnable, since textures can only be created there.
 * Only a texture that decoded is cached, so a failed link is tried again next time. The listener
 * is told only when a picture is shown.
 */
package com.sytalix.vn.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.net.HttpRequestBuilder;
import com.badlogic.gdx.net.HttpStatus;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.ObjectMap;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.controller.ChildScrListener;

/**
 * Loads a remote picture (gift, card or avatar) into an Image with libGDX's HTTP client. An empty
 * link, a failed request or bytes that are no picture leave the image as it was. A picture is
 * fetched once per link; later requests reuse it.
 */
public class HttpImageNew {
	/**
	 * Shared by all instances and keyed by the exact link text.
	 */
	private static final ObjectMap<String, Texture> loaded = new ObjectMap<String, Texture>();

	public void requestGift(String url, Image image) {
		request(url, image, null);
	}

	// listener, if any, is told once the avatar is shown; nick names whose avatar it is
	public void requestAvata(ChildScrListener listener, String link, Image image, String nick) {
		request(link, image, listener);
	}

	private void request(final String url, final Image image, final ChildScrListener listener) {
		if (url == null || url.length() == 0) {
			return;
		}
		if (loaded.containsKey(url)) {
			// A new drawable for each image, so several images can share one cached texture.
			image.setDrawable(new TextureRegionDrawable(loaded.get(url)));
			shown(listener);
			return;
		}
		Gdx.net.sendHttpRequest(new HttpRequestBuilder().newRequest().method(Net.HttpMethods.GET).url(url).build(),
				new Net.HttpResponseListener() {
					@Override
					public void handleHttpResponse(Net.HttpResponse httpResponse) {
						// Any status other than 200 is dropped without a log line, unlike a
						// network failure.
						if (httpResponse.getStatus().getStatusCode() != HttpStatus.SC_OK) {
							return;
						}
						// Read here on the network thread; only the texture work moves to the
						// render thread.
						final byte[] bytes = httpResponse.getResult();
						Gdx.app.postRunnable(new Runnable() {
							@Override
							public void run() {
								Texture texture = createImage(image, bytes);
								if (texture != null) {
									loaded.put(url, texture);
									shown(listener);
								}
							}
						});
					}

					@Override
					public void failed(Throwable t) {
						// Only logged: the image keeps what it had and the listener is not told.
						Gdx.app.log("HttpImageNew", url + ": " + t);
					}

					@Override
					public void cancelled() {
					}
				});
	}

	private static void shown(ChildScrListener listener) {
		if (listener != null) {
			listener.onChildScrDismiss();
		}
	}

	/**
	 * Shows the picture in bytes (PNG, JPEG or BMP) in image, keeping its size; returns the new
	 * texture, or null if the bytes are no picture. Must run on the render thread.
	 */
	public static Texture createImage(Image image, byte[] bytes) {
		try {
			// Pixmap decodes the bytes; it is freed once the texture has taken its pixels.
			Pixmap pixmap = new Pixmap(bytes, 0, bytes.length);
			Texture texture = new Texture(pixmap);
			pixmap.dispose();
			image.setDrawable(new TextureRegionDrawable(texture));
			return texture;
		} catch (Exception e) {
			Gdx.app.log("HttpImageNew", "not a picture: " + e);
			return null;
		}
	}
}

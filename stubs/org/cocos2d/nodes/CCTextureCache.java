// Stand-in for the cocos2d engine for Android (not served by any registry): only what Uno calls.
// Images come from the app's assets; only their size is read, a missing one fails as on a device.
package org.cocos2d.nodes;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.cocos2d.opengl.CCTexture2D;

public class CCTextureCache {
	private static final CCTextureCache sharedTextureCache = new CCTextureCache();
	private final Map<String, CCTexture2D> textures = new HashMap<String, CCTexture2D>();

	public static CCTextureCache sharedTextureCache() {
		return sharedTextureCache;
	}

	public synchronized CCTexture2D addImage(String path) {
		CCTexture2D texture = textures.get(path);
		if (texture == null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			try {
				InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(path);
				BitmapFactory.decodeStream(in, null, options);
				in.close();
			} catch (IOException e) {
				throw new RuntimeException("image " + path + " not found", e);
			}
			texture = new CCTexture2D(path, options.outWidth, options.outHeight);
			textures.put(path, texture);
		}
		return texture;
	}
}

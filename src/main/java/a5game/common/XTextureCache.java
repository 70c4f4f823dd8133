/*
 * Decodes asset images through the AssetManager and keeps each bitmap by name in one shared
 * instance. setAssets must run before the first getBitmap, since every read goes through it.
 */
package a5game.common;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * The images read from the assets, each read once until the cache is purged.
 */
public class XTextureCache {
	private static XTextureCache instance = null;
	private final HashMap<String, Bitmap> textures = new HashMap<String, Bitmap>();
	private AssetManager assets;

	public static XTextureCache getInstance() {
		if (instance == null) {
			instance = new XTextureCache();
		}
		return instance;
	}

	public void setAssets(AssetManager assets) {
		this.assets = assets;
	}

	public Bitmap getBitmap(String name) {
		Bitmap bitmap = textures.get(name);
		if (bitmap == null) {
			// A missing asset becomes an IllegalArgumentException naming the image, and the stream
			// is closed either way.
			try (InputStream in = assets.open(name)) {
				bitmap = BitmapFactory.decodeStream(in);
			} catch (IOException e) {
				throw new IllegalArgumentException("no image " + name, e);
			}
			textures.put(name, bitmap);
		}
		return bitmap;
	}

	/**
	 * After a purge, the next getBitmap of each name reads its asset again.
	 */
	public void purgeTextureCache() {
		textures.clear();
	}
}

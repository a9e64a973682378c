/*
 * Loads each font once and then reuses it. A name starting with the decoded prefix is read as a
 * file path; any other name is loaded from the app's assets.
 */
package bradeLix.coInnerException.endConstruct;

import crypto.StringDecoder;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class TypefaceCache {
   private static final HashMap<String, Typeface> cache = new HashMap<>();

   /**
    * Synchronized so that concurrent callers never create the same font twice; entries are never
    * removed from the map.
    */
   public static synchronized Typeface getTypeface(Context context, String fontName) {
      if (!cache.containsKey(fontName)) {
         if (fontName.startsWith(StringDecoder.decodeMiddle(new byte[]{}, (byte) -5, new byte[] {}))) {
            cache.put(fontName, Typeface.createFromFile(fontName));
         } else {
            cache.put(fontName, Typeface.createFromAsset(context.getAssets(), fontName));
         }
      }

      return cache.get(fontName);
   }
}

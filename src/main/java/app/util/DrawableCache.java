/*
 * Caches tinted drawables in a two-level map keyed by drawable resource id, then by tint color.
 * The color-resource variant resolves its resource to a color int and delegates to
 * getTintedDrawable, which creates the map lazily, loads and tints the drawable, stores it if the
 * pair is new, and returns the stored instance mutated.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableCache {
    /**
     * Null until the first lookup; outer key is the drawable resource id, inner key the tint color
     * int.
     */
    private ArrayMap<Integer, ArrayMap<Integer, Drawable>> drawableCache;

    public DrawableCache() {

    }

    @Nullable
    public Drawable getTintedDrawable(Context context, @DrawableRes int drawableId, @ColorInt int tintColor) {
        ensureCache();

        ArrayMap<Integer, Drawable> drawableTintMap = this.drawableCache.get(drawableId);
        // Loaded on every call, even for a cached pair; a null result returns before the cache is
        // changed.
        Drawable baseDrawable = AppCompatResources.getDrawable(context, drawableId);

        if (baseDrawable == null) {
            return null;
        }

        baseDrawable = DrawableCompat.wrap(baseDrawable);

        // 0 (transparent) means no tint is applied; -1 is opaque white
        if (tintColor != 0) {
            DrawableCompat.setTint(baseDrawable.mutate(), tintColor);
        }

        if (drawableTintMap == null) {
            drawableTintMap = new ArrayMap<>();
            drawableTintMap.put(tintColor, baseDrawable);
            this.drawableCache.put(drawableId, drawableTintMap);
        } else if (!drawableTintMap.containsKey(tintColor)) {
            drawableTintMap.put(tintColor, baseDrawable);
        }

        return drawableTintMap.get(tintColor).mutate();
    }

    @Nullable
    public Drawable getTintedDrawableFromColorRes(Context context, @DrawableRes int drawableId, @ColorRes int tintColorId) {
        // A zero resource id becomes tint 0, so the drawable is cached untinted.
        @ColorInt int tintColor = tintColorId != 0 ? ContextCompat.getColor(context, tintColorId) : 0;
        return getTintedDrawable(context, drawableId, tintColor);
    }

    private void ensureCache() {
        ArrayMap<Integer, ArrayMap<Integer, Drawable>> cache = this.drawableCache;
        this.drawableCache = (cache == null) ? new ArrayMap<Integer, ArrayMap<Integer, Drawable>>() : cache;
    }
}

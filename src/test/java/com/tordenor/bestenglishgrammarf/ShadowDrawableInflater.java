/*
 * Shadows DrawableInflater's constructor. When it is handed the system class loader, it
 * substitutes the loader that loaded DrawableInflater itself, then runs the real constructor with
 * that loader. Inflaters given any other loader are built unchanged.
 */
package com.tordenor.bestenglishgrammarf;

import android.content.res.Resources;
import android.graphics.drawable.DrawableInflater;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The support library's TintResources (every AppCompat activity's getResources()) is built with the old
 * Resources(AssetManager, DisplayMetrics, Configuration) constructor, which takes the system class loader.
 * On a device that loader holds the framework; under Robolectric it is the JVM's class path, so framework
 * drawables named by class (progress_medium_material: AnimationScaleListDrawable, in every ProgressDialog)
 * fail to inflate. This lets such inflaters load framework classes from the sandbox, as a device does.
 */
@Implements(DrawableInflater.class)
public class ShadowDrawableInflater {
    @RealObject
    private DrawableInflater realInflater;

    @Implementation
    protected void __constructor__(Resources res, ClassLoader classLoader) {
        // A reference comparison: only the system loader itself is replaced.
        if (classLoader == ClassLoader.getSystemClassLoader()) {
            classLoader = DrawableInflater.class.getClassLoader();
        }
        // Runs the real constructor on realInflater, so the inflater's fields are set just as the
        // unshadowed code would set them.
        Shadow.invokeConstructor(DrawableInflater.class, realInflater,
                ClassParameter.from(Resources.class, res), ClassParameter.from(ClassLoader.class, classLoader));
    }
}

package com.glide_four.glide;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Stands in for com.glide_four.glide.Glide, a repackaged Glide 4 that no registry serves under that name:
 * with(activity).load(path).into(imageView) decodes the file at path into the view (a GIF shows its first frame).
 */
public class Glide {
    private String path;

    private Glide() {
    }

    public static Glide with(Activity activity) {
        return new Glide();
    }

    public Glide load(String path) {
        this.path = path;
        return this;
    }

    public void into(ImageView imageView) {
        imageView.setImageBitmap(BitmapFactory.decodeFile(path));
    }
}

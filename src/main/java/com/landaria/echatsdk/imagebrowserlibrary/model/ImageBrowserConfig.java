/*
 * Holds the image browser's settings as public fields, which ImageBrowser's setters write and its
 * dialog and page adapter read. Defaults are an empty list, position 0, all flags off and
 * Screenorientation_All. A null engine means Glide loads the images, a null loader means no
 * permission request, and a null listener means no page callbacks.
 */
package com.landaria.echatsdk.imagebrowserlibrary.model;

import android.content.Context;
import android.widget.ImageView;

import com.landaria.echatsdk.imagebrowserlibrary.listeners.IRequestPermission;
import com.landaria.echatsdk.imagebrowserlibrary.listeners.OnPageChangeListener;

import java.util.ArrayList;

/**
 * How the image browser shows its images.
 */
public class ImageBrowserConfig {

    /**
     * Orientations the browser allows.
     */
    public enum ScreenOrientationType {
        Screenorientation_All, ScreenOrientation_Portrait, Screenorientation_Landscape
    }

    /**
     * Loads an image (url or local path) into a view.
     */
    public interface ImageEngine {
        void loadImage(Context context, String url, ImageView imageView);
    }

    public ArrayList<ImageModel> imageModelList = new ArrayList<>();
    public int currentPosition;
    public boolean indicatorHide;
    public boolean useEChatShadeView;
    public boolean fullScreenMode;
    /**
     * Maps to the sensor-driven orientation in ImageBrowser.showDialog().
     */
    public ScreenOrientationType screenOrientationType = ScreenOrientationType.Screenorientation_All;
    public ImageEngine imageEngine;
    public IRequestPermission requestPermission;
    public OnPageChangeListener onPageChangeListener;
}

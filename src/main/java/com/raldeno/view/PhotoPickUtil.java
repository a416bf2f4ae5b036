package com.raldeno.view;

/**
 * MyFragment keeps a field of this type but never sets or calls it: picking and cropping the
 * avatar is done by ActionSheetDialog and CameraUtil.
 */
public class PhotoPickUtil {
}

/*
 * Bridge object whose openImage method the annotation exposes to page scripts in a WebView; it
 * opens the picture preview for the clicked URL, with the image list given at construction.
 */
package io.primas.wap;

import android.content.Context;

import io.primas.ui.detail.image.PicturePreviewActivity;

import java.util.ArrayList;

public class JavascriptInterface {

  private Context context;
  private ArrayList<String> imageList;

  public JavascriptInterface(Context c, ArrayList<String> images) {
    context = c;
    imageList = images;
  }

  @android.webkit.JavascriptInterface
  public void openImage(String url) {
    context.startActivity(PicturePreviewActivity.newIntent(context, imageList, url));
  }
}

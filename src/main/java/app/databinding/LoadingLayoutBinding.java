/*
 * Typed binding for the loading_layout layout. It exposes a LoadingLayout widget, an ImageView, an
 * SVGAImageView, a TextView and a retry Button, all assigned once in the constructor. It is used
 * on its own through inflate or bind, and also as the binding included in activity_base_tab. As in
 * the other bindings, the shorter overloads pass the default component to the deprecated ones.
 */
package app.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.draravia.commlib.R;
import com.draravia.commlib.widget.LoadingLayout;

public abstract class LoadingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView loadingImage;

  /**
   * The same widget type that BaseFragment's showEmptyView and showLoadingFailed drive.
   */
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final SVGAImageView svgaImage;

  /**
   * The parameter order (image, layout, svga, button, text) differs from the field declaration
   * order, so callers must follow the parameter list, not the field list.
   */
  public LoadingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView loadingImage, LoadingLayout loadingLayout, SVGAImageView svgaImage,
      Button retryButton, TextView loadingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingImage = loadingImage;
    this.loadingLayout = loadingLayout;
    this.svgaImage = svgaImage;
    this.retryButton = retryButton;
    this.loadingText = loadingText;
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoadingLayoutBinding>inflateInternal(inflater, R.layout.loading_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LoadingLayoutBinding>inflateInternal(inflater, R.layout.loading_layout, null, false, component);
  }

  /**
   * Uses DataBindingUtil's default component; view should come from the loading_layout layout.
   */
  public static LoadingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoadingLayoutBinding)bind(component, view, R.layout.loading_layout);
  }
}

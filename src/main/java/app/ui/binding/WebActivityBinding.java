/*
 * Inflates the web screen layout and binds its views: a WebView, a ProgressBar, and nested error,
 * header and progress bindings under a LinearLayout root. inflate looks up each required id in
 * turn, hands the error and header sub-views to ErrorViewBinding.bind and HeaderBinding.bind,
 * wraps the progress view in a SimpleBinding, then calls the constructor, which only stores the
 * results. Any missing id stops inflation with a NullPointerException naming that id.
 */
package app.ui.binding;

import androidx.annotation.NonNull;

import com.bririno.brinovan.R;

public final class WebActivityBinding {

    @NonNull
    public final android.widget.LinearLayout layout;

    @NonNull
    public final android.webkit.WebView webView;

    @NonNull
    public final android.widget.ProgressBar progressBar;

    @NonNull
    public final ErrorViewBinding errorBinding;

    @NonNull
    public final HeaderBinding header;

    @NonNull
    public final SimpleBinding progressBinding;

    @NonNull
    public static WebActivityBinding inflate(@NonNull android.view.LayoutInflater inflater) {
      // Inflating with a null parent and attachToRoot false returns the layout's own root,
      // detached from any view hierarchy; the caller attaches it, for example with setContentView.
      android.view.View rootView = inflater.inflate(R.layout.activity_my_web, null, false);
      android.webkit.WebView my_web;
      android.widget.ProgressBar my_web_pb;
      android.view.View view;
      android.widget.LinearLayout layout;
      my_web = rootView.findViewById(R.id.my_web);
      if(null == my_web) {
        String missingId = rootView.getResources().getResourceName(R.id.my_web);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      my_web_pb = rootView.findViewById(R.id.my_web_pb);
      if(null == my_web_pb) {
        String missingId = rootView.getResources().getResourceName(R.id.my_web_pb);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      view = rootView.findViewById(R.id.view_error);
      if(null == view) {
        String missingId = rootView.getResources().getResourceName(R.id.view_error);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      // The error view is bound before the header lookup, so a missing view_error_update is
      // reported ahead of a missing view_header.
      ErrorViewBinding e = ErrorViewBinding.bind(view);
      view = rootView.findViewById(R.id.view_header);
      if(null == view) {
        String missingId = rootView.getResources().getResourceName(R.id.view_header);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      HeaderBinding h = HeaderBinding.bind(view);
      view = rootView.findViewById(R.id.view_progress);
      if(null == view) {
        String missingId = rootView.getResources().getResourceName(R.id.view_progress);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      // The progress view must be a LinearLayout or this cast throws ClassCastException; the same
      // view fills both SimpleBinding parameters.
      layout = ((android.widget.LinearLayout) view);
      SimpleBinding p = new SimpleBinding( layout,  layout);
      // The root cast comes last, so a root that is not a LinearLayout fails only after every
      // child lookup has succeeded.
      android.widget.LinearLayout layoutIn = ((android.widget.LinearLayout) rootView);
      return new WebActivityBinding(layoutIn, my_web, my_web_pb, e, h, p);
    }

    public WebActivityBinding (@NonNull android.widget.LinearLayout layoutIn, @NonNull android.webkit.WebView webViewIn, @NonNull android.widget.ProgressBar progressBarIn, @NonNull ErrorViewBinding errorBindingIn, @NonNull HeaderBinding headerIn, @NonNull SimpleBinding progressBindingIn) {
      this.layout = layoutIn;
      this.webView = webViewIn;
      this.progressBar = progressBarIn;
      this.errorBinding = errorBindingIn;
      this.header = headerIn;
      this.progressBinding = progressBindingIn;
    }

}

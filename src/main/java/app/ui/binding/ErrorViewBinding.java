/*
 * Binds an error view whose root is a LinearLayout holding a TextView with id view_error_update.
 * bind casts the root, finds that TextView and builds the binding, failing at once if the TextView
 * is absent.
 */
package app.ui.binding;

import androidx.annotation.NonNull;

import com.bririno.brinovan.R;

public final class ErrorViewBinding {

    @NonNull
    public final android.widget.LinearLayout layout;

    @NonNull
    public final android.widget.TextView errorText;

    /**
     *
     * @param rootView 根View
     */
    public ErrorViewBinding (@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout layoutIn, @NonNull android.widget.TextView errorTextIn) {
      this.layout = layoutIn;
      this.errorText = errorTextIn;
    }

    /**
     *
     * 传入View生成绑定类
     * @param rootView 根View
     * @return ErrorViewBinding
     * @throws NullPointerException 如果获取不到必备的控件则抛出空指针
     */
    @NonNull
    public static ErrorViewBinding bind(@NonNull android.view.View rootView) {
      // A root of any other type throws ClassCastException here, before the child lookup runs.
      android.widget.LinearLayout layout = (android.widget.LinearLayout) rootView;
      android.widget.TextView error_text = rootView.findViewById(R.id.view_error_update);
      if(null == error_text) {
        String missingId = rootView.getResources().getResourceName(R.id.view_error_update);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      // The root is passed for both LinearLayout parameters, so layout is the root view itself.
      return new ErrorViewBinding(layout, layout, error_text);
    }

}

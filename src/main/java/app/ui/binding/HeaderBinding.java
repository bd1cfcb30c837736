/*
 * Binds a header whose root is a RelativeLayout containing a LinearLayout header_back and a
 * TextView header_title. bind looks up both children, then casts the root and builds the binding.
 */
package app.ui.binding;

import androidx.annotation.NonNull;

import com.bririno.brinovan.R;

public final class HeaderBinding {

    @NonNull
    public final android.widget.LinearLayout layout;

    @NonNull
    public final android.widget.TextView titleText;

    /**
     *
     * @param rootView 根View
     */
    public HeaderBinding (@NonNull android.widget.RelativeLayout rootView, @NonNull android.widget.LinearLayout layoutIn, @NonNull android.widget.TextView titleTextIn, @NonNull android.widget.RelativeLayout viewIn) {
      this.layout = layoutIn;
      this.titleText = titleTextIn;
    }

    /**
     *
     * 传入View生成绑定类
     * @param rootView 根View
     * @return HeaderBinding
     * @throws NullPointerException 如果获取不到必备的控件则抛出空指针
     */
    @NonNull
    public static HeaderBinding bind(@NonNull android.view.View rootView) {
      android.widget.LinearLayout layout = rootView.findViewById(R.id.header_back);
      // Lookups are checked one at a time, so only the first missing id, header_back before
      // header_title, is named in the exception.
      if(null == layout) {
        String missingId = rootView.getResources().getResourceName(R.id.header_back);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      android.widget.TextView title_text = rootView.findViewById(R.id.header_title);
      if(null == title_text) {
        String missingId = rootView.getResources().getResourceName(R.id.header_title);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      // The cast runs after both lookups succeed, so a root that is not a RelativeLayout fails
      // with ClassCastException rather than with the missing-view message.
      android.widget.RelativeLayout head = ((android.widget.RelativeLayout) rootView);
      return new HeaderBinding(head, layout, title_text, head);
    }

}

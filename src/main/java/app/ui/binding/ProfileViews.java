/*
 * Holds three LinearLayouts (root, header and body), eight TextViews, two ImageViews, a ViewPager,
 * a LevelView and three nested binding objects as public final fields. The constructor sets every
 * field once from its argument, with no checks, so the object only carries references.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bririno.brinovan.ui.view.LevelView;

public final class ProfileViews {
    public final LinearLayout root;
    public final LinearLayout header;
    public final TextView nameView;
    public final LinearLayout body;
    public final ImageView avatar;
    public final TextView phoneView;
    public final TextView addressView;
    public final TextView levelText;
    public final TextView scoreView;
    public final ViewPager pager;
    public final TextView tabTitle;
    public final ImageView badge;
    public final TextView statusView;
    public final TextView countView;
    public final LevelView levelView;
    public final ErrorViewBinding first;
    public final HeaderBinding second;
    public final SimpleBinding third;

    /**
     * Arguments map one to one onto fields in declaration order. Runs of neighbours share the
     * TextView type, such as phoneView, addressView, levelText and scoreView. A swap between them
     * compiles unnoticed, so the order must match exactly.
     */
    public ProfileViews(LinearLayout root, LinearLayout header, TextView nameView, LinearLayout body, ImageView avatar, TextView phoneView, TextView addressView, TextView levelText, TextView scoreView, ViewPager pager, TextView tabTitle, ImageView badge, TextView statusView, TextView countView, LevelView levelView, ErrorViewBinding first, HeaderBinding second, SimpleBinding third) {
        this.root = root;
        this.header = header;
        this.nameView = nameView;
        this.body = body;
        this.avatar = avatar;
        this.phoneView = phoneView;
        this.addressView = addressView;
        this.levelText = levelText;
        this.scoreView = scoreView;
        this.pager = pager;
        this.tabTitle = tabTitle;
        this.badge = badge;
        this.statusView = statusView;
        this.countView = countView;
        this.levelView = levelView;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}

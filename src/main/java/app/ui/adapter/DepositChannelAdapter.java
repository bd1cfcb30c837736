/*
 * Binds a recycler list of deposit channels, each row showing the channel's icon and whether it is
 * the chosen one. The adapter makes one DepositChannelViewHolder per row. The holder's constructor
 * resolves the row views once into an IconPairBinding, and setData reuses them on every bind. The
 * icon comes from the bean's base64 image when present, else from its logo URL through Glide. The
 * selected look comes from the bean's selector flag, so selection state lives in the data, not in
 * the holder.
 */
package app.ui.adapter;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import app.ui.binding.IconPairBinding;
import app.util.AppUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.DepositChannelEntity;

public class DepositChannelAdapter extends RecyclerArrayAdapter<DepositChannelEntity.Data.ChannelListBean> {

    public DepositChannelAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new DepositChannelViewHolder(parent);
    }

    public class DepositChannelViewHolder extends BaseViewHolder {

        public IconPairBinding binding;

        /**
         * Looks up each required child in turn, updating id before each lookup, so when one is
         * missing the exception names that first missing view. For example, if deposit_channel_rl
         * is absent, id still holds its id when control falls through to the throw. The layout's
         * root must be a LinearLayout, or the cast in the binding call fails.
         */
        public DepositChannelViewHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.layout_deposit_channel_item);
            View view = itemView;
            int id = R.id.deposit_channel;
            ImageView leftIcon = (ImageView) view.findViewById(R.id.deposit_channel);
            if (leftIcon != null) {
                id = R.id.deposit_channel_rl;
                RelativeLayout contentLayout = (RelativeLayout) view.findViewById(R.id.deposit_channel_rl);
                if (contentLayout != null) {
                    id = R.id.deposit_channel_select;
                    ImageView rightIcon = (ImageView) view.findViewById(R.id.deposit_channel_select);
                    if (rightIcon != null) {
                        binding = new IconPairBinding((LinearLayout) view, leftIcon, contentLayout, rightIcon);
                        return;
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @Override
        public void setData(Object data) {
            DepositChannelEntity.Data.ChannelListBean bean = (DepositChannelEntity.Data.ChannelListBean)data;
            RelativeLayout contentLayout = binding.iconLayout;
            ImageView icon = binding.iconLeft;
            ImageView select = binding.iconRight;

            // 优先使用base64图标，解码失败或为空时加载logo地址
            // A logo still loading for the row this holder showed before is cancelled first.
            Glide.with(getContext()).clear(icon);
            if (!AppUtils.isBlank(bean.getBaselogo())) {
                try {
                    // Base64.decode throws IllegalArgumentException on malformed input, which
                    // lands in the catch and falls back to the logo URL. If the bytes decode but
                    // are not an image, decodeByteArray returns null instead of throwing, and the
                    // icon is left blank.
                    byte[] decodedBytes = Base64.decode(bean.getBaselogo(), Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                    icon.setImageBitmap(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!AppUtils.isBlank(bean.getLogo())) {
                        Glide.with(getContext()).load(bean.getLogo()).placeholder(R.drawable.bg_btn_blue_5h).dontAnimate().into(icon);
                    } else {
                        icon.setImageBitmap(null);
                    }
                }
            } else if (!AppUtils.isBlank(bean.getLogo())) {
                Glide.with(getContext()).load(bean.getLogo()).placeholder(R.drawable.bg_btn_blue_5h).dontAnimate().into(icon);
            } else {
                // Clearing the bitmap stops a recycled holder from keeping the previous row's icon
                // when this bean has neither image source.
                icon.setImageBitmap(null);
            }
            // Both branches set the background and the check icon, so a reused holder never keeps
            // the previous row's selection look.
            if (bean.isSelector()) {
                contentLayout.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_deposit_channel_select));
                select.setVisibility(View.VISIBLE);
            } else {
                contentLayout.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_ff_4));
                select.setVisibility(View.GONE);
            }
        }
    }
}

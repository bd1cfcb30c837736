package app.brinovan.ui;

import app.ui.binding.ProgressCardBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.LevelVipEntity;

import app.ui.fragment.BaseFragment;
import app.util.AppUtils;
import app.helper.TextHelper;

public class LevelVipFragment extends BaseFragment {
    public ProgressCardBinding binding;

    public ImageView bgImage;

    /**
     * Called to have the fragment instantiate its user interface view.
     * This is optional, and non-graphical fragments can return null (which
     * is the default implementation).  This will be called between
     * {@link #onCreate(Bundle)} and {@link #onActivityCreated(Bundle)}.
     * <p>
     * <p>If you return a View from here, you will later be called in
     * {@link #onDestroyView} when the view is being released.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's
     *                           UI should be attached to.  The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     * @return Return the View for the fragment's UI, or null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_level_vip, container, false);
        int missingId = R.id.level_vip_bg;
        ImageView levelVipBg = root.findViewById(R.id.level_vip_bg);

        if (levelVipBg != null) {
            missingId = R.id.level_vip_now_level;
            TextView levelVipNowLevel = root.findViewById(R.id.level_vip_now_level);

            if (levelVipNowLevel != null) {
                missingId = R.id.level_vip_now_ll;
                LinearLayout levelVipNowLl = root.findViewById(R.id.level_vip_now_ll);

                if (levelVipNowLl != null) {
                    missingId = R.id.level_vip_now_money;
                    TextView levelVipNowMoney = root.findViewById(R.id.level_vip_now_money);

                    if (levelVipNowMoney != null) {
                        missingId = R.id.level_vip_now_money_pb;
                        ProgressBar levelVipNowMoneyPb = root.findViewById(R.id.level_vip_now_money_pb);

                        if (levelVipNowMoneyPb != null) {
                            missingId = R.id.level_vip_now_money_proportion;
                            TextView levelVipNowMoneyProportion = root.findViewById(R.id.level_vip_now_money_proportion);

                            if (levelVipNowMoneyProportion != null) {
                                missingId = R.id.level_vip_other_level;
                                TextView levelVipOtherLevel = root.findViewById(R.id.level_vip_other_level);

                                if (levelVipOtherLevel != null) {
                                    RelativeLayout layout = (RelativeLayout) root;
                                    binding = new ProgressCardBinding(layout, levelVipBg, levelVipNowLevel,
                                            levelVipNowLl, levelVipNowMoney, levelVipNowMoneyPb,
                                            levelVipNowMoneyProportion, levelVipOtherLevel, layout);
                                    return layout;
                                }
                            }
                        }
                    }
                }
            }
        }

        String missingIdName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }

    /**
     * Called when the fragment is first created.
     *
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Called immediately after {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     *
     * @param view               The View returned by {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();

        LevelVipEntity levelVipEntity = arguments.getParcelable("levelVipEntity");

        RelativeLayout rootLayout = binding.root;

        bgImage = binding.leftIcon;

        LinearLayout nowLevelLl = binding.middleLayout;

        TextView nowLevel = binding.iconLabel;

        TextView nowLevelMoney = binding.progressTitle;

        ProgressBar progressBar = binding.progressBar;

        TextView proportion = binding.progressValue;

        TextView otherLevel = binding.statusText;


        if (levelVipEntity != null) {
            if (AppUtils.stringEquals("1", levelVipEntity.getLock())){
                bgImage.setImageDrawable(getResources().getDrawable(R.drawable.vip_bg_exhibition_img));
                nowLevelLl.setVisibility(View.VISIBLE);
                otherLevel.setVisibility(View.GONE);
                nowLevel.setText(levelVipEntity.getLabel());
                String money = getActivity().getResources().getString(R.string.common_money);
                long nowMoney = levelVipEntity.getToMoney();
                String levelDpName = levelVipEntity.getNextLevel();
                long levelMoney = levelVipEntity.getMaxDeposit();
                long needMoney = levelMoney - nowMoney;
                String d = AppUtils.divideDouble(needMoney, 100.0, 2);
                String content = TextHelper.newBuilder(money).append(AppUtils.stripTrailingZeros(d)).toString();
                String needMoneyContent = String.format(
                        getActivity().getResources().getString(R.string.recharge_needed),
                        content
                );
                nowLevelMoney.setText(needMoneyContent + " " + levelDpName);
                int maxValue = 100;
                int progress = 0;
                if (nowMoney != 0 && levelMoney != 0){
                    progress = (int) (nowMoney * 100 / levelMoney);
                }
                progressBar.setMax(maxValue);
                progressBar.setProgress(progress);
                String proportionContent = progress + "%";
                proportion.setText(proportionContent);
            } else {
                if (AppUtils.stringEquals("2", levelVipEntity.getLock())){
                    bgImage.setImageDrawable(getResources().getDrawable(R.drawable.vip_bg_locked_img));
                } else {
                    bgImage.setImageDrawable(getResources().getDrawable(R.drawable.vip_bg_unlocked_img));
                }
                nowLevelLl.setVisibility(View.GONE);
                otherLevel.setVisibility(View.VISIBLE);
                otherLevel.setText(levelVipEntity.getLabel());

            }

        } else {
            nowLevelLl.setVisibility(View.GONE);
            otherLevel.setVisibility(View.GONE);
        }

    }


}

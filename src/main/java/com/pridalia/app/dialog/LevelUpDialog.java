package com.pridalia.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridalia.app.R;

/**
 * Shown after a word-PK match that moved the player up a rank: the new rank's badge, its name
 * and the energy now held.
 */
public class LevelUpDialog extends Dialog {
    private final ImageView rankImage;
    private final TextView rankText;
    private final TextView energyText;

    public LevelUpDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_level_up);
        rankImage = findViewById(R.id.img_level_rank);
        rankText = findViewById(R.id.tv_level_rank);
        energyText = findViewById(R.id.tv_level_energy);
        Button confirm = findViewById(R.id.btn_level_ok);
        confirm.setOnClickListener(v -> dismiss());
    }

    /**
     * @param rankLevel the new rank, 1 to 7
     * @param energy    the player's energy after the match
     */
    public void setUpgradeInfo(int rankLevel, int energy) {
        String[] names = getContext().getResources().getStringArray(R.array.pk_rank_names);
        // Maps rank to index: 3 gives 2. Out-of-range ranks, such as 0 or 9 with seven names, fall
        // back to index 0. The bound comes from names only, so pk_rank_names and RANK_ICONS must
        // stay the same length.
        int index = rankLevel >= 1 && rankLevel <= names.length ? rankLevel - 1 : 0;
        rankImage.setImageResource(RANK_ICONS[index]);
        rankText.setText(getContext().getString(R.string.level_up_rank, names[index]));
        energyText.setText(getContext().getString(R.string.level_up_energy, energy));
    }

    /**
     * Ordered by rank; index = rank - 1.
     */
    private static final int[] RANK_ICONS = {R.mipmap.icon_wood_big, R.mipmap.icon_bronze_big,
            R.mipmap.icon_iron_big, R.mipmap.icon_iron_big, R.mipmap.icon_amber_big,
            R.mipmap.icon_star_big, R.mipmap.icon_king_big};
}

package app.home.binding;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.ralvera.fmyj.R;
import com.ralvera.fmyj.home.SkillDetailActivity;
import com.ralvera.fmyj.main.fragment.SkillFragment;

/**
 * Actions 0 and 1 switch between the two tabs. Actions 2 to 6 open SkillDetailActivity with an
 * index of action minus 2, so action 4 opens index 2. Every other action opens index 5.
 */
public final class SkillTabClickListener implements View.OnClickListener {
    public final int action;
    public final SkillFragment fragment;

    public SkillTabClickListener(SkillFragment skillFragment, int action) {
        this.action = action;
        this.fragment = skillFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        SkillFragment skillFragment = this.fragment;
        switch (action) {
            case 0: {
                // Re-tapping the active tab does nothing, because type already matches.
                if (skillFragment.type != 0) {
                    skillFragment.type = 0;
                    // Hides the other tab's content and shows this tab's content.
                    skillFragment.getViewBinding().secondTabContent.setVisibility(View.GONE);
                    skillFragment.getViewBinding().firstTabContent.setVisibility(View.VISIBLE);
                    // The selected title gets the circle background.
                    skillFragment.getViewBinding().firstTabTitle.setBackgroundResource(R.drawable.bg_circle_16);
                    // Resource 0 removes the background from the unselected title.
                    skillFragment.getViewBinding().secondTabTitle.setBackgroundResource(0);
                    // The selected title is drawn darker than the unselected one.
                    skillFragment.getViewBinding().firstTabTitle.setTextColor(Color.parseColor("#ff3d3d3d"));
                    skillFragment.getViewBinding().secondTabTitle.setTextColor(Color.parseColor("#ff707070"));
                    break;
                }
                break;
            }
            case 1: {
                // This mirrors case 0 with the two tabs swapped.
                if (skillFragment.type != 1) {
                    skillFragment.type = 1;
                    skillFragment.getViewBinding().firstTabContent.setVisibility(View.GONE);
                    skillFragment.getViewBinding().secondTabContent.setVisibility(View.VISIBLE);
                    skillFragment.getViewBinding().secondTabTitle.setBackgroundResource(R.drawable.bg_circle_16);
                    skillFragment.getViewBinding().firstTabTitle.setBackgroundResource(0);
                    skillFragment.getViewBinding().secondTabTitle.setTextColor(Color.parseColor("#ff3d3d3d"));
                    skillFragment.getViewBinding().firstTabTitle.setTextColor(Color.parseColor("#ff707070"));
                    break;
                }
                break;
            }
            case 2: {
                Intent intent = new Intent(skillFragment.requireContext(), (Class<?>) SkillDetailActivity.class);
                // The detail screen reads the item position from the "index" extra.
                intent.putExtra("index", 0);
                skillFragment.startActivity(intent);
                break;
            }
            case 3: {
                Intent intent = new Intent(skillFragment.requireContext(), (Class<?>) SkillDetailActivity.class);
                intent.putExtra("index", 1);
                skillFragment.startActivity(intent);
                break;
            }
            case 4: {
                Intent intent = new Intent(skillFragment.requireContext(), (Class<?>) SkillDetailActivity.class);
                intent.putExtra("index", 2);
                skillFragment.startActivity(intent);
                break;
            }
            case 5: {
                Intent intent = new Intent(skillFragment.requireContext(), (Class<?>) SkillDetailActivity.class);
                intent.putExtra("index", 3);
                skillFragment.startActivity(intent);
                break;
            }
            case 6: {
                Intent intent = new Intent(skillFragment.requireContext(), (Class<?>) SkillDetailActivity.class);
                intent.putExtra("index", 4);
                skillFragment.startActivity(intent);
                break;
            }
            default: {
                // Any action above 6 also lands here, so all of them open index 5.
                Intent intent = new Intent(skillFragment.requireContext(), (Class<?>) SkillDetailActivity.class);
                intent.putExtra("index", 5);
                skillFragment.startActivity(intent);
                break;
            }
        }
    }
}
